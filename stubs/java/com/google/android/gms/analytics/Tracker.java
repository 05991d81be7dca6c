/* Stand-in for Google Analytics (analytics; its served AAR needs Play services): trackers keep the hits they are sent. */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void send(Map<String, String> hit) {
        hits.add(hit);
    }

    public List<Map<String, String>> getSentHits() {
        return hits;
    }
}
