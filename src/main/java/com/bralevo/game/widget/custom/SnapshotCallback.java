/*
 * Stores the snapshot of a border canvas as the widget's borderLine unless cancel was called
 * first; a cancelled callback drops its widget reference instead. finish reports whether onSuccess
 * has run.
 */
package com.bralevo.game.widget.custom;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Image;
import playn.core.util.Callback;

final class SnapshotCallback implements Callback<Image>{
	
	private static final Log logger = Logger.getLogger(SnapshotCallback.class);
	private RadialProgressImpl receiver;
	private boolean cancel = false;
	private boolean finish = false;
	
   public SnapshotCallback(RadialProgressImpl radialElement){
	   this.receiver = radialElement;
   }
	
	@Override
	public void onSuccess(Image result) { 
		this.finish = true;
		if(cancel){
			logger.warn("Cancel of receiving crude snapshot.");
			receiver = null;
		} else {
			  receiver.borderLine = result;
		  }
	  }

	@Override
	public void onFailure(Throwable cause) { logger.error("Couldn't load image from canvas to temp directory!"); }

	public void cancel(){ cancel = true; }

	public boolean finish(){ return finish; }

}
