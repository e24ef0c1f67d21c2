/*
 * Contract for a message widget that shows text either with a close callback or as a yes/no
 * confirmation, and exposes its content panel.
 */
package com.bralevo.game.widget.custom;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.parents.IPanel;

public interface IMessageBox extends IWidget {
    void info(String text,
              ClickHandler closeHandler);

    void confirm(String text,
                 ClickHandler yesHandler,
                 ClickHandler noHandler);

    void setContent(IPanel panel);

    IPanel getContent();

}
