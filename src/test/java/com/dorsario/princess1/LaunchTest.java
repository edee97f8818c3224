/*
 * Follows the launch chain from Loading1Activity through Loading2Activity and StartVideoActivity
 * to GameActivity. It advances the main looper clock for each 3000 ms splash delay and ends the
 * intro video by hand. At each step, next checks the started intent and that the previous screen
 * is finishing, then builds the following screen from that intent.
 */
package com.dorsario.princess1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.dorsario.princess1.activity.GameActivity;
import com.dorsario.princess1.activity.Loading1Activity;
import com.dorsario.princess1.activity.Loading2Activity;
import com.dorsario.princess1.activity.StartVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Starts the launcher and follows the program through each screen to the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent the screen started and fails if it names a different class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
        // Building from the same intent passes its extras on to the next screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void launcherLeadsThroughTheSplashesAndTheVideoToTheGame() {
        Loading1Activity loading1 = Robolectric.buildActivity(Loading1Activity.class).setup().get();
        CustomContext cc = CustomContext.getInstance();
        // The default screen is portrait, 320x470: the long side is recorded as the width.
        assertEquals(470, cc.winWidth);
        assertEquals(320, cc.winHeight);

        // Moves the main looper clock forward 3000 ms, so the first splash's delayed runnable
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Loading2Activity loading2 = next(loading1, Loading2Activity.class);
        // The same wait covers Loading2Activity's own 3000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        StartVideoActivity video = next(loading2, StartVideoActivity.class);

        VideoView videoView = video.findViewById(R.id.video_view);
        // Calls the completion listener directly, as if the intro had played to its end.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        next(video, GameActivity.class);
    }
}
