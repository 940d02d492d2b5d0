/*
 * Shows the service terms page in an embedded WebView with JavaScript enabled, with a back arrow
 * that closes the screen.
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

public class ServiceAgreementActivity extends BaseActivity {

	@BindView(R.id.iv_go_back) ImageView mIvGoBack;
	@BindView(R.id.web_view)  WebView    mWebView;
	/**
	 * Read by the posted runnable below; inside shouldOverrideUrlLoading the parameter of the same
	 * name hides this field.
	 */
	String url = "https://www.terms-site.example/wx/web/B/html/service-terms.html";

	@Override
	protected int getLayoutId() {
		return R.layout.service_agreement;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		WebSettings webSettings = mWebView.getSettings();
		/*设置WebView属性，能够执行Javascript脚本*/
		webSettings.setJavaScriptEnabled(true);
		// Starts zoomed out so the page's full width fits the view.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Posting defers loadUrl until after onCreate returns, so the WebViewClient set just below
		// is already in place when loading starts.
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				mWebView.loadUrl(url);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			// With a client set, returning the default result keeps link navigation inside this
			// WebView instead of handing it to an outside browser.
			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	@OnClick(R.id.iv_go_back) public void onClick() {
		finish();
	}
}
