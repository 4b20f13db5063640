/*
 * Reads the title and url from the intent extras, sets the top bar title, wires the back button
 * and loads the url into a WebView with JavaScript turned on.
 */
package com.miremex.riyahaitao.android.ui.external_web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.ui.buying.TopbarBackListener;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;

/**
 * A mall's page: the web page at "url" under the top bar titled "title"; links open in the page.
 */
public class MallViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_view);
		Bundle b = getIntent().getExtras();

		((TextView) findViewById(R.id.tv_topbar_title)).setText(b.getString("title"));
		((BybTopbarCompat) findViewById(R.id.miremex_topbar)).setOnTopbarClickListener(new TopbarBackListener(this));

		WebView webView = (WebView) findViewById(R.id.webview_mall);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing each
		// link to another app.
		webView.setWebViewClient(new WebViewClient());
		// Loaded last, after the client is set, so links and redirects of the first page also stay
		// inside this WebView.
		webView.loadUrl(b.getString("url"));
	}
}
