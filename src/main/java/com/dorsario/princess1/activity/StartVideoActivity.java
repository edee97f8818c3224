/*
 * Plays the bundled intro video and moves to GameActivity when playback completes or the skip
 * button is pressed, finishing itself in both cases so back does not return here. The share button
 * pauses the video and opens a share dialog, and dialogShareClose resumes playback. init also
 * clears a first-run flag in shared preferences.
 */
package com.dorsario.princess1.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import com.dorsario.princess1.R;
import com.dorsario.princess1.dialog.DialogShare;
import com.dorsario.princess1.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class StartVideoActivity extends BaseActivity implements View.OnClickListener,
		MediaPlayer.OnCompletionListener {
	public static final String TAG = StartVideoActivity.class.getSimpleName();

	private VideoView videoView;
	private Button btnSkip;
	private Button btnShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.start_video);

		init();
	}

	@Override
	protected void init() {
		super.init();

		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setVideoURI(Uri.parse("android.resource://com.dorsario.princess1/"
				+ R.raw.start_video));
		videoView.requestFocus();
		videoView.start();
		videoView.setOnCompletionListener(this);

		btnSkip = (Button) findViewById(R.id.btn_skip);
		btnSkip.setOnClickListener(this);
		btnShare = (Button) findViewById(R.id.btn_share);
		btnShare.setOnClickListener(this);
		btnShare.setVisibility(View.GONE);

		// is_first defaults to true when the key is absent, so only the first run logs "is first"
		// and writes false back; commit() writes synchronously.
		SharedPreferences spre = getSharedPreferences("princess",
				MODE_APPEND);
		boolean isFirst = spre.getBoolean("is_first", true);
		if (isFirst) {
			Log.d(TAG, "is first");
			SharedPreferences.Editor editor = spre.edit();
			editor.putBoolean("is_first", false);
			editor.commit();
		} else {
			Log.d(TAG, "is not first");
		}
	}

	/**
	 * Resumes from the point where the share branch of onClick paused playback.
	 */
	public void dialogShareClose() {
		videoView.start();
	}

	@Override
	public void onClick(View v) {
		if (v == btnSkip) {
			LogUtil.LOG("d", TAG, "跳过按钮被按下");
			videoView.pause();
			Intent intent = new Intent();
			intent.setClass(this, GameActivity.class);
			startActivity(intent);
			finish();
		}
		else if(v == btnShare) {
			LogUtil.LOG("d", TAG, "分享按钮被按下");
			videoView.pause();
			DialogShare dialog = new DialogShare(this, this);
			dialog.show();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LogUtil.LOG("d", TAG, "视频播放完毕");
		Intent intent = new Intent();
		intent.setClass(this, GameActivity.class);
		startActivity(intent);
		finish();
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
