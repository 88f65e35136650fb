/*
 * Shows two portal pages, a list page and a video list page, in two WebViews that are both
 * configured and loaded once in initView, with only one visible at a time. Tapping tv_grcx or
 * tv_shcx swaps which WebView is visible and recolors the two labels and the underline views view1
 * and view2. The back image finishes the activity. Both WebViews run JavaScript, keep followed
 * links inside themselves, and grant location prompts only to origins that match PORTAL_URL by
 * scheme, host and port.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 党建先锋
 *
 */
public class DjxfActivity extends MyBaseActivity {

	private ImageView			back;
	private TextView title, tv_grcx, tv_shcx;
	private View view1, view2;
	private WebView wv_djxf, wv_djsp;

	/**
	 * Reference origin for isPortalOrigin; only its scheme, host and port are compared.
	 */
	private static final String PORTAL_URL = "http://poverty-portal.example/";

	private static boolean isPortalOrigin(String origin) {
		if (origin == null) {
			return false;
		}
		Uri a = Uri.parse(origin);
		Uri b = Uri.parse(PORTAL_URL);
		return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
				&& a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
				&& a.getPort() == b.getPort();
	}

	@Override
	protected void initView() {
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_djxf);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		tv_grcx = (TextView) findViewById(R.id.tv_grcx);
		tv_shcx = (TextView) findViewById(R.id.tv_shcx);
		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		wv_djxf = (WebView) findViewById(R.id.wv_djxf);
		wv_djsp = (WebView) findViewById(R.id.wv_djsp);
		back.setOnClickListener(this);
		tv_grcx.setOnClickListener(this);
		tv_shcx.setOnClickListener(this);
		title.setText("党建先锋");
		// Starting state of the tabs; it must match the tv_grcx branch of onClick so the first tap
		// changes nothing visible.
		tv_grcx.setTextColor(tv_grcx.getResources()
				.getColor(R.color.bg_blue));
		tv_shcx.setTextColor(tv_grcx.getResources()
				.getColor(R.color.text_black));
		view1.setBackgroundColor(getResources()
				.getColor(R.color.bg_blue));
		view2.setBackgroundColor(getResources()
				.getColor(R.color.gray));
		wv_djxf.setVisibility(View.VISIBLE);
		wv_djsp.setVisibility(View.GONE);

		WebSettings settings = wv_djxf.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);// 允许访问位置
		wv_djxf.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				// Grants location only to the portal origin, and passes retain=false so the choice
				// is not stored and the page is asked again next time.
				callback.invoke(origin, isPortalOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin,callback);
			}
		});
		wv_djxf.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL in the same view and returning true keeps navigation inside this
				// WebView instead of handing the link to another app.
				view.loadUrl(url);
				return true;
			}
		});
		wv_djxf.loadUrl("http://poverty-portal.example/web/views/list.html");

		// Second WebView is set up exactly like the first; keep the two in step when changing
		// either.
		WebSettings settings02 = wv_djsp.getSettings();
		settings02.setJavaScriptEnabled(true);
		settings02.setGeolocationEnabled(true);// 允许访问位置
		wv_djsp.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				callback.invoke(origin, isPortalOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin,callback);
			}
		});
		wv_djsp.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		wv_djsp.loadUrl("http://poverty-portal.example/web/views/video_list.html");
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.tv_grcx:
			tv_grcx.setTextColor(tv_grcx.getResources()
					.getColor(R.color.bg_blue));
			tv_shcx.setTextColor(tv_grcx.getResources()
					.getColor(R.color.text_black));
			view1.setBackgroundColor(getResources()
					.getColor(R.color.bg_blue));
			view2.setBackgroundColor(getResources()
					.getColor(R.color.gray));
			// Switching tabs only toggles visibility and never reloads, so each page keeps its own
			// navigation and scroll state.
			wv_djxf.setVisibility(View.VISIBLE);
			wv_djsp.setVisibility(View.GONE);
			break;

		case R.id.tv_shcx:
			tv_shcx.setTextColor(tv_grcx.getResources()
					.getColor(R.color.bg_blue));
			tv_grcx.setTextColor(tv_grcx.getResources()
					.getColor(R.color.text_black));
			view2.setBackgroundColor(getResources()
					.getColor(R.color.bg_blue));
			view1.setBackgroundColor(getResources()
					.getColor(R.color.gray));
			wv_djxf.setVisibility(View.GONE);
			wv_djsp.setVisibility(View.VISIBLE);
			break;
		}
	}
}
