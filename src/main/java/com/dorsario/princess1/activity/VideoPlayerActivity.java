/*
 * Plays one video on its own screen; DialogsTest shows it being started for each link that the
 * princess video page follows. init() finds the VideoView, gives it the address and the completion
 * listener, and only then starts playback. onCompletion closes the screen, which returns the user
 * to the activity that started it.
 */
package com.dorsario.princess1.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.dorsario.princess1.R;
import com.dorsario.princess1.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Plays the video address given in the "url" extra and closes when it ends.
 */
public class VideoPlayerActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {
	public static final String TAG = VideoPlayerActivity.class.getSimpleName();

	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player);

		init();
	}

	@Override
	protected void init() {
		super.init();

		String url = getIntent().getStringExtra("url");
		LogUtil.LOG("d", TAG, "play url=" + url);
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setVideoURI(Uri.parse(url));
		// The listener is set before start(), so even a very short clip reports its end.
		videoView.setOnCompletionListener(this);
		videoView.requestFocus();
		videoView.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LogUtil.LOG("d", TAG, "视频播放完毕");
		// Finishing at the end of playback returns to the screen that opened the player.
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
