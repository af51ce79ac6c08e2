/*
 * Runs the profile, settings, membership, help and gating flows end to end against the test
 * server. It checks server-side user fields, the app's saved settings and what the screens show.
 * member creates an active, approved user with a phone number and remembers its login; openMain
 * then launches the app into MainActivity, and most tests continue through the drawer or through a
 * notification written to Firebase. The tap helpers here wait for their text with later, which
 * also runs the app's delayed posts, and climb to a parent that has a click listener. Per-test
 * state lives on server, SettingsHelper.settings and the billing client, which is reset after each
 * test.
 */
package com.renreto.tourbarstravel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.renreto.server.User;
import com.renreto.tourbarstravel.activities.ChangeEmailActivity;
import com.renreto.tourbarstravel.activities.ChangePasswordActivity;
import com.renreto.tourbarstravel.activities.ChangePhoneNumberActivity;
import com.renreto.tourbarstravel.activities.ChatActivity;
import com.renreto.tourbarstravel.activities.ContactUsActivity;
import com.renreto.tourbarstravel.activities.EditProfileActivity;
import com.renreto.tourbarstravel.activities.HelpActivity;
import com.renreto.tourbarstravel.activities.LoginActivity;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.MembershipActivity;
import com.renreto.tourbarstravel.activities.MyProfileActivity;
import com.renreto.tourbarstravel.activities.NotificationSettingsActivity;
import com.renreto.tourbarstravel.activities.ReportBugActivity;
import com.renreto.tourbarstravel.activities.TutorialActivity;
import com.renreto.tourbarstravel.activities.UniversalViewActivity;
import com.renreto.tourbarstravel.activities.UserDetailActivity;
import com.renreto.tourbarstravel.activities.VipActivity;
import com.renreto.tourbarstravel.customControls.DnEditText;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.CurrentActionModel;
import com.renreto.tourbarstravel.models.InfoModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 54 to 73: profile, settings, membership, help and info pages, gating dialogs. The screen is
 * a phone's: the drawer's menu needs more height than Robolectric's default screen has.
 */
@Config(qualifiers = "w411dp-h891dp")
public class ProfileJobsTest extends AppTest {

    /** The billing stand-in's purchases outlive a test; the next one starts without them. */
    @After
    public void endTheRun() {
        BillingClient.resetForTests();
    }

