/*
 * Loads an image from its url through PlayN assets and reports back asynchronously. onReady, when
 * not null, runs on success and on failure alike, so the caller must check for a stored exception.
 */
package com.bralevo.ngm.uicore.resources;

import com.bralevo.utils.concurrent.Handler;

import playn.core.Image;
import playn.core.PlayN;
import playn.core.util.Callback;

public class LocalImageResource extends DataLoadableResource<Image> {
	@Override
	public Type getResourceType() {
		return Type.IMAGE;
	}

	@Override
	public void prepare(final Handler<LoadableResource> onReady) {
		// data holds the pending image until the callback stores the loaded one.
		data = PlayN.assets().getRemoteImage(getUrl());
		data.addCallback(new Callback<Image>(){
			@Override
			public void onSuccess(final Image result) {
				setData(result);
				if(onReady != null) onReady.handle(LocalImageResource.this);
			}
			@Override
			public void onFailure(final Throwable cause) {
				setException(cause);
				if(onReady != null) onReady.handle(LocalImageResource.this);
			}
		});
	}
}
