/* Stand-in for play-services-ads (not served by the registry here): a banner size; the stand-in banner shows nothing at any size. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
