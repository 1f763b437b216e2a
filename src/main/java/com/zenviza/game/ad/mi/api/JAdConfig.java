/*
 * Holds the ad unit ids a game sets for interstitial and rewarded ads; each id starts null.
 */
package com.zenviza.game.ad.mi.api;

/**
 * 广告配置，由游戏填写各类广告的广告位 id。
 */
public class JAdConfig {
    public AdUnit interstitial = new AdUnit();
    public AdUnit reward = new AdUnit();

    public static class AdUnit {
        public String adUnitId;
    }
}
