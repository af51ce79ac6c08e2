/*
 * Wraps one Play Billing client for subscriptions. setupBilling must run first, because the other
 * methods use the client it stores and would throw on a null field otherwise. Product details are
 * fetched asynchronously through getProducts, and one of the returned SkuDetails is passed to
 * buyProduct. The result of a purchase arrives at the PurchasesUpdatedListener given to
 * setupBilling, not as a return value.
 */
package com.renreto.tourbarstravel.helpers;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {
    private BillingClient billingClient;

    public void setupBilling(Context context, BillingClientStateListener stateListener, PurchasesUpdatedListener purchasesUpdatedListener) {
        // The billing library refuses to build a client without enablePendingPurchases; the
        // outcome of the connection attempt goes to stateListener.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(purchasesUpdatedListener).build();
        billingClient.startConnection(stateListener);
    }

    /**
     * Returns the first subscription purchase the client reports, or null when the list is empty;
     * any further purchases are ignored.
     */
    public Purchase checkPurchases() {
        Purchase purchase = null;
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        for(Purchase purchase1: result.getPurchasesList()) {
            purchase = purchase1;
            break;
        }
        return purchase;
    }

    public void buyProduct(Activity activity, final SkuDetails skuDetails) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Always asks for the same six subscription ids; the details arrive later on the listener
     * rather than being returned here.
     */
    public void getProducts(final SkuDetailsResponseListener listener) {
        List<String> skuList = new ArrayList<> ();
        skuList.add("subscription1");
        skuList.add("subscription2");
        skuList.add("subscription3");
        skuList.add("subscriptionvip1");
        skuList.add("subscriptionvip2");
        skuList.add("subscriptionvip3");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(), listener);
    }
}
