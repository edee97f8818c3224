/*
 * Shows a full-screen waiting dialog with a progress bar and a message supplied by the caller. The
 * bar is sized from the waiting_1 drawable, and the message is centered horizontally using its
 * measured width.
 */
package com.dorsario.princess1.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsario.princess1.R;
import com.dorsario.princess1.util.BitmapUtil;

public class DialogWaiting extends BaseDialog {
	
	private ProgressBar progressBar;
	private TextView textView;
	private String text;
	
	public DialogWaiting(Context context, String text) {
		super(context, R.style.dialog_fullscreen);
		
		getWindow().setContentView(R.layout.dialog_waiting);
		
		// The text is stored before init runs, because init copies it into the TextView.
		this.text = text;
		
		init();
	}
	
	protected void init() {
		super.init();
		
		progressBar = (ProgressBar)findViewById(R.id.process_bar);
		int[] whOld = BitmapUtil.ComputeWH(getContext().getResources(), R.drawable.waiting_1);
		// 按图片原始尺寸放大后适配到进度条区域
		AbsoluteLayout.LayoutParams lpProgressBar = computeFitParams(whOld[0]*1.8f, whOld[1]*2, 260, 140);
		progressBar.setLayoutParams(lpProgressBar);
		
		textView = (TextView)findViewById(R.id.text_view);
		textView.setText(text);
		Paint paint = textView.getPaint();
		// The width is measured after setText, using the view's own paint. With x = (winWidth -
		// width)/2, a 1280-pixel window and 300-pixel text give x = 490.
		float width = paint.measureText(textView.getText().toString());
		// 居中显示
		int x =(int)((cc.winWidth - width)/2);
		int y =(int)(200*getScaleY()*2);
		AbsoluteLayout.LayoutParams lpTextView = new AbsoluteLayout.LayoutParams((int)width, 100, x, y);
		textView.setLayoutParams(lpTextView);
	}

}
