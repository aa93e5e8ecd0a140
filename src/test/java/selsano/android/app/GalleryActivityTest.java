package selsano.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selsano.android.app.entities.GalleryItem;
import selsano.android.app.widget.GallerySlideView;
import selsano.android.app.widget.MultiTouchViewPager;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private static GalleryItem image(int number) {
        GalleryItem item = new GalleryItem();
        item.thumb_url = "https://news-portal.example/images/101-" + number + "-thumb.jpg";
        item.image_url = "https://news-portal.example/images/101-" + number + ".jpg";
        item.caption = "Imaginea " + number;
        item.copyright = "Foto: Redacția";
        return item;
    }

    private static GalleryActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its pager and adapter
        // are in place when this returns.
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    private static String label(GalleryActivity activity) {
        return ((TextView) activity.findViewById(R.id.pageNumberTextView)).getText().toString();
    }

    @Test
    public void showsTheChosenPageAndFollowsPageChanges() {
        ArrayList<GalleryItem> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            items.add(image(i));
        }
        // selectedPosition is zero-based: 1 selects the second of three items, so the label reads
        // the position plus one, then the count, "2 din 3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("selectedPosition", 1)
                .putExtra("galleryItems", items);
        GalleryActivity activity = open(intent);
        MultiTouchViewPager pager = activity.findViewById(R.id.galleryViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 din 3", label(activity));
        boolean captionShown = false;
        for (GallerySlideView slide : AppDriver.views(pager, GallerySlideView.class)) {
            String text = ((TextView) slide.findViewById(R.id.descriptionTextView)).getText().toString();
            captionShown |= text.equals("Imaginea 2\nFoto: Redacția");
        }
        assertTrue(captionShown);

        pager.setCurrentItem(2);
        assertEquals("3 din 3", label(activity));
        pager.setCurrentItem(0);
        assertEquals("1 din 3", label(activity));
    }

    @Test
    public void startedWithoutExtrasShowsNoPages() {
        // With no extras at all the activity still starts, and its adapter reports zero pages
        // instead of failing.
        GalleryActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class));
        MultiTouchViewPager pager = activity.findViewById(R.id.galleryViewPager);
        assertEquals(0, pager.getAdapter().getCount());
    }
}
