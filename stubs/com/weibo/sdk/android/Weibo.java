/*
 * Stand-in for the Sina Weibo SDK, which no registry serves; the sign-in service is not rebuilt.
 * authorize shows the sign-in page in a dialog holding a WebView. When that page goes to the
 * redirect URL, the parameters it carries decide the outcome: an access token gives onComplete,
 * error=access_denied gives onCancel, another error gives onWeiboException. Cancelling the dialog
 * gives onCancel, and a page that fails to load gives onError.
 */
package com.weibo.sdk.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Weibo {

    private static final String AUTHORIZE_URL = "https://api.weibo.example/oauth2/authorize";

    private final String appKey;
    private final String redirectUrl;

    private Weibo(String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
    }

    public static Weibo getInstance(String appKey, String redirectUrl) {
        return new Weibo(appKey, redirectUrl);
    }

    public void authorize(Context context, final WeiboAuthListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });

        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.startsWith(redirectUrl)) {
                    view.stopLoading();
                    dialog.dismiss();
                    handleRedirect(url, listener);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                // Once the redirect has ended the sign-in, a later load error changes nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    listener.onError(new WeiboDialogError(description));
                }
            }
        });
        dialog.setContentView(webView);
        dialog.show();

        webView.loadUrl(AUTHORIZE_URL + "?client_id=" + Uri.encode(appKey) + "&redirect_uri="
                + Uri.encode(redirectUrl) + "&response_type=token&display=mobile");
    }

    private static void handleRedirect(String url, WeiboAuthListener listener) {
        Uri uri = Uri.parse(url);
        Bundle values = new Bundle();
        parse(uri.getEncodedQuery(), values);
        parse(uri.getEncodedFragment(), values);

        String error = values.getString("error");
        if (error == null) {
            listener.onComplete(values);
        } else if (error.equals("access_denied")) {
            listener.onCancel();
        } else {
            String description = values.getString("error_description");
            listener.onWeiboException(new WeiboException(description != null ? description : error));
        }
    }

    private static void parse(String params, Bundle values) {
        if (params == null) {
            return;
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
    }
}
