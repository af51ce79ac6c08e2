/*
 * Shows a flat list of PhotoModel entries as a RecyclerView grid whose rows hold four photo tiles
 * each. getItemCount rounds the list size up to whole rows, and onBindViewHolder maps row r to
 * list indices 4r to 4r+3. Each view holder's click listeners work out the same index from the
 * row's layout position when tapped, then hand that tile's PhotoModel to an ActionsListener. An
 * empty photoUrl in a row's first slot shows an add-photo control instead of a picture, and edit
 * indicators on profile photos depend on the gallery size held in SettingsHelper.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.databinding.ItemPhotoBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.models.PhotoModel;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.NavigationViewHolder> {
    /**
     * Backing list read both by binding and by the click handlers. The constructor and
     * setmListItems store the caller's list reference directly, so later changes to that list
     * appear here after a refresh.
     */
    private List<PhotoModel> mListItems = new ArrayList<>();
    private ActionsListener mActionsListener;

    public interface ActionsListener {
        void userClicked(View anchorView, int pos, PhotoModel container);
        void userEditClicked(View anchorView, int pos, PhotoModel container);
        void addPhotoClicked(View anchorView);
    }

    public PhotosAdapter(List<PhotoModel> mListItems, ActionsListener actionsListener){
        setActionsListener(actionsListener);
        this.mListItems = mListItems;
    }

    /**
     * Swaps in a new backing list and rebinds every row, because the row count and every slot's
     * contents derive from it.
     */
    public void setmListItems(List<PhotoModel> listItems){
        this.mListItems=listItems;
        notifyDataSetChanged();
    }

    private LayoutInflater inflater;

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        final ItemPhotoBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_photo, parent, false);
        return new NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        // A slot stays null unless its index is below the list size.
        PhotoModel item1 = null,item2=null,item3=null,item4=null;
        // each row shows four photos
        position = position * 4;

        if (position < mListItems.size())
            item1 = mListItems.get(position);
        if (item1 != null) {
            // An empty URL marks the add-photo tile: plusContainer is shown and nothing is loaded
            // into userImage1. Only this first slot checks for an empty URL; slots 2 to 4 always
            // load theirs.
            if("".equals(item1.photoUrl)){
                holder.binding.plusContainer.setVisibility(View.VISIBLE);
            }else {
                holder.binding.plusContainer.setVisibility(View.GONE);
                // Picasso loads the URL scaled to the view's size with a centre crop, and shows
                // empty_image if loading fails.
                Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                        .load(item1.photoUrl)
                        .fit()
                        .centerCrop()
                        .error(R.drawable.empty_image)
                        .into(holder.binding.userImage1);
                // A profile photo shows its edit indicator only when the user's gallery holds more
                // than one photo; any other photo always shows it. Slots 2 to 4 repeat this rule.
                if (item1.isProfile) {
                    if (SettingsHelper.settings.tokenReg.userProfile.photoGal.size() > 1)
                        holder.binding.indicatorEdit1.setVisibility(View.VISIBLE);
                    else
                        holder.binding.indicatorEdit1.setVisibility(View.GONE);
                } else
                    holder.binding.indicatorEdit1.setVisibility(View.VISIBLE);
                if (item1.isProfile)
                    holder.binding.profilePictureIndicator1.setVisibility(View.VISIBLE);
                else
                    holder.binding.profilePictureIndicator1.setVisibility(View.GONE);
            }
        }

        // Slots 2 to 4 are fetched first and their views updated afterwards; for row 1 these are
        // list indices 5, 6 and 7.
        position = position + 1;

        if (position < mListItems.size())
            item2 = mListItems.get(position);
        position = position + 1;

        if (position < mListItems.size())
            item3= mListItems.get(position);
        position = position + 1;

        if (position < mListItems.size())
            item4= mListItems.get(position);

        // A missing item hides its tile with INVISIBLE rather than GONE, so the tile keeps its
        // space and the others stay in their columns. Example: with 6 photos, row 1 covers indices
        // 4 to 7, so slots 3 and 4 are hidden.
        if (item2 != null) {
            holder.binding.itemUserContainer2.setVisibility(View.VISIBLE);
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(item2.photoUrl)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.userImage2);
            if (item2.isProfile) {
                if(SettingsHelper.settings.tokenReg.userProfile.photoGal.size()>1)
                    holder.binding.indicatorEdit2.setVisibility(View.VISIBLE);
                else
                    holder.binding.indicatorEdit2.setVisibility(View.GONE);
            }
            else
                holder.binding.indicatorEdit2.setVisibility(View.VISIBLE);
            if(item2.isProfile)
                holder.binding.profilePictureIndicator2.setVisibility(View.VISIBLE);
            else
                holder.binding.profilePictureIndicator2.setVisibility(View.GONE);
        } else
            holder.binding.itemUserContainer2.setVisibility(View.INVISIBLE);
        if (item3 != null) {
            holder.binding.itemUserContainer3.setVisibility(View.VISIBLE);
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(item3.photoUrl)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.userImage3);
            if (item3.isProfile) {
                if(SettingsHelper.settings.tokenReg.userProfile.photoGal.size()>1)
                    holder.binding.indicatorEdit3.setVisibility(View.VISIBLE);
                else
                    holder.binding.indicatorEdit3.setVisibility(View.GONE);
            }
            else
                holder.binding.indicatorEdit3.setVisibility(View.VISIBLE);
            if(item3.isProfile)
                holder.binding.profilePictureIndicator3.setVisibility(View.VISIBLE);
            else
                holder.binding.profilePictureIndicator3.setVisibility(View.GONE);
        } else
            holder.binding.itemUserContainer3.setVisibility(View.INVISIBLE);

        if (item4 != null) {
            holder.binding.itemUserContainer4.setVisibility(View.VISIBLE);
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(item4.photoUrl)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.userImage4);
            if (item4.isProfile) {
                if(SettingsHelper.settings.tokenReg.userProfile.photoGal.size()>1)
                    holder.binding.indicatorEdit4.setVisibility(View.VISIBLE);
                else
                    holder.binding.indicatorEdit4.setVisibility(View.GONE);
            }
            else
                holder.binding.indicatorEdit4.setVisibility(View.VISIBLE);
            if(item4.isProfile)
                holder.binding.profilePictureIndicator4.setVisibility(View.VISIBLE);
            else
                holder.binding.profilePictureIndicator4.setVisibility(View.GONE);
        } else
            holder.binding.itemUserContainer4.setVisibility(View.INVISIBLE);

        // Applies the binding's pending changes now rather than on the next frame, so the row's
        // views are updated before this method returns.
        holder.binding.executePendingBindings();
        // Row height is a quarter of Utils.displayWidth, passed through Utils.dpToPx; the int cast
        // drops any fraction before the conversion.
        holder.binding.getRoot().getLayoutParams().height = Utils.dpToPx((int) (Utils.displayWidth(holder.binding.getRoot().getContext())/4.0F));
    }

    @Override
    public int getItemCount() {
        // Rounds up to whole rows: 9 photos give 9/4 = 2 full rows plus 1 for the remainder, so 3
        // rows, while 8 photos give exactly 2.
        return mListItems.size()/4+(mListItems.size()%4>0?1:0);
    }

    /**
     * Listeners are attached once, when the holder is created. Each one reads getLayoutPosition at
     * click time, so a recycled holder addresses the row it currently shows.
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ItemPhotoBinding binding;

        NavigationViewHolder(ItemPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;



            binding.indicatorEdit1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        // Slot k of row r is list index r*4 + k-1, so tapping slot 1 of row 2
                        // reads index 8. The listener receives the row position as pos, not the
                        // list index.
                        PhotoModel item = mListItems.get(getLayoutPosition()*4);
                        mActionsListener.userEditClicked(v, getLayoutPosition(), item);
                    }
                }
            });

            binding.indicatorEdit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoModel item = mListItems.get(getLayoutPosition()*4+1);
                        mActionsListener.userEditClicked(v, getLayoutPosition(), item);
                    }
                }
            });

            // Tapping an image reports userClicked, while tapping an edit indicator reports
            // userEditClicked for the same item.
            binding.userImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoModel item = mListItems.get(getLayoutPosition()*4);
                        mActionsListener.userClicked(v, getLayoutPosition(), item);
                    }
                }
            });

            binding.userImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoModel item = mListItems.get(getLayoutPosition()*4+1);
                        mActionsListener.userClicked(v, getLayoutPosition(), item);
                    }
                }
            });

            binding.indicatorEdit3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoModel item = mListItems.get(getLayoutPosition()*4+2);
                        mActionsListener.userEditClicked(v, getLayoutPosition(), item);
                    }
                }
            });

            binding.indicatorEdit4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        PhotoModel item = mListItems.get(getLayoutPosition()*4+3);
                        mActionsListener.userEditClicked(v, getLayoutPosition(), item);
                    }
                }
            });

            binding.userImage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {

                        PhotoModel item = mListItems.get(getLayoutPosition()*4+2);
                        mActionsListener.userClicked(v, getLayoutPosition(), item);
                    }
                }
            });

            binding.userImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {

                        PhotoModel item = mListItems.get(getLayoutPosition()*4+3);
                        mActionsListener.userClicked(v, getLayoutPosition(), item);
                    }
                }
            });
            // Reports only the tapped view, with no position or item. mActionsListener is called
            // here without a null check, so a listener has to be set before this control can be
            // tapped.
            binding.plusContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionsListener.addPhotoClicked(v);
                }
            });
        }
    }

    /**
     * The listener can be replaced at any time. Tile handlers read the field on each click and
     * skip the call while it is null.
     */
    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }
}
