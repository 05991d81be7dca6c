/*
 * Checks in-app payment through the page bridge. With AndPayHelper marked as paying, launchPay for
 * a known order must call the page with code '0000' and then payComplete, and must leave
 * PurchaseCache empty. An empty, unknown or unpaid order gets the '3001' refusal and no
 * payComplete. The last test puts two receipts in the cache before the main screen starts. It
 * expects the 'payload-1001' receipt to be handled and removed while the forged one stays.
 */
package com.pingan.chinstuck.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pingan.AppTestSupport;
import com.pingan.gamecenter.js.GameCenterJavaScriptInterface;
import com.pingan.jkframe.androidpay.AndPayHelper;
import com.pingan.jkframe.androidpay.AndPayPurchase;
import com.pingan.jkframe.androidpay.PurchaseCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppTestSupport {
    /**
     * Every refusal carries an empty order id, so one constant covers all three refusal cases.
     */
    static final String REFUSED = "PAG_CALLBACK_purchaseComplete('','3001')";

    @After
    public void unpaid() {
        // The paying flag is set through a static call, so it is cleared after each test to keep
        // it out of the next one.
        AndPayHelper.setPayingForTest(false);
    }

    @Test
    public void paidPurchaseIsReportedUploadedAndConsumed() throws Exception {
        MainActivity main = NativeLoginTest.mainWithFinishedPage();
        AndPayHelper.setPayingForTest(true);
        WebBridgeTest.bridge(main).launchPay("order-1001", "sim-1", "gold.100");
        assertEquals("PAG_CALLBACK_purchaseComplete('order-1001','0000')", waitForScript("PAG_CALLBACK_purchaseComplete"));
        assertTrue(scripts.indexOf("PAG_CALLBACK_payComplete()") >= 0);
        assertTrue(PurchaseCache.getInstance(main).getPurchases().isEmpty());
    }

    @Test
    public void missingUnknownAndUnpaidOrdersAreRefused() throws Exception {
        MainActivity main = NativeLoginTest.mainWithFinishedPage();
        GameCenterJavaScriptInterface js = WebBridgeTest.bridge(main);
        js.launchPay("", "sim-1", "gold.100");
        // There is no wait here: an empty order id is refused before launchPay returns, so the
        // refusal is already the last recorded script.
        assertEquals(REFUSED, scripts.get(scripts.size() - 1));
        scripts.clear();
        js.launchPay("order-9999", "sim-1", "gold.100");
        assertEquals(REFUSED, waitForScript("PAG_CALLBACK_purchaseComplete"));
        scripts.clear();
        // This order succeeds in the first test; here it is refused only because the paying flag
        // is off.
        js.launchPay("order-1001", "sim-1", "gold.100");
        assertEquals(REFUSED, waitForScript("PAG_CALLBACK_purchaseComplete"));
        assertTrue(!scripts.contains("PAG_CALLBACK_payComplete()"));
    }

    @Test
    public void pendingReceiptsAreUploadedWhenTheScreenStarts() throws Exception {
        PurchaseCache cache = PurchaseCache.getInstance(RuntimeEnvironment.getApplication());
        cache.addPurchase(new AndPayPurchase("GPA.left-1", "gold.100", "payload-1001", "t1"));
        cache.addPurchase(new AndPayPurchase("GPA.forged-2", "gold.100", "payload-forged", "t2"));
        MainScreenTest.startMain(stubData("footbar.json"));
        // Passes once exactly one receipt is left; the next line checks that it is the forged one.
        waitFor(() -> cache.getPurchases().size() == 1);
        assertEquals("GPA.forged-2", cache.getPurchases().get(0).getOrderId());
    }
}
