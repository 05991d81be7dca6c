/*
 * Hides both footbar views while the soft keyboard is shown, and restores one of them when it
 * hides, using MainActivity's flags.
 */
package com.pingan.chinstuck.activity;

import android.view.View;

import com.pingan.chinstuck.util.KeyboardStateListener;

class KeyboardStateHandler implements KeyboardStateListener {

	final MainActivity activity;
	
	KeyboardStateHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            // keyboard hidden
            case 0:
                // When the footbar is disabled, nothing comes back. Otherwise footBarShown true
                // restores footBarLayout and false restores the tab panel.
                if (!activity.footBarDisabled) {
                    if (activity.footBarShown) {
                        activity.footBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.panel.setVisibility(View.VISIBLE);
                    }
                }
                
                break;
            // keyboard shown
            case 1:
                activity.panel.setVisibility(View.GONE);
                activity.footBarLayout.setVisibility(View.GONE);
                break;
        }
    }
}
