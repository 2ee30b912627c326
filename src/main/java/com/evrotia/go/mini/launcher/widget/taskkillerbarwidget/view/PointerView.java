/*
 * ImageView subclass that adds only private fields with initial values. Its three constructors
 * pass straight to the ImageView constructors, and the one-argument form supplies null attributes.
 */
package com.evrotia.go.mini.launcher.widget.taskkillerbarwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PointerView extends ImageView {

    private float angle = 0.f;

    private float startAngle = 0.f;

    private int duration = 140;

    private float velocity = 0.f;

    private final float pointerSize = 13.0f;

    public PointerView(Context context) {
        super(context, null);
    }

    public PointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
