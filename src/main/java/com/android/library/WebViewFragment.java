/*
 * Shows one web page full-screen with a title, a back button and a loading progress bar. The
 * caller sets the address and title through setURL and setTitle before the view is created.
 * onCreateView inflates the layout, loads the page and fills in the title. Taps on the back button
 * go to the listener field.
 */
package com.android.library;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebViewFragment extends Fragment {

	private WebView mWebView;
	/**
	 * Static, so every instance shares the last address set.
	 */
	private static String urlStr;
	private ProgressBar mProgressBar;
	public WebViewFragmentListener mWebViewFragmentListener;
	/**
	 * Static string resource id shared by all instances; setText below treats it as a resource.
	 */
	private static int title=0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainLayout = inflater.inflate(R.layout.fragment_web_layout, container, false);
		
		mWebView = (WebView)mainLayout.findViewById(R.id.webView);
		mProgressBar = (ProgressBar)mainLayout.findViewById(R.id.webViewProgressBar);
		
		// Runs during view creation, so setURL must be called before the fragment is shown.
		renderWebPage(urlStr);
		
		
		mainLayout.findViewById(R.id.backButtonImgView).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The fragment does not handle back itself; with no listener set, the tap does
				// nothing.
				if(mWebViewFragmentListener!=null){
					mWebViewFragmentListener.onBackClick();
				}
			}
		});
		
		TextView titleViewTxt = (TextView)mainLayout.findViewById(R.id.titleViewTxt);
		titleViewTxt.setText(title);
		
		return mainLayout;
	}
	
	private void renderWebPage(String urlToRender){
		
		mWebView.setWebViewClient(new WebViewClient(){
			   @Override
			   public void onPageStarted(WebView view, String url, Bitmap favicon) {
			    // The bar appears at each page start, and the chrome client hides it again when
			    // progress reaches 100.
			    mProgressBar.setVisibility(View.VISIBLE);
			    }
			   @Override
			   public void onPageFinished(WebView view, String url) {
			   }
			  });
		mWebView.setWebChromeClient(new WebChromeClient() {
			   public void onProgressChanged(WebView view, int progress) {
			      mProgressBar.setProgress(progress);
			      if(progress==100) {
			       mProgressBar.setVisibility(View.GONE);
			      }
			   }
			  });
		// JavaScript is enabled for every loaded page.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(urlToRender);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public void setTitle(int title){
		WebViewFragment.title=title;
	}
	
	public void setURL(String urlStr){
		WebViewFragment.urlStr = urlStr;
	}
	
	public interface WebViewFragmentListener {
		public void onBackClick();
	}

}
