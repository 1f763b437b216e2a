/*
 * Tests the rewarded ad manager against the stub SDK. The close flag depends on whether the video
 * ran its full VIDEO_MILLIS, and each close starts a reload. Showing with no cached ad, showing on
 * a finishing activity and loading with an empty id all fail. Callbacks and logged ad events are
 * both checked in order.
 */
package com.zenviza.game.ad.mi.type.reward;

import static com.zenviza.game.ad.mi.Recorder.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JRewardAdManagerTest {
    private final JRewardAdManager manager = JRewardAdManager.getInstance();
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is shared: its ad is shown, and closed with no ad unit id, so that its
        // reload fails and it has no ad, whatever an earlier test left.
        manager.load(activity, config("reward-1"), null);
        manager.show(activity, config(""), listener(new ArrayList<>()));
        closeLatestAd();
        // Clears the log lines from setUp so that reports() starts empty for the test.
        ShadowLog.reset();
    }

    @Test
    public void rewardsOnlyAWatchedVideo() {
        manager.load(activity, config("reward-1"), listener(calls));
        // Unlike the interstitial listener, the reward listener gets onRewardAdShowSuccess as soon
        // as the ad appears.
        manager.show(activity, config("reward-1"), listener(calls));
        tapLatestAd();
        // Advancing the main looper by VIDEO_MILLIS runs the stub's delayed end task, which marks
        // the video complete, so the close passes true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAd.VIDEO_MILLIS));
        closeLatestAd();
        // The close already reloaded an ad, so this show succeeds; closing it at once, before the
        // video ends, makes the stub report a skip, so the flag is false.
        manager.show(activity, config("reward-1"), listener(calls));
        closeLatestAd();

        assertEquals(List.of("onRewardAdLoadSuccess", "onRewardAdShowSuccess", "onRewardAdClicked",
                "onRewardAdClosed true", "onRewardAdLoadSuccess",
                "onRewardAdShowSuccess", "onRewardAdClosed false", "onRewardAdLoadSuccess"), calls);
        // Only the first three reports are pinned; later entries come from the second show and the
        // reloads.
        assertEquals(List.of("adLoadSuccess s_ad_type_reward reward-1", "adShowSuccess s_ad_type_reward reward-1",
                "adClick s_ad_type_reward reward-1"), reports().subList(0, 3));
    }

    @Test
    public void showWithoutAdOrOnFinishingActivityAndLoadWithoutAdUnitFail() {
        // No ad is cached after setUp, so the manager reports its cache-miss error itself, and no
        // adShowFail is logged.
        manager.show(activity, config("reward-1"), listener(calls));
        manager.load(activity, config("reward-1"), listener(calls));
        activity.finish();
        // The stub's onAdFailed message passes through to both the listener and the adShowFail
        // report.
        manager.show(activity, config("reward-1"), listener(calls));
        manager.load(activity, config(""), listener(calls));

        assertEquals(List.of("onRewardAdShowError reward ad 无可用缓存!", "onRewardAdLoadSuccess",
                "onRewardAdShowError activity is finishing", "onRewardAdLoadFail empty ad unit id"), calls);
        assertEquals(List.of("adLoadSuccess s_ad_type_reward reward-1",
                "adShowFail s_ad_type_reward reward-1 activity is finishing",
                "adLoadFail s_ad_type_reward  empty ad unit id"), reports());
    }
}
