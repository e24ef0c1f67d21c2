/*
 * Array adapter for the limit-dialog spinners that can hide its last element as a hint and styles
 * both the collapsed view and the drop-down rows. With the hint enabled, getCount shrinks by one
 * so the list leaves out the last item; the two views take separate styles.
 */
package com.bralevo.unified.dialogs.spain;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralevo.middle.model.config.lobby.style.Style;
import com.bralevo.unified.utils.StyleHelper;

public class HintAdapter<T> extends ArrayAdapter<T> {
    /**
     * Defaults to true, so a caller that wants every item listed must turn it off, as setSpinner
     * does.
     */
    private boolean hintEnabled = true;
    private final Style itemStyle;
    private final Style hintStyle;

    public HintAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull T[] objects, Style itemStyle, Style hintStyle) {
        super(context, resource, objects);
        this.itemStyle = itemStyle;
        this.hintStyle = hintStyle;
    }

    public void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
    }

    // The last item is the hint and is not shown in the list
    @Override
    public int getCount() {
        int count = super.getCount();
        // An empty adapter stays at 0 instead of dropping to -1; four items with the hint enabled
        // report 3.
        return hintEnabled && count > 0 ? count - 1 : count;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        if (view instanceof TextView) {
            StyleHelper.applyButtonFontStyle((TextView) view,itemStyle);
            StyleHelper.applyButtonStyle(view,itemStyle);
        }
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            // The collapsed view follows hintStyle, styled as a text field when its type is
            // text_field and as a button otherwise.
            if ("text_field".equals(hintStyle.getType())) {
                StyleHelper.applyTextFieldStyle((TextView) view,hintStyle);
            } else {
                StyleHelper.applyButtonStyle(view, hintStyle);
            }

        }
        return view;
    }
}
