/*
 * Displays a privacy page bundled in the app's assets inside a WebView, with one button that
 * closes the screen. Both the button and back navigation end the activity through the overridden
 * finish(), which applies the custom exit animation.
 */
package com.zenviza.game.social.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.zenviza.game.social.R;

public class JPrivacyActivityOnlyClose extends FragmentActivity {
    private final String TAG = "JPrivacyActivityOnlyClose";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j_privacy_dialog_onlyclose);
        final Button button=findViewById(R.id.jieshou);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Goes through the overridden finish() below, so the custom transition plays.
              finish();
            }
        });

        WebView webView = findViewById(R.id.web);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        // A transparent background lets the layout behind the page show through.
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        webView.setAlpha(1f);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setWebChromeClient(new WebChromeClient());
        // Setting any WebViewClient keeps clicked links loading inside this WebView instead of
        // handing them to an external browser.
        webView.setWebViewClient(new WebViewClient() {
        }
        );
        webView.loadUrl("file:///android_asset/privacy/ysxy.html");
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow finish() directly to take effect; the same animation is used for both the
        // entering and exiting screens.
        overridePendingTransition(R.anim.hiden, R.anim.hiden);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
