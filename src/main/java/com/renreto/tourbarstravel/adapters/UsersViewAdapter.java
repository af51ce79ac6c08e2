/*
 * Shows users two per row in a RecyclerView, binding list entries row*2 and row*2+1 into the left
 * and right halves of one item_user_main layout. The caller's list is held by reference and
 * replaced through setmListItems, and getItemCount turns its size into a row count. Taps on a
 * half's container or its send-message control look up the entry when the tap happens, check that
 * the list still holds that index, and pass it with the row position to the ActionsListener.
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
import com.renreto.tourbarstravel.databinding.ItemUserMainBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UsersViewAdapter extends RecyclerView.Adapter<UsersViewAdapter.NavigationViewHolder> {
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;

    private List<UserModel> mListItems = new ArrayList<>();

    private ActionsListener mActionsListener;

    /**
     * The list is stored by reference, not copied; the listener may be null.
     */
    public UsersViewAdapter(List<UserModel> mListItems, ActionsListener event) {
        setActionsListener(event);
        this.mListItems = mListItems;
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
        ItemUserMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_user_main, parent, false);
        return new NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final NavigationViewHolder holder, int position) {
        // Each row shows two users side by side; the second may be missing on the last row.
        final UserModel item = mListItems.get(position * 2);
        UserModel item2 = null;
        // A list of odd size leaves the last row with only a left user; 3 users put index 2 alone
        // on row 1.
        if ((position * 2) + 1 < mListItems.size()) {
            item2 = mListItems.get((position * 2) + 1);
        }
        holder.binding.userName1.setText(item.name + ", " + item.age);
        holder.binding.vipIcon1.setVisibility( item.vip == 1 ? View.VISIBLE : View.GONE);
        // Online users get an empty line; otherwise lastOnline is multiplied by 1000L, giving a
        // long for TimeUtils.timeAgo to format.
        String lastOnline = item.isOnline == 1 ? "" : "Last online: " + TimeUtils.timeAgo(item.lastOnline * 1000L);
        holder.binding.userOnline1.setText(lastOnline);
        holder.binding.onStatus1.setVisibility(item.isOnline == 1 ? View.VISIBLE : View.GONE);
        holder.binding.userLocation1.setText(item.location);
        // Loads the square image for the user's id and picture, fitted and center-cropped, falling
        // back to empty_image on error.
        Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                .load(WebHelper.getImageSquare("" + item.userId, item.picture))
                .fit()
                .centerCrop()
                .error(R.drawable.empty_image)
                .into(holder.binding.userImage1);



        // Without a right-hand user the right container goes INVISIBLE, keeping its space so the
        // left half does not stretch.
        if (item2 != null) {
            holder.binding.vipIcon2.setVisibility( item2.vip == 1 ? View.VISIBLE : View.GONE);
            holder.binding.onStatus2.setVisibility(item2.isOnline == 1 ? View.VISIBLE : View.GONE);
            holder.binding.userName2.setText(item2.name + ", " + item2.age);
            lastOnline = item2.isOnline == 1 ? "" : "Last online: " + TimeUtils.timeAgo(item2.lastOnline * 1000L);
            holder.binding.userOnline2.setText(lastOnline);
            holder.binding.userLocation2.setText(item2.location);
            holder.binding.itemUserContainer2.setVisibility(View.VISIBLE);
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(WebHelper.getImageSquare("" + item2.userId, item2.picture))
                    .fit()
                    .centerCrop()
                    .error(R.drawable.empty_image)
                    .into(holder.binding.userImage2);
        } else {
            holder.binding.itemUserContainer2.setVisibility(View.INVISIBLE);
        }

        // Typefaces are set on every bind, so recycled rows keep both fonts.
        holder.binding.userName1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        holder.binding.userName2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        holder.binding.userOnline1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        holder.binding.userLocation1.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        holder.binding.userOnline2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);
        holder.binding.userLocation2.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST_LIGHT);

        // The row height is half the display width plus 65, run through Utils.dpToPx; a width of
        // 360 gives 245 for the row and 180 for each image.
        holder.binding.getRoot().getLayoutParams().height = Utils.dpToPx((int) (Utils.displayWidth(holder.binding.getRoot().getContext()) / 2.0F) + 65);
        holder.binding.userImage1.getLayoutParams().height = Utils.dpToPx((int) (Utils.displayWidth(holder.binding.getRoot().getContext()) / 2.0F));
        holder.binding.userImage2.getLayoutParams().height = Utils.dpToPx((int) (Utils.displayWidth(holder.binding.getRoot().getContext()) / 2.0F));
        // Applies the data-binding updates at once instead of on the next frame, before the row is
        // laid out.
        holder.binding.executePendingBindings();
    }

    /**
     * For example, 7 users give 3 + 1 = 4 rows, and an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        // Two users per row, rounded up.
        return (mListItems.size() / 2) + mListItems.size() % 2;
    }

    /**
     * Listeners are set once per holder and read getLayoutPosition at tap time, so recycled
     * holders act on the row they currently show.
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ItemUserMainBinding binding;

        NavigationViewHolder(ItemUserMainBinding b) {
            super(b.getRoot());
            binding = b;
            b.itemUserContainer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size check skips the tap when the list no longer reaches index row*2.
                    if (mActionsListener != null && mListItems.size() > (getLayoutPosition() * 2)) {
                        UserModel item = mListItems.get(getLayoutPosition() * 2);
                        mActionsListener.userClicked(v, getLayoutPosition(), item);
                    }
                }
            });
            b.itemUserContainer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the last row of an odd-sized list, index row*2+1 equals the size, so the
                    // hidden right half sends nothing.
                    if (mActionsListener != null && mListItems.size() > ((getLayoutPosition() * 2) + 1)) {
                        UserModel item = mListItems.get((getLayoutPosition() * 2) + 1);
                        mActionsListener.userClicked(v, getLayoutPosition(), item);
                    }
                }
            });
            b.sendMessage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null && mListItems.size() > (getLayoutPosition() * 2)) {
                        UserModel item = mListItems.get(getLayoutPosition() * 2);
                        // The pos passed on is the row position, not the list index of the user.
                        mActionsListener.sendMessageClicked(v, getLayoutPosition(), item);
                    }
                }
            });
            b.sendMessage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null && mListItems.size() > ((getLayoutPosition() * 2) + 1)) {
                        UserModel item = mListItems.get((getLayoutPosition() * 2) + 1);
                        mActionsListener.sendMessageClicked(v, getLayoutPosition(), item);
                    }
                }
            });
        }
    }

    /**
     * Passing null stops callbacks, since every handler checks for null.
     */
    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }

    public interface ActionsListener {
        void userClicked(View view, int pos, UserModel item);

        void sendMessageClicked(View view, int pos, UserModel item);
    }
}
