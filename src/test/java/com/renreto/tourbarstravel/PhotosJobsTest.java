/*
 * Drives the gallery and photo-request screens the way a user would, and checks both the app's
 * cached profile and the test server's user record. annaWith sets up the member and her uploads
 * before launch, so each test first builds server state, then opens a screen, then taps and
 * answers system requests such as pickers, the camera and permission prompts through Robolectric's
 * shadow activity. Request tests switch the remembered login between members: each asker logs in
 * and sends a request, and the owner's login has to be remembered again before her screen opens.
 * The anna field is set by annaWith and read by the other helpers, so annaWith runs first in every
 * test.
 */
package com.renreto.tourbarstravel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.renreto.server.User;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.MyPhotosActivity;
import com.renreto.tourbarstravel.activities.PhotoRequestsActivity;
import com.renreto.tourbarstravel.fragments.PhotoRequestsFragment;
import com.google.gson.reflect.TypeToken;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.PhotoRequestModel;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Section G: my pictures, uploads, the profile picture, and photo requests. */
public class PhotosJobsTest extends PhotosAdsTestBase {
    private User anna;

    @After
    public void emptyTheListsOfTheApp() {
        // selectedPhotos is static, so clearing it after every test keeps one test's picks out of
        // the next test's emptiness checks.
        MyPhotosActivity.selectedPhotos.clear();
    }

    /** Anna, active, remembered from an earlier run with the photos she uploaded then. */
    private void annaWith(int photos) throws Exception {
        anna = server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        anna.active = 1;
        rememberLogin("anna@example.com", "secret1");
        for (int i = 0; i < photos; i++) {
            // Each upload gets its own picture file (photo0, photo1 and so on). All uploads are
            // sent before the app is launched, so the gallery is already filled when the screen
            // opens.
            String path = jpeg("photo" + i).getPath();
            send((web, done) -> web.apiUploadImage(path, done, OBJECT, null));
        }
    }

    private MyPhotosActivity openMyPictures() {
        launch();
        MainActivity main = next(MainActivity.class);
        tap(main, "Menu");
        tap(main, "MY PICTURES");
        // The pictures screen starts after a delay, so 200 ms of looper time run before next looks
        // for it.
        later(200);
        return next(MyPhotosActivity.class);
    }

