/*
 * Base of the native screens. setupGame calls initView before loadData, so views exist when data
 * arrives. finish reports the code stored by setResultCode, which is RESULT_CANCELED unless
 * changed. Activity results go first to a one-shot listener registered for the request code, then
 * to handleActivityResult. Subclasses must call setContentView before setTitleBar, which wraps the
 * current content under a bar.
 */
package com.pingan.gamecenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.pingan.jkframe.activity.FrameActivity;

/**
 * The game center's native screens: initView then loadData from onCreate, a title bar over the
 * content, and the result code given by setResultCode on finish.
 */
public abstract class BaseNativeActivity extends FrameActivity {
    /** Told the result of the request code it was registered for. */
    public interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    /**
     * Static and keyed by request code, so it is shared by every screen and holds one listener per
     * code; a later registration replaces the earlier one.
     */
    private static final SparseArray<ResultListener> resultListeners = new SparseArray<>();
    private int resultCode = RESULT_CANCELED;

    static void registerResultListener(int requestCode, ResultListener listener) {
        if (listener == null) {
            resultListeners.remove(requestCode);
        } else {
            resultListeners.put(requestCode, listener);
        }
    }

    @Override
    protected final void setupGame(Bundle savedInstanceState) {
        initView(savedInstanceState);
        loadData();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected void loadData() {
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultListener listener = resultListeners.get(requestCode);
        if (listener != null) {
            // The listener is removed before it is called, so each registration answers one
            // result; handleActivityResult still runs afterwards whether or not a listener
            // matched.
            resultListeners.remove(requestCode);
            listener.onResult(resultCode, data);
        }
        handleActivityResult(requestCode, resultCode, data);
    }

    void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void finish() {
        setResult(resultCode);
        super.finish();
    }

    void initWindow() {
        // Window features have to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Puts a bar with the left view and the title above the content already set. */
    void setTitleBar(View left, View title) {
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        View content = root.getChildAt(0);
        root.removeView(content);
        LinearLayout bar = new LinearLayout(this);
        if (left != null) {
            bar.addView(left);
        }
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(bar);
        // Height 0 with weight 1 lets the content fill whatever space the bar leaves; in the same
        // way the title takes all the width beside the left view.
        page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(page);
    }
}
