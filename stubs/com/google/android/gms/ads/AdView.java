// Stand-in for Google Mobile Ads' banner AdView: an empty view; no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing here, so no ad event ever follows; the SDK fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
