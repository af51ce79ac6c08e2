/*
 * Renders notification rows whose colors and icon depend on the notification type and on whether
 * the entry was already seen, along with a relative time and a close icon. Each row has three tap
 * targets: the close icon and the delete area both report closeClicked, while tapping the body
 * reports notificationClicked. The list is the caller's own, held by reference and redrawn by
 * setmListItems. Each tap looks its model up by layout position at the moment of the tap.
 */
package com.renreto.tourbarstravel.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemNotificationSwipeBinding;
import com.renreto.tourbarstravel.models.firebase.FirNotificationModel;
import com.renreto.tourbarstravel.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.NavigationViewHolder> {

    private List<FirNotificationModel> mListItems = new ArrayList<>();
    private ActionsListener mActionsListener;
    private LayoutInflater inflater;

    /**
     * Stores the list without copying; a null listener turns every tap into a no-op.
     */
    public NotificationsListAdapter(List<FirNotificationModel> mList, ActionsListener listener){
        setActionsListener(listener);
        mListItems = mList;
    }

    public void setmListItems(List<FirNotificationModel> mList){
        mListItems = mList;
        notifyDataSetChanged();
    }

    @Override
    public NotificationsListAdapter.NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (inflater==null)
            inflater  = LayoutInflater.from(parent.getContext());
        ItemNotificationSwipeBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_notification_swipe, parent, false);
        return new NotificationsListAdapter.NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationsListAdapter.NavigationViewHolder holder, int position) {

        FirNotificationModel item = mListItems.get(position);

        // A missing type is written back into the model as "info", so the item is drawn, and later
        // seen by callers, as an info notification.
        if(item.notificationType == null)
            item.notificationType = "info";

        // Matching is exact and case-sensitive against "info", "danger", "success" and "warning".
        switch (item.notificationType){
            case "info":

                // Unseen items (wasSeenFromList false) get the Highlight color, and seen items get
                // the plain type color. Text color and icon depend only on the type.
                holder.binding.notificationBack.setBackgroundResource(item.wasSeenFromList ? R.color.notificationInfo : R.color.notificationInfoHighlight);
                holder.binding.notificationText.setTextColor(holder.binding.notificationBack.getResources().getColor(R.color.notificationInfoText));
                holder.binding.notificationImage.setImageResource(R.drawable.info);

                break;

            case "danger":

                holder.binding.notificationBack.setBackgroundResource(item.wasSeenFromList ? R.color.notificationDanger : R.color.notificationDangerHighlight);
                holder.binding.notificationText.setTextColor(holder.binding.notificationBack.getResources().getColor(R.color.notificationDangerText));
                holder.binding.notificationImage.setImageResource(R.drawable.danger);
                break;

            case "success":

                holder.binding.notificationBack.setBackgroundResource(item.wasSeenFromList ? R.color.notificationSuccess : R.color.notificationSuccessHighlight);
                holder.binding.notificationText.setTextColor(holder.binding.notificationBack.getResources().getColor(R.color.notificationSuccessText));
                holder.binding.notificationImage.setImageResource(R.drawable.success);
                break;

            case "warning":

                holder.binding.notificationBack.setBackgroundResource(item.wasSeenFromList ? R.color.notificationWarning : R.color.notificationWarningHighlight);
                holder.binding.notificationText.setTextColor(holder.binding.notificationBack.getResources().getColor(R.color.notificationWarningText));
                holder.binding.notificationImage.setImageResource(R.drawable.warning);
                break;
        }

        // Multiplying by the long 1000L makes the product long arithmetic, so a large stored time
        // cannot overflow int; for example, 2,000,000,000 × 1000 needs a long.
        holder.binding.notificationTime.setText(TimeUtils.timeAgo(item.time*1000L));
        holder.binding.notificationText.setText(item.notificationText);

        // The close icon is a FontAwesome "times" glyph with 5 dp padding in the primary text
        // color, built anew on every bind.
        holder.binding.notificationClose.setImageDrawable(new IconicsDrawable(holder.binding.notificationBack.getContext(), FontAwesome.Icon.faw_times).paddingDp(5).color(holder.binding.notificationBack.getContext().getResources().getColor(R.color.primary_text)));

        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder  {
        final ItemNotificationSwipeBinding binding;
        NavigationViewHolder(ItemNotificationSwipeBinding itemLayoutView) {
            super(itemLayoutView.getRoot());
            binding = itemLayoutView;

            itemLayoutView.notificationClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any exception from the lookup or the listener is caught and dropped, such as
                    // an out-of-range index when the row has no position. The tap then does
                    // nothing.
                    try {

                        if (mActionsListener != null) {
                            FirNotificationModel item = mListItems.get(getLayoutPosition());
                            mActionsListener.closeClicked(v, getLayoutPosition(), item);
                        }
                    }
                    catch (Exception e){}
                }
            });

            itemLayoutView.notificationBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (mActionsListener != null) {
                            FirNotificationModel item = mListItems.get(getLayoutPosition());
                            mActionsListener.notificationClicked(v, getLayoutPosition(), item);
                        }
                    }
                    catch (Exception e){}
                }
            });

            // The delete area reports the same closeClicked as the close icon, so listeners can
            // tell them apart only by the view passed in.
            itemLayoutView.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (mActionsListener != null) {
                            FirNotificationModel item = mListItems.get(getLayoutPosition());
                            mActionsListener.closeClicked(v, getLayoutPosition(), item);
                        }
                    }
                    catch (Exception e){}
                }
            });
        }
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }

    public interface ActionsListener{
        void closeClicked(View view, int position, FirNotificationModel firNotificationModel);
        void notificationClicked(View view, int position, FirNotificationModel firNotificationModel);
    }
}
