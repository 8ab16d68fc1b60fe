// Stand-in for Google Mobile Ads, which is not served here: no ad service runs, no ad ever fills.
// Its class only keys the non-personalised extras of a request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
