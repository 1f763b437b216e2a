/*
 * Test helpers that play the game. Tests hand recording listeners and one-id configs to the
 * managers, drive the latest ad dialog with taps and closes, and then compare the recorded
 * callbacks and the logged ad events with expected lists.
 */
package com.zenviza.game.ad.mi;

import android.os.Looper;
import android.view.ViewGroup;

import com.zenviza.game.ad.mi.api.JAdConfig;
import com.zenviza.game.ad.mi.type.fullscreen.JInterstitialAdLoadListener;
import com.zenviza.game.ad.mi.type.fullscreen.JInterstitialAdShowListener;
import com.zenviza.game.ad.mi.type.reward.JRewardAdLoadListener;
import com.zenviza.game.ad.mi.type.reward.JRewardAdShowListener;
import com.zenviza.game.ad.mi.type.splash.JSplashAdListener;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.stream.Collectors;

/** The game's side in the tests. */
public final class Recorder {

    /** A listener of any of the library's kinds that records each call, with its argument where it has one. */
    @SuppressWarnings("unchecked")
    public static <T> T listener(List<String> calls) {
        // One proxy implements all five listener interfaces, so the same object can be passed
        // wherever any of them is expected; returning null suits these void methods.
        return (T) Proxy.newProxyInstance(Recorder.class.getClassLoader(), new Class<?>[]{JSplashAdListener.class,
                JInterstitialAdLoadListener.class, JInterstitialAdShowListener.class, JRewardAdLoadListener.class,
                JRewardAdShowListener.class}, (proxy, method, args) -> {
            // Only the first argument is kept, so onRewardAdClosed(true) is recorded as
            // "onRewardAdClosed true"; calls with no arguments have null args.
            calls.add(method.getName() + (args == null ? "" : " " + args[0]));
            return null;
        });
    }

    /** The ad events reported so far. */
    public static List<String> reports() {
        return ShadowLog.getLogsForTag("JAdDataUpload").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    public static JAdConfig config(String adUnitId) {
        JAdConfig config = new JAdConfig();
        config.interstitial.adUnitId = adUnitId;
        config.reward.adUnitId = adUnitId;
        return config;
    }

    public static void tapLatestAd() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The stub sets the placeholder as the dialog's content view, which makes it the first
        // child of android.R.id.content; clicking it fires the ad's click callback.
        content.getChildAt(0).performClick();
    }

    public static void closeLatestAd() {
        ShadowDialog.getLatestDialog().dismiss();
        // The dialog hands its dismiss listener to the main looper, so the looper is idled to let
        // the close callbacks, and any reload they start, run before assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
