/*
 * Extends the message box with an icon: it switches to a layout that has an image view and, after
 * the parent builds the dialog, sets that view to the chosen drawable. Its Builder overrides the
 * widget factory so the parent Builder creates this subclass, and it takes the icon either as a
 * resource id or from a message type.
 */
package com.bralevo.nativeclient.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.bralevo.nativeclient.R;

public class TypedMessageBoxWidget extends MessageBoxWidget {

    protected int resIdImage;

    protected TypedMessageBoxWidget() {
    }

    @Override
    protected Dialog getDialog(Activity activity) {
        // super.getDialog inflates getLayout(), which this class overrides, so the display_type
        // view exists in the returned dialog.
        Dialog d = super.getDialog(activity);
        ImageView image = (ImageView)d.findViewById(R.id.display_type);
        image.setImageResource(resIdImage);
        return d;
    }

    @Override
    protected void showWidget(final Activity activity) {
        super.showWidget(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.custom_alert_builder_icon_type;
    }

    public void setResIdImage(int resIdImage) {
        this.resIdImage = resIdImage;
    }

    public static class Builder extends MessageBoxWidget.Builder {

        public Builder(String title, int imageId) {
            super(title);
            // The cast holds because the parent constructor created mbw through the getWidget
            // override below.
            TypedMessageBoxWidget mmbw = (TypedMessageBoxWidget)mbw;
            mmbw.setResIdImage(imageId);
        }
        public Builder(String title, MessageBoxType type){
            this(title,type.getIconResId());
        }

        @Override
        protected MessageBoxWidget getWidget() {
            return new TypedMessageBoxWidget();
        }

    }

}
