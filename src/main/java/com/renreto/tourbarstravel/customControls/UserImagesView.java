/*
 * Shows device image paths in a horizontally scrolling list with overscroll. Inflating the layout,
 * wiring the layout manager and building the adapter all happen in the constructors, and the
 * adapter is handed this view's two path lists. loadImages reads camera images on a background
 * thread and then refreshes the same list on the UI thread, while setImages fills it from a
 * caller's array. Item taps come back through the adapter's listener and go to the delegate as a
 * position only. The context must be a BaseActivity, because UI updates are posted through it.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.adapters.ChatAttachmentAdapter;
import com.renreto.tourbarstravel.databinding.UserImagesViewBinding;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class UserImagesView extends RelativeLayout implements ChatAttachmentAdapter.ActionsListener {
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private ChatAttachmentAdapter mAttachmentAdapter;
    /**
     * Both lists are passed by reference to the adapter, so they are only cleared and refilled,
     * never reassigned, or the adapter would keep showing the old list objects.
     */
    public List<String> deviceImages = new ArrayList<>();
    public List<String> selectedImages = new ArrayList<>();
    private static final int ATTACHMENTS_VIEW_TAG = 438;
    private Context mContext;
    private LayoutInflater inflater;
    public UserImagesViewBinding binding;
    /**
     * Optional; when null, item taps are ignored.
     */
    public UserImagesViewDelegate delegate;

    public interface UserImagesViewDelegate {
        void itemClicked(int index);
    }

    public UserImagesView(Context context) {
        super(context);
        // mContext must be set before setup, because the layout manager is built from it.
        this.mContext = context;
        setupNotificationsList();
    }

    public UserImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setupNotificationsList();
    }

    public UserImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        setupNotificationsList();
    }

    /**
     * Returns the live list shared with the adapter, not a copy.
     */
    public List<String> getSelectedItems() {
        return selectedImages;
    }

    public void clearSelectedImages() {
        this.selectedImages.clear();
    }

    public ChatAttachmentAdapter getAdapter() {
        return mAttachmentAdapter;
    }

    public void setupNotificationsList() {
        if (inflater == null)
            inflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout to this view as its child, and keeps the binding for access
        // to the recycler view.
        binding = DataBindingUtil.inflate(inflater, R.layout.user_images_view, this, true);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        binding.attachmentsRecyclerview.setLayoutManager(mLinearLayoutManager);
        mAttachmentAdapter = new ChatAttachmentAdapter(deviceImages, selectedImages, this);
        binding.attachmentsRecyclerview.setAdapter(mAttachmentAdapter);
        // The listener is given both in the constructor and here, so taps reach itemClicked below.
        mAttachmentAdapter.setActionsListener(this);
        OverScrollDecoratorHelper.setUpOverScroll(binding.attachmentsRecyclerview, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
    }

    public void loadImages() {
        // getCameraImages runs off the main thread. The list update and adapter notification are
        // posted back to the UI thread, where RecyclerView must be updated.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The result is built into a separate list first, so the shared list is only
                // touched on the UI thread.
                final List<String> newImages = Utils.getCameraImages(mContext);
                ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Clearing and refilling happen together in one
                                                                // UI-thread step, right before the notification, so
                                                                // the adapter sees the new contents when it redraws.
                                                                deviceImages.clear();
                                                                deviceImages.addAll(newImages);
                                                                if (mAttachmentAdapter != null) {
                                                                    mAttachmentAdapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }
                );
            }
        });
    }

    /**
     * The shared list is replaced on the calling thread, and only the adapter notification is
     * posted to the UI thread.
     */
    public void setImages(List<String> array) {
        deviceImages.clear();
        deviceImages.addAll(array);
        ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mAttachmentAdapter != null) {
                                                            mAttachmentAdapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                }
        );
    }

    @Override
    public void itemClicked(View view, int position, String image) {
        if (delegate != null) {
            delegate.itemClicked(position);
        }
    }
}
