/*
 * Tests the news-upload form opened from MainActivity's upload button: field rules, file picking,
 * sending, and answers that come after the form is gone. openForm taps the button and keeps the
 * fragment's view in form, on which fill and field act. awaitDialog polls for an alert with a
 * given title. send and awaitCallback leave the upload's answer pending, then let it run on the
 * main looper without moving the clock.
 */
package selsano.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import selsano.android.app.fragment.UploadNewsFragment;

@RunWith(RobolectricTestRunner.class)
public class UploadNewsFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View form;

    @Before
    public void openForm() {
        controller = AppDriver.openApp();
        activity = controller.get();
        AppDriver.click(activity.findViewById(R.id.uploadNewsButton));
        // Commits the fragment change now; otherwise findFragmentById would still return the
        // previous screen.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.categoryContainer) instanceof UploadNewsFragment);
        form = activity.getFragmentManager().findFragmentById(R.id.categoryContainer).getView();
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    /** Types the values as a reader would: typing into a field also hides its old error. */
    private void fill(String name, String phone, String email, String title, String body, boolean terms) {
        int[] ids = {R.id.nameEditText, R.id.phoneEditText, R.id.emailEditText, R.id.newsTitleEditText, R.id.newsBodyEditText};
        String[] values = {name, phone, email, title, body};
        for (int i = 0; i < ids.length; i++) {
            field(ids[i]).setText(values[i]);
            // Clearing each error after setting its value means a later check shows only the
            // errors the new values cause.
            field(ids[i]).setError(null);
        }
        ((CheckBox) form.findViewById(R.id.termsAndConditionsCheckbox)).setChecked(terms);
    }

    private void awaitDialog(int title) {
        AppDriver.waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Matching the title tells the success and error dialogs apart from the progress
            // dialog shown while sending, which is also an AlertDialog.
            return dialog != null && activity.getString(title).equals(shadowOf(dialog).getTitle().toString());
        });
    }

    @Test
    public void filledFormWithPickedFileIsSentAndCleared() throws IOException {
        // A real temporary file with three bytes gives the picker result a file Uri whose name the
        // form can show.
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        fill("Ana", "0721 123 456", "ana@example.ro", "Drum nou", "S-a deschis drumul.", true);

        AppDriver.click(form.findViewById(R.id.filePickerButton));
        // The picker is started for a result inside a chooser; receiveResult then delivers the
        // file as if the reader had picked it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        LinearLayout files = form.findViewById(R.id.uploadNewsContainer);
        // Each picked file adds one button labelled with its file name.
        assertEquals(1, files.getChildCount());
        assertEquals(file.getName(), ((Button) files.getChildAt(0)).getText().toString());

        AppDriver.click(form.findViewById(R.id.sendTheNewsButton));
        awaitDialog(R.string.success);
        // The message quotes the title and counts the attached files.
        assertEquals("Mulțumim! Am primit știrea „Drum nou” și un fișier.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A successful send empties the fields and removes the picked-file buttons.
        assertEquals("", field(R.id.nameEditText).getText().toString());
        assertEquals("", field(R.id.newsBodyEditText).getText().toString());
        assertEquals(0, files.getChildCount());
    }

    @Test
    public void failedUploadShowsErrorAndKeepsTheForm() {
        fill("Ana", "0721 123 456", "ana@example.ro", "Drum nou", "S-a deschis drumul.", true);
        AppDriver.serverDown();
        try {
            AppDriver.click(form.findViewById(R.id.sendTheNewsButton));
            awaitDialog(R.string.error);
        } finally {
            AppDriver.startServer();
        }
        assertEquals(activity.getString(R.string.error_uploading_news),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After a failure the fields keep what was typed.
        assertEquals("Ana", field(R.id.nameEditText).getText().toString());
    }

    /** Sends a valid form; the server answers once the main looper runs. */
    private void send() {
        fill("Ana", "0721 123 456", "ana@example.ro", "Drum nou", "S-a deschis drumul.", true);
        // performClick starts the upload, and its answer is left to arrive until the looper is
        // idled.
        form.findViewById(R.id.sendTheNewsButton).performClick();
    }

    /** Lets the upload's callback run, which it does well within this second, without moving the clock. */
    private static void awaitCallback() throws InterruptedException {
        // Fifty rounds of 20 ms give the answer about a second to arrive, idling the main looper
        // after each sleep so its posted callback runs then.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerArrivingWhileTheLeftFormFadesOutIsDropped() throws InterruptedException {
        send();
        // Back leaves the form before the answer comes, so the answer lands while the form fades
        // out.
        activity.onBackPressed();
        activity.getFragmentManager().executePendingTransactions();
        awaitCallback();
        // The latest dialog is still the one shown while sending, so the late answer opened
        // neither success nor error.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void uploadCancelledByClosingTheScreenShowsNothing() throws InterruptedException {
        send();
        // Destroying the form cancels the upload, which Retrofit then reports as a failure.
        controller.pause().stop().destroy();
        awaitCallback();
        // After the screen is destroyed, the failure reported for the cancelled upload must open
        // no error dialog either.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void fieldRulesShowErrorsAndSendNothingUntilAllHold() {
        View termsError = form.findViewById(R.id.errorTermsAndConditions);
        // Each value breaks a rule except the body: a two-letter name padded with spaces, a phone
        // of letters, an email without a domain, an empty title, and unchecked terms.
        fill("  ab ", "abc", "ana@", "", "abc", false);
        AppDriver.click(form.findViewById(R.id.sendTheNewsButton));
        assertEquals(activity.getString(R.string.error_name), field(R.id.nameEditText).getError().toString());
        assertEquals(activity.getString(R.string.error_phone), field(R.id.phoneEditText).getError().toString());
        assertEquals(activity.getString(R.string.error_email), field(R.id.emailEditText).getError().toString());
        assertEquals(activity.getString(R.string.error_title), field(R.id.newsTitleEditText).getError().toString());
        // Three characters are enough for the body, as "abc" passes.
        assertNull(field(R.id.newsBodyEditText).getError());
        assertEquals(View.VISIBLE, termsError.getVisibility());

        // The name, phone and email now pass, the phone with a plus and spaces included. The
        // unchecked terms alone must still block sending, so no dialog appears at all.
        fill("abc", "+40 721 123 456", "ana@example.ro", "abc", "abc", false);
        AppDriver.click(form.findViewById(R.id.sendTheNewsButton));
        assertNull(field(R.id.nameEditText).getError());
        assertNull(field(R.id.phoneEditText).getError());
        assertNull(field(R.id.emailEditText).getError());
        assertEquals(View.VISIBLE, termsError.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        ((CheckBox) form.findViewById(R.id.termsAndConditionsCheckbox)).setChecked(true);
        // Checking the box hides the terms error at once, with no further send.
        assertEquals(View.GONE, termsError.getVisibility());
    }
}
