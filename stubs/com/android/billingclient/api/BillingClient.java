// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing, 2.x/3.x API): it
// connects, lists the products asked for (title = product id, no price), holds no purchases, and
// a purchase flow ends without buying (USER_CANCELED). Only a test's addPurchaseForTests adds a
// purchase. Callbacks run on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    private static final List<String> purchasedSkus = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * For tests only: records a purchased subscription, which queryPurchases then lists.
     */
    public static void addPurchaseForTests(String sku) {
        synchronized (purchasedSkus) {
            purchasedSkus.add(sku);
        }
    }

    /**
     * For tests only: forgets the purchases that addPurchaseForTests recorded.
     */
    public static void resetForTests() {
        synchronized (purchasedSkus) {
            purchasedSkus.clear();
        }
    }

    /**
     * Always reports OK and never calls onBillingServiceDisconnected, unlike the real client,
     * which passes on the Play service's answer and calls it when that connection drops.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    /**
     * skuType is ignored here, so every recorded purchase is listed for any type; the real client
     * filters by type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (purchasedSkus) {
            for (String sku : purchasedSkus) {
                purchases.add(new Purchase(sku, context.getPackageName()));
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
            }
        });
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    public static final class Builder {

        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without a listener or enablePendingPurchases, whereas the real builder throws.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
