/*
 * Opens each dialog through the engine command that names it, then inspects the views inside
 * R.id.layout_main. Several checks find views by child position, so reordering the children a
 * dialog adds will break them. Links that the dialogs follow are observed as intents started from
 * the game activity. Alert and dismissal steps are completed by idling the main looper.
 */
package com.dorsario.princess1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.dorsario.princess1.activity.GameActivity;
import com.dorsario.princess1.activity.VideoPlayerActivity;
import com.dorsario.princess1.dialog.BaseDialog;
import com.dorsario.princess1.dialog.DialogMoreBook;
import com.dorsario.princess1.dialog.DialogWechatMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Each dialog as GameActivity opens it for the engine's command. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * One ACTION_DOWN back key event, reused to check that back closes a dialog.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    private GameActivity game;

    @Before
    public void setUp() {
        game = GameRun.start();
    }

    private static BaseDialog open(int commandId, String msgStr) {
        GameRun.command(commandId, msgStr);
        // GameRun.command runs the handler before it returns, so the latest dialog is the one this
        // command opened.
        return (BaseDialog) ShadowDialog.getLatestDialog();
    }

    private static ViewGroup main(BaseDialog dialog) {
        return dialog.findViewById(R.id.layout_main);
    }

    @Test
    public void documentShowsTheCurrentPrincessAndCloses() {
        // Command 3002 picks princess 3 first, so the dialog must show the third text and logo.
        GameRun.command(3002, "3");
        BaseDialog dialog = open(1001, "");
        ViewGroup main = main(dialog);
        // Child 1 of the main layout holds the text view, child 4 shows the logo as its
        // background, and child 5 is the close button.
        TextView text = (TextView) ((ViewGroup) main.getChildAt(1)).getChildAt(0);
        assertEquals(CustomConst.getPrincessDocument(3), text.getText().toString());
        assertEquals(R.drawable.princess_3_logo,
                shadowOf(main.getChildAt(4).getBackground()).getCreatedFromResId());
        main.getChildAt(5).performClick();
        assertFalse(dialog.isShowing());

        dialog = open(1001, "");
        // Back closes the dialog just as the close button does.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void princessOutsideOneToSevenGetsTheFirst() {
        // 0 lies below the range, 8 above it and -1 is negative; all three give princess 1, while
        // 7 still gives princess 7.
        for (int id : new int[] { 0, 8, -1 }) {
            assertEquals(CustomConst.getPrincessDocument(1), CustomConst.getPrincessDocument(id));
            assertEquals(R.drawable.princess_1_logo, CustomConst.getPrincessLogoResourceId(id));
            assertEquals(CustomConst.getPrincessVideoUrl(1), CustomConst.getPrincessVideoUrl(id));
        }
        assertEquals(R.drawable.princess_7_logo, CustomConst.getPrincessLogoResourceId(7));
    }

    @Test
    public void videoPageLinksOpenThePlayer() {
        // With princess 2 chosen, the video dialog's web page must load the second video address.
        GameRun.command(3002, "2");
        WebView page = (WebView) ((ViewGroup) main(open(1003, "")).getChildAt(1)).getChildAt(0);
        assertEquals(CustomConst.getPrincessVideoUrl(2), shadowOf(page).getLastLoadedUrl());

        // The page client returns true for a followed link, so the web view does not load it.
        // Instead the client starts VideoPlayerActivity with the address in the "url" extra.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://video.example/a.mp4"));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://video.example/a.mp4", intent.getStringExtra("url"));
    }

    @Test
    public void videoWithoutNetworkShowsTheOfflineText() {
        // With no active network, the video dialog puts a text view where the web page would be.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ViewGroup box = (ViewGroup) main(open(1003, "")).getChildAt(1);
        assertEquals("当前设备无网络连接，无法观看视频", ((TextView) box.getChildAt(0)).getText().toString());
    }

    @Test
    public void moreBooksOpenTheirAddresses() {
        DialogMoreBook dialog = (DialogMoreBook) open(1002, "");
        // Child 1 of the main layout holds one clickable item per book, and there must be exactly
        // three of them.
        ViewGroup items = (ViewGroup) main(dialog).getChildAt(1);
        String[] urls = { "http://ebooks.example/ebook/20120921/55932-pc.shtml",
                "http://ebooks.example/ebook/20120921/55931-pc.shtml",
                "http://ebooks.example/ebook/20140826/94889-pc.shtml" };
        assertEquals(urls.length, items.getChildCount());
        for (int i = 0; i < urls.length; i++) {
            items.getChildAt(i).performClick();
            // Each book opens an ACTION_VIEW intent through startActivityForResult with request
            // code 1002. Its result therefore returns to GameActivity and is sent on to the game
            // as command 1002.
            ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
            assertEquals(urls[i], started.intent.getDataString());
            assertEquals(1002, started.requestCode);
        }

        // Clears the recorded intents, so the negative-button check below cannot see one left over
        // from the loop.
        shadowOf(game).clearNextStartedActivities();
        // downloadBook asks first in an alert. The negative button starts nothing, while the
        // positive one opens the address with a plain start rather than for a result.
        dialog.downloadBook("自然之美", urls[1]);
        clickAlert(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(game).getNextStartedActivity());
        dialog.downloadBook("自然之美", urls[1]);
        clickAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals(urls[1], shadowOf(game).getNextStartedActivity().getDataString());
    }

    private static void clickAlert(int button) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(button).performClick();
        // Idling lets the dismissal that the button click posts run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void websiteLoadsItsUrlAndCloses() {
        // Command 1004 carries the address as its text, and the website dialog loads it into
        // R.id.web_view.
        BaseDialog dialog = open(1004, "http://site.example/page");
        WebView page = dialog.findViewById(R.id.web_view);
        assertEquals("http://site.example/page", shadowOf(page).getLastLoadedUrl());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());

        dialog = open(1004, "http://site.example/page");
        // Back closes the website dialog just as its close button does.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void waitingShowsItsTextCentred() {
        // The text of command 1005 becomes the waiting message.
        TextView text = open(1005, "请稍候").findViewById(R.id.text_view);
        assertEquals("请稍候", text.getText().toString());
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) text.getLayoutParams();
        assertTrue(lp.width > 0);
        // The text is centred on the 1920-wide screen: twice the left margin plus the width comes
        // to 1920, within one pixel of rounding.
        assertEquals(1920, lp.x * 2 + lp.width, 1);
    }

    @Test
    public void wechatShowsBothButtons() {
        // Both share-mode buttons must carry their string resources and be visible.
        DialogWechatMode dialog = (DialogWechatMode) open(1007, "");
        assertEquals(game.getString(R.string.btn_wechat_friend), dialog.btnWechatFriend.getText().toString());
        assertEquals(game.getString(R.string.btn_wechat_timeline), dialog.btnWechatTimeline.getText().toString());
        assertTrue(dialog.btnWechatFriend.isShown());
        assertTrue(dialog.btnWechatTimeline.isShown());
    }
}
