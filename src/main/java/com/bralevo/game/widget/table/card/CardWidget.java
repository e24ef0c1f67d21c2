package com.bralevo.game.widget.table.card;

import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.IImage;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.game.widget.parents.PanelWidget;

import pythagoras.i.IPoint;

/**
 * Class represents the card in game field. Has two states - front and back, switched by {@link #flip()}.
 */
public class CardWidget extends PanelWidget {
	
	/**
	 * Changing the card through setCard leaves both face images as they are.
	 */
	private Card card;
	private boolean frontOnTop = false;

	private IPanel front;
	private IImage back;
	
	private final Slice sliceFront;
	private final Slice sliceBack;
	
	/**
	 * constructor
	 * @param size card size
	 * @param position widget position
	 * @param origin widget origin
	 * @param card the card this widget shows
	 * @param sliceFront slice representing front of the card
	 * @param sliceBack	slice representing back of the card.
	 */
	public CardWidget(IPoint size, IPoint position, IPoint origin, Card card, Slice sliceFront, Slice sliceBack) {
		setSize(size.x(), size.y());
		setPosition(position.x(), position.y());
		setOrigin(origin.x(), origin.y());
		
		this.card = card;
		this.sliceFront = sliceFront;
		this.sliceBack = sliceBack;
		
		// Both faces are always built; flip toggles which one is visible.
		setVisible(true);
		
		// by default back of the card on top
		addBackPanel();
		addFrontPanel();
	}

	private void addBackPanel() {
		back = WidgetFactory.buildImage(sliceBack);
		back.setSize((int)sliceBack.width(), (int)sliceBack.height());
		back.setVisible(!frontOnTop);
		addChild(back);
	}
	
	private void addFrontPanel() {
		front = WidgetFactory.buildPanel();
		front.setSize((int)sliceFront.width(),  (int)sliceFront.height());
		front.setBGImage(sliceFront);
		front.setVisible(frontOnTop);
		addChild(front);
	}
	
	public Card getCard() {
		return card;
	}
	
	public void setCard(Card card) {
		this.card = card;
	}

	/**
	 * Turns the card over, showing the other side.
	 */
	public void flip() {
		// Exactly one face is visible at any time: the front when frontOnTop is true, otherwise
		// the back.
		frontOnTop = !frontOnTop;
		front.setVisible(frontOnTop);
		back.setVisible(!frontOnTop);
	}
}
