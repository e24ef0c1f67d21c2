package com.bralevo.game.widget.custom;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.IButton;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ui.Color;
import com.bralevo.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

import playn.core.CanvasImage;
import playn.core.PlayN;

/**
 * This is singleton PopUpWidget.
 * you schould call setPanel(...) method, than call setHandler(...)
 * and finally call activatePopUP method, for user reaction on your own buttons.
 * For closing popUp - an interaction listener reacts by default on its 'close' button.
 * */
public class PopUpTemplate extends PanelWidget {
	private static final int MARGIN = 0;
	private static PopUpTemplate instance;

	/**
	 * Created lazily on the first call, which registers the close listener, so PlayN graphics must
	 * be ready by then.
	 */
	public static PopUpTemplate getInstance(){
			if(instance == null ) instance = new PopUpTemplate();
			return instance;
	   }

	/**
	 * This inner enum is used for placing position ,of the close button.
	 * */
	public static enum CloseButtonSide{
		LEFT,RIGHT;
	}

	private IPanel childPanel;
	private IButton closeButton;
	private final CanvasImage canvasImage;
	/**enum value used for depicting close button.*/
	private CloseButtonSide side = CloseButtonSide.RIGHT;

	/** accumulate here all registered buttons , at initialization phase.*/
	private final Map<String,IWidget> buttons = new HashMap<String,IWidget>();
	/** accumulate here ,all click handlers*/
	private final Map<String,ClickHandler> handlers = new HashMap<String,ClickHandler>();

	/** value which contains max priority, for PopUp activation. */
	private int priorityLevel = 0;
	/** listener for user interaction with close button*/
	private final InteractionListener listener = new InteractionListener() {
		@Override
		public void onInteractionStart(InteractionEvent iEvent) {}
		@Override
		public void onInteractionMove(InteractionEvent iEvent) {}
		@Override
		public void onInteractionEnd(InteractionEvent iEvent) {
			// While registered this listener sees every interaction end, so only a release over
			// the close button closes the popup.
			if (closeButton != null && closeButton.hitTest(iEvent)) {
				closePopUp();
				// Priority 0 while hidden so other listeners go first again.
				priorityLevel = 0;
			}
		}
		@Override
		public int getPriority() {
			return priorityLevel;
		}
		@Override
		public void onInteractionCancel() {}
		@Override
		public boolean hitTest(InteractionEvent iEvent) {
			// Claims every event, so at priority 10000 the popup takes all input while it is
			// shown.
			return true;
		}
		@Override
		public boolean isPropagative() {
			return false;
		}
	};

	public final String id = "popUp";
	private PopUpTemplate(){
		super();

		// A 60x60 canvas used only when no close_btn slice exists.
		canvasImage = PlayN.graphics().createImage(60, 60);
		setId(id);
		// The overlay spans the whole screen, and its alpha of 190 dims what lies below.
		setSize(PlayN.graphics().width(), PlayN.graphics().height());
		setPosition(0, 0);
		setBGColor(Color.argb(190, 0, 0, 0));
		this.setVisible(false);
		this.setDepth(1000);

		// Registered once for the singleton's lifetime; it stays registered while the popup is
		// hidden.
		GameContext.events().registerListener(listener);
	}

	protected void onRotate() {
		resizePopUp();
		Logger.warn("this is action of rotation popUp widget here!");
	}

	/** call this for activating popUp */
	public void activatePopUP ()  {
		// setPanel must have run first, since resizing needs the child panel and close button.
		resizePopUp();
		this.setVisible(true);
		// Raised above the default 0 so the listener gets events first while the popup is shown.
		priorityLevel = 10000;
	}

	private void resizePopUp(){
		this.setSize(PlayN.graphics().width(), PlayN.graphics().height());
		// Centres the panel, e.g. screen 800, panel 400: (800-400+0)>>1 = 200; the shift rounds
		// down and goes negative when the panel is wider than the screen.
		childPanel.setPosition((PlayN.graphics().width()-childPanel.width()+MARGIN) >> 1,
				(PlayN.graphics().height()-childPanel.height()+MARGIN) >> 1);
		switch (side) {
		case RIGHT:
			closeButton.setPosition(childPanel.width() + closeButton.width(),0);
			break;
		case LEFT:
			closeButton.setPosition(0,0);
			break;
		default:
			closeButton.setPosition(childPanel.width() + closeButton.width(),0);
			break;
		}
	}

	/**
	 * Each call adds the panel plus a new close button, and registers the panel's direct children
	 * by id.
	 */
	public void setPanel(IPanel panel){
		
		this.childPanel = panel;
		childPanel.setOrigin(0,0);
		childPanel.setPosition((PlayN.graphics().width()-childPanel.width()+MARGIN) >> 1,
				(PlayN.graphics().height()-childPanel.height()+MARGIN) >> 1);
		this.childPanel = panel;
		addChild(childPanel);
		// The close button is added before registering, so it lands in the button map too.
		addCloseButton();
		registerButtons();
	}

	/**
	 * add on the popUp panel a button , which will close pup!.
	 * */
	private void addCloseButton() {
		
		closeButton = new ButtonWidget();
		closeButton.setVisible(true);
		// GameContext must hold a Jmm under "jmm"; the close_btn slice is optional.
		Slice slice = ((Jmm) GameContext.get("jmm")).getSlices().get("close_btn");
		if(slice != null){
			closeButton.setSize(slice.getSizes().getFirst().getWidth(), slice.getSizes().getFirst().getHeight());
			closeButton.setOrigin(slice.getSizes().getFirst().getWidth(), slice.getSizes().getFirst().getHeight());
			closeButton.setBGImage(WidgetFactory.buildSlice(slice));
		}else {
			// -1 is opaque white; the 60x60 fill matches the canvas size.
			canvasImage.canvas().setFillColor(-1);
			canvasImage.canvas().fillRoundRect(0, 0, 60, 60, 30);
			canvasImage.canvas().setFillColor(0xFF000000);
			canvasImage.canvas().setStrokeWidth(5);
			canvasImage.canvas().drawLine(0, 0, 60, 60);
			canvasImage.canvas().drawLine(0, 60, 60, 0);
			closeButton.setSize(60, 60);
			closeButton.setOrigin(60, 60);
			closeButton.setBGImage(new com.bralevo.game.widget.common.Slice.Builder(canvasImage).size(60, 60).build());
		}
		// the button width is the slice width, or the fallback size when no slice exists
		closeButton.setPosition(childPanel.width()+closeButton.width(), 0);
		childPanel.addChild(closeButton);
	}

	private void closePopUp()  {
		setVisible(false);
	}

	private void registerButtons(){
		// Only direct children are registered; a repeated id keeps the last widget.
		for (IWidget iWidget : childPanel.getChildren()) {
			buttons.put(iWidget.getId(),iWidget);
		}
	}

	/**
	 * The id must belong to a registered InteractiveWidget, or IllegalArgumentException is thrown.
	 * Handlers add up on the widget, while the map keeps only the last one per id.
	 */
	public void setHandler(String id,ClickHandler handler){
		IWidget widget = buttons.get(id);
		if(widget == null) throw new IllegalArgumentException("Haven't widget with id "+id+" ,at the panel!");
		if(!(widget instanceof InteractiveWidget)) 
			throw new IllegalArgumentException("the widget "+id+" is not interactivewidget. It can't contains handler!");
		((InteractiveWidget)widget).addClickHandler(handler);
		handlers.put(id, handler);
	}

	public CloseButtonSide getSide() {
		return side;
	}

	public void setSide(CloseButtonSide side) {
		this.side = side;
	}

}
