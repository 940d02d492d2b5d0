/*
 * Shows a page of common questions in a WebView, with a back icon that closes the screen.
 * getLayoutId gives the base class its layout, and onCreate binds the views, sets the page address
 * and JavaScript options, then queues the load.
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

/**
 * 常见问题
 */

public class CommonProblemsActivity extends BaseActivity {

    private String mUrl = "";
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;

    @Override
    protected int getLayoutId() {
        return R.layout.common_problems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills mWebView and mIvGoBack; before this call both are null, so every settings
        // step below must follow it.
        ButterKnife.bind(this);
        mUrl = "https://www.sample-host.example/wx/web/B/html/questions.html";

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        //添加JS接口
        mWebView.addJavascriptInterface(this, "");
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Posting delays loadUrl until onCreate has returned, so the client set just below is
        // already in place when loading starts.
        mWebView.post(() -> mWebView.loadUrl(mUrl));

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The default returns false, so each link the page follows loads inside this
                // WebView rather than in another app.
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
    }

    @OnClick(R.id.iv_go_back)
    public void onClick() {
        finish();
    }
}
