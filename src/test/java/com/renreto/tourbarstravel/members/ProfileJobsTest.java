/*
 * Drives the member profile screen under Robolectric. Each test creates members on the test server
 * and opens one member's profile as another through profile(viewer, shown). It then taps, swipes
 * or clicks views and checks the visible texts, the binding's view states and what the server
 * recorded. Results that need a server round trip are polled with waitUntil rather than asserted
 * at once. Screens started from the profile are picked up with next(...) or started(), and dialog
 * texts are read with dialog(). The helpers star and pager at the end read the favourite button's
 * drawable and the ViewPager inside the image slider.
 */
package com.renreto.tourbarstravel.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.renreto.server.User;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.ChatActivity;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.ReportUserActivity;
import com.renreto.tourbarstravel.activities.UserDetailActivity;
import com.renreto.tourbarstravel.customControls.FullScreenControlView;
import com.renreto.tourbarstravel.databinding.ActivityReportUserBinding;
import com.renreto.tourbarstravel.databinding.ActivityUserDetailBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;

import java.util.List;
import java.util.Map;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;

/** Section D: a member's profile (UserDetailActivity). */
public class ProfileJobsTest extends MembersTest {

    @Test
    public void aProfileShowsTheMembersDetails() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        tom.languages.add("Spanish");
        tom.aboutMe = "I like long walks";
        tom.location = "Berlin, Germany";
        tom.height = 180;
        tom.wantToVisit.add("Peru");

        // The first argument views the second, so the shown member's details appear and the
        // viewer's visit is counted.
        UserDetailActivity detail = profile(anna, tom);

