/*
 * WebView subclass with one helper that loads an article's HTML string as UTF-8 text/html, with no
 * base URL and no history URL.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view that shows the HTML body of an article.
 */
public class KDWebView extends WebView {

    private static final String MIME_TYPE = "text/html";
    private static final String ENCODING = "UTF-8";

    public KDWebView(Context context) {
        super(context);
    }

    public KDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given HTML. A null body shows an empty page. Loading with a base URL rather than
     * loadData keeps non-ASCII text and '#' or '%' characters intact.
     */
    public void loadArticle(String body) {
        // With a null base URL, relative links and images in the body have no base to resolve
        // against.
        loadDataWithBaseURL(null, body != null ? body : "", MIME_TYPE, ENCODING, null);
    }
}
