/*
 * Draws a semicircular gauge whose coloured sector and pointer sweep to a percentage. setPercent
 * stores the target and picks a colour, switches to CLEANING with step -1, and starts a
 * CleanThread that posts a delayed invalidate. In CLEANING, each onDraw moves sweepStep by step:
 * down to 0, then up by 1 until it equals percent, then the view returns to NONE. Bitmaps are
 * decoded in the constructors, and their size fixes both the view size and the arc rectangle.
 * drawFrame needs the bitmaps, paint and rectangle, so it cannot run after recycle has nulled
 * them.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.R;

public class MemoryScrollView extends View {
    private static final int NONE = 0;
    private static final int CLEANING = 1;
    private int height, width;
    /**
     * Percentage currently drawn, mapped linearly onto 0 to 180 degrees of the arc.
     */
    private int sweepStep;
    private int state;
    private RectF arcRect;
    private Bitmap backgroundBitmap, progressBitmap, pointerBitmap;
    private Paint paint;
    private PaintFlagsDrawFilter drawFilter;
    protected int percent;

    private int color = 0xff8fc31f;

    /**
     * Change applied to sweepStep on each frame: negative while the gauge winds back to zero, then
     * 1 while it climbs.
     */
    private int step = -2;

    private boolean running = false;

    public void setRunning(boolean running) {
        this.running = running;
    }

    public MemoryScrollView(Context context) {
        super(context);
        loadBitmaps(context);
    }

    public MemoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps(context);
    }

    public MemoryScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmaps(context);
    }

    private void loadBitmaps(Context context) {
        try {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.task_animation_bg);
            progressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white_progress_bg);
            pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.task_pointer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paint = new Paint();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // The view size and the arc rectangle come from the background bitmap, so it must be
        // decoded before initArcRect runs.
        width = backgroundBitmap.getWidth();
        height = backgroundBitmap.getHeight();
        initArcRect();
    }

    public void recycle() {

        if (!backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }

        if (!progressBitmap.isRecycled()) {
            progressBitmap.recycle();
            progressBitmap = null;
        }

        if (!pointerBitmap.isRecycled()) {
            pointerBitmap.recycle();
            pointerBitmap = null;
        }

        if (paint != null) {
            paint = null;
        }

        if (arcRect != null) {
            arcRect = null;
        }

        if (drawFilter != null) {
            drawFilter = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (state) {
            case NONE:
                super.onDraw(canvas);
                setRunning(false);
                drawFrame(canvas);
                break;
            case CLEANING:
                super.onDraw(canvas);
                // Ends only while climbing. A step of 1 visits every integer, so equality is
                // reached; for example, going from 40 to a target of 30, the value falls to 0 and
                // then rises to 30.
                if (percent == sweepStep && step > 0) {
                    setRunning(false);
                    drawFrame(canvas);
                    state = NONE;
                } else {
                    sweepStep += step;
                    // Reverses the direction at zero, so every new percentage replays the sweep
                    // from an empty gauge.
                    if (sweepStep <= 0) {
                        step = 1;
                    }
                    drawFrame(canvas);
                }
                // Requests the next frame, including after the finishing frame; that frame then
                // draws in NONE, which does not invalidate, so the loop stops there.
                invalidate();
                break;
            default:
                break;
        }
    }

    private void drawFrame(Canvas canvas) {
        paint.setColor(color);
        paint.setAntiAlias(true);
        canvas.setDrawFilter(drawFilter);

        // 先绘制白色底图，再绘制彩色扇形和指针，最后绘制背景图
        canvas.drawBitmap(progressBitmap, 0, 0, paint);
        // Integer arithmetic gives the sweep angle: 50 becomes 90 degrees. Starting at -180, the
        // arc covers the upper half from the left.
        canvas.drawArc(arcRect, -180, (sweepStep * 180) / 100, true, paint);

        canvas.save();
        // Rotates about the bottom centre: a value of 0 gives -90 (pointer facing left), and 100
        // gives +90 (facing right).
        canvas.rotate(((sweepStep * 180) / 100) - 90, width / 2, height);
        canvas.drawBitmap(pointerBitmap, width / 2 - 5, 10, paint);
        canvas.restore();

        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
    }

    /**
     * 跟新百分比扫描
     *
     * @param percent 百分比
     */
    public void setPercent(int percent) {
        this.percent = percent;
        // Thresholds: up to 70 uses the first colour, 71 to 90 the second, and above 90 the third;
        // for example, 85 gets the middle colour.
        if (percent <= 70) {
            color = 0xff8fc31f;
        } else if (percent > 70 && percent <= 90) {
            color = 0xffffde00;
        } else if (percent > 90) {
            color = 0xffeb6100;
        }

        setRunning(true);
        state = CLEANING;
        // A negative step makes onDraw wind the gauge back towards zero before it climbs to the
        // new target.
        step = -1;

        new CleanThread(this).start();
    }

    private void initArcRect() {
        if (arcRect == null) {
            arcRect = new RectF();
            arcRect.left = 0;
            arcRect.right = width;
            arcRect.top = 0;
            // The bottom edge is twice the height, so the ellipse's upper half exactly fills the
            // view.
            arcRect.bottom = height * 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and always reports the bitmap size.
        setMeasuredDimension(width, height);
    }

    /**
     * Posts an InvalidateRunnable after nextFrame milliseconds; the holder argument does not
     * affect this.
     */
    final void scheduleInvalidate(boolean holder, int nextFrame) {
        postDelayed(new InvalidateRunnable(this), nextFrame);
    }
}
