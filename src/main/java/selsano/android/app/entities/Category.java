/*
 * A news category that Gson fills from the server's JSON and that travels between screens as a
 * Parcelable. Entries the app makes itself use the two-argument constructor. writeToParcel and the
 * Parcel constructor must stay in step, field for field.
 */
package selsano.android.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news category. Gson fills fields by name, so the names must match the JSON keys.
 */
public class Category implements Parcelable {
    /**
     * Stays 0 when the JSON has no id key.
     */
    public int id;
    public String title;

    /**
     * Used by Gson.
     */
    public Category() {
    }

    /**
     * For entries the app adds itself, such as the latest news and video items of the side menu.
     */
    public Category(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.title);
    }

    protected Category(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
    }

    /**
     * Android uses this to rebuild Category objects from a parcel, and it goes through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
