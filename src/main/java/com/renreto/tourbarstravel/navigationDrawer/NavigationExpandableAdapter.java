/*
 * Builds the navigation drawer's two-level list from a list of NavigationItem, inflating both
 * group and child rows from the same data-bound layout. A group that has children toggles its own
 * expansion through the AnimatedExpandableListView given at construction and animates its arrow
 * icon. A group without children, and every child row, passes the tapped item to the
 * ClickListener. That listener is read at tap time, so it can be set after rows are built but must
 * be set before a leaf row is tapped. resetupMenuItems swaps the contents of the held list in
 * place and then notifies the view.
 */
package com.renreto.tourbarstravel.navigationDrawer;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.customControls.AnimatedExpandableListView;
import com.renreto.tourbarstravel.databinding.NavigationDrawerSimpleBinding;

import java.util.List;

/**
 * Adapter responsible for showing groups and group items in nav drawer list. It also responsible for listening
 * to item clicks.
 */
public class NavigationExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * This is the caller's list object itself, not a copy, so resetupMenuItems also changes the
     * list the caller passed in.
     */
    private List<NavigationItem> mMainList;
    /**
     * Created lazily from the first parent's context and then reused for every group and child
     * row.
     */
    private LayoutInflater inflater;
    /**
     * Queried for each group's expansion state and used to expand or collapse groups with
     * animation.
     */
    private AnimatedExpandableListView mExpandableListView;
    public ClickListener mClickListener;

    /**
     * Callback for nav item clicks.
     */
    public interface ClickListener {

        void navigationClicked(NavigationItem item);
    }

    /**
     * @param context            {@link Context}
     * @param datas              {@link NavigationItem}
     * @param expandableListView {@link AnimatedExpandableListView}
     */
    public NavigationExpandableAdapter(Context context, List<NavigationItem> datas, AnimatedExpandableListView expandableListView) {
        mContext = context;
        mMainList = datas;
        mExpandableListView = expandableListView;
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
        // Returns null for a group with no children instead of indexing an empty list; otherwise
        // childPosition must be within range.
        return mMainList.get(groupPosition).childItems.size() > 0 ? mMainList.get(groupPosition).childItems.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are bare child positions, so children in different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions, which change when resetupMenuItems replaces the items.
        return false;
    }

    /**
     * Setter for {@link ClickListener} object.
     *
     * @param listener {@link ClickListener}
     */
    public void setClickListener(ClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Dynamically refreshes adapter data for list view.
     *
     * @param newList {@link List} new list with {@link NavigationItem}
     */
    public void resetupMenuItems(List<NavigationItem> newList) {
        // Clears first, then copies, so passing the held list itself as newList would leave the
        // menu empty.
        this.mMainList.clear();
        this.mMainList.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final NavigationItem item = mMainList.get(groupPosition);
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // A fresh binding is inflated on every call because convertView is not reused.
        final NavigationDrawerSimpleBinding binding = DataBindingUtil.inflate(inflater, R.layout.navigation_drawer_simple, parent, false);
        // The counter is hidden by default and only shown for a positive count.
        binding.counter.setVisibility(View.GONE);

        if (item.counter > 0) {
            binding.counter.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display: 150 shows "99+", while 42 shows "42".
            binding.counter.setText(item.counter > 99 ? "99+" : "" + item.counter);
        }

        binding.title.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        binding.title.setText(item.title.toUpperCase());
        // Group titles are left-aligned and child titles right-aligned, which visually separates
        // the two levels.
        binding.title.setGravity(Gravity.LEFT);

        if (item.childItems.size() > 0) {
            // The icon reflects the expansion state at bind time: icon_expand when the group is
            // open and icon_collapse when it is closed.
            if (mExpandableListView.isGroupExpanded(groupPosition)) {
                binding.rotation.setImageResource(R.drawable.icon_expand);
            } else {
                binding.rotation.setImageResource(R.drawable.icon_collapse);
            }
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is checked again at tap time. An open group collapses while the
                    // arrow turns from 0 to 90 degrees; a closed group expands while it turns from
                    // 90 back to 0. The arrow rotates about its centre, and a repeat count of 1
                    // plays the 500 ms turn twice.
                    if (mExpandableListView.isGroupExpanded(groupPosition)) {
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setRepeatCount(1);
                        mExpandableListView.collapseGroupWithAnimation(groupPosition);
                        binding.rotation.setAnimation(rotateAnimation);
                    } else {
                        RotateAnimation rotateAnimation = new RotateAnimation(90, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(500);
                        rotateAnimation.setRepeatCount(1);
                        mExpandableListView.expandGroupWithAnimation(groupPosition);
                        binding.rotation.setAnimation(rotateAnimation);
                    }
                }
            });
        } else {
            // With no children the group acts as a leaf: the arrow is hidden and a tap goes
            // straight to the listener.
            binding.rotation.setVisibility(View.GONE);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.navigationClicked(item);
                }
            });
        }

        return binding.getRoot();
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final NavigationItem item = mMainList.get(groupPosition).childItems.get(childPosition);
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        final NavigationDrawerSimpleBinding binding = DataBindingUtil.inflate(inflater, R.layout.navigation_drawer_simple, parent, false);
        binding.title.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
        binding.title.setText(item.title.toUpperCase());
        binding.counter.setVisibility(View.GONE);
        if (item.counter > 0) {
            binding.counter.setVisibility(View.VISIBLE);
            // Unlike group rows, the child counter is not capped, so 150 shows "150".
            binding.counter.setText("" + item.counter);
        }
        binding.title.setGravity(Gravity.RIGHT);
        binding.rotation.setVisibility(View.GONE);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.navigationClicked(item);
            }
        });
        return binding.getRoot();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 for leaf groups, so they show no child rows.
        return mMainList.get(groupPosition).childItems.size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void onGroupExpanded(ExpandableListView.OnGroupExpandListener groupExpandListener) {

    }
}
