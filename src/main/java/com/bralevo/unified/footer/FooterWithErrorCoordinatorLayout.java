package com.bralevo.unified.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bralevo.unified.R;

/**
 * The footer coordinator of screens that can show an error instead of their content; without the
 * offset the footer stays at its place whatever the content's scroll.
 */
public class FooterWithErrorCoordinatorLayout extends FooterCoordinatorLayout {

    private boolean useOffset = true;

    public FooterWithErrorCoordinatorLayout(Context context) {
        super(context);
    }

    public FooterWithErrorCoordinatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseOffset(boolean useOffset) {
        this.useOffset = useOffset;
        View footer = findViewById(R.id.footer);
        if (!useOffset && footer != null) {
            footer.setTranslationY(0f); // the footer leaves the offset it had
        }
        updateFooter();
    }

    @Override
    protected void updateFooter() {
        if (useOffset) {
            super.updateFooter();
        }
    }
}
