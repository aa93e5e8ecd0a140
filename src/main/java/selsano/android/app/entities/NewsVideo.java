/*
 * Holds a news item's video and poster addresses as Gson fills them. It carries them between
 * screens as a Parcelable by writing the two strings in a fixed order.
 */
package selsano.android.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video attached to a news item: the stream address and its poster image. Gson fills fields by
 * name, so the underscored names must match the JSON keys.
 */
public class NewsVideo implements Parcelable {
    /**
     * Either string stays null when its key is missing from the JSON, and that null survives a
     * parcel round trip.
     */
    public String video_url;
    public String poster;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.video_url);
        dest.writeString(this.poster);
    }

    public NewsVideo() {
    }

    protected NewsVideo(Parcel in) {
        this.video_url = in.readString();
        this.poster = in.readString();
    }

    /**
     * Android calls this to rebuild a NewsVideo from a parcel, and it goes through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NewsVideo> CREATOR = new Parcelable.Creator<NewsVideo>() {
        @Override
        public NewsVideo createFromParcel(Parcel source) {
            return new NewsVideo(source);
        }

        @Override
        public NewsVideo[] newArray(int size) {
            return new NewsVideo[size];
        }
    };
}
