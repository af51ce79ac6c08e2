/*
 * Shows a flat list of photo requests as a grid of two cards per row, so row p binds list items 2p
 * and 2p+1 and the row count rounds up for an odd total. onCreateViewHolder inflates one two-card
 * layout per holder; onBindViewHolder fills both cards, hides the second when it has no item, and
 * picks which action buttons appear from the title string given at construction. Each holder
 * attaches its click listeners once. At click time they work out the list index from the holder's
 * current layout position, using the same pairing as the bind, and pass that item to
 * ActionsListener. Replacing the list through setmListItems redraws every row.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.databinding.ItemUserPhotoRequestBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.PhotoRequestModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the photo requests RecyclerView, showing two requests per row.
 */
public class PhotoRequestsAdapter extends RecyclerView.Adapter<PhotoRequestsAdapter.NavigationViewHolder> {

    /**
     * Created from the first parent's context on the first onCreateViewHolder call and reused for
     * every later holder.
     */
    private LayoutInflater inflater;

    /**
     * May be null, in which case every click handler in the holder does nothing.
     */
    private ActionsListener mActionsListener;

    /**
     * The empty list from the initializer is always replaced by the constructor argument;
     * consecutive pairs of entries share one row.
     */
    private List<PhotoRequestModel> mListItems = new ArrayList<>();
    /**
     * Matched against three exact strings in onBindViewHolder; any other value leaves the action
     * containers as the layout or the holder's previous bind set them.
     */
    private String title;

    /**
     * Stores the caller's list reference, so later changes to that list show here only after a
     * notify call.
     */
    public PhotoRequestsAdapter(List<PhotoRequestModel> mListItems,String title, ActionsListener mActionsListener) {

        this.setActionsListener(mActionsListener);
        this.mListItems = mListItems;
        this.title = title;

    }

    /**
     * Every row is rebound because the pairing means one inserted or removed item shifts all later
     * cards to other rows.
     */
    public void setmListItems(List<PhotoRequestModel> mListItems) {
        this.mListItems = mListItems;
        notifyDataSetChanged();
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemUserPhotoRequestBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.item_user_photo_request, parent, false);

