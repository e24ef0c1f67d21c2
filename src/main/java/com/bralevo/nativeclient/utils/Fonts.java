/*
 * Caches typefaces loaded from app assets in one static map keyed by asset path, so every caller
 * shares each loaded font. When loading throws, a default normal typeface is returned and nothing
 * is cached, so a later call with the same path tries the asset again. FileStreamTypeface copies a
 * raw resource to a temporary file in external storage, builds a typeface from that file and
 * deletes it. getPathToFonts names the "fonts" asset folder.
 */
package com.bralevo.nativeclient.utils;

import android.graphics.Typeface;
import android.os.Environment;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class Fonts {

    public static Fonts INSTANCE;
    private static final Object lock = new Object();

    private static final String PATH_TO_FONTS = "fonts";
    private static final HashMap<String, Typeface> fonts = new HashMap<>();

    private Fonts() {
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static Fonts getInstance() {
        if (INSTANCE == null) {
            synchronized(Fonts.lock) {
                INSTANCE = new Fonts();
            }
        }
        return INSTANCE;
    }

    public Typeface getFontForPath(String chosenFont ){
        // Only an absent entry leads to a load; the fallback typeface is never put in the map.
        if(fonts.get(chosenFont)==null){
            try {
                fonts.put(chosenFont, Typeface.createFromAsset(NativeClient.app().getAssets(), chosenFont));
            } catch (Exception e){
                NCLog.e("Font at path '"+chosenFont+"' not found. Default font used instead.");
                return Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            }
        }
        return fonts.get(chosenFont);
    }

    /**
     * Returns null when the temporary directory can neither be found nor created, or when copying
     * throws an IOException.
     */
    Typeface FileStreamTypeface(int id) {
        Typeface tf = null;
        InputStream is;
        is = NativeClient.app().getResources().openRawResource(id);

        String outPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fonts_tmp";
        File dir = new File(outPath);
        if (dir.exists() || dir.mkdirs()) {
            outPath += "/tmp.ttf";
            BufferedOutputStream bos = null;
            try {
                // The buffer is sized from available(), and the loop copies chunks of that size
                // until read returns 0 or -1.
                byte[] buffer = new byte[is.available()];
                bos = new BufferedOutputStream(new FileOutputStream(outPath));
                int l = 0;
                while ((l = is.read(buffer)) > 0) bos.write(buffer, 0, l);
                // The stream is closed before createFromFile so the copied bytes are written out;
                // the second close in the finally block is then ignored by closeQuietly.
                bos.close();
                tf = Typeface.createFromFile(outPath);
                // clean up
                File f = new File(outPath);
                f.delete();
            } catch (IOException e) {
                return tf;
            } finally {
                Utils.closeQuietly(bos);
                Utils.closeQuietly(is);
            }
        } else {
            Utils.closeQuietly(is);
        }
        return tf;
    }

    public static String getPathToFonts() {
        return PATH_TO_FONTS;
    }
}
