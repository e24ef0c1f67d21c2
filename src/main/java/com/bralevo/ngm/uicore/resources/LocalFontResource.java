package com.bralevo.ngm.uicore.resources;

import com.bralevo.ngm.uicore.project.Fonts;
import com.bralevo.utils.concurrent.Handler;

import playn.core.util.Callback;

public class LocalFontResource extends DataLoadableResource<String> {
	@Override
	public Type getResourceType() {
		return Type.FONT;
	}

	@Override
	public void prepare(final Handler<LoadableResource> onReady) {
		// Registered under its own url as the font name. onReady fires on failure too, so callers
		// must check for an exception. onReady may be null.
		Fonts.registerSystemFont(getUrl(), getUrl(), new Callback<String>(){
			@Override
			public void onSuccess(final String result) {
				setData(result);
				if(onReady != null) onReady.handle(LocalFontResource.this);
			}
			@Override
			public void onFailure(final Throwable cause) {
				setException(cause);
				if(onReady != null) onReady.handle(LocalFontResource.this);
			}
		});
	}
}
