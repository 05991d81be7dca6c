/*
 * Builds the login column: a horizontal pair of service choices, user name, masked password and
 * validate code fields, a hidden validate image, and login and register buttons. The buttons read
 * the current choice and field text at tap time and pass them to the listener. The validate image
 * stays hidden, and its cookies stay null, until showValidateImage is called.
 */
package com.pingan.gamecenter.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pingan.gamecenter.login.LoginService;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;

/**
 * The login form: the service, user name, password, validate code and its image, login and
 * register buttons.
 */
public class LoginView extends FormView {
    public final RadioButton yiZhangTongChoice;
    public final RadioButton wanLiTongChoice;
    public final EditText userNameField;
    public final EditText passwordField;
    public final EditText validateCodeField;
    public final ImageView validateImage;
    private String validateImageCookies;

    public LoginView(Context context, final LoginViewListener listener) {
        super(context);
        RadioGroup services = new RadioGroup(context);
        services.setOrientation(HORIZONTAL);
        yiZhangTongChoice = new RadioButton(context);
        yiZhangTongChoice.setText(StringResource.get(StringId.yi_zhang_tong));
        wanLiTongChoice = new RadioButton(context);
        wanLiTongChoice.setText(StringResource.get(StringId.wan_li_tong));
        services.addView(yiZhangTongChoice);
        services.addView(wanLiTongChoice);
        addView(services);
        // WAN_LI_TONG is checked by default, so getType returns it until the user picks the other
        // choice.
        wanLiTongChoice.setChecked(true);
        userNameField = addField(StringResource.get(StringId.user_name), false);
        passwordField = addField(StringResource.get(StringId.password), true);
        validateCodeField = addField(StringResource.get(StringId.validate_code), false);
        validateImage = new ImageView(context);
        validateImage.setVisibility(GONE);
        addView(validateImage);
        addButton(StringResource.get(StringId.login), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The validate code field's text is sent even while the image is hidden.
                listener.onLogin(getType(), userNameField.getText().toString(), passwordField.getText().toString(),
                        validateCodeField.getText().toString());
            }
        });
        addButton(StringResource.get(StringId.register), new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRegisterRequested(getType());
            }
        });
    }

    private LoginService.Type getType() {
        // Anything other than a checked first choice maps to WAN_LI_TONG, including neither choice
        // being checked.
        return yiZhangTongChoice.isChecked() ? LoginService.Type.YI_ZHANG_TONG : LoginService.Type.WAN_LI_TONG;
    }

    /** Shows the validate image of the session the cookies belong to. */
    public void showValidateImage(String cookies) {
        // Overwrites the cookies from any earlier call; getValidateImageCookies returns the last
        // value set.
        validateImageCookies = cookies;
        validateImage.setImageResource(android.R.drawable.ic_menu_view);
        // Nothing in this class hides the image again, so isValidateImageShown stays true after
        // the first call.
        validateImage.setVisibility(VISIBLE);
    }

    public boolean isValidateImageShown() {
        return validateImage.getVisibility() == VISIBLE;
    }

    public String getValidateImageCookies() {
        return validateImageCookies;
    }
}
