/*
 * Checks that the privacy activity loads its bundled HTML page from the app's assets into a
 * WebView, that this asset exists and is not empty, and that tapping the jieshou view finishes the
 * activity with the hiden exit animation.
 */
package com.zenviza.game.social.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenviza.game.social.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class JPrivacyActivityOnlyCloseTest {

    @Test
    public void showsBundledPageAndCloses() throws Exception {
        JPrivacyActivityOnlyClose activity = Robolectric.buildActivity(JPrivacyActivityOnlyClose.class).setup().get();
        WebView web = activity.findViewById(R.id.web);
        assertEquals("file:///android_asset/privacy/ysxy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("privacy/ysxy.html")) {
            // read() returns -1 only at the end of the stream, so getting one byte proves the page
            // has content.
            assertTrue(page.read() != -1);
        }

        activity.findViewById(R.id.jieshou).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.hiden, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
