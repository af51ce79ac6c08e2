/*
 * Lets the user tick up to five languages from WebHelper.info.languages, shown two per row as a
 * pair of checkable views. mListStates holds one flag per language in the same order. The
 * constructor or setmListItems fills it from the caller's list of language names. Click handlers
 * flip those flags, and the row binder copies them onto the check views. getSelectedItems turns
 * the flags back into names in master-list order.
 */
package com.renreto.tourbarstravel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.databinding.ItemLanguagesBinding;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.UserModel;

import java.util.ArrayList;
import java.util.List;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.NavigationViewHolder> {

    public interface ActionsListener {
        void userClicked(View view, int pos, UserModel user);
    }

    private LayoutInflater inflater;
    /**
     * Flag i belongs to WebHelper.info.languages.get(i); row p holds flags 2p and 2p + 1.
     */
    private List<Boolean> mListStates = new ArrayList<>();
    private ActionsListener mActionsListener;

    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        final ItemLanguagesBinding binding;

        NavigationViewHolder(ItemLanguagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.language1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // A ticked language is unticked. An unticked one is ticked only while
                        // fewer than five are selected; otherwise the view's check is undone and a
                        // message is shown. For example, with five ticked, a sixth tap leaves the
                        // count at five.
                        if (mListStates.get(getLayoutPosition() * 2))
                            mListStates.set(getLayoutPosition() * 2, !mListStates.get(getLayoutPosition() * 2) ? true : false);
                        else {
                            if (!isFiveSelected() && !mListStates.get(getLayoutPosition() * 2)) {
                                mListStates.set(getLayoutPosition() * 2, !mListStates.get(getLayoutPosition() * 2) ? true : false);
                            } else {
                                binding.language1.setChecked(false);
                                showNotificationAboutLanguages(binding.language1.getContext());
                            }

                        }
                    } catch (Exception e) {

                    }
                }
            });

            binding.language2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Same rules for the right-hand language, at index 2p + 1.
                        if (mListStates.get(getLayoutPosition() * 2 + 1))
                            mListStates.set(getLayoutPosition() * 2 + 1, !mListStates.get(getLayoutPosition() * 2 + 1) ? true : false);
                        else {
                            if (!isFiveSelected() && !mListStates.get(getLayoutPosition() * 2 + 1)) {
                                mListStates.set(getLayoutPosition() * 2 + 1, !mListStates.get(getLayoutPosition() * 2 + 1) ? true : false);
                            } else {
                                binding.language2.setChecked(false);
                                showNotificationAboutLanguages(binding.language1.getContext());
                            }

                        }

                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    public LanguagesAdapter(List<String> listStates, ActionsListener listener) {
        setActionsListener(listener);

        // A language is marked selected when its exact name appears in listStates. Names missing
        // from the master list are ignored.
        for (String item : WebHelper.info.languages) {
            mListStates.add(listStates.contains(item));
        }
    }

    public void setmListItems(List<String> listItems) {

        // The flags are rebuilt from scratch, so their count follows the current master list.
        mListStates.clear();
        for (String item : WebHelper.info.languages) {

            mListStates.add(listItems.contains(item));
        }
        notifyDataSetChanged();
    }

    public List<String> getSelectedItems()
    {
        List<String> result = new ArrayList<>();
        // Walks the master list, so the result follows its order rather than the order the names
        // were given in.
        for (int i = 0; i < WebHelper.info.languages.size(); i++) {
            try
            {
                if (mListStates.get(i))
                    result.add(WebHelper.info.languages.get(i));
            }
            catch (Exception e)
            {

            }

        }
        return result;
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        final ItemLanguagesBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_languages, parent, false);
        return new NavigationViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        try
        {
            // each row shows two languages side by side
            String lang1 = WebHelper.info.languages.get(position * 2);

            String lang2 = null;
            // With an odd number of languages the last row has only one. Its second view is hidden
            // with INVISIBLE, which keeps the view's space in the row.
            if (position * 2 + 1 < WebHelper.info.languages.size())
                lang2 = WebHelper.info.languages.get(position * 2 + 1);

            holder.binding.language1.setText(lang1);
            holder.binding.language1.setChecked(mListStates.get(position * 2));
            if (lang2 != null) {
                holder.binding.language2.setText(lang2);
                holder.binding.language2.setChecked(mListStates.get(position * 2 + 1));
                holder.binding.language2.setVisibility(View.VISIBLE);
            } else
                holder.binding.language2.setVisibility(View.INVISIBLE);
        }
        catch (Exception e)
        {

        }
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Rounds half the language count up: 7 languages give 7 / 2 + 7 % 2 = 3 + 1 = 4 rows.
        return (WebHelper.info.languages.size() / 2) + (WebHelper.info.languages.size() % 2);
    }

    public void setActionsListener(ActionsListener mActionsListener) {
        this.mActionsListener = mActionsListener;
    }


    public void showNotificationAboutLanguages(Context view) {
        // The context must be a BaseActivity for the message call.
        MessagesHelper.showMessage((BaseActivity)view, "Languages", "Maximum 5 languages allowed", null, true);
    }

    /**
     * Counts ticked flags and stops once the count reaches five, so it returns true for five or
     * more.
     */
    public boolean isFiveSelected() {
        int counter = 0;
        for (boolean item : mListStates) {
            if (item)
                counter = counter + 1;

            if (counter == 5)
                return true;
        }

        return false;
    }
}
