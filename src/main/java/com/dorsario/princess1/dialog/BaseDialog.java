/*
 * Base for full-screen dialogs that place views on an AbsoluteLayout by scaling a 1136x640 design
 * canvas to the landscape size stored in CustomContext. init() must run before any scaling method,
 * because they all read cc. Sizes scale uniformly by the smaller axis ratio, while getFitXY scales
 * positions per axis. The percent helpers centre a view on a point given as a percentage of the
 * screen. It also supplies a click pulse and slide animations; the slide-out animation dismisses
 * the dialog.
 */
package com.dorsario.princess1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.dorsario.princess1.CustomContext;
import com.dorsario.princess1.R;
import com.dorsario.princess1.util.BitmapUtil;

public class BaseDialog extends Dialog {
	private static final float IMAGE_FULL_SCREEN_WIDTH = 1136f;
	private static final float IMAGE_FULL_SCREEN_HEIGHT = 640f;
	protected CustomContext cc;

	public BaseDialog(Context context) {
		super(context);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	public BaseDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	protected void init() {
		setCanceledOnTouchOutside(true);
		setCancelable(true);

		cc = CustomContext.getInstance();

		getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_blank);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Asks the VM for a collection after every dismissal, including the one started by
		// slideOutUp2Down.
		System.gc();
	}

	protected void click(View view) {
		Animation click = AnimationUtils.loadAnimation(getContext(),
				R.anim.click_scale);
		view.startAnimation(click);
	}

	protected void slideInDown2Up(View view) {
		Animation anim = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_in_down2up);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(anim);
	}

	protected void slideOutUp2Down(View view) {
		Animation.AnimationListener listener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
			}
		};
		Animation anim = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_out_up2down);
		// The view is hidden at once, but the running animation still draws it sliding out, and
		// dismiss runs only when the animation ends.
		view.setVisibility(View.INVISIBLE);
		anim.setAnimationListener(listener);
		view.startAnimation(anim);
	}

	/**
	 * Ratio of the stored landscape width to the 1136 design width; a width of 1920 gives about
	 * 1.690.
	 */
	public float getScaleX() {
		return cc.winWidth / IMAGE_FULL_SCREEN_WIDTH;
	}

	public float getScaleY() {
		return cc.winHeight / IMAGE_FULL_SCREEN_HEIGHT;
	}

	/**
	 * The smaller ratio keeps the aspect ratio and fits both axes: a 1920x1080 display gives
	 * min(1.690, 1.6875) = 1.6875.
	 */
	public float getScale() {
		return Math.min(getScaleX(), getScaleY());
	}

	/**
	 * Casting truncates toward zero, so at scale 1.6875 a 100x50 image becomes 168x84.
	 */
	public int[] getFitWH(float oldWidth, float oldHeight) {
		int[] wh = new int[] { (int) (getScale() * oldWidth),
				(int) (getScale() * oldHeight) };
		return wh;
	}

	/**
	 * Scales per axis and doubles the input, so a point of (10, y) on a 1920-wide display gives x
	 * = 1.690 * 10 * 2 = 33.
	 */
	public int[] getFitXY(float oldX, float oldY) {
		int[] xy = new int[] { (int) (getScaleX() * oldX * 2),
				(int) (getScaleY() * oldY * 2) };
		return xy;
	}

	/**
	 * Returns the top-left corner that centres a width x height box on the point percentX across
	 * and percentY up from the bottom. With 1920x1080, 50, 44 and a 168x84 box this gives x = 960
	 * - 84 = 876 and y = 604.8 - 42, truncated to 562.
	 */
	public int[] computePercent50XY(float percentX, float percentY,
			float width, float height) {
		int[] xy = new int[] {
				(int) ((cc.winWidth * percentX / 100.0f) - (width * 0.5f)),
				(int) ((cc.winHeight * (100.0f - percentY) / 100.0f) - (height * 0.5f)) };
		return xy;
	}

	/**
	 * The drawable's size as measured by BitmapUtil serves as its design size.
	 */
	public AbsoluteLayout.LayoutParams computePercentParams(int resourceId,
			float percentX, float percentY) {
		int whOld[] = BitmapUtil.ComputeWH(getContext().getResources(),
				resourceId);
		return computePercentParams(whOld[0], whOld[1], percentX, percentY);
	}

	public AbsoluteLayout.LayoutParams computePercentParams(float oldWidth,
			float oldHeight, float percentX, float percentY) {
		int[] wh = getFitWH(oldWidth, oldHeight);
		int[] xy = computePercent50XY(percentX, percentY, wh[0], wh[1]);
		return new AbsoluteLayout.LayoutParams(wh[0], wh[1], xy[0], xy[1]);
	}
	
	/**
	 * The container must already hold AbsoluteLayout.LayoutParams, or the casts throw
	 * ClassCastException.
	 */
	public AbsoluteLayout.LayoutParams insidePercentParams(ImageView container, int resId, float percentX, float percentY) {
		int containerXY[] = new int[]{
				((AbsoluteLayout.LayoutParams)container.getLayoutParams()).x,
				((AbsoluteLayout.LayoutParams)container.getLayoutParams()).y};
		int containerWH[] = new int[]{
				((AbsoluteLayout.LayoutParams)container.getLayoutParams()).width,
				((AbsoluteLayout.LayoutParams)container.getLayoutParams()).height};
		int whResOld[] = BitmapUtil.ComputeWH(getContext().getResources(), resId);
		int wh[] = getFitWH(whResOld[0], whResOld[1]);
		// Centred on the point at percentX, percentY of the container's box, percentY counted from
		// the bottom as in computePercent50XY.
		int xy[] = new int[]{
				(int) (containerXY[0] + (containerWH[0] * percentX / 100.0f) - (wh[0] * 0.5f)),
				(int) (containerXY[1] + (containerWH[1] * (100.0f - percentY) / 100.0f) - (wh[1] * 0.5f))};
		
		return new AbsoluteLayout.LayoutParams(wh[0], wh[1], xy[0], xy[1]);
	}

	public AbsoluteLayout.LayoutParams computeFitParams(int resourceId, float oldX,
			float oldY) {
		int whOld[] = BitmapUtil.ComputeWH(getContext().getResources(),
				resourceId);
		return computeFitParams(whOld[0], whOld[1], oldX, oldY);
	}

	/**
	 * Unlike computePercentParams, this takes its position from getFitXY instead of centring the
	 * box on a point.
	 */
	public AbsoluteLayout.LayoutParams computeFitParams(float oldWidth,
			float oldHeight, float oldX, float oldY) {
		int[] wh = getFitWH(oldWidth, oldHeight);
		int[] xy = getFitXY(oldX, oldY);
		return new AbsoluteLayout.LayoutParams(wh[0], wh[1], xy[0], xy[1]);
	}
}
