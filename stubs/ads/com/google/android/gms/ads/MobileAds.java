/*
 * Stand-in for Google Mobile Ads (not served to this build): no ad network is contacted.
 * initialize() answers at once, on the main thread, that set-up is complete.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(InitializationStatus status);
    }

    /** The outcome handed to the listener: this stand-in is always ready. */
    public static final class InitializationStatus {
        @Override
        public String toString() {
            return "ready (no ads: local stand-in)";
        }
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
