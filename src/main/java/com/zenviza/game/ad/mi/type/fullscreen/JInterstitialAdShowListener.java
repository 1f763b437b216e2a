/*
 * Callbacks for an interstitial's show failure, its clicks and its closing.
 */
package com.zenviza.game.ad.mi.type.fullscreen;

public interface JInterstitialAdShowListener {
    void onInterstitialAdShowError(String msg);

    void onInterstitialAdClicked();

    void onInterstitialAdClosed();
}
