/*
 * Builds a root PanelWidget, or returns null for a null or empty id.
 */
package com.bralevo.game.widget.parents;

public final class SceneRootFactory {
	
	private SceneRootFactory(){}

	public static final PanelWidget createRoot(String id){
		if((id==null) || id.isEmpty()){
			return null;
		}
		return new PanelWidget(id);
	}

}
