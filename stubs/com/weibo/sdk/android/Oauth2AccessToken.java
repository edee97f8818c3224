/*
 * Stand-in for the Sina Weibo SDK, which no registry serves; the sign-in service is not rebuilt.
 * A token and the time, in milliseconds, at which it expires.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {

    private final String token;
    private final long expiresTime;

    /**
     * expiresIn is in seconds from now; a missing or unreadable value gives a token already
     * expired.
     */
    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        this.expiresTime = toExpiresTime(expiresIn);
    }

    private static long toExpiresTime(String expiresIn) {
        try {
            return System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
    }
}
