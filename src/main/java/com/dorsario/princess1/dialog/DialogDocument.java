/*
 * Full-screen dialog that shows the document text and logo of the princess selected by
 * cc.princessId, inside a scaled layout with a scrolling text area. It closes on its close button
 * or the back key. init builds every view in code on the AbsoluteLayout. Later additions draw over
 * earlier ones, so the background is added first and the close button last.
 */
package com.dorsario.princess1.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorsario.princess1.CustomConst;
import com.dorsario.princess1.R;

public class DialogDocument extends BaseDialog implements
		View.OnClickListener {
	private AbsoluteLayout layoutMain;
	private Button btnClose;

	public DialogDocument(Context context) {
		super(context, R.style.dialog_fullscreen);
		// Calling init from the constructor means the layout and cc are ready before show().
		init();
	}

	@Override
	protected void init() {
		super.init();

		getWindow().setContentView(R.layout.dialog_document);

		layoutMain = (AbsoluteLayout) findViewById(R.id.layout_main);

		ImageView ivBg = new ImageView(getContext());
		ivBg.setBackgroundResource(R.drawable.dialog_bg_common);
		layoutMain.addView(ivBg);
		AbsoluteLayout.LayoutParams lpBg = computePercentParams(
				R.drawable.dialog_bg_common, 50, 44);
		ivBg.setLayoutParams(lpBg);

		ScrollView svContainer = new ScrollView(getContext());
		layoutMain.addView(svContainer);
		// A raw 580x330 design box instead of a drawable size, centred 59% across and 45.5% up
		// from the bottom.
		AbsoluteLayout.LayoutParams lpContainer = computePercentParams(580, 330, 59, 45.5f);
		svContainer.setLayoutParams(lpContainer);

		TextView tvDocument = new TextView(getContext());
		tvDocument
				.setText(CustomConst.getPrincessDocument(cc.princessId));
		tvDocument.setTextColor(Color.rgb(172, 0, 92));
		TextPaint tp = tvDocument.getPaint();
		tp.setFakeBoldText(true);
		svContainer.addView(tvDocument);

		ImageView ivLine = new ImageView(getContext());
		ivLine.setBackgroundResource(R.drawable.dialog_line);
		layoutMain.addView(ivLine);
		AbsoluteLayout.LayoutParams lpLine = computePercentParams(
				R.drawable.dialog_line, 32, 46);
		ivLine.setLayoutParams(lpLine);

		ImageView ivTitle = new ImageView(getContext());
		ivTitle.setBackgroundResource(R.drawable.title_document);
		layoutMain.addView(ivTitle);
		AbsoluteLayout.LayoutParams lpTitle = computePercentParams(
				R.drawable.title_document, 50, 88);
		ivTitle.setLayoutParams(lpTitle);

		ImageView ivLogo = new ImageView(getContext());
		ivLogo.setBackgroundResource(CustomConst
				.getPrincessLogoResourceId(cc.princessId));
		layoutMain.addView(ivLogo);
		AbsoluteLayout.LayoutParams lpLogo = computePercentParams(
				CustomConst.getPrincessLogoResourceId(cc.princessId), 22.5f, 45);
		ivLogo.setLayoutParams(lpLogo);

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
		// The click pulse plays on any clicked view before the button check.
		click(v);

		if (v == btnClose) {
			dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 点击返回键退出
		// Every key returns true, not just back, so other keys are swallowed while this dialog has
		// focus.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
		}
		return true; // 事件不再往下传播
	}
}
