/* Stand-in for the Adjust SDK (ad attribution, not served): it keeps what it is given where a run can read it, and does nothing else. */
package com.adjust.sdk;

public class AdjustEvent {
    private final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public String getEventToken() {
        return eventToken;
    }
}
