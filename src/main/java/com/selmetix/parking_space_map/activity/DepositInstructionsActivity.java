/*
 * Shows a deposit explanation web page from a fixed address in a WebView, with a back button that
 * closes the screen.
 */
package com.selmetix.parking_space_map.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseActivity;

public class DepositInstructionsActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;

    @Override
    protected int getLayoutId() {
        return R.layout.deposit_instructions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String mUrl = "https://www.parkmap.example/wx/web/B/html/explain.html";
        WebSettings webSettings = mWebView.getSettings();
        // Scripts on the page can run and can open windows on their own.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Posting the load makes it run after onCreate returns, so the WebViewClient set below is
        // already attached when the page starts loading.
        mWebView.post(() -> mWebView.loadUrl(mUrl));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning the default result lets this WebView load followed links itself
                // instead of handing them to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    @OnClick(R.id.iv_go_back)
    public void onClick() {
        finish();
    }
}
