/*
 * Loads every class from dex files into a chain of DexClassLoaders, and clears the temporary files
 * that loading leaves in the cache directory. Each call to loadDex builds a new loader whose
 * parent is the loader stored in the DexClassLoaderProvider singleton, or the app's class loader
 * if none is stored yet, and then stores the new loader there. So classes in a later file can
 * resolve classes from earlier files, but not the other way round. The class names come from a
 * separate DexFile opened on the same path, and each name is loaded eagerly through the new
 * loader.
 */
package com.bralevo.nativeclient.utils;

import android.content.Context;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.utils.log.NCLog;

import dalvik.system.DexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;

public class DexLoader {

    private static final String LOG_TAG = DexLoader.class.getSimpleName();
    public static final String CACHED_DIR_NAME = "outdex";

    /**
     * Files are loaded in array order, and each one chains onto the one before it, so the order of
     * the array decides which classes each file can see.
     */
    public static void loadDexFiles(File[] dexFiles, Context context) {
        for(int i = 0; i < dexFiles.length; i++) {
            DexLoader.loadDex(dexFiles[i], context);
        }
    }

    public static void loadDex(File file, Context context) {
        // Rejects a path that is missing or is a directory, before any loader is built.
        if (!file.exists() || (file.exists() && file.isDirectory())) {
            throw new IllegalArgumentException("Argument " + file + " is not a file or does not exist");
        }
        final File OptimizedDexOutputPath = context.getDir(CACHED_DIR_NAME, 0);
        log("OptimizedDexOutputPath: " + OptimizedDexOutputPath);

        try {
            // Optimized output directory for the DexClassLoader; mkdir returns false when it
            // already exists, and the code ignores that result.
            File containerDir = new File(context.getFilesDir().getAbsolutePath() + "/outputdexcontainer");
            containerDir.mkdir();
            // Chain onto the previously loaded dex class loader, if any
            DexClassLoader dcl = new DexClassLoader(file.getAbsolutePath(), containerDir.getAbsolutePath(), null, DexClassLoaderProvider.getInstance().hasDexClassLoader() ? DexClassLoaderProvider.getInstance().getDexClassLoader() : context.getClassLoader());
            // Storing this loader makes it the parent for the next call, so the chain grows by one
            // loader per loaded file.
            DexClassLoaderProvider.getInstance().setDexClassLoader(dcl);

            // The DexFile is used only to list class names; its temp file is named like
            // "opt123456dex" in the cache dir, which is the pattern removeDexOptFilesFromCache
            // deletes.
            DexFile dx = DexFile.loadDex(file.getAbsolutePath(), File.createTempFile("opt", "dex", context.getCacheDir()).getPath(), 0);
            try {
                Enumeration<String> classNames = dx.entries();
                while (classNames.hasMoreElements()) {
                    String className = classNames.nextElement();

                    try {
                        // A class that fails to load is logged and skipped, so the rest of the
                        // file is still loaded.
                        dcl.loadClass(className);
                    } catch (ClassNotFoundException e) {
                        log("Failed loading class: "+className);
                        e.printStackTrace();
                    }
                }
            } finally {
                // Closed in finally so the DexFile is released even if the loop throws.
                dx.close();
            }
        } catch (IOException e) {
            // The IOException is only printed, so the caller gets no sign that the file was not
            // loaded.
            e.printStackTrace();
        }
    }


    public static void removeDexOptFilesFromCache(){
        File cacheDir = NativeClient.app().getCacheDir();

        // Filtering the dex files
        File[] dexOptFiles = cacheDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // matches() must cover the whole name: "opt" plus at least one character plus
                // "dex", e.g. "opt123456dex" matches but "optdex" does not.
                return filename.matches("opt(.+?)dex");
            }
        });
        // Delete the dex files
        if (dexOptFiles != null && dexOptFiles.length > 0) {
            for (File dexOptFile : dexOptFiles) {
                if (dexOptFile.isFile()) {
                    dexOptFile.delete();
                }
            }
            NCLog.i(LOG_TAG, "Successfully removed dexopt files: " + Arrays.toString(dexOptFiles));
        }
    }

    private static void log(String log) {
        NCLog.d(LOG_TAG, log);
    }
}
