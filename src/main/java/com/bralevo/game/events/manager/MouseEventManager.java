package com.bralevo.game.events.manager;

import com.bralevo.game.GameCore;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import playn.core.Events;
import playn.core.Mouse;
import playn.core.PlayN;

import pythagoras.f.IPoint;
import pythagoras.f.Point;

/**
 * Define base interface for all GUI elements to have access to
 * mouse events.
 * 
 */
public class MouseEventManager extends AbstractEventManager implements Mouse.Listener {

	private static final Log logger = Logger.getLogger(MouseEventManager.class);
	
	/**
	 * Keep reference to the current interaction.
	 */
	private boolean onInteraction;
	protected Timer.Handle hoverTimerHandler;
	/**
	 * -1 means no button is held. Otherwise this is the button that began the current interaction.
	 */
	private int btn = -1;
	protected double previousHoverCall = -1;
	
	private final List<MouseListener> listeners = new ArrayList<MouseListener>();
	private final List<InteractionListener> registeredListeners = new ArrayList<InteractionListener>();
	private final List<IWidget> hasMouseCursorElements = new ArrayList<IWidget>();
	/**
	 * Reused on every call and drained or cleared each time, so it holds nothing between events.
	 */
	private final Queue<PriorityWrapper<MouseListener>> notificationQueue = new PriorityQueue<PriorityWrapper<MouseListener>>(11, new PriorityComparator());
	private final Queue<PriorityElementWrapper<IWidget>> inArea = new PriorityQueue<PriorityElementWrapper<IWidget>>(11, new PriorityComparator());
	
	private final boolean isWindowPhone;
	
	public MouseEventManager() {
		super();
		enableMouse(true);
		PlayN.mouse().setListener(this);
		isWindowPhone = GameContext.device().isWindowsPhone();
	}
	
	public void onMouseDown(Mouse.ButtonEvent event) {
		preventDefault(event);
		// Starts an interaction when none is active, or again on a repeated press of the same
		// button. A different button pressed during an interaction only logs.
		if(!onInteraction || btn == event.button()){
			onInteractionStart(new InteractionEvent(event));
			onInteraction = true;
			btn = event.button();
		}
		else{
			logger.warn("The previous interaction is not finished");
		}
	}
	
	private void preventDefault(Events.Position event) {
		if(event != null){
			// Blocks the browser default and further propagation for every mouse event handled
			// here.
			event.flags().setPreventDefault(true);
			event.flags().setPropagationStopped(true);
		}
	}
	
	public void onMouseMove(Mouse.MotionEvent event) {
		preventDefault(event);
		InteractionEvent interactionEvent = new InteractionEvent(event);
		if(onInteraction){
			// Drag moves reach the interaction listeners only while a press is active.
			onInteractionMove(interactionEvent);
		}
		// Hover, cursor and wheel handling are skipped on Windows Phone, but presses, drags and
		// releases still run.
		if(!isWindowPhone){
			processMouseMove(event);
		}
	}	
	

	public void onMouseUp(Mouse.ButtonEvent event) {
		preventDefault(event);
		// Any button release ends an active interaction, and the state resets to no button.
		if(btn == event.button() || onInteraction){
			onInteractionEnd(new InteractionEvent(event));
			onInteraction = false;
			btn = -1;
		}
	}
	
	public EventManagerType type() {
		return EventManagerType.MOUSE;
	}

	@Override
	public void onMouseFocus(Mouse.FocusEvent event) {

	}
	
	@Override
	public void onMouseWheelScroll(Mouse.WheelEvent event) {
		preventDefault(event);
		if(!isWindowPhone){
			onMouseWheel(event);
		}
	}
	
	protected void onMouseWheel(Mouse.WheelEvent event) {
		// Fills listeners with the hover targets under the pointer. Only they receive the wheel,
		// and the list is cleared afterwards.
		processingNotificationHoverEventQueue(event);
		int size = listeners.size();
		for(int i = 0; i<size ; i++){
			MouseListener listener = listeners.get(i);
			listener.onMouseWheel(new MouseListener.WheelEvent(event));
		}
		listeners.clear();
	}
	
	private void processMouseMove(Events.Position event) {
		processingMouseCursor(event);
		// Order matters here. This pass fills listeners, which the loop below reads to set
		// isUpper, and the list is cleared at the end so it is never stale.
		processingNotificationHoverEventQueue(event);
		InteractionEvent interEvent = new InteractionEvent(event.x(),event.y(), event.time());
		
		registeredListeners.clear();
		// A snapshot of registrations, so registration changes made inside a callback do not
		// disturb this loop.
		registeredListeners.addAll(this.registrations);
		int size = registeredListeners.size();
		InteractionListener lis;
		for(int i = 0; i<size ; i++){
			lis = registeredListeners.get(i);
			if(lis instanceof MouseListener){
				// Every MouseListener gets the move. isUpper is true only for those the hover pass
				// kept.
				if(listeners.contains(lis)){
					((MouseListener)lis).onMouseMove(interEvent, true);
				}else{
					((MouseListener)lis).onMouseMove(interEvent, false);
				}
			}
		}
		listeners.clear();
	}
	
