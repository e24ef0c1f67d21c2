package com.bralevo.unified.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bralevo.unified.R;

/**
 * A coordinator layout whose footer ({@code R.id.footer}) shows only once the dependant child (the
 * screen's scrolling content) is scrolled to its end. The dependency is the view the content
 * scrolls under, usually the app bar.
 */
public class FooterCoordinatorLayout extends CoordinatorLayout {

    @Nullable
    private View dependency;

    @Nullable
    private View dependantChildView;

    public FooterCoordinatorLayout(Context context) {
        super(context);
    }

    public FooterCoordinatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterCoordinatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public View getDependency() {
        return dependency;
    }

    public void setDependency(@Nullable View dependency) {
        this.dependency = dependency;
    }

    @Nullable
    public View getDependantChildView() {
        return dependantChildView;
    }

    public void setDependantChildView(@Nullable View child) {
        this.dependantChildView = child;
        if (child != null) {
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> updateFooter());
        }
        updateFooter();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateFooter();
    }

    /** The footer is visible while the content cannot scroll further down. */
    protected void updateFooter() {
        View footer = findViewById(R.id.footer);
        if (footer == null || dependantChildView == null) {
            return;
        }
        footer.setTranslationY(dependantChildView.canScrollVertically(1) ? footer.getHeight() : 0f);
    }
}
