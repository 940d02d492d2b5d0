/*
 * Shows the web page whose address arrives in the intent extra "url" in a WebView, with a back
 * image that closes the activity.
 */
package com.selmetix.parking_space_map.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseActivity;

/**
 * 活动详情：优惠活动的页面（PromotionsAdapter 传入的 url）
 */

public class EventDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.event_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is read once and made final because the Runnable below captures it.
        final String url = getIntent().getStringExtra("url");

        // mWebView is dereferenced right after super.onCreate, so the layout from getLayoutId must
        // be set and the fields bound by then.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Overview mode zooms out so a wide page first fits the view's width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // post delays loadUrl until after onCreate returns, so the WebViewClient set on the next
        // line is already in place when the page starts loading.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
        // A plain WebViewClient keeps link navigations inside this WebView instead of handing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @OnClick(R.id.iv_go_back)
    public void onClick() {
        finish();
    }
}
