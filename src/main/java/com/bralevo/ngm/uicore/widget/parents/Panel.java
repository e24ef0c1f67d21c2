package com.bralevo.ngm.uicore.widget.parents;

/**
 * The general container of the widget configs: a pane whose children keep their own places
 * unless a layout is named.
 */
public class Panel extends Pane {
}
