/*
 * Builds and runs a horizontal bar of category tabs for the in-game lobby, with a thin separator
 * view placed before each tab. addCategory creates each tab widget with an in-game lobby filter
 * and click handling. A click, setSelectedCategory or the default-selection layout hook records
 * the chosen id in selectedCategory and passes that tab's filter and comparator to every
 * registered CategoryBarListener. updateCurrentCategory re-sends the current choice, and
 * resizeCategories spreads leftover screen width across the tabs as extra side padding once the
 * last tab has been laid out.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.ingamelobby;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.model.CategoryRecord;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewComparator;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewFilter;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewWidget;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryBarView extends AbstractView {

	/**
	 * Separator width in pixels, used both for each separator's layout params and in the width sum
	 * of resizeCategories.
	 */
	public static final int DEFAULT_SEPARATOR_WIDTH = 5;
	public static final int ID_CATEGORIES = R.id.categories;
	public static final int ID_CONTAINER = R.id.categories_scrollview;

	public int separatorColor = 0x1AFFFFFF;

	/**
	 * Id of the selected tab; empty means nothing is selected yet, which
	 * selectFirstIfNothingSelected checks.
	 */
	private String selectedCategory = "";

	private List<CategoryViewWidget> categories = new ArrayList<CategoryViewWidget>();
	private List<CategoryBarListener> listeners = new ArrayList<CategoryBarView.CategoryBarListener>();
	private ViewGroup content;
	private View container = findViewById(ID_CONTAINER);
	
	public CategoryBarView(View view, Context context) {
		super(view, context);
		separatorColor = context.getResources().getColor(R.color.category_divider_color);
		content = (ViewGroup) getLayout().findViewById(ID_CATEGORIES);
	}

	public CategoryViewWidget addCategory(CategoryRecord category, JSONObject config) {

		View view = new View(this.context);
		view.setBackgroundColor(separatorColor);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				DEFAULT_SEPARATOR_WIDTH, LinearLayout.LayoutParams.MATCH_PARENT));
		// The separator goes in before the tab, even for the first tab, so the child just before
		// each tab is its separator; removeCategory relies on this.
		this.content.addView(view);

		for (final CategoryViewWidget cw : categories) {
			// Ids are compared case-sensitively here, while updateCurrentCategory matches them
			// case-insensitively.
			if (cw.getCategory().equals(category.getId())) {
				throw new IllegalArgumentException(
						"CategoriesController: Duplicate categories not allowed!");
			}
		}
		
		final CategoryViewWidget widget = new CategoryViewWidget(context,
				category.getId(), category.getName(), content, config);
		widget.setCategoryFilter(new CategoryViewFilter.InGameLobbyFilter(category));

		widget.addOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clearing every tab first keeps at most one tab marked after a click.
				for (CategoryViewWidget w : categories) {
					w.setSelected(false);
				}

				widget.setSelected(true);
				selectedCategory = widget.getCategory();
				fireCategorySelected(widget.getCategoryFilter(), widget.getCategoryComparator());
			}
		});

		categories.add(widget);

		// The default selection is marked here and recorded in selectedCategory.
		// Listeners are told once, after the first layout pass; the layout listener removes itself
		// so it fires only once.
		widget.setSelected(category.isSelectedByDefault());
		if (category.isSelectedByDefault()) {
			selectedCategory = widget.getCategory();
			content.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
						@Override
						public void onGlobalLayout() {
							if (AndroidUtils.isJellyBeanOrLater()) {
								content.getViewTreeObserver()
										.removeOnGlobalLayoutListener(this);
							} else {
								content.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
							}
							fireCategorySelected(widget.getCategoryFilter(), widget.getCategoryComparator());
						}
					});
		}
		content.requestLayout();

		return widget;
	}

	/**
	 * Re-sends the stored selection to listeners; nothing is sent when no tab id matches, such as
	 * before any selection.
	 */
	public void updateCurrentCategory() {
		for (CategoryViewWidget w : categories) {
			if (w.getCategory().equalsIgnoreCase(selectedCategory)) {
				fireCategorySelected(w.getCategoryFilter(), w.getCategoryComparator());
			}
		}
	}
	
	public void removeCategory(String category) {
		for (final CategoryViewWidget cw : categories) {
			if (cw.getCategory().equals(category)) {
				int index = this.content.indexOfChild(cw.getView());
				this.content.removeView(cw.getView());
				// Skips the separator removal when the tab is the first child, or not a child at
				// all (index -1).
				if (index > 0) {
					this.content.removeViewAt(index - 1);
				}
				this.content.requestLayout();
				// Removing from the list inside the loop only works because the loop breaks right
				// after.
				categories.remove(cw);
				break;
			}
		}
	}

	public String getSelectedCategory() {
		return selectedCategory.toLowerCase();
	}

	/**
	 * Unlike the click handler, this marks only c and leaves the other tabs' selected state as it
	 * is.
	 */
	public void setSelectedCategory(CategoryViewWidget c) {
		c.setSelected(true);
		selectedCategory = c.getCategory();
		fireCategorySelected(c.getCategoryFilter(), c.getCategoryComparator());
	}
	
	public void selectFirstIfNothingSelected() {
		if(TextUtils.isEmpty(selectedCategory) && categories.size() >= 1)
			setSelectedCategory(categories.get(0));
	}
	
	/**
	 * Needs at least one category: with none, categories.get(-1) throws.
	 */
	public void resizeCategories() {
		final int count = categories.size();
		final int separatorCount = count - 1;
		final View lastWidget = categories.get(count - 1).getView();
		NCLog.i("CategoryWidget count: " + count);
		NCLog.i("CategoryWidget separator count: " + separatorCount);

		lastWidget.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void onGlobalLayout() {
						int deviceWidth = 0;
						// The longer screen side is taken as the bar width, so portrait and
						// landscape give the same value.
						if (AndroidUtils.getWidth() > AndroidUtils.getHeight()) {
							deviceWidth = AndroidUtils.getWidth();
						} else {
							deviceWidth = AndroidUtils.getHeight();
						}
						if (AndroidUtils.isJellyBeanOrLater()) {
							lastWidget.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						} else {
							lastWidget.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
						int totalSize = 0;
						for (int i = 0; i < count; i++) {
							View v = categories.get(i).getView();
							// A measure spec of 0 is UNSPECIFIED, so each tab reports its natural
							// width rather than a constrained one.
							v.measure(0, 0);
							int size = v.getMeasuredWidth();
							totalSize += size;
							NCLog.i("CategoryWidget width: " + size);
						}
						NCLog.i("CategoryWidget deviceWidth: " + deviceWidth);
						totalSize += separatorCount * DEFAULT_SEPARATOR_WIDTH;
						int emptySpace = deviceWidth - totalSize;
						NCLog.i("CategoryWidget Empty Space Left: " + emptySpace);
						if (emptySpace > 0) {
							// Example: a 1280 px screen, four tabs of 200 px and three separators
							// give 800 + 15 = 815, leaving 465. Each tab gains 465 / 4 / 2 =
							// 58.125, cut to 58 px on each side. With no leftover space, the
							// padding is left untouched.
							float addition = (float) emptySpace
									/ (float) categories.size() / 2F;
							for (int i = 0; i < count; i++) {
								View view = categories.get(i).getView();
								float paddingLeft = view.getPaddingLeft()
										+ addition;
								float paddingRight = view.getPaddingRight()
										+ addition;
								float paddingTop = view.getPaddingTop();
								float paddingBottom = view
										.getPaddingBottom();
								view.setPadding((int) paddingLeft,
										(int) paddingTop,
										(int) paddingRight,
										(int) paddingBottom);
								view.requestLayout();
							}
						}
					}
				});

	}

	public void fireCategorySelected(CategoryViewFilter filter, CategoryViewComparator comparator) {
		for (CategoryBarListener l : listeners) {
			l.categorySelected(filter, comparator);
		}
	}

	public void addListener(CategoryBarListener l) {
		listeners.add(l);
	}

	public void removeListener(CategoryBarListener l) {
		listeners.remove(l);
	}

	public interface CategoryBarListener {
		public void categorySelected(CategoryViewFilter filter, CategoryViewComparator comparator);
	}

}
