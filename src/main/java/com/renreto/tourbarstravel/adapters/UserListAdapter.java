/*
 * Shows users two per row in a RecyclerView, binding list entries row*2 and row*2+1 into the left
 * and right halves of one item_user_favorites layout. The caller's list is held by reference and
 * replaced through setmListItems, and getItemCount turns its size into a row count. Taps on a half
 * look up the matching entry when the tap happens and pass it, with the row position, to the
 * ActionsListener. The isBrowseFavorites flag, fixed at construction, chooses between showing
 * visit date and count texts and showing the remove-from-favorites buttons.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.databinding.ItemUserFavoritesBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.NavigationViewHolder> {
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * row.
     */
    private LayoutInflater inflater;

    private List<UserModel> mListItems = new ArrayList<>();
    /**
     * When true, the visit texts are hidden and both remove buttons are shown; when false, the
     * visit texts are filled and the remove buttons are hidden.
     */
    private boolean isBrowseFavorites = false;

    /**
     * May be null; every click handler checks it before calling out.
     */
    private ActionsListener mActionsListener;

    /**
     * The list is kept by reference, not copied, so the caller's later edits to it show only after
     * a notify call such as the one in setmListItems.
     */
    public UserListAdapter(List<UserModel> mListItems, ActionsListener event, boolean isBrowseFavorites) {
        setActionsListener(event);
        this.mListItems = mListItems;
        this.isBrowseFavorites = isBrowseFavorites;
    }

    /**
     * Swaps in the new list and redraws every row; no per-item change events are sent.
     */
    public void setmListItems(List<UserModel> mListItems) {
        this.mListItems = mListItems;
        notifyDataSetChanged();
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemUserFavoritesBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_user_favorites, parent, false);
        return new NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final NavigationViewHolder holder, int position) {
        // Each row shows two users side by side; the second may be missing on the last row.
        final UserModel item = mListItems.get(position * 2);
        UserModel item2 = null;
        // With 5 users, row 2 reads index 4, and index 5 fails 5 < 5, so item2 stays null and the
        // right half is hidden below.
        if ((position * 2) + 1 < mListItems.size()) {
            item2 = mListItems.get((position * 2) + 1);
        }
        holder.binding.name1.setText(item.name + ", " + item.age);
        // Online users get an empty line; otherwise lastOnline is multiplied by 1000L, which makes
        // the product a long before TimeUtils.timeAgo formats it.
        String lastOnline = item.isOnline == 1 ? "" : "Last online: " + TimeUtils.timeAgo(item.lastOnline * 1000L);
        holder.binding.firstLine1.setText(lastOnline);
        // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift for the
        // user whose userId is 1.
        holder.binding.firstLine1.setVisibility((item.userId == 1) ? View.INVISIBLE : View.VISIBLE);
        holder.binding.secondLine1.setText(item.location);
        holder.binding.onStatus1.setVisibility(item.isOnline == 1 ? View.VISIBLE : View.GONE);
        holder.binding.vipIcon1.setVisibility(item.vip == 1 ? View.VISIBLE : View.GONE);
        // Only counts above 1 take the plural: 3 gives "3 visits", 1 gives "1 visit".
        if(!isBrowseFavorites) {
            holder.binding.lastVisited1.setText(item.timestamp + " ago");
            holder.binding.numVisits1.setText(item.count > 1 ? (item.count + " visits") : (item.count + " visit"));
        } else {
            holder.binding.lastVisited1.setVisibility(View.GONE);
            holder.binding.numVisits1.setVisibility(View.GONE);
        }
        // Loads the square image for this user's id and picture, scaled to fit the view and
        // center-cropped, with empty_image shown if the load fails.
        Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                .load(WebHelper.getImageSquare("" + item.userId, item.picture))
                .fit()
                .centerCrop()
                .error(R.drawable.empty_image)
                .into(holder.binding.image1);



        // A missing right user makes the right container INVISIBLE, so the left half keeps its
        // width instead of stretching.
        if (item2 != null) {
            holder.binding.vipIcon2.setVisibility(item2.vip == 1 ? View.VISIBLE : View.GONE);
            holder.binding.name2.setText(item2.name + ", " + item2.age);
            lastOnline = item2.isOnline == 1 ? "" : "Last online: " + TimeUtils.timeAgo(item2.lastOnline * 1000L);
            holder.binding.firstLine2.setText(lastOnline);
            holder.binding.firstLine2.setVisibility((item2.userId == 1) ? View.INVISIBLE : View.VISIBLE);
            holder.binding.secondLine2.setText(item2.location);
            holder.binding.onStatus2.setVisibility(item2.isOnline == 1 ? View.VISIBLE : View.GONE);
            if(!isBrowseFavorites) {
                holder.binding.lastVisited2.setText(item2.timestamp + " ago");
                holder.binding.numVisits2.setText(item2.count > 1 ? (item2.count + " visits") : (item2.count + " visit"));
            } else {
                holder.binding.lastVisited2.setVisibility(View.GONE);
                holder.binding.numVisits2.setVisibility(View.GONE);
            }
            holder.binding.itemUserContainer2.setVisibility(View.VISIBLE);
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(WebHelper.getImageSquare("" + item2.userId, item2.picture))
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.image2);
        } else {
            holder.binding.itemUserContainer2.setVisibility(View.INVISIBLE);
        }

        // Typefaces are set on every bind, so recycled rows always get both fonts.
        holder.binding.name1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        holder.binding.name2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        holder.binding.firstLine1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        holder.binding.firstLine2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        holder.binding.secondLine1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        holder.binding.secondLine2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);

        // Both remove buttons follow the flag, whether or not a right-hand user exists.
        if(isBrowseFavorites) {
            holder.binding.removeFavorites1.setVisibility(View.VISIBLE);
            holder.binding.removeFavorites2.setVisibility(View.VISIBLE);
        } else {
            holder.binding.removeFavorites1.setVisibility(View.GONE);
            holder.binding.removeFavorites2.setVisibility(View.GONE);
        }
        // The row height is half the display width, truncated to int, plus 65, passed through
        // Utils.dpToPx; for a width of 360 that is 180 + 65 = 245, while each image gets 180.
        holder.binding.getRoot().getLayoutParams().height = Utils.dpToPx((int) (Utils.displayWidth(holder.binding.getRoot().getContext()) / 2.0F) + 65);
        holder.binding.image1.getLayoutParams().height = Utils.dpToPx((int) (Utils.displayWidth(holder.binding.getRoot().getContext()) / 2.0F));
        holder.binding.image2.getLayoutParams().height = Utils.dpToPx((int) (Utils.displayWidth(holder.binding.getRoot().getContext()) / 2.0F));
        // Runs the pending data-binding updates now instead of on the next frame, so the new texts
        // and sizes are in place before the row is laid out.
        holder.binding.executePendingBindings();
    }

    /**
     * For example, 5 users give 2 + 1 = 3 rows, and an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        // Two users per row, rounded up.
        return (mListItems.size() / 2) + mListItems.size() % 2;
    }

    /**
     * Listeners are attached once, when the holder is created; each reads getLayoutPosition at tap
     * time, so a recycled holder picks the user of the row it currently shows.
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ItemUserFavoritesBinding binding;

        NavigationViewHolder(ItemUserFavoritesBinding b) {
            super(b.getRoot());
            binding = b;
            b.itemUserContainer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        // The list index is the row times two, but the pos handed to the listener
                        // is the row position, not the list index.
                        UserModel item = mListItems.get(getLayoutPosition() * 2);
                        mActionsListener.userClicked(v, getLayoutPosition(), item);
                    }
                }
            });
            b.itemUserContainer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        // The right half reads index row*2+1, so a tap on row 2 picks the user at
                        // index 5.
                        UserModel item = mListItems.get((getLayoutPosition() * 2) + 1);
                        mActionsListener.userClicked(v, getLayoutPosition(), item);
                    }
                }
            });
            b.removeFavorites1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        UserModel item = mListItems.get(getLayoutPosition() * 2);
                        mActionsListener.favoriteRemoveClicked(v, getLayoutPosition(), item);
                    }
                }
            });
            b.removeFavorites2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        UserModel item = mListItems.get((getLayoutPosition() * 2) + 1);
                        mActionsListener.favoriteRemoveClicked(v, getLayoutPosition(), item);
                    }
                }
            });
            b.sendMessage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the list is long enough before reading, so a tap is ignored if the
                    // list has shrunk below this row.
                    if (mActionsListener != null && mListItems.size() > (getLayoutPosition() * 2)) {
                        UserModel item = mListItems.get(getLayoutPosition() * 2);
                        mActionsListener.sendMessageClicked(v, getLayoutPosition(), item);
                    }
                }
            });
            b.sendMessage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the right half the index must be below the size: on row 2 of a 5-user
                    // list, index 5 is not, so nothing is sent.
                    if (mActionsListener != null && mListItems.size() > ((getLayoutPosition() * 2) + 1)) {
                        UserModel item = mListItems.get((getLayoutPosition() * 2) + 1);
                        mActionsListener.sendMessageClicked(v, getLayoutPosition(), item);
                    }
                }
            });
        }
    }

    /**
     * Passing null stops all callbacks, since each handler checks for null first.
     */
    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }

    /**
     * Each callback gets the tapped view, the row position and the user read from the list at tap
     * time.
     */
    public interface ActionsListener {
        void userClicked(View view, int pos, UserModel item);

        void sendMessageClicked(View view, int pos, UserModel item);

        void favoriteRemoveClicked(View view, int pos, UserModel item);
    }
}
