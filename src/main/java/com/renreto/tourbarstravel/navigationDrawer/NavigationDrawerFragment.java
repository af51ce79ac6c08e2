/*
 * Drives the side navigation drawer: its expandable menu, a header with user info, and footer
 * links. onCreateView inflates the bound layout and builds the menu adapter, whose click listener
 * is the host BaseActivity; every header and footer button routes through that listener.
 * setUserInFragment fills or hides the header from SettingsHelper's login state; it runs on each
 * resume and on each ResetupMenuEvent. The host calls setUp or setUpEasy to tie a toolbar toggle
 * to the drawer, and both record in shared preferences that the drawer has been opened.
 */
package com.renreto.tourbarstravel.navigationDrawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.databinding.FragmentNavigationDrawerBinding;
import com.renreto.tourbarstravel.events.ResetupMenuEvent;
import com.renreto.tourbarstravel.helpers.MenuHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.utils.AnimationUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationDrawerFragment extends Fragment {

    private View mContainerView;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    /**
     * True once the user has opened the drawer; loaded in onCreate and saved on the first open
     * under the key RenretoDrawer.
     */
    private boolean mUserLearnedDrawer;
    private boolean mFromSaveInstanseState;
    public Context mContext;
    private FragmentNavigationDrawerBinding binding;
    private NavigationExpandableAdapter mNavigationAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment; it delays footer navigation
     * by 200 ms.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();

        // The flag is stored as a string, and Boolean.valueOf maps anything but a case-insensitive
        // "true" to false, including the default "false".
        mUserLearnedDrawer = Boolean.valueOf(readFromPreferences(getActivity(), "RenretoDrawer", "false"));
        if (savedInstanceState != null) {
            mFromSaveInstanseState = true;
        }
    }

    public NavigationExpandableAdapter getMenuAdapter() {
        return mNavigationAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header on each resume so login or profile changes made elsewhere appear.
        setUserInFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_navigation_drawer, container, false);

        mNavigationAdapter = new NavigationExpandableAdapter(getActivity(), MenuHelper.getMenuItems(getActivity()),
                binding.navigationList);
        binding.navigationList.setGroupIndicator(null);
        binding.navigationList.setAdapter(mNavigationAdapter);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        mNavigationAdapter.setClickListener((BaseActivity) getActivity());

        // The back button and each footer link send navigationClicked(null); onClick already runs
        // on the UI thread, so runOnUiThread executes it immediately.
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mNavigationAdapter.mClickListener.navigationClicked(null);
                    }
                });
            }
        });
        binding.terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mNavigationAdapter.mClickListener.navigationClicked(null);
                    }
                });
                // The page action runs 200 ms later, so it always follows the null click above;
                // the string resource selects which page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).performNavigationAction(getResources().getString(R.string.terms_and_conditions));
                    }
                }, 200);
            }
        });

        // Follows the terms link's pattern with privacy_policy.
        binding.privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mNavigationAdapter.mClickListener.navigationClicked(null);
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).performNavigationAction(getResources().getString(R.string.privacy_policy));
                    }
                }, 200);
            }
        });

        // Follows the terms link's pattern with support_contact_us.
        binding.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mNavigationAdapter.mClickListener.navigationClicked(null);
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).performNavigationAction(getResources().getString(R.string.support_contact_us));
                    }
                }, 200);
            }
        });

        binding.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an item titled with the logged-in user's name; if settings, tokenReg or
                // userProfile is null, the exception is swallowed and nothing happens.
                try {
                    mNavigationAdapter.mClickListener.navigationClicked(new NavigationItem(null,
                            SettingsHelper.settings.tokenReg.userProfile.name));
                } catch (Exception e) {
                    return;
                }
            }
        });

        binding.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fixed "My profile" item; any exception is swallowed.
                try {
                    mNavigationAdapter.mClickListener.navigationClicked(new NavigationItem(null,
                            "My profile"));
                } catch (Exception e) {
                    return;
                }
            }
        });

        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSetupMenuEvent(ResetupMenuEvent resetupMenuEvent) {

        // MAIN thread mode already delivers on the UI thread, so this wrapper runs
        // setUserInFragment immediately.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setUserInFragment();
            }
        });
    }

    /**
     * Needs the binding from onCreateView. When logged in, tokenReg.userProfile must be non-null;
     * the header shows name, email, avatar and settings and hides the logo. Otherwise those views
     * become INVISIBLE, keeping their space, and the logo shows.
     */
    public void setUserInFragment() {

        if (SettingsHelper.settings.loggedIn) {

            binding.userName.setText(SettingsHelper.settings.tokenReg.userProfile.name);
            binding.userEmail.setText(SettingsHelper.settings.tokenReg.userProfile.email);
            binding.userName.setVisibility(View.VISIBLE);
            // Fits the avatar inside userImage; empty_image appears if the load fails.
            Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                    .load(WebHelper.getImageSquare(SettingsHelper.settings.tokenReg.userProfile.userId + "", SettingsHelper.settings.tokenReg.userProfile.picture))
                    .fit()
                    .centerInside()
                    .error(R.drawable.empty_image)
                    .into(binding.userImage);
            binding.userImage.setVisibility(View.VISIBLE);
            binding.userEmail.setVisibility(View.VISIBLE);
            binding.settings.setVisibility(View.VISIBLE);
            binding.logo.setVisibility(View.GONE);
        } else {
            binding.userName.setVisibility(View.INVISIBLE);
            binding.userImage.setVisibility(View.INVISIBLE);
            binding.userEmail.setVisibility(View.INVISIBLE);
            binding.settings.setVisibility(View.INVISIBLE);
            binding.logo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Staggers the animation top-down over laid-out rows only: row i starts after i*30 ms, e.g. 0,
     * 30 and 60 ms for three rows.
     */
    public void animateFromTop() {
        int count = binding.navigationList.getChildCount();
        for (int i = 0; i < count; i++) {
            AnimationUtils.applyAnimation(mContext, binding.navigationList.getChildAt(i), R.anim.animation_tab2, i * 30);
        }
    }

    /**
     * Bottom-up stagger: with 4 rows, row 3 waits 30 ms and row 0 waits 120 ms, so even the first
     * animated row is delayed.
     */
    public void animateFromBottom() {
        int count = binding.navigationList.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            AnimationUtils.applyAnimation(mContext, binding.navigationList.getChildAt(i), R.anim.animation_tab2, (count - i) * 30);
        }
    }

    /**
     * Ties an ActionBarDrawerToggle on the toolbar to drawerLayout; opening and closing the drawer
     * rebuild the activity's options menu.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.open, R.string.close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // Saved only on the first open, as the string "true" that onCreate reads back.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    saveToPreferences(getActivity(), "RenretoDrawer", mUserLearnedDrawer + "");
                }
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };

        // Replaces any listener set earlier this way, so a second setUp or setUpEasy call swaps
        // the toggle.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Posted to run after layout, when the drawer's open or closed state is known and the icon
        // can match it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    /**
     * Like setUp, but the drawer indicator is hidden and the options menu is not rebuilt on open
     * or close.
     */
    public void setUpEasy(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.open, R.string.close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    saveToPreferences(getActivity(), "RenretoDrawer", mUserLearnedDrawer + "");
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    /**
     * Writes to the app-private "prefs" file; apply commits in the background without blocking the
     * caller.
     */
    public static void saveToPreferences(Context context, String preferenceName, String preferenceValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is absent from "prefs".
     */
    public static String readFromPreferences(Context context, String preferenceName, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        return sharedPreferences.getString(preferenceName, defaultValue);
    }
}
