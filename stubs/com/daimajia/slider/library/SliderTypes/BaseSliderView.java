// Stand-in for daimajia Slider's BaseSliderView: one slide (an image url or drawable) that makes
// a fresh page view for each slider showing it, loaded with Picasso; onEnd reports a failed load.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseSliderView {

    private final Context context;
    private String url;
    private int res;
    private ScaleType scaleType = ScaleType.Fit;
    private ImageLoadListener loadListener;
    private OnSliderClickListener clickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView image(int res) {
        this.res = res;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public void setOnImageLoadListener(ImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * The bundle is dropped here, unlike the library, which keeps it for getBundle.
     */
    public BaseSliderView bundle(Bundle bundle) {
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public View getView() {
        ImageView view = new ImageView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        RequestCreator request = url != null ? Picasso.with(context).load(url) : Picasso.with(context).load(res);
        request = scaleType == ScaleType.CenterInside ? request.fit().centerInside() : request.fit();
        if (loadListener != null) {
            loadListener.onStart(this);
        }
        request.into(view, new Callback() {
            // The library's BaseSliderView calls onEnd with true at this point.
            @Override
            public void onSuccess() {
                // onEnd tells the app's listener of a failed load only
            }

            @Override
            public void onError() {
                if (loadListener != null) {
                    loadListener.onEnd(false, BaseSliderView.this);
                }
            }
        });
        return view;
    }

    /**
     * Only two scale types here; the library also has CenterCrop and FitCenterCrop.
     */
    public enum ScaleType {
        Fit, CenterInside
    }

    public interface ImageLoadListener {

        void onStart(BaseSliderView target);

        void onEnd(boolean result, BaseSliderView target);
    }

    public interface OnSliderClickListener {

        void onSliderClick(BaseSliderView slider);
    }
}