        // Only Spanish was added, yet "English, Spanish" is expected, so English is listed first
        // without this test adding it. 180 cm is shown with 5.91ft: 180 / 30.48 = 5.9055, rounded
        // to two places.
        assertTrue(texts(detail).containsAll(List.of("Tom Hill, " + tom.age(), "English, Spanish",
                "I like long walks", "Berlin, Germany", "Male", "180 cm (5.91ft)", "Peru")));
        // Opening one profile leaves the viewer's own visit counter at 1.
        assertEquals(1, SettingsHelper.settings.profileVisitCounter);
    }

    @Test
    public void aVipMansPhoneNumberShowsOnATap() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        // With vip and displayPhone both 1, the number is offered behind a prompt: it is absent
        // before the tap and shown after it.
        tom.vip = 1;
        tom.displayPhone = 1;
        tom.phoneNumber = "+49 151 2345678";

        UserDetailActivity detail = profile(anna, tom);
        assertFalse(texts(detail).contains("+49 151 2345678"));
        tap(detail, "Tap to see phone number");
        assertTrue(texts(detail).contains("+49 151 2345678"));
    }

    @Test
    public void anApprovedViewersVisitIsRecorded() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);

        profile(anna, tom);
        // The visit is written asynchronously, so the test polls until the viewer's id is among
        // the shown member's visitors.
        waitUntil(() -> tom.visitors().contains(anna.userId));
    }

    @Test
    public void aMemberUnderReviewLeavesNoVisit() {
        User anna = member("Anna Berg", 0, 1990);
        anna.verified = 0;
        User tom = member("Tom Hill", 1, 1980);

        profile(anna, tom);
        // An absence cannot be polled for, so the test waits a fixed 500 ms of wall-clock time and
        // then checks that no visit arrived.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(tom.visitors().isEmpty());
    }

    @Test
    public void aGuestSeesTheProfileWithoutTheStar() {
        User tom = member("Tom Hill", 1, 1980);
        tom.aboutMe = "I like long walks";

        // A guest is not signed in, so the shown member is reached through the Men list instead of
        // profile(...).
        MainActivity main = guest();
        tap(main, "Men");
        waitUntil(() -> texts(main).contains("Tom Hill, " + tom.age()));
        tap(main, "Tom Hill, " + tom.age());
        UserDetailActivity detail = next(UserDetailActivity.class);

        assertTrue(texts(detail).contains("I like long walks"));
        // A guest gets no favourite star and, per the next line, leaves no visit.
        assertEquals(View.GONE, binding(detail).appBar.favoriteSwitchButton.getVisibility());
        assertTrue(tom.visitors().isEmpty());
    }

    @Test
    public void thePhotosSlideAndOpenFullScreen() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        server.addPhoto(tom, PICTURE, false);
        server.addPhoto(tom, PICTURE, false);
        // The last argument true marks the third photo as private, next to two public ones.
        server.addPhoto(tom, PICTURE, true);

        UserDetailActivity detail = profile(anna, tom);
        ActivityUserDetailBinding screen = binding(detail);
        assertEquals("1 / 3", screen.sliderPageIndicator.getText().toString());
        assertEquals(3, pager(screen.imageSlider).getAdapter().getCount());
        // For this non-VIP viewer the slider pages all three photos (1 / 3), while the thumbnail
        // strip holds two.
        assertEquals(2, screen.imagesAllContainer.deviceImages.size());

        RecyclerView thumbnails = screen.imagesAllContainer.binding.attachmentsRecyclerview;
        waitUntil(() -> thumbnails.getChildCount() == 2);
        // Clicking the second thumbnail moves the slider to position 1, which the indicator shows
        // as 2 / 3: positions count from 0, the indicator from 1.
        thumbnails.getChildAt(1).performClick();
        waitUntil(() -> screen.imageSlider.getCurrentPosition() == 1);
        assertEquals("2 / 3", screen.sliderPageIndicator.getText().toString());

        pager(screen.imageSlider).getChildAt(0).performClick();
        // The full-screen viewer is found by its view tag 490 under main_layout, and it opens on
        // the page the slider was showing.
        FullScreenControlView full = detail.findViewById(R.id.main_layout).findViewWithTag(490);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals("2 / 3", full.binding.sliderPageIndicator.getText().toString());

        detail.onBackPressed();
        // later(1000) gives the viewer time to close before its visibility is checked.
        later(1000);
        assertEquals(View.GONE, full.getVisibility());

        // a second time, Back again closes the viewer, not the profile
        pager(screen.imageSlider).getChildAt(0).performClick();
        FullScreenControlView again = detail.findViewById(R.id.main_layout).findViewWithTag(490);
        assertEquals(View.VISIBLE, again.getVisibility());
        detail.onBackPressed();
        later(1000);
        assertEquals(View.GONE, again.getVisibility());
        // The activity is not finishing, so the second Back also went to the viewer and left the
        // profile open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aVipSeesThePrivatePhotos() {
        User anna = member("Anna Berg", 0, 1990);
        anna.vip = 1;
        User tom = member("Tom Hill", 1, 1980);
        server.addPhoto(tom, PICTURE, true);

        UserDetailActivity detail = profile(anna, tom);
        // A VIP viewer's slider holds the single private photo, hence 1 / 1.
        assertEquals("1 / 1", binding(detail).sliderPageIndicator.getText().toString());
    }

    @Test
    public void theStarAddsAndRemovesAFavourite() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);

        UserDetailActivity detail = profile(anna, tom);
        View star = binding(detail).appBar.favoriteSwitchButton;
        star.performClick();
        // The test waits for the favourite to be stored, the lit drawable and the button to be
        // enabled again, so that the second click lands on an enabled button.
        waitUntil(() -> anna.favorites().contains(tom.userId) && star(detail) == R.drawable.star && star.isEnabled());

        star.performClick();
        // star_dis is the drawable shown once the member is no longer a favourite.
        waitUntil(() -> anna.favorites().isEmpty() && star(detail) == R.drawable.star_dis);
    }

    @Test
    public void theLitStarOfAFavouriteRemovesIt() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        // The shown member is already a favourite before the screen opens, so the star starts lit.
        anna.favorites().add(tom.userId);

        UserDetailActivity detail = profile(anna, tom);
        assertEquals(R.drawable.star, star(detail));
        binding(detail).appBar.favoriteSwitchButton.performClick();
        waitUntil(() -> anna.favorites().isEmpty());
    }

    @Test
    public void messageOpensTheChatWithTheMember() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);

        // Here the arguments are reversed, so the chat must target the member being shown, not the
        // viewer.
        UserDetailActivity detail = profile(tom, anna);
        tap(detail, "Message");
        Intent[] chat = new Intent[1];
        // The one-element array lets the polled lambda hand the started intent back to the test.
        waitUntil(() -> (chat[0] = started()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(anna.userId, ChatActivity.targetUser);
    }

    @Test
    public void aManOverHisMessageLimitIsOfferedAnUpgrade() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);

        UserDetailActivity detail = profile(tom, anna);
        // Writes 3 written conversations to the viewer's counters node and waits until
        // SettingsHelper holds that value, so the Message tap is checked against it.
        FirebaseDatabase.getInstance().getReference("counters").child("" + tom.userId).setValue(Map.of("conversationsWrite", 3));
        waitUntil(() -> SettingsHelper.settings.countersModel.conversationsWrite == 3);
        tap(detail, "Message");
        waitUntil(() -> dialog().contains("Upgrade or Share!"));
        // Offering the upgrade starts no activity.
        assertNull(started());
    }

    @Test
    public void aMemberUnderReviewIsToldToWaitForApproval() {
        User anna = member("Anna Berg", 0, 1990);
        // verified = 0 puts the viewer under review, which blocks both chat and private-photo
        // requests below.
        anna.verified = 0;
        User tom = member("Tom Hill", 1, 1980);
        server.addPhoto(tom, PICTURE, false);
        server.addPhoto(tom, PICTURE, true);

        UserDetailActivity detail = profile(anna, tom);
        tap(detail, "Message");
        assertTrue(dialog().contains("You need to be approved to enter this chat!"));
        // The swipe index equals the number of public photos added (1 here, 2 in the test below)
        // and lands on the page with Request access.
        swipe(detail, 1, binding(detail).privateInfoContainer);
        tap(detail, "Request access");
        assertTrue(dialog().contains("You need to be approved to ask for private photos!"));
        assertNull(started());
    }

    @Test
    public void askingForPrivatePhotosSendsTheRequest() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        server.addPhoto(tom, PICTURE, false);
        server.addPhoto(tom, PICTURE, false);
        server.addPhoto(tom, PICTURE, true);

        UserDetailActivity detail = profile(anna, tom);
        swipe(detail, 2, binding(detail).privateInfoContainer);
        tap(detail, "Request access");
        waitUntil(() -> binding(detail).privatePermissionRequestButtonTitle.getText().toString().equals("Request sent"));
        // photoRequest(requester, owner) reads 0 for a request that was sent; the next test shows
        // that it reads 1 once access is given.
        assertEquals(0, (int) server.photoRequest(anna.userId, tom.userId));
    }

    @Test
    public void givingAccessLetsTheMemberSeeYourPrivatePhotos() {
        User anna = member("Anna Berg", 0, 1990);
        // The viewer owns a private photo, so Allow private photos is offered on the other
        // member's profile.
        server.addPhoto(anna, PICTURE, true);
        User tom = member("Tom Hill", 1, 1980);

        UserDetailActivity detail = profile(anna, tom);
        tap(detail, "Allow private photos");
        waitUntil(() -> server.photoRequest(tom.userId, anna.userId) != null);
        assertEquals(1, (int) server.photoRequest(tom.userId, anna.userId));
        waitUntil(() -> texts(detail).contains("Private photo allowed"));
    }

    @Test
    public void withoutPrivatePhotosThereIsNothingToGive() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);

        UserDetailActivity detail = profile(anna, tom);
        assertEquals(View.GONE, binding(detail).givePrivatePhotoButton.getVisibility());
        // A plain viewer, neither VIP nor acceptedf, also gets no Report user button; the two
        // report tests below enable it.
        assertEquals(View.GONE, binding(detail).reportUserButton.getVisibility());
    }

    @Test
    public void aVipReportsAMember() {
        User anna = member("Anna Berg", 0, 1990);
        anna.vip = 1;
        User tom = member("Tom Hill", 1, 1980);

        UserDetailActivity detail = profile(anna, tom);
        tap(detail, "Report user");
        ReportUserActivity report = next(ReportUserActivity.class);
        assertTrue(texts(report).contains("Tom Hill"));
        // The report form's binding is taken from the first child of the activity's content view.
        ActivityReportUserBinding form = DataBindingUtil.getBinding(((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0));
        form.message.getEditText().setText("He sent me spam");
        form.sendButton.performClick();

        waitUntil(() -> dialog().contains("Success"));
        assertEquals(1, server.reports().size());
        // Each stored report holds the reporter id, the reported id and the message, all as
        // strings.
        assertEquals(List.of("" + anna.userId, "" + tom.userId, "He sent me spam"), List.of(server.reports().get(0)));
        tapInDialog("Okay");
        // Okay on the success dialog closes the report screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void aReportNeedsAMessage() {
        User anna = member("Anna Berg", 0, 1990);
        // acceptedf = 1 also shows Report user, without VIP.
        anna.acceptedf = 1;
        User tom = member("Tom Hill", 1, 1980);

        UserDetailActivity detail = profile(anna, tom);
        tap(detail, "Report user");
        ReportUserActivity report = next(ReportUserActivity.class);
        tap(report, "Send report");
        // An empty message shows an inline Message required error and sends nothing to the server.
        assertTrue(texts(report).contains("Message required"));
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void theDrawerPictureOpensYourOwnProfile() {
        User anna = member("Anna Berg", 0, 1990);
        anna.aboutMe = "Travel is my life";

        MainActivity main = loggedIn(anna);
        openDrawer(main);
        main.findViewById(R.id.userImage).performClick();
        // later(200) lets the click start the profile before next(...) looks for it.
        later(200);
        UserDetailActivity detail = next(UserDetailActivity.class);
        waitUntil(() -> texts(detail).contains("Travel is my life"));

        // The viewer's own profile carries the viewer's own id in the userId extra and hides
        // Message, the star and Report user.
        assertEquals(anna.userId, detail.getIntent().getIntExtra("userId", 0));
        ActivityUserDetailBinding screen = binding(detail);
        assertEquals(View.GONE, screen.messageButton.getVisibility());
        assertEquals(View.GONE, screen.appBar.favoriteSwitchButton.getVisibility());
        assertEquals(View.GONE, screen.reportUserButton.getVisibility());
    }

    /**
     * Reads the resource id that the button's drawable was created from, through Robolectric's
     * shadow, because a Drawable exposes no resource id itself.
     */
    private static int star(UserDetailActivity detail) {
        return shadowOf(binding(detail).appBar.favoriteSwitchButton.getDrawable()).getCreatedFromResId();
    }

    /**
     * The slider's ViewPager is assumed to be its first child; any other view there makes the cast
     * throw ClassCastException.
     */
    private static ViewPager pager(ViewGroup slider) {
        return (ViewPager) slider.getChildAt(0);
    }
}
