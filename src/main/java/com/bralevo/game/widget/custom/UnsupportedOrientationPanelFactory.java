package com.bralevo.game.widget.custom;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.events.manager.BlockingInteractionListener;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.ILabel;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.ui.Color;
import com.bralevo.ui.device.Orientation;

/**
 * Factory for panels shown while the device is in an orientation the game does not support.
 * The panel is placed on top of everything, is visible only in the unsupported orientation
 * and blocks user interaction while it is shown. It follows screen resize events to update its state.
 */
public class UnsupportedOrientationPanelFactory {
	
	/**
	 * Creates the panel with a default text label as content.
	 *  
	 *  @param unsupportedOrientation -  orientation which this panel will be shown in.
	 *  @param width  - designed panel's width.
	 *  @param height - designed panel's height.
	 *  
	 *  @return designed panel.
	 * */
	public static IPanel create(final Orientation unsupportedOrientation,final int width,final int height){
		ILabel label = WidgetFactory.buildLabel();
		label.setSize(400, 100);
		label.setValue("THE GAME DOES NOT SUPPORT "+unsupportedOrientation+" MODE. TURN YOUR DEVICE HORIZONTALLY TO PLAY.");
		label.setTextFormat(new TextFormat.Builder("Segoe UI")
									.textAlign(TextFormat.Align.CENTER)
									.fontSize(24)
									.fontColor(Color.rgb(140, 140, 140))
									.build());
		// The label is never null, so the overload does not call back here.
		return create(unsupportedOrientation,width,height, label);
	}

	/**
	 * Creates the panel with the given content centered on it. If the content is null, the default label is used.
	 * 
	 * @param unsupportedOrientation The orientation for which the panel is created
	 * @param width  - designed panel's width.
	 * @param height - designed panel's height.
	 * @param content The content for the panel, usually a text message instructing the player to rotate the device. 
	 */
	public static IPanel create(final Orientation unsupportedOrientation,final int width,final int height, final IWidget content){

		IPanel panel;
		// Null content falls back to the default label.
		if(content == null){
			panel = create(unsupportedOrientation, width, height);
		} else {

			final InteractionListener eventBlocker = new BlockingInteractionListener();
			panel = WidgetFactory.buildPanel();
			// Centres the content, e.g. 800 wide, content 400: (800-400)/2 = 200.
			content.setPosition((width - content.width()) / 2, (height - content.height()) / 2);
			panel.addChild(content);
			panel.setBGColor(0xFF000000);
			panel.setId(unsupportedOrientation + "UnsupportedOrientationPanel");
			// About 2^31, above every usual depth, so it covers the whole game.
			panel.setDepth(2.1474836E09F);
			panel.setSize(width, height);

			// The starting state follows the orientation at creation time.
			if (unsupportedOrientation == GameContext.orientation()) {
				panel.setVisible(true);
				// do not release until rotation
				GameContext.events().registerListener(eventBlocker);
			} else {
				panel.setVisible(false);
			}

			final IPanel shownPanel = panel;
			// Each call adds a handler that nothing here removes; the panel and blocker stay
			// referenced by it.
			GameContext.eventBus().addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {

				@Override
				public void resizeScreen(int width, int height) {
					if (unsupportedOrientation == GameContext.orientation()) {
						shownPanel.setVisible(true);
						GameContext.events().registerListener(eventBlocker);
					} else {
						shownPanel.setVisible(false);
						// Releases input once the device leaves the unsupported orientation.
						GameContext.events().unregisterListener(eventBlocker);
					}
				}
			});
		}

		return panel;
	}
}
