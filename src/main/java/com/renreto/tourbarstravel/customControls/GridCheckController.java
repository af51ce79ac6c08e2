/*
 * Tracks which photos are checked in a FacebookPagingGridView and hands them to a listener when
 * the upload button is tapped. Taps arrive in onItemClick, which enforces the selection limit,
 * toggles the grid's checked state, updates the button label and mirrors the change into a set of
 * FacebookPhoto objects. onItemCheckedStateChanged keeps the same set and label in step when the
 * grid reports a check change. The button is hidden while nothing is checked.
 */
package com.renreto.tourbarstravel.customControls;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.helpers.MessagesHelper;

import java.util.HashSet;

public class GridCheckController implements AbsListView.MultiChoiceModeListener,
        AdapterView.OnItemClickListener {

    public interface IListener {
        void onPhotosSelected(FacebookPhoto[] facebookPhotos);
    }

    /**
     * Mirror of the grid's checked items. Because it is a HashSet, the array given to the listener
     * is not in selection order.
     */
    private HashSet<FacebookPhoto> mSelectedFacebookPhotoSet;
    private Activity mActivity;
    private FacebookPagingGridView mPagingGridView;
    private TextView checkedButton;

    /**
     * Selection limit: 5 unless the five-argument constructor sets another value.
     */
    private int mMaxSelected;

    private IListener mListener;

    /**
     * Registers this object as both the multi-choice and the item-click listener of the grid. The
     * five-argument constructor supplies the upload button that the callbacks update.
     */
    public GridCheckController(Activity activity, FacebookPagingGridView pagingGridView) {
        this.mMaxSelected = 5;

        mActivity = activity;
        mPagingGridView = pagingGridView;
        mSelectedFacebookPhotoSet = new HashSet<>();

        mPagingGridView.setMultiChoiceModeListener(this);
        mPagingGridView.setOnItemClickListener(this);
        mPagingGridView.setSystemUiVisibility(View.GONE);
    }

    public GridCheckController(Activity activity, FacebookPagingGridView pagingGridView,
                               IListener iListener, TextView checkedButton, int maxSelected) {
        this(activity, pagingGridView);

        this.checkedButton = checkedButton;
        this.mMaxSelected = maxSelected;

        // The button starts as plain Upload and stays hidden until something is checked.
        this.checkedButton.setText("Upload");
        this.checkedButton.setVisibility(View.GONE);
        this.mPagingGridView.setSystemUiVisibility(View.GONE);

        setListener(iListener);

        checkedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Copies the current selection into an array sized to the set, so the listener
                    // gets exactly the checked photos.
                    FacebookPhoto[] photos = new FacebookPhoto[mSelectedFacebookPhotoSet.size()];
                    mSelectedFacebookPhotoSet.toArray(photos);
                    mListener.onPhotosSelected(photos);
                }
            }
        });
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    /**
     * Returning false tells the framework not to start the action mode, so no contextual action
     * bar appears.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mPagingGridView.getCheckedItemCount();

        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    /**
     * Label example: three checked items give Upload (3), and zero hides the button. The adapter
     * is refreshed so cells redraw their check state, and the photo at the position is added to or
     * removed from the set to match checked.
     */
    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        int checkedItemCount = mPagingGridView.getCheckedItemCount();

        checkedButton.setText("Upload" + (checkedItemCount > 0 ? " (" + checkedItemCount + ")" : ""));
        checkedButton.setVisibility(checkedItemCount > 0 ? View.VISIBLE : View.GONE);

        FacebookPhotoAdaptor adaptor = (FacebookPhotoAdaptor) (mPagingGridView.getOriginalAdapter());
        adaptor.notifyDataSetChanged();

        FacebookPhoto facebookPhoto = adaptor.getItem(position);
        if (checked) {
            mSelectedFacebookPhotoSet.add(facebookPhoto);

        } else {
            mSelectedFacebookPhotoSet.remove(facebookPhoto);
        }
    }

    /**
     * A tap toggles the item. Checking is refused when the checked count already equals the limit,
     * for example a sixth photo with a limit of 5, and unchecking is always allowed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean check = !mPagingGridView.isItemChecked(position);

        if (check && mPagingGridView.getCheckedItemCount() == mMaxSelected) {
            // The limit message needs a current top activity. Without one, the tap is still
            // refused, just silently.
            if (BaseActivity.currentTopActivity != null) {
                MessagesHelper.showMessage(BaseActivity.currentTopActivity, "My Pictures", "Maximum " + mMaxSelected + " allowed to select!", null);
            }
            return;
        }
        mPagingGridView.setItemChecked(position, check);

        int checkedItemCount = mPagingGridView.getCheckedItemCount();
        checkedButton.setText("Upload" + (checkedItemCount > 0 ? " (" + checkedItemCount + ")" : ""));
        checkedButton.setBackgroundResource(R.drawable.rounded_small_background);
        checkedButton.setVisibility(checkedItemCount > 0 ? View.VISIBLE : View.GONE);

        FacebookPhotoAdaptor adaptor = (FacebookPhotoAdaptor) (mPagingGridView.getOriginalAdapter());
        adaptor.notifyDataSetChanged();

        FacebookPhoto facebookPhoto = adaptor.getItem(position);
        if (check) {
            mSelectedFacebookPhotoSet.add(facebookPhoto);

        } else {
            mSelectedFacebookPhotoSet.remove(facebookPhoto);
        }
    }

}
