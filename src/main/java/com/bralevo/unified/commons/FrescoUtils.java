/*
 * Loads an image URI into a Fresco DraweeView and forwards Fresco's final-image and failure events
 * to optional RxJava callbacks. A null view makes the call do nothing, and a null callback simply
 * skips that event.
 */
package com.bralevo.unified.commons;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import rx.functions.Action1;

public final class FrescoUtils {

	private FrescoUtils() { }

	public static void setImageUriWithCallback(
			@Nullable DraweeView<?> view,
			@Nullable Uri imageUri,
			@Nullable final Action1<ImageInfo> successCallback,
			@Nullable final Action1<Throwable> failureCallback) {
		if (view != null) {
			BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
				@Override
				public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
					if (successCallback != null) {
						// The ImageInfo may be null and is passed on as is.
						successCallback.call(imageInfo);
					}
				}

				@Override
				public void onFailure(String id, Throwable throwable) {
					if (failureCallback != null) {
						failureCallback.call(throwable);
					}
				}
			};
			// Passing the view's current controller as the old one lets Fresco reuse it where
			// possible instead of always building a fresh controller.
			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.setOldController(view.getController())
					.setUri(imageUri)
					.setControllerListener(controllerListener)
					.build();
			view.setController(controller);
		}
	}
}
