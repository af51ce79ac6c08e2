/*
 * Shows the help screen: an expandable list built from MenuHelper's help items, an app-bar back
 * action that closes the activity, and a report-bug button that opens ReportBugActivity.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.adapters.HelpExpandableAdapter;
import com.renreto.tourbarstravel.databinding.ActivityHelpBinding;
import com.renreto.tourbarstravel.helpers.MenuHelper;
import com.renreto.tourbarstravel.utils.Utils;

public class HelpActivity extends BaseActivity {

    ActivityHelpBinding binding;
    HelpExpandableAdapter mHelpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);

        mHelpAdapter = new HelpExpandableAdapter(mContext, MenuHelper.getHelpItems(mContext), binding.helpList);
        // Removes the list's default group indicator.
        binding.helpList.setGroupIndicator(null);
        binding.helpList.setAdapter(mHelpAdapter);
        // The activity itself is passed to the adapter as its click listener.
        mHelpAdapter.setClickListener(this);

        Utils.setBarTitle(mContext, binding.appBar.getRoot(), "Help", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        // The reportBug view belongs to the shared app-bar layout, and this screen gives it the
        // bug-report action.
        binding.appBar.reportBug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivity(mContext, ReportBugActivity.class);
            }
        });
    }
}
