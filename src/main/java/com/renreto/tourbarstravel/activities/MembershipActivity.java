/*
 * Shows the membership screen and sells subscriptions through Google Play Billing. onCreate builds
 * the feature comparison rows and shows either the stored membership status or the product list,
 * then setupService connects billing. A successful connection calls getProducts, which refills the
 * product list and, if the helper reports an existing purchase, sends its receipt to the server;
 * the user is then reloaded and processUserStatus runs again. Tapping a product goes through
 * itemClicked to buyProduct, and the purchase listener logs analytics and refetches products,
 * which starts the receipt path again. billingHelper exists only after setupService runs, so
 * getProducts and buyProduct depend on it being called first.
 */
package com.renreto.tourbarstravel.activities;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.MembershipProductAdapter;
import com.renreto.tourbarstravel.customControls.WrapContentLinearLayoutManager;
import com.renreto.tourbarstravel.database.FirebaseAndFirestoreHandler;
import com.renreto.tourbarstravel.databinding.ActivityMembershipBinding;
import com.renreto.tourbarstravel.databinding.ItemMembershipFeatureBinding;
import com.renreto.tourbarstravel.helpers.BillingHelper;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.FacebookUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MembershipActivity extends BaseActivity implements MembershipProductAdapter.ActionsListener {

    /**
     * Set in onCreate before any other method runs; every view access in this class goes through
     * it.
     */
    ActivityMembershipBinding binding;
    ServiceConnection mServiceConn;

    /**
     * Holds the SKU details from the latest fetch; the adapter is built around this same list
     * instance.
     */
    private ArrayList<SkuDetails> products = new ArrayList<>();

    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private MembershipProductAdapter mProductsAdapter;

    private BillingHelper billingHelper;

    /**
     * Order matters: setupVisual gives index 0 a check in both columns and every later entry a
     * cross in the first.
     */
    String[] membershipFeatures = new String[]{
            "Send messages to other members",
            "VIP Icon",
            "VIP profile thumbnail",
            "24/7 Prioritized support",
            "Profile displayed above all conversations",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first because setBarTitle, setupVisual and processUserStatus all read views
        // from binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_membership);

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Membership", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        setupVisual();
        AppEventsLogger.activateApp(getApplication());
        FacebookUtils.callbackManager = CallbackManager.Factory.create();

        // Runs before billing is set up, so the screen reflects the stored membership at once,
        // without waiting for the store.
        processUserStatus();

        binding.privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performNavigationAction("Privacy policy");
            }
        });

        binding.terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performNavigationAction("Terms and conditions");
            }
        });

        // Done last because its callbacks call getProducts, which fills views and the products
        // list that are already in place by now.
        setupService();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Members see account type, expiry and terms with the product list hidden; everyone else sees
     * only the list. VIP is checked first, so a user flagged both VIP and Premium is labelled VIP.
     */
    public void processUserStatus() {
        if (SettingsHelper.amIVip() || SettingsHelper.amIPremium()) {
            binding.accountText.setText("Your account is: " + (SettingsHelper.amIVip() ? "VIP" : "Premium"));
            try {
                // membershipExpire holds seconds and is scaled to milliseconds, e.g. "1000"
                // becomes 1000000. A null chain or an unparsable value is caught, leaving the
                // expire text as it was.
                binding.expireText.setText("Will expire on: " + Utils.formatHumanDate(Long.parseLong(SettingsHelper.settings.tokenReg.userProfile.membershipExpire) * 1000));
            } catch (Exception e) {
            }
            binding.accountText.setVisibility(View.VISIBLE);
            binding.expireText.setVisibility(View.VISIBLE);
            binding.termsContainer.setVisibility(View.VISIBLE);
            binding.productsRecyclerview.setVisibility(View.GONE);
        } else {
            binding.accountText.setVisibility(View.GONE);
            binding.expireText.setVisibility(View.GONE);
            binding.termsContainer.setVisibility(View.GONE);
            binding.productsRecyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Its callback reapplies the visibility rules to the refreshed user and hides the spinner that
     * sendReceipt showed.
     */
    public void reloadUser() {
        baseApiReloadUser(new Runnable() {
            @Override
            public void run() {
                processUserStatus();
                Utils.hideLoadingProgress(mContext);
            }
        });
    }

    /**
     * Shows a spinner and posts the purchase to the server. Success and error both lead to
     * reloadUser, so the status is refreshed and the spinner is dismissed either way.
     */
    public void sendReceipt(Purchase purchases) {
        Utils.showLoadingProgress(mContext);
        mWebHelper.apiSendGooglePlayReceipt(purchases, new WebHelper.ProcessResponse<UserModel>() {
            @Override
            public void onSuccess(ApiResponseModel<UserModel> response) {
                reloadUser();
            }

            @Override
            public void onError(ApiResponseModel<UserModel> response) {
                reloadUser();
            }
        }, new TypeToken<ApiResponseModel<UserModel>>() {
        }.getType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void getProducts() {
        billingHelper.getProducts(new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Clearing first keeps repeated fetches, which follow every purchase update, from
                // duplicating entries.
                products.clear();
                for (SkuDetails skuDetails : skuDetailsList) {
                    products.add(skuDetails);
                }
                // Builds a fresh adapter over the refilled list instead of notifying the old one.
                setupProductList();

                // If the helper reports a purchase, its receipt goes to the server, so a purchase
                // made earlier is synced whenever products are fetched.
                if (billingHelper.checkPurchases() != null) {
                    sendReceipt(billingHelper.checkPurchases());
                }
            }
        });
    }

    /**
     * Only launches the purchase flow; its outcome arrives in the PurchasesUpdatedListener set in
     * setupService. Exceptions from the launch are caught here.
     */
    public void buyProduct(SkuDetails productDetails) {
        try {
            billingHelper.buyProduct(this, productDetails);

        } catch (Exception e) { //error happened
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recreates both the layout manager and the adapter on every call; this activity is attached
     * as the click listener.
     */
    public void setupProductList() {
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        binding.productsRecyclerview.setLayoutManager(mLinearLayoutManager);
        mProductsAdapter = new MembershipProductAdapter(products, this);
        binding.productsRecyclerview.setAdapter(mProductsAdapter);
        mProductsAdapter.setActionsListener(this);
    }

    public void setupService() {
        billingHelper = new BillingHelper();
        billingHelper.setupBilling(this, new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK result fetches products; any other code leaves the list empty.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("BILLING", "BILLING IS OK");
                    getProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("BILLING", "BILLING IS BAD");
                // The dialog's only button closes the activity.
                MessagesHelper.showMessage(mContext, "Billing problem!", "Your device have no any google accounts connected to it. Please add google account in your device settings to be able to get your membership.", new ButtonModel[]{
                        new ButtonModel("Ok", R.drawable.rounded_background_button, new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        })
                });
            }
        }, new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Cancelled or failed results, and a null list, fall through with no action.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    // Records whether any purchased item already scheduled a refetch; if none did,
                    // one fetch still runs below.
                    boolean completed = false;
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                            mProductsAdapter.notifyDataSetChanged();
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.ITEM_ID, purchase.getSku());
                            params.putString(FirebaseAnalytics.Param.ITEM_NAME, purchase.getPackageName());
                            // Prices are hard-coded in USD for the analytics event, e.g.
                            // "subscriptionvip2" logs 34.99. An unlisted SKU gets no price
                            // parameter but still logs the event.
                            switch (purchase.getSku()) {
                                case "subscription1":
                                    params.putDouble(FirebaseAnalytics.Param.PRICE, 7.99);
                                    break;
                                case "subscription2":
                                    params.putDouble(FirebaseAnalytics.Param.PRICE, 39.99);
                                    break;
                                case "subscription3":
                                    params.putDouble(FirebaseAnalytics.Param.PRICE, 69.99);
                                    break;
                                case "subscriptionvip1":
                                    params.putDouble(FirebaseAnalytics.Param.PRICE, 14.99);
                                    break;
                                case "subscriptionvip2":
                                    params.putDouble(FirebaseAnalytics.Param.PRICE, 34.99);
                                    break;
                                case "subscriptionvip3":
                                    params.putDouble(FirebaseAnalytics.Param.PRICE, 129.99);
                                    break;
                            }
                            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                            FirebaseAndFirestoreHandler.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
                            completed = true;
                            // Posted to the UI thread because getProducts eventually replaces the
                            // RecyclerView adapter. Each purchased item schedules its own refetch,
                            // so two purchased items lead to two fetches.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getProducts();
                                }
                            });
                        }
                    }
                    if (!completed) {
                        getProducts();
                    }
                }
            }
        });
    }

    /**
     * Builds a two-column comparison: the first feature shows a check in both columns, and each
     * later one, e.g. "VIP Icon", shows a cross then a check.
     */
    public void setupVisual() {
        binding.icon1.setImageResource(R.drawable.star);
        binding.icon2.setImageResource(R.drawable.membership_crown);

        inflateDetailView(binding.featuresContainer, membershipFeatures[0], FontAwesome.Icon.faw_check, FontAwesome.Icon.faw_check);
        for (int counter = 1; counter < membershipFeatures.length; counter++) {
            inflateDetailView(binding.featuresContainer, membershipFeatures[counter], FontAwesome.Icon.faw_times, FontAwesome.Icon.faw_check);
        }
    }

    /**
     * attachToRoot is true, so each row is added to container during inflation and needs no
     * addView. The first icon is green for a check and the error colour otherwise; the second is
     * always green.
     */
    public void inflateDetailView(LinearLayout container, String text, FontAwesome.Icon firstIcon, FontAwesome.Icon secondIcon) {
        // Created once and cached in the field below for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }

        ItemMembershipFeatureBinding _binding = DataBindingUtil.inflate(inflater, R.layout.item_membership_feature, container, true);
        _binding.icon1.setImageDrawable(new IconicsDrawable(mContext, firstIcon).paddingDp(1).color(getResources().getColor(firstIcon == FontAwesome.Icon.faw_check ? R.color.green_on : R.color.errors_color)));
        _binding.notificationText1.setText(text);

        _binding.icon2.setImageDrawable(new IconicsDrawable(mContext, secondIcon).paddingDp(1).color(getResources().getColor(R.color.green_on)));
        _binding.notificationText2.setText(text);
        _binding.executePendingBindings();
    }

    private LayoutInflater inflater;

    /**
     * Adapter callback: starts the purchase of the tapped SKU.
     */
    @Override
    public void itemClicked(View v, int position, SkuDetails item) {
        buyProduct(item);
    }
}
