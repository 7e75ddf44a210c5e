// Stand-in for com.allen.library's ShapeRelativeLayout (SuperTextView), which no registry serves: a RelativeLayout whose background
// ShapeBuilder draws from its shape attributes (attrs_shape.xml), reached through getShapeBuilder().
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

import com.allen.library.shape.helper.ShapeBuilder;

public class ShapeRelativeLayout extends RelativeLayout {

    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeBuilder.init(context, attrs);
        if (shapeBuilder.hasShape()) shapeBuilder.into(this);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
