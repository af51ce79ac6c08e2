package com.renreto.tourbarstravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.renreto.server.User;
import com.renreto.tourbarstravel.activities.MainActivity;
import com.renreto.tourbarstravel.activities.SplashActivity;
import com.renreto.tourbarstravel.activities.TutorialActivity;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;

import org.junit.Test;

/** The app launched from its launcher, SplashActivity. */
public class StartTest extends AppTest {

    @Test
    public void aNewUserReachesTheMainScreenWithTheTutorialOnTop() {
        SplashActivity splash = launch();
        next(TutorialActivity.class);
        MainActivity main = next(MainActivity.class);

        assertTrue(splash.isFinishing());
        assertTrue(WebHelper.info.languages.size() > 0);
        assertTrue(texts(main).contains("Browse Members"));
        assertTrue(SettingsHelper.settings.tutorialWasShowed);
    }

    @Test
    public void aRememberedUserIsSignedInToFirebase() {
        User anna = server.addUser("Anna Berg", "anna@example.com", "secret1", 0, 1990, 5, 17);
        rememberLogin("anna@example.com", "secret1");

        launch();
        next(MainActivity.class);
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);

        assertEquals("" + anna.userId, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(anna.userId, SettingsHelper.settings.tokenReg.userId);
    }
}
