package com.renreto.tourbarstravel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ItemPopupStringBinding;

/**
 * Feeds a string array to a ListPopupWindow by inflating a data-bound row for each position and
 * tagging the row with that position. The adapter handles row clicks itself, reporting the index
 * and string to the ClickListener and then dismissing the popup.
 */
public class PopupCustomArrayAdapter extends ArrayAdapter<String> implements View.OnClickListener {
    private String[] mListObjects;
    private LayoutInflater mInflater;
    private Context mContext;
    private ListPopupWindow mPopup;
    public PopupCustomArrayAdapter(Context context, ListPopupWindow popup, int resource,  String[] items) {
        super(context, resource, items);
        this.mListObjects = items;
        mInflater = LayoutInflater.from(context);
        this.mContext= context;
        this.mPopup = popup;
    }

    private LayoutInflater inflater;
    private  ClickListener mClickListener;
    public void setClickListener(ClickListener clickListener){
        this.mClickListener = clickListener;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        ItemPopupStringBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_popup_string, parent, false);
        binding.title.setText(mListObjects[position]);
        binding.getRoot().setOnClickListener(this);
        // All rows share one onClick, which recovers the tapped string from this position tag.
        binding.getRoot().setTag(position);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public interface ClickListener {
        void itemClick(View v, int pos, String item);
        void dismiss();
    }

    @Override
    public void onClick(View v) {
        // mClickListener is used without a null check, so setClickListener has to be called before
        // any row is clicked. The popup is dismissed only after the listener returns.
        mClickListener.itemClick(v,(int)v.getTag(),mListObjects[(int)v.getTag()]);
        mPopup.dismiss();
    }
}
