// Stand-in for daimajia Slider's ViewPagerEx; only its page-change listener type is used (the
// stand-in's SliderLayout pages with androidx's ViewPager).
package com.daimajia.slider.library.Tricks;

public class ViewPagerEx {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
