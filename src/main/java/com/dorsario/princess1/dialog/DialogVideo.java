/*
 * Shows the video page for the current princess in a full-screen dialog. init stacks views into an
 * AbsoluteLayout in this order: a background, then either a scrolling WebView with the video page
 * or an offline notice (chosen by isNetworkOk), then a divider, title, logo and close button on
 * top. Links tapped in the page are not loaded in place; MyWebViewClient hands them to
 * VideoPlayerActivity. The close button and the back key both dismiss the dialog.
 */
package com.dorsario.princess1.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorsario.princess1.CustomConst;
import com.dorsario.princess1.R;
import com.dorsario.princess1.activity.VideoPlayerActivity;

@SuppressLint("SetJavaScriptEnabled")
public class DialogVideo extends BaseDialog implements View.OnClickListener {

	private AbsoluteLayout layoutMain;
	private Button btnClose;
	
	public DialogVideo(Context context) {
		super(context, R.style.dialog_fullscreen);
		init();
	}
	
	protected void init() {
		super.init();
		
		getWindow().setContentView(R.layout.dialog_video);
		
		layoutMain = (AbsoluteLayout)findViewById(R.id.layout_main);
		
		ImageView ivBg = new ImageView(getContext());
		ivBg.setBackgroundResource(R.drawable.dialog_bg_common);
		layoutMain.addView(ivBg);

        AbsoluteLayout.LayoutParams lpBg = computePercentParams(R.drawable.dialog_bg_common, 50f, 44f);
        ivBg.setLayoutParams(lpBg);

        // The network check runs once while the dialog is being built, so a connection that
        // appears or drops later does not change the content until a new dialog is created.
        if (isNetworkOk()) {
            ScrollView svContainer = new ScrollView(getContext());
            layoutMain.addView(svContainer);

            AbsoluteLayout.LayoutParams lpContainer = computePercentParams(580f, 330f, 59f, 45.5f);
            svContainer.setLayoutParams(lpContainer);

            WebView wv = new WebView(getContext());
            svContainer.addView(wv);
            String url = CustomConst.getPrincessVideoUrl(cc.princessId);
            wv.loadUrl(url);
            wv.setHorizontalScrollBarEnabled(false);
            wv.setVerticalScrollBarEnabled(false);

            WebSettings setting = wv.getSettings();
            setting.setJavaScriptEnabled(true);
            // With JavaScript on and navigation routed through MyWebViewClient, tapping a link in
            // the page opens the player rather than navigating inside the dialog.
            wv.setWebViewClient(new MyWebViewClient()); // 使用我们自己定义的webViewClient
        }
        else {
            RelativeLayout layoutTextContainer = new RelativeLayout(getContext());
            // The same size and position values as the WebView branch are used, so the offline
            // notice fills exactly the slot the web page would have taken.
            AbsoluteLayout.LayoutParams lpTextContainer = computePercentParams(580f, 330f, 59f, 45.5f);
            layoutTextContainer.setLayoutParams(lpTextContainer);
            layoutMain.addView(layoutTextContainer);

            TextView textView = new TextView(getContext());
            textView.setText("当前设备无网络连接，无法观看视频");
            textView.setTextColor(Color.BLACK);
            RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTextView.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setLayoutParams(lpTextView);
            layoutTextContainer.addView(textView);
        }

        // These views are added after the content area, so the divider, title, logo and close
        // button draw above the web page or the notice.
        ImageView ivLine = new ImageView(getContext());
        ivLine.setBackgroundResource(R.drawable.dialog_line);
        layoutMain.addView(ivLine);

        AbsoluteLayout.LayoutParams lpLine = computePercentParams(R.drawable.dialog_line, 32f, 46f);
        ivLine.setLayoutParams(lpLine);

        ImageView ivTitle = new ImageView(getContext());
        ivTitle.setBackgroundResource(R.drawable.title_video);
        layoutMain.addView(ivTitle);

        AbsoluteLayout.LayoutParams lpTitle = computePercentParams(R.drawable.title_video, 50f, 88f);
        ivTitle.setLayoutParams(lpTitle);

        ImageView ivLogo = new ImageView(getContext());
        ivLogo.setBackgroundResource(CustomConst.getPrincessLogoResourceId(cc.princessId));
        layoutMain.addView(ivLogo);

        // The logo resource id is looked up again for the layout params, so the image and its
        // computed size come from the same drawable.
        AbsoluteLayout.LayoutParams lpLogo = computePercentParams(CustomConst.getPrincessLogoResourceId(cc.princessId), 22.5f, 45f);
        ivLogo.setLayoutParams(lpLogo);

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
	
	@Override
	public void onClick(View view) {
		click(view);

        if (view == btnClose) {
            this.dismiss();
        }
	}

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key is consumed by returning true; only back closes the dialog.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            dismiss();
        }

        return true;
    }

    // 拦截页面内的链接，交给视频播放界面打开
    private final class MyWebViewClient extends WebViewClient {
        /**
         * Each intercepted URL becomes the "url" extra of an explicit intent for
         * VideoPlayerActivity, which is started from cc.activity. Returning true tells the WebView
         * not to load the URL itself, so the dialog's page stays where it is.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("MyWebViewClient", "shouldOverrideUrlLoading url=" + url);
            Intent i = new Intent();
            i.putExtra("url", url);
            i.setClass(getContext(), VideoPlayerActivity.class);
            cc.activity.startActivity(i);
            return true;
        }
    }

    /**
     * 检查是否有网络连接
     */
    public boolean isNetworkOk() {
        ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        TelephonyManager mTelephony = (TelephonyManager)getContext().getSystemService
                (Context.TELEPHONY_SERVICE);

        // flag starts true and is cleared only in the else branch. For example, with no active
        // network getActiveNetworkInfo returns null, flag becomes false, and init shows the
        // offline notice instead of the WebView.
        boolean flag = true;

        if (info != null && info.isAvailable()) {
            int netType = info.getType();
            int netSubtype = info.getSubtype();

            // 网络类型的判断不影响结果，任何可用网络都视为已连接
            if (netType != ConnectivityManager.TYPE_WIFI
                    && (netType != ConnectivityManager.TYPE_MOBILE
                        || netSubtype != TelephonyManager.NETWORK_TYPE_UMTS
                        || mTelephony.isNetworkRoaming())
                    && netSubtype != TelephonyManager.NETWORK_TYPE_GPRS
                    && netSubtype != TelephonyManager.NETWORK_TYPE_CDMA) {
            }
        }
        else {
            flag = false;
        }


        return flag;
    }

}
