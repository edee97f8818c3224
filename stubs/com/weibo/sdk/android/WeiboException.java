/*
 * Stand-in for the Sina Weibo SDK, which no registry serves; the sign-in service is not rebuilt.
 * An error that the sign-in service reported.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

    public WeiboException(String message) {
        super(message);
    }
}
