/*
 * ButterKnife binder for GalleryActivity that builds on the base binder. The logo click is wired
 * first, then the view pager and page-number text view are looked up and cast into the activity's
 * fields. unbind clears both fields after the base unbind.
 */
package selsano.android.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import selsano.android.app.widget.MultiTouchViewPager;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Both views are required, and the description naming the field is what the lookup reports
        // if the layout lacks the view.
        view = finder.findRequiredView(source, R.id.galleryViewPager, "field 'galleryViewPager'");
        target.galleryViewPager = finder.castView(view, R.id.galleryViewPager, "field 'galleryViewPager'");

        view = finder.findRequiredView(source, R.id.pageNumberTextView, "field 'pageNumberTextView'");
        target.pageNumberTextView = finder.castView(view, R.id.pageNumberTextView, "field 'pageNumberTextView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.galleryViewPager = null;
        target.pageNumberTextView = null;
    }
}
