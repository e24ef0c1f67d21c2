/*
 * Prepares games.jar for dex loading. The public entry point first deletes any copy in the app's
 * private "dex" directory. It then copies the jar out of the APK assets if no copy is present and
 * passes the file to DexLoader. Because of this order, each call normally rewrites the copy from
 * assets; the "exists" branch is reached only when the delete failed.
 */
package com.bralevo.nativeclient.games.loader;

import android.content.Context;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.game.IGames;
import com.bralevo.nativeclient.utils.DexLoader;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GameInrefacesLoader {

    private static final String LOG_TAG = GameInrefacesLoader.class.getSimpleName();

    public static void loadGameInterfaceClasses() {
        // Must run before the internal load so that a stale copy is not reused.
        deletePreviousFile();
        loadGameInterfaceClassesInternal();
    }

    private static void deletePreviousFile() {
        // getDir with mode 0 (private) creates the directory if it is missing, so the path is
        // valid even on first run.
        File f = new File(NativeClient.app().getDir(IGames.OUTPUT_DIR_NAME, 0), IGames.FILENAME_JAR);
        f.delete();
    }

    private static boolean gameFileExists() {
        File f = new File(NativeClient.app().getDir(IGames.OUTPUT_DIR_NAME, 0), IGames.FILENAME_JAR);
        return f.exists();
    }

    private static void copyGameJar() {
        Context context = NativeClient.app();
        File dexInternalStoragePath = new File(context.getDir(IGames.OUTPUT_DIR_NAME, 0),
                IGames.FILENAME_JAR);
        BufferedInputStream bis;
        OutputStream dexWriter;
        // Copies in 8 KB chunks.
        final int BUF_SIZE = 8 * 1024;
        try {
            bis = new BufferedInputStream(context.getAssets().open("assets/games.jar"));
            dexWriter = new BufferedOutputStream(new FileOutputStream(
                    dexInternalStoragePath));
            byte[] buf = new byte[BUF_SIZE];
            int len;
            // read returns -1 at end of stream, which stops the loop.
            while ((len = bis.read(buf, 0, BUF_SIZE)) > 0) {
                dexWriter.write(buf, 0, len);
            }
            dexWriter.close();
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Removing the partial file makes gameFileExists report false, so loading is skipped
            // instead of reading a truncated jar.
            dexInternalStoragePath.delete();
        }
    }

    private static void loadGameInterfaceClassesInternal() {
        Context context = NativeClient.app();
        if (!gameFileExists()) {
            log("games.jar was not copied to storage. Start copying jar file.");
            copyGameJar();
            // Checks again after copying because copyGameJar reports failure only by leaving no
            // file behind.
            if (!gameFileExists()) {
                log("games.jar could not be copied to storage.");
                return;
            }
        } else {
            log("games.jar exists in storage");
        }
        File dexInternalStoragePath = new File(context.getDir(IGames.OUTPUT_DIR_NAME, 0),
                IGames.FILENAME_JAR);
        DexLoader.loadDex(dexInternalStoragePath, context);
    }

    private static void log(String message) {
        NCLog.d(LOG_TAG, message);
    }

}
