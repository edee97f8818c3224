/*
 * Checks how GameActivity handles engine commands: which dialog class each command shows, that
 * 1006 closes the waiting dialog, and what the share buttons send back to the game. It also checks
 * that back finishes the activity.
 */
package com.dorsario.princess1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.dorsario.princess1.activity.GameActivity;
import com.dorsario.princess1.dialog.DialogDocument;
import com.dorsario.princess1.dialog.DialogMoreBook;
import com.dorsario.princess1.dialog.DialogVideo;
import com.dorsario.princess1.dialog.DialogWaiting;
import com.dorsario.princess1.dialog.DialogWebsite;
import com.dorsario.princess1.dialog.DialogWechatMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private GameActivity game;

    @Before
    public void setUp() {
        game = GameRun.start();
    }

    @Test
    public void eachCommandOpensTheDialogItNames() {
        // 1006 opens nothing and 1008 starts an activity instead of a dialog, so both are left
        // out. The order here must match the dialog classes below.
        int[] commands = { 1001, 1002, 1003, 1004, 1005, 1007 };
        Class<?>[] dialogs = { DialogDocument.class, DialogMoreBook.class, DialogVideo.class,
                DialogWebsite.class, DialogWaiting.class, DialogWechatMode.class };
        for (int i = 0; i < commands.length; i++) {
            // The same text goes with every command; only 1004 and 1005 read it, so one address
            // serves all six.
            GameRun.command(commands[i], "http://site.example/");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(dialogs[i], dialog.getClass());
            assertTrue(dialog.isShowing());
        }
    }

    @Test
    public void command1006ClosesTheWaitingDialog() {
        GameRun.command(1005, "请稍候");
        Dialog waiting = ShadowDialog.getLatestDialog();
        // 1006 dismisses the dialog that 1005 stored.
        GameRun.command(1006, "");
        assertFalse(waiting.isShowing());
    }

    @Test
    public void wechatButtonsSendTheModeToTheGame() {
        GameRun.command(1007, "");
        DialogWechatMode dialog = (DialogWechatMode) ShadowDialog.getLatestDialog();
        // The click closes the dialog and logs the outgoing Java2CCommand, which sentToGame then
        // finds.
        dialog.btnWechatFriend.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(GameRun.sentToGame("1007, friend"));

        GameRun.command(1007, "");
        dialog = (DialogWechatMode) ShadowDialog.getLatestDialog();
        // The other button sends "timeline" under the same command id.
        dialog.btnWechatTimeline.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(GameRun.sentToGame("1007, timeline"));
    }

    @Test
    public void backExitsTheGame() {
        // Back asks the engine to exit and then finishes the activity.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
    }
}
