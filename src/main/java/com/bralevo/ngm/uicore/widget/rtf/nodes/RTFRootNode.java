package com.bralevo.ngm.uicore.widget.rtf.nodes;

import com.bralevo.ngm.uicore.styles.Style;
import com.bralevo.ngm.uicore.styles.properties.DisplayMode;

/**
 * The root of a rich text: always a block.
 */
public class RTFRootNode extends RTFBlockNode {

    @Override
    protected Style createStyle() {
        return new Style(DisplayMode.BLOCK);
    }
}
