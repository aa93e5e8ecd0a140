/*
 * Lifecycle handling shared by the app's fragments. Icepick fields are restored in onCreate and
 * written out in onSaveInstanceState, and ButterKnife bindings are dropped in onDestroyView. Two
 * helpers show dialogs only while the fragment is attached. Subclasses that override these
 * lifecycle methods must call through to keep this behaviour.
 */
package selsano.android.app.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;

import icepick.Icepick;

import selsano.android.app.BaseActivity;

/**
 * Base of all fragments. Restores and saves Icepick state as BaseActivity does, and releases the
 * ButterKnife bindings when the view goes away.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring in onCreate, before any view exists, makes the saved fields ready for
        // onCreateView. On a first start the bundle is null and the fields keep their defaults.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are cleared, so the fragment keeps no views of a destroyed hierarchy.
        ButterKnife.unbind(this);
    }

    /**
     * Shows a simple message dialog with an OK button that closes it. Nothing is shown once the
     * fragment is no longer attached to an activity.
     */
    protected void showDialog(String title, String message) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Shows the host's loading error dialog with a retry button. Nothing is shown once the
     * fragment is no longer attached to an activity.
     */
    protected void showLoadingError(DialogInterface.OnClickListener retry) {
        // Unlike showDialog, this checks only isAdded. The cast assumes the host activity extends
        // BaseActivity; any other host throws ClassCastException.
        if (isAdded()) {
            ((BaseActivity) getActivity()).showLoadingError(retry);
        }
    }
}
