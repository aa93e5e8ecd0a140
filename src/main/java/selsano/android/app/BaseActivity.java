/*
 * Base screen for the app's activities. It restores and saves @State fields with Icepick and sends
 * the reader home when the logo is clicked or when a FooterClickEvent arrives on the Otto bus
 * while the screen is started. It also offers a retry dialog for news loading errors. Going home
 * finishes this screen and starts MainActivity with its task cleared.
 */
package selsano.android.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import icepick.Icepick;

import selsano.android.app.delegate.FooterClickEvent;
import selsano.android.app.util.BusProvider;

public class BaseActivity extends AppCompatActivity {

    /**
     * Holds the subscriber created in onStart so that onStop unregisters the same object.
     */
    Object footerClickSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Otto calls the @Subscribe methods of the registered object. Registering in onStart and
        // unregistering in onStop means footer clicks are handled only while the screen is
        // started.
        footerClickSubscriber = new Object() {
            @Subscribe
            public void onFooterClicked(FooterClickEvent e) {
                goHome();
            }
        };
        BusProvider.getInstance().register(footerClickSubscriber);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(footerClickSubscriber);
    }

    @Nullable
    @OnClick(R.id.logoImageView)
    public void logoClick() {
        goHome();
    }

    /**
     * Tells the reader that the news could not be loaded, with a button that asks again through
     * retry. Cancelling leaves the screen as it is.
     */
    public void showLoadingError(DialogInterface.OnClickListener retry) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(R.string.error_loading_news)
                .setPositiveButton(R.string.retry, retry)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void goHome() {
        // finish removes this screen, and the NEW_TASK and CLEAR_TASK flags clear the rest of the
        // task, so MainActivity ends up as its only screen. The fade animations come from
        // overridePendingTransition.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
