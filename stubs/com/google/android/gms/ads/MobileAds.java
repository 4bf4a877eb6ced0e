// Stand-in for the Google Mobile Ads SDK (not served by the registries; ad services are not
// rebuilt): there is nothing to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
