/*
 * Plays the game's background tracks and sound effects through Android MediaPlayer objects held by
 * one lazily created instance. Two looping background tracks take turns: starting either one
 * pauses both first. isCommonBg remembers the last one requested, so playBg can resume it when
 * sound is switched back on. Every play method returns without playing while
 * CustomContext.isSoundOn is false. Each uses CustomContext.activity as the context for
 * MediaPlayer.create, so that field must be set before any sound plays.
 */
package com.dorsario.princess1;

import android.media.MediaPlayer;

import com.dorsario.princess1.util.LogUtil;

import java.util.Random;

/**
 * 自定义音频，统一管理
 */
public class CustomSound {

    private static final String TAG = CustomSound.class.getSimpleName();

    private static CustomSound instance = null;

    // common
    private boolean isCommonBg = true;
    /**
     * The two looping background players are created once and only paused afterwards, so they
     * resume where they stopped.
     */
    private MediaPlayer playerCommonBg;
    /**
     * Each effect player is released and replaced on every play, so a repeat restarts from the
     * beginning instead of overlapping.
     */
    private MediaPlayer playerCommonBtn;
    // FP
    private MediaPlayer playerFPBomb;
    private MediaPlayer playerFPTurn;
    // GZQ
    private MediaPlayer playerGZQAppear;
    private MediaPlayer playerGZQDelete;
    private MediaPlayer playerGZQShow;
    // HOME
    private MediaPlayer playerHomeCarousel;
    // ZC
    private MediaPlayer playerZCBg;
    private MediaPlayer playerZCApplaud;
    private MediaPlayer playerZCWrong;
    /**
     * One player per praise variant chosen in playZCYes.
     */
    private MediaPlayer playerZCYes1;
    private MediaPlayer playerZCYes2;
    private MediaPlayer playerZCYes3;

    public static CustomSound getInstance() {
        if (instance == null) {
            LogUtil.LOG("w", TAG, ">>>>>> create sound ");
            instance = new CustomSound();
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain the shared players.
     */
    private CustomSound() {
    }

    /**
     * Pause rather than stop keeps both players in a state where start resumes them; the null
     * checks cover tracks never started.
     */
    public void stopBg() {
        if (playerCommonBg != null) {
            playerCommonBg.pause();
        }
        if (playerZCBg != null) {
            playerZCBg.pause();
        }
    }

    /**
     * Resumes whichever background was last requested. isCommonBg starts true, so before any
     * playZCBg call this is the common track.
     */
    public void playBg() {
        if (isCommonBg) {
            playCommonBg();
        } else {
            playZCBg();
        }
    }


    public void playCommonBg() {
        // Set before the sound-off check, so a track requested while muted is still the one playBg
        // resumes later.
        isCommonBg = true;
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        // Pauses both tracks, including this one, so only one background plays; the start below
        // resumes it.
        stopBg();
        if (playerCommonBg == null) {
            playerCommonBg = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.common_bg);
            playerCommonBg.setLooping(true); // 循环
            playerCommonBg.start();
        } else {
            playerCommonBg.start();
        }
    }

    public void playCommonBtn() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        // Stopping and releasing the old player frees its resources before the field is
        // overwritten.
        if (playerCommonBtn != null) {
            playerCommonBtn.stop();
            playerCommonBtn.release();
        }

        playerCommonBtn = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.common_btn);
        playerCommonBtn.start();
    }

    public void playFPBomb() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        if (playerFPBomb != null) {
            playerFPBomb.stop();
            playerFPBomb.release();
        }

        playerFPBomb = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.fp_bomb);
        playerFPBomb.start();
    }

    public void playFPTurn() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        if (playerFPTurn != null) {
            playerFPTurn.stop();
            playerFPTurn.release();
        }

        playerFPTurn = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.fp_trun);
        playerFPTurn.start();
    }

    public void playGZQAppear() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        if (playerGZQAppear != null) {
            playerGZQAppear.stop();
            playerGZQAppear.release();
        }

        playerGZQAppear = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.gzq_appear);
        playerGZQAppear.start();
    }

    public void playGZQDelete() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        if (playerGZQDelete != null) {
            playerGZQDelete.stop();
            playerGZQDelete.release();
        }

        playerGZQDelete = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.gzq_delete);
        playerGZQDelete.start();
    }

    public void playGZQShow() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        if (playerGZQShow != null) {
            playerGZQShow.stop();
            playerGZQShow.release();
        }

        playerGZQShow = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.gzq_show);
        playerGZQShow.start();
    }

    public void playHOMECarousel() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        if (playerHomeCarousel != null) {
            playerHomeCarousel.stop();
            playerHomeCarousel.release();
        }

        playerHomeCarousel = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.home_carousel);
        playerHomeCarousel.start();
    }

    public void playZCApplaud() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        if (playerZCApplaud != null) {
            playerZCApplaud.stop();
            playerZCApplaud.release();
        }

        playerZCApplaud = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.zc_applaud);
        playerZCApplaud.start();
    }

    public void playZCBg() {
        // Mirrors playCommonBg, recording the choice before the mute check.
        isCommonBg = false;
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        stopBg();
        // Unlike playCommonBg, start sits outside the branch, giving the same effect with one
        // call.
        if (playerZCBg == null) {
            playerZCBg = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.zc_bg);
            playerZCBg.setLooping(true); // 循环
        }
        playerZCBg.start();
    }

    public void playZCWrong() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        if (playerZCWrong != null) {
            playerZCWrong.stop();
            playerZCWrong.release();
        }

        playerZCWrong = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.zc_wrong);
        playerZCWrong.start();
    }

    /**
     * Each variant has its own player, so replaying the same variant cuts it off while a different
     * variant can overlap.
     */
    public void playZCYes() {
        if (!CustomContext.getInstance().isSoundOn) {
            return;
        }

        // nextInt(3) yields 0, 1 or 2. A 1 plays zc_yes_1, a 2 plays zc_yes_2, and a 0 falls to
        // the else branch with zc_yes_3, so each plays about a third of the time.
        int ran = new Random().nextInt(3);

        LogUtil.LOG("d", TAG, "play zc yes, ran=" + ran);

        if (ran == 1) {
            if (playerZCYes1 != null) {
                playerZCYes1.stop();
                playerZCYes1.release();
            }

            playerZCYes1 = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.zc_yes_1);
            playerZCYes1.start();
        } else if (ran == 2) {
            if (playerZCYes2 != null) {
                playerZCYes2.stop();
                playerZCYes2.release();
            }

            playerZCYes2 = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.zc_yes_2);
            playerZCYes2.start();
        } else {
            if (playerZCYes3 != null) {
                playerZCYes3.stop();
                playerZCYes3.release();
            }

            playerZCYes3 = MediaPlayer.create(CustomContext.getInstance().activity, R.raw.zc_yes_3);
            playerZCYes3.start();
        }
    }
}
