/*
 * Callbacks that tell the game whether an interstitial load succeeded or failed.
 */
package com.zenviza.game.ad.mi.type.fullscreen;

public interface JInterstitialAdLoadListener {
    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String msg);
}
