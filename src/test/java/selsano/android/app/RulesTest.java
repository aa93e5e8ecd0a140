/*
 * Pins two rules: the relative-time labels of DateUtils.getTimeAgo and the Parcelable round trips
 * of the entity classes. ago builds a timestamp the given age back from the current clock. Each
 * case therefore sits a second or a minute off a boundary, so the time that passes before the
 * label is computed can't push it over. roundTrip writes a value into a fresh Parcel, rewinds it,
 * reads it back with the type's CREATOR, and recycles the parcel either way.
 */
package selsano.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selsano.android.app.entities.ArticleBlock;
import selsano.android.app.entities.Category;
import selsano.android.app.entities.Gallery;
import selsano.android.app.entities.GalleryItem;
import selsano.android.app.entities.NewsDetails;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.entities.NewsVideo;
import selsano.android.app.util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * A negative argument yields a timestamp in the future.
     */
    private static String ago(long millis) {
        Context context = RuntimeEnvironment.getApplication();
        return DateUtils.getTimeAgo(context, System.currentTimeMillis() - millis);
    }

    @Test
    public void timeAgoThresholds() {
        // Under a minute reads "chiar acum", and a time one hour in the future gets the same
        // label.
        assertEquals("chiar acum", ago(59 * 1000L));
        assertEquals("chiar acum", ago(-HOUR));
        // Boundaries traced: 61 s and 119 s give the one-minute label and 121 s gives 2 minutes;
        // 49 min 59 s still counts minutes (49), while 50 min 1 s already reads as one hour.
        assertEquals("acum un minut", ago(MINUTE + 1000));
        assertEquals("acum un minut", ago(2 * MINUTE - 1000));
        assertEquals("acum 2 minute", ago(2 * MINUTE + 1000));
        assertEquals("acum 49 minute", ago(50 * MINUTE - 1000));
        assertEquals("acum o oră", ago(50 * MINUTE + 1000));
        // Hours behave as rounded: 91 min reads "acum 2 ore" and 23 h 59 min reads "acum 24 ore".
        assertEquals("acum 2 ore", ago(90 * MINUTE + 1000));
        assertEquals("acum 24 ore", ago(24 * HOUR - MINUTE));
        // From just past 24 h up to 48 h it reads "ieri". 71 h gives 2 zile and 72 h 1 min gives
        // 3, so days count whole, not rounded.
        assertEquals("ieri", ago(24 * HOUR + MINUTE));
        assertEquals("ieri", ago(48 * HOUR - MINUTE));
        assertEquals("acum 2 zile", ago(71 * HOUR));
        assertEquals("acum 3 zile", ago(72 * HOUR + MINUTE));
        // The same moment given in seconds instead of milliseconds also works: 150 minutes ago
        // reads "acum 3 ore", so getTimeAgo copes with both units.
        long inSeconds = (System.currentTimeMillis() - 150 * MINUTE) / 1000;
        assertEquals("acum 3 ore", DateUtils.getTimeAgo(RuntimeEnvironment.getApplication(), inSeconds));
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so without rewinding the read
            // would start past everything written.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel to its pool even when reading throws.
            parcel.recycle();
        }
    }

    private static NewsListItem item(int id, String videoUrl) {
        NewsListItem item = new NewsListItem();
        item.id = id;
        item.title = "Știre " + id;
        // A fixed timestamp lets the date be compared exactly after the round trip.
        item.date_added = new Date(1716138000000L);
        item.category_id = 1742;
        item.videoType = NewsListItem.VIDEO_TYPE_MOST_VIEWED;
        item.video = new ArrayList<>();
        // A null url leaves the video list empty, not null, so both list shapes go through the
        // parcel.
        if (videoUrl != null) {
            NewsVideo video = new NewsVideo();
            video.video_url = videoUrl;
            video.poster = videoUrl + ".jpg";
            item.video.add(video);
        }
        return item;
    }

    @Test
    public void entitiesSurviveParcelRoundTrips() {
        GalleryItem image = new GalleryItem();
        image.thumb_url = "t.jpg";
        image.image_url = "i.jpg";
        image.caption = "Sala plenului";
        image.copyright = "Foto";
        ArticleBlock summary = new ArticleBlock();
        summary.text = "Rezumat";
        summary.thumbnail_url = "s.jpg";
        ArticleBlock full = new ArticleBlock();
        full.text = "<p>Text</p>";
        NewsDetails details = new NewsDetails();
        details.id = 201;
        details.title = "Parlamentul";
        details.category_id = 1742;
        details.share_url = "https://news-portal.example/news/201";
        details.article_blocks = new ArrayList<>(List.of(summary, full));
        details.related_news = new ArrayList<>(List.of(item(202, "v.mp4")));
        details.other_news = new ArrayList<>(List.of(item(203, null), item(205, null)));
        details.gallery = new Gallery();
        // The gallery holds a filled image and a bare one with every field unset; only the count
        // is checked for the bare one.
        details.gallery.images = new ArrayList<>(List.of(image, new GalleryItem()));

        NewsDetails back = roundTrip(details, NewsDetails.CREATOR);
        assertEquals(201, back.id);
        assertEquals("Parlamentul", back.title);
        assertEquals(1742, back.category_id);
        // date_added was never set, so it must come back null, not as some default date.
        assertNull(back.date_added);
        assertEquals(details.share_url, back.share_url);
        // The first article block supplies the summary and image and the second the full text, as
        // these three getters read them back.
        assertEquals("Rezumat", back.getArticleSummary());
        assertEquals("s.jpg", back.getArticleImage());
        assertEquals("<p>Text</p>", back.getArticleFull());
        assertEquals(202, back.related_news.get(0).id);
        assertEquals(2, back.other_news.size());
        assertEquals(205, back.other_news.get(1).id);
        assertEquals(2, back.gallery.images.size());
        GalleryItem imageBack = back.gallery.images.get(0);
        assertEquals(List.of("t.jpg", "i.jpg", "Sala plenului", "Foto"),
                List.of(imageBack.thumb_url, imageBack.image_url, imageBack.caption, imageBack.copyright));

        NewsListItem itemBack = roundTrip(item(206, "v.mp4"), NewsListItem.CREATOR);
        assertEquals(206, itemBack.id);
        assertEquals("Știre 206", itemBack.title);
        assertEquals(new Date(1716138000000L), itemBack.date_added);
        assertEquals(1742, itemBack.category_id);
        assertEquals(NewsListItem.VIDEO_TYPE_MOST_VIEWED, itemBack.videoType);
        // getVideo gives the item's single video, whose url and poster must survive the trip.
        assertEquals("v.mp4", itemBack.getVideo().video_url);
        assertEquals("v.mp4.jpg", itemBack.getVideo().poster);

        Category category = roundTrip(new Category(1743, "Sport"), Category.CREATOR);
        assertEquals(1743, category.id);
        assertEquals("Sport", category.title);
    }
}
