/*
 * Builds banner and interstitial ads, every one from a non-personalized request. The constructor
 * starts loading one interstitial. interstitialAdShow shows it only when no purchase is reported
 * and it has finished loading, and either way it ends by calling the InterstitialAdView's position
 * with the same three arguments. After a shown ad closes, a fresh ad starts loading before the
 * callback, so a later call can find one ready.
 */
package com.peltator.video1.AdIntigration;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.peltator.video1.Utils.Utils;

/**
 * Banner and interstitial ads. Every interstitial request is handed back to the
 * InterstitialAdView, after the ad is closed or at once when no ad is shown.
 */
public class AdFeature {
    // Google's published test ad units.
    private static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    private final Activity activity;
    private final InterstitialAdView interstitialAdView;
    private final InterstitialAd interstitialAd;

    public AdFeature(Activity activity, InterstitialAdView interstitialAdView) {
        this.activity = activity;
        this.interstitialAdView = interstitialAdView;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(INTERSTITIAL_ID);
        // Loading starts here so that the first interstitialAdShow can find a loaded ad; until
        // loading finishes, calls take the else branch.
        interstitialAd.loadAd(nonPersonalizedRequest());
    }

    public void interstitialAdShow(final int pos, final String msg, final String fl) {
        if (!Utils.CheckPurchaseStatus() && interstitialAd.isLoaded()) {
            // The listener is set again on each show, so its onAdClosed reports the pos, msg and
            // fl of this call rather than those of an earlier one.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(nonPersonalizedRequest());
                    interstitialAdView.position(pos, msg, fl);
                }
            });
            interstitialAd.show();
        } else {
            interstitialAdView.position(pos, msg, fl);
        }
    }

    public void showNonPersonalizedAds(LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_ID);
        layout.addView(adView);
        adView.loadAd(nonPersonalizedRequest());
    }

    private AdRequest nonPersonalizedRequest() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }
}
