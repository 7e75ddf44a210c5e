// Stand-in for com.allen.library's ShapeLinearLayout (SuperTextView), which no registry serves: a LinearLayout whose background
// ShapeBuilder draws from its shape attributes (attrs_shape.xml), reached through getShapeBuilder().
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import com.allen.library.shape.helper.ShapeBuilder;

public class ShapeLinearLayout extends LinearLayout {

    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeBuilder.init(context, attrs);
        if (shapeBuilder.hasShape()) shapeBuilder.into(this);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
