/*
 * Rewarded ad callbacks; the close flag is true after a fully watched video.
 */
package com.zenviza.game.ad.mi.type.reward;

public interface JRewardAdShowListener {
    void onRewardAdShowError(String msg);

    void onRewardAdShowSuccess();

    void onRewardAdClicked();

    void onRewardAdClosed(boolean earned);
}
