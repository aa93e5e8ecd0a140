/*
 * An empty type with no fields; only its class carries meaning.
 */
package selsano.android.app.delegate;

public class FooterClickEvent {

    public FooterClickEvent() {
        super();
    }
}
