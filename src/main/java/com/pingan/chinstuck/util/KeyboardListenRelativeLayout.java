/*
 * Reports the soft keyboard showing or hiding from changes in this layout's height. Each size
 * change posts a KeyboardStateRunnable holding the old and new heights, and that runnable reads
 * the listener only when it runs.
 */
package com.pingan.chinstuck.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout extends RelativeLayout {
	/**
	 * Package-private so KeyboardStateRunnable can read it; while it is null, state changes are
	 * dropped.
	 */
	KeyboardStateListener keyBoardStateListener;
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that constructs
	 * this view.
	 */
	private Handler handler = new Handler();
	
	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Posting runs the check after the current layout pass. Width-only changes are posted too
		// and, because the heights are equal, they report 0.
		handler.post(new KeyboardStateRunnable(this, oldh, h));
		
	}

	/**
	 *	设置键盘监听改变旗下事件
	 *
	 * @param listener
	 */
	public void setKeyBordStateListener(KeyboardStateListener listener) {
		this.keyBoardStateListener = listener;
	}
}
