/*
 * Android text input that overlays a native EditText on the PlayN game view, placed and scaled to
 * match the UITextInput it edits. All view work is posted through runOnUiThread, so the EditText
 * may not exist yet when the constructor returns. setValue keeps its text in deferredValue until
 * the view exists. Subclasses configure the view in setParameters, which runs inside the creation
 * runnable. Clicks open the native popup by default, while show sizes, transforms and reveals the
 * EditText, and hide sets it back to GONE.
 */
package com.bralevo.game.platform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bralevo.game.common.Insets;
import com.bralevo.game.common.Pos;
import com.bralevo.game.events.manager.AbstractEventManager;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.input.UITextInput;

import playn.android.GameActivity;
import playn.core.PlayN;

import pythagoras.f.Transform;

@Deprecated
abstract class AndroidInput extends AbstractPlatformInput {
    protected final GameActivity activity;
    /**
     * Used by show for editable multi-line views; single-line views get plain TYPE_CLASS_TEXT.
     */
    private static final int DEFAULT_INPUT_TYPE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    protected TransformableEditText edit;
    /**
     * Text from setValue that arrived before the EditText was created; the creation runnable
     * applies it and then clears it.
     */
    private String deferredValue;
    /**
     * True until the first show applies layout parameters; later shows keep that first size and
     * position.
     */
    private boolean layoutParams = true;

    protected AndroidInput(GameActivity activity) {
        this.activity = activity;
        // getValue copes with edit still being null by returning an empty string. format, show and
        // hide assume the view exists by the time their runnables run.
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {
                edit = new TransformableEditText(getActivity());
                edit.setVisibility(View.GONE);
                edit.setFocusable(true);
                edit.setFocusableInTouchMode(true);
                // Subclass configuration runs before the view is added to the layout.
                setParameters();
                if (deferredValue != null) {
                    edit.setText(deferredValue);
                    deferredValue = null;
                }
                ((ViewGroup) getActivity().gameView().getParent()).addView(edit);
            }
        });
    }

    abstract void setParameters();

    @Override
    public void setValue(final String newValue) {
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {
                // Creation has not finished, so the text is kept for the creation runnable.
                if (edit == null) {
                    deferredValue = newValue;
                } else {
                    edit.setText(newValue);
                }
            }
        });
    }

    @Override
    public String getValue() {
        // Reads the view directly from the calling thread.
        return edit == null ? "" : edit.getText().toString();
    }

    protected void format(final TextFormat format, Pos alignment) {
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {
                edit.setBackgroundColor(Color.TRANSPARENT);
                // Dividing the pixel font size by scaledDensity gives sp, the unit
                // setTextSize(float) takes; for example 32 px at scaledDensity 2.0 becomes 16 sp.
                edit.setTextSize(format.fontSize() / activity.getResources().getDisplayMetrics().scaledDensity);
                edit.setTextColor(format.fontColor().intValue());
            }
        });
    }

    @Override
    public void show(final UITextInput parent) {
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {
                // A non-editable widget gets TYPE_NULL, meaning no editable text type. Otherwise
                // the view's multiLine flag chooses between multi-line and single-line text input.
                if (!parent.isEditable()) {
                    edit.setInputType(InputType.TYPE_NULL);
                } else {
                    edit.setInputType(edit.isMultiLine() ? DEFAULT_INPUT_TYPE : InputType.TYPE_CLASS_TEXT);
                }
                edit.setVisibility(View.VISIBLE);
                Transform transform = parent.getTransform();
                edit.setRotation(transform.rotation());
                // The view gets one uniform scale, the larger of the two axes, which
                // TransformableEditText.onDraw applies to the canvas. setTextScaleX further down
                // adds a horizontal stretch by scaleX on top of it.
                edit.setScale(Math.max(transform.scaleX(), transform.scaleY()));
                final float scaleFactor = PlayN.graphics().scaleFactor();
                // layout is applied only on the first show
                if (layoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) edit.getLayoutParams();
                    // Widget units times the PlayN scale factor give device pixels, rounded up;
                    // for example a 100.5 x 30 widget at factor 2 gives 201 x 60 pixels.
                    params.width = (int) Math.ceil(parent.width() * scaleFactor);
                    params.height = (int) Math.ceil(parent.height() * scaleFactor);
                    // Margins place the view at the widget's translation plus the global event
                    // offset, converted to pixels and truncated.
                    params.leftMargin = (int) ((transform.tx() + AbstractEventManager.getGlobalOffsetX()) * scaleFactor);
                    params.topMargin = (int) ((transform.ty() + AbstractEventManager.getGlobalOffsetY()) * scaleFactor);
                    edit.setLayoutParams(params);
                    edit.requestLayout();
                    layoutParams = false;
                }
                Insets padding = parent.getTextPadding();
                edit.setPadding(((int) padding.left()),
                        ((int) padding.top()),
                        ((int) padding.right()),
                        ((int) padding.bottom()));
                // Once Android has measured the view, its pixel size goes back to the widget in
                // game units; for example 201 x 60 at factor 2 becomes 100 x 30. Before the first
                // layout pass both are 0 and the widget keeps its size.
                if ((edit.getWidth() != 0) && (edit.getHeight() != 0)) {
                    parent.setSize((int) (edit.getWidth() / scaleFactor),
                            (int) (edit.getHeight() / scaleFactor));
                }
                // The widget's current value replaces whatever the EditText held on every show.
                edit.setText(parent.getValue());
                // The font size is converted to sp with the same scaledDensity division used in format.
                edit.setTextSize(parent.getTextFormat().fontSize() / activity.getResources().getDisplayMetrics().scaledDensity);
                edit.setTextScaleX(transform.scaleX());
                edit.invalidate();
            }
        });
    }

    /**
     * show reads the text format from the widget, so nothing is taken from this call.
     */
    @Override
    public void setTextFormat(TextFormat format) { }

    @Override
    public void hide() {
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {
                edit.setVisibility(View.GONE);
                edit.invalidate();
            }
        });
    }

    @Override
    public void syncBounds(UITextInput parent) {
    }

    /**
     * Assumes the context is a GameActivity; every call here passes the activity field.
     */
    protected void invokeOnUI(Context context, Runnable action) {
        ((GameActivity) context).runOnUiThread(action);
    }

    GameActivity getActivity() {
        return activity;
    }

    @Override
    public void setPlaceHolder(Text text) {
        // Both setters are empty in this class, so a placeholder has no effect unless a subclass
        // overrides them.
        setPlaceHolderFormat(text.getFormat());
        setPlaceHolderValue(text.toString());
    }

    @Override
    public void setPlaceHolderValue(String text) {
    }

    @Override
    public void setPlaceHolderFormat(TextFormat format) {
    }

    @Override
    public void setEditable(boolean flag) { }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean canDrawText() {
        return false;
    }

    /**
     * EditText that scales its whole drawing uniformly about the canvas origin by the factor set
     * through setScale.
     */
    protected static class TransformableEditText extends EditText {
        private float angle;
        /**
         * Starts at 0, which scales drawing to nothing; show sets it before making the view
         * visible.
         */
        private float scale;
        /**
         * Chooses the input type in show; it does not change the view's own single-line setting.
         */
        private boolean multiLine;

        public TransformableEditText(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            // The save/restore pair limits the scaling to this view's own drawing pass.
            canvas.scale(scale, scale);
            super.onDraw(canvas);
            canvas.restore();
        }

        void setScale(float scale) {
            this.scale = scale;
        }

        public boolean isMultiLine() {
            return multiLine;
        }

        public void setMultiLine(boolean multiLine) {
            this.multiLine = multiLine;
        }
    }
}
