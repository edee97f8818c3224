/*
 * Holds one lazily created, process-wide instance of mutable app state. Its fields are the current
 * activity, which CustomSound passes as the context to MediaPlayer.create, the sound on/off flag
 * read by every play method, the current princess id and the window size.
 */
package com.dorsario.princess1;

import android.app.Activity;

import com.dorsario.princess1.util.LogUtil;

/**
 * 自定义变量，方便动态变化数据
 */
public class CustomContext {

    private static final String TAG = CustomContext.class.getSimpleName();


    private static CustomContext instance = null;

    // 通用控件
    public Activity activity;

    // 动态数据
    public boolean isSoundOn = true;
    public int princessId;

    // 屏幕大小
    public int winWidth;
    public int winHeight;

    public static CustomContext getInstance() {
        if (instance == null) {
            LogUtil.LOG("w", TAG, ">>>>>> create context ");
            instance = new CustomContext();
        }
        return instance;
    }

    private CustomContext() {
    }
}
