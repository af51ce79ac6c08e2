/*
 * Shows one member's profile screen. onCreate draws whatever the static userModel already holds,
 * and for logged-in viewers it then fetches the full profile by id and rebuilds the view from the
 * result. The text rows, the photo slider and the action buttons all read that same static model:
 * getUserData replaces it, and the favorite and private-photo callbacks change it in place. After
 * each change, resetupButtons greys out or hides buttons to match the current state. The slider's
 * view list and its two per-slide flag lists are shared with FullScreenControlView, which reports
 * back through the delegate methods at the end.
 */
package com.renreto.tourbarstravel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.customControls.FullScreenControlView;
import com.renreto.tourbarstravel.customControls.UserImagesView;
import com.renreto.tourbarstravel.databinding.ActivityUserDetailBinding;
import com.renreto.tourbarstravel.databinding.ItemProfileList2Binding;
import com.renreto.tourbarstravel.databinding.ItemProfileListBinding;
import com.renreto.tourbarstravel.events.FavoritesUpdatedEvent;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.models.CurrentActionModel;
import com.renreto.tourbarstravel.models.SexModel;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.FacebookUtils;
import com.renreto.tourbarstravel.utils.TimeUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Delegate for both the full-screen viewer and the thumbnail strip; both call back into the slider
 * state kept here.
 */
public class UserDetailActivity extends BaseActivity implements FullScreenControlView.FullScreenDelegate, UserImagesView.UserImagesViewDelegate {

    /**
     * Local favorite state that switchFavorite reads to choose between add and remove. It is taken
     * from the shown profile and then changed by the favorite callbacks.
     */
    boolean isFavorite = false;
    /**
     * Static, so every instance shares it and other code can reach it as
     * UserDetailActivity.userModel. A successful getUserData replaces it, and the favorite and
     * private-photo callbacks mutate it in place. setupDataPartial, setupDataView and
     * resetupButtons return early while it is null.
     */
    public static UserModel userModel;
    ActivityUserDetailBinding binding;
    /**
     * Created on first use by either inflateDetailView method and reused for every row after that.
     */
    private LayoutInflater inflater;
    /**
     * Profile id from the "userId" intent extra, left at 0 when absent. The favorite calls and the
     * report screen use this value rather than userModel.userId.
     */
    private int userId;
    /**
     * One flag per slide in mSliders, true when that slide is the locked private placeholder
     * rather than a real photo. Indexes match slider positions.
     */
    private List<Boolean> mImagesState = new ArrayList<>();
    /**
     * One flag per photo, false for public and true for private, in photoGal then photoGalP order.
     * It has one entry per slide whether private photos show or are locked, because public slides
     * always come first and private ones, real or placeholder, follow.
     */
    private List<Boolean> mImagesStateReal = new ArrayList<>();
    /**
     * Slide views in slider order, handed to FullScreenControlView together with the two flag
     * lists.
     */
    private List<BaseSliderView> mSliders = new ArrayList<>();

    /**
     * True while the full-screen viewer is open, so onBackPressed closes it instead of finishing.
     * Set by each slide click and cleared in fullScreenClosed.
     */
    private boolean isFullScreen = false;

