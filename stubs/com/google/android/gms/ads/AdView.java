// Stand-in for the Google Mobile Ads SDK (not served by the registries; ad services are not
// rebuilt): a banner that is a plain grey bar. Every request is filled at once, and a listener
// set after the load still hears onAdLoaded, as it would when a real load finishes later.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener listener;
    private boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
        if (loaded) {
            listener.onAdLoaded();
        }
    }
}
