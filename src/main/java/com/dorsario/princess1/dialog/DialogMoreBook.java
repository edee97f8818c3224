/*
 * Full-screen dialog that offers three e-books as icon-and-title tiles in a centred horizontal
 * row. Tapping a tile opens that book's web page through the activity stored in cc.activity, and
 * the close button or the back key dismisses the dialog. Each tile carries an Integer tag from 1
 * to 3, which onClick maps to a URL. downloadBook shows a separate confirm-or-cancel alert before
 * opening a given URL.
 */
package com.dorsario.princess1.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsario.princess1.R;

public class DialogMoreBook extends BaseDialog implements
		View.OnClickListener {
	private AbsoluteLayout layoutMain;
	private Button btnClose;

	public DialogMoreBook(Context context) {
		super(context, R.style.dialog_fullscreen);
		init();
	}

	@Override
	protected void init() {
		super.init();

		getWindow().setContentView(R.layout.dialog_more_book);

		layoutMain = (AbsoluteLayout) findViewById(R.id.layout_main);

		ImageView ivBg = new ImageView(getContext());
		ivBg.setBackgroundResource(R.drawable.dialog_bg_common);
		layoutMain.addView(ivBg);
		AbsoluteLayout.LayoutParams lpBg = computePercentParams(
				R.drawable.dialog_bg_common, 50, 44);
		ivBg.setLayoutParams(lpBg);

		LinearLayout layoutItemContainer = new LinearLayout(getContext());
		// An 800x340 design box centred 50% across and 45.5% up from the bottom. Gravity and
		// orientation are set after the tiles are added and still apply, because layout runs after
		// init.
		AbsoluteLayout.LayoutParams lpItemContainer = computePercentParams(800, 340, 50, 45.5f);
		layoutItemContainer.setLayoutParams(lpItemContainer);
		layoutItemContainer.addView(genItem(R.drawable.ebook_icon_meimiaodeyitian, R.string.text_meimiaodeyitian, 1));
		layoutItemContainer.addView(genItem(R.drawable.ebook_icon_ziranzhimei, R.string.text_ziranzhimei, 2));
		layoutItemContainer.addView(genItem(R.drawable.ebook_icon_zuitianmidechuntian, R.string.text_zuitianmidechuntian, 3));
		layoutItemContainer.setGravity(Gravity.CENTER);
		layoutItemContainer.setOrientation(LinearLayout.HORIZONTAL);
		layoutMain.addView(layoutItemContainer);

		btnClose = new Button(getContext());
		btnClose.setBackgroundResource(R.drawable.dialog_btn_close);
		layoutMain.addView(btnClose);
		AbsoluteLayout.LayoutParams lpBtnClose = computePercentParams(
				R.drawable.dialog_btn_close, 85.5f, 74.1f);
		btnClose.setLayoutParams(lpBtnClose);
		btnClose.setOnClickListener(this);
		btnClose.setEnabled(true);
		btnClose.setClickable(true);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onClick(View v) {
		click(v);

		// The close button is checked first because it has no tag. Any other clicked view must
		// carry an Integer tag, as genItem's tiles do, for the comparisons below.
		if (v == btnClose) {
			dismiss();
		}

		else if (((Integer) v.getTag()) == 1) {
			Log.d("", "美妙的一天");
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri
					.parse("http://ebooks.example/ebook/20120921/55932-pc.shtml");
			intent.setData(content_url);
			// Started from cc.activity with request code 1002, so any result is delivered to that
			// activity rather than to this dialog.
			cc.activity.startActivityForResult(intent, 1002);
		}
		else if (((Integer) v.getTag()) == 2) {
			Log.d("", "自然之美");
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri
					.parse("http://ebooks.example/ebook/20120921/55931-pc.shtml");
			intent.setData(content_url);
			cc.activity.startActivityForResult(intent, 1002);
		}
		else if (((Integer) v.getTag()) == 3) {
			Log.d("", "最甜蜜的春天");
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri
					.parse("http://ebooks.example/ebook/20140826/94889-pc.shtml");
			intent.setData(content_url);
			cc.activity.startActivityForResult(intent, 1002);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 点击返回键退出
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
		}
		return true; // 事件不再往下传播
	}

	/**
	 * Shows a two-button alert and dismisses the alert first on either button. Only the positive
	 * button opens url, through cc.activity.startActivity with no request code.
	 */
	public void downloadBook(final String name, final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage("确定下载《" + name + "》电子书吗？");
		builder.setTitle("下载提示");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(url);
						intent.setData(content_url);
						cc.activity.startActivity(intent);
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Builds one clickable vertical tile with the icon above the text. The tile is tagged with tag
	 * so onClick can choose the URL, and the whole tile, not the child image, takes the clicks.
	 */
	private LinearLayout genItem(int resImageId, int resTextId, int tag) {
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams lpLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Side margins are 40 design units scaled by the width ratio only, about 67 px per side at
		// width 1920.
		lpLayout.setMargins((int) (getScaleX() * 40), 0, (int) (getScaleX() * 40), 0);
		layout.setLayoutParams(lpLayout);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setOnClickListener(this);
		layout.setTag(tag);

		ImageView imageView = new ImageView(getContext());
		imageView.setBackgroundResource(resImageId);
		LinearLayout.LayoutParams lpImageView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lpImageView);
		layout.addView(imageView);

		TextView textView = new TextView(getContext());
		textView.setText(resTextId);
		LinearLayout.LayoutParams lpTextView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(lpTextView);
		textView.setTextColor(Color.BLACK);
		layout.addView(textView);

		return layout;
	}
}
