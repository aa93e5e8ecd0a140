/*
 * One block of article content, five optional strings that Gson fills by field name, parcelled so
 * it can pass between components. The write order in writeToParcel and the read order in the
 * protected constructor must match field for field.
 */
package selsano.android.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleBlock implements Parcelable {
    public String type;
    public String text;
    public String video_url;
    public String thumbnail_url;
    public String link;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.text);
        dest.writeString(this.video_url);
        dest.writeString(this.thumbnail_url);
        dest.writeString(this.link);
    }

    public ArticleBlock() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same position in
     * both.
     */
    protected ArticleBlock(Parcel in) {
        this.type = in.readString();
        this.text = in.readString();
        this.video_url = in.readString();
        this.thumbnail_url = in.readString();
        this.link = in.readString();
    }

    /**
     * NewsDetails passes this to createTypedArrayList to rebuild its blocks.
     */
    public static final Parcelable.Creator<ArticleBlock> CREATOR = new Parcelable.Creator<ArticleBlock>() {
        @Override
        public ArticleBlock createFromParcel(Parcel source) {
            return new ArticleBlock(source);
        }

        @Override
        public ArticleBlock[] newArray(int size) {
            return new ArticleBlock[size];
        }
    };
}
