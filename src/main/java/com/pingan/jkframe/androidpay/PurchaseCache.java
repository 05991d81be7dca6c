/*
 * Keeps a process-wide list of purchase receipts as one JSON array under the key purchases, in
 * private preferences. Every change reads the whole list, edits it and writes it back with commit.
 * All public methods are synchronized on the one instance, so these read-modify-write steps do not
 * interleave.
 */
package com.pingan.jkframe.androidpay;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.jkframe.json.GsonFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The receipts that are not yet consumed or uploaded, kept in the app's private preferences
 * across starts.
 */
public class PurchaseCache {
    private static PurchaseCache instance;
    private final SharedPreferences preferences;
    private final Gson gson = new GsonFactory().create();

    private PurchaseCache(Context context) {
        // Uses the application context, so the singleton does not hold on to the first activity
        // passed in.
        preferences = context.getApplicationContext().getSharedPreferences("purchase_cache", Context.MODE_PRIVATE);
    }

    public static synchronized PurchaseCache getInstance(Context context) {
        if (instance == null) {
            instance = new PurchaseCache(context);
        }
        return instance;
    }

    public synchronized List<AndPayPurchase> getPurchases() {
        List<AndPayPurchase> purchases = gson.fromJson(preferences.getString("purchases", "[]"),
                new TypeToken<List<AndPayPurchase>>() { }.getType());
        // Gson can yield null, so an empty, writable list is returned instead.
        return purchases == null ? new ArrayList<AndPayPurchase>() : purchases;
    }

    public synchronized void addPurchase(AndPayPurchase purchase) {
        List<AndPayPurchase> purchases = getPurchases();
        // There is no duplicate check: adding a receipt twice stores it twice.
        purchases.add(purchase);
        save(purchases);
    }

    public synchronized void removePurchase(AndPayPurchase purchase) {
        removePurchases(Collections.singletonList(purchase));
    }

    public synchronized void removePurchases(List<AndPayPurchase> removed) {
        List<String> orders = new ArrayList<>();
        for (AndPayPurchase purchase : removed) {
            orders.add(purchase.getOrderId());
        }
        removeOrders(orders);
    }

    public synchronized void removeOrders(List<String> orderIds) {
        List<AndPayPurchase> purchases = getPurchases();
        // Removes every entry whose order ID is listed, so one ID drops all its duplicates. IDs
        // that are not stored are ignored, and the list is still rewritten.
        for (Iterator<AndPayPurchase> it = purchases.iterator(); it.hasNext(); ) {
            if (orderIds.contains(it.next().getOrderId())) {
                it.remove();
            }
        }
        save(purchases);
    }

    private void save(List<AndPayPurchase> purchases) {
        preferences.edit().putString("purchases", gson.toJson(purchases)).commit();
    }
}
