// Stand-in for daimajia Slider's BaseTransformer: a page transformer for the slider's pager.
package com.daimajia.slider.library.Transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    /**
     * Skips the library's pre- and post-transform resets.
     */
    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
