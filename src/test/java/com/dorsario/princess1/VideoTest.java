/*
 * Checks StartVideoActivity, which plays the bundled intro, and VideoPlayerActivity, which plays
 * an address, through the shadows of their VideoViews. The tests read the video URI and play
 * state, press the skip and share buttons, and fire the completion listener by hand.
 */
package com.dorsario.princess1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import com.dorsario.princess1.activity.GameActivity;
import com.dorsario.princess1.activity.StartVideoActivity;
import com.dorsario.princess1.activity.VideoPlayerActivity;
import com.dorsario.princess1.dialog.DialogShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The intro video and the video player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private static ShadowVideoView video(android.app.Activity activity) {
        // Both activities use R.id.video_view, so one helper serves both.
        return shadowOf((VideoView) activity.findViewById(R.id.video_view));
    }

    private static StartVideoActivity startVideo() {
        return Robolectric.buildActivity(StartVideoActivity.class).setup().get();
    }

    @Test
    public void introPlaysAndSkipOpensTheGame() {
        StartVideoActivity activity = startVideo();
        assertEquals("android.resource://com.dorsario.princess1/" + R.raw.start_video,
                video(activity).getVideoURIString());
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());

        activity.findViewById(R.id.btn_skip).performClick();
        // Skip pauses the intro before starting the game and finishing.
        assertEquals(ShadowVideoView.PAUSE, video(activity).getCurrentVideoState());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunIsRecordedOnce() {
        StartVideoActivity activity = startVideo();
        // The default passed is true, so reading false proves the first start wrote is_first as
        // false; a second start leaves it false.
        assertFalse(activity.getSharedPreferences("princess", Context.MODE_PRIVATE).getBoolean("is_first", true));
        startVideo();
        assertFalse(activity.getSharedPreferences("princess", Context.MODE_PRIVATE).getBoolean("is_first", true));
    }

    @Test
    public void closingTheShareDialogResumesTheVideo() {
        StartVideoActivity activity = startVideo();
        // Share pauses the intro and opens a DialogShare.
        activity.findViewById(R.id.btn_share).performClick();
        assertEquals(ShadowVideoView.PAUSE, video(activity).getCurrentVideoState());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogShare && dialog.isShowing());

        // Dismissing the share dialog restarts the paused video.
        dialog.dismiss();
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());
    }

    @Test
    public void playerPlaysItsUrlAndClosesAtTheEnd() {
        Intent intent = new Intent().putExtra("url", "http://video.example/a.mp4");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertEquals("http://video.example/a.mp4", video(activity).getVideoURIString());
        assertEquals(ShadowVideoView.START, video(activity).getCurrentVideoState());

        // Firing completion directly ends playback at once, and the player must then finish.
        video(activity).getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }
}
