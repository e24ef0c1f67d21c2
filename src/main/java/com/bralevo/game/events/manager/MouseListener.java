package com.bralevo.game.events.manager;

import playn.core.Mouse;

/**
 * Listens to mouse events on the widgets on display.
 */
public interface MouseListener extends PriorityElement {
	@Deprecated
	public static final class WheelEvent{
		@Deprecated
		public static enum Direction{
			UP("scroll-up"),DOWN("scroll-down");
			private final String name;
			
			private Direction(String name){
				this.name = name;
			}
			
			public String getName(){return name;}
		}
		private Direction direction = Direction.DOWN;
		
		public WheelEvent(Mouse.WheelEvent event){
			// Negative velocity means UP, and zero or positive velocity means DOWN.
			if(event.velocity() < 0){
				direction = Direction.UP;
			}else{
				direction = Direction.DOWN;
			}
		}
				
		public Direction getDirection() {
			return direction;
		}
	}
	/**
	 * @return if control should be propagated
	 */
	boolean isPassOver();

	/**
	 * Called when the user moving the mouse inside the widget.
	 * @param e - decorator object that contains all necessary information about the mouse moving
	 * @param isUpper - whether the widget is among the notified hover targets
	 */
	void onMouseMove(InteractionEvent e, boolean isUpper);
	/**
	 * Called only for listeners the hover pass kept under the pointer.
	 */
	void onMouseWheel(WheelEvent event);
	/**
	 * Under the SEPARATE policy, a listener that is not pass-over stops the hover notification
	 * from reaching lower targets.
	 */
	void setPassOver(boolean passOver);
}
