/*
 * One tab in the category bar. It inflates the shared tab layout into the bar's container and
 * keeps its id, its selected state, and the filter and comparator the bar passes to listeners.
 * Colours come from static fields that the bar sets before creating any widget. A new widget gets
 * a default filter and comparator keyed by its id, which the bar may replace.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;

import org.json.JSONObject;

public class CategoryViewWidget {


	public static final int ID_CATEGORY_WIDGET_RESOURCE = R.layout.categorywidget;
	public static final int ID_DEFAULT_CATEGORY_WIDGET_BACKGROUND = R.id.categorywidgetbackground;
	public static final int ID_DEFAULT_CATEGORY_WIDGET_TITLE = R.id.categorywidgettitle;
    /**
     * Shared by all widgets. A widget picks up a change to these only the next time switchState
     * runs.
     */
    public static int TEXT_COLOR = 0xFFFFFFFF;
    public static int TEXT_COLOR_SELECTED = 0xFFFFFFFF;
    public static float TEXT_SIZE = 14;

	public static enum Placement {
		LEFT_EDGE, CENTER, RIGHT_EDGE
	}

    private String 					categoryId;
	private ViewGroup 				background;
	private TextView 				title;
	private boolean 				selected = false;
	private CategoryViewFilter      categoryFilter;
	private CategoryViewComparator  categoryComparator;


	public CategoryViewWidget(Context context, String id, String category, ViewGroup root, JSONObject config) {
	    categoryId = id;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing root attaches the inflated views to it, so root ends up holding every tab
		// inflated so far.
		inflater.inflate(ID_CATEGORY_WIDGET_RESOURCE, root);

		// findViewById returns the first match. Each earlier widget's views were given new ids
		// below, so only the views just inflated still carry the layout ids. That renaming must
		// finish before the next widget is inflated.
		background = (ViewGroup) root.findViewById(ID_DEFAULT_CATEGORY_WIDGET_BACKGROUND);
        background.setSelected(false);
        background.setBackgroundResource(R.drawable.category_widget_drawable);

		background.setId(id.hashCode());
		title = (TextView) root.findViewById(ID_DEFAULT_CATEGORY_WIDGET_TITLE);
        title.setTextColor(TEXT_COLOR);
        // Derived from the id's hash plus a constant hash, with int overflow wrapping.
        title.setId(id.hashCode() + "title".hashCode());
        ConfigParser.applyCaptionParameter(title, config);
		title.setText(category);

		// Applies the unselected styling, since selected starts false.
		switchState();

        categoryFilter = new CategoryViewFilter.DefaultFilter(id);
        categoryComparator = new CategoryViewComparator.DefaultComparator(id);
	}

    /**
     * Replaces the generic drawable set in the constructor. The bar picks the placement from the
     * tab's position.
     */
    public void changePlacementDrawable(Placement type) {
        switch (type) {
            case LEFT_EDGE:
                background.setBackgroundResource(R.drawable.category_widget_drawable_left);
                break;
            case CENTER:
                background.setBackgroundResource(R.drawable.category_widget_drawable_center);
                break;
            case RIGHT_EDGE:
                background.setBackgroundResource(R.drawable.category_widget_drawable_right);
                break;
        }
    }

    public void setCategoryComparator(CategoryViewComparator categoryComparator) {
        this.categoryComparator = categoryComparator;
    }

    public void setCategoryFilter(CategoryViewFilter categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    public CategoryViewComparator getCategoryComparator() {
        return categoryComparator;
    }

    public CategoryViewFilter getCategoryFilter() {
        return categoryFilter;
    }

    public View getView() {
		return background;
	}

	public void addOnClickListener(View.OnClickListener listener) {
		background.setOnClickListener(listener);
	}


    public String getCategory() {
        return categoryId;
    }

    public boolean isSelected() {
        return selected;
    }

	/**
	 * Does nothing when the state is unchanged, so repeated calls cost no restyling.
	 */
	public void setSelected(boolean selected) {
	    if (this.selected != selected) {
	        this.selected = selected;
	        switchState();
	    }
	}

    private void switchState() {
        background.setSelected(selected);
        title.setTextColor(selected ? TEXT_COLOR_SELECTED : TEXT_COLOR);
    }

}
