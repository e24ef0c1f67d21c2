/*
 * Starts a project from a JMP file by pointing Resources at the file's folder, reading
 * build.properties, loading the project JSON through a JmmLoader, picking one module and loading
 * it, then calling the subclass's onModuleLoaded. Each step continues from an asynchronous
 * callback of the one before, so loadProject runs only after build.properties has either loaded or
 * failed. The module id read from the "active" property is kept in a field that selectModule reads
 * through getActiveModule. On the Java platform, the module's "window" settings are applied while
 * the module loads.
 */
package com.bralevo.ngm.uicore.project.loader;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.PathUtils;
import com.bralevo.utils.concurrent.Batch;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import playn.core.Platform;
import playn.core.PlayN;

/**
 * Loads and parses JMP, loads selected JMM file. Must be extended to implement particular project starter.
 */
public abstract class ProjectLoader {

	protected static Log log = Logger.getLogger(ProjectLoader.class);
	
	private String moduleID;
	
	/**
	 * Captured once per instance, so JmmLoader.setDefault must be called before this loader is
	 * built for it to take effect.
	 */
	private JmmLoader jmmLoader = JmmLoader.getDefault();

	
	public void load(final String jmp) {
		Resources.resetDirs();
		Resources.setBaseDir(PathUtils.parent(jmp));
		// A missing build.properties is only logged, and loading goes on without build info.
		Resources.loadText("build.properties", new Callback<String>() {
			@Override
			public void onSuccess(String result) {
				Project.setBuildInfo(JMM.parseProperties(result));
				loadProject(jmp);
			}
			@Override
			public void onFailure(Throwable cause) {
				log.warn("Can't load build.properties. " + Reflection.simpleName(cause) + ": " + cause.getMessage() );
				loadProject(jmp);
			}
		});
	}
	
	
	@SuppressWarnings("unchecked")
	protected void loadProject(final String jmp) {
		
		jmmLoader.loadProject(jmp, new Callback<JMObject<JMNode>>() {
			@Override
			public void onSuccess(JMObject<JMNode> config) {
				// A missing "active" gives "", which getActiveModule turns into null so that the
				// first module is used.
				moduleID = config.getString("active", "").trim();
				JMObject<JMNode> module = selectModule((JMObject<JMNode>)config.get("modules"));
				if (module==null) onProjectLoadFail(new IllegalArgumentException("selectModule return null"), jmp);
				else loadModule(module, config.isObject("common") ? (JMObject<JMNode>)config.get("common") : null);
			}
			@Override
			public void onFailure(Throwable cause) {
				onProjectLoadFail(cause, jmp);
			}
		});
	}
	

	/**
	 * Selects the active module config, or the first one if no module is active.
	 */
	@SuppressWarnings("unchecked")
	public JMObject<JMNode> selectModule(JMObject<JMNode> modules) {
		// Field order decides which module counts as first: with modules {a, b} and no active id,
		// a is returned; with active "c", the loop ends and null is returned after logging.
		if (modules==null || modules.isEmpty()) return null;
		String activeModule = getActiveModule();
		for (String moduleID : modules.fields()) {
			final JMObject<JMNode> object = (JMObject<JMNode>)modules.get(moduleID);
			if(activeModule==null || moduleID.equals(activeModule)) return object;
		}
		log.error("Can't find module '" + moduleID + "', check 'active' property value in jmp");
		return null;
	}


	/** Get active module id, or null if none is set */
	protected String getActiveModule() {
		return moduleID==null || moduleID.isEmpty() ? null : moduleID; 
	}



	@SuppressWarnings("unchecked")
	public void loadModule(final JMObject<JMNode> module, final JMObject<JMNode> commons) {
		
		// set custom paths:
		if(module.isObject("dirs")) Resources.setupDirs((JMObject<JMNode>)module.get("dirs"));
		
		jmmLoader.loadModule(module, commons, new JmmLoader.ModuleLoadHandler() {
			@Override
			public void onModuleLoad(final JMObject<JMNode> config, final Batch<String,JMObject<JMNode>> batch) {
				onModuleLoaded(module, config, batch);
			}
		});

		// This runs right after the asynchronous module load is started, without waiting for it to
		// finish.
		if (PlayN.platformType() == Platform.Type.JAVA && module.isObject("window")) {
			JMObject<JMNode> win = (JMObject<JMNode>)module.get("window");
			
			final Pos align = Pos.parse(win.getString("pos"), null);
			Runnable runAlign = new Runnable() {
				@Override
				public void run() {
					if(align!=null) Device.getDisplay().alignWindow(align);
				}
			};
			// Fullscreen wins over size, and alignment is applied only when not fullscreen: after
			// the resize request when a size is given, or at once otherwise.
			if (win.getBoolean("fullscreen", false)) {
				Project.runLater(new Runnable() {
					@Override
					public void run() {
						Device.getDisplay().setFullScreen(true);
					}
				});
			}
			else if(win.contains("size")) {
				IPoint2D winSize = JMM.point2D(win.get("size"));
				// The coordinates are cast to int, which drops any fraction, e.g. 800.7 becomes
				// 800.
				Device.getDisplay().requestWindowResize((int)winSize.x(), (int)winSize.y(), runAlign);
			}
			else {
				runAlign.run();
			}
		}
	}


	protected void onProjectLoadFail(Throwable cause, String jmp) {
		log.error("Can't load project '" + jmp + "'", cause);
	}


	protected abstract void onModuleLoaded(JMObject<JMNode> module, JMObject<JMNode> config, Batch<String,JMObject<JMNode>> batch);


}
