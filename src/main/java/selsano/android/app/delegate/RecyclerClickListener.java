/*
 * Single callback taking the clicked view; implementers map it to data.
 */
package selsano.android.app.delegate;

import android.view.View;

public interface RecyclerClickListener {
    public void onItemClicked(View view);
}
