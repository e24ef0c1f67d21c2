/*
 * Empty deprecated subclass of PlaneWidget; it adds nothing to PlaneWidget or Widget.
 */
package com.bralevo.game.widget.toremove;

@Deprecated
public class RectPlaneWidget extends PlaneWidget {

}
