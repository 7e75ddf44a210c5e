// Stand-in for com.allen.library's ShapeTextView (SuperTextView), which no registry serves: a TextView whose background
// ShapeBuilder draws from its shape attributes (attrs_shape.xml), reached through getShapeBuilder().
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.allen.library.shape.helper.ShapeBuilder;

public class ShapeTextView extends AppCompatTextView {

    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeBuilder.init(context, attrs);
        if (shapeBuilder.hasShape()) shapeBuilder.into(this);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
