package com.renreto.tourbarstravel.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.CustomToken;
import com.google.gson.reflect.TypeToken;
import com.renreto.server.ApiServer;
import com.renreto.server.User;
import com.renreto.tourbarstravel.models.ApiErrorModel;
import com.renreto.tourbarstravel.models.ApiResponseModel;
import com.renreto.tourbarstravel.models.InfoModel;
import com.renreto.tourbarstravel.models.SearchFilterModel;
import com.renreto.tourbarstravel.models.SexModel;
import com.renreto.tourbarstravel.models.TokenRegModel;
import com.renreto.tourbarstravel.models.UserModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WebHelper against the server stand-in, called as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class WebHelperTest {

    private static final Type TOKEN = new TypeToken<ApiResponseModel<TokenRegModel>>() {}.getType();
    private static final Type USER = new TypeToken<ApiResponseModel<UserModel>>() {}.getType();
    private static final Type USERS = new TypeToken<ApiResponseModel<List<UserModel>>>() {}.getType();
    private static final Type OBJECT = new TypeToken<ApiResponseModel<Object>>() {}.getType();

    private ApiServer server;
    private WebHelper web;

    /** What reached the callbacks: the last response, which callback, how often, on which thread. */
    private static class Reply<T> implements WebHelper.ProcessResponse<T> {
        ApiResponseModel<T> response;
        boolean success;
        int calls;
        boolean onMainThread = true;

        @Override
        public void onSuccess(ApiResponseModel<T> response) {
            record(response, true);
        }

        @Override
        public void onError(ApiResponseModel<T> response) {
            record(response, false);
        }

        private void record(ApiResponseModel<T> response, boolean success) {
            this.response = response;
            this.success = success;
            calls++;
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        SettingsHelper.settings.loggedIn = false;
        web = new WebHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void registerAndLoginReachOnSuccessWithTheSession() throws Exception {
        Reply<TokenRegModel> registered = new Reply<>();
        web.apiRegister("Anna Berg", "anna@example.com", "secret1", SexModel.female, 1990, 5, 17, registered, TOKEN);
        TokenRegModel reg = succeeded(registered);

        assertTrue(reg.userId > 0);
        assertFalse(reg.token.isEmpty());
        assertEquals(CustomToken.forUser("" + reg.userId), reg.firebaseToken);
        assertEquals("Anna Berg", reg.userProfile.name);
        assertEquals(0, reg.userProfile.sex, 0);
        assertEquals(0, reg.userProfile.active);

        Reply<TokenRegModel> loggedIn = new Reply<>();
        web.apiLogin("ANNA@example.com", "secret1", loggedIn, TOKEN);
        TokenRegModel login = succeeded(loggedIn);
        assertEquals(reg.userId, login.userId);
        assertFalse(reg.token.equals(login.token));
        assertEquals("anna@example.com", login.userProfile.email);
    }

    @Test
    public void aRefusedLoginReachesOnErrorWithTheServersDescription() throws Exception {
        server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);

        Reply<TokenRegModel> reply = new Reply<>();
        web.apiLogin("anna@example.com", "wrong", reply, TOKEN);

        assertEquals("Invalid email or password", failed(reply).errorDescription);
        assertEquals(List.of("email", "password"), reply.response.error.errorFields);
    }

    @Test
    public void aStoppedServerIsAConnectionError() throws Exception {
        server.stop();
        server = null;

        Reply<InfoModel> reply = new Reply<>();
        web.apiGetInfoTexts(reply, new TypeToken<ApiResponseModel<InfoModel>>() {}.getType());

        assertEquals("Connection problem, please try again", failed(reply).errorDescription);
    }

    // The texts LoginActivity looks for in the description.
    @Test
    public void registrationChecksGiveTheTextsTheLoginScreenMatches() throws Exception {
        server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        int year = Calendar.getInstance().get(Calendar.YEAR);

        String description = registerFails("R2D2", "no-email", year - 17);
        assertTrue(description, description.contains("Invalid email"));
        assertTrue(description, description.contains("Invalid characters in name"));
        assertTrue(description, description.contains("over 18"));

        description = registerFails("Anna Maria Magdalena Johanna", "ANNA@example.com", 1990);
        assertTrue(description, description.contains("Name is too long"));
        assertTrue(description, description.contains("Email already in use"));
    }

    private String registerFails(String name, String email, int year) throws Exception {
        Reply<TokenRegModel> reply = new Reply<>();
        web.apiRegister(name, email, "secret1", SexModel.male, year, 1, 1, reply, TOKEN);
        return failed(reply).errorDescription;
    }

    @Test
    public void browseKeepsTheFilterAndPagesByTwenty() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR) - 26;
        Set<Integer> wanted = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            User user = woman("Eva", year);
            user.languages.add("English");
            user.eyes = "Blue";
            user.height = 170;
            wanted.add(user.userId);
        }
        User older = woman("Eva", year - 20);
        User brownEyes = woman("Eva", year);
        brownEyes.eyes = "Brown";
        User hidden = woman("Eva", year);
        hidden.hidden = 1;
        User man = server.addUser("Evan", "evan@example.com", "secret1", 1, year, 1, 1);
        for (User user : List.of(older, brownEyes, hidden, man)) {
            user.languages.add("English");
            user.height = 170;
        }
        for (User user : List.of(older, hidden, man)) user.eyes = "Blue";

        SearchFilterModel filter = new SearchFilterModel();
        filter.sex = SexModel.female;
        filter.name = "ev";
        filter.languages = "English";
        filter.eyes = "Blue";
        filter.ageFrom = "20";
        filter.ageTo = "30";
        filter.heightFrom = "160";
        filter.heightTo = "180";

        Set<Integer> found = new HashSet<>();
        int[] sizes = new int[3];
        for (int page = 0; page < 3; page++) {
            Reply<List<UserModel>> reply = new Reply<>();
            web.apiBrowseUsers(page, filter, reply, USERS);
            List<UserModel> users = succeeded(reply);
            sizes[page] = users.size();
            for (UserModel user : users) found.add(user.userId);
        }

        assertEquals(20, sizes[0]);
        assertEquals(5, sizes[1]);
        assertEquals(0, sizes[2]);
        assertEquals(wanted, found);
    }

    private User woman(String name, int year) {
        return server.addUser(name, name.toLowerCase() + server.users().size() + "@example.com", "secret1", 0, year, 1, 1);
    }

    @Test
    public void favouritesAreAddedAndRemoved() throws Exception {
        server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        User bob = server.addUser("Bob Stone", "bob@example.com", "secret1", 1, 1988, 2, 3);
        logIn("anna@example.com", "secret1");

        Reply<Object> added = new Reply<>();
        web.apiAddFavorite(bob.userId, added, OBJECT);
        succeeded(added);
        assertEquals(List.of(bob.userId), favouriteIds());
        assertTrue(profile(bob.userId).isFavorite);

        Reply<Object> removed = new Reply<>();
        web.apiRemoveFavorite(bob.userId, removed, OBJECT);
        succeeded(removed);
        assertEquals(List.of(), favouriteIds());
        assertFalse(profile(bob.userId).isFavorite);
    }

    private void logIn(String email, String password) throws Exception {
        Reply<TokenRegModel> reply = new Reply<>();
        web.apiLogin(email, password, reply, TOKEN);
        SettingsHelper.settings.tokenReg = succeeded(reply);
        SettingsHelper.settings.loggedIn = true;
    }

    private List<Integer> favouriteIds() throws Exception {
        Reply<List<UserModel>> reply = new Reply<>();
        web.apiGetFavorites(0, reply, USERS);
        List<Integer> ids = new ArrayList<>();
        for (UserModel user : succeeded(reply)) ids.add(user.userId);
        return ids;
    }

    private UserModel profile(int userId) throws Exception {
        Reply<UserModel> reply = new Reply<>();
        web.apiGetUserInfo(userId, reply, USER);
        return succeeded(reply);
    }

    private static <T> T succeeded(Reply<T> reply) throws InterruptedException {
        await(reply);
        assertTrue(reply.response.error == null ? "" : reply.response.error.errorDescription, reply.success);
        return reply.response.data;
    }

    private static <T> ApiErrorModel failed(Reply<T> reply) throws InterruptedException {
        await(reply);
        assertFalse(reply.success);
        return reply.response.error;
    }

    // Volley answers on its own threads and delivers through the main looper, which runs here
    // until the reply came, and a little longer to catch a second call.
    private static void await(Reply<?> reply) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (reply.calls == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reply.calls);
        assertTrue(reply.onMainThread);
    }
}
