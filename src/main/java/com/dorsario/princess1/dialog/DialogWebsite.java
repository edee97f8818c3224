/*
 * Opens a given URL in a full-screen dialog whose WebView and close button come from the
 * dialog_website layout.
 */
package com.dorsario.princess1.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.dorsario.princess1.R;

public class DialogWebsite extends BaseDialog implements View.OnClickListener {
	
	private Button btnClose;
	private WebView webView;
	private String url;

	public DialogWebsite(Context context, String url) {
		super(context, R.style.dialog_fullscreen);

		// The content view must be set before init, because init looks up the button and WebView
		// in it; url is stored first for the same reason, since init loads it.
		getWindow().setContentView(R.layout.dialog_website);

        this.url = url;

		init();
	}

	protected void init() {
		super.init();

		btnClose = (Button)findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);

        webView = (WebView)findViewById(R.id.web_view);

        webView.loadUrl(url);

	}

	@Override
	public void onClick(View view) {

        if (view == btnClose) {
            dismiss();
        }
	}

    /**
     * Every key is consumed; only back dismisses the dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode==KeyEvent.KEYCODE_BACK) {
            dismiss();
        }

        return true;
    }

}
