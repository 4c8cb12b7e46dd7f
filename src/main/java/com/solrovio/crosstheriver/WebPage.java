package com.solrovio.crosstheriver;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page a level's share dialog chose; the levels hand its address on as "openUrl".
 */
public class WebPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webpage);

		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl(getIntent().getStringExtra("openUrl"));
	}
}
