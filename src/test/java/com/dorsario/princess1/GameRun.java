/*
 * A test helper that starts GameActivity with a 1920x1080 window recorded and delivers engine
 * commands synchronously. Commands enter through JNICommand.C2JavaCommand. Replies to the game are
 * detected through the log line GameActivity writes before each Java2CCommand call.
 */
package com.dorsario.princess1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorsario.princess.JNICommand;
import com.dorsario.princess1.activity.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the game screen and sends it commands as the engine does. */
final class GameRun {

    static GameActivity start() {
        // Loading1Activity records these on a 1920x1080 screen.
        CustomContext.getInstance().winWidth = 1920;
        CustomContext.getInstance().winHeight = 1080;
        // The sizes are set before the activity is built, so the dialogs scale against 1920x1080;
        // BaseDialogTest's numbers depend on this.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    static void command(int commandId, String msgStr) {
        JNICommand.C2JavaCommand(commandId, msgStr, 0);
        // Idling the main looper delivers the handler message now, so callers see its effect as
        // soon as command returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean sentToGame(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GameActivity.TAG)) {
            // endsWith is used because the debug log adds a prefix in front of the text.
            if (item.msg.endsWith("Java2CCommand " + text)) {
                return true;
            }
        }
        return false;
    }
}
