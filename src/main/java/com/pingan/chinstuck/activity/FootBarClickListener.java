/*
 * Click handler for one footbar tab. It logs the tab's name to Google Analytics, then loads the
 * page for that tab and moves the checked highlight, reading and updating MainActivity's
 * currentTabIndex.
 */
package com.pingan.chinstuck.activity;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.pingan.chinstuck.CrazyApplication;

class FootBarClickListener implements android.view.View.OnClickListener {

	final MainActivity activity;
	
    private int tabIndex;

    public FootBarClickListener(MainActivity activity, int tabIndex) {
    	this.activity = activity;
        this.tabIndex = tabIndex;
    }

    // Handle tab item click
    @Override
    public void onClick(View v) {
        // Every click is logged, even on the tab that is already selected.
        CrazyApplication.tracker.send(new HitBuilders.EventBuilder().setCategory("event").setAction(activity.footBarConfig.getItemName(tabIndex)).build());
        if (activity.currentTabIndex != tabIndex) {
            String itemUrl = activity.footBarConfig.getItemUrl(tabIndex);
            if (itemUrl != null) {
                // Looks in the redirect map of the currently selected tab, keyed by the clicked
                // tab's url. If there is no entry, the page, the highlight and the index all stay
                // as they are.
                String jumpUrl = activity.footBarConfig.getItemRedirectUrl(activity.currentTabIndex).get(itemUrl);
                if (jumpUrl != null) {
                    activity.loadUrl(jumpUrl);
                    activity.updateFootBarItem(activity.currentTabIndex, false);
                    activity.updateFootBarItem(tabIndex, true);
                    activity.currentTabIndex = tabIndex;
                }
            }
        }
    }
}
