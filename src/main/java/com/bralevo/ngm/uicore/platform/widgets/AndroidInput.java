/*
 * Keeps a native Android text field over the game view for a TextInput. The constructor builds the
 * field hidden and adds it to the game view's parent layout. show copies the input's text,
 * transform, size, padding and length limit onto the field and makes it visible, hide hides it,
 * and getValue reads the text back. Each touch of the field is posted through invokeOnUI to the
 * activity's UI thread, and getValue waits for that result. Subclasses supply setParameters, which
 * runs while the field is built.
 */
package com.bralevo.ngm.uicore.platform.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ngm.uicore.widget.controls.input.TextInput;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import playn.android.GameActivity;

public abstract class AndroidInput implements PlatformInput {

    private static final int DEFAULT_INPUT_TYPE = 0x00020001;

    protected TransformableEditText edit;
    protected GameActivity activity;

    protected AndroidInput(GameActivity activity) {
        this.activity = activity;
        // edit is assigned inside this runnable, so it exists only once the UI thread has run it.
        // Actions posted later through invokeOnUI queue behind it.
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {
                edit = new TransformableEditText(activity);
                edit.setVisibility(View.GONE);
                edit.setFocusable(true);
                edit.setFocusableInTouchMode(true);
                setParameters();
                // Add the view to the main layout
                ((ViewGroup) activity.gameView().getParent()).addView(edit);
            }

        });
    }

    @Override
    public String getValue() {
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() {
                return edit.getText().toString();
            }
        });
        invokeOnUI(activity, task);
        try {
            // Blocks the calling thread until the UI thread has run the callable.
            return task.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption. A failure
            // inside the callable is rethrown below with its own cause rather than the
            // ExecutionException wrapper.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    protected void format(final TextFormat format, Pos alignment) {
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {
                edit.setBackgroundColor(0x00000000);
                // setTextSize takes scaled pixels, so the size is divided by scaledDensity to keep
                // the on-screen size equal to format's size. Example: size 32 with scaledDensity 2
                // gives 16 sp, which draws as 32 pixels.
                edit.setTextSize(format.getSize() / activity.getResources().getDisplayMetrics().scaledDensity);
                edit.setTextColor(format.getColor());
            }

        });
    }

    abstract void setParameters();

    @Override
    public void show(final TextInput parent) {
        invokeOnUI(activity, new Runnable() {
            @Override
            public void run() {
                // TYPE_NULL keeps the soft keyboard from editing a read-only input; editable
                // inputs pick their type from the field's multiLine flag.
                if (!parent.isEditable()) {
                    edit.setInputType(InputType.TYPE_NULL);
                } else {
                    edit.setInputType(edit.isMultiLine() ? DEFAULT_INPUT_TYPE : InputType.TYPE_CLASS_TEXT);
                }
                edit.setVisibility(View.VISIBLE);
                Transform2D t = parent.topTransform();
                edit.setRotation(t.rotation());
                // onDraw scales uniformly, so the larger axis scale is used; scaleX 2 and scaleY
                // 1.5 give 2.
                edit.setScale(Math.max(t.scaleX(), t.scaleY()));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (int) parent.width(), (int) parent.height());
                // The field is placed at the transform's translation, truncated to whole pixels.
                params.leftMargin = (int) t.tx();
                params.topMargin = (int) t.ty();
                Insets pad = parent.getTextPadding();
                edit.setPadding((int) pad.left(), (int) pad.top(), (int) pad.right(), (int) pad.bottom());
                edit.setLayoutParams(params);
                edit.setText(parent.getText());
                edit.setTextScaleX(t.scaleX());
                // Puts the caret after the last character.
                edit.setSelection(parent.getText().length());

                int maxLength = parent.getMaxLength();
                // A max length of -1 means no limit, so it becomes Integer.MAX_VALUE. With 20,
                // typing past 20 characters is cut off by the filter.
                maxLength = maxLength != -1 ? maxLength : Integer.MAX_VALUE;

                edit.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(maxLength)});
                // Forces a redraw so the new scale and layout show.
                edit.invalidate();
            }

        });
    }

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
    public void syncBounds(TextInput parent) {
    }

    @Override
    public boolean isPassword() {
        return false;
    }

    @Override
    public void setPassword(boolean password) {
    }

    /**
     * context must be a GameActivity, or the cast throws ClassCastException.
     */
    protected void invokeOnUI(Context context, Runnable action) {
        ((GameActivity) context).runOnUiThread(action);
    }

    /**
     * EditText that scales its whole drawing about the canvas origin by scale. multiLine stays
     * false until setMultiLine is called.
     */
    protected static class TransformableEditText extends EditText {

        private boolean multiLine;
        private float angle;
        /**
         * Starts at 0, which would draw nothing. show sets it in the same UI-thread run that makes
         * the field visible.
         */
        private float scale;

        public TransformableEditText(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // save and restore keep the scale from carrying over to later drawing on the same
            // canvas.
            canvas.save();
            canvas.scale(scale, scale);
            super.onDraw(canvas);
            canvas.restore();
        }

        private void setScale(float scale) {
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
