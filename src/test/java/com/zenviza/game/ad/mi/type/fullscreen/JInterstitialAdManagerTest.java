/*
 * Tests the interstitial manager against the stub SDK. The first test covers a full load, show,
 * tap and close. The second covers the failures: a show with no cached ad, a show on a finishing
 * activity and a load with an empty ad unit id. Each test checks the listener's callbacks in order
 * and the logged ad events.
 */
package com.zenviza.game.ad.mi.type.fullscreen;

import static com.zenviza.game.ad.mi.Recorder.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JInterstitialAdManagerTest {
    private final JInterstitialAdManager manager = JInterstitialAdManager.getInstance();
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is shared: its ad is shown, and closed with no ad unit id, so that its
        // reload fails and it has no ad, whatever an earlier test left.
        manager.load(activity, config("insert-1"), null);
        manager.show(activity, config(""), listener(new ArrayList<>()));
        closeLatestAd();
        // Drops setUp's log lines so that reports() holds only this test's events.
        ShadowLog.reset();
    }

    @Test
    public void loadsShowsAndReloadsAfterClose() {
        manager.load(activity, config("insert-1"), listener(calls));
        // The second load while an ad is ready still calls back success but logs no second
        // adLoadSuccess, as the expected reports show.
        manager.load(activity, config("insert-1"), listener(calls));
        manager.show(activity, config("insert-1"), listener(calls));
        tapLatestAd();
        // Closing starts a reload with the same id, which gives the final
        // onInterstitialLoadSuccess and adLoadSuccess.
        closeLatestAd();

        assertEquals(List.of("onInterstitialLoadSuccess", "onInterstitialLoadSuccess", "onInterstitialAdClicked",
                "onInterstitialAdClosed", "onInterstitialLoadSuccess"), calls);
        assertEquals(List.of("adLoadSuccess s_ad_type_insert insert-1", "adShowSuccess s_ad_type_insert insert-1",
                "adClick s_ad_type_insert insert-1", "adLoadSuccess s_ad_type_insert insert-1"), reports());
    }

    @Test
    public void showWithoutAdOrOnFinishingActivityAndLoadWithoutAdUnitFail() {
        // After setUp no ad is cached, so the show fails with the manager's cache-miss message and
        // logs no adShowFail.
        manager.show(activity, config("insert-1"), listener(calls));
        manager.load(activity, config("insert-1"), listener(calls));
        activity.finish();
        // The stub refuses to show on a finishing activity, and its message reaches both the
        // listener and the adShowFail report.
        manager.show(activity, config("insert-1"), listener(calls));
        // After that failed show the manager has no ad left, so this show gets the cache-miss
        // error again.
        manager.show(activity, config("insert-1"), listener(calls));
        // The stub fails the empty id, and its "empty ad unit id" message reaches
        // onInterstitialLoadFail.
        manager.load(activity, config(""), listener(calls));

        assertEquals(List.of("onInterstitialAdShowError 没有可用缓存", "onInterstitialLoadSuccess",
                "onInterstitialAdShowError activity is finishing", "onInterstitialAdShowError 没有可用缓存",
                "onInterstitialLoadFail empty ad unit id"), calls);
        assertEquals(List.of("adLoadSuccess s_ad_type_insert insert-1",
                "adShowFail s_ad_type_insert insert-1 activity is finishing",
                "adLoadFail s_ad_type_insert  empty ad unit id"), reports());
    }
}
