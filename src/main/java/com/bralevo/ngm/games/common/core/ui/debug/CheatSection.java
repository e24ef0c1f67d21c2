/*
 * Debug-panel section that sends lists of cheat strings to a fire handler, either from preset
 * buttons or from a text field. Text typed into the field is split by an optional regex, and each
 * piece is checked against an optional validation regex. Empty or rejected input sends nothing.
 * When an add handler is given, an Add button passes the parsed list to it and clears the field.
 * Static helpers convert between comma-separated text and integers.
 */
package com.bralevo.ngm.games.common.core.ui.debug;

import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.stage.DebugScene;
import com.bralevo.ngm.uicore.widget.controls.Button;
import com.bralevo.ngm.uicore.widget.controls.input.TextField;
import com.bralevo.ngm.uicore.widget.controls.input.TextInput;
import com.bralevo.ngm.uicore.widget.parents.HBox;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheatSection extends DebugScene.Section {

	/**
	 * Receives the cheat list from every preset button and from the Fire button.
	 */
	protected Handler<List<String>> fireHandler;
	/**
	 * May be null, in which case customCheat builds no Add button.
	 */
	protected Handler<List<String>> addHandler;

	/**
	 * Regex passed to String.split; when null, the whole field text becomes one cheat.
	 */
	protected String splitPattern;
	/**
	 * Each piece must match this regex in full, via String.matches; when null, no piece is
	 * checked.
	 */
	protected String validationPattern;

	public CheatSection(Handler<List<String>> fireHandler, Handler<List<String>> addHandler) {
		// With both patterns null, any non-empty field text is fired as a single entry.
		this(fireHandler, addHandler, null, null);
	}

	public CheatSection(Handler<List<String>> fireHandler, Handler<List<String>> addHandler, String splitPattern, String validationPattern) {
		super("Game cheats");
		this.fireHandler = fireHandler;
		this.addHandler = addHandler;
		this.splitPattern = splitPattern;
		this.validationPattern = validationPattern;
		super.setMargin(new Insets(0, 0, 20, 0));
		// The custom cheat row is inserted at child index 1 of the section.
		super.addChildren(1, customCheat());
	}

	/**
	 * Patterns are read when a button is clicked, so changing them affects later parses; whether
	 * an Add button exists is fixed at construction.
	 */
	public void setSplitPattern(String splitPattern) {
		this.splitPattern = splitPattern;
	}

	public void setValidationPattern(String validationPattern) {
		this.validationPattern = validationPattern;
	}

	public void show() {
		toggle(true);
	}

	public void hide() {
		toggle(false);
	}


	/**
	 * Visibility and the managed flag are always switched together.
	 */
	public void toggle(boolean visible) {
		setVisible(visible);
		setManaged(visible);
	}

	public void add(String title, final String... cheat) {
		// The list is built once, so every click fires the same fixed values.
		final List<String> cheats = Arrays.asList(cheat);
		addButton(title,
				new Handler<ActionEvent>() {
					@Override
					public void handle(ActionEvent event) {
						fireHandler.handle(cheats);
					}
		}).setPrefSize(80, 30);
	}

	public void add(String title, final Integer... cheat) {
		// All integers are joined into one string, so the list holds a single entry, for example
		// add("x", 1, 2, 3) fires ["1,2,3"].
		final List<String> cheats = Arrays.asList(intsToCSV(cheat));
		addButton(title,
				new Handler<ActionEvent>() {
					@Override
					public void handle(ActionEvent event) {
						fireHandler.handle(cheats);
					}
		}).setPrefSize(80, 30);
	}

	protected HBox customCheat() {
		HBox panel = new HBox();
		panel.setPadding(new Insets(0, 0, 10, 0));
		panel.setSpacing(10);
		final TextInput input = new TextField();
		input.setBackground(new Background("#9fff, #ddd", "0, 1"));
		input.setTextPadding(new Insets(0, 5));
		input.setText("0,0,0,0,0");
		Button btnFire = createButton("Fire", new Background("#ccc0"));
		btnFire.setOnAction(
				new Handler<ActionEvent>() {
					@Override
					public void handle(ActionEvent event) {
						// A null result, from empty or rejected text, fires nothing. Both branches
						// set the same background.
						List<String> cheats = parseCheats(input.getText());
						if (cheats == null) {
							input.setBackground(new Background("#9fff, #ddd", "0, 1"));
						} else {
							input.setBackground(new Background("#9fff, #ddd", "0, 1"));
							fireHandler.handle(cheats);
						}
					}
				});
		panel.addChildren(input, btnFire);

		if (addHandler != null) {
			Button btnAdd = createButton("Add", new Background("#ccc0"));
			btnAdd.setOnAction(
					new Handler<ActionEvent>() {
						@Override
						public void handle(ActionEvent event) {
							List<String> cheats = parseCheats(input.getText());
							if (cheats == null) {
								input.setBackground(new Background("#9fff, #ddd", "0, 1"));
							} else {
								input.setBackground(new Background("#9fff, #ddd", "0, 1"));
								// On success the field is cleared and refocused before the list
								// reaches addHandler, ready for the next entry.
								input.setText("");
								input.requestFocus();
								addHandler.handle(cheats);
							}
						}
					});
			panel.addChildren(btnAdd);
		}

		return panel;
	}

	protected List<String> parseCheats(String cheatSrc) {
		List<String> cheats;
		// Empty text gives null, which the buttons treat as rejected input.
		if (cheatSrc.isEmpty()) {
			cheats = null;
		} else {
			cheats = new ArrayList<String>();
			try {
				if (splitPattern != null) {
					// String.split drops trailing empty pieces, so "1,2," split on "," gives
					// ["1","2"].
					cheats.addAll(Arrays.asList(cheatSrc.split(splitPattern)));
				} else {
					cheats.add(cheatSrc);
				}
				if (validationPattern != null) {
					for (String cheat : cheats) {
						// The first piece that does not match rejects the whole input.
						if (!cheat.matches(validationPattern)) {
							cheats = null;
							break;
						}
					}
				}
			} catch (Exception e) {
				Logger.error("[CheatSection] Failed to parse cheats");
				cheats = null;
			}
		}
		return cheats;
	}

	/**
	 * Returns null when any piece is not a plain integer. "1,2,3" gives [1,2,3], but "1, 2" gives
	 * null because " 2" fails parseInt, and "" gives null because its only piece is empty.
	 */
	public static List<Integer> csvToInts(String s) {
		List<Integer> list;
		try {
			String[] splitted = s.split("[,]");
			list = new ArrayList<Integer>();
			for (String number : splitted) {
				list.add(Integer.parseInt(number));
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}

	/**
	 * Joins the values with commas and no trailing comma, so (1,2,3) gives "1,2,3". At least one
	 * value is required, because with none, ints[ints.length - 1] reads index -1 and throws.
	 */
	public static String intsToCSV(Integer... ints) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ints.length - 1; i++) {
			sb.append(ints[i]);
			sb.append(",");
		}
		sb.append(ints[ints.length - 1]);
		return sb.toString();
	}

}
