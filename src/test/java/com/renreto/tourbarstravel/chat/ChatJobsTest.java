/*
 * Drives the app's chat and conversation screens end to end under Robolectric. Each test logs a
 * member in with logIn and seeds Firestore conversation and message documents, and Realtime
 * Database counters, through the helpers. It then opens screens by tapping views found by their
 * shown text, and checks both the visible texts and the documents read back. newProcess resets the
 * static ChatActivity and ImageDownloadHelper state and recreates the anna and tom users before
 * each test, because statics outlive a single test. waitUntil, texts, next, start, launch, jpeg,
 * server and rememberLogin are inherited from the superclass.
 */
package com.renreto.tourbarstravel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.storage.FirebaseStorage;
import com.renreto.server.User;
import com.renreto.tourbarstravel.AppTest;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.ChatActivity;
import com.renreto.tourbarstravel.activities.ConversationsActivity;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.UserDetailActivity;
import com.renreto.tourbarstravel.customControls.ChatMessagesPopupView;
import com.renreto.tourbarstravel.customControls.DnEditText;
import com.renreto.tourbarstravel.helpers.ImageDownloadHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Chat and conversations (jobs 37-49): the documents the real backend writes into Firestore
 * (conversationsUsers, conversationsMessages) and the Realtime Database (counters, newMessages) are
 * written here into the stand-ins.
 */
public class ChatJobsTest extends AppTest {

    /**
     * One Firestore handle shared by every seeding helper and every read-back in this class.
     */
    private final FirebaseFirestore store = FirebaseFirestore.getInstance();
    /**
     * Both users are created afresh in newProcess. logIn always writes tom's profile, so tests can
     * open a chat with him without seeding it.
     */
    private User anna;
    private User tom;

    @Before
    public void newProcess() {
        // a new process starts without the conversation delegate and caches of an earlier run
        BaseActivity.conversationsDelegate = null;
        ChatActivity.chatPendingMessages.clear();
        ChatActivity.mHandler = null;
        ImageDownloadHelper.mHandler = null;
        ImageDownloadHelper.urlCache.clear();
        // The trailing numbers are passed to addUser as they are; tests read back only name,
        // userId, age(), birthday, level and sex.
        anna = server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        tom = server.addUser("Tom Lee", "tom@example.com", "secret1", 1, 1985, 1, 2);
        // Both members start active and verified. A test that needs an unapproved member must
        // change verified after this loop and before logIn.
        for (User user : List.of(anna, tom)) {
            user.active = 1;
            user.verified = 1;
        }
    }

