/*
 * Shows the VIP screen by inflating activity_vip through data binding and titling the bar "VIP".
 * The bar's runnable finishes the activity, and everything else comes from BaseActivity.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityVipBinding;
import com.renreto.tourbarstravel.utils.Utils;

public class VipActivity extends BaseActivity {

    ActivityVipBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vip);

        Utils.setBarTitle(this.mContext, binding.appBar.getRoot(), "VIP", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
