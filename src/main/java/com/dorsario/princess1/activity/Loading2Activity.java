/*
 * Shows the second splash layout, then hands over to the intro video through a delayed runnable
 * that init() posts on the main thread.
 */
package com.dorsario.princess1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorsario.princess1.R;
import com.dorsario.princess1.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class Loading2Activity extends BaseActivity {
	public static final String TAG = Loading2Activity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_2);

		init();
	}

	@Override
	protected void init() {
		super.init();

		// After 3000 ms this screen opens StartVideoActivity and finishes itself.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				LogUtil.LOG("d", TAG, "delay handler");
				Intent intent = new Intent();
				intent.setClass(Loading2Activity.this, StartVideoActivity.class);
				startActivity(intent);
				// Finishing takes the splash off the back stack, so pressing back in the video
				// screen does not return to it; LaunchTest checks isFinishing here.
				finish();
			}
		}, 3000);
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
