/*
 * Stand-in for Google Mobile Ads (not served to this build): an ad request with no targeting.
 */
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
