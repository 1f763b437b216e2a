// Stand-in for the ad SDK's interstitial ad (see AdViews): the placeholder shows in a dialog over
// the activity until it is closed.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/**
 * Any non-empty ad unit id loads at once and fetches nothing; show puts a gray placeholder dialog
 * over the activity.
 */
public class InterstitialAd {
    public void loadAd(String adUnitId, InterstitialAdLoadListener listener) {
        AdViews.load(adUnitId, listener::onAdLoadFailed, listener::onAdRequestSuccess, listener::onAdLoadSuccess);
    }

    public void show(Activity activity, final InterstitialAdInteractionListener listener) {
        if (activity.isFinishing()) {
            listener.onRenderFail(AdViews.ERROR_CODE, "activity is finishing");
            return;
        }
        AdViews.dialog(activity, "AD", v -> listener.onAdClick(), d -> listener.onAdClosed());
        listener.onAdShow();
    }

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);

        void onAdRequestSuccess();
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }
}
