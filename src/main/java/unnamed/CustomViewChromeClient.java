/*
 * Chrome client for HybridWebView whose onShowCustomView override is empty, so no custom view is
 * shown and the callback is not called.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;

class CustomViewChromeClient extends WebChromeClient
{
	final HybridWebView webView;

	CustomViewChromeClient(HybridWebView hybridWebView)
	{
		super();
		this.webView = hybridWebView;
	}

	@Override    
	public void onShowCustomView(View view, CustomViewCallback callback)
	{
	}
}
