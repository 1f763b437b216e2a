package com.zenviza.game.social.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.zenviza.game.social.R;

/**
 * Shows the bundled privacy page with closing as the only action.
 */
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
              finish();
            }
        });

        WebView tv = findViewById(R.id.web);
        tv.getSettings().setLoadWithOverviewMode(true);
        tv.getSettings().setSupportZoom(true);
        // Colour 0 is fully transparent, so the layout behind the page shows through.
        tv.setBackgroundColor(0); // 设置背景色
        tv.setAlpha(1f);
        tv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        tv.setWebChromeClient(new WebChromeClient());
        // With a client set, tapped links load inside this WebView rather than opening an external
        // browser.
        tv.setWebViewClient(new WebViewClient() {
        }
        );
        tv.loadUrl("file:///android_asset/privacy/ysxy.html");
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() so the close button's exit plays R.anim.hiden.
        overridePendingTransition(R.anim.hiden, R.anim.hiden);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
