/*
 * Wraps an article's list of gallery items. Gson fills it, and it passes between screens as a
 * Parcelable by writing the list as typed GalleryItem parcels.
 */
package selsano.android.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The image gallery of an article. Gson fills fields by name, so the names must match the JSON
 * keys.
 */
public class Gallery implements Parcelable {
    /**
     * May be null when the JSON has no images key. Both gallery adapters treat a null list as
     * empty.
     */
    public ArrayList<GalleryItem> images;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, and createTypedArrayList turns it back into
        // null.
        dest.writeTypedList(this.images);
    }

    public Gallery() {
    }

    protected Gallery(Parcel in) {
        // Relies on GalleryItem.CREATOR to read back each element that writeTypedList wrote.
        this.images = in.createTypedArrayList(GalleryItem.CREATOR);
    }

    public static final Parcelable.Creator<Gallery> CREATOR = new Parcelable.Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel source) {
            return new Gallery(source);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };
}
