package com.bralevo.nativeclient.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the older lobby.
 */
public class ViewUtils {

    /**
     * Puts the replacement where the placeholder stands in its parent, with the placeholder's id
     * and layout parameters; does nothing when the placeholder has no parent.
     */
    public static void replaceView(View placeholder, View replacement) {
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(placeholder);
        parent.removeViewAt(index);
        if (replacement.getParent() != null) {
            ((ViewGroup) replacement.getParent()).removeView(replacement);
        }
        replacement.setId(placeholder.getId());
        parent.addView(replacement, index, placeholder.getLayoutParams());
    }
}