	/**
	 * Processing mouse cursor.<br>
	 * It must process all widget that has action mouse cursor & custom cursors.
	 * Sorted all found widget - by priory that al algoritm of event-bubbling work.  
	 * @param event - contains actual position(Event coordination)
	 */
	private void processingMouseCursor(Events.Position event){
		IPoint point = new Point(event.x(), event.y());
		IMouseCursor currentCursor = null;
		
		inArea.clear();
		// Collects the widgets whose absolute rectangle contains the pointer, ordered by
		// PriorityComparator.
		for(IWidget element : hasMouseCursorElements){
			if(element.absoluteRectangle().contains(point)){
				inArea.add(new PriorityElementWrapper<IWidget>(element, element.priority()));
			}
		}
		
		while(!inArea.isEmpty()){
			// Takes widgets in queue order and uses the first one with a non-null cursor.
			IWidget element = inArea.remove().getElement();
			//for first element that has cursor
			if(element.mouseCursor() != null){
				currentCursor = element.mouseCursor();
				break;
			}
		}
		
		//no widget defines a cursor - use the action cursor over a clickable widget. 
		if(currentCursor == null){
			InteractionEvent interEvent = new InteractionEvent(event.x(), event.y(), event.time());
			
			registeredListeners.clear();
			registeredListeners.addAll(this.registrations);
						
			for(InteractionListener listener : registeredListeners){
				// The action cursor applies only over an InteractiveWidget with clickable
				// handlers. The first such hit in registration order wins.
				if(listener.hitTest(interEvent) && listener instanceof InteractiveWidget){
					if(((InteractiveWidget)listener).hasClickableHandlers()){
						currentCursor = MouseCursorManager.actionCursor();
						break;
					}
				}
			}
		}
				
		//applied cursor to the DOM
		if(currentCursor == null){
			// Re-applied on every move that finds no custom or action cursor.
			MouseCursorInternal.applaiedGlobalCursor();
		}else{
			// A reference check that skips re-applying a cursor the platform already reports.
			if(MouseCursorManager.currentCursor() != currentCursor){
				MouseCursorInternal.applaiedCustomCursor(currentCursor);
			}
		}
		inArea.clear();
	}
	
	/**
	 * Processing of mouse move event.
	 * It must process all notifications - and invoke it.<br>
	 * It`s must notifying all handlers that subscribe to mouse interactions;<br>
	 * It must look at the flag that say about "propagative type" of mouse event.<br>
	 * Sorted all notifications by nature of policy - general or separated{@link PropagationPolicy}.  
	 * @param event - contains actual position(Event coordination)
	 */
	private void processingNotificationHoverEventQueue(Events.Position event){
		InteractionEvent interEvent = new InteractionEvent(event.x(),event.y(), event.time());
		
		registeredListeners.clear();
		registeredListeners.addAll(this.registrations);
		
		for(InteractionListener listener : registeredListeners){
			if(listener instanceof MouseListener){
				if(listener.hitTest(interEvent)){
					// Only MouseListeners that pass hitTest are queued, ordered by getPriority
					// through PriorityComparator.
					notificationQueue.add(new PriorityWrapper<MouseListener>((MouseListener)listener, listener.getPriority()));
				}
			}
		}
		
		listeners.clear();
		while(!notificationQueue.isEmpty()){
			MouseListener target  = notificationQueue.remove().getElement();
			listeners.add(target);
			// Draining stops at the first blocking target: under GENERAL one that is not
			// propagative, under SEPARATE one that is not pass-over. The blocker and every target
			// taken before it stay in listeners.
			switch (GameCore.policy) {
				case GENERAL:{
					if(!target.isPropagative()){
						notificationQueue.clear();
					}
				}break;
				case SEPARATE:{
					if(!target.isPassOver()){
						notificationQueue.clear();
					}
				}break;
				//general case. 
				default:{
					if(!target.isPropagative()){
						notificationQueue.clear();
					}
				}break;
			}
		}
	}
	
	/**
	 * Add custom widget to the list of widget that may has custom mouse cursor.
	 */
	public void addElementWithCustomCursor(IWidget element){
		// There is no duplicate check, so the same widget may be added more than once.
		hasMouseCursorElements.add(element);
	}
	
	/**
	 * Remove custom widget from the list of widget that may has custom mouse cursor.
	 */
	public void unbindElementWithCustomCursor(IWidget element){
		if(hasMouseCursorElements.contains(element)){
			// Removes a single occurrence, so a widget added twice needs two removals.
			hasMouseCursorElements.remove(element);
		}else{
			logger.warn("The element : "+element.toString()+" , already removed from list!");
		}
	}
	
	@Override
	public String toString() {
		return "MouseEventManager=[ amount of has mouse cursor elements = " +hasMouseCursorElements.size()+
				"\n amount of mouse handlers is = " +listeners.size()+
				super.toString()+" ]";
	}
	
}
