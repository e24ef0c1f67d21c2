package com.bralevo.ngm.uicore.stage.views;

/**
 * The widgets of a scene as an interface: each method annotated with {@link JMM} returns the
 * widget (or, for a "@group" selector, the list of widgets) the selector finds in the scene.
 * A {@link ViewBinder} implements it.
 */
public interface View {
}
