/*
 * Shows a titled web page in a WebView, or hands the url to an outside app instead. ScreenBuilder
 * puts the title and url into intent extras, and onCreate reads them back. onCreate turns a
 * leading http: into https:, loads the page, and sets a client that switches the state layout to
 * content once a page finishes. Both link callbacks go to one helper, which sends mailto: and tel:
 * links to other apps and lets the WebView load all other links.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;

public class WebViewActivity extends BaseActivity {

	private static final String KEY_TITLE = "KEY_TITLE";
	private static final String KEY_URL = "KEY_URL";

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.webView)
	WebView mWebView;
	@BindView(R.id.stateLayout)
	StateLayout mStateLayout;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_webview );
		ButterKnife.bind( this );
		// Loading state until the page has finished
		mStateLayout.setState( 1 );
		setSupportActionBar( mToolbar );
		setTitle( getIntent().getStringExtra( KEY_TITLE ) );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );

		mWebView.getSettings().setJavaScriptEnabled( true );
		mWebView.getSettings().setUserAgentString( "Galore Android" );

		String stringExtra = getIntent().getStringExtra( KEY_URL );
		if ( StringUtils.notEmpty( stringExtra ) && stringExtra.startsWith( "http:" ) ) {
			stringExtra = stringExtra.replaceFirst( "http:", "https:" );
		}
		mWebView.loadUrl( stringExtra );

		mWebView.setWebViewClient( new WebViewClient() {

			@Override
			public void onPageFinished( WebView view, String url ) {
				// Content state
				mStateLayout.setState( 2 );
			}

			// This overload and the String overload below both call the same activity helper, so
			// links get the same handling whichever callback the platform uses.
			@Override
			public boolean shouldOverrideUrlLoading( WebView view, WebResourceRequest request ) {
				Uri uri = request.getUrl();
				return WebViewActivity.this.shouldOverrideUrlLoading( uri.toString() );
			}

			@Override
			public boolean shouldOverrideUrlLoading( WebView view, String url ) {
				return WebViewActivity.this.shouldOverrideUrlLoading( url );
			}
		} );
	}

	/**
	 * This is a case-sensitive suffix test: "a/b.pdf" matches, but "a/b.PDF" and "a/b.pdf?x=1" do
	 * not.
	 */
	private static boolean isPdf( String url ) {
		return StringUtils.notEmpty( url ) && url.endsWith( ".pdf" );
	}

	/**
	 * Returns true when the link went to another app, which stops the WebView from loading it;
	 * false lets the WebView load it. An empty url gives false.
	 */
	private boolean shouldOverrideUrlLoading( String s ) {
		if ( StringUtils.empty( s ) ) { return false; }

		if ( s.startsWith( "mailto:" ) ) {
			// A mailto link tapped
			try {
				startActivity( new Intent( Intent.ACTION_SENDTO, Uri.parse( s ) ) );
			} catch ( ActivityNotFoundException e ) {
				// No app on the device handles this link
			}
			// The link counts as handled even when no app took it, so the WebView never tries to
			// load a mailto: url.
			return true;
		}
		else if ( s.startsWith( "tel:" ) ) {
			// A phone number tapped
			try {
				startActivity( new Intent( Intent.ACTION_DIAL, Uri.parse( s ) ) );
			} catch ( ActivityNotFoundException e ) {
				// No app on the device handles this link
			}
			return true;
		}

		return false;
	}

	public static class ScreenBuilder extends BaseScreenBuilder {
		public ScreenBuilder( Activity caller, String title, String url ) {
			super( caller, WebViewActivity.class );
			intent.putExtra( KEY_TITLE, title );
			intent.putExtra( KEY_URL, url );
			slideUp = true;
		}

		@Override
		public void start( int requestCode ) {
			String url = intent.getStringExtra( KEY_URL );
			// On this path no WebViewActivity starts and requestCode is unused, so the caller gets
			// no result back.
			if ( isPdf( url ) || Utils.osAtMost( 22 ) ) {
				// PDFs and older OS versions open the url in an external app
				Intent pdfIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
				caller.startActivity( pdfIntent );
				return;
			}
			super.start( requestCode );
		}
	}
}