    private void grantStorage() {
        // Granting both at once means no permission prompt stands between choosing the device
        // source and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the picker's request as the system's document picker does, with the file picked. */
    private static void pick(MyPhotosActivity photos, File file) {
        ShadowActivity.IntentForResult request = shadowOf(photos).getNextStartedActivityForResult();
        // The next request for a result must be the document picker; a prompt or camera request
        // here fails the test.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The file's Uri is returned as the result data, the way a picker returns the chosen item.
        shadowOf(photos).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // 10 ms of looper time let the app's posted handling of the result run.
        later(10);
    }

    /** The actions of what the screen has asked the system to start for a result since the last look. */
    private static List<String> requested(Activity activity) {
        waitUntil(() -> true);
        List<String> actions = new ArrayList<>();
        // Each getNextStartedActivityForResult call removes the request it returns. The loop
        // therefore drains the queue, and a later call sees only requests made after this one.
        for (ShadowActivity.IntentForResult request; (request = shadowOf(activity).getNextStartedActivityForResult()) != null; )
            actions.add(request.intent.getAction());
        return actions;
    }

    @Test
    public void myPicturesShowTheGalleryAndTheUploadRules() throws Exception {
        annaWith(1);

        MyPhotosActivity photos = openMyPictures();
        // The gallery count reflects the single picture uploaded by annaWith(1), and the tapped
        // hint opens the rules dialog.
        tap(photos, "Add at least two photos. Tap here to read the upload rules.");

        assertTrue(texts(photos).contains("1 public pictures"));
        assertEquals("Upload rules", dialog().get(0));
        assertTrue(dialog().get(1).startsWith("JPEG, PNG or GIF pictures only\nAt most 35 photos"));
    }

    @Test
    public void aPictureChosenOnTheDeviceIsUploaded() throws Exception {
        annaWith(0);
        grantStorage();
        MyPhotosActivity photos = openMyPictures();

        tap(photos, "Add photo");
        choose("Select from device");
        File beach = jpeg("beach");
        pick(photos, beach);
        // The count text changing to one is the sign that the upload has finished.
        waitUntil(() -> texts(photos).contains("1 public pictures"));

        assertTrue(anna.picture.endsWith(".jpg"));
        // The first gallery URL in the app's cached profile is fetched from the test server. Its
        // bytes must equal the picked file's, so the upload keeps the picture unchanged.
        try (InputStream served = new URL(SettingsHelper.settings.tokenReg.userProfile.photoGal.get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(beach.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void aPictureTakenWithTheCameraIsUploaded() throws Exception {
        annaWith(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MyPhotosActivity photos = openMyPictures();

        // The text matched here includes the plus line, so the tap targets the view whose text is
        // exactly that.
        tap(photos, "+\nAdd photo");
        choose("Take with camera");
        ShadowActivity.IntentForResult capture = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app names the file the camera must write through EXTRA_OUTPUT.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(jpeg("shot").toPath(), new File(output.getPath()).toPath());   // the camera writes its picture
        // With EXTRA_OUTPUT set, the result carries no data, so null is passed and the upload
        // comes from the file copied in above.
        shadowOf(photos).receiveResult(capture.intent, Activity.RESULT_OK, null);
        later(10);
        waitUntil(() -> texts(photos).contains("1 public pictures"));

        assertTrue(anna.picture.endsWith(".jpg"));
    }

    @Test
    public void anotherPictureBecomesTheProfilePictureThenTheFirstIsDeleted() throws Exception {
        annaWith(2);
        String first = anna.picture;
        MyPhotosActivity photos = openMyPictures();

        tap(photos.getWindow().getDecorView(), "Edit", 1);   // the second photo's edit mark
        choose("Make profile picture");
        // The server record changes first. The app's cached profile is waited for separately
        // below, because the two update at different times.
        waitUntil(() -> !anna.picture.equals(first));
        String second = anna.picture;
        waitUntil(() -> SettingsHelper.settings.tokenReg.userProfile.picture.equals(second));
        // Index 0 is the first edit mark in tree order. The closing asserts show the picture left
        // is the new profile picture, so the earlier one is the one deleted.
        tap(photos.getWindow().getDecorView(), "Edit", 0);
        choose("Delete picture");
        waitUntil(() -> texts(photos).contains("1 public pictures"));

        assertNotEquals(first, second);
        assertEquals(second, anna.picture);
        assertTrue(SettingsHelper.settings.tokenReg.userProfile.photoGal.get(0).endsWith("/" + second));
    }

    /** Answers the system's permission prompt that the screen opened, as the user does; null dismisses it. */
    private static void answerPermissionPrompt(Activity activity, Boolean allow) {
        waitUntil(() -> true);
        ShadowActivity.IntentForResult prompt;
        // Earlier requests for a result, such as a picker, are consumed and skipped until the
        // first permission prompt is reached.
        do prompt = shadowOf(activity).getNextStartedActivityForResult();
        while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(prompt.intent.getAction()));
        if (allow == null) {   // the result then has no answers
            shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        // These extra names are the ones the platform's permission request intent uses for the
        // asked permissions, and further down for the answers.
        String[] asked = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] answers = new int[asked.length];
        // Every permission asked gets the same answer: with two asked and allow true, the array is
        // {GRANTED, GRANTED}.
        Arrays.fill(answers, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting in the shadow application as well makes later permission checks agree with the
        // answer given.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers));
    }

    @Test
    public void theStoragePermissionIsAskedFirstAndADenialOrDismissalOpensNoPicker() throws Exception {
        annaWith(0);
        MyPhotosActivity photos = openMyPictures();

        tap(photos, "Add photo");
        choose("Select from device");
        // The first round is dismissed and the second denied; neither may lead to a picker.
        answerPermissionPrompt(photos, null);
        tap(photos, "Add photo");
        choose("Select from device");
        answerPermissionPrompt(photos, false);
        // requested drains every pending request, so this one check covers both rounds.
        assertFalse(requested(photos).contains(Intent.ACTION_GET_CONTENT));

        tap(photos, "Add photo");
        choose("Select from device");
        answerPermissionPrompt(photos, true);   // reading
        answerPermissionPrompt(photos, true);   // writing, asked for next
        assertTrue(requested(photos).contains(Intent.ACTION_GET_CONTENT));
    }

    @Test
    public void aFileThatIsNoPictureIsRefusedAndACancelledCameraSendsNothing() throws Exception {
        annaWith(0);
        grantStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MyPhotosActivity photos = openMyPictures();
        // The file ends in .jpg but holds plain text, so a refusal must come from its content and
        // not its name.
        File notes = File.createTempFile("notes", ".jpg");
        Files.write(notes.toPath(), "not a picture".getBytes());

        tap(photos, "Add photo");
        choose("Select from device");
        pick(photos, notes);
        // No picture stays selected once the file is refused.
        waitUntil(() -> MyPhotosActivity.selectedPhotos.isEmpty());
        tap(photos, "Add photo");
        choose("Take with camera");
        // The camera request is answered as cancelled, with no data.
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        later(10);

        // The empty picture name shows that nothing reached the server from either attempt.
        assertEquals("", anna.picture);
        assertTrue(texts(photos).contains("0 public pictures"));
        assertTrue(MyPhotosActivity.selectedPhotos.isEmpty());
    }

    @Test
    public void theProfilePictureCannotBeMadeProfileAgainAndThirtyFivePicturesAreTheLimit() throws Exception {
        // 35 uploads fill the gallery to its limit before the screen opens.
        annaWith(35);
        MyPhotosActivity photos = openMyPictures();

        tap(photos.getWindow().getDecorView(), "Edit", 0);   // the profile picture
        // Read before the next tap, while this edit mark's popup is still the latest one.
        List<String> choices = popupItems();
        tap(photos, "Add photo");

        assertEquals(List.of("Delete picture"), choices);
        assertTrue(dialog().contains("Maximum 35 images are allowed!"));
        assertEquals(35, SettingsHelper.settings.tokenReg.userProfile.photoGal.size());
    }

    // Photo requests: Anna's pictures asked for by other members, on their phones.

    private String asksAnna(String name, String email) {
        // Each asker is a new server user whose login replaces the remembered one, so the request
        // below is sent as this member.
        User member = server.addUser(name, email, "secret1", 1, 1985, 1, 2);
        rememberLogin(email, "secret1");
        send((web, done) -> web.apiSendRequestPhotoAllow(anna.userId, done, OBJECT));
        return name + ", " + member.age();   // as the lists show a member
    }

    /** The server's notice of a request, tapped by Anna on the main screen. */
    private PhotoRequestsActivity openPhotoRequests() {
        // asksAnna leaves the last asker's login remembered, so the owner's login is restored
        // before launch.
        rememberLogin("anna@example.com", "secret1");
        launch();
        MainActivity main = next(MainActivity.class);
        // The notice is written only once a Firebase user is signed in.
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        Map<String, Object> notice = new HashMap<>();
        notice.put("notificationText", "Someone asks to see your private photos");
        notice.put("notificationType", "info");
        // This onClick value is what makes a tap on the notice open the request list.
        notice.put("onClick", "photo-requests-list");
        notice.put("time", System.currentTimeMillis());
        // push stores the notice under a new key in this member's notifications.
        FirebaseDatabase.getInstance().getReference("notifications/" + anna.userId).push().setValue(notice);
        waitUntil(() -> texts(main).contains("Someone asks to see your private photos"));
        tap(main, "Someone asks to see your private photos");
        return next(PhotoRequestsActivity.class);
    }

    /** The page of the list with that title. */
    private static View tab(PhotoRequestsActivity requests, String title) {
        waitUntil(() -> true);
        // Every fragment is taken as a PhotoRequestsFragment and matched by its requestTitle. The
        // lookup is redone on each call, so after a recreate the new page is the one found.
        for (Fragment fragment : requests.getSupportFragmentManager().getFragments())
            if (((PhotoRequestsFragment) fragment).requestTitle.equals(title)) return fragment.getView();
        throw new AssertionError("no page " + title);
    }

    @Test
    public void aRequestIsAcceptedAndAnotherDenied() throws Exception {
        annaWith(0);
        // bob asks first and carl second; the pending list shows the later request at the top.
        String bob = asksAnna("Bob Stone", "bob@example.com");
        String carl = asksAnna("Carl Frost", "carl@example.com");
        User dan = server.addUser("Dan Hill", "dan@example.com", "secret1", 1, 1980, 6, 7);
        // The owner's login is restored so that she sends her own request to dan, which shows
        // under Your requests.
        rememberLogin("anna@example.com", "secret1");
        send((web, done) -> web.apiSendRequestPhotoAllow(dan.userId, done, OBJECT));

        PhotoRequestsActivity requests = openPhotoRequests();
        waitUntil(() -> texts(tab(requests, "Pending requests")).contains(carl));
        tap(tab(requests, "Pending requests"), "Accept", 1);   // Bob, the earlier request, comes second
        waitUntil(() -> texts(tab(requests, "Accepted requests")).contains(bob));
        waitUntil(() -> texts(tab(requests, "Pending requests")).equals(List.of(carl, "Online", "Accept", "Deny")));   // one left: no "Accept all"
        tap(tab(requests, "Pending requests"), "Deny", 0);
        waitUntil(() -> !texts(tab(requests, "Pending requests")).contains(carl));
        tap(requests, "Your requests");

        assertTrue(texts(tab(requests, "Pending requests")).contains("No more requests"));
        assertEquals(List.of(bob, "Online", "Remove access"), texts(tab(requests, "Accepted requests")));
        assertTrue(texts(tab(requests, "Your requests")).contains("Dan Hill, " + dan.age()));
    }

    @Test
    public void acceptAllGivesEveryWaitingMemberAccess() throws Exception {
        annaWith(0);
        String bob = asksAnna("Bob Stone", "bob@example.com");
        String carl = asksAnna("Carl Frost", "carl@example.com");

        PhotoRequestsActivity requests = openPhotoRequests();
        waitUntil(() -> texts(tab(requests, "Pending requests")).contains(bob));
        tap(tab(requests, "Pending requests"), "Accept all", 0);
        waitUntil(() -> texts(tab(requests, "Pending requests")).equals(List.of("No more requests")));
        // Six texts make two rows of three each: name, status and Remove access.
        waitUntil(() -> texts(tab(requests, "Accepted requests")).size() == 6);

        // carl's row comes first, because the later request sits at the top.
        assertEquals(List.of(carl, "Online", "Remove access", bob, "Online", "Remove access"), texts(tab(requests, "Accepted requests")));
    }

    @Test
    public void denyAllDropsEveryWaitingRequest() throws Exception {
        annaWith(0);
        asksAnna("Bob Stone", "bob@example.com");
        String carl = asksAnna("Carl Frost", "carl@example.com");

        PhotoRequestsActivity requests = openPhotoRequests();
        waitUntil(() -> texts(tab(requests, "Pending requests")).contains(carl));
        tap(tab(requests, "Pending requests"), "Deny all", 0);
        waitUntil(() -> texts(tab(requests, "Pending requests")).equals(List.of("No more requests")));

        waitUntil(() -> waitingRequests() == 0);   // as the server now answers Anna

        assertEquals(List.of("No accepted requests"), texts(tab(requests, "Accepted requests")));
    }

    @Test
    public void theRequestsStillWorkAfterARotation() throws Exception {
        annaWith(0);
        String bob = asksAnna("Bob Stone", "bob@example.com");
        rememberLogin("anna@example.com", "secret1");
        // The activity is built directly rather than through launch and a notice; setup takes it
        // through create to resume.
        ActivityController<PhotoRequestsActivity> requests = Robolectric.buildActivity(PhotoRequestsActivity.class).setup();
        waitUntil(() -> texts(tab(requests.get(), "Pending requests")).contains(bob));

        requests.recreate();   // the pager restores its pages without getItem
        // requests.get() returns the recreated activity, so pages are looked up on it and not on
        // the old one.
        waitUntil(() -> texts(tab(requests.get(), "Pending requests")).contains(bob));
        tap(tab(requests.get(), "Pending requests"), "Accept", 0);

        waitUntil(() -> texts(tab(requests.get(), "Accepted requests")).contains(bob));
    }

    /** How many requests wait for Anna, as the server answers her now. */
    private static int waitingRequests() {
        // A one-element array lets the anonymous callback set the result; -1 means no answer has
        // come yet.
        int[] count = {-1};
        new WebHelper(RuntimeEnvironment.getApplication()).apiGetPhotoPendingAllows(1, new WebHelper.ProcessResponse<List<PhotoRequestModel>>() {
            @Override
            public void onSuccess(ApiResponseModel<List<PhotoRequestModel>> response) {
                count[0] = response.data.size();
            }

            @Override
            public void onError(ApiResponseModel<List<PhotoRequestModel>> response) {
                // An error answer fails the test with the server's description.
                throw new AssertionError(response.error.errorDescription);
            }
        }, new TypeToken<ApiResponseModel<List<PhotoRequestModel>>>() {}.getType());
        // Polls until the callback has set a count of zero or more.
        waitUntil(() -> count[0] >= 0);
        return count[0];
    }
}
