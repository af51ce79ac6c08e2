/*
 * Shows a full-screen overlay inside the activity's main container, either as a swipeable slider
 * of photos or as one zoomable image. The static display methods find any earlier overlay by its
 * tag and remove it, build a new view, fill it through setupTransparentControl or
 * setupTransparentImage while it is hidden, then show it with an appear animation. hideFullScreen
 * animates the overlay out, marks it GONE and tells the delegate, and the view stays in the
 * container until the next display call replaces it. For slides, two lists of flags indexed like
 * the slides decide per page whether the private-photo indicator and the private-info panel
 * appear.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.database.FirebaseAndFirestoreHandler;
import com.renreto.tourbarstravel.databinding.FullScreenContainerBinding;
import com.renreto.tourbarstravel.helpers.ImageDownloadHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.List;
import java.util.Timer;

public class FullScreenControlView extends RelativeLayout {

    /**
     * Callbacks to the screen that opened the overlay: fullScreenClosed runs after the hide
     * animation ends, and requestPhotoButtonTapped runs when the private-permission button is
     * tapped. Only displayFullscreenControl sets a delegate, so a single-image overlay reports
     * neither.
     */
    public interface FullScreenDelegate {
        void fullScreenClosed();
        void requestPhotoButtonTapped();
    }

    Timer timer;
    private long time;
    private boolean isHandling = false;
    private Context mContext;
    /**
     * Profile whose photos are shown. setupTransparentControl reads it to label the request button
     * and to decide whether private photos may be flagged, so it must be assigned before that
     * call.
     */
    private UserModel userModel;
    private FullScreenDelegate delegate;

    /**
     * Tag that marks the overlay inside the main container. findViewWithTag compares tags with
     * equals, so the boxed Integer built from it in each static method matches the tag set on the
     * view.
     */
    private static final int FULLSCREEN_CONTAINER_TAG = 490;

    public FullScreenContainerBinding binding;
    private LayoutInflater inflater;
    /**
     * Kept as a pair: hideFullScreen applies savedParams to savedView only when savedView is set.
     */
    private View savedView;
    private RelativeLayout.LayoutParams savedParams;

    public FullScreenControlView(Context context) {
        super(context);
        mContext = context;
        setupFullScreenView();

    }

    public FullScreenControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupFullScreenView();

    }

    public FullScreenControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupFullScreenView();
    }

    /**
     * Inflates full_screen_container with this view as parent and attaches it, so the binding's
     * views become this view's children. Every constructor runs it, and the inflater is created
     * only once.
     */
    public void setupFullScreenView() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.full_screen_container, this, true);
    }

    /**
     * Shows a single image and hides the slider. The loading progress appears before the request
     * starts and is hidden in onResourceReady or when resolving a storage path fails. Any
     * exception thrown here is swallowed.
     */
    public void setupTransparentImage(String url) {
        try {
            binding.fullScreenZoomableImage.setVisibility(View.VISIBLE);
            binding.sliderContainer.setVisibility(View.GONE);

            // Glide delivers the decoded bitmap here. The image is set and the loading progress
            // hidden in the same step, so the spinner stays up until the bitmap arrives.
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    binding.fullScreenZoomableImage.setImageBitmap(resource);
                    Utils.hideLoadingProgress(mContext);
                }
            };

            Utils.showLoadingProgress(mContext);
            // A value starting with https is loaded directly. Any other value is treated as a
            // Firebase Storage path and resolved to a download URL first, and the resolved Uri is
            // cached under that path in ImageDownloadHelper.urlCache.
            if (url.startsWith("https")) {
                // Glide is bound to the application context, so the request follows the
                // application's lifecycle, not this view's.
                Glide.with(RenretoApplication.getInstance().getApplicationContext())
                        .load(url)
                        .asBitmap()
                        .into(target);
            }
            else {
                FirebaseAndFirestoreHandler.firebaseStorageReference.child(url).getDownloadUrl()
                        .addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(@NonNull Uri result) {
                                ImageDownloadHelper.urlCache.put(url, result);
                                Glide.with(RenretoApplication.getInstance().getApplicationContext())
                                        .load(result)
                                        .asBitmap()
                                        .into(target);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Utils.hideLoadingProgress(mContext);
                            }
                        });
            }

            binding.executePendingBindings();
        }
        catch (Exception e) {

        }
    }

    public void setupTransparentControl(List<BaseSliderView> slides, List<Boolean> statuses, List<Boolean> statusesReal, int position) {
        try {
            // Every slide gets a listener that does nothing, replacing its earlier one, so tapping
            // a slide in full screen triggers no action.
            for (BaseSliderView slide : slides) {
                slide.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                    }
                });
            }

            // The button forwards to the delegate whenever one is set, and it keeps doing so after
            // the request is marked as sent below.
            binding.privatePermissionRequestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.requestPhotoButtonTapped();
                    }
                }
            });

            // When the private request was already sent, the info text is hidden and the button is
            // relabelled and turned grey.
            if (userModel.isPrivateRequestSent()) {
                binding.privateInfoText.setVisibility(View.GONE);
                binding.privatePermissionRequestButtonTitle.setText("Request sent");
                binding.privatePermissionRequestButton.setBackgroundResource(R.drawable.rounded_background_button_grey);
            }

            // The label is 1-based. Position 2 of five slides reads 3 / 5.
            binding.sliderPageIndicator.setText((position + 1) + " / " + slides.size());
            binding.fullScreenZoomableImage.setVisibility(View.GONE);
            binding.sliderContainer.setVisibility(View.VISIBLE);
            for (BaseSliderView slide : slides) {
                slide.setScaleType(BaseSliderView.ScaleType.CenterInside);
                binding.imageSlider.addSlider(slide);
            }

            // The indicator starts hidden on every setup. Below it is shown only through
            // applyAnimationWithFinalShow, for a private slide.
            binding.privatePhotoIndicator.setVisibility(View.GONE);

            // Decides whether the private-photo indicator may appear. The value becomes denied
            // when no one is logged in or the viewer is not the profile owner. Denial is lifted
            // for a verified viewer whose first private gallery entry does not contain locked.,
            // and for a logged-in VIP. Example: a logged-in, unverified, non-VIP viewer of another
            // profile stays denied, so private slides show no indicator.
            boolean isDeniedToShowPrivatePhoto = false;
            if (!SettingsHelper.settings.loggedIn || SettingsHelper.myId() != userModel.userId) {
                isDeniedToShowPrivatePhoto = true;
            }
            if (userModel.photoGalP != null && SettingsHelper.amIVerified() && userModel.photoGalP.size() > 0 && !userModel.photoGalP.get(0).contains("locked.")) {
                isDeniedToShowPrivatePhoto = false;
            }
            if (SettingsHelper.settings.loggedIn && SettingsHelper.amIVip()) {
                isDeniedToShowPrivatePhoto = false;
            }

            // Both flag lists are indexed like the slides, and when a list is no longer than the
            // position, its view is left as it is. statusesReal drives the private-photo
            // indicator, and statuses drives the private-info panel.
            if (statusesReal.size() > position) {
                if (!statusesReal.get(position)) {
                    if (binding.privatePhotoIndicator.getVisibility() == View.VISIBLE) {
                        AnimationUtils.applyAnimationWithFinalHide(mContext, binding.privatePhotoIndicator, R.anim.animation_fade_in_fast, 100);
                    }
                }
                else {
                    if (binding.privatePhotoIndicator.getVisibility() == View.GONE && !isDeniedToShowPrivatePhoto) {
                        AnimationUtils.applyAnimationWithFinalShow(mContext, binding.privatePhotoIndicator, R.anim.animation_fade_out_fast, 100);
                    }
                }
            }

            if (statuses.size() > position) {
                if (!statuses.get(position)) {
                    if (binding.privateInfoContainer.getVisibility() == View.VISIBLE) {
                        AnimationUtils.applyAnimationWithFinalHide(mContext, binding.privateInfoContainer, R.anim.animation_fade_in_fast, 100);
                    }
                }
                else {
                    if (binding.privateInfoContainer.getVisibility() == View.GONE) {
                        AnimationUtils.applyAnimationWithFinalShow(mContext, binding.privateInfoContainer, R.anim.animation_fade_out_fast, 100);
                    }
                }
            }

            // The position is set now, and again without animation each time the slider is
            // attached to a window, so the chosen slide is shown even if this first call ran
            // before attachment.
            binding.imageSlider.setCurrentPosition(position);
            binding.imageSlider.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    binding.imageSlider.setCurrentPosition(position, false);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });

            // Copied into a final local so the page listener can read it. The decision stays fixed
            // for the life of this overlay.
            final boolean finalIsDeniedToShowPrivatePhoto = isDeniedToShowPrivatePhoto;
            binding.imageSlider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // On each page change, the label and both private views follow the new page's
                    // flags. A false flag hides the view at once. A true flag fades it in only if
                    // it is hidden, and the indicator still respects the denial decision.
                    binding.sliderPageIndicator.setText((i + 1) + " / " + slides.size());
                    if (statusesReal.size() > i) {
                        if (!statusesReal.get(i)) {
                            binding.privatePhotoIndicator.setVisibility(View.GONE);
                        }
                        else {
                            if (binding.privatePhotoIndicator.getVisibility() == View.GONE && !finalIsDeniedToShowPrivatePhoto) {
                                AnimationUtils.applyAnimationWithFinalShow(mContext, binding.privatePhotoIndicator, R.anim.animation_fade_out_fast, 100);
                            }
                        }
                    }

                    if (statuses.size() > i) {
                        if (!statuses.get(i)) {
                            binding.privateInfoContainer.setVisibility(View.GONE);
                        }
                        else {
                            if (binding.privateInfoContainer.getVisibility() == View.GONE) {
                                AnimationUtils.applyAnimationWithFinalShow(mContext, binding.privateInfoContainer, R.anim.animation_fade_out_fast, 100);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            binding.executePendingBindings();
        }
        catch (Exception e) {

        }
    }

    /**
     * Same as the full overload but without a delegate, so closing reports nothing and the request
     * button does nothing.
     */
    public static void displayFullscreenControl(Context context, List<BaseSliderView> slides, List<Boolean> statuses, List<Boolean> statusesReal, int position, UserModel userModel) {
        displayFullscreenControl(context, slides, statuses, statusesReal, position, userModel, null);
    }

    public static void displayFullscreenControl(final Context context, List<BaseSliderView> slides, List<Boolean> statuses, List<Boolean> statusesReal, int position, UserModel userModel, FullScreenDelegate delegate) {
        RelativeLayout t = Utils.getMainContainerLayout(context);

        Integer FULLSCREEN_CONTAINER = FULLSCREEN_CONTAINER_TAG;

        // At most one overlay lives in the container: any view carrying the tag is removed before
        // the new one is added.
        final FullScreenControlView fullScreenControlView = t.findViewWithTag(FULLSCREEN_CONTAINER);
        if (fullScreenControlView != null) {
            t.removeView(fullScreenControlView);
        }

        final FullScreenControlView newFullScreenControlView = new FullScreenControlView(context);
        // The model and delegate are assigned before setupTransparentControl runs, because that
        // method reads the model.
        newFullScreenControlView.userModel = userModel;
        newFullScreenControlView.setTag(FULLSCREEN_CONTAINER);
        newFullScreenControlView.delegate = delegate;

        t.addView(newFullScreenControlView);

        newFullScreenControlView.setLayoutParams((RelativeLayout.LayoutParams)newFullScreenControlView.getLayoutParams());
        // The view is filled while GONE and made visible only afterwards, just before the appear
        // animation starts.
        newFullScreenControlView.setVisibility(View.GONE);
        newFullScreenControlView.setupTransparentControl(slides, statuses, statusesReal, position);

        // Auto cycling is stopped, so the slider stays on the chosen photo until the user swipes.
        newFullScreenControlView.binding.imageSlider.stopAutoCycle();
        newFullScreenControlView.binding.fullScreenClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFullScreen(context);
            }
        });

        newFullScreenControlView.setVisibility(View.VISIBLE);
        // Moves the close button to the end of its parent's child order, so it is drawn above the
        // slider and gets taps where they overlap.
        newFullScreenControlView.binding.fullScreenClose.bringToFront();
        AnimationUtils.applyAnimation(context, newFullScreenControlView.binding.getRoot(), R.anim.transparent_appear, 0);
    }

    /**
     * Single-image variant. The overlay is filled by setupTransparentImage and gets no model or
     * delegate.
     */
    public static void displayFullscreenImage(final Context context, String url) {
        RelativeLayout t = Utils.getMainContainerLayout(context);

        Integer FULLSCREEN_CONTAINER = FULLSCREEN_CONTAINER_TAG;

        final FullScreenControlView fullScreenControlView = t.findViewWithTag(FULLSCREEN_CONTAINER);
        if (fullScreenControlView != null) {
            t.removeView(fullScreenControlView);
        }

        final FullScreenControlView newFullScreenControlView = new FullScreenControlView(context);
        newFullScreenControlView.setTag(FULLSCREEN_CONTAINER);

        t.addView(newFullScreenControlView);
        newFullScreenControlView.setLayoutParams((RelativeLayout.LayoutParams)newFullScreenControlView.getLayoutParams());
        newFullScreenControlView.setVisibility(View.GONE);
        newFullScreenControlView.setupTransparentImage(url);

        newFullScreenControlView.binding.fullScreenClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFullScreen(context);
            }
        });

        newFullScreenControlView.setVisibility(View.VISIBLE);
        newFullScreenControlView.binding.fullScreenClose.bringToFront();
        AnimationUtils.applyAnimation(context, newFullScreenControlView.binding.getRoot(), R.anim.transparent_appear, 0);
    }

    public static void hideFullScreen(final Context context) {
        RelativeLayout t = Utils.getMainContainerLayout(context);

        Integer FULLSCREEN_CONTAINER = FULLSCREEN_CONTAINER_TAG;

        // When no overlay carries the tag, this method does nothing.
        final FullScreenControlView fullScreenControlView = t.findViewWithTag(FULLSCREEN_CONTAINER);

        if (fullScreenControlView != null) {
            // After the disappear animation ends, the overlay is set GONE, not removed, and only
            // then is the delegate told. The next display call removes it by tag.
            AnimationUtils.applyAnimationWithRunnable(context, fullScreenControlView.binding.getRoot(), R.anim.transparent_disappear, 0, new Runnable() {
                @Override
                public void run() {
                    fullScreenControlView.setVisibility(View.GONE);
                    if (fullScreenControlView.delegate != null) {
                        fullScreenControlView.delegate.fullScreenClosed();
                    }
                }
            });
            // Both references are cleared after the params are restored, so a second hide does not
            // apply them again.
            if( fullScreenControlView.savedView != null) {
                fullScreenControlView.savedView.setLayoutParams(fullScreenControlView.savedParams);
                fullScreenControlView.savedParams = null;
                fullScreenControlView.savedView = null;
            }
        }
    }

}