    /**
     * Builds the screen in a fixed order: read the id, count the visit, wire the report button,
     * and show the profile, either fully or partially followed by a fetch. Then it wires the
     * favorite star, sizes the image area, adjusts the buttons and steps the interstitial counter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        binding = DataBindingUtil.setContentView( this, R.layout.activity_user_detail );

        Bundle bundle = getIntent().getExtras();
        // The "userId" extra is optional; without it userId stays 0.
        if (!bundle.isEmpty() && bundle.containsKey("userId")) {
            userId = bundle.getInt("userId");
        }

        // Only logged-in viewers add to the profile visit counter, and saveSettings persists the
        // increment at once.
        if (SettingsHelper.settings.loggedIn) {
            SettingsHelper.settings.profileVisitCounter++;
            SettingsHelper.saveSettings();
        }

        binding.reportUserButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report screen does not open until a model is present; it receives the intent
                // id and the model's name.
                if (userModel != null) {
                    Intent intent = new Intent(mContext,ReportUserActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId",userId);
                    bundle.putString("userName",userModel.name);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        } );

        // Logged out: show the current model right away
        // Logged in: show the basic data now, then load the full profile
        if (!SettingsHelper.settings.loggedIn) {
            binding.appBar.favoriteSwitchButton.setVisibility(View.GONE);
            setupDataView();
        } else {
            setupDataPartial();
            Utils.showLoadingProgress(mContext);
            try {
                // The fetch is keyed by the model's own userId, or by the intent extra when no
                // model is set. If starting it throws, the loading indicator is hidden and the
                // partial view stays on screen.
                getUserData(userModel != null ? userModel.userId : userId);
            } catch (Exception ignored) {
                Utils.hideLoadingProgress(mContext);
            }
        }

        // The star shows the model's favorite flag before the fetch returns; setupDataView later
        // syncs isFavorite from the fetched model.
        if (userModel != null) {
            binding.appBar.favoriteSwitchButton.setImageResource(userModel.isFavorite?R.drawable.star:R.drawable.star_dis);
        }
        binding.appBar.favoriteSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFavorite();
            }
        });

        // The image area's height is derived from the display width through Utils.dpToPx, before
        // any images are added.
        binding.imagesContainer.getLayoutParams().height = Utils.dpToPx((int) Utils.displayWidth(binding.getRoot().getContext()));
        // The thumbnail strip reports taps to itemClicked.
        binding.imagesAllContainer.delegate = this;

        // Runs on whatever model is already set, so own-profile and id-1 buttons are hidden before
        // the fetch completes. setupDataView runs it again on the full model.
        resetupButtons();

        // intAdDisplayed cycles 1, 2, 3, 1. The interstitial is considered only when the counter
        // reads 1 on entry and isGoodToDisplayAds agrees, so once the counter is in that range,
        // every third profile opened may show one. From 3 the increment gives 4, which wraps back
        // to 1.
        if (SettingsHelper.intAdDisplayed == 1) {
            if (isGoodToDisplayAds()) displayInterstitialAd();
        }
        SettingsHelper.intAdDisplayed = SettingsHelper.intAdDisplayed + 1;
        if (SettingsHelper.intAdDisplayed > 3) {
            SettingsHelper.intAdDisplayed = 1;
        }
    }

    /**
     * Toggles the favorite on the server and then in local state. The direction comes from
     * isFavorite, and the request is keyed by the intent id held in userId. The star stays
     * disabled until a callback re-enables it, so a second tap cannot start another request in the
     * meantime.
     */
    public void switchFavorite() {
        if (userModel == null) return;
        binding.appBar.favoriteSwitchButton.setEnabled(false);
        if (!isFavorite) {
            mWebHelper.apiAddFavorite(this.userId, new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onSuccess(ApiResponseModel<Object> response) {
                    // The model is added to the shared WebHelper.userFavorites list through
                    // addWithNoDuplicates, and a FavoritesUpdatedEvent is posted on the default
                    // EventBus.
                    isFavorite = true;
                    userModel.isFavorite = true;
                    List<UserModel> arrayList = new ArrayList<>();
                    arrayList.add(userModel);
                    addWithNoDuplicates(WebHelper.userFavorites,arrayList);
                    EventBus.getDefault().post(new FavoritesUpdatedEvent());
                    binding.appBar.favoriteSwitchButton.setEnabled(true);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.appBar.favoriteSwitchButton.setImageResource(userModel.isFavorite?R.drawable.star:R.drawable.star_dis);
                        }
                    });
                }