        return new NavigationViewHolder(binding);
    }

    /**
     * Row position maps to list indices by doubling. With 5 items, row 2 reads index 4, and since
     * 5 is not less than 5 the second card gets null.
     */
    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        PhotoRequestModel userData = mListItems.get(position * 2);
        PhotoRequestModel userData2 = position * 2 + 1 < mListItems.size() ? mListItems.get(position * 2 + 1) : null;

        // Card text is "name, age". An isOnline value of exactly 1 shows the status label and
        // bullet and left-aligns the name; any other value hides both and centres the name.
        holder.binding.name1.setText(userData.userData.name + ", " + userData.userData.age);
        holder.binding.firstLine1.setText(userData.userData.location);
        holder.binding.onStatus1.setVisibility(userData.userData.isOnline == 1 ? View.VISIBLE : View.GONE);
        holder.binding.onlineBullet1.setVisibility(userData.userData.isOnline == 1 ? View.VISIBLE : View.GONE);
        holder.binding.name1.setGravity(userData.userData.isOnline == 1 ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
        // The thumbnail URL is built from the user id as a string plus the picture field; fit and
        // centerCrop scale it to the ImageView bounds, and a failed load shows empty_image.
        Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                .load(WebHelper.getImageThumb(userData.userData.userId + "", userData.userData.picture))
                .fit()
                .centerCrop()
                .error(R.drawable.empty_image)
                .into(holder.binding.image1);

        // The second card repeats the first card's binding for index 2p+1.
        if (userData2 != null) {
            holder.binding.itemUserContainer2.setVisibility(View.VISIBLE);
            holder.binding.name2.setText(userData2.userData.name + ", " + userData2.userData.age);
            holder.binding.firstLine2.setText(userData2.userData.location);
            holder.binding.onStatus2.setVisibility(userData2.userData.isOnline == 1 ? View.VISIBLE : View.GONE);
            holder.binding.onlineBullet2.setVisibility(userData2.userData.isOnline == 1 ? View.VISIBLE : View.GONE);
            holder.binding.name2.setGravity(userData2.userData.isOnline == 1 ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(WebHelper.getImageThumb(userData2.userData.userId + "", userData2.userData.picture))
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.image2);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a lone last card stays
            // in the left half instead of stretching.
            holder.binding.itemUserContainer2.setVisibility(View.INVISIBLE);
        }

        // Typefaces are set for both cards on every bind, including a second card that is
        // currently invisible.
        holder.binding.onStatus1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        holder.binding.onStatus2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);

        holder.binding.accept1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        holder.binding.accept2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);

        holder.binding.deny1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        holder.binding.deny2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);

        holder.binding.removeAccess1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        holder.binding.removeAccess2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);

        holder.binding.name1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        holder.binding.name2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);

        holder.binding.firstLine1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        holder.binding.firstLine2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);

        // Fresh icon drawables are built on each bind: a check for accept, and a times mark for
        // both deny and remove-access.
        holder.binding.accept1Icon.setImageDrawable(new IconicsDrawable(holder.binding.getRoot().getContext(), FontAwesome.Icon.faw_check)
                .paddingDp(2).color(holder.binding.getRoot().getContext().getResources().getColor(R.color.primary_text)));

        holder.binding.accept2Icon.setImageDrawable(new IconicsDrawable(holder.binding.getRoot().getContext(), FontAwesome.Icon.faw_check)
                .paddingDp(2).color(holder.binding.getRoot().getContext().getResources().getColor(R.color.primary_text)));

        holder.binding.deny1Icon.setImageDrawable(new IconicsDrawable(holder.binding.getRoot().getContext(), FontAwesome.Icon.faw_times)
                .paddingDp(2).color(holder.binding.getRoot().getContext().getResources().getColor(R.color.primary_text)));

        holder.binding.deny2Icon.setImageDrawable(new IconicsDrawable(holder.binding.getRoot().getContext(), FontAwesome.Icon.faw_times)
                .paddingDp(2).color(holder.binding.getRoot().getContext().getResources().getColor(R.color.primary_text)));

        holder.binding.removeAccess1Icon.setImageDrawable(new IconicsDrawable(holder.binding.getRoot().getContext(), FontAwesome.Icon.faw_times)
                .paddingDp(2).color(holder.binding.getRoot().getContext().getResources().getColor(R.color.primary_text)));

        holder.binding.removeAccess2Icon.setImageDrawable(new IconicsDrawable(holder.binding.getRoot().getContext(), FontAwesome.Icon.faw_times)
                .paddingDp(2).color(holder.binding.getRoot().getContext().getResources().getColor(R.color.primary_text)));

        // "Pending requests" shows accept and deny for both cards, "Accepted requests" shows only
        // the remove-access containers, and "Your requests" hides all four containers.
        switch (title) {
            case "Pending requests":
                holder.binding.pendingContainer1.setVisibility(View.VISIBLE);
                holder.binding.pendingContainer2.setVisibility(View.VISIBLE);
                holder.binding.acceptedContainer.setVisibility(View.GONE);
                holder.binding.acceptedContainer2.setVisibility(View.GONE);
                break;
            case "Accepted requests":
                holder.binding.acceptedContainer.setVisibility(View.VISIBLE);
                holder.binding.acceptedContainer2.setVisibility(View.VISIBLE);
                holder.binding.pendingContainer1.setVisibility(View.GONE);
                holder.binding.pendingContainer2.setVisibility(View.GONE);
                break;
            case "Your requests":
                holder.binding.acceptedContainer.setVisibility(View.GONE);
                holder.binding.acceptedContainer2.setVisibility(View.GONE);
                holder.binding.pendingContainer1.setVisibility(View.GONE);
                holder.binding.pendingContainer2.setVisibility(View.GONE);
                break;
        }

        // The image height is half of Utils.displayWidth, truncated to int, and the row adds 85
        // before both go through dpToPx. For example, a width of 360 gives images dpToPx(180) and
        // the row dpToPx(265).
        holder.binding.getRoot().getLayoutParams().height = Utils.dpToPx((int)(Utils.displayWidth(holder.binding.getRoot().getContext()) / 2f) + 85);
        holder.binding.image1.getLayoutParams().height = Utils.dpToPx((int)(Utils.displayWidth(holder.binding.getRoot().getContext()) / 2f));
        holder.binding.image2.getLayoutParams().height = Utils.dpToPx((int)(Utils.displayWidth(holder.binding.getRoot().getContext()) / 2f));

        // Applies the data binding changes now rather than on the next frame, so the row is
        // measured with the values just set.
        holder.binding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        // Ceiling of size/2: 5 items give 2 + 1 = 3 rows, 4 give 2, and 0 give 0.
        return mListItems.size() / 2 + mListItems.size() % 2;
    }

    /**
     * The click handlers read this field when a click happens, so a listener set later also
     * applies to holders that already exist.
     */
    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }

    /**
     * The position argument is the row's layout position, not the list index; the clicked item is
     * passed separately.
     */
    public interface ActionsListener {
        void userClicked(View v, int position, PhotoRequestModel userData);
        void acceptClicked(View v, int position, PhotoRequestModel userData);
        void denyClicked(View v, int position, PhotoRequestModel userData);
        void removeClicked(View v, int position, PhotoRequestModel userData);
    }

    /**
     * RecyclerView ViewHolder Class
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives onBindViewHolder and the click handlers access to every view of both cards.
         */
        final ItemUserPhotoRequestBinding binding;

        /**
         * Listeners are attached once per holder. Each one resolves its item at click time from
         * getLayoutPosition, so a recycled holder always acts on the row it currently shows.
         */
        NavigationViewHolder(ItemUserPhotoRequestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Tapping anywhere on the first card reports a user click for index 2p.
            this.binding.itemUserContainer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoRequestModel itemData = mListItems.get(getLayoutPosition() * 2);
                        mActionsListener.userClicked(v, getLayoutPosition(), itemData);
                    }
                }
            });

            // Reads index 2p+1. This container is INVISIBLE when the row has no second item, so it
            // receives no touches then.
            this.binding.itemUserContainer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoRequestModel itemData = mListItems.get(getLayoutPosition() * 2 + 1);
                        mActionsListener.userClicked(v, getLayoutPosition(), itemData);
                    }
                }
            });

            // Accept for the first card; its container sits inside the pending group, which is
            // visible only for "Pending requests".
            this.binding.accept1Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoRequestModel itemData = mListItems.get(getLayoutPosition() * 2);
                        mActionsListener.acceptClicked(v, getLayoutPosition(), itemData);
                    }
                }
            });

            // Accept for the second card, reading index 2p+1.
            this.binding.accept2Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoRequestModel itemData = mListItems.get(getLayoutPosition() * 2 + 1);
                        mActionsListener.acceptClicked(v, getLayoutPosition(), itemData);
                    }
                }
            });

            // Deny for the first card, reporting denyClicked with index 2p.
            this.binding.deny1Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoRequestModel itemData = mListItems.get(getLayoutPosition() * 2);
                        mActionsListener.denyClicked(v, getLayoutPosition(), itemData);
                    }
                }
            });

            // Deny for the second card, reading index 2p+1.
            this.binding.deny2Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoRequestModel itemData = mListItems.get(getLayoutPosition() * 2 + 1);
                        mActionsListener.denyClicked(v, getLayoutPosition(), itemData);
                    }
                }
            });

            // The whole accepted container, not an inner button, triggers removeClicked for the
            // first card.
            this.binding.acceptedContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoRequestModel itemData = mListItems.get(getLayoutPosition() * 2);
                        mActionsListener.removeClicked(v, getLayoutPosition(), itemData);
                    }
                }
            });

            // Remove for the second card, reading index 2p+1.
            this.binding.acceptedContainer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoRequestModel itemData = mListItems.get(getLayoutPosition() * 2 + 1);
                        mActionsListener.removeClicked(v, getLayoutPosition(), itemData);
                    }
                }
            });

        }
    }

}
