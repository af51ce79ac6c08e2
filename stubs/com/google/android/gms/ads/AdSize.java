// Stand-in for Google Mobile Ads' AdSize (no banner is ever sized or shown).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /**
     * The width is ignored here; the SDK computes an adaptive banner size.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
