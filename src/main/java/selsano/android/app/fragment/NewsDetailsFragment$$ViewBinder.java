/*
 * Binds the ten views of the news details layout to the fragment's fields and clears the same ten
 * fields in unbind. Each lookup is required, so a layout without any of these ids fails binding
 * instead of leaving a field null.
 */
package selsano.android.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gemius.sdk.adocean.BillboardAd;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import selsano.android.app.R;
import selsano.android.app.widget.KDWebView;
import selsano.android.app.widget.NewsContainerLayout;
import selsano.android.app.widget.ObservableScrollView;
import selsano.android.app.widget.ShareBlockView;

public class NewsDetailsFragment$$ViewBinder<T extends selsano.android.app.fragment.NewsDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched once by id and then cast to the field's declared type; a view of
    // another class makes castView throw, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.videoPlayer, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.newsContainer, "field 'newsContainer'");
    target.newsContainer = finder.castView(view, R.id.newsContainer, "field 'newsContainer'");
    view = finder.findRequiredView(source, R.id.extraNewsContainer, "field 'extraNewsContainer'");
    target.extraNewsContainer = finder.castView(view, R.id.extraNewsContainer, "field 'extraNewsContainer'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // The two share blocks are separate views, both bound to ShareBlockView fields, and the
    // fragment later gives both the same share URL.
    view = finder.findRequiredView(source, R.id.shareBlockView1, "field 'shareBlockView1'");
    target.shareBlockView1 = finder.castView(view, R.id.shareBlockView1, "field 'shareBlockView1'");
    view = finder.findRequiredView(source, R.id.shareBlockView2, "field 'shareBlockView2'");
    target.shareBlockView2 = finder.castView(view, R.id.shareBlockView2, "field 'shareBlockView2'");
    view = finder.findRequiredView(source, R.id.galleryRecyclerView, "field 'galleryRecyclerView'");
    target.galleryRecyclerView = finder.castView(view, R.id.galleryRecyclerView, "field 'galleryRecyclerView'");
    // The field is named billboardAd but the layout id is billboardAd2, so error messages name the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.billboardAd2, "field 'billboardAd'");
    target.billboardAd = finder.castView(view, R.id.billboardAd2, "field 'billboardAd'");
  }

  /**
   * Every field set in bind is cleared here, so the fragment keeps no reference to these views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.videoPlayer = null;
    target.imageView = null;
    target.newsContainer = null;
    target.extraNewsContainer = null;
    target.scrollView = null;
    target.webView = null;
    target.shareBlockView1 = null;
    target.shareBlockView2 = null;
    target.galleryRecyclerView = null;
    target.billboardAd = null;
  }
}
