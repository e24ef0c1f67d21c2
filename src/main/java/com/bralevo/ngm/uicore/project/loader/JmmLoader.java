/*
 * Abstract loader for project and module files, with a process-wide default instance that is
 * created lazily as a BaseJmmLoader unless setDefault supplied another one.
 */
package com.bralevo.ngm.uicore.project.loader;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.utils.concurrent.Batch;
import com.bralevo.utils.concurrent.Callback;

public abstract class JmmLoader {
	
	public interface ModuleLoadHandler {
		void onModuleLoad(final JMObject<JMNode> config, final Batch<String,JMObject<JMNode>> batch);
	}
	
	
	private static JmmLoader instance;
	
	public static void setDefault(JmmLoader instance) {
		JmmLoader.instance = instance;
	}
	
	public static JmmLoader getDefault() {
		// Passing null to setDefault makes the next call here create a fresh BaseJmmLoader.
		if(instance==null) instance = new BaseJmmLoader();
		return instance;
	}
	
	
	public abstract void loadProject(String jmpFile, Callback<JMObject<JMNode>> onLoad);
	
	public abstract void loadModule(JMObject<JMNode> module, JMObject<JMNode> commons, ModuleLoadHandler handler);
	
	
}
