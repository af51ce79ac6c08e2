/*
 * Tests the members list on the main screen, the favourites and visitors lists, and the visit
 * notice. All of them use MembersTest's helpers. Each test first creates members, favourites or
 * visits on the server. It then opens the screen as a guest or a logged-in member, taps by visible
 * text and waits for texts or for WebHelper's static lists userBoth and userFavorites to reach a
 * size. Some tests write to the Firebase database directly (counters, newVisit) to drive the
 * favourites title and the visit notice. These writes show how the screens react to data arriving
 * from outside the app.
 */
package com.renreto.tourbarstravel.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.renreto.server.User;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.ChatActivity;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.UserDetailActivity;
import com.renreto.tourbarstravel.activities.UserListActivity;
import com.renreto.tourbarstravel.databinding.MembersSearchViewBinding;
import com.renreto.tourbarstravel.helpers.WebHelper;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Sections C and E: browse and search members on the main screen; the favourites and visitors lists. */
public class BrowseJobsTest extends MembersTest {

    @Test
    public void aGuestBrowsesWomenThenMenWithTheSwitch() {
        // member() takes the sex as 0 for a woman and 1 for a man. A guest's first list shows only
        // the women.
        User anna = member("Anna Berg", 0, 1990);
        User bob = member("Bob Stone", 1, 1985);

        MainActivity main = guest();
        waitUntil(() -> texts(main).contains("Anna Berg, " + anna.age()));
        assertFalse(texts(main).contains("Bob Stone, " + bob.age()));

        tap(main, "Men");
        waitUntil(() -> texts(main).contains("Bob Stone, " + bob.age()));
        assertFalse(texts(main).contains("Anna Berg, " + anna.age()));
        // Once men are listed, the switch's label reads "Girls", the way back to the women.
        assertTrue(texts(main).contains("Girls"));
    }

    @Test
    public void noMemberToShowShowsThePlaceholder() {
        // Tom and Bob are both men (sex 1), so the logged-in man's list ends up empty.
        User tom = member("Tom Hill", 1, 1980);
        member("Bob Stone", 1, 1985);

        MainActivity main = loggedIn(tom);
        waitUntil(() -> texts(main).contains("No members found"));
        assertFalse(texts(main).contains("Men"));   // no switch for a member
    }

    @Test
    public void scrollingLoadsTheNextPageAndPullingDownStartsAgain() {
        User tom = member("Tom Hill", 1, 1980);
        // This creates 25 women whose names end in the letters A to Y.
        for (int i = 0; i < 25; i++) member("Woman Number" + (char) ('A' + i), 0, 1990);

        MainActivity main = loggedIn(tom);
        // The first page holds 20 members. Scrolling far past the end loads the second page, which
        // brings the total to 25.
        waitUntil(() -> WebHelper.userBoth.size() == 20);
        RecyclerView list = main.getBinding().usersRecyclerview;
        list.scrollBy(0, 100000);
        waitUntil(() -> WebHelper.userBoth.size() == 25);

        // Zoe is added after the list has loaded. She can only appear through the refresh.
        User newcomer = member("Zoe Newcomer", 0, 1995);
        list.scrollToPosition(0);
        // The pull is made only once the list is at its top and cannot scroll up any further.
        waitUntil(() -> !list.canScrollVertically(-1));
        pullDown(main.getBinding().swipeRefreshLayout);
        // The refresh starts over from the first page, 20 members, and the newest member comes
        // first.
        waitUntil(() -> WebHelper.userBoth.size() == 20 && WebHelper.userBoth.get(0).userId == newcomer.userId);
        assertTrue(texts(main).contains("Zoe Newcomer, " + newcomer.age()));
    }

    @Test
    public void aSearchByNameAndAgeKeepsTheMatchingWomen() {
        User tom = member("Tom Hill", 1, 1980);
        // Anna Berg matches the name but is older than 40. Carla is in the age range but does not
        // match "anna". Only Anna Lind passes both filters.
        member("Anna Berg", 0, 1970);
        User younger = member("Anna Lind", 0, 2000);
        member("Carla Ruiz", 0, 2000);

        MainActivity main = loggedIn(tom);
        waitUntil(() -> WebHelper.userBoth.size() == 3);
        main.getBinding().appBar.search.performClick();
        // The search view's first child is a data-bound layout, and getBinding returns its
        // generated binding.
        MembersSearchViewBinding search = DataBindingUtil.getBinding(main.getBinding().searchView.getChildAt(0));
        search.name.getEditText().setText("anna");
        search.age.setRangePinsByValue(18, 40);
        search.searchButton.performClick();

        waitUntil(() -> WebHelper.userBoth.size() == 1);
        assertEquals(younger.userId, WebHelper.userBoth.get(0).userId);
        assertTrue(texts(main).contains("Anna Lind, " + younger.age()));

        // Reopening the panel, clearing the filters and searching again brings back all three
        // members.
        main.getBinding().appBar.search.performClick();
        search.clearFiltersButton.performClick();
        search.searchButton.performClick();
        waitUntil(() -> WebHelper.userBoth.size() == 3);
    }

