/*
 * Shows a horizontal strip of device images in the chat screen and tracks which ones the user has
 * picked. deviceImages feeds the adapter, and selectedImages is shared with it, so a toggle in
 * itemClicked changes what the adapter draws, updates the count label and redraws the list.
 * loadImages reads camera images off the main thread and swaps them in on the UI thread, while
 * setImages takes a list from the caller. mContext is cast to ChatActivity for the camera button
 * and to BaseActivity for the UI-thread hops, so the view must be hosted by such an activity.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.ChatActivity;
import com.renreto.tourbarstravel.adapters.ChatAttachmentAdapter;
import com.renreto.tourbarstravel.databinding.ChatAttachmentViewBinding;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ChatAttachmentView extends RelativeLayout implements ChatAttachmentAdapter.ActionsListener {
    private static final int ATTACHMENTS_VIEW_TAG = 0x1b6;

    public ChatAttachmentView(Context context) {
        super(context);
        mContext = context;
        // Every constructor builds the binding and adapter, so later calls can rely on both
        // existing.
        setupNotificationsList();
    }

    public ChatAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupNotificationsList();
    }

    public ChatAttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupNotificationsList();
    }

    public List<String> getSelectedItems(){
        // Returns the live list, not a copy, so later toggles and clears show through to the
        // caller.
        return selectedImages;
    }

    public void clearSelectedImages(){
        selectedImages.clear();
        binding.count.setText("");
    }

    public ChatAttachmentAdapter getAdapter() {
        return mAttachmentAdapter;
    }

    public void setupNotificationsList() {
        if (inflater == null)
            inflater = LayoutInflater.from(getContext());

        // Passing true attaches the inflated layout as a child of this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_attachment_view, this, true);
        // 0 = horizontal orientation
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mContext, 0, false);

        binding.attachmentsRecyclerview.setLayoutManager(mLinearLayoutManager);
        // The adapter gets the same list objects, so changes made here reach it once it is
        // notified.
        mAttachmentAdapter = new ChatAttachmentAdapter(deviceImages, selectedImages, this);
        binding.attachmentsRecyclerview.setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setActionsListener(this);
        OverScrollDecoratorHelper.setUpOverScroll(binding.attachmentsRecyclerview, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        binding.takePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatActivity) mContext).uploadPhotosFromCamera();
            }
        });
    }

    public void loadImages() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> images = Utils.getCameraImages(mContext);
                ((BaseActivity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The contents are replaced on the UI thread, just before notifying, so
                        // the adapter never renders a half-filled list.
                        deviceImages.clear();
                        deviceImages.addAll(images);
                        if (mAttachmentAdapter != null)
                            mAttachmentAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    public void setImages(List<String> images) {
        this.deviceImages.clear();
        this.deviceImages.addAll(images);

        ((BaseActivity) mContext).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mAttachmentAdapter != null)
                    mAttachmentAdapter.notifyDataSetChanged();
            }
        });
    }

    private Context mContext;
    private LayoutInflater inflater;
    public ChatAttachmentViewBinding binding;
    private ChatAttachmentAdapter mAttachmentAdapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    public List<String> deviceImages = new ArrayList<>();
    public List<String> selectedImages = new ArrayList<>();


    @Override
    public void itemClicked(View view, int position, String item) {

        // This toggles the item. For example, if two images are picked and the first is tapped
        // again, one remains and the label reads "1 selected". Removing the last one leaves the
        // label empty.
        if (selectedImages.contains(item)) {
            selectedImages.remove(item);
        } else {
            selectedImages.add(item);
        }
        binding.count.setText(selectedImages.size() > 0 ? selectedImages.size() + " selected" : "");

        // A full refresh redraws every row, so each one picks up its current selected state from
        // the shared list.
        mAttachmentAdapter.notifyDataSetChanged();
    }
}
