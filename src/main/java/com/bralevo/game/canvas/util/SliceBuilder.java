/*
 * Lazily creates a single stateless instance on request. The static createImageCreator needs no
 * instance and hands back UiUtil's builder for the given size.
 */
package com.bralevo.game.canvas.util;

import com.bralevo.game.widget.UiUtil;

@Deprecated
@SuppressWarnings("deprecation")
public class SliceBuilder 
{
	private static SliceBuilder INSTANCE;
    
	@Deprecated
	public static SliceBuilder getInstance()
    {
        if(INSTANCE == null)
        {
            INSTANCE = new SliceBuilder();
        }
        
        return INSTANCE;
    }
    
    private SliceBuilder()
    {
    	
    }
    
	@Deprecated
    public static ImageCreator createImageCreator(float width, float height)
    {
        return UiUtil.builder(width, height);
    }
}
