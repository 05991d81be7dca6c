/*
 * Checks the native login and registration screens that the page opens through the bridge's
 * requestLogin. Each screen is started for a result. open builds the next such activity from the
 * recorded intent, and returnResult passes a finished screen's result code and intent back to
 * MainActivity, which answers the page with a PAG_CALLBACK_login script. Every test starts from
 * mainWithFinishedPage, a main screen whose hall.html page has finished. A registration's result
 * goes to the login screen before the login's result goes to the main screen.
 */
package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pingan.AppTestSupport;
import com.pingan.gamecenter.activity.LoginActivity;
import com.pingan.gamecenter.activity.RegistrationActivity;
import com.pingan.gamecenter.view.LoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeLoginTest extends AppTestSupport {
    /** Clicks the button with that text anywhere under the view. */
    static boolean click(View view, String text) {
        // Depth-first search in child order. It returns what performClick returned for the first
        // Button with that exact text, or false when there is no such Button.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Peek leaves the intent queued, so returnResult can later take the same intent with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the screen's result back to the page's activity, as Android does when it closes. */
    static void returnResult(MainActivity main, Activity screen) {
        // The request intent is consumed here, so each returnResult pairs with one earlier open.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static LoginView loginView(LoginActivity login, boolean yiZhangTong, String user, String password) {
        // The login form is the second child of the content root's first child. The chosen radio
        // button is checked before the fields are filled.
        LoginView view = (LoginView) ((ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        (yiZhangTong ? view.yiZhangTongChoice : view.wanLiTongChoice).setChecked(true);
        view.userNameField.setText(user);
        view.passwordField.setText(password);
        return view;
    }

    static MainActivity mainWithFinishedPage() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        MainScreenTest.pageFinished(main, MainScreenTest.HOST + "hall.html");
        return main;
    }

    @Test
    public void wanLiTongLoginFromThePageEndsInLoginSuccess() throws Exception {
        MainActivity main = mainWithFinishedPage();
        WebBridgeTest.bridge(main).requestLogin();
        LoginActivity login = open(main, LoginActivity.class);
        // Waiting on isFinishing covers the login's asynchronous request; only after that is the
        // result ready to hand back.
        click(loginView(login, false, "alice", "secret1"), "Login");
        waitFor(login::isFinishing);
        returnResult(main, login);
        String callback = waitForScript("PAG_CALLBACK_login(");
        // A successful login answers with success true and a user whose userId is u1001 and whose
        // userName is the typed name.
        assertTrue(callback, callback.startsWith("PAG_CALLBACK_login({\"success\":true,\"user\":{\"userId\":\"u1001\",\"userName\":\"alice\""));
    }

    @Test
    public void yiZhangTongLoginAndTheFailurePaths() throws Exception {
        MainActivity main = mainWithFinishedPage();
        WebBridgeTest.bridge(main).requestLogin();
        LoginActivity login = open(main, LoginActivity.class);
        // A wrong name and password keep the screen open with an error message. The same screen
        // then accepts corrected fields and finishes with RESULT_OK.
        LoginView view = loginView(login, true, "alise", "wrong");
        click(view, "Login");
        waitFor(() -> "Wrong user name or password".equals(view.messageView.getText().toString()));
        assertFalse(login.isFinishing());
        view.userNameField.setText("alice");
        view.passwordField.setText("secret1");
        click(view, "Login");
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        WebBridgeTest.bridge(main).requestLogin();
        LoginActivity left = open(main, LoginActivity.class);
        // Leaving with back returns no user, and the page receives only success false.
        left.onBackPressed();
        returnResult(main, left);
        assertEquals("PAG_CALLBACK_login({\"success\":false})", waitForScript("PAG_CALLBACK_login("));
    }

    @Test
    public void registrationSignsTheNewAccountIn() throws Exception {
        MainActivity main = mainWithFinishedPage();
        WebBridgeTest.bridge(main).requestLogin();
        LoginActivity login = open(main, LoginActivity.class);
        // Register needs no filled fields. It starts RegistrationActivity for a result from the
        // login screen.
        click(loginView(login, false, "", ""), "Register");
        RegistrationActivity registration = open(login, RegistrationActivity.class);
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) registration.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ((EditText) form.getChildAt(0)).setText("bob");
        ((EditText) form.getChildAt(1)).setText("pw-bob");
        click(form, "Register");
        waitFor(registration::isFinishing);
        // Only the registration's result code is passed, with no data intent, and that alone makes
        // the login screen finish. The page then receives the newly registered user name.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(registration).getResultCode(), null);
        assertTrue(login.isFinishing());
        returnResult(main, login);
        assertTrue(waitForScript("PAG_CALLBACK_login(").contains("\"userName\":\"bob\""));
    }
}
