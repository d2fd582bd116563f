/* Stand-in for play-services-ads (not served by the registry here): an ad request that carries nothing. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
