/*
 * Shows either a remote page or an inline HTML string, under an app-bar title taken from the
 * intent. When "webUrl" is present, "simpleText" is ignored, and the bar's back action only
 * finishes the screen.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityUniversalViewBinding;
import com.renreto.tourbarstravel.utils.Utils;

/**
 * Shows a page under the title in the "pageTitle" extra: the web page at "webUrl" (membership),
 * or else the HTML text in "simpleText" (terms, privacy, travel tips, about us).
 */
public class UniversalViewActivity extends BaseActivity {
    ActivityUniversalViewBinding binding;

    /**
     * Never null: BaseActivity compares it with "Membership".
     */
    public String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_universal_view);

        String pageTitle = getIntent().getStringExtra("pageTitle");
        // With no extra, the title stays the empty string.
        if (pageTitle != null)
            title = pageTitle;

        // Utils.setBarTitle gets the bar's root view and a Runnable for its back action; here that
        // Runnable only closes the screen.
        Utils.setBarTitle(mContext, binding.appBar.getRoot(), title, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        String webUrl = getIntent().getStringExtra("webUrl");
        if (webUrl != null) {
            // The membership page runs scripts, and its links stay inside this view.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.setWebViewClient(new WebViewClient());
            binding.webView.loadUrl(webUrl);
        } else {
            // Reached only when "webUrl" is absent; the text goes into the same WebView through
            // Utils.loadWebViewWithHTMLString.
            Utils.loadWebViewWithHTMLString(getIntent().getStringExtra("simpleText"), binding.webView);
        }
    }
}
