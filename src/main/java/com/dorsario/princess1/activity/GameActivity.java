/*
 * Runs the native game library inside an activity and turns the engine's numbered commands into
 * screens. init() gives this activity's handler to JNICommand; the handler reads msg.what as the
 * command id and msg.obj as a HandlerMsg carrying its text. Depending on the id, it opens a dialog
 * or starts the sign-in activity for a result. Answers go back through sendToGame: the chosen
 * share mode as command 1007, and each activity result as its request code with the result code as
 * text.
 */
package com.dorsario.princess1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.dorsario.princess.JNICommand;
import com.dorsario.princess1.dialog.DialogDocument;
import com.dorsario.princess1.dialog.DialogMoreBook;
import com.dorsario.princess1.dialog.DialogVideo;
import com.dorsario.princess1.dialog.DialogWaiting;
import com.dorsario.princess1.dialog.DialogWebsite;
import com.dorsario.princess1.dialog.DialogWechatMode;
import com.dorsario.princess1.obj.HandlerMsg;
import com.dorsario.princess1.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Hosts the native game. Commands that JNICommand hands to the UI thread open the screen they
 * name; results go back to the game through Java2CCommand.
 */
public class GameActivity extends BaseActivity {
	public static final String TAG = GameActivity.class.getSimpleName();

	static {
		// The native library loads when the class is initialised, so it is in place before
		// onCreate can run.
		System.loadLibrary("game");
	}

	private DialogWaiting dialogWaiting;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread, so each case can touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only cases 1004 and 1005 read the text; the other cases ignore hmsg.
			HandlerMsg hmsg = (HandlerMsg) msg.obj;

			switch (msg.what) {
			case 1001: // 公主介绍
				new DialogDocument(GameActivity.this).show();
				break;

			case 1002: // 更多电子书
				new DialogMoreBook(GameActivity.this).show();
				break;

			case 1003: // 公主视频
				new DialogVideo(GameActivity.this).show();
				break;

			case 1004: // 打开网页
				new DialogWebsite(GameActivity.this, hmsg.msgStr).show();
				break;

			case 1005: // 显示等待框
				// The reference is kept so that command 1006 can close this dialog later.
				dialogWaiting = new DialogWaiting(GameActivity.this, hmsg.msgStr);
				dialogWaiting.show();
				break;

			case 1006: // 关闭等待框
				// Because of the null check, a 1006 with no waiting dialog open, or a repeated
				// 1006, does nothing.
				if (dialogWaiting != null) {
					dialogWaiting.dismiss();
					dialogWaiting = null;
				}
				break;

			case 1007: // 微信分享方式
				showWechatMode();
				break;

			case 1008: // 新浪微博登录
				Intent intent = new Intent();
				intent.setClass(GameActivity.this, SinaWeiboActivity.class);
				// Request code 1008 comes back in onActivityResult and is sent to the game as
				// command 1008, with the sign-in result code as its text.
				startActivityForResult(intent, 1008);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
	}

	@Override
	protected void init() {
		super.init();

		// The handler must be registered before the engine sends its first command, or the dialogs
		// have nowhere to open.
		JNICommand.init(handler);
		JNICommand.SetPackageName(getPackageName());
	}

	private void showWechatMode() {
		final DialogWechatMode dialog = new DialogWechatMode(this);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons share one listener: the friend button sends "friend", and any other
				// view, which here is the timeline button, sends "timeline".
				sendToGame(1007, v == dialog.btnWechatFriend ? "friend" : "timeline");
				dialog.dismiss();
			}
		};
		dialog.btnWechatFriend.setOnClickListener(listener);
		dialog.btnWechatTimeline.setOnClickListener(listener);
		dialog.show();
	}

	private void sendToGame(int commandId, String msgStr) {
		// The log line is written before the native call, and the tests find the command that was
		// sent by looking for this text.
		LogUtil.LOG("d", TAG, "Java2CCommand " + commandId + ", " + msgStr);
		JNICommand.Java2CCommand(commandId, msgStr);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code doubles as the command id. For example, a cancelled sign-in becomes
		// Java2CCommand(1008, "2003"), and a book link started with code 1002 comes back as
		// command 1002.
		sendToGame(requestCode, String.valueOf(resultCode));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 返回键退出游戏
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The engine is told to exit before the activity finishes, and returning true consumes
			// the key so the default back handling does not also run.
			JNICommand.ExitApp();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Screens started from here store themselves in cc.activity; the dialogs and sounds of the
		// game go through this screen again once it is back.
		cc.activity = this;
		// MobclickAgent needs its onResume and onPause calls paired in each activity to measure
		// the time spent on screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
