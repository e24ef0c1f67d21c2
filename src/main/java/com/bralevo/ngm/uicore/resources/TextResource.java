/*
 * A text resource whose content is fetched from its URL on demand by getContent; preparation is
 * inherited unchanged.
 */
package com.bralevo.ngm.uicore.resources;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.concurrent.Callback;

public class TextResource extends LoadableResource {

	private String content;

	public TextResource(JMObject<JMNode> config) {
		super(config);
	}
	
	public TextResource(String url) {
		super(url);
	}
	
	@Override
	public void prepare(Callback<LoadableResource> onReady) {
		super.prepare(onReady);
	}
	
	/**
	 * Returns null until a load delivers text. Each call made while content is null starts another
	 * load, and a failure only prints the cause.
	 */
	public String getContent() {
		if (content == null) {
			Resources.loadText(getUrl(), new Callback<String>() {
				@Override
				public void onSuccess(String result) {
					content = result;
				}
				@Override
				public void onFailure(Throwable cause) {
					System.out.println(cause);
				}
			});
		}
		return content;
	}
}
