/*
 * Header above a video list that shows either a most-viewed label or a container with a categories
 * button. The button opens a popup of the categories loaded from AppManager at construction.
 * Picking a category other than the current one updates the button text and reports the new id to
 * the listener. setCurrentCategory records which id counts as current, and a listener must be set
 * before any pick takes effect.
 */
package selsano.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import selsano.android.app.R;
import selsano.android.app.delegate.VideoItemClickListener;
import selsano.android.app.entities.Category;
import selsano.android.app.util.AppManager;

public class VideosHeaderView extends RelativeLayout {

    @Bind(R.id.mostViewedLabel)
    TextView mostViewedLabel;

    @Bind(R.id.otherVideosContainer)
    View otherVideosContainer;

    @Bind(R.id.categoriesButton)
    Button categoriesButton;

    private List<Category> categories;
    /**
     * Stays 0 until setCurrentCategory is called, so until then picks are compared against 0.
     */
    private int categoryId;

    private VideoItemClickListener listener;

    public VideosHeaderView(Context context) {
        this(context, null);
    }

    public VideosHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_videos_header, this);
        ButterKnife.bind(this);

        setupCategoriesButton();
    }

    private void setupCategoriesButton(){
        categories = AppManager.getCategories(getContext());

        categoriesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup is built on each click from the stored list, and each category id
                // is used as the menu item id so that a pick can be mapped back to its category.
                PopupMenu popupMenu = new PopupMenu(getContext(), categoriesButton);
                for(Category category : categories){
                    // The category with id 1741 is left out of the menu.
                    if(category.id != 1741) {
                        popupMenu.getMenu().add(Menu.NONE, category.id, Menu.NONE, category.title);
                    }
                }
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Picking the current category does nothing, and with no listener the pick
                        // is dropped and the button text stays unchanged. For example, with
                        // categoryId 5, choosing item 5 is ignored, while item 8 sets the button
                        // text and calls changeCategory(8).
                        if(item.getItemId() != categoryId) {
                            if(listener != null) {
                                categoriesButton.setText(item.getTitle());
                                listener.changeCategory(item.getItemId());
                            }
                        }
                        return false;
                    }
                });
            }
        });
    }

    public void setListener(VideoItemClickListener listener){
        this.listener = listener;
    }

    /**
     * The label is shown as given and is not checked against the loaded categories.
     */
    public void setCurrentCategory(int categoryId, String categoryLabel){
        this.categoryId = categoryId;
        categoriesButton.setText(categoryLabel);
    }

    /**
     * These two methods are the only switch between the two header states, and each one hides the
     * other state's view.
     */
    public void showMostViewedLabel(){
        mostViewedLabel.setVisibility(VISIBLE);
        otherVideosContainer.setVisibility(GONE);
    }

    public void showOtherVideosContainer(){
        mostViewedLabel.setVisibility(GONE);
        otherVideosContainer.setVisibility(VISIBLE);
    }
}
