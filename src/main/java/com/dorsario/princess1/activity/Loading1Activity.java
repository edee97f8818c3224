/*
 * Splash screen that records the display size in the shared context, then after a fixed delay
 * opens Loading2Activity and finishes itself. The stored size puts the longer side in the width.
 * Analytics calls bracket each resume and pause.
 */
package com.dorsario.princess1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.dorsario.princess1.R;
import com.dorsario.princess1.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;

public class Loading1Activity extends BaseActivity {
	public static final String TAG = Loading1Activity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_1);
		
		init();
	}
	
	@Override
	protected void init() {
		super.init();
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Taking max and min stores a landscape size whatever the current rotation: a 1080x1920
		// portrait display stores width 1920, height 1080.
		cc.winWidth = Math.max(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
		cc.winHeight = Math.min(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
		LogUtil.LOG("d", TAG, "screen width="+ cc.winWidth + ", height=" + cc.winHeight);
		
		Log.LOG = false;
		
		// Runs on this thread's looper after 3000 ms, and finish() takes the splash off the back
		// stack.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				LogUtil.LOG("d", TAG, "delay handler");
				Intent intent = new Intent();
				intent.setClass(Loading1Activity.this, Loading2Activity.class);
				startActivity(intent);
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
