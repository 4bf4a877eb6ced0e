// Stand-in for the Google Mobile Ads SDK (not served by the registries; ad services are not
// rebuilt): an ad request carries nothing, it only exists to be handed to loadAd.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
