/*
 * Connects the upload-news layout to UploadNewsFragment. bind finds each required view in the
 * source by id, casts it to the field's type and stores it on the target, then wires the file
 * picker, send and dial buttons to the target's pickFile, sendTheNews and dial methods. unbind
 * clears the ten view fields again, so the target holds no views after its layout is released. The
 * fields and methods this class touches are package-visible, so it must stay in the same package
 * as the fragment.
 */
package selsano.android.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import selsano.android.app.R;

public class UploadNewsFragment$$ViewBinder<T extends UploadNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. The quoted text passed with each id only names the
    // field or method in the exception that findRequiredView throws when that id is absent from
    // the layout.
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.nameEditText, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.nameEditText, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.phoneEditText, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.phoneEditText, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.emailEditText, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.emailEditText, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.newsTitleEditText, "field 'newsTitleEditText'");
    target.newsTitleEditText = finder.castView(view, R.id.newsTitleEditText, "field 'newsTitleEditText'");
    view = finder.findRequiredView(source, R.id.newsBodyEditText, "field 'newsBodyEditText'");
    target.newsBodyEditText = finder.castView(view, R.id.newsBodyEditText, "field 'newsBodyEditText'");
    view = finder.findRequiredView(source, R.id.termsAndConditionsCheckbox, "field 'termsAndConditionsCheckbox'");
    target.termsAndConditionsCheckbox = finder.castView(view, R.id.termsAndConditionsCheckbox, "field 'termsAndConditionsCheckbox'");
    view = finder.findRequiredView(source, R.id.termsAndConditionsLabel, "field 'termsAndConditionsLabel'");
    target.termsAndConditionsLabel = finder.castView(view, R.id.termsAndConditionsLabel, "field 'termsAndConditionsLabel'");
    view = finder.findRequiredView(source, R.id.errorTermsAndConditions, "field 'errorTermsAndConditions'");
    target.errorTermsAndConditions = finder.castView(view, R.id.errorTermsAndConditions, "field 'errorTermsAndConditions'");
    view = finder.findRequiredView(source, R.id.uploadNewsContainer, "field 'uploadNewsContainer'");
    target.uploadNewsContainer = finder.castView(view, R.id.uploadNewsContainer, "field 'uploadNewsContainer'");
    view = finder.findRequiredView(source, R.id.filePickerButton, "method 'pickFile'");
    // DebouncingOnClickListener drops a repeat click that lands before the previous one has been
    // dispatched, so taps in quick succession reach the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFile(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendTheNewsButton, "method 'sendTheNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTheNews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialButton, "method 'dial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dial(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten view fields are cleared. The click listeners set in bind stay on the views and
    // keep calling into the target until those views are released.
    target.scrollView = null;
    target.nameEditText = null;
    target.phoneEditText = null;
    target.emailEditText = null;
    target.newsTitleEditText = null;
    target.newsBodyEditText = null;
    target.termsAndConditionsCheckbox = null;
    target.termsAndConditionsLabel = null;
    target.errorTermsAndConditions = null;
    target.uploadNewsContainer = null;
  }
}
