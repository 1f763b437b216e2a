/*
 * Tells the game the splash screen closed, after an ad or after a failure.
 */
package com.zenviza.game.ad.mi.type.splash;

public interface JSplashAdListener {
    void onSplashAdClosed();
}
