/*
 * Stand-in for the Sina Weibo SDK, which no registry serves; the sign-in service is not rebuilt.
 * A sign-in page that could not be loaded.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {

    public WeiboDialogError(String message) {
        super(message);
    }
}
