// Stand-in for the ad SDK's splash ad (see AdViews): the placeholder fills the container and
// dismisses itself after SHOW_MILLIS.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loading fetches no ad; a non-empty id adds a placeholder to the container, and destroy only
 * cancels its timed removal without removing the view.
 */
public class SplashAd {
    public static final long SHOW_MILLIS = 5000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void loadAndShow(final ViewGroup container, String adUnitId, final SplashAdListener listener) {
        AdViews.load(adUnitId, listener::onAdLoadFailed, listener::onAdLoaded, () -> show(container, listener));
    }

    private void show(final ViewGroup container, final SplashAdListener listener) {
        if (container.getContext() instanceof Activity && ((Activity) container.getContext()).isFinishing()) {
            listener.onAdRenderFailed();
            return;
        }
        final View ad = AdViews.view(container.getContext(), "AD", v -> listener.onAdClick());
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow();
        mHandler.postDelayed(() -> {
            container.removeView(ad);
            listener.onAdDismissed();
        }, SHOW_MILLIS);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface SplashAdListener {
        void onAdDismissed();

        void onAdLoadFailed(int code, String message);

        void onAdLoaded();

        void onAdShow();

        void onAdClick();

        void onAdRenderFailed();
    }
}
