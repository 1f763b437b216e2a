// Stand-in for the ad SDK, which no registry here serves: it loads no real ads and shows a plain
// placeholder view instead. Shared by SplashAd, InterstitialAd and RewardVideoAd.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.BiConsumer;

final class AdViews {
    static final int ERROR_CODE = -1;

    private AdViews() {
    }

    /** Loads an ad: an empty or missing ad unit id fails, any other runs the success steps. */
    static void load(String adUnitId, BiConsumer<Integer, String> onFailed, Runnable... onSuccess) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            onFailed.accept(ERROR_CODE, "empty ad unit id");
            return;
        }
        for (Runnable step : onSuccess) {
            step.run();
        }
    }

    /** A solid placeholder ad that reports taps to onClick. */
    static View view(Context context, String word, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(onClick);
        return view;
    }

    /** Shows the placeholder over the activity; closing it reports to onClose. */
    static void dialog(Activity activity, String word, View.OnClickListener onClick,
                       DialogInterface.OnDismissListener onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity, word, onClick));
        dialog.setOnDismissListener(onClose);
        dialog.show();
    }
}
