/*
 * Stand-in for the ad service's listener (see InterstitialAd): the app overrides onAdClosed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
