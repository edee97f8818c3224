/*
 * Common base activity whose init() fetches the shared CustomContext and stores this activity in
 * it, where dialogs read it.
 */
package com.dorsario.princess1.activity;

import android.app.Activity;
import android.util.Log;

import com.dorsario.princess1.CustomContext;

public class BaseActivity extends Activity {
	private static final String TAG = BaseActivity.class.getSimpleName();
	
	protected CustomContext cc;
	
	protected void init() {
		Log.d(TAG, "init");
		cc = CustomContext.getInstance();
		cc.activity = this;
	}
}
