package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.model.common.Text;

/**
 * Element that allows user to input some text in to it clicking and typing some symbols from keyboard.
 *
 */
public class TextInput extends UIObject {
	
	/**
	 * Used as the ID when no text is given, so a missing text yields an empty ID instead of a
	 * NullPointerException.
	 */
	private static final String EMPTY_STRING = "";
	
	private final Text text;
	private final boolean editable;		
	private final Text hintText;
	private final int maxLength;
	private final String textType;
	private final String textID;
	
	/**
	 * Constructs text input element
	 * @param baseProperties basic element properties (ID, position, name, etc)
	 * @param text text that should be displayed inside some text area
	 * @param hintText hint text that should be shown to client if no regular text was found
	 * @param editable whether input text can be edited or no
	 * @param maxLength max length of input text, in symbols
	 * @param textType type of text that can be input
	 */
	public TextInput(
			UIObject baseProperties, 
			Text text, 
			Text hintText,
			boolean editable,
			int maxLength,
			String textType) {
		super(baseProperties);
		this.text = text;
		// The ID is captured once here. Because text is final, textID always matches the stored
		// text.
		if (text == null) {
			textID = EMPTY_STRING;
		} else {
			textID = text.getId();
		}
		this.hintText = hintText;
		this.editable = editable;		
		this.maxLength = maxLength;
		this.textType = textType;
		// Registers the keys backing this element's own fields in the skip list. The text type key
		// is hyphenated, unlike the others.
		skip(
			"text", "editable", "hintText", "maxLength", "text-type"
		);
	}

	/**
	 * Returns text that should be shown to client
	 * @return text that should be shown to client
	 */
	public Text getText() {
		return text;
	}

	/**
	 * Returns ID of text that should be displayed
	 * @return ID of text displayed
	 */
	public String textID() {
		return textID;
	}
	
	/**
	 * Returns true if input text can be edited by client
	 * @return true if input text can be edited by client, false otherwise
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * Returns hint text to be shown in case no text is input
	 * @return hint text to be shown in case no text is input
	 */
	public Text getHintText() {
		return hintText;
	}

	/**
	 * Returns max length of input text
	 * @return max length of input text
	 */
	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * Returns type of text to be input in to the element
	 * @return type of text to be input in to the element
	 */
	public String getTextType() {
		return textType;
	}
	
}
