/*
 * Shows a list of user accounts, each row with a name and a thumbnail, and reports which one is
 * tapped. The adapter keeps a reference to the caller's list. setmListItems replaces that list and
 * redraws every row. Each view holder's click handler looks up the tapped row's model by its
 * layout position and passes the view, position and model to the ActionsListener when one is set.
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
import com.renreto.tourbarstravel.databinding.ItemForgotPasswordBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.RestorePasswordStep1Model;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordAdapter extends RecyclerView.Adapter<ForgotPasswordAdapter.NavigationViewHolder> {

    public interface ActionsListener {
        void userClicked(View view, int pos, RestorePasswordStep1Model user);
    }

    private LayoutInflater inflater;
    private List<RestorePasswordStep1Model> mListItems = new ArrayList<>();
    private ActionsListener mActionsListener;

    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ItemForgotPasswordBinding binding;

        NavigationViewHolder(ItemForgotPasswordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.userContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionsListener != null) {
                        // The model is read at tap time from the current list, so it matches the
                        // list set most recently.
                        RestorePasswordStep1Model user = mListItems.get(getLayoutPosition());
                        mActionsListener.userClicked(v, getLayoutPosition(), user);
                    }
                }
            });
        }
    }

    public ForgotPasswordAdapter(List<RestorePasswordStep1Model> listItems, ActionsListener listener) {
        setActionsListener(listener);
        // The caller's list is kept by reference, so later changes to it appear only after a
        // notify call.
        mListItems = listItems;
    }

    public void setmListItems(List<RestorePasswordStep1Model> mListItems) {
        this.mListItems = mListItems;
        notifyDataSetChanged();
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and then reused.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        final ItemForgotPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_forgot_password, parent, false);
        return new NavigationViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {

        RestorePasswordStep1Model user = mListItems.get(position);
        holder.binding.userName.setText(user.name);
        // The thumbnail URL is built from the user id as text plus the picture name. The image is
        // scaled to fill the view, and empty_image is shown if loading fails.
        Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                .load(WebHelper.getImageThumb("" + user.userId, user.picture)).fit().centerCrop().error(R.drawable.empty_image).into(holder.binding.userImage);

        // Applies the binding now, so the row has its final content before it is measured.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }
}
