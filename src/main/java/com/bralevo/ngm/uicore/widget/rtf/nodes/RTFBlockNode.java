package com.bralevo.ngm.uicore.widget.rtf.nodes;

/**
 * A node that groups other nodes (an element: span, div, paragraph...). It is laid out inline
 * unless its style says otherwise.
 */
public class RTFBlockNode extends RTFNode {
}
