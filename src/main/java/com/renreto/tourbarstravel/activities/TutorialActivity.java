/*
 * Shows three tutorial slides in a ViewPager and routes each of the three entry buttons to
 * LoginActivity with its own action. onCreate builds the pager by hand inside the layout's
 * tutorialPager container. It fills an InfiniteViewPagerAdapter with one TutorialFragment per
 * image and attaches a CircularViewPagerHandler, given the pager, context and binding, as the page
 * listener. Every button goes through openLogin, which stores the action on LoginActivity, starts
 * that activity and closes this screen.
 */
package com.renreto.tourbarstravel.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.databinding.ActivityTutorialBinding;
import com.renreto.tourbarstravel.fragments.TutorialFragment;
import com.renreto.tourbarstravel.models.CurrentActionModel;
import com.renreto.tourbarstravel.tab.CircularViewPagerHandler;
import com.renreto.tourbarstravel.tab.InfiniteViewPagerAdapter;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The overview: three slides, each with its text under them, and the ways in (log in, sign up,
 * Facebook), which all lead to LoginActivity.
 */
public class TutorialActivity extends BaseActivity {
    ActivityTutorialBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);

        // The slides are fragments, so they page in a ViewPager of their own, laid over the
        // layout's slider. The adapter needs the pager's id.
        ViewPager pager = new ViewPager(mContext);
        pager.setId(View.generateViewId());
        binding.tutorialPager.addView(pager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        List<TutorialFragment> slides = new ArrayList<>();
        // One slide per drawable, in this order; adding an image here adds a page.
        for (int image : new int[]{R.drawable.settings_profile, R.drawable.settings_mail, R.drawable.star}) {
            TutorialFragment slide = new TutorialFragment();
            // The image is set on the fragment before the adapter ever receives it.
            slide.setupInitialValues(image);
            slides.add(slide);
        }

        InfiniteViewPagerAdapter adapter = new InfiniteViewPagerAdapter(getSupportFragmentManager());
        adapter.setPagerFragments(slides);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new CircularViewPagerHandler(pager, mContext, binding));

        // Log in, get started and Facebook map to login, signup and fblogin; nothing else differs
        // between the three listeners.
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin(CurrentActionModel.login);
            }
        });

        binding.getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin(CurrentActionModel.signup);
            }
        });

        binding.facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin(CurrentActionModel.fblogin);
            }
        });
    }

    /**
     * The tutorial closes, so going back from the login screen leads to MainActivity.
     */
    private void openLogin(CurrentActionModel action) {
        // currentAction is a static field, so it must be set before the start, and a later
        // openLogin call overwrites it.
        LoginActivity.currentAction = action;
        Utils.startActivity(mContext, LoginActivity.class);
        finish();
    }
}
