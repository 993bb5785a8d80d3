/*
 * Exercises the account screens against the server state: sign-in and the saved session that skips
 * the form, forgot password, registration with field errors, profile settings, the change-password
 * dialog, photo upload and logout. Forms are filled through small helpers that look views up from
 * a root. Outcomes are read from field errors, toasts, the session stored in preferences and the
 * user records the server holds. Every settings test starts from openSettings, which signs in and
 * waits until the profile has filled the form.
 */
package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.utility.PrefManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/** Issue 9, first half: sign-in, forgot password, sign-up, settings, change password and photo, logout. */
public class LoginTest extends AppTest {

    private static void type(View root, int id, String text) { ((TextView) root.findViewById(id)).setText(text); }

    private static CharSequence error(View root, int id) { return ((TextView) root.findViewById(id)).getError(); }

    /**
     * Reads the session saved under the preferences key; null when nobody is signed in.
     */
    private Session session() { return PrefManager.getPref(app, "farmaeduPreferences.session", Session.class); }

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Builds the sign-in screen with the package's launch intent, the one a launcher would
        // send.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static View root(Activity a) { return a.getWindow().getDecorView(); }

    @Test
    public void signInOpensMainAndASavedSessionSkipsTheForm() {
        Activity activity = launch();
        View login = root(activity);
        type(login, R.id.et_username, "andi");
        type(login, R.id.et_password, "rahasia");
        tap(login.findViewById(R.id.btn_login));
        // A successful sign-in finishes the form and starts the main screen, and the saved session
        // carries the full name from the server.
        idleUntil(activity::isFinishing);
        started(MainActivity.class);
        assertEquals("Andi Pratama", session().getRealname());

        // With a session already stored, a second launch starts the main screen and finishes
        // itself without any input.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        started(MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void signInRefusesEmptyFieldsAndShowsTheServerMessage() {
        View login = root(launch());
        tap(login.findViewById(R.id.btn_login));
        // The username is checked first; once it is filled, the password error appears.
        assertEquals("Tidak boleh kosong", error(login, R.id.et_username));
        type(login, R.id.et_username, "andi");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("Tidak boleh kosong", error(login, R.id.et_password));

        type(login, R.id.et_password, "salah");
        tap(login.findViewById(R.id.btn_login));
        // A wrong password shows the server's message, stores no session and starts no activity.
        toast("Username atau password salah");
        assertNull(session());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordShowsTheServerMessage() {
        View login = root(launch());
        tap(login.findViewById(R.id.btn_forgot));
        // The username field also takes the email for a reset; an empty field is flagged, and each
        // result message comes from the server.
        assertEquals("Tidak boleh kosong", error(login, R.id.et_username));
        type(login, R.id.et_username, "citra@example.com");
        tap(login.findViewById(R.id.btn_forgot));
        toast("Tautan untuk mengatur ulang password telah dikirim ke citra@example.com");
        type(login, R.id.et_username, "siapa@example.com");
        tap(login.findViewById(R.id.btn_forgot));
        toast("Email tidak terdaftar");
    }

    @Test
    public void signUpShowsFieldErrorsThenCreatesTheAccount() {
        tap(launch().findViewById(R.id.btn_register));
        Activity register = open(RegisterActivity.class);
        View root = root(register);
        type(root, R.id.et_fullname, "Dewi Anggraini");
        type(root, R.id.et_username, "dewi");
        type(root, R.id.et_email, "dewi-at-example");
        type(root, R.id.et_contact, "081311112222");
        type(root, R.id.et_password, "rahasia1");
        type(root, R.id.et_nomer_anggota, "IAI-0009");
        type(root, R.id.et_no_stra, "STRA-99");
        tap(root.findViewById(R.id.btn_register));
        // An invalid email fails the whole form with a toast and an email error, while the valid
        // username carries no error.
        toast("Data pendaftaran belum benar");
        assertEquals("Format email tidak valid", error(root, R.id.et_email));
        assertNull(error(root, R.id.et_username));

        type(root, R.id.et_email, "dewi@example.com");
        tap(root.findViewById(R.id.btn_register));
        idleUntil(register::isFinishing);
        toast("Pendaftaran berhasil, silakan masuk");
        // After success the registration screen finishes, and the server's user record holds each
        // submitted field as typed.
        JsonObject dewi = user("dewi");
        for (String[] f : new String[][]{{"email", "dewi@example.com"}, {"contact", "081311112222"},
                {"password", "rahasia1"}, {"nomer_anggota", "IAI-0009"}, {"no_stra", "STRA-99"}}) {
            assertEquals(f[1], dewi.get(f[0]).getAsString());
        }
    }

    private Activity openSettings() {
        signIn("andi", "rahasia");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waits for the profile request to fill the full-name field before any test edits the
        // form.
        idleUntil(() -> "Andi Pratama".equals(text(settings, R.id.et_fullname)));
        return settings;
    }

    @Test
    public void settingsChecksEachFieldInOrderAndSavesIntoTheSession() {
        Activity settings = openSettings();
        View root = root(settings);
        int[] required = {R.id.et_fullname, R.id.et_province, R.id.et_city, R.id.et_email, R.id.et_phone};
        for (int id : required) {
            String value = text(root, id);
            type(root, id, "");
            // Each required field is emptied in turn, the menu item with id 1 is clicked to save,
            // and the error is checked before the value is restored, so each check meets only one
            // empty field.
            shadowOf(settings).clickMenuItem(1);
            assertEquals("Tidak boleh kosong", error(root, id));
            type(root, id, value);
        }
        type(root, R.id.et_email, "andi-at-example");
        shadowOf(settings).clickMenuItem(1);
        assertEquals("Email tidak valid", error(root, R.id.et_email));
        type(root, R.id.et_email, "andi@example.com");
        ((RadioGroup) root.findViewById(R.id.rd_male).getParent()).clearCheck(); // a profile without a gender
        shadowOf(settings).clickMenuItem(1);
        // Saving without a gender is refused with a toast, and the stored full name stays
        // unchanged.
        toast("Invalid Gender");
        assertEquals("Andi Pratama", user("andi").get("fullname").getAsString());

        tap(root.findViewById(R.id.rd_male));
        type(root, R.id.et_fullname, "Andi P. Wibowo");
        type(root, R.id.et_status, "Apoteker klinik");
        shadowOf(settings).clickMenuItem(1);
        toast("Profil berhasil diperbarui");
        // A valid save updates both the session and the server record, including the status field.
        assertEquals("Andi P. Wibowo", session().getRealname());
        assertEquals("Apoteker klinik", session().getMediaStatus());
        assertEquals("Andi P. Wibowo", user("andi").get("fullname").getAsString());
    }

    @Test
    public void changePasswordNeedsEveryFieldAndTheRightOldOne() {
        tap(openSettings().findViewById(R.id.tv_password));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] values = {"salah", "baru123", "baru123"};
        int[] ids = {R.id.et_oldpassword, R.id.et_newpassword, R.id.et_confirmpassword};
        for (int n = 0; n < ids.length; n++) {
            // Each tap on OK flags the next empty field in order, which is then filled before the
            // next tap.
            tap(sheet.findViewById(R.id.btn_ok));
            assertEquals("Tidak boleh kosong", error(sheet, ids[n]));
            type(sheet, ids[n], values[n]);
        }
        tap(sheet.findViewById(R.id.btn_ok));
        // A wrong old password is refused by message; with the right one the stored password
        // changes.
        toast("Password lama salah");
        type(sheet, R.id.et_oldpassword, "rahasia");
        tap(sheet.findViewById(R.id.btn_ok));
        toast("Password berhasil diubah");
        assertEquals("baru123", user("andi").get("password").getAsString());
    }

    @Test
    public void changePhotoUploadsThePickedImage() {
        tap(openSettings().findViewById(R.id.tv_edit));
        Activity photo = open(ChangePhotoActivity.class);
        tap(photo.findViewById(R.id.btn_pick));
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        // The pick button asks for any image through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());

        Uri image = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
        // The content resolver serves a short byte stream for the picked URI, so the upload has
        // data to send without a real file.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        tap(photo.findViewById(R.id.btn_upload));
        toast("Foto profil berhasil diperbarui");
        // The server stores a file path for the picture, and the session's picture URL ends with
        // that same path.
        assertEquals("/files/profile-1-1.jpg", user("andi").get("picture").getAsString());
        assertTrue(session().getPicture().endsWith("/files/profile-1-1.jpg"));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToSignIn() {
        tap(openSettings().findViewById(R.id.tv_logout));
        // Confirming the dialog clears the session and starts sign-in with flags that clear the
        // task.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(session());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, started(LoginActivity.class).getFlags());
    }
}
