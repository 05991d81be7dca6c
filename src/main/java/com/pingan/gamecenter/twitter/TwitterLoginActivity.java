/*
 * Hosts a web-view Twitter login. initTwitter builds the shared client and starts
 * RequestTokenThread; the auth page's callback returns through OAuthWebViewClient to
 * handleOAuthRedirect, and AccessTokenThread exchanges the verifier, then calls submitLogin. When
 * LoginResponseListener accepts the server reply, completeLogin broadcasts a signed JSON user
 * record and finishes. The static twitter, requestToken, user and loginCallback fields are shared
 * with those threads, and a new activity overwrites them.
 */
package com.pingan.gamecenter.twitter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.pingan.gamecenter.activity.BaseWebActivity;
import com.pingan.gamecenter.crypto.CryptoHelper;
import com.pingan.gamecenter.network.NetworkManager;
import com.pingan.gamecenter.view.GameHallView;
import com.pingan.jkframe.json.GsonFactory;
import com.pingan.jkframe.util.HashUtil;

import java.util.HashMap;
import java.util.Map;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterLoginActivity extends BaseWebActivity {
	
	static String consumerKey =  "YOUR_CONSUMER_KEY";
    static String consumerSecret = "YOUR_CONSUMER_SECRET";
    static String oauthTag="twitter_oauth";
    /**
     * Replaced by each initTwitter call; the worker threads read it through the class.
     */
    public static Twitter twitter;
    static RequestToken requestToken;
    public static User user;
    
    /**
     * Must be set before the token exchange, since AccessTokenThread calls it unconditionally.
     */
    static LoginCallback loginCallback;
    public static void setLoginCallback(LoginCallback cb){
    	loginCallback = cb;
    }
    
	private String loginUrl;  
	GameHallView gameHallView;
	private String encryptKey = "YOUR_ENCRYPT_KEY";
	private String signKey = "YOUR_SIGN_KEY";
	
	String seqNo;
	String errorCode;
	/**
	 * Taken from the callback URL's oauth_verifier parameter, null if absent, and read by
	 * AccessTokenThread.
	 */
	String oauthVerifier;

	@Override
	protected void initGameView(Bundle savedInstanceState) {
		gameHallView=new GameHallView(this);
		gameHallView.setWebViewClient(new OAuthWebViewClient(this));
		setContentView(gameHallView, 
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loginUrl=getIntent().getStringExtra("url");
		// gameHallView must exist first because initTwitter turns its loading indicator on.
		initTwitter();
	}
	
	void handleOAuthRedirect(Uri uri){
		oauthVerifier = uri.getQueryParameter("oauth_verifier");
		new AccessTokenThread(this).start();
	}
	
	void submitLogin(AccessToken token){
		RequestQueue queue = NetworkManager.getInstance(this).getRequestQueue();
		LoginRequest req = new LoginRequest(
				this,
				Request.Method.POST, 
				loginUrl, 
				new LoginResponseListener(this,token),
				new LoginErrorListener(this));
		queue.add(req);
	}
	
	void completeLogin(AccessToken token){
		Gson gson = new GsonFactory().create();
		String userId = String.valueOf(token.getUserId());
		String picUrl = null;
        String name = null;
        String screenName = null;
        String gender = "";
        String email = null;
        // A failure in any step leaves later fields at their initial values, and the broadcast
        // still goes out.
        try {
			user = twitter.showUser(token.getUserId());
			userId = new CryptoHelper(encryptKey.getBytes(), true).encrypt(userId);
			picUrl = user.getBiggerProfileImageURL().toString();
			name = user.getName();
			screenName = user.getScreenName();
			email = user.getEmail();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The hash covers userId, "&", seqNo and signKey joined with no separator after seqNo;
		// e.g. userId "u1" and seqNo "9" give sha1 of "u1&9" followed by the key.
		String sign = HashUtil.sha1(userId + "&" + seqNo + signKey);
		Map<String,String> jmap = new HashMap<String,String>();
		jmap.put("sign", sign);
		jmap.put("seqNo", seqNo);
		jmap.put("loginChannel", "twitter");
		jmap.put("userId", userId);
		jmap.put("name", name);
		jmap.put("email", email);
		jmap.put("screen_name", screenName);
		jmap.put("gender", gender);
		jmap.put("picUrl", picUrl);
		String returnToJson = gson.toJson(jmap);
		
		Intent intent=new Intent();
		// The action is the package name with "facebookOrTwitterLogin" appended directly, and
		// setPackage limits delivery to this app.
		intent.setAction(getPackageName()+"facebookOrTwitterLogin");
		intent.setPackage(getPackageName());
		intent.putExtra("function", "trdLogin");
		intent.putExtra("returnToJson", returnToJson);
		sendBroadcast(intent);
		finish();
	}
	
	public void initTwitter() {
		gameHallView.setLoading(true);
        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setOAuthConsumerKey(consumerKey);
        builder.setOAuthConsumerSecret(consumerSecret);
        
        
        Configuration configuration = builder.build();
        TwitterFactory factory = new TwitterFactory(configuration);
        twitter = factory.getInstance();
        new RequestTokenThread(this).start();
    }
}
