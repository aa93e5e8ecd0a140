/*
 * Shows a form where a reader submits a news item with contact details and optional file
 * attachments, checks the input on the device, and posts it as a multipart form. onCreateView
 * binds the views, fills the validation map and sets up the clickable agreement label. The send
 * button runs fieldsAreValid, which marks every bad field and focuses the first, and calls
 * uploadNews only if every field passes. Files chosen through the picker come back in
 * onActivityResult and are kept in filesList, each with one removable button in
 * uploadNewsContainer. The pending call and the progress dialog are held in fields so onDestroy
 * can cancel and dismiss them.
 */
package selsano.android.app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;

import selsano.android.app.R;
import selsano.android.app.api.API;
import selsano.android.app.api.NewsService;
import selsano.android.app.entities.UploadNewsStatus;
import selsano.android.app.util.explorer.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadNewsFragment extends BaseFragment {

    private static final int FILE_REQUEST_CODE = 1032140;
    private static final String PHONE_NUMBER = "0700123456";
    private static final String STATUS_SUCCESS = "ok";

    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.nameEditText)
    EditText nameEditText;
    @Bind(R.id.phoneEditText)
    EditText phoneEditText;
    @Bind(R.id.emailEditText)
    EditText emailEditText;
    @Bind(R.id.newsTitleEditText)
    EditText newsTitleEditText;
    @Bind(R.id.newsBodyEditText)
    EditText newsBodyEditText;
    @Bind(R.id.termsAndConditionsCheckbox)
    CheckBox termsAndConditionsCheckbox;
    @Bind(R.id.termsAndConditionsLabel)
    TextView termsAndConditionsLabel;
    @Bind(R.id.errorTermsAndConditions)
    TextView errorTermsAndConditions;
    @Bind(R.id.uploadNewsContainer)
    LinearLayout uploadNewsContainer;

    /**
     * Chosen attachments in pick order. Each entry has a matching button in uploadNewsContainer,
     * and prepareFile and resetFields change both together.
     */
    private ArrayList<File> filesList = new ArrayList<>();
    /**
     * Maps a view id to the string resource of its error message. The keys also decide which
     * fields fieldsAreValid checks.
     */
    private SparseIntArray fieldsToValidate;
    private ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel an upload that is still in flight.
     */
    private Call<UploadNewsStatus> call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.fragment_upload_news, container, false);
        // Views must be bound before the two setup calls below, since setTermsAndConditions writes
        // to the bound label and checkbox.
        ButterKnife.bind(this, rootView);
        initFieldsToValidate();
        setTermsAndConditions();
        return rootView;
    }

    private void setTermsAndConditions() {
        final String termsAndConditions = getString(R.string.i_agree_with_terms_and_conditions);
        final String termsAndConditionsLink = getString(R.string.terms_and_conditions_link);

        // Requires the link string to occur inside the agreement string. For example, if it starts
        // at index 10 and is 20 characters long, characters 10 to 29 become clickable, because the
        // end index 30 is exclusive.
        final int startIndex = termsAndConditions.indexOf(termsAndConditionsLink);
        final int endIndex = startIndex + termsAndConditionsLink.length();

        final SpannableString ss = new SpannableString(termsAndConditions);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.newsportal.example/termeni.html"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link colour from the superclass but removes the underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsAndConditionsLabel.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        termsAndConditionsLabel.setMovementMethod(LinkMovementMethod.getInstance());

        termsAndConditionsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only hides the error. Unchecking again leaves the error hidden until the next
                // send attempt shows it.
                if (isChecked) {
                    errorTermsAndConditions.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initFieldsToValidate() {
        fieldsToValidate = new SparseIntArray();
        fieldsToValidate.put(R.id.nameEditText, R.string.error_name);
        fieldsToValidate.put(R.id.phoneEditText, R.string.error_phone);
        fieldsToValidate.put(R.id.emailEditText, R.string.error_email);
        fieldsToValidate.put(R.id.newsTitleEditText, R.string.error_title);
        fieldsToValidate.put(R.id.newsBodyEditText, R.string.error_message);
        fieldsToValidate.put(R.id.termsAndConditionsCheckbox, R.string.error_terms_and_conditions);
    }

    private boolean fieldsAreValid() {
        boolean fieldsAreValid = true;
        boolean fieldRequestedFocus = false;
        // SparseIntArray keeps its keys sorted ascending, so fields are visited in order of their
        // numeric resource ids rather than the order they were put in. The "first invalid field"
        // is therefore the one with the lowest id.
        for(int i = 0; i < fieldsToValidate.size(); i++) {
            int fieldId = fieldsToValidate.keyAt(i);

            switch (fieldId) {
                case R.id.phoneEditText:
                    // The check is called before && so it runs for every field, even after an
                    // earlier one failed, and each bad field gets its error shown. With the
                    // operands swapped, the later checks would be skipped.
                    fieldsAreValid = phoneIsValid() && fieldsAreValid;
                    break;
                case R.id.emailEditText:
                    fieldsAreValid = emailIsValid() && fieldsAreValid;
                    break;
                case R.id.termsAndConditionsCheckbox:
                    fieldsAreValid = termsAndConditionsCheckbox.isChecked() && fieldsAreValid;
                    errorTermsAndConditions.setVisibility(termsAndConditionsCheckbox.isChecked() ? View.GONE : View.VISIBLE);
                    break;
                default:
                    // Name, title and body fall here and use the generic minimum-length rule.
                    fieldsAreValid = fieldIsValid(fieldId) && fieldsAreValid;
                    break;
            }

            // Scroll to and focus only the first invalid field
            if (!fieldsAreValid && !fieldRequestedFocus) {
                View focusedView = getView().findViewById(fieldId);
                // The checkbox case scrolls by the scroll view's own bottom coordinate instead of
                // the field's top.
                if (fieldId == R.id.termsAndConditionsCheckbox) {
                    scrollView.smoothScrollTo(0, scrollView.getBottom());
                } else {
                    scrollView.smoothScrollTo(0, focusedView.getTop());
                }
                focusedView.requestFocus();
                fieldRequestedFocus = true;
            }
        }

        return fieldsAreValid;
    }

    private boolean fieldIsValid(int fieldId) {
        EditText editText = getView().findViewById(fieldId);
        boolean fieldIsValid;
        String value = editText.getText().toString().trim();
        // Trimmed input shorter than 3 characters fails. For example, "  ab " trims to "ab",
        // length 2, and gets the field's message from fieldsToValidate.
        if (TextUtils.isEmpty(value) || value.length() < 3) {
            editText.setError(getString(fieldsToValidate.get(fieldId)));
            fieldIsValid = false;
        } else {
            fieldIsValid = true;
        }
        return fieldIsValid;
    }

    private boolean phoneIsValid() {
        boolean isValid;
        String phone = phoneEditText.getText().toString().trim();
        // Patterns.PHONE accepts digits with an optional leading +, parentheses, dashes, dots or
        // spaces. Anything it does not match in full is rejected.
        if (TextUtils.isEmpty(phone) || !Patterns.PHONE.matcher(phone).matches()) {
            phoneEditText.setError(getString(R.string.error_phone));
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    private boolean emailIsValid() {
        boolean isValid;
        String email = emailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailEditText.setError(getString(R.string.error_email));
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    @OnClick(R.id.filePickerButton)
    public void pickFile(View button) {
        startFilePicker();
    }

    @OnClick(R.id.sendTheNewsButton)
    public void sendTheNews(View button) {
        // Nothing is sent unless every field passes. fieldsAreValid has already marked the failing
        // ones.
        if (fieldsAreValid()) {
            uploadNews();
        }
    }

    private void uploadNews() {
        showProgressDialog(true);
        String name = nameEditText.getText().toString().trim();
        String phoneNumber = phoneEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim();
        String title = newsTitleEditText.getText().toString().trim();
        String comment = newsBodyEditText.getText().toString().trim();

        NewsService newsService = new API().newsService();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

        // The keys are the form field names the server reads. terms is always sent as 1, because
        // validation only passes with the checkbox ticked.
        multipartBuilder.setType(MultipartBody.FORM)
                .addFormDataPart("nume", name)
                .addFormDataPart("telefon", phoneNumber)
                .addFormDataPart("email", email)
                .addFormDataPart("title", title)
                .addFormDataPart("comentariu", comment)
                .addFormDataPart("terms", String.valueOf(1));

        if (filesList.size() > 0) {
            for (int i = 0; i < filesList.size(); i++) {
                File file = filesList.get(i);
                // Attachment parts are numbered from 1 in pick order: the first file goes as
                // fisier1, the second as fisier2.
                String fileParam = "fisier" + (i + 1);
                // The part's content type comes from FileUtils.getMimeType and its file name from
                // the File itself.
                multipartBuilder.addFormDataPart(fileParam, file.getName(), RequestBody.create(MediaType.parse(FileUtils.getMimeType(file)), file));
            }
        }

        RequestBody requestBody = multipartBuilder.build();

        // The call is stored before enqueue so onDestroy can cancel it. Retrofit runs the request
        // off the main thread and delivers the callback on the main thread.
        call = newsService.uploadNews(requestBody);
        call.enqueue(new Callback<UploadNewsStatus>() {
            @Override
            public void onResponse(Call<UploadNewsStatus> call, Response<UploadNewsStatus> response) {
                // Once the reader has left the form, its views are gone while it fades out, and
                // the call is cancelled when it is destroyed, so the answer is dropped.
                if (!isAdded()) {
                    return;
                }
                // The progress dialog is dismissed for every outcome, but an unsuccessful HTTP
                // status or an empty body shows nothing further.
                showProgressDialog(false);
                if (response.isSuccessful() && response.body() != null) {
                    if (STATUS_SUCCESS.equals(response.body().status)) {
                        showDialog(getString(R.string.success), response.body().message);
                        // Fields are cleared only on the success status, so after an error the
                        // reader can retry without retyping.
                        resetFields();
                    } else {
                        // Only the first server error message is shown. A non-success status with
                        // no errors shows no dialog at all.
                        if (response.body().errors != null && response.body().errors.length > 0) {
                            showDialog(getString(R.string.error), response.body().errors[0]);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadNewsStatus> call, Throwable t) {
                // As in onResponse. getString would also throw on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                showProgressDialog(false);
                showDialog(getString(R.string.error), getString(R.string.error_uploading_news));
            }
        });
    }

    private void showProgressDialog(boolean visible) {
        if (visible) {
            // Each call with true creates a new dialog and overwrites the field, so only the
            // latest one can be dismissed later.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.uploading_file));
            progressDialog.show();
        } else {
            // Dismissing only a dialog that is showing lets a call with false do nothing when no
            // dialog was opened.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    private void resetFields() {
        nameEditText.setText("");
        phoneEditText.setText("");
        emailEditText.setText("");
        newsTitleEditText.setText("");
        newsBodyEditText.setText("");
        // The checkbox is left as it is. Attachments and their buttons are cleared together, so
        // filesList stays in step with the container.
        filesList.clear();
        uploadNewsContainer.removeAllViews();
    }

    private void prefill() {
        nameEditText.setText("test_name");
        phoneEditText.setText("03142323");
        emailEditText.setText("test_email@gmail.com");
        newsTitleEditText.setText("test_title");
        newsBodyEditText.setText("test_news_body");
    }

    private void startFilePicker() {
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target, "Select a file");
        startActivityForResult(intent, FILE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            File file = FileUtils.getFile(getActivity(), uri);
            // If the File built from the returned Uri does not exist, a toast reports it and
            // nothing is added.
            if (file.exists()) {
                prepareFile(file);
            } else {
                Toast.makeText(getActivity(), getString(R.string.file_inexistent), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void prepareFile(final File file) {
        filesList.add(file);
        // Passing the container as parent with attach false gives the button that layout's params
        // without adding it yet. addView below adds it once its text and listener are set.
        final Button fileButton = (Button) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.view_upload_file_button, uploadNewsContainer, false);
        fileButton.setText(file.getName());
        fileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadNewsContainer.removeView(fileButton);
                // ArrayList.remove uses File.equals, so it removes the first entry with the same
                // path. A file picked twice has two entries and two buttons, and each tap removes
                // one of each.
                filesList.remove(file);
            }
        });
        uploadNewsContainer.addView(fileButton);
    }

    @OnClick(R.id.dialButton)
    public void dial(View button) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + PHONE_NUMBER));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window. Cancelling stops the upload,
        // and Retrofit then delivers onFailure instead of a response.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (call != null) {
            call.cancel();
        }
    }
}
