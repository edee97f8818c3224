/*
 * Builds a full-screen share dialog for StartVideoActivity from a background image and a close
 * button placed in the layout's AbsoluteLayout. The close button and the back key both go through
 * dismiss, which then calls back into the activity so it can react to the dialog going away.
 */
package com.dorsario.princess1.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;

import com.dorsario.princess1.R;
import com.dorsario.princess1.activity.StartVideoActivity;

@SuppressLint("SetJavaScriptEnabled")
public class DialogShare extends BaseDialog implements View.OnClickListener {

	private AbsoluteLayout layoutMain;
	private Button btnClose;

    /**
     * Kept so dismiss can notify the owning activity; it must not be null, because dismiss calls
     * it unconditionally.
     */
    private StartVideoActivity activity;
	
	public DialogShare(Context context, StartVideoActivity activity) {
		super(context, R.style.dialog_fullscreen);
        this.activity = activity;
		init();
	}
	
	protected void init() {
		super.init();
		
		getWindow().setContentView(R.layout.dialog_share);
		
		layoutMain = (AbsoluteLayout)findViewById(R.id.layout_main);
		
		// The background is added before the close button, so the button draws on top of it.
		ImageView ivBg = new ImageView(getContext());
		ivBg.setBackgroundResource(R.drawable.dialog_bg_share);
		layoutMain.addView(ivBg);

        AbsoluteLayout.LayoutParams lpBg = computePercentParams(R.drawable.dialog_bg_share, 50f, 50f);
        ivBg.setLayoutParams(lpBg);

        btnClose = new Button(getContext());
        btnClose.setBackgroundResource(R.drawable.dialog_btn_close);
        layoutMain.addView(btnClose);

        AbsoluteLayout.LayoutParams lpBtnClose = computePercentParams(R.drawable.dialog_btn_close, 85.5f, 74.1f);
        btnClose.setLayoutParams(lpBtnClose);
        btnClose.setOnClickListener(this);
        btnClose.setEnabled(true);
        btnClose.setClickable(true);
	}
	
	@Override
	public void show() {
		super.show();
	}

	/**
	 * Every close path ends here, and the activity callback runs only after the base dismiss has
	 * returned.
	 */
	public void dismiss() {
		super.dismiss();

        activity.dialogShareClose();
	}
	
	@Override
	public void onClick(View view) {
		click(view);

        if (view == btnClose) {
            dismiss();
        }
	}

    /**
     * Returning true consumes every key while the dialog has focus, so other keys are swallowed
     * and only back closes it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode==KeyEvent.KEYCODE_BACK) {
            dismiss();
        }

        return true;
    }

}
