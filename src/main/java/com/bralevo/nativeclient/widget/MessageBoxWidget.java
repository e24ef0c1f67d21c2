/*
 * Builds and shows a modal message dialog with an HTML-formatted title and up to two optional
 * buttons, configured through the nested Builder. The Builder creates the widget through an
 * overridable factory and fills its fields, and build() hands out that same instance. showWidget
 * then posts to the UI thread, where getDialog inflates getLayout() and wires the buttons. Each
 * button runs its Runnable, if one is set, and then dismisses the dialog. Subclasses change the
 * layout or decorate the dialog by overriding getLayout and getDialog.
 */
package com.bralevo.nativeclient.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralevo.nativeclient.R;

public class MessageBoxWidget extends AbstractBoxWidget {
    /**
     * Empty defaults let equals compare these texts directly and leave the buttons unwired until a
     * title is set; setting any of the three to null makes equals throw.
     */
    protected String title = "";
    protected String positiveButtonTitle = "";
    protected String negativeButtonTitle = "";
    protected Runnable positiveRunnable;
    protected Runnable negativeRunnable;
    public static final String TAG = MessageBoxWidget.class.getSimpleName();

    protected MessageBoxWidget() {

    }

    protected void setTitle(String title) {
        this.title = title;
    }

    protected void setPositiveButtonTitle(String positiveButtonTitle) {
        this.positiveButtonTitle = positiveButtonTitle;
    }

    protected void setNegativeButtonTitle(String negativeButtonTitle) {
        this.negativeButtonTitle = negativeButtonTitle;
    }


    protected void setPositiveRunnable(Runnable positiveRunnable) {
        this.positiveRunnable = positiveRunnable;
    }

    protected void setNegativeRunnable(Runnable negativeRunnable) {
        this.negativeRunnable = negativeRunnable;
    }


    @Override
    protected void showWidget(final Activity activity) {
        // The dialog is built and shown on the UI thread, so showWidget may be called from any
        // thread; dialogOnScreen is set only after show() returns.
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                Dialog d = getDialog(activity);
                
                d.show();
                dialogOnScreen = true;

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.custom_alert_builder;
    }

    protected Dialog getDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        // Not cancelable, so the back key or a touch outside cannot close it; only the button
        // handlers below dismiss it.
        dialog.setCancelable(false);
        // The inherited message field is pointed at this dialog before its content is set up.
        message = dialog;
        hideTitleBar(dialog);
        dialog.setContentView(getLayout());
        TextView text = (TextView) dialog.findViewById(R.id.popup_text);

        // The title is parsed as HTML, so markup such as bold tags is rendered rather than shown
        // literally.
        text.setText(Html.fromHtml(title));

        // A button is made visible, labelled and given a listener only when its title is
        // non-empty; otherwise it keeps whatever state the layout gives it.
        if (!TextUtils.isEmpty(positiveButtonTitle)) {
            final Button positiveButton = (Button) dialog.findViewById(R.id.positive_ok_btn);
            positiveButton.setBackgroundResource(R.drawable.button_background);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveButtonTitle);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismissal, so it still sees the dialog on screen.
                    if (positiveRunnable != null) {
                        positiveRunnable.run();
                    }
                    dismiss(MessageBoxWidget.this,dialog);
                }
            });
        }

        if (!TextUtils.isEmpty(negativeButtonTitle)) {
            final Button negativeButton = (Button) dialog.findViewById(R.id.negative_no_btn);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeButtonTitle);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeRunnable != null) {
                        negativeRunnable.run();
                    }
                    dismiss(MessageBoxWidget.this, dialog);
                }
            });
        }


        return dialog;

    }

    /**
     * Only the three texts are compared, not the callbacks, so boxes with equal texts but
     * different actions are equal; for example two widgets built from new Builder("Hi") are equal.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = true;
        if (object == this) {
            result = true;
        } else if (object instanceof MessageBoxWidget && object != null) {
            MessageBoxWidget mbw = (MessageBoxWidget) object;
            result = title.equals(mbw.title)
                    && positiveButtonTitle.equals(mbw.positiveButtonTitle)
                    && negativeButtonTitle.equals(mbw.negativeButtonTitle);
        } else {
            result = false;
        }
        return result;


    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(TAG + ": [title: " + title + "]");
        return b.toString();
    }

    public static class Builder {
        protected MessageBoxWidget mbw;

        private boolean networkMessage;

        /**
         * getWidget is called here, so a subclass Builder that overrides it gets its own widget
         * type before its own constructor code runs.
         */
        public Builder(String title) {
            mbw = getWidget();
            mbw.setTitle(title);
        }
        
        public Builder(String title, boolean isNetworkMessage) {
            this(title);
            
            mbw.isNetworkMessage = isNetworkMessage;
        }

        /**
         * Returns the same instance on every call, so setters used after build still change the
         * widget already returned.
         */
        public MessageBoxWidget build() {
            return mbw;
        }

        public Builder setPositiveButtonTitle(String title) {
            mbw.setPositiveButtonTitle(title);

            return this;
        }

        public Builder setNegativeButtonTitle(String title) {
            mbw.setNegativeButtonTitle(title);
            return this;
        }

        public Builder setPositiveRunnable(Runnable runnable) {
            mbw.setPositiveRunnable(runnable);
            return this;
        }

        public Builder setNegativeRunnable(Runnable runnable) {
            mbw.setNegativeRunnable(runnable);
            return this;
        }

        protected MessageBoxWidget getWidget() {
            return new MessageBoxWidget();
        }

    }


}
