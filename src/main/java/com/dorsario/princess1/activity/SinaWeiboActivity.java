/*
 * Starts a Weibo OAuth authorization as soon as the screen is created and reports the outcome to
 * the caller through the activity result code before finishing. The returned token is kept in a
 * static field. It is persisted through AccessTokenKeeper only when its session is valid. The
 * result codes are 2001 for success, 2002 for an error or an SDK exception, and 2003 for a cancel.
 */
package com.dorsario.princess1.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.dorsario.princess1.R;
import com.dorsario.princess1.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.keep.AccessTokenKeeper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SinaWeiboActivity extends BaseActivity {
	public static final String TAG = SinaWeiboActivity.class.getSimpleName();
	/**
	 * Static, so the last token obtained outlives this activity instance.
	 */
	private static Oauth2AccessToken accessTokenSina;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sina_weibo);

		init();
	}
	
	@Override
	@SuppressLint("SimpleDateFormat")
	protected void init() {
		super.init();
		
		try {
			Weibo weibo = Weibo.getInstance("YOUR_SINA_APP_KEY", "http://auth.example/oauth/callback");
			// Each callback below ends the activity, except onComplete when the token is not
			// valid: then no result is set and the screen stays open.
			weibo.authorize(this, new WeiboAuthListener() {
				@Override
				public void onComplete(Bundle values) {
					String token = values.getString("access_token");
					String expires_in = values.getString("expires_in");
					accessTokenSina = new Oauth2AccessToken(token, expires_in);
					if (accessTokenSina.isSessionValid()) {
						// The formatted expiry time is used only in the log line.
						String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
								.format(new Date(accessTokenSina.getExpiresTime()));
						LogUtil.LOG("d", TAG, "认证成功: \r\n" + 
								"expires_in: " + expires_in + "\r\n有效期：" + date);
						AccessTokenKeeper.keepAccessToken(SinaWeiboActivity.this, accessTokenSina);
						setResult(2001);
						finish();
					}
				}

				@Override
				public void onError(WeiboDialogError e) {
					LogUtil.LOG("e", TAG, "Auth error : " + e.getMessage());
					setResult(2002);
					finish();
				}

				@Override
				public void onCancel() {
					LogUtil.LOG("w", TAG, "Auth cancel");
					setResult(2003);
					finish();
				}

				@Override
				public void onWeiboException(WeiboException e) {
					LogUtil.LOG("e", TAG, "Auth exception : " + e.getMessage());
					setResult(2002);
					finish();
				}
			});
		} catch(Exception e) {
			// Failures while setting up authorization are only logged; no result code is set and
			// the activity stays open.
			LogUtil.LOG("e", TAG, e.getLocalizedMessage());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
