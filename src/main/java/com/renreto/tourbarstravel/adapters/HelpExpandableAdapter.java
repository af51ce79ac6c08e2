/*
 * Feeds an animated expandable list with help topics. Each group is a NavigationItem, and its
 * childItems are the rows shown under it. Tapping a group row toggles it, and expanding one first
 * collapses every other open group. Groups without children are drawn as larger plain headings
 * with no tap action. Child rows are plain text, except one fixed sentence that is rendered as
 * HTML and opens DeleteAccountActivity. resetupMenuItems replaces the contents of the list given
 * to the constructor in place.
 */
package com.renreto.tourbarstravel.adapters;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.DeleteAccountActivity;
import com.renreto.tourbarstravel.customControls.AnimatedExpandableListView;
import com.renreto.tourbarstravel.databinding.HelpAdapterItemBinding;
import com.renreto.tourbarstravel.navigationDrawer.NavigationExpandableAdapter;
import com.renreto.tourbarstravel.navigationDrawer.NavigationItem;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.List;

public class HelpExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements View.OnClickListener {

    private AnimatedExpandableListView mExpandableListView;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's list; resetupMenuItems clears and refills this same object, so the caller sees
     * the new contents too.
     */
    private List<NavigationItem> mMainList;
    public NavigationExpandableAdapter.ClickListener mClickListener;

    public HelpExpandableAdapter(Context context, List<NavigationItem> mainList, AnimatedExpandableListView listView) {
        this.mContext = context;
        mMainList = mainList;
        this.mExpandableListView = listView;
    }

    @Override
    public int getGroupCount() {
        return mMainList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mMainList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group without children yields null instead of an index error.
        if (mMainList.get(groupPosition).childItems.size() > 0)
            return mMainList.get(groupPosition).childItems.get(childPosition);
        else
            return null;
    }

    /**
     * Ids are just positions, which is why hasStableIds returns false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public void setClickListener(NavigationExpandableAdapter.ClickListener clickListener) {
        mClickListener = clickListener;
    }


    public void resetupMenuItems(List<NavigationItem> items) {
        // Clearing and refilling keeps the same list object instead of swapping the reference.
        mMainList.clear();
        mMainList.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        NavigationItem group = mMainList.get(groupPosition);
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());



        final HelpAdapterItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.help_adapter_item, parent, false);
        binding.title.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        binding.title.setText(group.title);
        // A small title on the green transparent background is the group style. Childless groups
        // are switched below to a size-16 title on white.
        binding.title.setTextSize(10);
        binding.getRoot().setBackgroundColor(mContext.getResources().getColor(R.color.green_transparent));

        binding.title.setGravity(Gravity.LEFT);

        // Only groups with children get the toggle handler, so tapping a childless heading does
        // nothing here.
        if (group.childItems.size() > 0) {
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mExpandableListView.isGroupExpanded(groupPosition))
                        mExpandableListView.collapseGroupWithAnimation(groupPosition);
                    else {
                        // Every other open group is collapsed without animation before this one
                        // expands with animation. For example, with group 0 open, tapping group 2
                        // collapses 0 and expands 2, leaving only 2 open.
                        for (int i = 0; i < getGroupCount(); i ++)
                        {
                            if (mExpandableListView.isGroupExpanded(i))
                            {
                                mExpandableListView.collapseGroup(i);
                            }
                        }
                        mExpandableListView.expandGroupWithAnimation(groupPosition);
                    }
                }
            });

        } else {
            binding.getRoot().setBackgroundColor(mContext.getResources().getColor(R.color.white_text));
            binding.title.setTextSize(16);
        }


        return binding.getRoot();

    }

    @Override
    public View getRealChildView(int groupPosition, int childrenPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        NavigationItem child = mMainList.get(groupPosition).childItems.get(childrenPosition);
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        final HelpAdapterItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.help_adapter_item, parent, false);

        binding.title.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        binding.title.setText(child.title);
        binding.title.setTextSize(10);
        binding.getRoot().setBackgroundColor(mContext.getResources().getColor(R.color.white_text));
        binding.title.setGravity(Gravity.LEFT);

        // The row becomes clickable only while its title contains this exact sentence, tags
        // included. Html.fromHtml then renders those tags as bold underlined text.
        if (child.title != null && child.title.contains("You can remove your account by sending delete request <b><u>HERE</u></b>"))
        {
            binding.title.setText(Html.fromHtml(child.title));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity)binding.title.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.startActivity(binding.title.getContext(), DeleteAccountActivity.class);
                        }
                    });

                }
            });
        }
        else
            binding.getRoot().setOnClickListener(null);

        return binding.getRoot();

    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The animated list uses this count of real children for the group.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return mMainList.get(groupPosition).childItems.size();
    }

    public void onGroupExpanded(ExpandableListView.OnGroupExpandListener listener) {

    }

    @Override
    public void onClick(final View view) {

    }

    public interface ClickListener {
        void navigationClicked(NavigationItem item);
    }
}
