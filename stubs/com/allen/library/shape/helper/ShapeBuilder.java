// Stand-in for the shape helper of com.allen.library (SuperTextView), which no registry serves: the members the
// app calls. It draws a view's background as a GradientDrawable: solid or left-to-right gradient fill, corner
// radius, stroke; set from the view's XML attributes (attrs_shape.xml) or in code, then applied with into(View).
package com.allen.library.shape.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.jallenia.base.R;

public class ShapeBuilder {

    private int solidColor = Color.TRANSPARENT;
    private float cornersRadius;
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    private Integer gradientStartColor;
    private Integer gradientEndColor;
    private boolean fromAttributes;

    /** Reads the view's shape attributes; a view without any keeps its own background. */
    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        fromAttributes = a.getIndexCount() > 0;
        solidColor = a.getColor(R.styleable.ShapeView_shapeSolidColor, solidColor);
        cornersRadius = a.getDimension(R.styleable.ShapeView_shapeCornersRadius, cornersRadius);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeWidth, strokeWidth);
        strokeColor = a.getColor(R.styleable.ShapeView_shapeStrokeColor, strokeColor);
        if (a.hasValue(R.styleable.ShapeView_shapeGradientStartColor)) {
            gradientStartColor = a.getColor(R.styleable.ShapeView_shapeGradientStartColor, 0);
        }
        if (a.hasValue(R.styleable.ShapeView_shapeGradientEndColor)) {
            gradientEndColor = a.getColor(R.styleable.ShapeView_shapeGradientEndColor, 0);
        }
        a.recycle();
    }

    /** Whether init found shape attributes. */
    public boolean hasShape() {
        return fromAttributes;
    }

    public ShapeBuilder setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeBuilder setShapeStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public ShapeBuilder setShapeGradientStartColor(int color) {
        gradientStartColor = color;
        return this;
    }

    public ShapeBuilder setShapeGradientEndColor(int color) {
        gradientEndColor = color;
        return this;
    }

    public void into(View view) {
        GradientDrawable drawable = new GradientDrawable();
        if (gradientStartColor != null && gradientEndColor != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
            drawable.setColor(solidColor);
        }
        drawable.setCornerRadius(cornersRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
