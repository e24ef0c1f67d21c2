/*
 * Loads a module's JSON configs and optional text files through Resources, then hands the combined
 * config to a ModuleLoadHandler. The config files named in the module's "jmms" array are loaded as
 * one batch. Each one that loaded without an exception is merged into a new root, and when commons
 * is given, the root is merged with a copy of it. When the module has a "texts" object, its URLs
 * are loaded next and each text is registered under its id before the handler runs; otherwise the
 * handler runs right after the configs.
 */
package com.bralevo.ngm.uicore.project.loader;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.concurrent.Batch;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Future;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseJmmLoader extends JmmLoader {

	@Override
	public void loadProject(String jmpFile, Callback<JMObject<JMNode>> onLoad) {
		Resources.loadJson(jmpFile, onLoad);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void loadModule(final JMObject<JMNode> module, final JMObject<JMNode> commons, final ModuleLoadHandler handler) {

		// load components
		final JMArray<JMNode> jmms = (JMArray<JMNode>)module.get("jmms");
		// A file that failed to load is skipped here without a log entry, so the merged config
		// simply lacks its content.
		Resources.loadConfigs(new Handler<Batch<String,JMObject<JMNode>>>() {
			@Override
			public void handle(Batch<String,JMObject<JMNode>> batch) {
				JMObject<JMNode> root = new JMBasicObject<>();
				for (Future<JMObject<JMNode>> cf : batch.getItemsMap().values()) {
					if(!cf.hasException()) JMM.merge(root, cf.data());
				}
				final JMObject<JMNode> config = commons==null ? root : JMM.merge(commons.copy(), root);
				
				// load texts
				if (module.contains("texts")) {
					JMObject<JMValue> texts = (JMObject<JMValue>)module.get("texts");
					// "texts" maps ids to URLs, so two ids naming the same URL both get that one
					// download's result.
					List<String> urls = new ArrayList<String>();
					for (JMValue vurl : texts) urls.add(vurl.asText());
					Resources.loadTexts(new Handler<Batch<String,String>>(){
						@Override
						public void handle(Batch<String,String> textsBatch) {
							Map<String,String> textMap = new HashMap<String, String>();
							Map<String, Future<String>> itemsMap = textsBatch.getItemsMap();
							for (String url : itemsMap.keySet()) {
								Future<String> cf = itemsMap.get(url);
								if(!cf.hasException())	textMap.put(url, cf.data());
								else Logger.warn("Can't load '" + url + "'", cf.exception());
							}
							// An id whose URL failed or was not loaded gets no text registered,
							// but the handler still runs.
							for (String id : texts.fields()) {
								String url = texts.getString(id);
								String txt = textMap.get(url);
								if(txt!=null) Resources.getProvider().addText(id, txt);
							}
							// The handler receives the config batch, not the texts batch.
							handler.onModuleLoad(config, batch);
						}						
					}, urls.toArray(new String[urls.size()]));
				}
				else {
					handler.onModuleLoad(config, batch);
				}

			}
		}, JMM.stringArray(jmms));

	}

}
