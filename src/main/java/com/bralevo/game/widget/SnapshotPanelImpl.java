/*
 * Holds one panel snapshot image and its content rectangle, and hands the image out as a Slice to
 * queued subscribers once it loads. save stores the image, adjusts the global panel count in
 * AppKeysHolder and registers a load callback. Either outcome of that load runs notifySubscribers,
 * which drains the queue filled by addCallback. discardPanelSnapshot drops the image and lowers
 * the count. Subscribers added after a load has finished stay queued until the load started by the
 * next save completes.
 */
package com.bralevo.game.widget;

import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.parents.SnapshotPanel;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.LinkedList;

import playn.core.Image;
import playn.core.util.Callback;

import pythagoras.f.IRectangle;

class SnapshotPanelImpl implements SnapshotPanel {
	
	static final Log logger = Logger.getLogger(SnapshotPanelImpl.class);
	
	private Image image = null;
	private IRectangle content;
	private Callback<Image> imageReady;
	/**
	 * Pending subscribers, drained in FIFO order by notifySubscribers; poll removes each one
	 * before it is called, so each is notified at most once per drain.
	 */
	private final LinkedList<com.bralevo.utils.concurrent.Callback<Slice>> subscribes = new LinkedList<com.bralevo.utils.concurrent.Callback<Slice>>();

	@Override
	public Image image(){
		return this.image;
	}
	
	@Override
	public void save(Image panelSnapshot, IRectangle rect) {
		logger.debug("Received panel image snapshot from SnapshotCreator instance!");
		this.content = rect;
		// The count goes down only when an existing image is replaced by null, and goes up below
		// whenever a non-null image is stored.
		if(this.image != null && panelSnapshot == null){
			AppKeysHolder.decreasePanelAmount();
		}
		this.image = panelSnapshot;
		if(this.isValid()){
			imageReady = new Callback<Image>() {

				@Override
				public void onSuccess(Image result) {
					logger.debug("Panel image snapshot is ready!");
					notifySubscribers();
				}

				@Override
				public void onFailure(Throwable cause) {
					logger.error("Failed to created snapshot from Canvas object!", cause);
					notifySubscribers();
				}
			};
			// Both the success and failure paths notify, so subscribers are released either way;
			// what they receive depends only on whether image is non-null at that moment.
			this.image.addCallback(imageReady);
			AppKeysHolder.increasePanelAmount();
		}
	}

	final void notifySubscribers() {
		logger.debug("Notify subscribers of panel snapshot image.");
		if(this.image != null){
			// The slice covers the full image and is offset to the content rectangle's origin,
			// e.g. a 200x100 image with content at (10,30) gives size 200x100 at offset 10,30;
			// save sets content before registering the load callback.
			final Slice snapshot = new Slice.Builder(this.image).size(this.image.width(), this.image.height()).offset(content.x(), content.y()).build();
			while(!this.subscribes.isEmpty()){
				this.subscribes.poll().onSuccess(snapshot);
			}
		}else{
			while(!this.subscribes.isEmpty()){
				this.subscribes.poll().onFailure(new Throwable("Undetermining reason interrupted creation of image cache!"));
			}
		}
		this.imageReady = null;
	}
	
	@Override
	public void discardPanelSnapshot() {
		if(this.image != null){
			logger.debug("Discard panel image snapshot.");
			// Only a held image counts toward the panel amount, so a second discard in a row does
			// not decrement again.
			AppKeysHolder.decreasePanelAmount();
		}
		this.image = null;
		this.imageReady = null;
	}

	@Override
	public boolean isValid(){
		return (this.image != null);
	}
	
	@Override
	public boolean isReady(){
		return (this.image != null && this.image.isReady());
	}
	
	@Override
	public IRectangle contentRect() {
		return this.content;
	}
	
	@Override
	public void addCallback(final com.bralevo.utils.concurrent.Callback<Slice> finish) {
		if(finish == null){
			logger.warn("can't notify to callback of reference NULL !");
		}
		logger.debug("Added subscribes of cache!");
		this.subscribes.add(finish);
	}
	
	@Override
	public String toString() {
		return "SnapshotPanelImpl [image=" + image + ", content=" + content + "]";
	}
}
