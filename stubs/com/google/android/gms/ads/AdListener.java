// Stand-in for the Google Mobile Ads SDK (not served by the registries; ad services are not
// rebuilt): the callbacks the app overrides, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
