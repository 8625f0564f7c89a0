/*
 * Keeps a process-wide application singleton and loads one interstitial ad when the process
 * starts. Other code reaches the ad through getInstance and shows it with requestNewInterstitial.
 */
package com.solnezo.primetech.share;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solnezo.primetech.R;

public class GlobalApplication extends Application {
    private static GlobalApplication instance;
    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;

    public static GlobalApplication getInstance() {
        // Null until onCreate has run, so it must not be called during earlier startup.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LoadAds();
    }

    public void LoadAds() {
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit ID must be set before loadAd, because InterstitialAd.loadAd throws while it
        // is unset.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        ins_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ins_adRequest);
    }

    // Shows the interstitial when one is loaded; false lets the caller go straight on
    public boolean requestNewInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // show clears the loaded flag, so later calls return false until LoadAds runs again.
            mInterstitialAd.show();
            return true;
        }
        return false;
    }
}
