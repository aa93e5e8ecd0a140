/*
 * One entry of a news or video list, filled by Gson by field name and parcelled between
 * components. Its type string decides the section it lands in, as CategoryFragment shows, and
 * videoType holds one of the two VIDEO_TYPE constants. writeToParcel and the protected constructor
 * must keep the same field order.
 */
package selsano.android.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class NewsListItem implements Parcelable {

    public int id;
    public String title;
    public Date date_added;
    public String image_url;
    public String type;
    public int category_id;
    public ArrayList<NewsVideo> video;
    public static final int VIDEO_TYPE_MOST_VIEWED = 1;
    public static final int VIDEO_TYPE_OTHER = 2;
    public int videoType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.date_added != null ? this.date_added.getTime() : -1);
        dest.writeString(this.image_url);
        dest.writeString(this.type);
        dest.writeInt(this.category_id);
        // writeList writes each element with writeValue, so NewsVideo must be a type Parcel can
        // write.
        dest.writeList(this.video);
        dest.writeInt(this.videoType);
    }

    public NewsListItem() {
    }

    protected NewsListItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        long tmpDate_added = in.readLong();
        this.date_added = tmpDate_added == -1 ? null : new Date(tmpDate_added);
        this.image_url = in.readString();
        this.type = in.readString();
        this.category_id = in.readInt();
        // The list is always created before reading, so after unparcelling video is empty, never
        // null, even when null was written; hasVideo treats both alike.
        this.video = new ArrayList<>();
        in.readList(this.video, NewsVideo.class.getClassLoader());
        this.videoType = in.readInt();
    }

    public static final Parcelable.Creator<NewsListItem> CREATOR = new Parcelable.Creator<NewsListItem>() {
        @Override
        public NewsListItem createFromParcel(Parcel source) {
            return new NewsListItem(source);
        }

        @Override
        public NewsListItem[] newArray(int size) {
            return new NewsListItem[size];
        }
    };

    public boolean hasVideo() {
        return video != null && video.size() > 0;
    }

    /**
     * Returns an item with no id, title or videos, marked VIDEO_TYPE_OTHER; hasVideo is false for
     * it.
     */
    public static NewsListItem addFakeVideo() {
        NewsListItem item = new NewsListItem();
        item.videoType = NewsListItem.VIDEO_TYPE_OTHER;
        return item;
    }

    /**
     * Gives only the first video; null when the list is missing or empty.
     */
    public NewsVideo getVideo() {
        return hasVideo() ? video.get(0) : null;
    }
}
