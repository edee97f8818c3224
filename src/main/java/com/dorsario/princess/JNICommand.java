/*
 * Carries numeric commands between Java and a native library. The native methods send commands to
 * the library. C2JavaGet answers string queries, and C2JavaCommand dispatches ids to the
 * CustomSound and CustomContext singletons. Any id it does not handle goes to the Handler stored
 * by init.
 */
package com.dorsario.princess;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.dorsario.princess1.CustomContext;
import com.dorsario.princess1.CustomSound;
import com.dorsario.princess1.obj.HandlerMsg;
import com.dorsario.princess1.util.LogUtil;

import java.io.File;

// 这个类定义jni和java之间所有的command
public class JNICommand {

    private static final String TAG = JNICommand.class.getSimpleName();

    /**
     * Set only by init. The default branch of C2JavaCommand posts through it, so init must run
     * before any id outside the handled cases arrives.
     */
    private static Handler handler; // 发送给UI线程的

    /**
     * Declared native, so calling any of these before their library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native static void ExitApp();

    public native static void Java2CCommand(int commandId, String msgStr);

    public native static void SetPackageName(String packageName);

    public static void init(Handler handler) {
        JNICommand.handler = handler;
    }

    /**
     * Returns an empty string for every id except 20001. For that id the result is the external
     * storage root plus "/Princess/", and the directory is created when missing. The HandlerMsg
     * here is built only for the log line.
     */
    public static String C2JavaGet(int commandId, int extendId) {
        HandlerMsg hmsg = new HandlerMsg();
        hmsg.commandId = commandId;
        hmsg.extendId = extendId;
        LogUtil.LOG("d", TAG, "JNICommand>>>" + hmsg.toString());

        String result = "";
        switch (commandId) {
        case 20001: // 获取存储目录
            result = Environment.getExternalStorageDirectory() + "/Princess/";
            try {
                File destDir = new File(result);
                if (!destDir.exists() || !destDir.isDirectory()) {
                    LogUtil.LOG("w", TAG, "director : " + result + "\n is not exist, create new one");
                    // mkdir creates only the last path segment, and the path is returned whether
                    // creation succeeds or throws.
                    destDir.mkdir();
                }
            } catch (Exception e) {
                LogUtil.LOG("e", TAG, e.getLocalizedMessage());
            }
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * Always returns 0. Ids 2001 to 2012 each map to one CustomSound play method, which stays
     * silent while sound is off. Every unhandled id is passed on to handler.
     */
    public static int C2JavaCommand(int commandId, String msgStr, int extendId) {
        HandlerMsg hmsg = new HandlerMsg();
        hmsg.commandId = commandId;
        hmsg.msgStr = msgStr;
        hmsg.extendId = extendId;
        LogUtil.LOG("d", TAG, "JNICommand>>>" + hmsg.toString());
        CustomContext cc = CustomContext.getInstance();

        switch (commandId) {
        case 2001:
            CustomSound.getInstance().playCommonBg();
            break;

        case 2002:
            CustomSound.getInstance().playCommonBtn();
            break;

        case 2003:
            CustomSound.getInstance().playFPBomb();
            break;

        case 2004:
            CustomSound.getInstance().playFPTurn();
            break;

        case 2005:
            CustomSound.getInstance().playGZQAppear();
            break;

        case 2006:
            CustomSound.getInstance().playGZQDelete();
            break;

        case 2007:
            CustomSound.getInstance().playGZQShow();
            break;

        case 2008:
            CustomSound.getInstance().playHOMECarousel();
            break;

        case 2009:
            CustomSound.getInstance().playZCApplaud();
            break;

        case 2010:
            CustomSound.getInstance().playZCBg();
            break;

        case 2011:
            CustomSound.getInstance().playZCWrong();
            break;

        case 2012:
            CustomSound.getInstance().playZCYes();
            break;

        case 3001: // 背景音开关
            // Case-sensitive: only exactly "on" enables sound, and any other non-null string
            // disables it.
            if (msgStr.equals("on")) {
                cc.isSoundOn = true;
                CustomSound.getInstance().playBg();
            } else {
                cc.isSoundOn = false;
                CustomSound.getInstance().stopBg();
            }
            break;

        case 3002: // 当前公主
            // msgStr must be a decimal integer string; for example "3" stores 3.
            cc.princessId = Integer.valueOf(msgStr);
            break;

        default:
            // The whole HandlerMsg rides in obj, so the receiver also gets msgStr and extendId
            // alongside the id in what.
            Message msg = handler.obtainMessage();
            msg.what = commandId; // Message的两个变量用来传递命令
            msg.obj = hmsg;
            msg.sendToTarget();
            break;
        }

        return 0;
    }
}
