/*
 * Empty deprecated subclass of Widget that adds no fields or behavior.
 */
package com.bralevo.game.widget.toremove;

import com.bralevo.game.widget.Widget;

@Deprecated
public class PlaneWidget extends Widget {

}
