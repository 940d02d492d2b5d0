/*
 * Shows a web mall page in a WebView, with the current access token passed as a query parameter.
 * The token is refreshed first, then taken from the stored string as the text before its first
 * ';'. JavaScript and automatic window opening are turned on before the load. When the page
 * navigates to the loan page URL, the activity closes itself.
 */
package com.selmetix.parking_space_map.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

public class AuctionActivity extends BaseActivity {


    @BindView(R.id.wb)
    WebView mWb;

    @Override
    protected int getLayoutId() {
        return R.layout.auction;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auction);
        ButterKnife.bind(this);
        RefreshToken.refresh(this);
        // split(";")[0] keeps only the part before the first semicolon; a value without one is
        // used whole.
        final String mAccess_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        final String mallUrl="https://www.app-host.example/wx/web/B/html/mallHome.html?token="+mAccess_token;
        WebSettings webSettings = mWb.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // The load is posted to the view's message queue, so it runs on the UI thread after
            // the settings above and the client set below are in place.
            mWb.post(new Runnable() {
                @Override
                public void run() {
                    mWb.loadUrl(mallUrl);
                }
            });
        mWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("ttt",url);
                String loanUrl="https://www.app-host.example/wx/web/B/html/loan.html";
                // Only an exact match of the full URL, query included, closes the activity; any
                // other URL loads as usual.
                if(StringUtils.equals(url,loanUrl)){
                    finish();
                }
                // Returning the default result still lets the WebView handle the URL; finish only
                // ends the activity around it.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
}
