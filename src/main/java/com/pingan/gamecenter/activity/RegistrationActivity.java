/*
 * Collects a user name and password and sends a registration request. On success it passes the
 * returned user to GameUserManager.login and closes with RESULT_OK; on failure the server's
 * message is shown on the form and the screen stays open. It is started for result with request
 * code 1001.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pingan.gamecenter.manager.GameUserManager;
import com.pingan.gamecenter.request.GameLoginRequest;
import com.pingan.gamecenter.request.GameRequestCallback;
import com.pingan.gamecenter.request.GameResponse;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.gamecenter.view.FormView;
import com.pingan.gamecenter.view.titlebar.TextTitleBar;
import com.pingan.jkframe.request.RequestManager;
import com.pingan.jkframe.request.RequestOwner;

/**
 * Registers a new account, which signs it in.
 */
public class RegistrationActivity extends BaseNativeActivity {
    public static void startRegistration(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RegistrationActivity.class), 1001);
    }

    FormView form;

    @Override
    protected void initView(Bundle savedInstanceState) {
        form = new FormView(this);
        // Both fields are final, so the click listener reads their text at the moment of the click
        // rather than when the form was built.
        final EditText userName = form.addField(StringResource.get(StringId.user_name), false);
        final EditText password = form.addField(StringResource.get(StringId.password), true);
        form.addButton(StringResource.get(StringId.register), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register(userName.getText().toString(), password.getText().toString());
            }
        });
        setContentView(form);
        setTitleBar(null, new TextTitleBar(this, StringResource.get(StringId.register)));
    }

    void register(String userName, String password) {
        // The callback uses this activity's form and finish, and the request is started with this
        // activity as its RequestOwner.
        RequestManager.INSTANCE.startRequest(new GameRequestCallback() {
            @Override
            protected void onResult(GameResponse response) {
                // Signing in comes before finish, so the caller sees the new user when it handles
                // RESULT_OK.
                GameUserManager.INSTANCE.login(response.getUser());
                setResultCode(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String message) {
                form.showMessage(message);
            }
        }, GameLoginRequest.register(userName, password), RequestOwner.of(this));
    }
}
