/*
 * Drives the account flows through the app's real activities under Robolectric, reaching the login
 * screen from the hub's profile dialog as a guest. It types into fields, taps buttons and opens
 * each activity a screen starts. StandInServer answers the requests; Accounts.lastCode reads the
 * last code or password it sent to a number or address, and requests counts the calls it logged
 * for an API path. next, waitFor and toast poll the main looper with real sleeps because requests
 * finish on other threads.
 */
package com.velsatec.airnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import K0.ActivitySignInVerifyOTPBinding;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import com.velsatec.airnews.view.activity.ActivityChangePassword;
import com.velsatec.airnews.view.activity.ActivityLogin;
import com.velsatec.airnews.view.activity.ActivityMain;
import com.velsatec.airnews.view.activity.ActivitySignInVerifyOTP;
import com.velsatec.airnews.view.activity.ActivitySignUp;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.Accounts;
import standin.StandInServer;

/** The account jobs, from the hub's guest dialog on, against the server stand-in's accounts. */
public class AccountTest extends StandInTest {
    /**
     * Tests seed and check the same preferences file the app reads its settings from (util.Utility
     * keeps app_language there).
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE);

    /** The login screen as a guest reaches it: the hub's profile tab, then Yes in its login dialog. */
    private ActivityLogin login() throws Exception {
        // Both language keys are set so the hub starts in English and the English messages
        // asserted below match. commit writes synchronously, before the hub is built.
        prefs.edit().putString("user_selected_language_code", "en").putString("app_language", "en").commit();
        ActivityMain hub = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // A guest tapping the profile tab gets a dialog offering to log in, and its positive
        // button starts the login screen.
        hub.getBinding().bottomNavigation.findViewById(R.id.navigation_profile).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return (ActivityLogin) next(hub, ActivityLogin.class);
    }

