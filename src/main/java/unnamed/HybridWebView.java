/*
 * Web view for in-app pages that send actions back to the app through links. The constructor
 * enables JavaScript, DOM storage and file access, clears cache and history, sets an auth cookie
 * for the URL, starts loading and overlays a loading view, either an animated GIF with text or a
 * spinner. UrlInterceptClient turns links under fixed pseudo-hosts into app actions such as
 * closing the page or opening a profile, chat, report, payment or VIP screen, and it removes the
 * overlay when a page finishes.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.userProfile.ReportUserActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;
import com.draberio.jianai360.app.MainService;

import java.net.URLDecoder;

public class HybridWebView extends WebView
{
	AbsoluteLayout.LayoutParams layoutParams;
	LinearLayout loadingLayout = null;

	ActivityBase activity;
	
	public HybridWebView(ActivityBase activity, String url) {
		this(activity, url, false);
	}
	public HybridWebView(ActivityBase activity, String url, boolean gifAnimation)
	{
		super(activity);
		this.activity = activity;
		// The client is installed before loadUrl, so the first load already goes through link
		// interception.
		client = new UrlInterceptClient();
		this.setWebViewClient(client);
		this.setWebChromeClient(new CustomViewChromeClient(this));
		clearCache(true);
		clearHistory();
		getSettings().setJavaScriptEnabled(true);
		getSettings().setBuiltInZoomControls(true);
		getSettings().setAllowFileAccess(true);
		getSettings().setAppCacheEnabled(true);
		getSettings().setDomStorageEnabled(true);
		// Cookies are set before loadUrl so the first request carries the auth cookie.
		syncCookies(activity, url);
		loadUrl(url);
		// The overlay fills the web view from 0,0 and stays until onPageFinished removes it.
		loadingLayout = gifAnimation? createLoadingView(): createProgressView();
		layoutParams = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.FILL_PARENT,
				AbsoluteLayout.LayoutParams.FILL_PARENT, 0, 0);
		this.addView(loadingLayout, layoutParams);
	}
	
	LinearLayout createLoadingView()
	{
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		
		GifView gifView = new GifView(activity);
		gifView.setGifResource(R.drawable.white_love_16);
		// The GIF is 92 by 74 dp with a 16 dp gap below it, above the text.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(92), DisplayUtil.dpToPx(74));
		params.bottomMargin = DisplayUtil.dpToPx(16);
		linearLayout.addView(gifView, params);
		
		linearLayout.addView(TextStyles.createTextView(activity, 25, "努力加载中..."),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return linearLayout;
	}
	
	LinearLayout createProgressView()
	{
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Uses the activity's own spinner view, sized to 34 dp square.
		View progressBar = activity.createSpinner();
		linearLayout.addView(progressBar, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(34), 
				DisplayUtil.dpToPx(34)));
		return linearLayout;
	}

	class UrlInterceptClient extends WebViewClient
	{
		public UrlInterceptClient()
		{
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Returns true for each recognised link so the web view does not load it; anything
			// else returns false and loads normally.
			boolean result = false;
			Log.w("webClient", url);

			try
			{
				// The URL is percent-decoded as UTF-8 first so ids and chat text are matched in
				// plain form; if decoding throws, the raw URL is used.
				url = URLDecoder.decode(url, "utf-8");
			}
			catch (Exception e)
			{
			}

			if (url.startsWith("http://close"))
			{
				// Close pops one in-activity page when there is one, otherwise it finishes the
				// activity.
				if (activity.hasPages())
					activity.popPageIfIdle();
				else
					activity.finish();
				result = true;
			}
			else if (url.startsWith("http://userprofile/"))
			{
				// The rest of the path must be a plain integer id, otherwise parseInt throws
				// NumberFormatException out of this method.
				int userId = Integer.parseInt(url.substring("http://userprofile/".length()));
				UserProfileActivity.start(activity, userId);
				result = true;
			}
			else if (url.startsWith("http://chat/"))
			{
				// A chat link is id or id/message, and everything after the first slash, further
				// slashes included, becomes the message, so 42/hi/there gives id 42 and message
				// hi/there.
				String parts = url.substring("http://chat/".length());
				int sep = parts.indexOf('/');
				String userIdStr;
				String message = "";
				if (sep > 0)
				{
					userIdStr = parts.substring(0, sep);
					message = parts.substring(sep + 1);
				}
				else
					userIdStr = parts;

				int friendId = Integer.parseInt(userIdStr);
				PeerTalkActivity.launch(activity, message, 0, friendId, 1);
				result = true;
			}
			else if (url.startsWith("http://report/")) 
			{
				String parts = url.substring("http://report/".length());
				int sep = parts.indexOf('/');
				// A report link is id or id/session; with no slash the session id is empty.
				String userIdStr = sep >= 0 ? parts.substring(0, sep) : parts;
				String sessionId = sep >= 0 ? parts.substring(sep + 1) : "";
				ReportUserActivity.start(activity, Integer.parseInt(userIdStr), sessionId);
				result = true;
			}
			else if (url.startsWith("http://gopay"))
			{
				activity.openActivity(ChargeGoldActivity.class);
				result = true;
			}
			else if (url.startsWith("http://govip/"))
			{
				// The VIP screen is started from DisplayUtil.getActivity() rather than from this
				// view's activity.
				int level = Integer.parseInt(url.substring("http://govip/".length()));
				BecomeVIPActivity.launchAtLevel(DisplayUtil.getActivity(), level);
				result = true;
			}
			else
				Log.w("webClient not handled", url);

			return result;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			// onPageFinished fires for every page, but the overlay is removed on the first one and
			// the field is nulled, so later pages skip this block; child animations are cleared
			// before removal.
			if (loadingLayout != null)
			{
				loadingLayout.clearAnimation();
				for(int i = 0; i < loadingLayout.getChildCount(); ++i)
					loadingLayout.getChildAt(i).clearAnimation();
				((ViewGroup) loadingLayout.getParent()).removeView(loadingLayout);
				loadingLayout.setVisibility(View.GONE);
				loadingLayout = null;
			}
		}
	};

	UrlInterceptClient client;

	/**
	 * Sets the auth cookie for the URL, scoped to a parent domain for one host family so its
	 * subdomains get it too. Below API 21 CookieSyncManager is created before CookieManager is
	 * used. Returns whether any cookie is then stored for the URL.
	 */
	public static boolean syncCookies(ActivityBase activity, String url)
	{
		String auth = MainService.GetSecretValue();
		if (Build.VERSION.SDK_INT < 21)
			CookieSyncManager.createInstance(activity);
		CookieManager cookieManager = CookieManager.getInstance();
		if (url.contains("m.app.example"))
			cookieManager.setCookie(url, "auth=" + auth + "; path=/; domain=.app.example");
		else
			cookieManager.setCookie(url, "auth=" + auth + "; path=/");

		return cookieManager.getCookie(url).length() != 0;
	}
}
