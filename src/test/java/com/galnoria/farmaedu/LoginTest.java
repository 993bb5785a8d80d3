package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.utility.PrefManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

/** Issue 9, first half: sign-in, forgot password, sign-up, settings, change password and photo, logout. */
public class LoginTest extends AppTest {

    private static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    /** Clicks, then runs the looper: Butterknife's click debouncer re-enables clicks with a posted runnable. */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence error(View root, int id) { return ((TextView) root.findViewById(id)).getError(); }

    private Session session() { return PrefManager.getPref(app, "farmaeduPreferences.session", Session.class); }

    private JsonObject andi() { return server.state().getAsJsonArray("users").get(0).getAsJsonObject(); }

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static String next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void signInOpensMainAndASavedSessionSkipsTheForm() {
        Activity login = launch();
        type(login, R.id.et_username, "andi");
        type(login, R.id.et_password, "rahasia");
        tap(login.getWindow().getDecorView(), R.id.btn_login);
        idleUntil(login::isFinishing);
        assertEquals(".MainActivity", next(login));
        assertEquals("Andi Pratama", session().getRealname());

        Activity again = launch();
        assertEquals(".MainActivity", next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void signInRefusesEmptyFieldsAndShowsTheServerMessage() {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        tap(root, R.id.btn_login);
        assertEquals("Tidak boleh kosong", error(root, R.id.et_username));
        type(login, R.id.et_username, "andi");
        tap(root, R.id.btn_login);
        assertEquals("Tidak boleh kosong", error(root, R.id.et_password));

        type(login, R.id.et_password, "salah");
        tap(root, R.id.btn_login);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Username atau password salah", ShadowToast.getTextOfLatestToast());
        assertNull(session());
        assertNull(next(login));
    }

    @Test
    public void forgotPasswordShowsTheServerMessage() {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        tap(root, R.id.btn_forgot);
        assertEquals("Tidak boleh kosong", error(root, R.id.et_username));
        type(login, R.id.et_username, "citra@example.com");
        tap(root, R.id.btn_forgot);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Tautan untuk mengatur ulang password telah dikirim ke citra@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpShowsFieldErrorsThenCreatesTheAccount() {
        Activity login = launch();
        tap(login.getWindow().getDecorView(), R.id.btn_register);
        Activity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        View root = register.getWindow().getDecorView();
        type(register, R.id.et_fullname, "Dewi Anggraini");
        type(register, R.id.et_username, "dewi");
        type(register, R.id.et_email, "dewi-at-example");
        type(register, R.id.et_contact, "081311112222");
        type(register, R.id.et_password, "rahasia1");
        type(register, R.id.et_nomer_anggota, "IAI-0009");
        type(register, R.id.et_no_stra, "STRA-99");
        tap(root, R.id.btn_register);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Data pendaftaran belum benar", ShadowToast.getTextOfLatestToast());
        assertEquals("Format email tidak valid", error(root, R.id.et_email));
        assertNull(error(root, R.id.et_username));

        type(register, R.id.et_email, "dewi@example.com");
        tap(root, R.id.btn_register);
        idleUntil(register::isFinishing);
        assertEquals("Pendaftaran berhasil, silakan masuk", ShadowToast.getTextOfLatestToast());
        JsonObject dewi = server.state().getAsJsonArray("users").get(3).getAsJsonObject();
        assertEquals("dewi|dewi@example.com|081311112222|rahasia1|IAI-0009|STRA-99", String.join("|", dewi.get("username").getAsString(),
                dewi.get("email").getAsString(), dewi.get("contact").getAsString(), dewi.get("password").getAsString(),
                dewi.get("nomer_anggota").getAsString(), dewi.get("no_stra").getAsString()));
    }

    private AppCompatActivity openSettings() {
        signIn("andi", "rahasia");
        AppCompatActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idleUntil(() -> "Andi Pratama".equals(((TextView) settings.findViewById(R.id.et_fullname)).getText().toString()));
        return settings;
    }

    @Test
    public void settingsChecksEachFieldInOrderAndSavesIntoTheSession() {
        AppCompatActivity settings = openSettings();
        View root = settings.getWindow().getDecorView();
        int[] required = {R.id.et_fullname, R.id.et_province, R.id.et_city, R.id.et_email, R.id.et_phone};
        for (int id : required) {
            String value = ((TextView) root.findViewById(id)).getText().toString();
            type(settings, id, "");
            shadowOf(settings).clickMenuItem(1);
            assertEquals("Tidak boleh kosong", error(root, id));
            type(settings, id, value);
        }
        type(settings, R.id.et_email, "andi-at-example");
        shadowOf(settings).clickMenuItem(1);
        assertEquals("Email tidak valid", error(root, R.id.et_email));
        type(settings, R.id.et_email, "andi@example.com");
        ((RadioGroup) root.findViewById(R.id.rd_male).getParent()).clearCheck(); // a profile without a gender
        shadowOf(settings).clickMenuItem(1);
        assertEquals("Invalid Gender", ShadowToast.getTextOfLatestToast());
        assertEquals("Andi Pratama", andi().get("fullname").getAsString());

        tap(root, R.id.rd_male);
        type(settings, R.id.et_fullname, "Andi P. Wibowo");
        type(settings, R.id.et_status, "Apoteker klinik");
        shadowOf(settings).clickMenuItem(1);
        idleUntil(() -> "Profil berhasil diperbarui".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Andi P. Wibowo", session().getRealname());
        assertEquals("Apoteker klinik", session().getMediaStatus());
        assertEquals("Andi P. Wibowo", andi().get("fullname").getAsString());
    }

    @Test
    public void changePasswordNeedsEveryFieldAndTheRightOldOne() {
        AppCompatActivity settings = openSettings();
        tap(settings.getWindow().getDecorView(), R.id.tv_password);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet, R.id.btn_ok);
        assertEquals("Tidak boleh kosong", error(sheet, R.id.et_oldpassword));
        ((TextView) sheet.findViewById(R.id.et_oldpassword)).setText("salah");
        tap(sheet, R.id.btn_ok);
        assertEquals("Tidak boleh kosong", error(sheet, R.id.et_newpassword));
        ((TextView) sheet.findViewById(R.id.et_newpassword)).setText("baru123");
        tap(sheet, R.id.btn_ok);
        assertEquals("Tidak boleh kosong", error(sheet, R.id.et_confirmpassword));

        ((TextView) sheet.findViewById(R.id.et_confirmpassword)).setText("baru123");
        tap(sheet, R.id.btn_ok);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Password lama salah", ShadowToast.getTextOfLatestToast());
        ((TextView) sheet.findViewById(R.id.et_oldpassword)).setText("rahasia");
        tap(sheet, R.id.btn_ok);
        idleUntil(() -> "Password berhasil diubah".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("baru123", andi().get("password").getAsString());
    }

    @Test
    public void changePhotoUploadsThePickedImage() {
        AppCompatActivity settings = openSettings();
        tap(settings.getWindow().getDecorView(), R.id.tv_edit);
        Activity photo = Robolectric.buildActivity(ChangePhotoActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        tap(photo.getWindow().getDecorView(), R.id.btn_pick);
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());

        Uri image = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        tap(photo.getWindow().getDecorView(), R.id.btn_upload);
        idleUntil(() -> "Foto profil berhasil diperbarui".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/files/profile-1-1.jpg", andi().get("picture").getAsString());
        assertTrue(session().getPicture().endsWith("/files/profile-1-1.jpg"));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToSignIn() {
        AppCompatActivity settings = openSettings();
        tap(settings.getWindow().getDecorView(), R.id.tv_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(session());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(".LoginActivity", next.getComponent().getShortClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }
}
