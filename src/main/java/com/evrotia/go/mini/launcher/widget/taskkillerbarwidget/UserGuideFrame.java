/*
 * Container that paints a full-size overlay in the user_guide_bg colour behind its child views. In
 * highlight mode it leaves a transparent circle centred on the slide_down_round child. Each mode's
 * overlay is drawn once into its own ARGB bitmap, at the measured size, on the first dispatchDraw
 * in that mode and then reused, so later size or layout changes are not reflected.
 * setHighlightMode only flips the flag; the caller must invalidate to get a redraw.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class UserGuideFrame extends RelativeLayout {
	public UserGuideFrame(Context context) {
		super(context);
		init(context);
	}

	public UserGuideFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UserGuideFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		maskPaint = new Paint();
		// In MULTIPLY mode the result alpha is source alpha times destination alpha, so this fully
		// transparent paint clears whatever it is drawn over.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		maskPaint.setColor(0xffffff);
		maskPaint.setAlpha(0);

		Resources res = context.getResources();
		bgColor = res.getColor(R.color.user_guide_bg);
		circleRadius = res.getDimensionPixelSize(R.dimen.user_guide_circle_radius);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		Bitmap bitmap = null;
		if (highlightMode) {
			if (highlightBitmap == null) {
				highlightBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas bitmapCanvas = new Canvas(highlightBitmap);
				bitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				bitmapCanvas.drawColor(bgColor);

				Rect r = new Rect();
				View view = findViewById(R.id.slide_down_round);
				// getHitRect gives the child's bounds in this frame's coordinates, which match the
				// bitmap's origin.
				view.getHitRect(r);
				bitmapCanvas.drawCircle(r.centerX(), r.centerY(), circleRadius, maskPaint);
			}

			bitmap = highlightBitmap;
		} else {
			if (dimBitmap == null) {
				dimBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				Canvas bitmapCanvas = new Canvas(dimBitmap);
				bitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				bitmapCanvas.drawColor(bgColor);
			}

			bitmap = dimBitmap;
		}

		if (bitmap != null) {
			// The overlay is drawn before super.dispatchDraw, so the children appear above it.
			canvas.drawBitmap(bitmap, 0, 0, null);
		}

		super.dispatchDraw(canvas);
	}
	
	public void setHighlightMode(boolean mode) {
		highlightMode = mode;
	}

	private boolean highlightMode = true;
	private Paint maskPaint;
	private Bitmap highlightBitmap;
	private Bitmap dimBitmap;
	private int bgColor;
	private int circleRadius;
}
