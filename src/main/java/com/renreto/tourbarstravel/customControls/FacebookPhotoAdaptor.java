/*
 * Feeds a GridView of picked photos: each cell loads the photo's thumbnail URL with Picasso and
 * shows a checkbox image mirroring the grid's checked state for that position. Items come from
 * mItemList held by the paging base adaptor.
 */
package com.renreto.tourbarstravel.customControls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.R;

import java.util.List;

public class FacebookPhotoAdaptor extends FacebookPagingBaseAdaptor<FacebookPhoto> {

    public FacebookPhotoAdaptor(List<FacebookPhoto> facebookPhotoList) {
        super(facebookPhotoList);
    }

    public FacebookPhotoAdaptor() {
        super();
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public FacebookPhoto getItem(int position) {
        // Any exception from the lookup, such as an out-of-range position, becomes a null result
        // instead of being thrown.
        FacebookPhoto photo = null;
        try {
            photo = mItemList.get(position);
        } catch (Exception e) {
            return null;
        }
        return photo;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        FacebookPhoto photo = getItem(position);

        // Inflating only when no recycled view is offered, and caching both child lookups in the
        // tag, avoids repeating findViewById for every cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_photo, null);

            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageView imageView = holder.imageView;
        Picasso.with(parent.getContext()).load(photo.getThumbnailURL().toString()).into(imageView);

        // The cast requires this adapter to be attached to a GridView; checked state lives in the
        // grid, so the icon is recomputed on every bind.
        GridView gridView = (GridView) parent;
        holder.checkbox.setImageResource(gridView.isItemChecked(position) ? R.drawable.checkbox_checked : R.drawable.checkbox);

        return (convertView);
    }

    ////// ViewHolder inner class //////

    private static final class ViewHolder {
        ImageView imageView;
        ImageView checkbox;
    }

}
