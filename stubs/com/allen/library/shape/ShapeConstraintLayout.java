// Stand-in for com.allen.library's ShapeConstraintLayout (SuperTextView), which no registry serves: a ConstraintLayout whose background
// ShapeBuilder draws from its shape attributes (attrs_shape.xml), reached through getShapeBuilder().
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allen.library.shape.helper.ShapeBuilder;

public class ShapeConstraintLayout extends ConstraintLayout {

    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeBuilder.init(context, attrs);
        if (shapeBuilder.hasShape()) shapeBuilder.into(this);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
