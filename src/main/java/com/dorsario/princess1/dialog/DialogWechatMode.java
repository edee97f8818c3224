/*
 * Builds a full-screen dialog with two share targets, a friend button and a timeline button,
 * stacked vertically in a centered LinearLayout inside the layout's AbsoluteLayout. The dialog
 * sets no click listeners itself; the buttons are public so the code that creates the dialog can
 * wire them up.
 */
package com.dorsario.princess1.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorsario.princess1.R;

public class DialogWechatMode extends BaseDialog {

    private AbsoluteLayout layoutMain;
    /**
     * init runs in the constructor, so both buttons exist as soon as the dialog has been
     * constructed.
     */
    public Button btnWechatFriend;
    public Button btnWechatTimeline;

    public DialogWechatMode(Context context) {
        super(context, R.style.dialog_fullscreen);
        init();
    }

    protected void init() {
        super.init();

        getWindow().setContentView(R.layout.dialog_wechat_mode);

        layoutMain = (AbsoluteLayout)findViewById(R.id.layout_main);

        btnWechatFriend = new Button(getContext());
        btnWechatFriend.setBackgroundResource(R.drawable.btn_wechat_friend);
        btnWechatFriend.setText(R.string.btn_wechat_friend);
        btnWechatTimeline = new Button(getContext());
        btnWechatTimeline.setBackgroundResource(R.drawable.btn_wechat_timeline);
        btnWechatTimeline.setText(R.string.btn_wechat_timeline);

        LinearLayout layoutContainer = new LinearLayout(getContext());
        AbsoluteLayout.LayoutParams lpItemContainer = computePercentParams(600f, 400f, 50f, 45.5f);
        layoutContainer.setLayoutParams(lpItemContainer);

        layoutContainer.addView(btnWechatFriend);
        layoutContainer.addView(btnWechatTimeline);

        // Gravity centers the pair inside the container, so the buttons stay centered whatever
        // their drawable sizes.
        layoutContainer.setGravity(Gravity.CENTER);
        layoutContainer.setOrientation(LinearLayout.VERTICAL);

        layoutMain.addView(layoutContainer);
    }

    @Override
    public void show() {
        super.show();
    }

}