    /** Lets requests and the main looper run until the screen has started the next one, and opens it. */
    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        waitFor(() -> {
            // Started intents with no component are implicit ones and are dropped, so only an
            // explicit screen ends the wait.
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity(); // the hub's notification permission request
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If the wait ran out with nothing started, intent is null here and the test fails at this
        // point.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the captured intent so its extras reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each moving the looper clock 100 ms and sleeping 50 ms of real time:
        // about 10 s of looper time before it gives up without failing, leaving the caller's next
        // step to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Waits for the server's answer shown as a toast. */
    private static String toast() throws InterruptedException {
        // Resetting first keeps an earlier toast from passing for the server's answer.
        ShadowToast.reset();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity screen, int id, String text) {
        // AppHost.type appends each key to the focused field, so whatever the field already holds
        // stays in front of the new text.
        AppHost.type(screen.findViewById(id), text);
    }

    private static void enterCode(ActivitySignInVerifyOTPBinding otp, String code) {
        // One digit per box: code "482913" puts "4" in box 0 through "3" in box 5. A code shorter
        // than six characters makes substring throw.
        for (int i = 0; i < 6; i++) otp.getOtpBoxes().get(i).setText(code.substring(i, i + 1));
        otp.btnVerify.performClick();
    }

    private static ActivityMain signIn(ActivityLogin login, String username, String password) throws Exception {
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        login.findViewById(R.id.btnLogin).performClick();
        return (ActivityMain) next(login, ActivityMain.class);
    }

    /**
     * This is a substring match on each logged request, so any path containing the given text is
     * counted.
     */
    private static long requests(String path) {
        return StandInServer.requests().stream().filter(r -> r.contains(path)).count();
    }

    @Test
    public void signInWithPasswordShowsTheUserInTheHub() throws Exception {
        ActivityMain hub = signIn(login(), "alice@example.com", "alice123");
        assertEquals("Alice Menon", hub.getBinding().userName.getText().toString());
        assertEquals("Listener", hub.getBinding().userType.getText().toString());
        assertTrue(prefs.getBoolean("is_user_login", false));
        assertEquals("1", prefs.getString("user_id", ""));
    }

    @Test
    public void wrongPasswordOrEmptyFieldKeepsTheLoginScreen() throws Exception {
        ActivityLogin login = login();
        // The count is taken before the click, so an unchanged count afterwards proves no login
        // request went out.
        long sent = requests("apivr3/login");
        type(login, R.id.password, "alice123");
        login.findViewById(R.id.btnLogin).performClick();
        // This toast is read at once, without waiting: the empty username is caught before any
        // request is made.
        assertEquals("Please enter your username", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, requests("apivr3/login"));

        // The password field still holds the first password, and type would append to it, so it is
        // emptied before the wrong one is typed.
        type(login, R.id.username, "alice@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("");
        type(login, R.id.password, "alice124");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Invalid username or password", toast());
        // A refused sign-in starts no screen and leaves is_user_login unset, which reads as false.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs.getBoolean("is_user_login", false));
    }

    @Test
    public void mobileSignInTakesTheTextedCodeNotAWrongOrStaleOne() throws Exception {
        ActivityLogin login = login();
        login.findViewById(R.id.signInWithMobile).performClick();
        Activity mobile = next(login, com.velsatec.airnews.view.activity.ActivitySignInWithMobile.class);
        // The mobile box starts with the device country's dialing code, here +1. Typing then
        // appends the digits after it.
        assertEquals("+1", ((EditText) mobile.findViewById(R.id.mobile)).getText().toString());
        type(mobile, R.id.mobile, "5550101");
        mobile.findViewById(R.id.btnSendOtp).performClick();
        ActivitySignInVerifyOTP otp = (ActivitySignInVerifyOTP) next(mobile, ActivitySignInVerifyOTP.class);
        // This is the code StandInServer issued for that number on this send.
        String first = Accounts.lastCode("+1 5550101");

        // This picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        enterCode(otp.binding, first.equals("000000") ? "111111" : "000000");
        assertEquals("The code is wrong", toast());
        assertFalse(otp.binding.resendText.isEnabled()); // the 60 s wait before a new code
        // Resend stays disabled for 60 s after a send. Moving the looper clock by 60 s enables it
        // without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(otp.binding.resendText.isEnabled());
        otp.binding.resendText.performClick();
        assertEquals("A code has been sent to +1 5550101", toast());
        String second = Accounts.lastCode("+1 5550101");
        // If the resend issued the same code, the old code cannot be told apart from the new one,
        // so the stale-code check is skipped.
        if (!second.equals(first)) {
            enterCode(otp.binding, first);
            assertEquals("The code is wrong", toast());
        }
        enterCode(otp.binding, second);
        ActivityMain hub = (ActivityMain) next(otp, ActivityMain.class);
        assertEquals("Alice Menon", hub.getBinding().userName.getText().toString());
    }

    @Test
    public void emailSignInTakesTheMailedCode() throws Exception {
        ActivityLogin login = login();
        login.findViewById(R.id.signInWithEmail).performClick();
        Activity email = next(login, com.velsatec.airnews.view.activity.ActivitySignInWithEmail.class);
        type(email, R.id.email, "ravi@example.com");
        type(email, R.id.password, "ravi1234");
        email.findViewById(R.id.btnSignIn).performClick();
        com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail otp =
                (com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail) next(email, com.velsatec.airnews.view.activity.ActivitySignInVerifyOTPWithEmail.class);
        // The email flow's code is looked up by the address it was sent to.
        enterCode(otp.binding, Accounts.lastCode("ravi@example.com"));
        assertEquals("Ravi Kumar", ((ActivityMain) next(otp, ActivityMain.class)).getBinding().userName.getText().toString());
    }

    @Test
    public void signInScreensPadTheirContentBelowTheStatusBar() throws Exception {
        ActivityLogin login = login();
        login.findViewById(R.id.signInWithEmail).performClick();
        com.velsatec.airnews.view.activity.ActivitySignInWithEmail email =
                (com.velsatec.airnews.view.activity.ActivitySignInWithEmail) next(login, com.velsatec.airnews.view.activity.ActivitySignInWithEmail.class);
        // Each sign-in screen's content sits 35 px below the status-bar padding its view model
        // measured.
        assertEquals(email.getMViewModel().getStatusBarPadding().get() + 35, email.findViewById(R.id.contentLayout).getPaddingTop());
        // The login screen is still built and can start another screen, so next reads the mobile
        // screen's intent from it too.
        login.findViewById(R.id.signInWithMobile).performClick();
        com.velsatec.airnews.view.activity.ActivitySignInWithMobile mobile =
                (com.velsatec.airnews.view.activity.ActivitySignInWithMobile) next(login, com.velsatec.airnews.view.activity.ActivitySignInWithMobile.class);
        assertEquals(mobile.getMViewModel().getStatusBarPadding().get() + 35, mobile.findViewById(R.id.contentLayout).getPaddingTop());
    }

    @Test
    public void signUpWithAPhotoThenItsCodeThenTheNewAccountSignsIn() throws Exception {
        ActivityLogin login = login();
        login.findViewById(R.id.signUp).performClick();
        ActivitySignUp signUp = (ActivitySignUp) next(login, ActivitySignUp.class);

        // the photo, picked from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        signUp.findViewById(R.id.profileImage).performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second row of the source dialog is the gallery; the next line checks that it starts
        // an ACTION_GET_CONTENT picker.
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        Intent pick = shadowOf(signUp).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file goes where util.Utility.createFileFromUri puts picked images,
        // cacheDir/images/name, and is then handed straight to the picker's handler as a picked
        // image.
        File picked = new File(signUp.getCacheDir(), "images/nina.png"); // as the screen copies the gallery's file
        picked.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/images/logo.png").toPath(), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        signUp.imagePicker.handlePickedFile(picked, true);

        type(signUp, R.id.name, "Nina");
        type(signUp, R.id.lastName, "Shah");
        type(signUp, R.id.email, "nina@example.com");
        type(signUp, R.id.password, "nina1234");
        type(signUp, R.id.confirmPassword, "nina1234");
        type(signUp, R.id.mobile, "5550177");
        // The terms box must be ticked before sign-up is accepted.
        signUp.findViewById(R.id.termsAccepted).performClick();
        signUp.findViewById(R.id.btnSignUp).performClick();
        ActivitySignInVerifyOTP otp = (ActivitySignInVerifyOTP) next(signUp, ActivitySignInVerifyOTP.class);
        // Until its number is verified, the new account's password sign-in is refused with this
        // message.
        assertEquals("Please verify your mobile number first", signInRefused("nina@example.com", "nina1234"));
        // The code went to the prefilled +1 followed by the typed digits.
        enterCode(otp.binding, Accounts.lastCode("+1 5550177"));
        ActivityMain hub = (ActivityMain) next(otp, ActivityMain.class);
        assertEquals("Nina Shah", hub.getBinding().userName.getText().toString());
        try (InputStream photo = new URL(prefs.getString("user_profile_image_url", "")).openStream()) {
            // The photo the server now serves at the stored profile URL has the same byte count as
            // the picked file.
            assertEquals(picked.length(), photo.readAllBytes().length);
        }

        // the hub's logout row, then the new account signs in with its password
        hub.getBinding().logoutLayout.performClick();
        // The default here is true, so this passes only if logout stored false rather than leaving
        // the key unset.
        assertFalse(prefs.getBoolean("is_user_login", true));
        ActivityLogin again = (ActivityLogin) next(hub, ActivityLogin.class);
        // The logout request may reach the server after the login screen opens, so the test waits
        // for it before signing in again.
        waitFor(() -> requests("apivr3/logout") > 0);
        assertEquals("Nina Shah", signIn(again, "nina@example.com", "nina1234").getBinding().userName.getText().toString());
    }

    /** The server's message for a password sign-in it refuses. */
    private String signInRefused(String username, String password) throws Exception {
        // This login screen is built directly rather than through the hub, a fresh one on each
        // call, and nothing it starts is followed.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        login.findViewById(R.id.btnLogin).performClick();
        return toast();
    }

    @Test
    public void forgotPasswordMailsANewOneAndChangePasswordRetiresIt() throws Exception {
        ActivityLogin login = login();
        login.findViewById(R.id.forgotPassword).performClick();
        Activity forgot = next(login, com.velsatec.airnews.view.activity.ActivityForgotPassword.class);
        type(forgot, R.id.email, "meera@example.com");
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals("A new password has been sent to meera@example.com", toast());
        // A successful request closes the forgot-password screen.
        assertTrue(forgot.isFinishing());
        // For this address, lastCode holds the new password that was mailed.
        String mailed = Accounts.lastCode("meera@example.com");
        // The new password has already replaced the old one.
        assertEquals("Invalid username or password", signInRefused("meera@example.com", "meera123"));
        signIn(login, "meera@example.com", mailed);

        // Built directly, this screen relies on the signed-in state the preceding sign-in stored.
        ActivityChangePassword change = Robolectric.buildActivity(ActivityChangePassword.class).setup().get();
        type(change, R.id.oldPassword, "meera123");
        type(change, R.id.newPassword, "monsoon7");
        type(change, R.id.confirmPassword, "monsoon7");
        change.findViewById(R.id.btnSubmit).performClick();
        // The old-password field still holds the original password, which the reset replaced.
        assertEquals("The current password is wrong", toast());
        ((EditText) change.findViewById(R.id.oldPassword)).setText(mailed);
        // setText replaced the field's text outright, so it now holds only the mailed password.
        change.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Your password has been changed", toast());
        assertTrue(change.isFinishing());
        // After the change the mailed password no longer signs in.
        assertEquals("Invalid username or password", signInRefused("meera@example.com", mailed));
        // A fresh trip through the hub's guest dialog proves the new password signs the account
        // in.
        assertEquals("Meera Iyer", signIn(login(), "meera@example.com", "monsoon7").getBinding().userName.getText().toString());
    }
}
