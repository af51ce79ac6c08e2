/*
 * Provides the shared base for the member tests. It creates approved members on the server,
 * launches the app as a guest or as a remembered member, and opens drawer items and profiles. It
 * finds and taps views by their visible text and moves the main looper's clock for delayed posts.
 * The @Before step registers the visitors sound with the shadow player and marks the tutorial as
 * shown. Every screen therefore opens without the tutorial. The picture bytes are read once into a
 * static field for the tests that add photos.
 */
package com.renreto.tourbarstravel.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.renreto.server.User;
import com.renreto.tourbarstravel.AppTest;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.UserDetailActivity;
import com.renreto.tourbarstravel.databinding.ActivityUserDetailBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Members, logins and taps shared by the browse, profile and list tests, on a tall phone so that
 * the whole drawer menu is laid out.
 */
@Config(qualifiers = "h1024dp")
abstract class MembersTest extends AppTest {

    /** A JPEG picture. */
    static final byte[] PICTURE = picture();

    @Before
    public void clearLists() {
        // the visit notice plays visitors.mp3; the shadow player plays only sources it was told of
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.raw.visitors), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SettingsHelper.settings.tutorialWasShowed = true;
    }

    /** An active, approved member with a language, as the review leaves one. */
    User member(String name, int sex, int year) {
        User user = server.addUser(name, name.toLowerCase().replace(' ', '.') + "@example.com", "secret1", sex, year, 3, 1);
        user.active = 1;
        user.verified = 1;
        user.languages.add("English");
        return user;
    }

    /** The main screen of a member who logged in on an earlier run. */
    MainActivity loggedIn(User user) {
        // The credentials are stored before launch, so the app starts as that member and not as a
        // guest.
        rememberLogin(user.email, "secret1");
        launch();
        return next(MainActivity.class);
    }

    /** The main screen of a guest. */
    MainActivity guest() {
        launch();
        return next(MainActivity.class);
    }

    /** Opens a drawer item of the main screen and the screen it starts. */
    <T extends Activity> T drawer(MainActivity main, String item, Class<T> screen) {
        drawer(main, item);
        return next(screen);
    }

    /** Opens the drawer of the main screen and taps an item. */
    static void drawer(MainActivity main, String item) {
        openDrawer(main);
        tap(main.findViewById(R.id.navigation_dr_fragment), item);
        // Advances the clock by 200 ms so that the screen the item starts is queued before next()
        // looks for it.
        later(200);
    }

    static void openDrawer(MainActivity main) {
        tap(main, "Menu");
        later(1000);
        // Robolectric draws no frames, so the slide that a frame would move on is moved here
        main.getBinding().drawerLayout.computeScroll();
        waitUntil(() -> main.getBinding().drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    /** The profile of member, opened from the main screen's list by viewer. */
    UserDetailActivity profile(User viewer, User member) {
        MainActivity main = loggedIn(viewer);
        // List rows read "name, age", for example "Anna Berg, 34".
        String row = member.name + ", " + member.age();
        waitUntil(() -> texts(main).contains(row));
        tap(main, row);
        UserDetailActivity detail = next(UserDetailActivity.class);
        // The "Sex" label appears only once the profile has loaded.
        waitUntil(() -> texts(detail).contains("Sex"));
        return detail;
    }

    static ActivityUserDetailBinding binding(UserDetailActivity detail) {
        // The content frame's first child is the root of the data-bound layout.
        return DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Swipes the profile's slider to a page; it stays there once that page's photo has loaded. */
    static void swipe(UserDetailActivity detail, int page, View shows) {
        binding(detail).imageSlider.setCurrentPosition(page);
        ViewGroup pager = (ViewGroup) binding(detail).imageSlider.getChildAt(0);
        // Each check advances the clock by 200 ms. It then finds the page whose left edge is page
        // times the pager width, for example 2 × 1080 = 2160 for page 2. It succeeds only once
        // that page's ImageView holds a drawable.
        waitUntil(() -> {
            later(200);
            for (int i = 0; i < pager.getChildCount(); i++)
                if (pager.getChildAt(i).getLeft() == page * pager.getWidth())
                    return ((ImageView) pager.getChildAt(i)).getDrawable() != null;
            return false;
        });
        // The slider must still be on the requested page after its photo has loaded.
        assertEquals(page, binding(detail).imageSlider.getCurrentPosition());
        waitUntil(shows::isShown);
    }

    private static byte[] picture() {
        try {
            return Files.readAllBytes(jpeg("picture").toPath());
        } catch (IOException e) {
            // The I/O failure is rethrown unchecked, because the static initializer of PICTURE
            // cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    /** Lets the clock run on, for the app's delayed posts. */
    static void later(long millis) {
        // The first call runs the tasks already due. The second advances the clock by millis and
        // runs the posts that fall due within that time.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view on screen that shows the text (or the nearest ancestor that takes taps). */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // This climbs to the nearest ancestor with a click listener. If none has one, the climb
        // stops at the root, and performClick is called on it.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        waitUntil(() -> true);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Only shown TextViews whose whole text equals the given text match. Children are searched
        // in order, depth first, and the first match wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static void tapInDialog(String text) {
        dialog();
        // The tap searches the window of the latest dialog, not the activity.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The Intent of the screen the app started next, without starting that screen; null if none. */
    static Intent started() {
        // Robolectric takes the Intent off its queue, so a second call returns the next started
        // screen, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
