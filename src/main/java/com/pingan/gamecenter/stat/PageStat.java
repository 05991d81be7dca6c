/*
 * Records page starts, page ends and events as debug log lines, one line per call.
 */
package com.pingan.gamecenter.stat;

import com.pingan.jkframe.util.Logger;

/**
 * Page and event statistics, written to the log.
 */
public class PageStat {
    public static void onPageStart(String page) {
        Logger.debug("page start: " + page);
    }

    public static void onPageEnd(String page) {
        Logger.debug("page end: " + page);
    }

    public static void onEvent(String eventId, String label) {
        Logger.debug("event: " + eventId + " " + label);
    }
}
