package com.pingan.chinstuck.util;

/**
 * Called after every size change, not only when the state flips, so repeats of the same state are
 * normal.
 */
public interface KeyboardStateListener{
	/**
	 * @param state 1 表示键盘显示，0 表示键盘隐藏
	 */
	public void onKeyboardStateChanged(int state);
}
