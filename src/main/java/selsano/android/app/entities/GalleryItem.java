/*
 * Data holder for one gallery image. Gson fills it, and it passes between screens as a Parcelable,
 * with its four strings written and read in one fixed order.
 */
package selsano.android.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery image. The thumb shows thumb_url, and the full-screen slide shows image_url with the
 * caption and copyright. Gson fills fields by name, so the underscored names must match the JSON
 * keys.
 */
public class GalleryItem implements Parcelable {
    /**
     * Any of the four strings may be null if the JSON lacks its key. writeString and readString
     * carry null through a parcel unchanged.
     */
    public String thumb_url;
    public String image_url;
    public String caption;
    public String copyright;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.thumb_url);
        dest.writeString(this.image_url);
        dest.writeString(this.caption);
        dest.writeString(this.copyright);
    }

    public GalleryItem() {
    }

    protected GalleryItem(Parcel in) {
        this.thumb_url = in.readString();
        this.image_url = in.readString();
        this.caption = in.readString();
        this.copyright = in.readString();
    }

    /**
     * Used by Android, and by Gallery through createTypedArrayList, to rebuild items from a
     * parcel.
     */
    public static final Parcelable.Creator<GalleryItem> CREATOR = new Parcelable.Creator<GalleryItem>() {
        @Override
        public GalleryItem createFromParcel(Parcel source) {
            return new GalleryItem(source);
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }
    };
}
