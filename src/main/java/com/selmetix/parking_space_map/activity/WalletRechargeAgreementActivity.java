/*
 * Shows the recharge agreement as a web page in a WebView with JavaScript enabled, and closes when
 * the back icon is tapped.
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

public class WalletRechargeAgreementActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return  R.layout.wallet_recharge_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        final String url = "https://www.host.example/wx/web/B/html/withdraw-agreement.html";
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Posting defers the load to the view's message queue, so it runs after onCreate returns
        // and after the client below is set.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
        // Returning the default false from this override keeps followed links loading inside this
        // WebView rather than handing them to another app.
        mWebView.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          return super.shouldOverrideUrlLoading(view, url);
                                      }
                                  }
        );
    }
    @OnClick(R.id.iv_go_back)
    public void onClick() {
        finish();
    }
}
