/*
 * Holds a full article as Gson parses it, the snake_case field names being the JSON keys. Its
 * helpers treat the first article block as summary and image and the second as full text, and
 * report which optional sections are present. It is parcelled to move between components; the date
 * crosses as epoch milliseconds, with -1 meaning null.
 */
package selsano.android.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class NewsDetails implements Parcelable {
    public int id;
    public String title;
    public int category_id;
    public Date date_added;
    public String share_url;
    public ArrayList<ArticleBlock> article_blocks;
    public ArrayList<NewsListItem> related_news;
    public ArrayList<NewsListItem> other_news;
    public Gallery gallery;

    /**
     * A missing or empty list gives an empty string, but a first block whose text is null gives
     * null.
     */
    public String getArticleSummary() {
        return article_blocks != null && article_blocks.size() > 0 ? article_blocks.get(0).text : "";
    }

    /**
     * Needs two blocks: with only one, this gives an empty string even though a summary exists.
     */
    public String getArticleFull() {
        return article_blocks != null && article_blocks.size() > 1 ? article_blocks.get(1).text : "";
    }

    /**
     * Takes the image from the same first block as the summary.
     */
    public String getArticleImage() {
        return article_blocks != null && article_blocks.size() > 0 ? article_blocks.get(0).thumbnail_url : "";
    }

    /**
     * Null-checked at each level, so a missing gallery, a missing image list and an empty one all
     * count as no gallery.
     */
    public boolean hasGallery() {
        return gallery != null && gallery.images != null && gallery.images.size() > 0;
    }

    public boolean hasRelatedNews() {
        return related_news != null && related_news.size() > 0;
    }

    public boolean hasOtherNews() {
        return other_news != null && other_news.size() > 0;
    }

    public boolean hasExtraNews() {
        return hasRelatedNews() || hasOtherNews();
    }

    public NewsDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.category_id);
        // -1 marks a null date; the constructor maps it back to null.
        dest.writeLong(this.date_added != null ? this.date_added.getTime() : -1);
        dest.writeString(this.share_url);
        // writeTypedList accepts null lists and createTypedArrayList returns null for them, so a
        // null list stays null after the round trip.
        dest.writeTypedList(this.article_blocks);
        dest.writeTypedList(this.related_news);
        dest.writeTypedList(this.other_news);
        dest.writeParcelable(this.gallery, flags);
    }

    protected NewsDetails(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.category_id = in.readInt();
        long tmpDate_added = in.readLong();
        this.date_added = tmpDate_added == -1 ? null : new Date(tmpDate_added);
        this.share_url = in.readString();
        this.article_blocks = in.createTypedArrayList(ArticleBlock.CREATOR);
        this.related_news = in.createTypedArrayList(NewsListItem.CREATOR);
        this.other_news = in.createTypedArrayList(NewsListItem.CREATOR);
        // readParcelable needs a class loader to find the class whose name writeParcelable stored.
        this.gallery = in.readParcelable(Gallery.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewsDetails> CREATOR = new Parcelable.Creator<NewsDetails>() {
        @Override
        public NewsDetails createFromParcel(Parcel source) {
            return new NewsDetails(source);
        }

        @Override
        public NewsDetails[] newArray(int size) {
            return new NewsDetails[size];
        }
    };
}
