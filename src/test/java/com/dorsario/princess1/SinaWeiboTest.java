/*
 * Starts the sign-in screen the way command 1008 does, then plays each way it can end: a redirect
 * carrying a token, an expired token, denied access, another error, a page that fails to load, and
 * a cancelled dialog. Each ending checks the activity's result code, then hands the result back to
 * the game activity, which must forward it as command 1008.
 */
package com.dorsario.princess1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorsario.princess1.activity.GameActivity;
import com.dorsario.princess1.activity.SinaWeiboActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Weibo sign-in, started by the game's command 1008, ended by the redirect it is given. */
@RunWith(RobolectricTestRunner.class)
public class SinaWeiboTest {

    /**
     * Redirects are simulated by starting a page at this address with the parameters a test
     * appends.
     */
    private static final String REDIRECT = "http://auth.example/oauth/callback";

    private GameActivity game;
    private ShadowActivity.IntentForResult started;
    private SinaWeiboActivity signIn;
    private Dialog dialog;

    @Before
    public void setUp() {
        game = GameRun.start();
        GameRun.command(1008, "");
        // Command 1008 must use startActivityForResult with request code 1008, so that the result
        // comes back through onActivityResult.
        started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(SinaWeiboActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1008, started.requestCode);
        signIn = Robolectric.buildActivity(SinaWeiboActivity.class, started.intent).setup().get();
        // The sign-in screen shows its page in a dialog, and the web view is the first child of
        // that dialog's content.
        dialog = ShadowDialog.getLatestDialog();
    }

    private WebView page() {
        return (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void redirect(String params) {
        WebView page = page();
        // The first page loaded must be the authorisation address carrying the app key.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("client_id=YOUR_SINA_APP_KEY"));
        // Firing onPageStarted with the redirect address is how the client learns the outcome.
        shadowOf(page).getWebViewClient().onPageStarted(page, REDIRECT + params, null);
    }

    private void assertResult(int resultCode) {
        assertTrue(signIn.isFinishing());
        assertEquals(resultCode, shadowOf(signIn).getResultCode());
        assertFalse(dialog.isShowing());
        // Delivers the same result to the game activity, which must log it as Java2CCommand 1008
        // with the code.
        shadowOf(game).receiveResult(started.intent, resultCode, null);
        assertTrue(GameRun.sentToGame("1008, " + resultCode));
    }

    @Test
    public void tokenIsKeptAndSuccessReturned() {
        // A token in the fragment with a positive lifetime ends with 2001 and keeps the token in
        // shared preferences.
        redirect("#access_token=abc&expires_in=3600&uid=1");
        assertResult(2001);
        assertEquals("abc", signIn.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE)
                .getString("token", null));
    }

    @Test
    public void expiredTokenLeavesTheScreenOpen() {
        // A lifetime of 0 leaves the screen open and no result set.
        redirect("#access_token=abc&expires_in=0");
        assertFalse(signIn.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signIn).getResultCode());
    }

    @Test
    public void cancelReturns2003() {
        // The cancel listener runs only once the looper is idled; cancelling ends with 2003.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertResult(2003);
    }

    @Test
    public void deniedAccessCountsAsCancel() {
        // access_denied ends with 2003, the same code as cancelling.
        redirect("?error=access_denied&error_code=21330");
        assertResult(2003);
    }

    @Test
    public void errorReturns2002() {
        // Any other error in the redirect ends with 2002.
        redirect("?error=invalid_client&error_description=bad%20key");
        assertResult(2002);
    }

    @Test
    public void pageThatFailsToLoadReturns2002() {
        // A load error reported by the web view also ends with 2002.
        shadowOf(page()).getWebViewClient().onReceivedError(page(), -2, "host not found", REDIRECT);
        assertResult(2002);
    }
}
