/*
 * Hosts a single WebView that shows a news site, chooses in onCreate which URL to open, and adds
 * an options menu, back-key history navigation, an optional banner ad and saved-state handling
 * around it. onCreate builds and configures the WebView and installs two clients. A chrome client
 * drives the progress bar and the banner's visibility on first load. A page client sends market,
 * tel and portal-home links away from the WebView. Every later callback uses the webView field, so
 * onCreate must run first; the menu callbacks convert the current URL with
 * Dradadex.getOriginalUrlFromProxified and check it against the unshareable domain list before
 * enabling share and comment.
 */
package com.dradadex.krnews;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.dradadex.Dradadex;
import com.socialize.CommentUtils;
import com.socialize.entity.Entity;

import java.net.HttpURLConnection;
import java.net.URL;

public class WviewActivity extends BaseActivity {
	final static String TAG = "WviewActivity";
	
	final Activity activity = this;
	WebView webView;
	FrameLayout webViewContainer;
	@SuppressWarnings("unused")
	int screenWidth;
	@SuppressWarnings("unused")
	int bannerHeight;
	
	/**
	 * True until a page load first reaches 100 percent; while it is true, progress updates keep
	 * the banner hidden, and that 100 percent update is the one that reveals it.
	 */
	boolean firstLaunch = true;
	/**
	 * Substrings read from the unshareable_domain array in onCreate; isPageShareable rejects any
	 * URL that contains one of them.
	 */
	String[] unshareableDomain;
	@SuppressWarnings("unused")
	String[] uncommentableDomain;
	@SuppressWarnings("unused")
	boolean adBannerUseDefault = false;
	ProgressBar loadingProgressBar;
	LinearLayout bannerViewContainer;
	@SuppressWarnings("unused")
	ImageView loadingView;
	/**
	 * Either the launchUrl intent extra, when it is an http or https URL, or the launch_url
	 * string; it is loaded only when there is no saved state.
	 */
	String launchUrl;
	String currentUrl;
	private AdView adView;
	
