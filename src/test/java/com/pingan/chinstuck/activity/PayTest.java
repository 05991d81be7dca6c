/*
 * Checks the payment, exchange, recharge, AliPay and SMS screens that bridge calls open from the
 * main screen. loggedIn posts a login to the local test host, hands the returned user to the
 * bridge's login and returns that bridge, so each test runs signed in. AliPayClient's paying flag
 * decides whether a pay attempt succeeds; only tests that expect success set it, and the @After
 * method clears it. Screens started for a result open through NativeLoginTest.open and report back
 * through returnResult and PAG_CALLBACK_ scripts. Screens started plainly open through openScreen.
 */
package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.AppTestSupport;
import com.pingan.gamecenter.activity.AliPayActivity;
import com.pingan.gamecenter.activity.ExchangeActivity;
import com.pingan.gamecenter.activity.PayActivity;
import com.pingan.gamecenter.activity.RechargeActivity;
import com.pingan.gamecenter.activity.ResultActivity;
import com.pingan.gamecenter.activity.SmsPaySendActivity;
import com.pingan.gamecenter.js.GameCenterJavaScriptInterface;
import com.pingan.gamecenter.view.ExchangeView;
import com.pingan.gamecenter.view.FormView;
import com.pingan.gamecenter.view.PayView;
import com.pingan.jkframe.alipay.AliPayClient;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestSupport {
    @After
    public void unpaid() {
        // The paying flag is static, so without this reset a test that set it would make later
        // tests see successful payments.
        AliPayClient.setPayingForTest(false);
    }

    /** Signs alice in at the server stand-in and hands the user to the page's login, as the page does. */
    static GameCenterJavaScriptInterface loggedIn(MainActivity main) throws Exception {
        // The form body carries the login type, user name, password and cookies. The reply's user
        // object is passed on as its JSON string.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18765/game/login").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("type=wanlitong&userName=alice&password=secret1&cookies=s".getBytes("UTF-8"));
        }
        String user = new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("user").toString();
        GameCenterJavaScriptInterface js = WebBridgeTest.bridge(main);
        js.login(user);
        return js;
    }

    static ViewGroup content(Activity screen) {
        // Screens put their own view as the second child of the content root's first child, the
        // same place the login form sits.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    static <T extends Activity> T openScreen(Activity from, Class<T> type) {
        // Unlike NativeLoginTest.open, this peeks at activities started without a result.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void payShowsTheServersAmountAndReportsPayFinish() throws Exception {
        MainActivity main = NativeLoginTest.mainWithFinishedPage();
        // The shown amount comes from the server, not from the request: 4 units of gold show as
        // "Amount: 2.00". The pay button is enabled only once that reply arrives, which is why the
        // test waits for it.
        loggedIn(main).pay("gold", 4, "order-1");
        PayActivity pay = NativeLoginTest.open(main, PayActivity.class);
        PayView view = (PayView) content(pay);
        waitFor(() -> view.payButton.isEnabled());
        assertEquals("Amount: 2.00", view.amountView.getText().toString());
        // With the paying flag off, the attempt shows "Not paid". Backing out still gives the page
        // PAG_CALLBACK_payFinish().
        view.payButton.performClick();
        assertEquals("Not paid", view.messageView.getText().toString());
        pay.onBackPressed();
        NativeLoginTest.returnResult(main, pay);
        assertEquals("PAG_CALLBACK_payFinish()", waitForScript("PAG_CALLBACK_payFinish"));
    }

    @Test
    public void paidPaymentShowsTheResultScreen() throws Exception {
        MainActivity main = NativeLoginTest.mainWithFinishedPage();
        loggedIn(main).payGuessing("subject", "app-1", 6, "order-2", "0");
        PayActivity pay = NativeLoginTest.open(main, PayActivity.class);
        PayView view = (PayView) content(pay);
        waitFor(() -> view.payButton.isEnabled());
        AliPayClient.setPayingForTest(true);
        view.payButton.performClick();
        // A successful payment finishes the pay screen with RESULT_OK and starts ResultActivity
        // without a result request.
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        ResultActivity result = openScreen(pay, ResultActivity.class);
        // An amount of 6 in payGuessing shows on the result screen as "Paid 3.00".
        assertEquals("Paid 3.00", ((TextView) ((ViewGroup) content(result)).getChildAt(1)).getText().toString());
    }

    @Test
    public void exchangeAcceptsAKnownCodeAndRefusesAnUnknownOne() throws Exception {
        MainActivity main = NativeLoginTest.mainWithFinishedPage();
        GameCenterJavaScriptInterface js = loggedIn(main);
        js.exchange("NOPE");
        ExchangeActivity refused = NativeLoginTest.open(main, ExchangeActivity.class);
        ExchangeView refusedView = (ExchangeView) content(refused);
        // The exchange screen fills infoView from the server before the code is sent. The preset
        // code NOPE is refused with a message, and the screen stays open.
        waitFor(() -> refusedView.infoView.getText().length() > 0);
        NativeLoginTest.click(refusedView, "Exchange");
        waitFor(() -> "Unknown exchange code".equals(refusedView.messageView.getText().toString()));

        // Drains the first exchange's pending request so the next open and returnResult read the
        // second screen's intent.
        shadowOf(main).getNextStartedActivityForResult();
        // Without a preset code, the field is filled by hand. An accepted code finishes the
        // screen, and the page gets PAG_CALLBACK_exchangeFinish().
        js.exchange();
        ExchangeActivity accepted = NativeLoginTest.open(main, ExchangeActivity.class);
        ExchangeView view = (ExchangeView) content(accepted);
        view.codeField.setText("CODE-2024");
        NativeLoginTest.click(view, "Exchange");
        waitFor(accepted::isFinishing);
        NativeLoginTest.returnResult(main, accepted);
        assertEquals("PAG_CALLBACK_exchangeFinish()", waitForScript("PAG_CALLBACK_exchangeFinish"));
    }

    @Test
    public void rechargeAliPayAndSmsPayReachTheirServices() throws Exception {
        MainActivity main = NativeLoginTest.mainWithFinishedPage();
        GameCenterJavaScriptInterface js = loggedIn(main);
        js.recharge();
        RechargeActivity recharge = NativeLoginTest.open(main, RechargeActivity.class);
        FormView rechargeView = (FormView) content(recharge);
        ((EditText) rechargeView.getChildAt(0)).setText("30");
        // The typed amount 30 reaches AliPayClient as 30.0. With the flag still off, the form
        // shows "Not paid".
        NativeLoginTest.click(rechargeView, "Recharge");
        assertEquals(30.0, AliPayClient.getLastAmount(), 0);
        assertEquals("Not paid", rechargeView.messageView.getText().toString());

        // alipay opens AliPayActivity with the order id, which reaches AliPayClient when Pay is
        // clicked. With the flag on, the screen finishes.
        js.alipay(12, "order-9");
        AliPayActivity aliPay = openScreen(main, AliPayActivity.class);
        AliPayClient.setPayingForTest(true);
        NativeLoginTest.click(content(aliPay), "Pay");
        assertEquals("order-9", AliPayClient.getLastOrderId());
        assertTrue(aliPay.isFinishing());

        // The last argument, 10, is shown as 10.00 yuan. Send puts the token in the SMS text and
        // sends it to a fixed destination.
        js.smsPay("token-55", "sim-1", 100, 10);
        SmsPaySendActivity sms = openScreen(main, SmsPaySendActivity.class);
        assertEquals("Pay 10.00 yuan by SMS", ((FormView) content(sms)).messageView.getText().toString());
        NativeLoginTest.click(content(sms), "Send");
        assertEquals("10690000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("token-55", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }
}
