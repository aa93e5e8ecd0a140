/*
 * ButterKnife binder for BaseActivity. bind looks up the optional logo image view and, if the
 * layout has it, routes its clicks through a DebouncingOnClickListener to target.logoClick. unbind
 * clears nothing because bind stores no views on the target.
 */
package selsano.android.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.logoImageView, null);
        // The view is optional, so a layout without logoImageView gets no click handling rather
        // than an error.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.logoClick();
                }
            });
        }
    }

    @Override public void unbind(T target) {
    }
}
