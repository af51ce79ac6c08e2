/*
 * Shows short messages, each with text and an optional image loaded by Picasso. Taps are forwarded
 * to ActionsListener only for messages that have an image. The list is held by reference and
 * replaced through setmListItems.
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
import com.renreto.tourbarstravel.databinding.ItemNotificationShortBinding;
import com.renreto.tourbarstravel.models.ShortMesageModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationsShortListAdapter extends RecyclerView.Adapter<NotificationsShortListAdapter.NavigationViewHolder> {

    private List<ShortMesageModel> mListItems = new ArrayList<>();
    private ActionsListener mActionsListener;
    private LayoutInflater inflater;

    /**
     * The list is stored without copying; a null listener makes taps no-ops.
     */
    public NotificationsShortListAdapter(List<ShortMesageModel> mList, ActionsListener listener){
        setActionsListener(listener);
        mListItems = mList;
    }

    public void setmListItems(List<ShortMesageModel> mList){
        mListItems = mList;
        notifyDataSetChanged();
    }

    @Override
    public NotificationsShortListAdapter.NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (inflater==null)
            inflater  = LayoutInflater.from(parent.getContext());
        ItemNotificationShortBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_notification_short, parent, false);
        return new NotificationsShortListAdapter.NavigationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationsShortListAdapter.NavigationViewHolder holder, int position) {

        ShortMesageModel item = mListItems.get(position);

        // An image is shown only for a non-null, non-empty value. Otherwise the view is GONE,
        // which also hides any image a recycled row still holds.
        if(item.image != null && item.image.length() > 0) {

            holder.binding.messageImage.setVisibility(View.VISIBLE);
            // fit() scales the image to the view's size, and empty_image is shown if loading
            // fails. The application context is used rather than the view's.
            Picasso.with(RenretoApplication.getInstance().getApplicationContext()).load(item.image).fit().error(R.drawable.empty_image).into(holder.binding.messageImage);
        }
        else
            holder.binding.messageImage.setVisibility(View.GONE);

        holder.binding.messageText.setText(item.text);

        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder  {
        final ItemNotificationShortBinding binding;
        NavigationViewHolder(ItemNotificationShortBinding itemLayoutView) {
            super(itemLayoutView.getRoot());
            binding = itemLayoutView;

            itemLayoutView.topContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getLayoutPosition() can be -1 (RecyclerView.NO_POSITION) while the row is
                    // not laid out, so the index is bounds-checked before get.
                    if (mActionsListener != null && mListItems.size() > getLayoutPosition() && getLayoutPosition()>=0) {
                        ShortMesageModel item = mListItems.get(getLayoutPosition());

                        // Taps on text-only messages are ignored.
                        if(item.image != null && item.image.length() > 0)
                            mActionsListener.shortNotificationClicked(v, getLayoutPosition(), item);
                    }
                }
            });
        }
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }

    public interface ActionsListener{
        void shortNotificationClicked(View view, int position, ShortMesageModel shortMesageModel);
    }
}
