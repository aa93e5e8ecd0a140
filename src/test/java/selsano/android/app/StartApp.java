/*
 * Walks the views once after launch and prints the drawer, marking the checked entry with an
 * asterisk. It then prints each headline in the order the views are found: a SlideView's first
 * TextView, or the titleTextView of a recommendation cell or news card.
 */
package selsano.android.app;

import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selsano.android.app.widget.NewsCard;
import selsano.android.app.widget.RecommendNewsCell;
import selsano.android.app.widget.SlideView;

/**
 * The start of the app (README): starts the news server stand-in, opens MainActivity against it
 * as the launcher would and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("News server stand-in at " + AppDriver.startServer().url());
        MainActivity activity = AppDriver.openApp().get();
        View root = activity.getWindow().getDecorView();

        System.out.println("Drawer:");
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            TextView entry = menu.getItem(i).getActionView().findViewById(R.id.item_text);
            // isChecked marks which drawer entry the start screen selected.
            System.out.println((menu.getItem(i).isChecked() ? "  * " : "    ") + entry.getText());
        }
        System.out.println("Headlines:");
        for (View view : AppDriver.views(root, View.class)) {
            if (view instanceof SlideView) {
                // For a slide, the first TextView found under it is printed as its headline.
                System.out.println("    " + AppDriver.views(view, TextView.class).get(0).getText());
            } else if (view instanceof RecommendNewsCell || view instanceof NewsCard) {
                System.out.println("    " + ((TextView) view.findViewById(R.id.titleTextView)).getText());
            }
        }
    }
}