	String bannerAdId;
	ProgressBar loadingTitle;	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "start onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
        unshareableDomain = r.getStringArray(R.array.unshareable_domain);
        uncommentableDomain = r.getStringArray(R.array.uncommentable_domain);
        
        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("launchUrl") && isWebUrl(extras.getString("launchUrl"))) {
        	launchUrl = extras.getString("launchUrl");
        } else { 
        	launchUrl = getString(R.string.launch_url); 
        }
      
        Log.v(TAG, "launchUrl: " + launchUrl);
        
		// Window features must be requested before setContentView on the next lines, or the
		// platform throws an AndroidRuntimeException.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
        setContentView(R.layout.main);
        webViewContainer = (FrameLayout) this.findViewById(R.id.wview_container);
        loadingProgressBar = (ProgressBar) this.findViewById(R.id.progressbar_Horizontal);
        
        Log.v(TAG, "create new webview under application context");
        // Built on the application context rather than the activity; the dialogs and toasts in the
        // clients below pass the activity field, because an AlertDialog needs an activity window.
        webView = new WebView(getApplicationContext());
		 
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportMultipleWindows(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // 1024*1024*8 caps the application cache at 8,388,608 bytes, stored under the app's cache
        // directory set just below.
        webView.getSettings().setAppCacheMaxSize(1024*1024*8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        Log.v(TAG, "App Cache Path: " + appCachePath);
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		         
        webView.setWebChromeClient(new WebChromeClient() {
			// Progress runs from 0 to 100: every update below 100 shows the bar, and 100 hides it.
			// Example: on the first load, 40 hides the banner and shows the page, then 100 reveals
			// the banner and clears firstLaunch, so later loads never change the banner. These
			// callbacks run on the main thread after onCreate returns, by which time
			// bannerViewContainer has been assigned.
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				loadingProgressBar.setProgress(progress);
				if(progress == 100) {
				      loadingProgressBar.setVisibility(View.GONE);
				      if(firstLaunch == true) {
				    	  webView.setVisibility(View.VISIBLE);
				    	  bannerViewContainer.setVisibility(View.VISIBLE);
				      } 
				      firstLaunch = false;
				} else {
					loadingProgressBar.setVisibility(View.VISIBLE);
					if(firstLaunch == true) {
				    	  bannerViewContainer.setVisibility(View.GONE);
				    	  webView.setVisibility(View.VISIBLE);
					}					
				}
			}
			
			@Override
		    public void onGeolocationPermissionsShowPrompt(final String origin,
		            final GeolocationPermissions.Callback callback) {
		        // the page gets the location only when the user allows it
		        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int which) {
		        		// which equals BUTTON_POSITIVE only for the ok button, so cancel passes
		        		// false; the final false tells the WebView not to retain the choice, so
		        		// the prompt appears again next time.
		        		callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
		        	}
		        };
		        new AlertDialog.Builder(activity)
		        	.setMessage(getString(R.string.location_prompt, origin))
		        	.setPositiveButton(R.string.ok, answer)
		        	.setNegativeButton(R.string.cancel, answer).show();
		    }			
		});
        
        webView.setWebViewClient(new WebViewClient() {
	    	@Override
	    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    		// Replaces the failed page with the error page bundled in assets; the toast shows
	    		// the error_prefix string followed by the WebView's description.
	    		webView.loadUrl("file:///android_asset/webViewError.html");
	    		Log.v(TAG, "Connectivity Error: " + errorCode);
	    		Toast.makeText(
	    			activity, 
	    			getString(R.string.error_prefix) + description, 
	    			Toast.LENGTH_SHORT
	    		).show();
	    	}
	    	
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	Log.v(TAG, "shouldOverrideUrlLoading: " + url);
		    	Log.v(TAG, "original Url: " + Dradadex.getOriginalUrlFromProxified(url));
		    	// Returning true tells the WebView the app has taken the URL; returning false lets
		    	// the WebView load it itself. Market and tel links go to whatever app handles
		    	// ACTION_VIEW, and with no such app the ActivityNotFoundException becomes a toast
		    	// instead of a crash.
		    	if(url != null && (url.startsWith("market://") || url.startsWith("tel:"))) {
		    		try {
		    			activity.startActivity(
		    				new Intent(Intent.ACTION_VIEW, Uri.parse(url))
		    			);
		    		} catch (ActivityNotFoundException e) {
		    			Toast.makeText(activity, getString(R.string.error_prefix) + e.getMessage(), Toast.LENGTH_SHORT).show();
		    		}
		    	} else if(
		    		r.getBoolean(R.bool.native_navigation_enable) && 
		    		(Dradadex.getOriginalUrlFromProxified(url).contains(
		    			r.getString(R.string.mobeenfo_subdomain) + "/mobvibePortal/index") ||
		    		Dradadex.getOriginalUrlFromProxified(url).contains(
			    		r.getString(R.string.mobeenfo_subdomain) + ":80/mobvibePortal/index") )		    		
		    	) {
		    		// portal home page: switch to the native feed source screen
					Intent intent = new Intent(
						getApplicationContext(), 
				    	FeedSourceActivity.class
					);
					// The portal test accepts the subdomain followed by either
					// "/mobvibePortal/index" or ":80/mobvibePortal/index", checked on the original
					// URL so proxied links match too. The finish call that follows removes this
					// screen from the back stack.
					startActivity(intent);
					finish();
				} else {
		    		return false;
		    	}
		    	return true;
		    }
		    
		    @Override
		    public void onPageFinished(WebView view, String url) {		    	
		    }
		});

        // With saved state, the page history is restored and no network check or fresh load
        // happens; without it, the launch URL is loaded only after the checks below.
        if(savedInstanceState != null) {
        	Log.v(TAG, "webview state found");
        	// Restore the state
        	webView.restoreState(savedInstanceState.getBundle("stateWebView"));
        } else {
        	Log.v(TAG, "webview state not found");
        	Toast.makeText(activity, R.string.msg_loading, Toast.LENGTH_SHORT).show();
        	Log.v(TAG, "checking url is reachable or not: " + getString(R.string.launch_url));
        	// Because of the short-circuit, isReachable, which opens an HTTP connection to
        	// ping_url, is tried only when isNetworkAvailable reports no connected active network.
        	// If both fail, the dialog's only button finishes the activity.
        	if(isNetworkAvailable() || isReachable()) {
        		Log.v(TAG, "webview loading url: " + launchUrl);
				webView.loadUrl(launchUrl);        		
        	} else {
        		Log.v(TAG, "destination not reachable");
        		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        		alertbox.setTitle(getString(R.string.error_prefix));
        		alertbox.setMessage(getString(R.string.error_server_unreachable));
        		alertbox.setPositiveButton(getString(R.string.ok), 
        				new DialogInterface.OnClickListener() {
			        			public void onClick(DialogInterface dialog, int which) {
			        				dialog.dismiss();
			        				finish();
			        			}
        				}
        		).show();
        	}
        } 
        // The WebView joins the container in either branch, even when the unreachable dialog is
        // about to close the activity.
        webViewContainer.addView(webView);
		
		bannerViewContainer = (LinearLayout) findViewById(R.id.bannerview);
		// Stays hidden until the first load completes; initAdmob below adds the ad view into this
		// container.
		bannerViewContainer.setVisibility(View.GONE);
		
		// Admob
		initAdmob();
		
		// Airpush
	    initAirPush();
		
		// Leadbolt
		initLeadBolt();
    }

    // Options Menu
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
		// Refresh and settings are always on, while share and rate follow the share_enable and
		// comment_enable flags; onMenuOpened then re-checks share against the current page.
		menu.findItem(R.id.refresh).setEnabled(true);
    	menu.findItem(R.id.setting).setEnabled(true);
    	menu.findItem(R.id.share).setEnabled(
    		r.getBoolean(R.bool.share_enable)
    	);
    	menu.findItem(R.id.rate).setEnabled(
    		r.getBoolean(R.bool.comment_enable)
    	);
    	return true;
    }
    
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
		super.onMenuOpened(featureId, menu);
    	// Runs each time the menu opens, so share and comment reflect the page shown at that
    	// moment; both need a non-null original URL that passes isPageShareable, plus their own
    	// enable flag.
    	String originalUrl = Dradadex.getOriginalUrlFromProxified(webView.getUrl());
    	if(
    		originalUrl != null && 
    		originalUrl != "" && 
    		isPageShareable(originalUrl) && 
    		r.getBoolean(R.bool.share_enable)
    	) {
    		menu.findItem(R.id.share).setEnabled(true);    		
    	} else {
    		menu.findItem(R.id.share).setEnabled(false);
    	}
    	
    	if(
    		originalUrl != null && 
    		originalUrl != "" && 
    		isPageShareable(originalUrl) && 
    		r.getBoolean(R.bool.comment_enable)
    	) {
    		menu.findItem(R.id.comment).setEnabled(true);
    	} else {
    		menu.findItem(R.id.comment).setEnabled(false);
    	}
    	
    	return true;
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.home:
        	// With native navigation on, home is left to the superclass; otherwise the WebView
        	// goes to launch_url, not to a launchUrl passed in the intent.
        	if(r.getBoolean(R.bool.native_navigation_enable)) {
				return super.onOptionsItemSelected(item);
        	} else {
                webView.loadUrl(getString(R.string.launch_url));
        	}
        	break;
    	case R.id.refresh:
            webView.reload();
            break;
        case R.id.share:
        	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        	shareIntent.setType("text/plain");
        	shareIntent.putExtra(Intent.EXTRA_SUBJECT, webView.getTitle());
        	// The shared text is the URL as the WebView holds it, which may be the proxied form,
        	// while the comment case below converts it first.
        	String shareMessage = webView.getUrl();
        	shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        	startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
        	break;
        case R.id.comment:
        	String originalUrl = Dradadex.getOriginalUrlFromProxified(webView.getUrl());
        	String commentOnUrl = r.getString(R.string.proxy_url) + "/" + originalUrl;
        	Log.v(TAG, "comment on url: " + commentOnUrl);
        	Entity entity = Entity.newInstance(commentOnUrl, webView.getTitle());        
			CommentUtils.showCommentView(this, entity);
        	break;
        case R.id.setting:
            webView.loadUrl(r.getString(R.string.setting_url));
            break;
        case R.id.rate:
            // Rate shows its toast and then returns the superclass result instead of true, unlike
            // the cases that break.
            Toast.makeText(this, r.getString(R.string.rate_description), Toast.LENGTH_LONG).show();
    		return super.onOptionsItemSelected(item);
        default:
			return super.onOptionsItemSelected(item);
        }
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; only when there is no earlier page does the key
        // reach the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
	private void initAirPush() {
	}
	
	private void initLeadBolt() {
	}
	
	private void initAdmob() {
		if(r.getBoolean(R.bool.admob_bannerAd_enable) == true) {
			Log.v(TAG, "Admob banner ads initiated");
			String admobId = "YOUR_ADMOB_PUBLISHER_ID";
			// nextInt may be negative, and Java's remainder keeps the sign, so the test holds only
			// for multiples of ten. For example, -30 and 40 give 0 and pick admob_id, while 47
			// gives 7 and -13 gives -3.
			int iRndm = myRandom.nextInt();
			Log.v(TAG, "Admob random number: " + iRndm);
			// roughly one in ten launches uses the configured id
			if(iRndm %10 == 0) {
				Log.v(TAG, "Admob use config admob_id");
				admobId = r.getString(R.string.admob_id);
			}
			// adView stays null when the banner flag is off, and onDestroy checks for that before
			// destroying it.
			adView = new AdView(this, AdSize.SMART_BANNER, admobId);
			bannerViewContainer.addView(adView); 
			adView.loadAd(new AdRequest());
		}
	}	
    
    public boolean isReachable() {
    	// the server is reachable when ping_url answers within a short timeout
    	try {
    		HttpURLConnection connection = (HttpURLConnection) new URL(r.getString(R.string.ping_url)).openConnection();
    		connection.setConnectTimeout(3000);
    		connection.setReadTimeout(3000);
    		// getResponseCode returns -1 when the reply is not valid HTTP, so any real status
    		// counts, even 404 or 500. A 3000 ms timeout or any other exception yields false.
    		return connection.getResponseCode() > 0;
    	} catch (Exception e) {
    		return false;
    	}
    }    
    
    private static boolean isWebUrl(String url) {
    	if(url == null) {
    		return false;
    	}
    	String scheme = Uri.parse(url).getScheme();
    	return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    
    public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
	    // A null from getActiveNetworkInfo counts as unavailable, just like a network that exists
	    // but is not connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }    
    
    protected boolean isPageShareable(String url) {
    	// The test is a plain substring match anywhere in the URL, so an entry also matches
    	// subdomains and query strings that contain it. An empty array makes every page shareable.
    	// The url must not be null, which onMenuOpened checks first.
    	for(int i = 0; i < unshareableDomain.length; i++) {
    		if(url.contains(unshareableDomain[i])) {
    			return false;
    		}
    	}
    	return true;
    }    
	    
    @Override
    protected void onDestroy() {
    	Log.v(TAG, "onDestroy called");
    	// The WebView is destroyed before it is removed from its container, and the ad view exists
    	// only when the banner flag was on at creation.
    	webView.destroy();
    	webViewContainer.removeAllViews();
    	if (r.getBoolean(R.bool.admob_bannerAd_enable) == true && adView != null)
			adView.destroy();
    	super.onDestroy();
    }
    
    @Override 
    protected void onSaveInstanceState(Bundle outState) {
    	Log.v(TAG, "onSaveInstanceState called");
        // Save the state of the WebView
    	Bundle stateWebView = new Bundle();
    	webView.saveState(stateWebView);
        // The key stateWebView must match the one read in onCreate and onRestoreInstanceState.
        outState.putBundle("stateWebView", stateWebView);
        super.onSaveInstanceState(outState);
	}
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	Log.v(TAG, "onRestoreInstanceState called");
    	
    	super.onRestoreInstanceState(savedInstanceState);
    	// When the bundle has no stateWebView entry, nothing is restored; webView is set in
    	// onCreate, which runs before this callback.
    	if(webView != null && savedInstanceState.getBundle("stateWebView") != null) {
			webView.restoreState(savedInstanceState.getBundle("stateWebView"));
    	}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }    
};