    @Test
    public void editMyProfile() {
        User anna = member("Anna Berg", 0);
        MainActivity main = openMain();

        EditProfileActivity edit = openOption(main, "Edit profile", EditProfileActivity.class);
        // Each place call types a short query and picks the full place name from the suggestions.
        place(edit.findViewById(R.id.location), "tusc", "Tuscany, Italy");
        place(edit.findViewById(R.id.wantToVisit), "bali", "Bali, Indonesia");
        // Only wantToVisit needs an extra tap on addResult to add the pick to its list; location
        // keeps the pick as it is.
        tap(edit.findViewById(R.id.wantToVisit), R.id.addResult);
        tap(edit, "Friends");
        // German is listed only after the language list is expanded.
        tap(edit, "Show more languages");
        tap(edit, "German");
        tap(edit, R.id.saveButton);

        // The success text shows on the main screen, so the edit screen has already closed by
        // then.
        later(() -> texts(main).contains("Your profile successfully updated!"));
        assertEquals("Tuscany, Italy", anna.location);
        assertEquals(List.of("Bali, Indonesia"), anna.wantToVisit);
        assertEquals(List.of("Friends"), anna.lookingFor);
        assertTrue(anna.languages.contains("German"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theSaveAsksForAPhoneNumberWithACountryPicker() {
        // The server's country code decides the default dialling prefix shown, which is +49 here.
        server.countryCode = "DE";
        User tom = member("Tom Hill", 1);
        tom.phoneNumber = "";
        MainActivity main = openMain();

        EditProfileActivity edit = openOption(main, "Edit profile", EditProfileActivity.class);
        place(edit.findViewById(R.id.location), "wales", "Wales, UK");
        // With no phone number on the account, the save opens the phone step instead of saving.
        tap(edit, R.id.saveButton);
        assertEquals("+49", ((TextView) edit.findViewById(R.id.countryCode)).getText().toString());
        tap(edit, R.id.flag);
        // Picking France's entry switches the prefix, so the stored number is +33 followed by the
        // typed 612345678.
        pick("France (+33)");
        type(edit, R.id.phone, "612345678");
        tap(edit, R.id.save);

        later(() -> texts(main).contains("Your profile successfully updated!"));
        assertEquals("+33612345678", tom.phoneNumber);
        assertEquals("Wales, UK", tom.location);
    }

    @Test
    public void anEmptyPhoneNumberIsRefusedAndASkippedOneLetsTheSaveCheckTheLocation() {
        User tom = member("Tom Hill", 1);
        tom.phoneNumber = "";
        MainActivity main = openMain();
        EditProfileActivity edit = openOption(main, "Edit profile", EditProfileActivity.class);

        // The text is typed straight into the field rather than picked from suggestions, so the
        // server knows no such place.
        type(edit, R.id.location, "Atlantis");
        tap(edit, R.id.saveButton);
        // A save with an empty phone field is refused without a server round trip, as the next
        // line checks at once.
        tap(edit, R.id.save);
        assertTrue(texts(edit).contains("Phone number required"));
        // skip closes the phone step and lets the profile save go on to its location check.
        tap(edit, R.id.skip);
        later(() -> texts(edit).contains("Unknown location"));

        // The skip is remembered in settings, and the location stays empty because the save was
        // refused.
        assertTrue(SettingsHelper.settings.phoneSkipped);
        assertEquals("", tom.location);
    }

    @Test
    public void hideMyProfile() {
        User anna = member("Anna Berg", 0);
        MainActivity main = openMain();
        EditProfileActivity edit = openOption(main, "Edit profile", EditProfileActivity.class);

        // no view calls it: the screen's own method, as a caller would
        settle();
        // The first call hides the account and the second shows it again; each one waits for both
        // the server flag and the dialog.
        edit.hideAccount();
        later(() -> anna.hidden == 1 && dialog().contains("Account is now hidden"));
        edit.hideAccount();
        later(() -> anna.hidden == 0 && dialog().contains("Account is now visible"));
    }

    @Test
    public void profileOptions() {
        member("Anna Berg", 0);
        MainActivity main = openMain();

        // R.id.settings is the drawer's settings icon. The options screen starts after a delay,
        // hence nextLater.
        tap(drawer(main), R.id.settings);
        MyProfileActivity options = nextLater(MyProfileActivity.class);
        // The last row to appear is waited for before all rows are checked.
        later(() -> texts(options).contains("Edit notifications"));

        assertTrue(texts(options).containsAll(List.of("Profile options", "Edit profile", "Change password", "Change email")));
    }

    @Test
    public void changePassword() {
        User anna = member("Anna Berg", 0);
        MainActivity main = openMain();

        ChangePasswordActivity change = openOption(main, "Change password", ChangePasswordActivity.class);
        type(change, R.id.passwordCurrent, "secret1");
        type(change, R.id.passwordNew1, "better2");
        type(change, R.id.passwordNew2, "better2");
        tap(change, R.id.sendButton);

        later(() -> texts(main).contains("Password successfuly updated!"));
        // The app's saved login password follows the change, and the session still belongs to the
        // same user.
        assertEquals("better2", SettingsHelper.settings.loginPassword);
        assertEquals(anna.userId, SettingsHelper.settings.tokenReg.userId);
    }

    @Test
    public void aPasswordChangeNeedsMatchingNewPasswordsAndTheCurrentOne() {
        member("Anna Berg", 0);
        MainActivity main = openMain();
        ChangePasswordActivity change = openOption(main, "Change password", ChangePasswordActivity.class);

        type(change, R.id.passwordCurrent, "secret1");
        type(change, R.id.passwordNew1, "better2");
        type(change, R.id.passwordNew2, "better3");
        tap(change, R.id.sendButton);
        // The mismatch is caught without the server, so the message is checked at once and not
        // through later.
        assertTrue(texts(change).contains("passwords should be equal"));

        // type replaces a field's whole text, so only the current password and the second new one
        // change here.
        type(change, R.id.passwordCurrent, "wrong");
        type(change, R.id.passwordNew2, "better2");
        tap(change, R.id.sendButton);
        later(() -> texts(change).contains("Current password is incorrect"));
        // The refused change leaves the saved password as it was.
        assertEquals("secret1", SettingsHelper.settings.loginPassword);
    }

    @Test
    public void changeEmail() {
        User anna = member("Anna Berg", 0);
        MainActivity main = openMain();

        ChangeEmailActivity change = openOption(main, "Change email", ChangeEmailActivity.class);
        assertTrue(texts(change).contains("anna@example.com"));
        type(change, R.id.email, "anna.berg@example.com");
        // The first send asks the server for a code and shows the code field; the second send,
        // further down, submits the code.
        tap(change, R.id.sendButton);
        later(() -> change.findViewById(R.id.code).getVisibility() == View.VISIBLE);
        // lastCode reads the code the server issued for this user.
        type(change, R.id.code, server.lastCode(anna.userId));
        tap(change, R.id.sendButton);

        later(() -> texts(main).contains("Email number was successfully changed!"));
        assertEquals("anna.berg@example.com", anna.email);
    }

    @Test
    public void aNewEmailMustBeFreeAndItsCodeRight() {
        User anna = member("Anna Berg", 0);
        // An existing user already holds the address typed first, so the server refuses it.
        server.addUser("Tom Hill", "tom@example.com", "secret2", 1, 1985, 1, 2);
        MainActivity main = openMain();
        ChangeEmailActivity change = openOption(main, "Change email", ChangeEmailActivity.class);

        type(change, R.id.email, "tom@example.com");
        tap(change, R.id.sendButton);
        later(() -> texts(change).contains("Email already in use!"));
        type(change, R.id.email, "anna.berg@example.com");
        tap(change, R.id.sendButton);
        later(() -> change.findViewById(R.id.code).getVisibility() == View.VISIBLE);
        // This picks a code that is sure to be wrong: "00000", or "11111" when "00000" is the real
        // code.
        type(change, R.id.code, "00000".equals(server.lastCode(anna.userId)) ? "11111" : "00000");
        tap(change, R.id.sendButton);
        later(() -> texts(change).contains("Invalid code"));

        assertEquals("anna@example.com", anna.email);
    }

    @Test
    public void changePhoneNumberFromANotification() {
        User anna = member("Anna Berg", 0);
        MainActivity main = openMain();

        // The notice's onClick value "Phone number" opens the phone screen.
        notify(main, anna, "Check your phone number", "Phone number");
        ChangePhoneNumberActivity change = next(ChangePhoneNumberActivity.class);
        // The screen shows the current number that member set.
        assertTrue(texts(change).contains("+15551234567"));
        tap(change, R.id.flag);
        pick("Germany (+49)");
        type(change, R.id.phone, "1512345678");
        tap(change, R.id.sendButton);
        later(() -> change.findViewById(R.id.code).getVisibility() == View.VISIBLE);
        type(change, R.id.code, server.lastCode(anna.userId));
        tap(change, R.id.sendButton);

        later(() -> texts(main).contains("Phone number was successfully changed!"));
        // The stored number is Germany's prefix joined to the typed digits: "+49" followed by
        // "1512345678".
        assertEquals("+491512345678", anna.phoneNumber);
    }

    @Test
    public void aFirstPhoneNumberIsAddedOnlyWithTheRightCode() {
        User anna = member("Anna Berg", 0);
        anna.phoneNumber = "";
        MainActivity main = openMain();

        // With no number on the account, the screen shows no current-number line and the change is
        // an add.
        notify(main, anna, "Add your phone number", "Phone number");
        ChangePhoneNumberActivity change = next(ChangePhoneNumberActivity.class);
        assertFalse(texts(change).contains("Your current phone number:"));
        // No country is picked, so the stored number checked below carries +1.
        type(change, R.id.phone, "2025550123");
        tap(change, R.id.sendButton);
        later(() -> change.findViewById(R.id.code).getVisibility() == View.VISIBLE);
        type(change, R.id.code, "00000".equals(server.lastCode(anna.userId)) ? "11111" : "00000");
        tap(change, R.id.sendButton);
        later(() -> texts(change).contains("Invalid code"));
        // After the wrong code is refused, the right one from the server completes the add.
        type(change, R.id.code, server.lastCode(anna.userId));
        tap(change, R.id.sendButton);

        later(() -> texts(main).contains("Phone number was successfully added!"));
        assertEquals("+12025550123", anna.phoneNumber);
    }

    @Test
    public void notificationPreferences() {
        User anna = member("Anna Berg", 0);
        MainActivity main = openMain();

        NotificationSettingsActivity settings = openOption(main, "Edit notifications", NotificationSettingsActivity.class);
        // One tap on the SMS switch leaves email notifications on (1) and SMS off (0).
        tap(settings, R.id.smsNotifications);
        tap(settings, R.id.sendButton);

        later(() -> texts(main).contains("Notification settings updated!"));
        assertEquals(1, anna.email_not);
        assertEquals(0, anna.phone_not);
    }

    @Test
    public void withoutAPhoneNumberOnlyEmailNotificationsAreOffered() {
        User anna = member("Anna Berg", 0);
        anna.phoneNumber = "";
        MainActivity main = openMain();

        NotificationSettingsActivity settings = openOption(main, "Edit notifications", NotificationSettingsActivity.class);
        // Without a phone number the SMS switch is not shown. Tapping the email switch turns email
        // off, and SMS stays at 0.
        assertFalse(texts(settings).contains("SMS notifications"));
        tap(settings, R.id.emailNotifications);
        tap(settings, R.id.sendButton);

        later(() -> texts(main).contains("Notification settings updated!"));
        assertEquals(0, anna.email_not);
        assertEquals(0, anna.phone_not);
    }

    @Test
    public void openMembershipAsThePaymentModeSays() throws IOException {
        // Payment mode 2 opens membership as a web page.
        server.paymentMode = 2;
        // A fixed user id makes the page address predictable for the check below.
        member("Tom Hill", 1, 1132842);
        MainActivity main = openMain();
        // The drawer acts on the mode the app has taken from the server, so the tap waits until
        // the app has it.
        later(() -> SettingsHelper.settings.currentPayment == 2);

        tap(drawer(main), "Membership");
        UniversalViewActivity page = nextLater(UniversalViewActivity.class);

        assertTrue(texts(page).contains("Membership"));
        String url = shadowOf(page.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl();
        // The address carries the user id and the current session token.
        assertTrue(url.startsWith("https://m.travel.test:8443/mail/e.php?id=1132842&u=" + SettingsHelper.settings.tokenReg.token));
        // The page is fetched from the test server and must mention VIP.
        try (InputStream web = new URL(url).openStream()) {
            assertTrue(new String(web.readAllBytes(), StandardCharsets.UTF_8).contains("VIP"));
        }
    }

    @Test
    public void inSplitModeAnEvenIdGetsTheNativeMembershipScreen() {
        // Mode 3 splits members by user id; 1132842 is even, so the native screen opens.
        server.paymentMode = 3;
        member("Tom Hill", 1, 1132842);
        MainActivity main = openMain();
        later(() -> SettingsHelper.settings.currentPayment == 3);

        tap(drawer(main), "Membership");

        nextLater(MembershipActivity.class);
    }

    @Test
    public void membershipStatus() {
        User tom = member("Tom Hill", 1, 1132842);
        tom.vip = 1;
        // membershipExpire is in seconds since the epoch, here midnight UTC on the expiry day.
        tom.membershipExpire = LocalDate.of(2031, 3, 1).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        MainActivity main = openMain();

        tap(drawer(main), "Membership");
        MembershipActivity membership = nextLater(MembershipActivity.class);

        assertTrue(texts(membership).contains("Your account is: VIP"));
        // The date format of the expiry line is left open; only its prefix and the year are
        // checked.
        assertTrue(texts(membership).stream().anyMatch(text -> text.startsWith("Will expire on: ") && text.contains("2031")));
        tap(membership, "Privacy policy");
        UniversalViewActivity page = nextLater(UniversalViewActivity.class);
        assertTrue(texts(page).contains("Privacy policy"));
    }

    @Test
    public void aPurchaseIsSentAsAReceiptAndGrantsNothingByItself() {
        User tom = member("Tom Hill", 1, 1132842);
        // A purchase of subscriptionvip1 already exists before the app starts.
        BillingClient.addPurchaseForTests("subscriptionvip1");
        MainActivity main = openMain();

        tap(drawer(main), "Membership");
        MembershipActivity membership = nextLater(MembershipActivity.class);
        // Opening the screen sends that purchase to the server as one record.
        later(() -> server.records().size() == 1);

        // The record holds the user id, the kind "receipt", the product, the app's package name
        // and a trailing "1".
        assertArrayEquals(new String[]{"" + tom.userId, "receipt", "subscriptionvip1", "com.renreto.tourbarstravel", "1"}, server.records().get(0));
        later(() -> texts(membership).contains("subscriptionvip3"));
        // The receipt alone does not make the account VIP, while the product list still loads.
        assertFalse(texts(membership).contains("Your account is: VIP"));
    }

    @Test
    public void aProductTapWithoutPaymentBuysNothing() {
        member("Tom Hill", 1, 1132842);
        MainActivity main = openMain();
        tap(drawer(main), "Membership");
        MembershipActivity membership = nextLater(MembershipActivity.class);

        tap(membership, "subscription2");
        later(() -> true);

        assertTrue(server.records().isEmpty());
        assertTrue(texts(membership).contains("subscription2"));
        assertFalse(membership.isFinishing());
    }

    @Test
    public void vipRoomFromANotification() {
        User tom = member("Tom Hill", 1);
        MainActivity main = openMain();

        notify(main, tom, "See the VIP room", "VIP Room");
        VipActivity vip = next(VipActivity.class);

        assertTrue(texts(vip).contains("VIP"));
    }

    @Test
    public void contactSupport() {
        member("Anna Berg", 0);
        MainActivity main = openMain();

        tap(drawer(main), R.id.contact);
        ContactUsActivity contact = nextLater(ContactUsActivity.class);
        // A logged-in member is not asked for a name.
        assertFalse(texts(contact).contains("Name"));
        type(contact, R.id.subject, "My photos");
        type(contact, R.id.message, "When is my photo reviewed?");
        tap(contact, R.id.sendButton);
        // Sending opens a confirmation dialog, whose Okay button closes the screen.
        later(() -> dialog().contains("Thank you for contacting us! Your ticket number is #1001. We will get back to you soon."));
        tapDialog("Okay");

        assertTrue(contact.isFinishing());
    }

    @Test
    public void aGuestGivesANameAndAValidEmailToContactSupport() {
        // No member exists, so the app runs as a guest and shows name and email fields.
        MainActivity main = openMain();
        tap(drawer(main), R.id.contact);
        ContactUsActivity contact = nextLater(ContactUsActivity.class);

        type(contact, R.id.name, "Lea");
        type(contact, R.id.email, "lea@example");
        type(contact, R.id.subject, "Account");
        type(contact, R.id.message, "How do I register?");
        tap(contact, R.id.sendButton);
        // An address with no top-level domain is refused locally, as the check right after the tap
        // shows.
        assertTrue(texts(contact).contains("valid Email needed!"));
        type(contact, R.id.email, "lea@example.com");
        tap(contact, R.id.sendButton);

        // Only part of the confirmation text is matched here.
        later(() -> dialog().stream().anyMatch(text -> text.contains("#1001")));
    }

    @Test
    public void readTheFaqAndReportABug() {
        User anna = member("Anna Berg", 0);
        MainActivity main = openMain();

        // The notice's onClick names the FAQ page, which opens HelpActivity.
        notify(main, anna, "Questions? Read the FAQ", "Renreto FAQ");
        HelpActivity help = next(HelpActivity.class);
        tap(help, "How do I get approved?");
        // The answer shows after a delay once its question is tapped.
        later(() -> texts(help).contains("Upload a clear photo of yourself; a moderator reviews new profiles."));
        tap(help, R.id.reportBug);
        ReportBugActivity report = next(ReportBugActivity.class);
        // An empty message is refused without a server call.
        tap(report, R.id.sendButton);
        assertTrue(texts(report).contains("Message required"));
        type(report, R.id.message, "The map does not load");
        tap(report, R.id.sendButton);

        later(() -> texts(main).contains("Thank you! Your bug report will help us improve our application."));
        // A sent report closes both the report screen and the help screen.
        assertTrue(help.isFinishing() && report.isFinishing());
    }

    @Test
    public void readTheTerms() {
        MainActivity main = openMain();

        tap(drawer(main), R.id.terms);
        UniversalViewActivity page = nextLater(UniversalViewActivity.class);

        assertTrue(texts(page).contains("Terms and conditions"));
        // The terms are loaded into the web view as data with a base URL, not fetched from an
        // address.
        assertTrue(shadowOf(page.<WebView>findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("You must be over 18."));
    }

    @Test
    public void travelTipsAreLoadedWhenTheStartCouldNotLoadThem() {
        User anna = member("Anna Berg", 0);
        MainActivity main = openMain();
        // Set after the start, so the tips the app loaded then are gone and the page must fetch
        // them itself.
        WebHelper.info = new InfoModel();

        notify(main, anna, "Before you travel", "Travel tips");
        UniversalViewActivity page = nextLater(UniversalViewActivity.class);

        assertTrue(texts(page).contains("Travel tips"));
        assertTrue(shadowOf(page.<WebView>findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("Meet in public places first"));
    }

    @Test
    public void theTutorialFromANotification() {
        User anna = member("Anna Berg", 0);
        MainActivity main = openMain();

        notify(main, anna, "How the app works", "Overview");
        TutorialActivity tutorial = next(TutorialActivity.class);
        // The login button starts LoginActivity in login mode and closes the tutorial.
        tap(tutorial, R.id.loginButton);

        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CurrentActionModel.login, LoginActivity.currentAction);
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void onlyApprovedMembersMayWrite() {
        // A plain user who is not made approved; she is listed in the browse list so her profile
        // can be opened.
        server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        User tom = member("Tom Hill", 1);
        // The viewer is unapproved, so messaging is gated.
        tom.verified = 0;
        MainActivity main = openMain();

        UserDetailActivity detail = openMember(main, "Anna Berg");
        tap(detail, R.id.messageButton);

        later(() -> dialog().containsAll(List.of("Send message", "You need to be approved to enter this chat!")));
        tapDialog("Okay");
        // After Okay, no screen has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aManWhoReadHisFreeConversationIsOfferedShareOrMembership() {
        server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        User tom = member("Tom Hill", 1);
        MainActivity main = openMain();
        // One conversation read counts as the free conversation used up.
        conversationsRead(tom, 1);

        UserDetailActivity detail = openMember(main, "Anna Berg");
        tap(detail, R.id.messageButton);
        later(() -> dialog().containsAll(List.of("Upgrade or Share!", "Share Facebook", "Membership")));
        tapDialog("Membership");

        UniversalViewActivity page = next(UniversalViewActivity.class);
        assertTrue(texts(page).contains("Membership"));
    }

    @Test
    public void theFreeConversationOpensAndASharerIsOfferedOnlyMembership() {
        server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        User tom = member("Tom Hill", 1);
        MainActivity main = openMain();

        UserDetailActivity detail = openMember(main, "Anna Berg");
        tap(detail, R.id.messageButton);
        // With no conversation read yet, the message button starts the chat.
        later(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        conversationsRead(tom, 1);
        // Marks the viewer as having shared already, which takes the share offer out of the
        // dialog.
        SettingsHelper.settings.wasSharedWithUserFacebook = true;
        tap(detail, R.id.messageButton);
        later(() -> dialog().containsAll(List.of("You need Upgrade!", "Only VIP or Premium users can send messages")));
        assertFalse(dialog().contains("Share Facebook"));
    }

    // Helpers

    /** An active, approved member with a phone number, remembered as logged in. */
    private User member(String name, int sex) {
        return member(name, sex, 0);
    }

    /** The same under the given user id (0: the one the server gave). */
    private User member(String name, int sex, int userId) {
        // The email is the first word of the name, lower-cased, at example.com; a name "Sam Roe"
        // gives the local part "sam".
        String email = name.toLowerCase().replaceAll(" .*", "") + "@example.com";
        User user = server.addUser(name, email, "secret1", sex, 1990, 5, 17);
        if (userId > 0) {
            // The server's map is keyed by user id, so the user is moved to the new key to keep
            // key and userId in step.
            server.users().remove(user.userId);
            user.userId = userId;
            server.users().put(userId, user);
        }
        user.active = 1;
        user.verified = 1;
        // Every member has a phone number unless a test clears it.
        user.phoneNumber = "+15551234567";
        rememberLogin(email, "secret1");
        return user;
    }

    private MainActivity openMain() {
        // Set before launch, because the screen expected after the start is the main one.
        SettingsHelper.settings.tutorialWasShowed = true;
        launch();
        return next(MainActivity.class);
    }

    /** Opens Profile options from the drawer's settings icon, then taps one of its rows. */
    private <T extends Activity> T openOption(MainActivity main, String row, Class<T> screen) {
        tap(drawer(main), R.id.settings);
        MyProfileActivity options = nextLater(MyProfileActivity.class);
        // Rows start their screens at once, so next is enough here.
        tap(options, row);
        return next(screen);
    }

    /** Opens a member's profile from the browse list, and waits for it to load. */
    private UserDetailActivity openMember(MainActivity main, String name) {
        // The browse list labels a member as name, comma, age. The first server user with that
        // name gives the age, and a name with no user throws.
        tap(main, name + ", " + server.users().values().stream().filter(user -> user.name.equals(name)).findFirst().get().age());
        UserDetailActivity detail = next(UserDetailActivity.class);
        // The Sex label appears once the profile has loaded.
        later(() -> texts(detail).contains("Sex"));
        return detail;
    }

    /** Counts the conversations the user has read, as the server does, and waits for the app to take it. */
    private void conversationsRead(User user, int count) {
        later(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        // Written under counters/<userId>/conversationsRead; the next line waits until the app's
        // counters show the value.
        FirebaseDatabase.getInstance().getReference("counters").child("" + user.userId).child("conversationsRead").setValue(count);
        later(() -> SettingsHelper.settings.countersModel.conversationsRead == count);
    }

    /** Writes an in-app notification as the server does, and taps it when it pops up. */
    private void notify(MainActivity main, User user, String text, String onClick) {
        // Waits for the Firebase sign-in before writing.
        later(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        Map<String, Object> notification = new HashMap<>();
        notification.put("notificationText", text);
        notification.put("notificationType", "info");
        notification.put("onClick", onClick);
        notification.put("time", System.currentTimeMillis());
        // push stores the notice under a new key in this user's notifications.
        FirebaseDatabase.getInstance().getReference("notifications").child("" + user.userId).push().setValue(notification);
        // tap waits until the notice's text is on screen before clicking it.
        tap(main, text);
    }

    private static View drawer(MainActivity main) {
        // The drawer's content is the view of the fragment held in R.id.navigation_dr_fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.navigation_dr_fragment).getView();
    }

    /** Waits for a screen that the app starts after a delay. */
    private <T extends Activity> T nextLater(Class<T> screen) {
        // peek leaves the started intent in place for next to take.
        later(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(screen);
    }

    /** Like waitUntil, but lets the app's delayed posts run too. */
    private static void later(BooleanSupplier condition) {
        // The limit is 10 s of real time. Each pass runs 100 ms of looper time, so delayed posts
        // within that span run between checks.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Fails with "timed out" once the real-time limit passes while the condition is still
            // false.
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /**
     * Replaces the whole text of the control's inner EditText in one step rather than typing keys.
     */
    private static void type(Activity activity, int id, String text) {
        ((DnEditText) activity.findViewById(id)).getEditText().setText(text);
        waitUntil(() -> true);
    }

    /** Picks an entry of the list dialog on screen. */
    private static void pick(String entry) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by their item's toString, which is the label shown.
            if (list.getAdapter().getItem(i).toString().equals(entry)) {
                // performItemClick is given position and id both equal to i, as the list reports a
                // tap on that row.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no " + entry);
    }

    /** Taps a button of the message dialog on screen. */
    private static void tapDialog(String button) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    private static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    private static void tap(View root, int id) {
        // The id is looked up only inside root.
        root.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text, through the nearest parent that takes clicks. */
    private static void tap(View root, String text) {
        // A one-element array lets the waiting lambda hand back the view it found.
        View[] found = new View[1];
        // later retries the search until the text shows, running delayed posts in the meantime.
        later(() -> (found[0] = find(root, text)) != null);
        View view = found[0];
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The climb stops at the first ancestor with a click listener, so tapping a label inside a
        // row clicks the row.
        view.performClick();
        waitUntil(() -> true);
    }

    private static View find(View view, String text) {
        // Case is ignored, so "Okay" also matches a button showing "OKAY". The first match in
        // depth-first order wins, and hidden views are searched too.
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into a Places field, a key at a time, and taps the suggestion in the list that opens. */
    private static void place(DnEditText field, String typed, String suggestion) {
        // Keys are appended one at a time, so each one makes its own text change, as typing does.
        for (char key : typed.toCharArray()) field.getEditText().append("" + key);
        ListPopupWindow[] popup = new ListPopupWindow[1];
        // Waits until the latest list popup is showing and holds the suggestion.
        waitUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow()) != null
                && popup[0].isShowing() && find(popup[0].getListView(), suggestion) != null);
        // The suggestion is tapped inside the popup's own list.
        tap(popup[0].getListView(), suggestion);
    }
}
