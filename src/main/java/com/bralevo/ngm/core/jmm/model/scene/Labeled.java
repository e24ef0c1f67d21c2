/*
 * Base for widgets with a caption, storing a text ID and resolving the Text lazily from the JMM
 * held by JmmKeeper. A null text or null ID becomes EMPTY_STRING, and an empty ID is never looked
 * up.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.impl.JmmImpl;
import com.bralevo.ngm.core.jmm.impl.JmmKeeper;
import com.bralevo.ngm.core.jmm.model.common.Text;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Сущность содержит ID текста вместо объекта {@link Text}; применен lazy get.
 */
public class Labeled extends UIObject {
    private static final String EMPTY_STRING = ""; // Переменная-заглушка
    private static final Log logger = Logger.getLogger(Labeled.class);

    private final String textID;

    @Deprecated
    private Text text;

    @Deprecated
    public Labeled(final UIObject baseProperties, final Text text) {
        super(baseProperties);

        this.text = text;
        if(text == null) {
            this.textID = EMPTY_STRING;
        } else {
            this.textID = text.getId();
        }

        skip("shrinkText", "shrink");

    }

    public Labeled(final UIObject baseProperties, final String textId) {
        super(baseProperties);
        if(textId != null) {
            this.textID = textId;
        } else {
            this.textID = EMPTY_STRING;
        }

        skip("shrinkText", "shrink");
    }

    @Deprecated
    public Text getText() {
        // The lookup runs only when nothing is cached, a JMM exists and the ID is non-empty. The
        // cast requires the held JMM to be a JmmImpl, and a null result is retried on the next
        // call.
        if(this.text == null && JmmKeeper.exists() && !EMPTY_STRING.equals(this.textID)) {
            this.text = ((JmmImpl) JmmKeeper.jmm()).texts().get(this.textID);
        }
        return this.text;
    }

    public String textID() {
        return this.textID;
    }

	@Override
	public String toString() {
		return "Labeled [textID=" + textID + super.toString() + "]";
	}
}
