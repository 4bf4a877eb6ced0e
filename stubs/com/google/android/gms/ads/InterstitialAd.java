// Stand-in for the Google Mobile Ads SDK (not served by the registries; ad services are not
// rebuilt): every request is filled at once; show() shows nothing and reports the ad as closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here, while the SDK requires one before loadAd.
     */
    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }
}
