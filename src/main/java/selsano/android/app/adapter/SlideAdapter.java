/*
 * Supplies a pager with one SlideView per news item, showing the item's image and title.
 * instantiateItem adds the slide to the container and returns it as the page key, destroyItem
 * removes that same view, and isViewFromObject matches by identity. A click on a slide passes its
 * item to the listener.
 */
package selsano.android.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import selsano.android.app.delegate.ItemClickListener;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.widget.SlideView;

public class SlideAdapter extends PagerAdapter {


    private Context context;
    private List<NewsListItem> newsList;
    private ItemClickListener listener;

    public SlideAdapter(Context context) {
        this.context = context;
        newsList = new ArrayList<>();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }


    public void setDetails(List<NewsListItem> newsList) {
        // Appends rather than replaces, so a second call keeps the earlier slides; the list passed
        // must not be null.
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    public NewsListItem getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        final SlideView gallerySlide = new SlideView(context);
        container.addView(gallerySlide, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        final NewsListItem newsItem = newsList.get(position);
        gallerySlide.setImage(newsItem.image_url);
        gallerySlide.setTitle(newsItem.title);

        gallerySlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called before any slide is tapped.
                listener.onNewsItemClicked(newsItem);
            }
        });

        return gallerySlide;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
