/*
 * Icepick injector for GalleryActivity. save writes the superclass state and then galleryPosition
 * and galleryItems under their field names. restore reads both back before the superclass's fields
 * and does nothing when the bundle is null, as on a first launch.
 */
package selsano.android.app;

public class GalleryActivity$$Icepick<T extends selsano.android.app.GalleryActivity> extends icepick.Injector.Object<T> {
  private static final icepick.Injector.Helper H = new icepick.Injector.Helper("selsano.android.app.GalleryActivity$$Icepick.");
  @Override public void restore(T target, android.os.Bundle state) {
    if (state == null) {
      return;
    }
    target.galleryPosition = H.getInt(state, "galleryPosition");
    target.galleryItems = H.getParcelableArrayList(state, "galleryItems");
    super.restore(target, state);
  }

  @Override public void save(T target, android.os.Bundle state) {
    super.save(target, state);
    H.putInt(state, "galleryPosition", target.galleryPosition);
    H.putParcelableArrayList(state, "galleryItems", target.galleryItems);
  }
}
