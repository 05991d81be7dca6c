package com.pingan.jkframe.request;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The screen a request belongs to: its reply is dropped once that screen is gone.
 */
public class RequestOwner {
    private final WeakReference<Activity> activity;

    private RequestOwner(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static RequestOwner of(Activity activity) {
        return new RequestOwner(activity);
    }

    Activity getActivity() {
        return activity.get();
    }

    boolean isAlive() {
        Activity a = activity.get();
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }
}
