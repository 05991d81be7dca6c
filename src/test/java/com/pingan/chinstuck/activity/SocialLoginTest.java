package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.facebook.AccessToken;
import com.pingan.AppTestSupport;
import com.pingan.gamecenter.js.GameCenterJavaScriptInterface;
import com.pingan.gamecenter.twitter.TwitterLoginActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends AppTestSupport {
    /**
     * Login endpoint handed to the bridge; the refused test swaps the last path segment for
     * 'refused'.
     */
    static final String API = "http://127.0.0.1:18765/trd/login";

    /** Opens the Twitter screen and lets its web view follow the stand-in's authentication page. */
    static TwitterLoginActivity twitterLogin(MainActivity main) throws Exception {
        // Takes the intent MainActivity started, so this helper must run after a bridge call that
        // opens the Twitter screen, and each intent can be used only once.
        TwitterLoginActivity twitter = Robolectric.buildActivity(TwitterLoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The web view is read back as the first child of the content frame.
        WebView view = (WebView) ((android.view.ViewGroup) twitter.findViewById(android.R.id.content)).getChildAt(0);
        // The wait also ends if the screen finishes before it loads anything.
        waitFor(() -> shadowOf(view).getLastLoadedUrl() != null || twitter.isFinishing());
        // Fetches the loaded page directly with redirects turned off, so the Location header holds
        // the callback address the server redirects to.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        // Passes that callback address to the screen's own WebViewClient. Returning true means the
        // screen handles the address itself instead of loading it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page.getHeaderField("Location")));
        return twitter;
    }

    @Test
    public void twitterLoginEndsWithTheSignedProfileOnThePage() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        GameCenterJavaScriptInterface js = WebBridgeTest.bridge(main);
        js.twitterLogin(API);
        TwitterLoginActivity twitter = twitterLogin(main);
        String call = waitForScript("trdLogin(");
        // Drops the 'trdLogin(' prefix and the closing parenthesis, which leaves the JSON profile
        // argument.
        JSONObject profile = new JSONObject(call.substring("trdLogin(".length(), call.length() - 1));
        assertEquals("twitter", profile.getString("loginChannel"));
        assertEquals("Stub Bird", profile.getString("name"));
        assertEquals("stubbird", profile.getString("screen_name"));
        // The profile must not expose the raw Twitter id 4242 as userId.
        assertTrue(!"4242".equals(profile.getString("userId")) && profile.getString("sign").length() == 40);
        assertTrue(profile.getString("seqNo").length() > 0);
        assertTrue(twitter.isFinishing());

        // Asks for four getters, one of them unknown. The third argument is passed back to the
        // page unchanged.
        js.twitterRequestCustom(new String[] {"getId", "getDescription", "getScreenName", "nope"}, "onFields", "{\"k\":1}");
        String fields = waitForScript("onFields(");
        // The call must have exactly two single-quoted arguments, the fields JSON and the echoed
        // extra JSON, with no quotes inside either.
        assertTrue(fields, fields.endsWith("','{\"k\":1}')") && fields.chars().filter(c -> c == '\'').count() == 4);
        JSONObject user = new JSONObject(fields.substring("onFields('".length(), fields.indexOf("','")));
        // Three keys, because the unknown getter 'nope' is left out of the result.
        assertEquals(3, user.length());
        assertEquals("The stand-in's Twitter user", user.getString("getDescription"));
        assertEquals("4242", user.getString("getId"));
        assertEquals("stubbird", user.getString("getScreenName"));

        // with no Twitter user yet, the page gets the same call once the login screen has one
        TwitterLoginActivity.user = null;
        scripts.clear();
        js.twitterRequestCustom(new String[] {"getId", "getDescription", "getScreenName", "nope"}, "onFields", "{\"k\":1}");
        twitterLogin(main);
        assertEquals(fields, waitForScript("onFields("));
    }

    @Test
    public void refusedTwitterLoginShowsCancelAndCloses() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        WebBridgeTest.bridge(main).twitterLogin("http://127.0.0.1:18765/trd/refused");
        TwitterLoginActivity twitter = twitterLogin(main);
        waitFor(twitter::isFinishing);
        // The Twitter path shows the same 'Facebook cancel' toast text.
        assertEquals("Facebook cancel", ShadowToast.getTextOfLatestToast());

        // a verifier the server does not take ends the same way
        ShadowToast.reset();
        WebBridgeTest.bridge(main).twitterLogin(API);
        // Builds the screen by hand instead of with the helper, so the test can supply its own
        // verifier in place of the server's redirect.
        TwitterLoginActivity rejected = Robolectric.buildActivity(TwitterLoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView view = (WebView) ((android.view.ViewGroup) rejected.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        // Sends a callback address whose verifier the server rejects.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "oauth://t4jsample?oauth_verifier=expired");
        waitFor(rejected::isFinishing);
        assertEquals("Facebook cancel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginEndsWithTheProfileOnThePage() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        WebBridgeTest.bridge(main).faceBookLogin(API);
        String call = waitForScript("trdLogin(");
        JSONObject profile = new JSONObject(call.substring("trdLogin(".length(), call.length() - 1));
        assertEquals("facebook", profile.getString("loginChannel"));
        assertEquals("Test User", profile.getString("name"));
        assertEquals("test.user@example.com", profile.getString("email"));
        assertEquals("female", profile.getString("gender"));
        // The picture address points at the local server.
        assertEquals("http://127.0.0.1:18765/chinstuck/icons/user.png", profile.getString("picUrl"));
        // 1000001 is the test account id that LoginManager signs in; the page must get a different
        // userId.
        assertTrue(!"1000001".equals(profile.getString("userId")) && profile.getString("sign").length() == 40);
        // the signed profile is delivered inside this app only
        assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> i.getAction().endsWith("facebookOrTwitterLogin") && main.getPackageName().equals(i.getPackage())));
    }

    @Test
    public void graphInviteShareAndLogoutCallThePage() throws Exception {
        MainActivity main = MainScreenTest.startMain(stubData("footbar.json"));
        GameCenterJavaScriptInterface js = WebBridgeTest.bridge(main);
        // Graph results reach the page URL-encoded, so they are decoded before comparison. Success
        // puts the data in the first argument and leaves the error argument empty.
        js.faceBookGraphRequest("me", "{\"fields\":\"name\"}", "GET", "onGraph");
        String data = URLDecoder.decode(waitForScript("onGraph("), "UTF-8");
        assertEquals("onGraph('{\"id\":\"1000001\",\"name\":\"Test User\"}','')", data);
        scripts.clear();
        js.faceBookGraphRequestCustom("nobody", "{}", "GET", "onGraph", "{\"k\":2}");
        String error = URLDecoder.decode(waitForScript("onGraph("), "UTF-8");
        // An unknown path moves the server's message into the second argument, and the extra JSON
        // still comes third.
        assertTrue(error, error.startsWith("onGraph('','Unknown path: nobody") && error.endsWith("','{\"k\":2}')"));

        js.faceBookInviteFriend("{\"message\":\"Play\",\"actionType\":\"SEND\",\"recipients\":[\"11\",\"12\"]}");
        String invite = URLDecoder.decode(waitForScript("PAGAME_CALLBACK_FACEBOOK_INVITE("), "UTF-8");
        // The recipients array comes back as a JSON string in the 'to' field, hence the escaped
        // quotes.
        assertTrue(invite, invite.contains("\"id\":\"request-") && invite.contains("\"to\":\"[\\\"11\\\",\\\"12\\\"]\""));
        js.faceBookShare("{\"contentTitle\":\"Hi\",\"contentURL\":\"http://127.0.0.1/x\",\"imageURL\":\"http://127.0.0.1/y.png\"}");
        assertTrue(waitForScript("PAGAME_CALLBACK_FACEBOOK_SHARE(").startsWith("PAGAME_CALLBACK_FACEBOOK_SHARE('post-"));

        js.faceBookUnbingingAuthorization();
        assertNull(AccessToken.getCurrentAccessToken());
        // Even after unbinding, with no token, a Graph request still produces a callback.
        js.faceBookGraphRequest("1000001", "{}", "GET", "again");
        waitForScript("again(");
        js.internationalLogout();
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
