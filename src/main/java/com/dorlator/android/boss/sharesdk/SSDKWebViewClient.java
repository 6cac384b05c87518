package com.dorlator.android.boss.sharesdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SSDKWebViewClient extends WebViewClient {

	/**
	 * These have the same values as the platform's WebViewClient ERROR_ codes that onReceivedError
	 * passes as errorCode, and these public fields hide the inherited ones of the same name.
	 */
	public static final int ERROR_AUTHENTICATION = -4; // 服务器或代理响应授权失败。
	public static final int ERROR_BAD_URL = -12; // 无效URL
	public static final int ERROR_CONNECT = -6; // 无法连接到服务器。
	public static final int ERROR_FAILED_SSL_HANDSHAKE = -11; // SSL握手失败。
	public static final int ERROR_FILE = -13; // 文件错误。
	public static final int ERROR_FILE_NOT_FOUND = -14; // 找不到文件。
	public static final int ERROR_HOST_LOOKUP = -2; // 服务器或代理主机名查找失败。
	public static final int ERROR_IO = -7; // 无法从服务器读取或写入。
	public static final int ERROR_PROXY_AUTHENTICATION = -5; // 用户未通过代理服务器验证。
	public static final int ERROR_REDIRECT_LOOP = -9; // 太多服务器重定向。
	public static final int ERROR_TIMEOUT = -8; // 连接超时。
	public static final int ERROR_TOO_MANY_REQUESTS = -15; // 发出太多请求。
	public static final int ERROR_UNKNOWN = -1; // 一般错误。
	public static final int ERROR_UNSUPPORTED_AUTH_SCHEME = -3; // 无法处理用户验证方案。
	public static final int ERROR_UNSUPPORTED_SCHEME = -10; // 无法解析URI方案

	private ShareSDKUtils shareSDK;

	/**
	 * Optional delegate; while it is null, each callback uses its fallback choice.
	 */
	private WebViewClient wbClient;

	public SSDKWebViewClient(ShareSDKUtils shareSDK) {
		this.shareSDK = shareSDK;
	}

	public void setWebViewClient(WebViewClient wbClient) {
		this.wbClient = wbClient;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isClosed = false;

		if (url.startsWith("sharesdk://init")) {
			shareSDK.onInit();
			isClosed = true;
		} else {
			if (wbClient != null) {
				// Without a delegate isClosed stays false, so the WebView loads the URL itself.
				isClosed = wbClient.shouldOverrideUrlLoading(view, url);
			}
		}

		return isClosed;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Checked here too because a load started by loadUrl does not go through
		// shouldOverrideUrlLoading; the delegate is not told of this page start.
		if (url.startsWith("sharesdk://init")) {
			shareSDK.onInit();
		} else {
			if (wbClient != null) {
				wbClient.onPageStarted(view, url, favicon);
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (wbClient != null) {
			wbClient.onPageFinished(view, url);
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		if (wbClient != null) {
			wbClient.onLoadResource(view, url);
		}
	}

	@Override
	public void onTooManyRedirects(WebView view, Message cancelMsg,
			Message continueMsg) {
		if (wbClient != null) {
			wbClient.onTooManyRedirects(view, cancelMsg, continueMsg);
		} else {
			// Without a delegate, sending cancelMsg stops following the redirects.
			cancelMsg.sendToTarget();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (wbClient != null) {
			wbClient.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		if (wbClient != null) {
			wbClient.onFormResubmission(view, dontResend, resend);
		} else {
			// Without a delegate the form data is not posted again.
			dontResend.sendToTarget();
		}
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		if (wbClient != null) {
			wbClient.doUpdateVisitedHistory(view, url, isReload);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		if (wbClient != null) {
			wbClient.onReceivedSslError(view, handler, error);
		} else {
			// Without a delegate the page with the SSL error is not loaded.
			handler.cancel();
		}
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		if (wbClient != null) {
			wbClient.onReceivedHttpAuthRequest(view, handler, host, realm);
		} else {
			// Without a delegate no credentials are supplied and the request is cancelled.
			handler.cancel();
		}
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		// false tells the WebView to handle the key itself, which is the answer whenever no
		// delegate is set.
		boolean catched = false;

		if (wbClient != null) {
			catched = wbClient.shouldOverrideKeyEvent(view, event);
		}

		return catched;
	}

	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		if (wbClient != null) {
			wbClient.onUnhandledKeyEvent(view, event);
		}
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		if (wbClient != null) {
			wbClient.onScaleChanged(view, oldScale, newScale);
		}
	}
}
