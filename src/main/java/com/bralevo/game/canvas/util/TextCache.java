/*
 * Caches rendered text images in a shared map keyed by the text, its format hash, its indent and
 * the target size. On a miss, both methods draw the text into a new canvas image and store a
 * snapshot of it, but return the canvas image itself. createText also redraws when the cached
 * image is not yet ready, without replacing the entry.
 */
package com.bralevo.game.canvas.util;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.utils.collections.apache.LRUMap;

import java.util.Map;

import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.PlayN;

@Deprecated
@SuppressWarnings("deprecation")
public class TextCache 
{
    private static int TEXT_CACHE = 15;
    
    private static Map<Object, Image> txtCache = new LRUMap(100);
    
    @Deprecated
    public static Image createTextCached(G2D g2d, Text t, float width, float height) 
    {
      String tk = tkey(t, width, height);
      Image img = txtCache.get(tk);
      Image result;
        if (img == null) {
              CanvasImage image = PlayN.graphics().createImage(width, height);
              result = image;
              g2d.drawText(image.canvas(), t, (int) width, (int) height);
              img = image.snapshot();
              txtCache.put(tk, img);
        } else {
              result = img;
        }
        return result;
    }
    
	@Deprecated
    public static Image createText(G2D g2d, Text t, float width, float height) 
    {
    	String tk = tkey(t, width, height);
        Image img = txtCache.get(tk);
        if (img == null || (img != null && !img.isReady())) {
          CanvasImage cv = PlayN.graphics().createImage(width, height); 
          g2d.drawText(cv.canvas(), t, (int)width, (int)height);
          if (img == null) 
          {
              txtCache.put(tk, cv.snapshot());
          }
          img = cv;
        } else 
        {
        	PlayN.log().warn("TextCache : Use cache!");
        	PlayN.log().warn("Text : "+t);
        }
      return img;
    }
    
    public static void cleanup()
    {
    	// Clears the whole map, not just old entries, once it holds more than 15.
    	if(txtCache.size()>TEXT_CACHE)
    	{
    		txtCache.clear();
    		PlayN.log().warn("clear text cache!");
    	}
    }
    
    private static String tkey (Text t, float w, float h) 
    {
        // For width 50 and height 20 the key ends in "@50.0x20.0", so the same text at another
        // size is cached separately.
        return t.toString() + "@"+ t.getFormat().hash() + t.getIndent().x() + " "+t.getIndent().y()+"@"+w+"x"+h;
    }
}
