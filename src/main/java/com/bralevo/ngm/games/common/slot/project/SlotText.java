package com.bralevo.ngm.games.common.slot.project;

import com.bralevo.ngm.uicore.project.Resources;

/**
 * The slot's texts from the project, with their {0}, {1}... placeholders filled in.
 */
public final class SlotText {

    private SlotText() {
    }

    public static String format(String id, Object... args) {
        String text = Resources.getText(id, id);
        for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return text;
    }
}
