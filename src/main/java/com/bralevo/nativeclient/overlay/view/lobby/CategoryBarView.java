/*
 * Builds a horizontal bar of category tabs from the bundled categories JSON configuration.
 * Whenever a tab is chosen, it tells every registered CategoryBarListener which filter and
 * comparator to apply to the game list. The constructor reads colours and sizes, then builds one
 * CategoryViewWidget per configured title, with separator views between them. It defers both the
 * initial selection event and the widening of the tabs to the first layout pass. Clicks, login
 * changes and updateCurrentCategory all end in fireCategorySelected. The selected index lives in a
 * static field, so a bar rebuilt later in the same process starts on the tab chosen last.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.configuration.parser.ConfigParserHelper;
import com.bralevo.nativeclient.ogp.UserState;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryBarView extends AbstractView {

	public static final int ID_CATEGORIES = R.id.categories;
    public static final int ID_CONTAINER = R.id.categories_scrollview;
    public static final int BOOL_IS_TITLE_UPPERCASE = R.bool.isCategoriesUppercase;
    public static final int COLOR_DIVIDER = R.color.category_divider_color;
    public static final int DIMEN_DIVIDER_WIDTH = R.dimen.categories_divider_width;

    public static interface CategoryBarListener {

        public void categorySelected(CategoryViewFilter filter, CategoryViewComparator comparator);

    }

    /**
     * These defaults are replaced in the constructor by the divider width, the divider colour and
     * the uppercase flag read from resources.
     */
    public int separatorWidth = 1;
    public int separatorColor = 0x1AFFFFFF;
    public boolean isTitleUpperCase = false;

    /**
     * Static, so it outlives this instance. It is -1 until a tab is first selected, and from then
     * on it overrides the configured default category in later builds.
     */
    private static int lastSelected = -1;

    /**
     * Holds the selected widget's id, not its displayed title, and starts empty until
     * buildCategories marks a default.
     */
    private String selectedCategory = "";
    private List<CategoryViewWidget> categories =  new ArrayList<CategoryViewWidget>();
    private List<CategoryBarListener> listeners = new ArrayList<CategoryBarView.CategoryBarListener>();
    private View container;
    private ViewGroup content;

    /**
     * Login changes arrive through UserStateManager. The work is posted to the view so that
     * widgets are touched on the UI thread.
     */
    private UserStateManager.OnUserStateChangeListener onUserStateChangeListener = new UserStateManager.OnUserStateChangeListener() {

        @Override
        public void onUserLoginStateChanged(final UserState state) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // When the resource flag is on and the user is logged in, the tab whose id is
                    // exactly "All" is clicked. It goes through the normal click handler, so it
                    // also becomes the visibly selected tab. Without such a tab, the code falls
                    // through to re-firing the last selection.
                    if (NativeClient.app().getResources().getBoolean(R.bool.showAllGamesCategoryOnLogin) && state.isLoggedIn()) {
                        for (CategoryViewWidget c : categories) {
                            if (c.getCategory().equals("All")) {
                                c.getView().callOnClick();
                                return;
                            }
                        }
                    }
                    // Covers the case where nothing has been selected yet (-1) and the case where
                    // the index is beyond the current list. The re-fire does not change which tab
                    // looks selected.
                    if (lastSelected < 0 || lastSelected >= categories.size()) {
                        return;
                    }
                    CategoryViewWidget widget = categories.get(lastSelected);
                    fireCategorySelected(widget.getCategoryFilter(), widget.getCategoryComparator());
                }
            });
        }

        @Override
        public void onUserBalanceStateChanged() { }
    };

    public CategoryBarView(View v, Context context) {
        super(v, context);

        // These must be set before buildCategories runs: addSeparator reads the divider colour and
        // width, and resizeCategories measures container.
        container = findViewById(ID_CONTAINER);
        separatorColor = context.getResources().getColor(COLOR_DIVIDER);
        separatorWidth = (int) context.getResources().getDimension(DIMEN_DIVIDER_WIDTH);
        isTitleUpperCase = context.getResources().getBoolean(BOOL_IS_TITLE_UPPERCASE);
        content = (ViewGroup) getLayout().findViewById(ID_CATEGORIES);

        buildCategories();

        // Registered last and removed only in onActivityDestroy, which keeps this instance
        // reachable from UserStateManager until then.
        UserStateManager.getInstance().addOnUserStateChangeListener(onUserStateChangeListener);
    }

    private void buildCategories() {
        try {
            // Any IOException or JSONException is printed and leaves the bar with whatever tabs
            // were added before the failure. org.json's getString and getJSONArray throw when a
            // key is missing.
            JSONObject categories = Configuration.getResourceConfiguration(R.raw.categories_configuration);
            JSONObject config = categories.getJSONObject("categories");
            String recentlyPlayedTitle = config.getString("recently_played_title");
            int recentlyPlayedAmount = ConfigParserHelper.getIntValueForResourceKey(config, "recently_played_amount", 4);
            int defaultSelected = ConfigParserHelper.getIntValueForResourceKey(config, "defaultCategory", 0);

            int textSize = ConfigParserHelper.getValueForResourceKey(config, "textSize", Float.class, CategoryViewWidget.TEXT_SIZE).intValue();
            int textColor = ConfigParserHelper.getValueForResourceKey(config, "textColor", Integer.class, CategoryViewWidget.TEXT_COLOR).intValue();
            int textColorSelected = ConfigParserHelper.getValueForResourceKey(config, "textColorSelected", Integer.class, CategoryViewWidget.TEXT_COLOR_SELECTED).intValue();
            // These statics are written before any widget is built because the CategoryViewWidget
            // constructor and setSelected read the colours. They are shared by every widget in the
            // process.
            CategoryViewWidget.TEXT_SIZE = textSize;
            CategoryViewWidget.TEXT_COLOR = textColor;
            CategoryViewWidget.TEXT_COLOR_SELECTED = textColorSelected;

            JSONArray titles = config.getJSONArray("titles");
            // Example: with defaultCategory 0 and lastSelected 2, the third title starts selected.
            // If the index matches no title, no tab starts selected and no initial event is fired.
            if (CategoryBarView.lastSelected >= 0) {
                defaultSelected = CategoryBarView.lastSelected;
            }
            for (int i = 0; i < titles.length(); i++) {
                JSONObject jo = titles.getJSONObject(i);
                String id = jo.getString("id");
                String title = jo.getString("title");
                // The configured title is a resource name that is looked up to a localized string,
                // with "" as the fallback.
                String localizedTitle = AndroidUtils.getResourceValueByName(title, String.class, "");
                if (isTitleUpperCase) {
                    localizedTitle = localizedTitle.toUpperCase(Locale.getDefault());
                }
                CategoryViewWidget widget;
                if (i == defaultSelected) {
                    widget = addCategory(id, localizedTitle, true, config);
                    selectedCategory = id;
                } else {
                    widget = addCategory(id, localizedTitle, false, config);
                }
                // Matched case-insensitively against the id. That tab's default id-based filter
                // and comparator are replaced by recently-played ones capped at
                // recentlyPlayedAmount.
                if (recentlyPlayedTitle.equalsIgnoreCase(id)) {
                    widget.setCategoryComparator(new CategoryViewComparator.RecentlyPlayedComparator());
                    widget.setCategoryFilter(new CategoryViewFilter.RecentlyPlayedFilter(recentlyPlayedAmount));
                }
                // Separators go only between tabs: three titles give widget, separator, widget,
                // separator, widget.
                if (i < titles.length() - 1) {
                    addSeparator();
                }
                // A single title gets LEFT_EDGE, because i == 0 is tested first.
                if (i == 0) {
                    widget.changePlacementDrawable(CategoryViewWidget.Placement.LEFT_EDGE);
                } else if (i < titles.length() - 1){
                    widget.changePlacementDrawable(CategoryViewWidget.Placement.CENTER);
                } else {
                    widget.changePlacementDrawable(CategoryViewWidget.Placement.RIGHT_EDGE);
                }
            }
            resizeCategories();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appended to the end of content, so it sits after the tab most recently added.
     */
    public void addSeparator() {
        View view = new View(context);
        view.setBackgroundColor(separatorColor);
        view.setLayoutParams(new LinearLayout.LayoutParams(separatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(view);
    }


    /**
     * Ids are compared case-sensitively, and a repeat throws IllegalArgumentException.
     * buildCategories does not catch that exception, so a duplicate in the configuration escapes
     * from the constructor.
     */
    public CategoryViewWidget addCategory(String id, String category, boolean selected, JSONObject config) {
        for (CategoryViewWidget cw : categories) {
            if (cw.getCategory().equals(id)) {
                throw new IllegalArgumentException("CategoriesController: Duplicate categories not allowed!");
            }
        }

        final CategoryViewWidget widget = new CategoryViewWidget(context, id, category, content, config);
        widget.addOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it reflects the list as it stands after
                // any removals.
                lastSelected = categories.indexOf(widget);
                selectedCategory = widget.getCategory();

                // Clears every tab, then marks the clicked one. setSelected restyles only widgets
                // whose state actually changes.
                for (CategoryViewWidget widget : categories) {
                    widget.setSelected(false);
                }
                widget.setSelected(true);
                fireCategorySelected(widget.getCategoryFilter(), widget.getCategoryComparator());
            }
        });
        categories.add(widget);
        widget.setSelected(selected);

        // Firing is deferred to the first layout pass, because during construction the listener
        // list is still empty and an immediate fire would reach no one. The listener removes
        // itself, so it fires once. Before Jelly Bean the older removeGlobalOnLayoutListener name
        // is used.
        if (selected) {
            lastSelected = categories.indexOf(widget);
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(16)
                @Override
                public void onGlobalLayout() {
                    if (AndroidUtils.isJellyBeanOrLater()) {
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    fireCategorySelected(widget.getCategoryFilter(), widget.getCategoryComparator());
                }
            });
        }
        content.requestLayout();
        return widget;
    }

    /**
     * Matches the stored id case-insensitively. It fires once for each matching widget, and does
     * nothing if none matches.
     */
    public void updateCurrentCategory() {
        for (CategoryViewWidget widget : categories) {
            if (widget.getCategory().equalsIgnoreCase(selectedCategory)) {
                fireCategorySelected(widget.getCategoryFilter(), widget.getCategoryComparator());
            }
        }
    }

    /**
     * Removes only the first tab whose id matches exactly. Breaking straight after the removal
     * keeps the for-each loop from advancing over a list it has just modified.
     */
    public void removeCategory(String category) {
        for (CategoryViewWidget cw : categories) {
            if (cw.getCategory().equals(category)) {
                content.removeView(cw.getView());
                content.requestLayout();
                categories.remove(cw);
                break;
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        UserStateManager.getInstance().removeOnUserStateChangeListener(onUserStateChangeListener);
    }

    /**
     * Lower-cased with the default locale.
     */
    public String getSelectedCategory() {
        return selectedCategory.toLowerCase();
    }

    /**
     * Expects at least one category, since it reads index count - 1. It waits for the last tab's
     * first layout, because widths are zero before that. Any width the container has left over is
     * then spread as equal left and right padding on every tab. Example: a 1000 px container with
     * three 200 px tabs and 1 px separators gives 602, leaving 398. Each side then gets 398 / 3 /
     * 2 ≈ 66.3, truncated to 66, so each tab grows by 132 and 2 px remain. If the tabs already
     * fill the container, nothing changes.
     */
    private void resizeCategories() {
        final int count = categories.size();
        final int separatorCount = count - 1;

        final View lastWidget = categories.get(count - 1).getView();
        NCLog.i("CategoryWidget count: " + count);
        NCLog.i("CategoryWidget separator count: " + separatorCount);

        lastWidget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(16)
            @Override
            public void onGlobalLayout() {
                int contentWidth = container.getWidth();
                if (AndroidUtils.isJellyBeanOrLater()) {
                    lastWidget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    lastWidget.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int totalSizeWithoutSeparators = 0;

                for (int i = 0; i < count; i++) {
                    CategoryViewWidget widget = categories.get(i);
                    View view = widget.getView();
                    int size = view.getWidth();
                    totalSizeWithoutSeparators += size;
                    NCLog.i("CategoryWidget width: " + size );
                }
                NCLog.i("CategoryWidget deviceWidth: " + contentWidth);

                int totalSizeWithSeparators = totalSizeWithoutSeparators + (separatorWidth * (separatorCount));
                int emptySpace = contentWidth - totalSizeWithSeparators;
                NCLog.i("CategoryWidget Empty Space Left: " + emptySpace);
                if (emptySpace > 0) {
                    float padding = ((float) emptySpace) / categories.size() / 2.0f;
                    for (int i = 0; i < count; i++) {
                        View view = categories.get(i).getView();

                        float l = view.getPaddingLeft() + padding;
                        float r = view.getPaddingRight() + padding;
                        float t = view.getPaddingTop();
                        float b = view.getPaddingBottom();
                        view.setPadding((int) l, (int) t, (int) r, (int) b);
                        view.requestLayout();
                    }
                }
            }
        });
    }

    /**
     * Listeners are called in registration order, on the caller's thread.
     */
    public void fireCategorySelected(CategoryViewFilter filter, CategoryViewComparator comparator) {
        for(CategoryBarListener listener : listeners) {
            listener.categorySelected(filter, comparator);
        }
    }

    public void addListener(CategoryBarListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CategoryBarListener listener) {
        listeners.remove(listener);
    }
}
