/*
 * Tests the splash activity with the stub SplashAd. With an ad unit id extra, the activity shows
 * the placeholder, ignores Back and finishes once the ad dismisses itself after SHOW_MILLIS.
 * Without the extra, the load fails and the activity finishes only after it is resumed. Both paths
 * give the game's static listener a single onSplashAdClosed.
 */
package com.zenviza.game.ad.mi.type.splash;

import static com.zenviza.game.ad.mi.Recorder.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.zenviza.game.ad.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JMainSplashAcitvityTest {
    private final List<String> calls = new ArrayList<>();

    private ActivityController<JMainSplashAcitvity> start(Intent intent) {
        JMainSplashAcitvity.setJSplashAdListener(listener(calls));
        return Robolectric.buildActivity(JMainSplashAcitvity.class, intent);
    }

    @Test
    public void showsAdAndClosesWhenItIsDismissed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMainSplashAcitvity.class)
                .putExtra("adUnitID", "splash-1");
        JMainSplashAcitvity activity = start(intent).setup().get();
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // The stub adds the placeholder as the container's first child, and clicking it produces
        // the adClick report.
        container.getChildAt(0).performClick();
        // While the ad shows, Back is consumed (dispatchKeyEvent returns true) and the activity
        // keeps running.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        // Running the stub's SHOW_MILLIS timer removes the ad and reports its dismissal, which
        // closes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_MILLIS));
        assertTrue(activity.isFinishing());
        assertEquals(List.of("onSplashAdClosed"), calls);
        assertEquals(List.of("adLoadSuccess s_ad_type_splash splash-1", "adShowSuccess s_ad_type_splash splash-1",
                "adClick s_ad_type_splash splash-1"), reports());
    }

    @Test
    public void failedLoadClosesOnceResumed() {
        ActivityController<JMainSplashAcitvity> controller =
                start(new Intent(RuntimeEnvironment.getApplication(), JMainSplashAcitvity.class)).create();
        assertFalse(controller.get().isFinishing());
        controller.start().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(List.of("onSplashAdClosed"), calls);
        // The id shows as null because no adUnitID extra was given, and the stub fails a null id.
        assertEquals(List.of("adLoadFail s_ad_type_splash null empty ad unit id"), reports());
    }
}
