/*
 * Wraps one Android WebView from the activity layout, found by an id in GameContext, as the game's
 * WebView. A single instance is shared; each later getInstance re-runs init against the current
 * context and then loads the new URL. All view changes are posted to the UI thread. Page-to-game
 * messages arrive through the "Android" JavaScript interface, JavaScript alerts and intercepted
 * navigations, and each is passed to every registered OnMessageHandler. A finished page load marks
 * the frame opened and notifies the OnLoadHandlers. Game-to-page messages call a handleMessage
 * JavaScript function.
 */
package com.bralevo.game.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.bralevo.game.AndroidGame;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.OnLoadHandler;
import com.bralevo.game.events.activity.OnMessageHandler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import playn.core.PlayN;

public class AndroidIFrame implements WebView {

	private static AndroidIFrame INSTANCE = null;

	private AndroidGame mContext;
	private android.webkit.WebView frame;
	private String url;
	private int deviceWidth;
	private int deviceHeight;
	private boolean opened=false;
	/**
	 * Copy-on-write sets can be iterated from the JavaScript or UI thread while handlers are added
	 * or cleared elsewhere; adding the same handler twice keeps one entry.
	 */
	private final Set<OnLoadHandler> onLoadHandlers = new CopyOnWriteArraySet<OnLoadHandler>();
	private final Set<OnMessageHandler> onMessageHandlers = new CopyOnWriteArraySet<OnMessageHandler>();
	private static final int BOTTOM_BAR_HEIGHT = 0;

	private static final String HTCMD_SCHEME = "htcmd:";
	
	private enum COMMAND{
		CLOSE("close"),
		GENERAL("general");
		
		private String title;
		
		COMMAND(String title){
			this.title = title;
		}
		
		public String getTitle(){
			return title;
		}
		
	}
	

	private AndroidIFrame() {
		init();
	}

	/**
	 * Reads "iframe_id" and "context" from GameContext; if the id is missing, unboxing the null
	 * Integer throws NullPointerException.
	 */
	private void init(){
		int id = (Integer) GameContext.get("iframe_id");
		mContext = (AndroidGame) GameContext.get("context");
		frame = (android.webkit.WebView) mContext.findViewById(id);
	
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		deviceHeight = dm.heightPixels;
		deviceWidth = dm.widthPixels;

		mContext.runOnUiThread(new Runnable() {
			
			public void run() {
				frame.getSettings().setJavaScriptEnabled(true);								
				frame.setWebViewClient(new AndroidViewWebClient());
				frame.setWebChromeClient(new AndroidViewWebChromeClient());
				// Exposes this object's @JavascriptInterface methods to the page as
				// window.Android.
				frame.addJavascriptInterface(AndroidIFrame.this, "Android");						
			}
		});		
	}
	
	/**
	 * A repeated call re-registers the clients and the interface on the view found in the current
	 * context, then setUrl starts loading.
	 */
	public static AndroidIFrame getInstance(String url) {
		System.out.println("getInstance:");
		if (INSTANCE == null) {
			INSTANCE = new AndroidIFrame();
		
		} else {
			INSTANCE.mContext = (AndroidGame) GameContext.get("context");
			INSTANCE.init();
		}
		
		INSTANCE.setUrl(url);
		return INSTANCE;
	}	
	
	
	@Override
	public void addHandler(OnLoadHandler handler){
		System.out.println("addOnLoadHandler:");
		onLoadHandlers.add(handler);		
	}
	
	@Override
	public void addHandler(OnMessageHandler onMessageHandler){
		System.out.println("addOnMessageHandler:");
		onMessageHandlers.add(onMessageHandler);		
	}
	
	@Override
	public void back() {
		System.out.println("back:");
		mContext.runOnUiThread(new Runnable() {

			public void run() {
				// Steps back in page history and closes the frame only when there is no history
				// left.
				if (frame.canGoBack()) {					
					frame.goBack();
				} else {
					close();
				}

			}
		});
	}

	@Override
	public void close() {
		System.out.println("close:");
		mContext.runOnUiThread(new Runnable() {

			public void run() {
				frame.setVisibility(View.GONE);
				frame.clearView();
				frame.stopLoading();
				// Handlers are dropped on close, so callers must add them again after the frame is
				// reused.
				onMessageHandlers.clear();
				onLoadHandlers.clear();
			}
		});
		// Set at once, before the posted UI work runs.
		opened = false;

	}

	@Override
	public String getUrl() {
		System.out.println("getUrl:"+url);
		return url;
	}

	@Override
	public boolean isOpened() {
		System.out.println("isOpened:"+opened);
		return opened;
	}

	@Override
	public void open() {
		System.out.println("open:");
		mContext.runOnUiThread(new Runnable() {

			public void run() {
				// Only makes the view visible; opened becomes true when a page finishes loading.
				frame.setVisibility(View.VISIBLE);

			}
		});		
	}

	@Override
	public void sendMessage(final String message){		
		// escape the message so it stays inside the single-quoted JavaScript string
		final String escaped = message == null ? null : message.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
		mContext.runOnUiThread(new Runnable() {

			public void run() {
				frame.loadUrl("javascript:handleMessage('"+escaped+"')");
			}
		});
		System.out.println("send message to url:"+message);			
	}
	
