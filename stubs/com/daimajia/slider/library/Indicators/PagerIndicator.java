// Stand-in for daimajia Slider's PagerIndicator: a row of dots, one per page, the current one
// opaque, built in code.
package com.daimajia.slider.library.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerIndicator extends LinearLayout {

    private ViewPager pager;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    /**
     * Indicator attributes in attrs go only to LinearLayout here; the library's PagerIndicator
     * reads dot colors, shape and size from them.
     */
    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager == pager) {
            return;
        }
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                redraw();
            }
        });
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraw();
            }
        });
        redraw();
    }

    private void redraw() {
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
    }
}
