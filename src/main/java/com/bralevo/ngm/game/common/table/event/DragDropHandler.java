package com.bralevo.ngm.game.common.table.event;

import com.bralevo.game.events.Handler;
import com.bralevo.game.events.manager.InteractionEvent;

/** Hears a drag of an item (a chip) over the table and its drop. */
public interface DragDropHandler extends Handler {

    void startDrag(Object dragItem);

    void move(Object dragItem, InteractionEvent event);

    void drop(Object dragItem, InteractionEvent event);
}