	@Override
	public void setPosition(final int x, final int y) {
		System.out.println("setPosition: x="+x+" y="+y);
		mContext.runOnUiThread(new Runnable() {

			public void run() {
				frame.setTranslationX(0);
				frame.setTranslationY(0);

			}
		});		
	}

	@Override
	public void setSize(final int width, final int height) {
		System.out.println("setSize:" + width + "x" + height + " scaleFactor:"
				+ (PlayN.graphics().scaleFactor()) + " deviceHeight:"
				+ (deviceHeight));
		
		
		mContext.runOnUiThread(new Runnable() {

			public void run() {											

				// The layout uses the device pixel size captured in init.
				frame.setLayoutParams(new RelativeLayout.LayoutParams(deviceWidth, deviceHeight));
			}
		});

	}
	
	@Override
	public void setUrl(final String url) {

		boolean useExternalAssets = mContext.useExternalAssets();

		if (useExternalAssets) {			
			String modifiedurl = mContext.getExternalAssetsBaseDir();
			if(!modifiedurl.endsWith("/")){
				modifiedurl += "/";				
			}
			modifiedurl +=  url.substring(url.indexOf('/')+1);
			this.url = "file://" + modifiedurl;
			
		} else {
			System.out.println("setUrl:" + url);
			String prefixPath = (String) GameContext.get("prefix_path");
			String assetsPath = "file:///android_asset";
			if(prefixPath == null || prefixPath.equals("")){
				prefixPath = "";
			} else {
				assetsPath += "/";
			}			
			// cut assets url (cut only "assets" word)
			String modifiedurl = assetsPath + prefixPath + url.substring(url.indexOf('/'));
			this.url = modifiedurl;
			System.out.println("AndroidIFrame load url: " + modifiedurl);
		} 
		// Appends the platform flag with "&" when a query already exists, e.g. "i.html?a=1"
		// becomes "i.html?a=1&platform=nativeAndroid".
		String s = (this.url.contains("?") ) ? "&" : "?";
		this.url = this.url + s + "platform=nativeAndroid";
		
		mContext.runOnUiThread(new Runnable() {

			public void run() {					
				// The current page is stopped and cleared before the new URL loads.
				frame.clearView();
				frame.stopLoading();
				frame.loadUrl(AndroidIFrame.this.url);

			}
		});
	}
	
	private class AndroidViewWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
			// The alert text is treated as a message, and returning true stops the WebView from
			// showing its own dialog.
			onMessage(message);
			return true;
		}
	}
	
	private class AndroidViewWebClient extends WebViewClient {
		

		@Override
		public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
			System.out.println("shouldOverrideUrlLoading url:"+url);
			boolean result =false;	
			// A URL that is "close" or "general", or has it as its host or last path segment, sends
			// that title and cancels the load. Other URLs load normally.
			if (!url.startsWith(HTCMD_SCHEME)) {	
				Uri uri = Uri.parse(url);
				for (COMMAND command : COMMAND.values()){
					if(command.getTitle().equals(url) || command.getTitle().equals(uri.getHost())
							|| command.getTitle().equals(uri.getLastPathSegment())){
						onMessage(command.getTitle());
						result = true;
						break;						
					}				
				}
				
				// False lets the WebView load the URL itself.
				return result;
			} else {
				// Everything after the scheme is sent as the message: "htcmd:score=5" sends
				// "score=5".
				onMessage(url.replace(HTCMD_SCHEME, ""));
				return true;
			}			
		}	
		

		@Override
		public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
			System.out.println("onPageStarted");
		}
		
		@Override
		public void onPageFinished(android.webkit.WebView view, String url) {			
			onLoad();
		}

		@Override
		public void onReceivedError(android.webkit.WebView view, int errorCode,
				String description, String failingUrl) {
			System.out.println("Error with code:"+errorCode+" desc:"+description);
			
		}
	}
	
	private void onLoad(){
		
		System.out.println("onLoad");
		// Opened is set before the load handlers run, so they see the frame as open.
		opened = true;
		for (OnLoadHandler onLoadHandler : onLoadHandlers) {
			onLoadHandler.onLoad();
		}
	}
	
	/**
	 * Android calls JavaScript interface methods on a background thread, not the UI thread, so
	 * handlers run there.
	 */
	@JavascriptInterface
	public void onMessage(String message){
		
		System.out.println("Hello from javascript:"+message);
		for(OnMessageHandler onMessageHandler : onMessageHandlers){
			onMessageHandler.onMessage(message);
		}
	}

	/**
	 * The no-argument variant sends the "close" title to every handler.
	 */
	@JavascriptInterface
	public void onMessage(){
		System.out.println("Hello from javascript:");
		for(OnMessageHandler onMessageHandler : onMessageHandlers){
			onMessageHandler.onMessage(COMMAND.CLOSE.getTitle());
		}
	}

	
	@JavascriptInterface
	public void hello(final String message) {
		System.out.println("Hello from javascript:"+message);
	}

}
