/*
 * A line type for bitmap fonts that holds only text and format. Its fill and stroke overrides draw
 * nothing.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.resources.TextFormat;

public class UserTextLine extends TextLine {

    public UserTextLine(String text, TextFormat format) {
        super(text, format);
    }

    
    @Override
    public void fillText(G2D ctx, float ox, float oy) {
        
    }

    @Override
    public void strokeText(G2D ctx, float ox, float oy) {
        
    }
    
}
