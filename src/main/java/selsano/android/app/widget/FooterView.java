/*
 * A vertical footer listing up to five latest news rows drawn as a timeline, with a logo that
 * posts an event on the shared bus. When more news exist, a divider and a see-more button follow
 * the rows. addLatestNews builds all of these, and clicks on rows and the button go to the
 * ItemClickListener from setListener, read at click time.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import selsano.android.app.R;
import selsano.android.app.delegate.FooterClickEvent;
import selsano.android.app.delegate.ItemClickListener;
import selsano.android.app.entities.NewsListItem;
import selsano.android.app.util.BusProvider;

public class FooterView extends LinearLayout {

    @Bind(R.id.latestNewsContainer) LinearLayout latestNewsContainer;
    /**
     * May stay null; each click handler checks it before calling.
     */
    private ItemClickListener listener;

    private final static int MAX_NO_OF_NEWS = 5;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_footer, this);
        setBackgroundResource(R.color.colorPrimary);
        setOrientation(LinearLayout.VERTICAL);

        ButterKnife.bind(this);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void addLatestNews(List<NewsListItem> itemList) {

        // itemList must not be null; an empty list adds nothing and leaves the container as it
        // was.
        if (itemList.size() == 0) {
            return;
        }

        latestNewsContainer.setVisibility(View.VISIBLE);

        // For example, 3 items give 3 rows and 8 items give 5 rows.
        int maxNoOfNews = itemList.size() < MAX_NO_OF_NEWS ? itemList.size() : MAX_NO_OF_NEWS;
        for (int i = 0; i < maxNoOfNews; i++) {

            final NewsListItem item = itemList.get(i);
            // The flags tell each row whether to draw the timeline above and below it. With 3
            // rows, row 0 draws only below, row 1 draws both and row 2 draws only above.
            addNewsCell(item, i > 0, i < maxNoOfNews - 1);

            if (i > MAX_NO_OF_NEWS) {
                break;
            }
        }
        // The divider and button appear only when items were cut off: 5 items give none, and 6
        // items give both.
        if (itemList.size() > MAX_NO_OF_NEWS) {
            addBottomDivider();
            // The first item's category stands for the whole list, so the list should come from a
            // single category.
            final int categoryId = itemList.get(0).category_id;
            addViewMoreButton(categoryId);
        }

    }

    private void addNewsCell(final NewsListItem item, boolean hasPreviousCell, boolean hasNextCell) {
        RecentNewsCell newsItem = new RecentNewsCell(getContext());
        newsItem.setTitle(item.title);
        newsItem.setPublishDate(item.date_added);
        newsItem.drawTimeline(hasPreviousCell, hasNextCell);
        newsItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNewsItemClicked(item);
                }
            }
        });
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only rows followed by another row get a bottom gap, so the last row sits flush.
        lp.bottomMargin = hasNextCell ? getResources().getDimensionPixelSize(R.dimen.margin_s) : 0;
        latestNewsContainer.addView(newsItem, lp);
    }

    private void addBottomDivider() {
        View bottomDivider = new View(getContext());
        bottomDivider.setBackgroundResource(R.color.timeline_color);
        LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.bottom_divider_width), getResources()
                .getDimensionPixelSize(R.dimen.divider));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        latestNewsContainer.addView(bottomDivider, lp);
    }

    private void addViewMoreButton(final int categoryId) {
        Button viewMoreButton = new Button(getContext());
        LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_xs);
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.margin_s);

        // Resolves the theme's selectableItemBackground to a resource id; 0 is the fallback if the
        // theme lacks the attribute.
        int[] attrs = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        int backgroundResource = typedArray.getResourceId(0, 0);
        // The TypedArray is recycled right after reading, as its contract requires.
        typedArray.recycle();

        viewMoreButton.setBackgroundResource(android.R.color.transparent);
        viewMoreButton.setText(R.string.see_more);
        viewMoreButton.setAllCaps(true);
        viewMoreButton.setBackgroundResource(backgroundResource);
        viewMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewLatestNewsClicked(categoryId);
                }
            }
        });
        latestNewsContainer.addView(viewMoreButton, lp);
    }

    @OnClick(R.id.footerLogoImageView)
    public void footerLogoClick(View view) {
        // Posts a new event on the bus singleton; the subscribers decide what a logo click does.
        BusProvider.getInstance().post(new FooterClickEvent());
    }

}