    @Test
    public void aGuestIsAskedToRegisterToSearch() {
        MainActivity main = guest();
        main.getBinding().appBar.search.performClick();
        assertTrue(dialog().contains("You need to register to use this part of the application"));
    }

    @Test
    public void browseMembersInTheDrawerDropsTheSearch() {
        User tom = member("Tom Hill", 1, 1980);
        member("Anna Berg", 0, 1990);
        member("Carla Ruiz", 0, 1992);

        MainActivity main = loggedIn(tom);
        // Both women are listed for Tom before the search narrows the list to Carla.
        waitUntil(() -> WebHelper.userBoth.size() == 2);
        main.getBinding().appBar.search.performClick();
        MembersSearchViewBinding search = DataBindingUtil.getBinding(main.getBinding().searchView.getChildAt(0));
        search.name.getEditText().setText("carla");
        search.searchButton.performClick();
        waitUntil(() -> WebHelper.userBoth.size() == 1);

        // Choosing the drawer item reloads the unfiltered list and clears the name field.
        drawer(main, "BROWSE MEMBERS");
        waitUntil(() -> WebHelper.userBoth.size() == 2);
        assertEquals("", search.name.getText());
    }

    @Test
    public void aMemberTappedInTheListOpensTheProfileAndMessageOpensTheChat() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);

        MainActivity main = loggedIn(anna);
        waitUntil(() -> texts(main).contains("Tom Hill, " + tom.age()));
        tap(main, "Tom Hill, " + tom.age());
        UserDetailActivity detail = next(UserDetailActivity.class);
        // The profile receives the user id both as an Intent extra and in UserDetailActivity's
        // static userModel.
        assertEquals(tom.userId, detail.getIntent().getIntExtra("userId", 0));
        assertEquals(tom.userId, UserDetailActivity.userModel.userId);

        // With the profile closed, the Message button of the same row on the main screen is
        // tapped. started() reads the Intent it sent.
        detail.finish();
        tap(main, "Message");
        assertEquals(ChatActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(tom.userId, ChatActivity.targetUser);
    }

    @Test
    public void aGuestIsAskedToRegisterToMessage() {
        User anna = member("Anna Berg", 0, 1990);

        MainActivity main = guest();
        waitUntil(() -> texts(main).contains("Anna Berg, " + anna.age()));
        tap(main, "Message");
        assertTrue(dialog().contains("You need to register to use this part of the application"));
    }

    @Test
    public void theFavouritesListShowsTheFavouritesAndTheirCount() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        User bob = member("Bob Stone", 1, 1985);
        anna.favorites().add(tom.userId);
        anna.favorites().add(bob.userId);

        UserListActivity list = drawer(loggedIn(anna), "FAVORITES", UserListActivity.class);
        waitUntil(() -> texts(list).containsAll(List.of("Tom Hill, " + tom.age(), "Bob Stone, " + bob.age())));
        // This writes favCounter for Anna under counters in the Firebase database. The list's
        // title follows that value, not the number of rows.
        FirebaseDatabase.getInstance().getReference("counters").child("" + anna.userId).setValue(Map.of("favCounter", 2));
        waitUntil(() -> texts(list).contains("Favorites (2)"));
    }

    @Test
    public void theFavouritesListLoadsItsNextPageAtTheEnd() {
        User anna = member("Anna Berg", 0, 1990);
        // Each pass adds a new Tom Hill, giving 21 favourites. That is one more than a page of 20,
        // so page 1 holds exactly one member.
        for (int i = 0; i < 21; i++) anna.favorites().add(member("Tom Hill", 1, 1980).userId);

        UserListActivity list = drawer(loggedIn(anna), "FAVORITES", UserListActivity.class);
        settle();   // the screen asks for page 0 twice (onCreate and onResume); both answers are in
        RecyclerView rows = list.findViewById(R.id.users_recyclerview);
        rows.scrollToPosition(9);   // the last row of page 0, two members a row

        waitUntil(() -> WebHelper.userFavorites.size() == 21);
    }

    @Test
    public void removingAFavouriteFromTheList() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        anna.favorites().add(tom.userId);

        UserListActivity list = drawer(loggedIn(anna), "FAVORITES", UserListActivity.class);
        waitUntil(() -> texts(list).contains("Tom Hill, " + tom.age()));
        settle();   // the screen asks for page 0 twice (onCreate and onResume); both answers are in
        tap(list, "Remove");
        // The confirmation and the missing row are checked together. The server's list is checked
        // afterwards.
        waitUntil(() -> texts(list).contains("User removed from favorites!") && !texts(list).contains("Tom Hill, " + tom.age()));
        assertTrue(anna.favorites().isEmpty());
    }

    @Test
    public void theVisitorsListShowsWhoVisitedAndHowOften() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        // Two visits from Tom show as one row with "2 visits".
        server.addVisit(tom, anna);
        server.addVisit(tom, anna);

        UserListActivity list = drawer(loggedIn(anna), "PROFILE VISITORS", UserListActivity.class);
        waitUntil(() -> texts(list).contains("Tom Hill, " + tom.age()));
        assertTrue(texts(list).containsAll(List.of("Profile Visitors", "2 visits", "1 min ago")));
    }

    @Test
    public void aVisitorOpensFromTheListAndCanBeMessaged() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        server.addVisit(tom, anna);

        UserListActivity list = drawer(loggedIn(anna), "PROFILE VISITORS", UserListActivity.class);
        waitUntil(() -> texts(list).contains("Tom Hill, " + tom.age()));
        tap(list, "Message");
        assertEquals(ChatActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(tom.userId, ChatActivity.targetUser);

        tap(list, "Tom Hill, " + tom.age());
        UserDetailActivity detail = next(UserDetailActivity.class);
        assertEquals(tom.userId, detail.getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void aNewVisitShowsANoticeToAMan() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);
        // Anna gets a photo before Tom logs in.
        server.addPhoto(anna, PICTURE, false);

        MainActivity main = loggedIn(tom);
        // The visit is added only after Tom's main screen is up, so it arrives while he is already
        // logged in.
        server.addVisit(anna, tom);
        waitUntil(() -> texts(main).contains("Anna Berg just visited you!"));
        // After showing the notice, the app removes Tom's entry under newVisit.
        waitUntil(() -> valueAt("newVisit/" + tom.userId) == null);

        // Tapping the notice opens the visitors list, which shows Anna.
        tap(main, "Anna Berg just visited you!");
        UserListActivity list = next(UserListActivity.class);
        waitUntil(() -> texts(list).contains("Anna Berg, " + anna.age()));
    }

    @Test
    public void aNewVisitReloadsTheVisitorsListInsteadOfANotice() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);

        // While the visitors list is open, a new visit reloads the list instead of showing a
        // notice.
        UserListActivity list = drawer(loggedIn(tom), "PROFILE VISITORS", UserListActivity.class);
        waitUntil(() -> texts(list).contains("You have no visitors"));
        server.addVisit(anna, tom);
        // This advances the clock by 1 s so that the app's delayed posts run before the list is
        // checked.
        later(1000);
        waitUntil(() -> texts(list).contains("Anna Berg, " + anna.age()));
        assertFalse(texts(list).contains("Anna Berg just visited you!"));
    }

    @Test
    public void anOldVisitShowsNoNotice() {
        User anna = member("Anna Berg", 0, 1990);
        User tom = member("Tom Hill", 1, 1980);

        MainActivity main = loggedIn(tom);
        // The visit is dated two minutes ago, and no notice follows it.
        newVisit(tom, anna, System.currentTimeMillis() - 120000);
        later(1000);
        assertFalse(texts(main).contains("Anna Berg just visited you!"));
    }

    /** What the server writes for a visit: newVisit/<visited>/<key>. */
    private static void newVisit(User visited, User visitor, long time) {
        // The write is made only once the app has signed in to Firebase.
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        // push() adds the visit under a new generated key below the visited member's id.
        FirebaseDatabase.getInstance().getReference("newVisit").child("" + visited.userId).push()
                .setValue(Map.of("userId", visitor.userId, "name", visitor.name, "picture", visitor.picture, "timestamp", time));
    }

    /**
     * This sends a made-up drag straight to the layout: down at y 10, moves to 150 and 300, then
     * up at 300. It spans 150 ms, along the vertical middle line of the layout.
     */
    private static void pullDown(View layout) {
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        for (MotionEvent event : new MotionEvent[]{
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0),
                MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 150, 0),
                MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, 300, 0),
                MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 300, 0)})
            layout.dispatchTouchEvent(event);
        waitUntil(() -> true);
    }
}