                @Override
                public void onError(ApiResponseModel<Object> response) {
                    isFavorite = true;
                    userModel.isFavorite = true;

                    List<UserModel> arrayList = new ArrayList<>();
                    arrayList.add(userModel);
                    addWithNoDuplicates(WebHelper.userFavorites,arrayList);
                    EventBus.getDefault().post(new FavoritesUpdatedEvent());
                    binding.appBar.favoriteSwitchButton.setEnabled(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.appBar.favoriteSwitchButton.setImageResource(userModel.isFavorite?R.drawable.star:R.drawable.star_dis);
                        }
                    });
                }
            }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
        } else {
            mWebHelper.apiRemoveFavorite(this.userId, new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onSuccess(ApiResponseModel<Object> response) {

                    // Removal takes the model out of WebHelper.userFavorites via List.remove,
                    // which matches elements by equals.
                    isFavorite = false;
                    userModel.isFavorite = false;
                    WebHelper.userFavorites.remove(userModel);
                    EventBus.getDefault().post(new FavoritesUpdatedEvent());
                    binding.appBar.favoriteSwitchButton.setEnabled(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.appBar.favoriteSwitchButton.setImageResource(userModel.isFavorite?R.drawable.star:R.drawable.star_dis);
                        }
                    });

                }

                @Override
                public void onError(ApiResponseModel<Object> response) {
                    isFavorite = false;
                    userModel.isFavorite = false;
                    WebHelper.userFavorites.remove(userModel);
                    EventBus.getDefault().post(new FavoritesUpdatedEvent());
                    binding.appBar.favoriteSwitchButton.setEnabled(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.appBar.favoriteSwitchButton.setImageResource(userModel.isFavorite?R.drawable.star:R.drawable.star_dis);
                        }
                    });
                }
            }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
        }
    }

    /**
     * Requests the full profile for the given id. On success the static userModel is replaced and
     * setupDataView runs on the UI thread. On error only the loading indicator is hidden, and the
     * partial view stays on screen.
     */
    public void getUserData(int userId) {
        mWebHelper.apiGetUserInfo(userId, new WebHelper.ProcessResponse<UserModel>() {
            @Override
            public void onSuccess(ApiResponseModel<UserModel> response) {
                userModel = response.data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupDataView();
                    }
                });
                Utils.hideLoadingProgress(mContext);
            }

            @Override
            public void onError(ApiResponseModel<UserModel> response) {
                Utils.hideLoadingProgress(mContext);
            }
        }, new TypeToken<ApiResponseModel<UserModel>>(){}.getType());

        // A visit is recorded only for verified viewers. It is sent right after the profile
        // request starts, without waiting for that request, and both of its callbacks ignore the
        // result.
        if (SettingsHelper.amIVerified())
        {
            mWebHelper.apiMakeVisit(userId, new WebHelper.ProcessResponse<String>() {
                @Override
                public void onSuccess(ApiResponseModel<String> response) {}
                @Override
                public void onError(ApiResponseModel<String> response) {}
            }, new TypeToken<ApiResponseModel<String>>(){}.getType());
        }
    }

    /**
     * Appends one title/value row built from item_profile_list to the container. The row is
     * inflated with a null parent and added afterwards, so it takes the container's default layout
     * params.
     */
    public void inflateDetailView(LinearLayout container, String title, String subtitle) {

        if (inflater == null) inflater = LayoutInflater.from(mContext);
        final ItemProfileListBinding binding = DataBindingUtil.inflate( inflater,R.layout.item_profile_list, null, false );
        binding.itemTitle.setText( title );
        binding.itemValue.setText( subtitle );

        // The title must equal "Phone number" exactly for the value to start hidden behind a blue
        // tap hint. One tap replaces the hint with the real number captured in subtitle.
        if (title.equals("Phone number")) {
            binding.itemValue.setText(Html.fromHtml("<span style=\"color:#0000dd\">Tap to see phone number</span>"));
            binding.itemValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.itemValue.setText(subtitle);
                }
            });
        }

        container.addView( binding.getRoot() );
    }

    /**
     * Works like inflateDetailView but uses the item_profile_list_2 layout; setupDataView uses it
     * for the Languages and About me rows.
     */
    public void inflateDetailView2(LinearLayout container, String title, String subtitle) {
        if (inflater == null) inflater = LayoutInflater.from(mContext);
        final ItemProfileList2Binding binding = DataBindingUtil.inflate( inflater,R.layout.item_profile_list_2, null, false );
        binding.itemTitle.setText( title );
        binding.itemValue.setText( subtitle );

        // Same tap-to-reveal rule as in inflateDetailView.
        if (title.equals("Phone number")) {
            binding.itemValue.setText(Html.fromHtml("<span style=\"color:#0000dd\">Tap to see phone number</span>"));
            binding.itemValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.itemValue.setText(subtitle);
                }
            });
        }

        container.addView( binding.getRoot() );
    }

    /**
     * Fills only the header fields from the current model, so it can run before the full profile
     * arrives. It appends no rows, which lets setupDataView call it a second time without
     * duplicating anything.
     */
    public void setupDataPartial() {

        if (userModel == null) return;

        binding.name.setText( userModel.name );
        binding.memberSince.setVisibility( View.GONE );

        // lastOnline is in seconds. Multiplying by 1000L gives long milliseconds; an int product
        // would overflow for any value above 2,147,483 seconds.
        binding.online.setText( userModel.isOnline==1?"Online now":"Last online: " + TimeUtils.timeAgo(userModel.lastOnline * 1000L));

        // Last contacted is shown only to fully registered users viewing someone else's profile
        if (SettingsHelper.settings.loggedIn && !SettingsHelper.isStep1() && !SettingsHelper.isStep2() && !SettingsHelper.isStep3() && SettingsHelper.myId() != userModel.userId && userModel.lastContacted > 0)
        {
            // The line also requires a positive lastContacted and uses the same
            // seconds-to-milliseconds conversion as the online text.
            binding.lastContacted.setText("Last contacted: " + TimeUtils.timeAgo(userModel.lastContacted * 1000L));
            binding.lastContacted.setVisibility( View.VISIBLE );
        }
        else
        {
            binding.lastContacted.setVisibility( View.GONE );
        }

        binding.vipIcon.setVisibility( userModel.vip==1 ? View.VISIBLE : View.GONE );

        binding.replyRate.setText( "Reply rate: " + userModel.replyRate );
        binding.replyRate.setVisibility( View.GONE );

        // The title reads "<name>, <age>", and the runnable handed to setBarTitle finishes this
        // activity.
        Utils.setBarTitle(mContext,binding.appBar.getRoot(),userModel.name + ", " + userModel.age, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        // The toolbar trophy is the FontAwesome glyph tinted with the primary color, shown only
        // when vip == 1, like the icon above.
        binding.appBar.vipIcon.setImageDrawable(new IconicsDrawable(mContext, FontAwesome.Icon.faw_trophy)
                .color(getResources().getColor(R.color.primary)));
        binding.appBar.vipIcon.setVisibility(userModel.vip == 1 ? View.VISIBLE : View.GONE);

        // With no location, the subtitle keeps whatever text it already had.
        if (userModel.location != null && userModel.location.length() > 0)
            binding.appBar.toolbarUnderTitle.setText(userModel.location);
    }

    /**
     * Builds the full profile in order: the header via setupDataPartial, detail rows appended to
     * scrollContainer, favorite state, button visibility and listeners, then the slider. Rows are
     * appended and never cleared, so it must run only once per screen. onCreate calls it directly
     * for logged-out viewers, and getUserData's success calls it for logged-in ones.
     */
    public void setupDataView() {

        if (userModel == null) return;

        setupDataPartial();

        // Languages
        if (userModel.languages.size() > 0) {
            // languages and wantToVisit are read without a null check, so they must be non-null
            // lists; an empty list skips its row.
            inflateDetailView2(binding.scrollContainer, "Languages", TextUtils.join(", ",userModel.languages));
        }

        // About me
        if (userModel.aboutMe != null && userModel.aboutMe.length() > 0) {
            inflateDetailView2(binding.scrollContainer, "About me", userModel.aboutMe);
        }

        // Location
        if (userModel.location != null && userModel.location.length() > 0) {

            binding.appBar.toolbarUnderTitle.setText(userModel.location);
            inflateDetailView(binding.scrollContainer, "City, Country", userModel.location);
        }

        // Nationality
        if (userModel.nationality != null && userModel.nationality.length() > 0) {
            inflateDetailView(binding.scrollContainer, "Nationality", userModel.nationality);
        }

        // Sex
        inflateDetailView(binding.scrollContainer, "Sex", userModel.sex == SexModel.female.toInt() ? "Female" : "Male");

        // Body Type
        if (userModel.bodyType != null && userModel.bodyType.length() > 0) {
            inflateDetailView(binding.scrollContainer, "Body type", userModel.bodyType);
        }

        // Eyes
        if (userModel.eyes != null && userModel.eyes.length() > 0) {
            inflateDetailView(binding.scrollContainer, "Eyes", userModel.eyes);
        }

        // Hair
        if (userModel.hair != null && userModel.hair.length() > 0) {
            inflateDetailView(binding.scrollContainer, "Hair", userModel.hair);
        }

        // Looking for
        if (userModel.lookingFor != null && userModel.lookingFor.size() > 0) {
            inflateDetailView(binding.scrollContainer, "Looking for", TextUtils.join(", ",userModel.lookingFor));
        }

        // Phone number
        if ((userModel.phoneNumber != null && userModel.phoneNumber.length() > 0)) {
            // The number is listed in two cases. In the first, a logged-in, verified viewer who is
            // not a man views a profile with vip == 1 and displayPhone == 1. In the second, a
            // logged-in VIP viewer views their own profile with displayPhone == 1. In both cases
            // the row starts hidden behind the tap hint.
            if ((SettingsHelper.settings.loggedIn && !SettingsHelper.amIMan() && SettingsHelper.amIVerified() && userModel.vip == 1 && userModel.displayPhone == 1) || (SettingsHelper.myId() == userModel.userId && SettingsHelper.settings.loggedIn && userModel.displayPhone == 1 && SettingsHelper.amIVip())) {
                inflateDetailView(binding.scrollContainer, "Phone number", userModel.phoneNumber);
            }
        }

        // Height
        if (userModel.height > 0) {
            // Height is shown in centimetres plus decimal feet, not feet and inches. For example,
            // 170 cm gives 170 / 30.48 = 5.577..., which formats as "170 cm (5.58ft)".
            String metricString = userModel.height + " cm ";
            Double cmToFtInches = userModel.height/30.48;
            String inchiesInString = String.format("%.2f",cmToFtInches);
            inchiesInString = "("+inchiesInString+"ft)";
            inflateDetailView(binding.scrollContainer, "Height", metricString + inchiesInString);
        }

        // Wants to visit
        if (userModel.wantToVisit.size() > 0) {
            inflateDetailView(binding.scrollContainer, "Wants to visit", TextUtils.join(", ",userModel.wantToVisit));
        }

        // Syncs the local isFavorite that switchFavorite reads with the fetched model, and redraws
        // the star to match.
        if (userModel != null) {
            isFavorite = userModel.isFavorite;
            binding.appBar.favoriteSwitchButton.setImageResource(userModel.isFavorite?R.drawable.star:R.drawable.star_dis);
        }

        // Report and give private photo buttons
        if (SettingsHelper.settings.loggedIn) {
            // Report shows only when SettingsHelper.ableToReportUser allows it. Give-private-photo
            // shows only when the viewer's own profile has at least one private photo.
            // resetupButtons below may hide either button again.
            if (SettingsHelper.ableToReportUser()) binding.reportUserButton.setVisibility(View.VISIBLE); else binding.reportUserButton.setVisibility(View.GONE);
            if (SettingsHelper.settings.tokenReg.userProfile.photoGalP.size() > 0) binding.givePrivatePhotoButton.setVisibility(View.VISIBLE); else binding.givePrivatePhotoButton.setVisibility(View.GONE);
        } else {
            binding.reportUserButton.setVisibility(View.GONE);
            binding.givePrivatePhotoButton.setVisibility(View.GONE);
        }

        // Message, give private photo and request private access buttons
        binding.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageButtonAction();
            }
        });
        binding.givePrivatePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the model reports the grant as given, taps do nothing.
                if (userModel.isPrivateRequestGiven()) return;
                givePrivateAllowButtonAction();
            }
        });
        binding.privatePermissionRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for a request already sent; the full-screen viewer reaches the same
                // flow through requestPhotoButtonTapped.
                if (UserDetailActivity.userModel.isPrivateRequestSent()) return;
                requestAccessButtonAction();
            }
        });

        // Runs after the visibility settings above, so its own-profile and id-1 hiding overrides
        // them.
        resetupButtons();

        // The slider is built last, once the model is complete.
        setupImages();
    }

    /**
     * Decides what the Message button does. Logged-out viewers get a registration prompt, and
     * unverified viewers get a review-status notice. One group of viewers goes through
     * isAllowedToEnter, and everyone else opens the chat directly. Profile id 1 skips both the
     * verification check and the allowance check.
     */
    public void messageButtonAction() {
        if (SettingsHelper.settings.loggedIn) {
            if (!SettingsHelper.amIVerified() && UserDetailActivity.userModel.userId != 1) {
                // The dialog title and button text depend on review state: rejected while under
                // review, under review, or neither. Only the button in the rejected case opens
                // MyPhotosActivity.
                MessagesHelper.showMessage(mContext, (SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "You are rejected" : "You are under review") : "Send message"), "You need to be approved to enter this chat!", new ButtonModel[]{new ButtonModel((SettingsHelper.amIUnderReview() ? (SettingsHelper.firebaseRejected() ? "Ok, I will resubmit!" : "Ok, I will wait!") : "Okay"), R.drawable.rounded_background_button, new Runnable() {
                    @Override
                    public void run() {
                        if (SettingsHelper.amIUnderReview() && SettingsHelper.firebaseRejected()) {
                            Utils.startActivity(mContext, MyPhotosActivity.class);
                        }
                    }
                })});
            } else if (((!SettingsHelper.amIVip() && SettingsHelper.myLevel() != 1) || !SettingsHelper.amIMan()) && UserDetailActivity.userModel.userId != 1 && SettingsHelper.amIMan()) {
                // The enclosing condition requires amIMan() to be true, so its !amIMan() part is
                // always false. It therefore reduces to a man who is not VIP and whose level is
                // not 1, messaging a profile other than id 1. isAllowedToEnter receives an
                // open-chat runnable and an upgrade-prompt runnable.
                isAllowedToEnter(UserDetailActivity.userModel.userId, new Runnable() {
                    @Override
                    public void run() {
                        // ChatActivity is set up through static fields; clearing the conversation
                        // type and model leaves only targetUser set.
                        ChatActivity.targetUser = UserDetailActivity.userModel.userId;
                        ChatActivity.conversationType = null;
                        ChatActivity.conversationModel = null;
                        Utils.startActivity(mContext,ChatActivity.class);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Viewers who have already shared on Facebook are offered only Membership;
                        // everyone else is also offered a Facebook share.
                        if (SettingsHelper.settings.wasSharedWithUserFacebook) {
                            MessagesHelper.showMessage(mContext, "You need Upgrade!", "Only VIP or Premium users can send messages", new ButtonModel[]{new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null), new ButtonModel("Membership", R.drawable.rounded_background_button, new Runnable() {
                                @Override
                                public void run() {
                                    performNavigationAction("Membership");
                                }
                            })});
                        } else {
                            MessagesHelper.showMessage(mContext, "Upgrade or Share!", "Share to get more messages or purchase Membership to become Premium or VIP user", new ButtonModel[]{new ButtonModel("Share Facebook", R.drawable.rounded_background_button, new Runnable() {
                                @Override
                                public void run() {
                                    FacebookUtils.shareByUserFacebookAction(mContext);
                                }
                            }), new ButtonModel("Membership", R.drawable.rounded_background_button, new Runnable() {
                                @Override
                                public void run() {
                                    performNavigationAction("Membership");
                                }
                            })});
                        }
                    }
                });
            } else {
                // Reached by verified VIP men, verified men at level 1, verified viewers who are
                // not men, and any logged-in viewer messaging id 1.
                ChatActivity.targetUser = UserDetailActivity.userModel.userId;
                ChatActivity.conversationType = null;
                ChatActivity.conversationModel = null;
                Utils.startActivity(mContext,ChatActivity.class);
            }
        } else {
            MessagesHelper.showMessage(mContext, "Registration", "You need to register to use this part of the application", new ButtonModel[]{new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null), new ButtonModel("Register", R.drawable.rounded_background_button, new Runnable() {
                @Override
                public void run() {
                    // currentAction is set to signup before LoginActivity starts.
                    LoginActivity.currentAction = CurrentActionModel.signup;
                    Utils.startActivity(mContext, LoginActivity.class);
                }
            })});
        }
    }

    /**
     * Grants this profile access to the viewer's private photos. For a verified viewer, a
     * successful grant sets the model's privateReqGiven, and resetupButtons then greys the button
     * on the UI thread. Unverified viewers get the same review-status dialog as in
     * messageButtonAction.
     */
    public void givePrivateAllowButtonAction() {
        if (UserDetailActivity.userModel.userId == SettingsHelper.myId()) {
            binding.givePrivatePhotoButton.setVisibility(View.GONE);
        }
        if (SettingsHelper.amIVerified())
        {
            mWebHelper.apiGivePhotoAllow(UserDetailActivity.userModel.userId, new WebHelper.ProcessResponse<Object>() {
                @Override
                public void onError(ApiResponseModel<Object> response) {
                    // The error dialog shows the server's errorDescription and has no buttons.
                    MessagesHelper.showMessage(mContext,"Error",response.error.errorDescription,new ButtonModel[]{});
                }

                @Override
                public void onSuccess(ApiResponseModel<Object> response) {
                    UserDetailActivity.userModel.privateReqGiven = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetupButtons();
                        }
                    });
                }
            }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
        }
        else
        {
            MessagesHelper.showMessage(mContext,(SettingsHelper.amIUnderReview()?(SettingsHelper.firebaseRejected()?"You are rejected" : "You are under review") : "Give private photo"),"Only approved users can perform this action!",new ButtonModel[]{new ButtonModel((SettingsHelper.amIUnderReview()?(SettingsHelper.firebaseRejected()?"Ok, I will resubmit!" : "Ok, I will wait!") : "Okay"),R.drawable.rounded_background_button, new Runnable() {
                @Override
                public void run() {
                    if (SettingsHelper.amIUnderReview() && SettingsHelper.firebaseRejected())
                    {
                        Utils.startActivity(mContext, MyPhotosActivity.class);
                    }
                }
            })});
        }
    }

    /**
     * Asks this profile for access to their private photos; reachable from the page button and
     * from the full-screen viewer. On success it sets privateReqSent, greys the button and closes
     * the full-screen viewer. Logged-out viewers get the registration dialog and unverified
     * viewers the review-status dialog instead.
     */
    public void requestAccessButtonAction() {

        if (SettingsHelper.settings.loggedIn) {
            if (SettingsHelper.amIVerified())
            {
                mWebHelper.apiSendRequestPhotoAllow(UserDetailActivity.userModel.userId, new WebHelper.ProcessResponse<Object>() {
                    @Override
                    public void onError(ApiResponseModel<Object> response) {
                        MessagesHelper.showMessage(mContext,"Error",response.error.errorDescription,new ButtonModel[]{});
                    }

                    @Override
                    public void onSuccess(ApiResponseModel<Object> response) {
                        UserDetailActivity.userModel.privateReqSent = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetupButtons();
                                // The full-screen viewer is closed because the request may have
                                // come from it through requestPhotoButtonTapped.
                                FullScreenControlView.hideFullScreen(mContext);
                            }
                        });
                    }
                }, new TypeToken<ApiResponseModel<Object>>(){}.getType());
            }
            else
            {
                MessagesHelper.showMessage(mContext,(SettingsHelper.amIUnderReview()?(SettingsHelper.firebaseRejected()?"You are rejected" : "You are under review") : "Ask private photos"),"You need to be approved to ask for private photos!",new ButtonModel[]{new ButtonModel((SettingsHelper.amIUnderReview()?(SettingsHelper.firebaseRejected()?"Ok, I will resubmit!" : "Ok, I will wait!") : "Okay"),R.drawable.rounded_background_button, new Runnable() {
                    @Override
                    public void run() {
                        if (SettingsHelper.amIUnderReview() && SettingsHelper.firebaseRejected())
                        {
                            Utils.startActivity(mContext, MyPhotosActivity.class);
                        }
                    }
                })});
            }
        } else {
            MessagesHelper.showMessage(mContext, "Registration", "You need to register to use this part of the application", new ButtonModel[]{new ButtonModel("Cancel", R.drawable.rounded_background_button_grey, null), new ButtonModel("Register", R.drawable.rounded_background_button, new Runnable() {
                @Override
                public void run() {
                    LoginActivity.currentAction = CurrentActionModel.signup;
                    Utils.startActivity(mContext, LoginActivity.class);
                }
            })});
        }
    }

    /**
     * Only greys out, relabels or hides controls and never shows them again, so calling it
     * repeatedly gives the same result. On the viewer's own profile it hides message, favorite,
     * report and give-photo. For id 1 it hides give-photo, favorite, report and the online line
     * but keeps the message button.
     */
    public void resetupButtons() {

        if (UserDetailActivity.userModel == null) return;

        if (UserDetailActivity.userModel.isPrivateRequestGiven()) {
            binding.givePrivatePhotoButtonTitle.setText("Private photo allowed");
            binding.givePrivatePhotoButton.setBackgroundResource(R.drawable.rounded_background_button_grey);
        }

        if (UserDetailActivity.userModel.isPrivateRequestSent()) {
            binding.privateInfoText.setVisibility(View.GONE);
            binding.privatePermissionRequestButtonTitle.setText("Request sent");
            binding.privatePermissionRequestButton.setBackgroundResource(R.drawable.rounded_background_button_grey);
        }

        if (UserDetailActivity.userModel.userId == SettingsHelper.myId()) {
            binding.givePrivatePhotoButton.setVisibility(View.GONE);
            binding.messageButton.setVisibility(View.GONE);
            binding.appBar.favoriteSwitchButton.setVisibility(View.GONE);
            binding.reportUserButton.setVisibility(View.GONE);
        }

        if (UserDetailActivity.userModel.userId == 1) {
            binding.givePrivatePhotoButton.setVisibility(View.GONE);
            binding.appBar.favoriteSwitchButton.setVisibility(View.GONE);
            binding.reportUserButton.setVisibility(View.GONE);
            binding.online.setVisibility(View.GONE);
        }
    }

    public void setupImages() {
        // Private photos stay locked unless one of the three checks below unlocks them: the
        // viewer's own profile, a verified viewer whose first private photo URL lacks "locked.",
        // or a logged-in VIP.
        boolean isDeniedToShowPrivatePhoto = true;

        if (SettingsHelper.settings.loggedIn && SettingsHelper.myId() == UserDetailActivity.userModel.userId) {
            isDeniedToShowPrivatePhoto = false;
        }

        if (UserDetailActivity.userModel.photoGalP != null && SettingsHelper.amIVerified() && UserDetailActivity.userModel.photoGalP.size() > 0 && !UserDetailActivity.userModel.photoGalP.get(0).contains("locked.")) {
            isDeniedToShowPrivatePhoto = false;
        }

        if (SettingsHelper.settings.loggedIn && SettingsHelper.amIVip()) {
            isDeniedToShowPrivatePhoto = false;
        }

        // The counter total includes every photo, locked or not. For example, 3 public and 2
        // private photos read "1 / 5" even when the private ones show as placeholders.
        binding.sliderPageIndicator.setText( "1 / " + (UserDetailActivity.userModel.photoGal.size()+UserDetailActivity.userModel.photoGalP.size()) );

        // The slider is hidden, stopped and emptied before refilling, so no slides from an earlier
        // call remain.
        binding.imageSlider.setVisibility(View.INVISIBLE);
        binding.imageSlider.stopAutoCycle();
        binding.imageSlider.removeAllSliders();

        mSliders.clear();
        mImagesState.clear();
        mImagesStateReal.clear();
        List<Object> images = new ArrayList<>();
        List<Object> locked = new ArrayList<>();

        String profileImageActual = "";
        int searchIndex = 0;
        int removeAtIndex = 0;

        // Detect if the photo is in the publics list then make sure it is at index first in the slider
        // This should sort it out that the first photo is the profile photo
        for (String imageA : UserDetailActivity.userModel.photoGal) {
            if ((imageA.contains(UserDetailActivity.userModel.picture))) {
                profileImageActual = imageA;
                removeAtIndex = searchIndex;
                continue;
            }
            searchIndex++;
        }
        if (removeAtIndex > 0) {
            UserDetailActivity.userModel.photoGal.remove(removeAtIndex);
            UserDetailActivity.userModel.photoGal.add(0,profileImageActual);
        }

        for (String image : UserDetailActivity.userModel.photoGal) {
            // Each URL has its "/thumb/" segment swapped for "/bigsquare/". replaceAll takes a
            // regex, but these slashes and letters match literally.
            String thumb = image.replaceAll("/thumb/","/bigsquare/");
            images.add(thumb);
            mImagesStateReal.add(false);
        }

        for (String image : UserDetailActivity.userModel.photoGalP) {
            String thumb = image.replaceAll("/thumb/","/bigsquare/");
            // A real-photo flag is added for every private photo, whether it shows or is locked,
            // so mImagesStateReal has one entry per photo.
            mImagesStateReal.add(true);
            if (isDeniedToShowPrivatePhoto) {
                locked.add(R.drawable.private_photo);
            } else {
                images.add(thumb);
            }
        }

        // setup image slider
        binding.imageSlider.setVisibility(View.GONE);

        // The thumbnail strip receives only the public photos, in their reordered order, so
        // itemClicked positions index the leading public slides.
        binding.imagesAllContainer.setImages(UserDetailActivity.userModel.photoGal);

        // overImage gets the first viewable image and is animated through
        // applyAnimationWithFinalHide with the value 2000. With nothing viewable, the counter
        // drops to "0 / total" and the empty_image drawable is used instead.
        if (images.size() > 0) {
            Object image0 = images.get(0);
            Picasso.with(RenretoApplication.getInstance().getApplicationContext()).load((String) image0).fit().error(R.drawable.empty_image).into(binding.overImage);
            AnimationUtils.applyAnimationWithFinalHide(mContext, binding.overImage, R.anim.animation_fade_in_fast, 2000);
        } else {
            binding.sliderPageIndicator.setText( "0 / " + (UserDetailActivity.userModel.photoGal.size()+UserDetailActivity.userModel.photoGalP.size()) );
            Picasso.with(RenretoApplication.getInstance().getApplicationContext()).load(R.drawable.empty_image).fit().error(R.drawable.empty_image).into(binding.overImage);
        }

        // Viewable images become slides first and are flagged false in mImagesState; placeholders
        // follow in the next loop and are flagged true.
        for(Object image : images)
        {
            final DefaultSliderView textSliderView = new DefaultSliderView(this);
            textSliderView
                    .image((String) image)
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            textSliderView.setOnImageLoadListener(new BaseSliderView.ImageLoadListener() {
                @Override
                public void onStart(BaseSliderView b) {

                }

                @Override
                public void onEnd(boolean success, BaseSliderView b) {
                    // Each failed load, and each attach below, snaps the slider back to the
                    // first page.
                    binding.imageSlider.setCurrentPosition(0, false);
                }
            });
            textSliderView.bundle(new Bundle());
            binding.imageSlider.addSlider(textSliderView);
            mSliders.add(textSliderView);
            mImagesState.add(false);
            // One attach listener is added to the slider per slide, and each of them resets the
            // slider to the first page when it attaches.
            binding.imageSlider.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    binding.imageSlider.setCurrentPosition(0, false);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });
        }
        // Placeholders load from the drawable resource id stored in locked, hence the Integer
        // cast.
        for(Object image : locked)
        {
            final DefaultSliderView textSliderView = new DefaultSliderView(this);
            textSliderView
                    .image((Integer) image)
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            textSliderView.setOnImageLoadListener(new BaseSliderView.ImageLoadListener() {
                @Override
                public void onStart(BaseSliderView b) {

                }

                @Override
                public void onEnd(boolean success, BaseSliderView b) {
                    binding.imageSlider.setCurrentPosition(0, false);
                }
            });
            textSliderView.bundle(new Bundle());
            binding.imageSlider.addSlider(textSliderView);
            mSliders.add(textSliderView);
            mImagesState.add(true);
            binding.imageSlider.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    binding.imageSlider.setCurrentPosition(0, false);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });
        }
        // Counts only viewable images: with fewer than two, auto-cycling stops and a no-op
        // transformer replaces the page animation, even when locked placeholders follow.
        if (images.size() < 2) {
            binding.imageSlider.stopAutoCycle();
            binding.imageSlider.setPagerTransformer(false, new BaseTransformer() {
                @Override
                protected void onTransform(View view, float v) {
                    // just keep it around without changing
                }
            });
        } else {
            binding.imageSlider.setCurrentPosition(0, false);
        }
        binding.imageSlider.setVisibility(View.VISIBLE);
        binding.imageSlider.setCustomIndicator(binding.imagesIndicator);
        binding.imageSlider.setCustomAnimation(new DescriptionAnimation());

        final boolean finalIsDeniedToShowPrivatePhoto = isDeniedToShowPrivatePhoto;
        binding.imageSlider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page positions are zero-based, so page 0 reads "1 / total".
                binding.sliderPageIndicator.setText( (position+1) + " / " + (UserDetailActivity.userModel.photoGal.size()+UserDetailActivity.userModel.photoGalP.size()) );

                // The size checks skip flag lookups for positions past the end of either list.
                if (mImagesState.size() > position) {
                    // On a locked placeholder the private-info panel fades in unless it is already
                    // showing; any other slide hides it at once.
                    if (mImagesState.get(position)) {
                        if (binding.privateInfoContainer.getVisibility() == View.GONE) {
                            AnimationUtils.applyAnimationWithFinalShow(mContext, binding.privateInfoContainer, R.anim.animation_fade_out_fast, 100);
                        }
                    } else {
                        binding.privateInfoContainer.setVisibility(View.GONE);
                    }
                }

                if (mImagesStateReal.size() > position) {
                    // The private-photo badge is hidden on public photos and appears on real
                    // private photos only for viewers allowed to see them.
                    if (!mImagesStateReal.get(position)) {
                        binding.privatePhotoIndicator.setVisibility(View.GONE);
                    } else {
                        if (binding.privatePhotoIndicator.getVisibility() == View.GONE && !finalIsDeniedToShowPrivatePhoto) {
                            AnimationUtils.applyAnimationWithFinalShow(mContext, binding.privatePhotoIndicator, R.anim.animation_fade_out_fast, 100);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each slide opens the full-screen viewer at the slider's current page, passing the shared
        // slide and flag lists and this activity as the delegate.
        for(BaseSliderView item : mSliders) {
            item.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    isFullScreen = true;
                    FullScreenControlView.displayFullscreenControl(mContext, mSliders, mImagesState, mImagesStateReal, binding.imageSlider.getCurrentPosition(), UserDetailActivity.userModel,UserDetailActivity.this);
                }
            });
        }
        AnimationUtils.applyAnimationWithFinalShow(mContext, binding.imageSlider, R.anim.animation_fade_out, 100);
    }

    /**
     * Called when the full-screen viewer closes. It clears isFullScreen, resets every slide to Fit
     * scaling and sets the same click listener again as setupImages, so a tap reopens the viewer.
     */
    @Override
    public void fullScreenClosed() {
        isFullScreen = false;
        for(BaseSliderView item : mSliders) {
            item.setScaleType(BaseSliderView.ScaleType.Fit);
            item.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    isFullScreen = true;
                    FullScreenControlView.displayFullscreenControl(mContext, mSliders, mImagesState, mImagesStateReal, binding.imageSlider.getCurrentPosition(), UserDetailActivity.userModel,UserDetailActivity.this);
                }
            });
        }
    }

    /**
     * Handler for the full-screen viewer's request button. It is ignored once a request has been
     * sent; otherwise it runs the same flow as the page button.
     */
    @Override
    public void requestPhotoButtonTapped() {
        if (UserDetailActivity.userModel.isPrivateRequestSent()) return;
        requestAccessButtonAction();
    }

    /**
     * Back closes the full-screen viewer first and finishes the activity only when no viewer is
     * open.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            FullScreenControlView.hideFullScreen(mContext);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Moves the slider to the thumbnail tapped in the strip. When going back, it steps one page at
     * a time from the current page down to the target: with current page 3 and target 1, it calls
     * 3, 2, then 1. When going forward, it jumps straight to the target.
     */
    @Override
    public void itemClicked(int position) {
        if (binding.imageSlider.getCurrentPosition() > position) {
            for (int i = binding.imageSlider.getCurrentPosition(); i >= position; --i) {
                binding.imageSlider.setCurrentPosition(i, true);
            }
        } else {
            binding.imageSlider.setCurrentPosition(position,true);
        }
    }
}
