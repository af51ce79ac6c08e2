/*
 * Supplies TutorialFragment pages from a list set through the generated setter. The count is 0
 * until that list is set, and getItem returns null for any position the list does not cover.
 */
package com.renreto.tourbarstravel.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renreto.tourbarstravel.fragments.TutorialFragment;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * {@link androidx.viewpager.widget.PagerAdapter} responsible for populating viewpager with fragments.
 */
public class InfiniteViewPagerAdapter extends FragmentStatePagerAdapter {

    @Getter
    @Setter
    private List<TutorialFragment> pagerFragments;

    /**
     * @param fm {@link FragmentManager}
     */
    public InfiniteViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (pagerFragments == null || pagerFragments.size() <= position) {
            return null;
        }

        return pagerFragments.get(position);
    }

    @Override
    public int getCount() {
        return pagerFragments != null ? pagerFragments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager recreate every page after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
