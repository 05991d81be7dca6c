/*
 * Turns one height change into a keyboard state for the layout's listener: a shrink of more than
 * 50 pixels reports 1, and anything else reports 0.
 */
package com.pingan.chinstuck.util;

class KeyboardStateRunnable implements Runnable {
	final KeyboardListenRelativeLayout layout;
	final int oldHeight;
	final int newHeight;
	KeyboardStateRunnable(KeyboardListenRelativeLayout layout,int oldheight,int newheight){
		this.layout = layout;
		this.oldHeight = oldheight;
		this.newHeight = newheight;
	}
	@Override
	public void run() {
		// For example, 1200 to 700 gives 500 and reports 1, while 1200 to 1170 gives 30 and 700 to
		// 1200 gives -500, both reporting 0.
		if (oldHeight - newHeight > 50) { // 高度变小超过50，视为键盘显示
			if (layout.keyBoardStateListener != null) {
				layout.keyBoardStateListener
						.onKeyboardStateChanged(1);
			}
		} else if (layout.keyBoardStateListener != null) {
			layout.keyBoardStateListener
					.onKeyboardStateChanged(0);
		}
		
	}

}
