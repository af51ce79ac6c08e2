/*
 * Draws an image as a square whose height always equals its measured width.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FacebookSquareImageView extends ImageView {

    public FacebookSquareImageView(Context context) {
        super(context);
    }

    public FacebookSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacebookSquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent class measures first so that the width is known, then the height spec is
        // overridden; a measured width of 300 gives 300×300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

}
