/* Stand-in for play-services-ads (not served by the registry here): told when initialisation is done. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
