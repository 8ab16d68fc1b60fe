package com.peltator.video1.AdIntigration;

/**
 * Called back by AdFeature once an interstitial is closed, or at once when none is shown.
 */
public interface InterstitialAdView {
    void position(int pos, String msg, String fl);
}