    /**
     * Each tab is filled from the flags in the seeded conversation documents. wasEverReplied puts
     * a row in the second tab as well as the first, isDeleted moves it to Trash (conv4) and
     * isIgnored moves it to Ignored (conv5).
     */
    @Test
    public void theListShowsEachTabFromFirestore() {
        User zoe = server.addUser("Zoe Kim", "zoe@example.com", "secret1", 1, 1991, 3, 3);
        User max = server.addUser("Max Roy", "max@example.com", "secret1", 1, 1992, 4, 4);
        User ben = server.addUser("Ben Fox", "ben@example.com", "secret1", 1, 1993, 6, 6);
        MainActivity main = logIn(anna);
        // The trailing arguments are name/value pairs that override the defaults written by
        // conversation().
        conversation(anna, tom, 12, "Hello Anna", "wasEverReplied", true);
        conversation(anna, zoe, 13, "Hi from Zoe");
        conversation(anna, max, 14, "Bin me", "isDeleted", true);
        conversation(anna, ben, 15, "Ignore me", "isIgnored", true);
        // The unread figure in the toolbar comes from this Realtime Database counter, not from
        // counting rows, so 2 shows as "2 unread".
        rtdb("counters/" + anna.userId + "/convCounter", 2);

        ConversationsActivity list = openList(main);
        waitUntil(() -> texts(list.conv1Fragment.getView()).contains("Zoe Kim"));
        tap(list, "Ignored");
        // The Ignored page's fragment is checked for null first, because it may not exist until
        // its tab has been tapped.
        waitUntil(() -> list.conv5Fragment != null && texts(list.conv5Fragment.getView()).contains("Ben Fox"));

        assertEquals("2 unread", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        // newest first
        assertEquals(List.of("Zoe Kim", "now", "Hi from Zoe", "Tom Lee", "now", "Hello Anna"), texts(list.conv1Fragment.getView()));
        // Only the conversation seeded with wasEverReplied appears in the second tab.
        assertEquals(List.of("Tom Lee", "now", "Hello Anna"), texts(list.conv2Fragment.getView()));
        assertEquals(List.of("Max Roy", "now", "Bin me"), texts(list.conv4Fragment.getView()));
        assertEquals(List.of("Ben Fox", "now", "Ignore me"), texts(list.conv5Fragment.getView()));
    }

    /**
     * The search is case-insensitive on the start of the name: "to" keeps "Tom Lee", while "Kim",
     * which only matches the surname, keeps no row.
     */
    @Test
    public void searchMatchesTheStartOfTheNameAndCancelShowsAllAgain() {
        User zoe = server.addUser("Zoe Kim", "zoe@example.com", "secret1", 1, 1991, 3, 3);
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        conversation(anna, zoe, 13, "Hi from Zoe");
        ConversationsActivity list = openList(main);
        View page = list.conv1Fragment.getView();
        waitUntil(() -> texts(page).containsAll(List.of("Tom Lee", "Zoe Kim")));

        ((EditText) page.findViewById(R.id.search)).setText("to");
        waitUntil(() -> !texts(page).contains("Zoe Kim"));
        // The first text is the search box's own content, followed by name, time and last message
        // of the single matching row.
        assertEquals(List.of("to", "Tom Lee", "now", "Hello Anna"), texts(page));

        page.findViewById(R.id.searchCancel).performClick();
        waitUntil(() -> texts(page).containsAll(List.of("Tom Lee", "Zoe Kim")));

        // a part of the name that is not its start finds nothing
        ((EditText) page.findViewById(R.id.search)).setText("Kim");
        waitUntil(() -> !texts(page).contains("Zoe Kim"));
        // Only the search box text remains, so "Kim" inside "Zoe Kim" did not count as a match.
        assertEquals(List.of("Kim"), texts(page));
    }

    @Test
    public void aRowOpensItsConversation() {
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        ConversationsActivity list = openList(main);
        waitUntil(() -> texts(list.conv1Fragment.getView()).contains("Tom Lee"));

        tap(list.conv1Fragment.getView(), "Tom Lee");

        // The chat learns what to open from static fields on ChatActivity, not from intent extras;
        // idKey is the conversation document id as a string.
        next(ChatActivity.class);
        assertEquals(tom.userId, ChatActivity.targetUser);
        assertEquals("12", ChatActivity.conversationModel.idKey);
    }

    /**
     * Clearing verified before logIn makes the app refuse to open the chat.
     */
    @Test
    public void anUnapprovedMemberGetsTheApprovalDialogInsteadOfTheChat() {
        anna.verified = 0;
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        ConversationsActivity list = openList(main);
        waitUntil(() -> texts(list.conv1Fragment.getView()).contains("Tom Lee"));

        tap(list.conv1Fragment.getView(), "Tom Lee");

        assertTrue(dialogTexts().containsAll(List.of("Open conversation", "You need to be approved to enter this chat!")));
        // The dialog replaces the navigation, so no activity start was queued.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * With conversationsRead at 1, this member can reopen the conversation already marked wasSeen,
     * but the unseen one shows the upgrade dialog.
     */
    @Test
    public void aManWithoutMembershipWhoReadOneChatOpensOnlySeenOnes() {
        User zoe = server.addUser("Zoe Kim", "zoe@example.com", "secret1", 0, 1991, 3, 3);
        MainActivity main = logIn(tom);
        conversation(tom, anna, 12, "Hello Tom", "wasSeen", true);
        conversation(tom, zoe, 13, "Hi from Zoe");
        rtdb("counters/" + tom.userId + "/conversationsRead", 1);
        ConversationsActivity list = openList(main);
        View page = list.conv1Fragment.getView();
        waitUntil(() -> texts(page).containsAll(List.of("Anna Berg", "Zoe Kim")));

        tap(page, "Zoe Kim");
        assertTrue(dialogTexts().containsAll(List.of("Upgrade or Share!", "Share Facebook", "Membership")));
        tap(page, "Anna Berg");
        next(ChatActivity.class);
        assertEquals(anna.userId, ChatActivity.targetUser);
    }

    /**
     * The star writes isFavorite into the member's own conversation document and shows a
     * confirmation text in the list screen.
     */
    @Test
    public void theStarMarksTheConversationFavourite() {
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        ConversationsActivity list = openList(main);
        waitUntil(() -> texts(list.conv1Fragment.getView()).contains("Tom Lee"));

        row(list.conv1Fragment, "Tom Lee").findViewById(R.id.favoritesIndicator).performClick();
        waitUntil(() -> Boolean.TRUE.equals(conversationOf(anna, 12).get("isFavorite")));

        assertTrue(texts(list).contains("Conversation added to favorites!"));
    }

    /**
     * Ignore and Delete set isIgnored and isDeleted, moving rows into the Ignored and Trash tabs.
     * Unignore clears the flag again. Erase sets isDeletedPermanently and an erasedTime, and
     * removes the row from Trash.
     */
    @Test
    public void theRowMenuIgnoresTrashesRestoresAndErases() {
        User zoe = server.addUser("Zoe Kim", "zoe@example.com", "secret1", 1, 1991, 3, 3);
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        conversation(anna, zoe, 13, "Hi from Zoe");
        ConversationsActivity list = openList(main);
        waitUntil(() -> texts(list.conv1Fragment.getView()).containsAll(List.of("Tom Lee", "Zoe Kim")));

        row(list.conv1Fragment, "Tom Lee").findViewById(R.id.menuIndicator).performClick();
        choose("Ignore");
        row(list.conv1Fragment, "Zoe Kim").findViewById(R.id.menuIndicator).performClick();
        choose("Delete");
        waitUntil(() -> !texts(list.conv1Fragment.getView()).contains("Tom Lee"));
        tap(list, "Trash");
        waitUntil(() -> list.conv4Fragment != null && texts(list.conv4Fragment.getView()).contains("Zoe Kim"));
        tap(list, "Ignored");
        waitUntil(() -> list.conv5Fragment != null && texts(list.conv5Fragment.getView()).contains("Tom Lee"));
        assertEquals(true, conversationOf(anna, 12).get("isIgnored"));
        assertEquals(true, conversationOf(anna, 13).get("isDeleted"));

        row(list.conv5Fragment, "Tom Lee").findViewById(R.id.menuIndicator).performClick();
        choose("Unignore");
        row(list.conv4Fragment, "Zoe Kim").findViewById(R.id.menuIndicator).performClick();
        choose("Erase");
        waitUntil(() -> !texts(list.conv4Fragment.getView()).contains("Zoe Kim") && !texts(list.conv5Fragment.getView()).contains("Tom Lee"));

        assertEquals(false, conversationOf(anna, 12).get("isIgnored"));
        assertEquals(true, conversationOf(anna, 13).get("isDeletedPermanently"));
        // The seed writes erasedTime as 0, so a positive value proves Erase stamped a time.
        assertTrue((Long) conversationOf(anna, 13).get("erasedTime") > 0);
    }

    @Test
    public void theAvatarOpensTheMembersProfile() {
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        ConversationsActivity list = openList(main);
        waitUntil(() -> texts(list.conv1Fragment.getView()).contains("Tom Lee"));

        row(list.conv1Fragment, "Tom Lee").findViewById(R.id.userImage).performClick();

        assertEquals(tom.userId, next(UserDetailActivity.class).getIntent().getIntExtra("userId", 0));
    }

    /**
     * Opening the chat shows the target's name with age, location and both messages. It also sets
     * wasSeen, raises conversationsRead by one and pushes a read record under clientsStream.
     */
    @Test
    public void readingAChatMarksItSeenAndCountsIt() {
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        message("m12b", 12, anna, tom, "Hi Tom");
        ChatActivity chat = openChat(main, "Tom Lee");
        waitUntil(() -> texts(chat).contains("Hi Tom"));

        assertTrue(texts(chat).containsAll(List.of("Tom Lee, " + tom.age(), "Lisbon", "Hello Anna", "Hi Tom")));
        assertEquals(true, conversationOf(anna, 12).get("wasSeen"));
        assertEquals(1L, valueAt("counters/" + anna.userId + "/conversationsRead"));
        // The record's key under clientsStream is generated, so the test takes the only child
        // instead of naming it.
        Map<?, ?> read = (Map<?, ?>) ((Map<?, ?>) valueAt("clientsStream")).values().iterator().next();
        // Whole numbers come back from the Realtime Database as Long, hence the cast of the int
        // user id.
        assertEquals(Map.of("readUserId", (long) anna.userId, "readConversation", "12"), read);

        returnTo(chat);   // back from another screen, a new message arrives
        // Setting wasSeen back to false acts like an incoming message. The resumed chat must mark
        // it seen again.
        store.collection("conversationsUsers/" + anna.userId + "/conversations").document("12").update(Map.of("wasSeen", false));
        waitUntil(() -> Boolean.TRUE.equals(conversationOf(anna, 12).get("wasSeen")));
    }

    /**
     * Sending writes one conversationsMessages document for the conversation and receiver. It
     * flips the receiver's wasSeen to false, copies the message utime into the sender's
     * conversation and counts one write.
     */
    @Test
    public void aTextMessageIsStoredForBothSides() throws Exception {
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        // A null text seeds the receiver's copy of conversation 12 without a message. wasSeen
        // starts true so the later false shows the send changed it.
        conversation(tom, anna, 12, null, "wasSeen", true);
        ChatActivity chat = openChat(main, "Tom Lee");
        waitUntil(() -> texts(chat).contains("Hello Anna"));

        ((DnEditText) chat.findViewById(R.id.messageEdit)).getEditText().setText("Nice to meet you");
        chat.findViewById(R.id.sendButton).performClick();
        sent();
        waitUntil(() -> texts(chat).contains("Nice to meet you"));

        DocumentSnapshot sent = messagesFrom(anna).get(0);
        // Firestore returns the int stored by the app as a Long, so 12L is compared.
        assertEquals(12L, sent.get("conversationId"));
        assertEquals((long) tom.userId, sent.get("receiver"));
        assertEquals(false, conversationOf(tom, 12).get("wasSeen"));
        assertEquals(sent.get("utime"), conversationOf(anna, 12).get("utime"));
        assertEquals(1L, valueAt("counters/" + anna.userId + "/conversationsWrite"));
    }

    /**
     * Whitespace-only text is rejected before anything is queued. With the write counter at 3,
     * even real text is refused with the upgrade dialog, and no message document from this sender
     * exists.
     */
    @Test
    public void anEmptyMessageOrAManOverHisFreeMessagesSendsNothing() {
        MainActivity main = logIn(tom);
        conversation(tom, anna, 12, "Hello Tom");
        ChatActivity chat = openChat(main, "Anna Berg");
        waitUntil(() -> texts(chat).contains("Hello Tom"));

        ((DnEditText) chat.findViewById(R.id.messageEdit)).getEditText().setText("  ");
        chat.findViewById(R.id.sendButton).performClick();
        waitUntil(() -> texts(chat).contains("Message required"));

        rtdb("counters/" + tom.userId + "/conversationsWrite", 3);
        ((DnEditText) chat.findViewById(R.id.messageEdit)).getEditText().setText("Hi");
        chat.findViewById(R.id.sendButton).performClick();
        assertTrue(dialogTexts().containsAll(List.of("Upgrade or Share!", "Share Facebook", "Membership")));
        assertEquals(List.of(), messagesFrom(tom));
    }

    /**
     * Both attachment paths send one message each, holding a single small-image path under
     * conversationImages/small/<conversation id>/, with a big copy stored next to it. A third pick
     * after the write counter reaches 3 is refused.
     */
    @Test
    public void imagesFromTheDeviceAndTheCameraAreUploadedAndSentOnce() throws Exception {
        MainActivity main = logIn(tom);
        conversation(tom, anna, 12, "Hello Tom");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ChatActivity chat = openChat(main, "Anna Berg");
        waitUntil(() -> texts(chat).contains("Hello Tom"));

        chat.findViewById(R.id.attachmentSend).performClick();
        choose("Select from device");
        IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picker's result carries the chosen file as a file Uri in the data field.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(new File(chat.getCacheDir(), "beach.jpg")))));
        sent();
        waitUntil(() -> messagesFrom(tom).size() == 1 && messagesFrom(tom).get(0).contains("images"));

        chat.findViewById(R.id.attachmentSend).performClick();
        choose("Take with camera");
        IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        // The camera result carries no data, so the app must read the file at the EXTRA_OUTPUT Uri
        // it passed. The test writes a JPEG there before returning the result.
        jpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        sent();
        waitUntil(() -> messagesFrom(tom).size() == 2 && messagesFrom(tom).get(1).contains("images"));

        for (DocumentSnapshot message : messagesFrom(tom)) {
            List<?> images = (List<?>) message.get("images");
            assertEquals(1, images.size());
            String small = (String) images.get(0);
            assertTrue(small, small.startsWith("conversationImages/small/12/"));
            assertTrue(stored(small) && stored(small.replace("/small/", "/big/")));
            // For each message, clientsStream keyed by the message id gets the image's download
            // URL, which ends with the stored small path.
            waitUntil(() -> String.valueOf(valueAt("clientsStream/" + message.getId() + "/images/0")).endsWith(small));   // its download URL
        }

        rtdb("counters/" + tom.userId + "/conversationsWrite", 3);
        chat.findViewById(R.id.attachmentSend).performClick();
        choose("Select from device");
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg(new File(chat.getCacheDir(), "pier.jpg")))));
        assertTrue(dialogTexts().containsAll(List.of("Upgrade or Share!", "Share Facebook", "Membership")));
        // The refused send left the count at the two earlier image messages.
        assertEquals(2, messagesFrom(tom).size());
    }

    /**
     * The message names only the small image. Opening it full screen makes the app resolve the
     * matching big path, whose download URL lands in ImageDownloadHelper.urlCache.
     */
    @Test
    public void aChatImageOpensFullScreenFromStorage() throws Exception {
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        byte[] photo = Files.readAllBytes(jpeg(File.createTempFile("photo", ".jpg")).toPath());
        FirebaseStorage.getInstance().getReference().child("conversationImages/small/12/p1.jpg").putBytes(photo);
        FirebaseStorage.getInstance().getReference().child("conversationImages/big/12/p1.jpg").putBytes(photo);
        // An empty text with an images list makes the row render as an image rather than text.
        message("m12b", 12, tom, anna, "");
        store.collection("conversationsMessages").document("m12b").update(Map.of("images", List.of("conversationImages/small/12/p1.jpg")));
        ChatActivity chat = openChat(main, "Tom Lee");
        waitUntil(() -> chat.findViewById(R.id.chatImage) != null);

        chat.findViewById(R.id.chatImage).performClick();
        waitUntil(() -> ImageDownloadHelper.urlCache.containsKey("conversationImages/big/12/p1.jpg"));

        assertTrue(chat.findViewById(R.id.fullScreenZoomableImage).isShown());
    }

    /**
     * The toolbar title opens the target's profile. The avatar beside one's own message opens
     * one's own profile, each passing the id as the "userId" extra.
     */
    @Test
    public void theTitleAndTheAvatarsOpenTheProfiles() {
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        message("m12b", 12, anna, tom, "Hi Tom");
        ChatActivity chat = openChat(main, "Tom Lee");
        waitUntil(() -> texts(chat).contains("Hi Tom"));

        chat.findViewById(R.id.toolbar_title).performClick();
        assertEquals(tom.userId, next(UserDetailActivity.class).getIntent().getIntExtra("userId", 0));
        View mine = find(chat.findViewById(R.id.chat_recyclerview), "Hi Tom");
        while (!(mine.getParent() instanceof RecyclerView)) mine = (View) mine.getParent();
        mine.findViewById(R.id.myImage).performClick();
        assertEquals(anna.userId, next(UserDetailActivity.class).getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void theChatMenuTrashesTheConversationAndClosesTheChat() {
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        ChatActivity chat = openChat(main, "Tom Lee");
        // The menu button is waited for until visible, since the conversation has to load before
        // it can act on it.
        waitUntil(() -> chat.findViewById(R.id.menuIndicatorButton).getVisibility() == View.VISIBLE);

        chat.findViewById(R.id.menuIndicatorButton).performClick();
        choose("Delete");

        assertTrue(chat.isFinishing());
        assertEquals(true, conversationOf(anna, 12).get("isDeleted"));
    }

    /**
     * The popup appears when a newMessages entry arrives. Tapping it opens the conversation list
     * and marks the entry wasSeen.
     */
    @Test
    public void aNewMessagePopsUpAndLeadsToTheConversations() {
        // Every media source reports a 1000 ms length with no preparation delay, so the chime can
        // finish once the clock advances.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // The media volume is set to 3 so the test can check that this value comes back after the
        // chime.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        MainActivity main = logIn(anna);
        newMessage(anna, tom, "Hi Anna");
        waitUntil(() -> texts(main).contains("Tom Lee has sent you a message !"));

        tap(main, "Tom Lee has sent you a message !");

        next(ConversationsActivity.class);
        assertEquals(true, valueAt("newMessages/" + anna.userId + "/" + tom.userId + "/wasSeen"));
        // the chime played at full volume; once it ends, the user's media volume is back
        waitUntil(() -> {
            // Each check first advances the main looper's clock by 100 ms, letting the 1000 ms
            // chime reach its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 3;
        });
    }

    /**
     * With the chat for the sender already open, the entry is set to wasSeen without showing the
     * popup text.
     */
    @Test
    public void aNewMessageFromTheOpenChatIsOnlyMarkedSeen() {
        MainActivity main = logIn(anna);
        conversation(anna, tom, 12, "Hello Anna");
        ChatActivity chat = openChat(main, "Tom Lee");
        waitUntil(() -> texts(chat).contains("Hello Anna"));

        newMessage(anna, tom, "Hi Anna");
        waitUntil(() -> Boolean.TRUE.equals(valueAt("newMessages/" + anna.userId + "/" + tom.userId + "/wasSeen")));

        assertFalse(texts(chat).contains("Tom Lee has sent you a message !"));
    }

    /**
     * A chat opened with no conversation model sends its first message with conversationId -1,
     * since no conversation document exists yet.
     */
    @Test
    public void aFirstMessageFromAProfileWaitsAsPendingUntilTheConversationExists() throws Exception {
        logIn(anna);
        // as the profile and member lists open a chat with someone not yet written to
        ChatActivity.targetUser = tom.userId;
        ChatActivity.conversationModel = null;
        ChatActivity.conversationType = null;
        // The chat is started straight from an intent, relying only on the static fields set
        // above.
        ChatActivity chat = start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        waitUntil(() -> texts(chat).contains("Tom Lee, " + tom.age()));

        ((DnEditText) chat.findViewById(R.id.messageEdit)).getEditText().setText("Hello Tom");
        chat.findViewById(R.id.sendButton).performClick();
        sent();
        waitUntil(() -> texts(chat).contains("Hello Tom"));

        assertEquals(-1L, messagesFrom(anna).get(0).get("conversationId"));
    }

    /**
     * Two entries arrive. Closing the first popup and letting one second pass brings up the other
     * sender's popup in its place.
     */
    @Test
    public void closingThePopupShowsTheNextNewMessage() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        User zoe = server.addUser("Zoe Kim", "zoe@example.com", "secret1", 1, 1991, 3, 3);
        MainActivity main = logIn(anna);
        newMessage(anna, tom, "Hi Anna");
        newMessage(anna, zoe, "Hey");
        waitUntil(() -> texts(main).contains("Tom Lee has sent you a message !"));

        View popup = find(main.getWindow().getDecorView(), "Tom Lee has sent you a message !");
        while (!(popup instanceof ChatMessagesPopupView)) popup = (View) popup.getParent();
        popup.findViewById(R.id.notificationClose).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(texts(main).contains("Zoe Kim has sent you a message !"));
        assertFalse(texts(main).contains("Tom Lee has sent you a message !"));
    }

    // ----- helpers -----

    /** A member remembered from an earlier run starts the app; the backend has their profile in conversationsUsers. */
    private MainActivity logIn(User me) {
        // Tom's profile is always written, which lets conversation() skip him as a target.
        member(me);
        member(tom);
        rememberLogin(me.email, "secret1");
        launch();
        MainActivity main = next(MainActivity.class);
        // The main screen can appear before sign-in finishes, so the wait lasts until a current
        // user exists.
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        return main;
    }

    /**
     * Writes the public profile that conversation documents reference through targetUser.
     */
    private void member(User user) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("name", user.name);
        doc.put("picture", "");
        // birthday is treated as seconds since 1970: integer division by 86400 gives the epoch
        // day. For example, 86400 becomes day 1, shown as 01/02/1970.
        doc.put("dateOfBirth", LocalDate.ofEpochDay(user.birthday / 86400).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        doc.put("level", user.level);
        doc.put("sex", user.sex);
        doc.put("location", "Lisbon");
        doc.put("isOnline", true);
        store.collection("conversationsUsers").document("" + user.userId).set(doc);
    }

    /** The conversation document in my list, and (unless null) its first message from the target; extra fields as name, value pairs. */
    private void conversation(User me, User target, int id, String text, Object... fields) {
        // Profiles are compared by name. Any target other than tom gets its profile written here,
        // since logIn wrote only the logged-in member and tom.
        if (!target.name.equals(tom.name)) member(target);
        Map<String, Object> doc = new HashMap<>();
        doc.put("targetId", target.userId);
        // targetUser is stored as a document reference to the profile, not as a copy of it.
        doc.put("targetUser", store.collection("conversationsUsers").document("" + target.userId));
        doc.put("utime", System.currentTimeMillis());
        doc.put("wasSeen", false);
        doc.put("isDeleted", false);
        doc.put("isDeletedPermanently", false);
        doc.put("isIgnored", false);
        doc.put("isFavorite", false);
        doc.put("isTargetVip", false);
        doc.put("hasForeignMessages", true);
        doc.put("wasEverReplied", false);
        doc.put("erasedTime", 0L);
        for (int i = 0; i < fields.length; i += 2) doc.put((String) fields[i], fields[i + 1]);
        store.collection("conversationsUsers").document("" + me.userId).collection("conversations").document("" + id).set(doc);
        // The message key is "m" plus the conversation id, so seeding the same id twice replaces
        // the first message.
        if (text != null) message("m" + id, id, target, me, text);
    }

    /**
     * set() replaces any document already under this key. utime is the wall-clock time of the
     * call, which the list and messagesFrom use for ordering.
     */
    private void message(String key, int conversationId, User sender, User receiver, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("conversationId", conversationId);
        message.put("message", text);
        message.put("sender", sender.userId);
        message.put("receiver", receiver.userId);
        message.put("isDeleted", false);
        message.put("utime", System.currentTimeMillis());
        store.collection("conversationsMessages").document(key).set(message);
    }

    private DocumentSnapshot conversationOf(User me, int id) {
        // getResult is read straight away, so it holds a value only if the get task has already
        // completed.
        return store.collection("conversationsUsers/" + me.userId + "/conversations").document("" + id).get().getResult();
    }

    /** The row of the list that shows this name. */
    private static View row(Fragment page, String name) {
        View view = find(page.getView(), name);
        while (view.getId() != R.id.conversationContainer) view = (View) view.getParent();
        return view;
    }

    /**
     * The trivially true wait gives the work waitUntil runs between checks a turn, so listeners
     * see the value before the caller continues.
     */
    private static void rtdb(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        waitUntil(() -> true);
    }

    private ConversationsActivity openList(MainActivity main) {
        main.findViewById(R.id.conversations).performClick();
        return next(ConversationsActivity.class);
    }

    /**
     * The chat is always reached through the conversation list's first tab, as a member would
     * reach it.
     */
    private ChatActivity openChat(MainActivity main, String name) {
        ConversationsActivity list = openList(main);
        waitUntil(() -> texts(list.conv1Fragment.getView()).contains(name));
        tap(list.conv1Fragment.getView(), name);
        return next(ChatActivity.class);
    }

    /** What the backend writes for the popup: newMessages/<receiver>/<sender>. */
    private static void newMessage(User receiver, User sender, String text) {
        rtdb("newMessages/" + receiver.userId + "/" + sender.userId, Map.of("name", sender.name, "picture", "", "message", text,
                "timestamp", System.currentTimeMillis(), "userId", sender.userId, "wasSeen", false));
    }

    /**
     * Returns the sender's messages oldest first. It registers a listener, keeps the first
     * snapshot it delivers and then removes the listener; an empty list means no message was
     * stored.
     */
    private List<DocumentSnapshot> messagesFrom(User sender) {
        List<List<DocumentSnapshot>> out = new ArrayList<>();
        ListenerRegistration listener = store.collection("conversationsMessages").whereEqualTo("sender", sender.userId).orderBy("utime")
                .addSnapshotListener((snapshot, e) -> out.add(snapshot.getDocuments()));
        waitUntil(() -> !out.isEmpty());
        listener.remove();
        return out.get(0);
    }

    /**
     * Lets time pass for the queued chat messages: the app hands each one to its send thread 1 ms
     * later. The main looper runs only while that thread is idle, since the upload callbacks it
     * queues must come after the send has written the message (the stand-in's uploads end at once).
     */
    private static void sent() throws InterruptedException {
        // Loops until the app has taken every queued message off chatPendingMessages. It needs
        // ChatActivity.mHandler to be set, that is, a chat screen must be open.
        while (!ChatActivity.chatPendingMessages.isEmpty()) {
            // The 1 ms advance makes the delayed handoff of the next pending message due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            CountDownLatch idle = new CountDownLatch(1);
            // The countDown runs only after work posted earlier to the send thread is finished.
            // The await fails the test after 10 seconds.
            ChatActivity.mHandler.post(idle::countDown);
            assertTrue(idle.await(10, TimeUnit.SECONDS));
            // Only now are main-looper callbacks run, such as upload completions, so that they
            // follow the message write.
            waitUntil(() -> true);
        }
    }

    private static boolean stored(String path) {
        // Checks the download-URL task at once, so a path counts as stored only if the task has
        // already succeeded.
        return FirebaseStorage.getInstance().getReference().child(path).getDownloadUrl().isSuccessful();
    }

    /** Taps the view that shows this text, as a finger on it would reach the nearest clickable view. */
    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Lets the click's effects run before the caller asserts on them.
        waitUntil(() -> true);
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so texts on hidden pages or tabs are
        // never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Only exact, whole-text matches count; the first hit in depth-first child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks an item of the list popup the app showed last. */
    private static void choose(String item) {
        // Lets the popup that the preceding click opened be shown before it is looked up.
        waitUntil(() -> true);
        tap(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), item);
    }

    private static List<String> dialogTexts() {
        // Returns the texts of the most recent dialog, which would be an earlier one if the action
        // showed none.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
