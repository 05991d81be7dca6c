/*
 * Opens the exchange screen for a result under request code 1006, optionally seeded with an order
 * id stored under ORDER_ID_KEY. initView builds an ExchangeView whose submit listener receives
 * that id, sets the title bar and starts page statistics. loadData then requests exchange info
 * with the current user's token, the channel and the session id, delivering the response to
 * exchangeCallback, and onDestroy ends the statistics.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pingan.gamecenter.GameCenter;
import com.pingan.gamecenter.manager.GameUserManager;
import com.pingan.gamecenter.request.GameExchangeInfoRequest;
import com.pingan.gamecenter.request.GameRequestCallback;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.gamecenter.stat.PageStat;
import com.pingan.gamecenter.view.ExchangeView;
import com.pingan.gamecenter.view.titlebar.TextTitleBar;
import com.pingan.jkframe.request.RequestManager;
import com.pingan.jkframe.request.RequestOwner;

/**
 * 兑换逻辑
 * -----------------------------------------------------------------------
 */
public class ExchangeActivity extends BaseNativeActivity {
    public static void startExchange(Activity activity) {
        // BaseWebActivity maps request code 1006 to PAG_CALLBACK_exchangeFinish when the result is
        // RESULT_OK.
        activity.startActivityForResult(new Intent(activity, ExchangeActivity.class), 1006);
    }

    public static void startExchange(Activity activity, String orderId) {
        Intent i = new Intent(activity, ExchangeActivity.class);
        i.putExtra(ORDER_ID_KEY, orderId);
        activity.startActivityForResult(i, 1006);
    }

    /**
     * The key is prefixed with the class name to keep it apart from other extras' keys.
     */
    public static final String ORDER_ID_KEY = ExchangeActivity.class.getName() + ".ORDER_ID";
    ExchangeView exchangeView;
    GameRequestCallback exchangeCallback = new ExchangeInfoCallback(this, this);

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is null when the screen is started through the overload without an order id; the
        // submit listener receives it either way.
        String initOrderNo = getIntent().getStringExtra(ORDER_ID_KEY);
        exchangeView = new ExchangeView(this, new ExchangeSubmitListener(this, initOrderNo));
        setContentView(exchangeView);
        setTitleBar(null, new TextTitleBar(this, StringResource.get(StringId.exchange)));
        // Page statistics start here and end in onDestroy, giving one start and one end per
        // screen.
        PageStat.onPageStart("");
    }

    @Override
    protected void loadData() {
        // Needs a logged-in user, since getUser() is dereferenced for the token; the request is
        // registered with this activity as its owner.
        RequestManager.INSTANCE.startRequest(exchangeCallback,
                new GameExchangeInfoRequest(
                        GameUserManager.INSTANCE.getUser().getToken(),
                        GameCenter.getChannel(),
                        GameCenter.getSessionId()), RequestOwner.of(this));
    }

    @Override
    protected void onDestroy() {
        PageStat.onPageEnd("");
        super.onDestroy();
    }
}
