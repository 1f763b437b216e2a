/*
 * Full-screen activity that loads and shows one splash ad from the Mimo SDK in its container,
 * blocks the back key and finishes once the ad is over. The ad unit comes from the "adUnitID"
 * intent extra, and outcomes go to JAdDataUpload under the splash type tag. Closing goes through
 * next(), which needs two signals in either order, an ad callback and the activity being in the
 * foreground, before dismissContainer() finishes the activity and notifies the static
 * JSplashAdListener.
 */
package com.zenviza.game.ad.mi.type.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenviza.game.ad.mi.R;
import com.zenviza.game.ad.mi.dataupload.JAdDataUpload;
import com.miui.zeus.mimo.sdk.SplashAd;

public class JMainSplashAcitvity extends Activity {
    private static final String TAG = "JMainSplashAcitvity";
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final int FETCH_TIME_OUT = 3000;
    // 是否可以关闭开屏并继续，首次回调只置位，再次回调才关闭
    private boolean mCanJump = false;
    private String mAdUnitId = null;
    private String mAppTitle = null;
    private String mAppDec = null;
    private SplashAd mSplashAd;
    private ViewGroup mContainer;
    /**
     * This is static so the caller can set it before starting the activity, and it stays set after
     * the activity finishes.
     */
    private static JSplashAdListener mJSplashAdListener;

    public static void setJSplashAdListener(JSplashAdListener mJSplashAdListener) {
        JMainSplashAcitvity.mJSplashAdListener = mJSplashAdListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContainer = findViewById(R.id.splash_container);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mAdUnitId = intent.getStringExtra("adUnitID");
        mSplashAd = new SplashAd();
        // loadAndShow fetches and renders into mContainer. Dismiss, load failure and render
        // failure all arrive in mSplashAdListener and close through next().
        mSplashAd.loadAndShow(mContainer, mAdUnitId, mSplashAdListener);
    }

    /**
     * Two calls are needed. onResume sets mCanJump, so a dismiss while the activity is visible
     * closes at once. If the user taps the ad, onPause clears the flag, the dismiss that follows
     * only sets it, and the next onResume then closes.
     */
    private void next() {
        if (mCanJump) {
            dismissContainer();
        } else {
            mCanJump = true;
        }
    }

    /**
     * 执行关闭，移除容器
     */
    private void dismissContainer() {
        // runOnUiThread runs at once on the UI thread and otherwise posts. finish() and the
        // listener call do not wait for the container to be hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContainer.setVisibility(View.GONE);
            }
        });
        this.finish();
        if (mJSplashAdListener != null) {
            mJSplashAdListener.onSplashAdClosed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the ad container is visible, the back key is consumed here before it reaches
        // onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy() runs first. If it throws, the ad is not destroyed and the exception is
        // only logged.
        try {
            super.onDestroy();
            if (mSplashAd != null) {
                mSplashAd.destroy();
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroy Exception:" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the foreground after an ad callback has already armed the flag finishes
        // the splash. Otherwise the flag records that the activity is ready for the next callback.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, an ad callback can only arm the flag, so the activity never finishes
        // behind another screen.
        mCanJump = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses always count as handled, and other keys fall through to the
        // default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    private SplashAd.SplashAdListener mSplashAdListener = new SplashAd.SplashAdListener() {
        @Override
        public void onAdDismissed() {
            next();
        }

        @Override
        public void onAdLoadFailed(int code, String msg) {
            // A failed load counts as an ad callback, so the game continues without an ad once the
            // activity is also in the foreground.
            next();
            JAdDataUpload.adLoadFail("s_ad_type_splash", mAdUnitId, msg);
        }

        @Override
        public void onAdLoaded() {
            //加载成功
            JAdDataUpload.adLoadSuccess("s_ad_type_splash", mAdUnitId);
        }

        @Override
        public void onAdShow() {
            JAdDataUpload.adShowSuccess("s_ad_type_splash", mAdUnitId);
        }

        @Override
        public void onAdClick() {
            JAdDataUpload.adClick("s_ad_type_splash", mAdUnitId);
        }

        @Override
        public void onAdRenderFailed() {
            // A render failure closes the splash the same way as a dismiss, but nothing is
            // uploaded.
            next();
        }
    };

}
