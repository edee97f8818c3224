/*
 * Sends sound, setting and query commands through JNICommand the way the engine does. It then
 * checks the effect on CustomSound's players, CustomContext, the storage folder and the log.
 * Before each test, setUp starts a fresh game with sound switched on. Play state is read directly
 * from CustomSound's private MediaPlayer fields.
 */
package com.dorsario.princess1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.util.Log;

import com.dorsario.princess.JNICommand;
import com.dorsario.princess1.util.LogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** The commands that JNICommand handles itself, as the engine sends them. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {

    @Before
    public void setUp() {
        // Gives every media source a 200 ms duration and no preparation delay, so the shadow
        // MediaPlayer accepts and prepares whatever clip the sound code loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        GameRun.start();
        // Sound is switched on first, because commands given while it is off leave their players
        // stopped.
        GameRun.command(3001, "on");
    }

    private static boolean playing(String player) throws Exception {
        // The player is read by field name through reflection, so renaming a player field in
        // CustomSound breaks these tests.
        Field field = CustomSound.class.getDeclaredField(player);
        field.setAccessible(true);
        MediaPlayer mp = (MediaPlayer) field.get(CustomSound.getInstance());
        // A player that was never created counts as not playing.
        return mp != null && mp.isPlaying();
    }

    @Test
    public void soundCommandPlaysItsClip() throws Exception {
        // Command 2002 plays the common button clip through playerCommonBtn.
        GameRun.command(2002, "");
        assertTrue(playing("playerCommonBtn"));
    }

    @Test
    public void soundSwitchPausesAndResumesTheLastBackgroundTrack() throws Exception {
        GameRun.command(2001, "");
        // Commands 2001 and 2010 both start background tracks. Starting the second stops the
        // first, so only playerZCBg is playing.
        GameRun.command(2010, "");
        assertTrue(playing("playerZCBg"));
        assertFalse(playing("playerCommonBg"));

        // "off" pauses the current background track, and "on" resumes that same track, not the
        // common one. The later "OFF" shows that the switch text is matched without regard to
        // case.
        GameRun.command(3001, "off");
        assertFalse(playing("playerZCBg"));
        GameRun.command(3001, "on");
        assertTrue(playing("playerZCBg"));
        assertFalse(playing("playerCommonBg"));

        // A track asked for while sound is off is the one that sound on resumes.
        GameRun.command(3001, "OFF");
        GameRun.command(2001, "");
        assertFalse(playing("playerCommonBg"));
        GameRun.command(3001, "on");
        assertTrue(playing("playerCommonBg"));
        assertFalse(playing("playerZCBg"));
    }

    @Test
    public void command3002SetsThePrincess() {
        // The text "5" is parsed into the number stored as princessId.
        GameRun.command(3002, "5");
        assertEquals(5, CustomContext.getInstance().princessId);
    }

    @Test
    public void storageFolderIsReturnedAndCreated() {
        // Query 20001 answers a path ending in "/Princess/" and leaves that folder existing on
        // disk; query 20002 answers an empty string.
        String folder = JNICommand.C2JavaGet(20001, 0);
        assertTrue(folder.endsWith("/Princess/"));
        assertTrue(new File(folder).isDirectory());
        assertEquals("", JNICommand.C2JavaGet(20002, 0));
    }

    @Test
    public void logLevelsTakeShortAndFullNames() {
        // "D" and null match no level, so these ten calls produce only the eight log entries
        // expected below.
        String[] levels = { "d", "debug", "i", "info", "w", "warn", "e", "error", "D", null };
        for (String level : levels) {
            LogUtil.LOG(level, "LogUtilTest", "m");
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LogUtilTest");
        int[] types = { Log.DEBUG, Log.DEBUG, Log.INFO, Log.INFO, Log.WARN, Log.WARN, Log.ERROR, Log.ERROR };
        // Debug lines carry a ">>>" prefix, warnings ">>>>>>" and errors "======", while info
        // lines have none.
        String[] messages = { ">>>m", ">>>m", "m", "m", ">>>>>>m", ">>>>>>m", "======m", "======m" };
        assertEquals(types.length, logs.size());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], logs.get(i).type);
            assertEquals(messages[i], logs.get(i).msg);
        }
    }
}
