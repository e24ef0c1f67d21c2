/*
 * Base type for the regulation message-box dialogs, each of which must report an integer priority.
 */
package com.bralevo.nativeclient.regulations.spain.ui;

import com.bralevo.nativeclient.widget.TypedMessageBoxWidget;

public abstract class AbstractRegulationsDialog extends TypedMessageBoxWidget {

    public abstract int getPriority();
}
