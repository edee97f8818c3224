/*
 * Checks the scaling helpers of BaseDialog on a DialogWechatMode created over a game started at
 * 1920x1080, with a 1136x640 design canvas. Every expected number follows from a scale of
 * min(1920/1136, 1080/640) = 1.6875, with results truncated to whole pixels.
 */
package com.dorsario.princess1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.dorsario.princess1.dialog.BaseDialog;
import com.dorsario.princess1.dialog.DialogWechatMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 1136x640 design canvas laid out on a 1920x1080 screen, with the numbers of the comments. */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    private BaseDialog dialog;

    @Before
    public void setUp() {
        // DialogWechatMode supplies a concrete BaseDialog whose inherited helpers are under test.
        dialog = new DialogWechatMode(GameRun.start());
    }

    private static void assertParams(int width, int height, int x, int y, AbsoluteLayout.LayoutParams lp) {
        // All four values are compared as one array, so a failure reports every field at once.
        assertArrayEquals(new int[] { width, height, x, y }, new int[] { lp.width, lp.height, lp.x, lp.y });
    }

    @Test
    public void scaleIsTheSmallerAxisRatio() {
        // 1920/1136 ≈ 1.6901 is the larger ratio, so the height ratio 1.6875 wins. That makes 400
        // × 1.6875 = 675, and 200 × 1.6875 = 337.5, truncated to 337.
        assertEquals(1920 / 1136f, dialog.getScaleX(), 1e-6);
        assertEquals(1.6875f, dialog.getScale(), 1e-6);
        assertArrayEquals(new int[] { 675, 337 }, dialog.getFitWH(400, 200));
    }

    @Test
    public void positionsDoubleTheDesignCoordinates() {
        // Each expected value is twice the coordinate times its own axis ratio: 100 × 1.6901 × 2 ≈
        // 338, and 50 × 1.6875 × 2 = 168.75, truncated to 168.
        assertArrayEquals(new int[] { 338, 168 }, dialog.getFitXY(100, 50));
    }

    @Test
    public void percentPlacesCountYFromTheBottom() {
        // 50% of 1920 is 960, and 44% counted up from the bottom is 1080 × 0.56 = 604.8;
        // subtracting half the unscaled size, 200 and 100, gives 760 and 504. For the close button
        // at 50, 50 the centre is 960, 540, so a 108x108 box starts at 906, 486.
        assertArrayEquals(new int[] { 760, 504 }, dialog.computePercent50XY(50, 44, 400, 200));
        // 400x200 becomes 675x337, centred at 960, 604.8.
        assertParams(675, 337, 622, 436, dialog.computePercentParams(400, 200, 50, 44));
        // The 64x64 close button becomes 108x108.
        assertParams(108, 108, 906, 486, dialog.computePercentParams(R.drawable.dialog_btn_close, 50, 50));
    }

    @Test
    public void insidePlacesCountFromTheContainersBox() {
        ImageView container = new ImageView(dialog.getContext());
        // The percentages count from the container's box instead of the screen, and 25 counts up
        // from its bottom, which is 0.75 of the height down from its top; placing 108x108 around
        // 500, 350 gives 446, 296.
        container.setLayoutParams(new AbsoluteLayout.LayoutParams(800, 400, 100, 50));
        // Centred at 100 + 800 * 0.5 = 500 and 50 + 400 * 0.75 = 350.
        assertParams(108, 108, 446, 296, dialog.insidePercentParams(container, R.drawable.dialog_btn_close, 50, 25));
    }
}
