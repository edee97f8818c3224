/*
 * Stand-in for the Sina Weibo SDK, which no registry serves; the sign-in service is not rebuilt.
 * Receives the outcome of Weibo.authorize.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onError(WeiboDialogError e);

    void onCancel();

    void onWeiboException(WeiboException e);
}
