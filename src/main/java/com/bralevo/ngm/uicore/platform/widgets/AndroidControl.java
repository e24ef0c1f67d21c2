/*
 * Hosts a platform widget as an Android FrameLayout laid over the PlayN game view. The constructor
 * queues the creation of that layout, and the subclass's initComponents, on the UI thread. show,
 * hide, setTransform and setSize also post their view work there, so calls from the game thread
 * return before the views change. Visibility is tracked on the calling thread, so a repeated show
 * or hide posts nothing.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralevo.ngm.uicore.widget.controls.natives.NativeControl;
import com.bralevo.utils.MathUtils;

import playn.android.GameActivity;
import playn.core.InternalTransform;

public abstract class AndroidControl extends AbstractPlatformWidget {

    private final GameActivity activity;
    FrameLayout.LayoutParams params;
    ViewGroup parent;
    ViewGroup gameView;

    private boolean visible;

    public AndroidControl(GameActivity context, NativeControl owner) {
        super(owner);
        this.activity = context;
        this.params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The game view's parent group is the container that show adds the overlay to and hide
        // removes it from.
        gameView = (ViewGroup) activity.gameView().getParent();
        invokeOnUI(new Runnable() {
            @Override
            public void run() {
                // parent stays null until this runnable runs; anything that touches it is also
                // posted through runOnUiThread, so it runs after this.
                parent = new FrameLayout(activity);
                parent.setLayoutParams(params);
                initComponents(parent);
            }
        });
    }

    public GameActivity activity() {
        return activity;
    }

    @Override
    public void destroy() {
    }

    protected abstract void initComponents(ViewGroup parent);

    protected void invokeOnUI(Runnable action) {
        activity.runOnUiThread(action);
    }

    protected void onResize(int width, int height) {
    }

    protected void onHide() {
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void show() {
        // The flag flips at once, so a second show before the posted runnable runs cannot add the
        // layout twice.
        if (!visible) {
            visible = true;
            invokeOnUI(new Runnable() {
                @Override
                public void run() {
                    gameView.addView(parent);
                }

            });
        }
    }

    @Override
    public void hide() {
        if (visible) {
            visible = false;
            invokeOnUI(new Runnable() {
                @Override
                public void run() {
                    // onHide runs before the layout leaves the container, giving subclasses a
                    // chance to pause or stop work while still attached.
                    onHide();
                    gameView.removeView(parent);
                }

            });

        }
    }

    @Override
    public void setTransform(final InternalTransform transform) {
        invokeOnUI(new Runnable() {
            @Override
            public void run() {
                // Only the translation of the transform is applied; its scale and rotation do not
                // reach the view.
                parent.setTranslationX(transform.tx());
                parent.setTranslationY(transform.ty());
            }

        });
    }

    @Override
    public void setSize(float width, float height) {
        // Sizes are rounded to whole pixels before posting; the shared params object is changed in
        // place, and requestLayout makes the layout pick up the new width and height.
        final int w = MathUtils.round(width);
        final int h = MathUtils.round(height);
        invokeOnUI(new Runnable() {
            @Override
            public void run() {
                params.width = w;
                params.height = h;
                parent.requestLayout();
                onResize(w, h);
            }

        });
    }

}
