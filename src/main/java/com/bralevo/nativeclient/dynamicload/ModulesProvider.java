/*
 * Manages dynamically loaded modules. It keeps a static cache of ModuleResource objects keyed by
 * module id. On first run it copies module files from the app's assets into internal storage, and
 * when the installed version code rises it moves downloaded updates from a temp folder into place.
 * init is the entry point: checkAppUpdate runs first and may reset the "copied" flag, then init
 * copies assets if that flag is unset and loads the modules listed as required. Shared state is
 * the modules map, the callback, and the "modules" preferences holding the copied flag and the
 * last seen version code.
 */
package com.bralevo.nativeclient.dynamicload;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.Utils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides modules
 */
public class ModulesProvider {

    /**
     * Asset folder that holds one subfolder per module, plus the modules.json description file.
     */
    public static final String MODULE_FOLDER = "modules";
    public static final String EXTRA_MODULE_FOLDER = "extramodules";

    public static final String MODULE_DESCRIPTION_JSON = "modules.json";

    /**
     * Preferences file name; it stores the boolean "copied" and the int under VERSION_KEY.
     */
    public static final String MODULE_PREFS = "modules";
    public static final String VERSION_KEY = "version_key";

    private static final String WAV = ".wav";

    /**
     * Shared cache filled lazily by getModuleById, so each id resolves to the same ModuleResource
     * for the life of the process unless addModule replaces it.
     */
    public static final Map<String, ModuleResource> modules = new HashMap<String, ModuleResource>();

    /**
     * Invoked by init only on the pass that copies assets from the app package, after the required
     * modules are loaded.
     */
    private static Callback mCallback = null;

    /**
     * The result always starts with "gamelistmodule", followed by each entry of modulesdir not
     * already in the list. For example, entries {a, gamelistmodule} give [gamelistmodule, a]. A
     * null listing yields just the one fixed entry.
     */
    public static String[] getAllModulesToUpdate(Context context) {
        String dirs[] = context.getDir("modulesdir", Context.MODE_PRIVATE).list();
        List<String> dirsToUpdate = new ArrayList<String>();

        dirsToUpdate.add("gamelistmodule");

        if (dirs != null) {
            for (int i = 0; i < dirs.length; i++) {
                if (!dirsToUpdate.contains(dirs[i])) {
                    dirsToUpdate.add(dirs[i]);
                }
            }
        }

        String[] result = dirsToUpdate.toArray(new String[dirsToUpdate.size()]);

        return result;
    }

    public static String[] getAllModulesUpdated(Context context) {
        // File.list returns null when the directory cannot be listed, so the null check turns that
        // into an empty array for callers that loop over it.
        String dirs[] = context.getDir("tempdir", Context.MODE_PRIVATE).list();
        if (dirs == null) {
            dirs = new String[0];
        }
        return dirs;
    }

    public static void addModule(String moduleId, ModuleResource resource) {
        modules.put(moduleId, resource);
    }

    /**
     * Creates and caches a ModuleResource on a miss, so the result is never null and later calls
     * with the same id share state.
     */
    public static ModuleResource getModuleById(String moduleId, Context context) {
        ModuleResource resource = modules.get(moduleId);
        if (resource == null) {
            resource = new ModuleResource(moduleId, context);
            modules.put(moduleId, resource);
        }
        return resource;
    }

    public static ResultCode loadModule(String moduleId, Context context) {
        ModuleResource module = getModuleById(moduleId, context);
        // Returns OK early only for a module that is already loaded and has no pending update.
        // Every other case goes to the overload, which decides between loading and a failure code.
        if (!module.isUpdated() && module.isLoaded()) {
            return ResultCode.OK;
        }
        return loadModule(module, context);
    }

    /**
     * Checks run in a fixed order. A broken module reports FAIL_DOWNLOADING while a download is in
     * progress and FAIL_BROKEN otherwise. A module that is both loaded and updated gets
     * FAIL_RESTART without loading again. Only the remaining case calls load and reports OK, so
     * failures inside load are not reflected in the code.
     */
    public static ResultCode loadModule(ModuleResource module, Context context) {
        ResultCode result;
        if (module.isBroken()) {
            if (!module.isDownloading()) {
                result = ResultCode.FAIL_BROKEN;
            } else {
                result = ResultCode.FAIL_DOWNLOADING;
            }
        } else if (module.isUpdated() && module.isLoaded()) {
            result = ResultCode.FAIL_RESTART;
        } else {
            module.load(context);
            result = ResultCode.OK;
        }
        return result;
    }

    public static void init(Context context) {
        NCLog.i("ModulesProvider reinit");
        // Must run before the flag is read, because a detected version increase resets "copied" to
        // false and forces a fresh asset copy below.
        checkAppUpdate();
        SharedPreferences prefs = context.getSharedPreferences(MODULE_PREFS, Context.MODE_PRIVATE);
        boolean copied = prefs.getBoolean("copied", false);
        if (!copied) {
            // The flag is committed before copying, so if the copy fails or the process dies, the
            // next init skips copying unless the version code rises again.
            prefs.edit().putBoolean("copied", true).commit();
            copyModulesFromAssetsToInternal(context);
            loadRequiredDexFiles(context);
            if (mCallback != null) {
                mCallback.onCallback();
            }
        } else {
            loadRequiredDexFiles(context);
        }
    }

    /**
     * For each folder name found in tempdir, moves the module's files into place and prunes stale
     * .wav files, then deletes the whole temp directory.
     */
    private static void copyUpdate() {
        String[] toUpdate = ModulesProvider.getAllModulesUpdated(NativeClient.app());
        NCLog.i("Copy update: " + Arrays.toString(toUpdate));
        for (int i = 0; i < toUpdate.length; i++) {
            copyModuleFromTempFolder(toUpdate[i]);
            removeFilesWithExtension(toUpdate[i], WAV); // remove .wav files not listed in the module model
        }
        clearFolder(ModuleResource.getTempDir(NativeClient.app()));
    }

    /**
     * Builds the set of files the module model lists with this extension and collects the actual
     * matching files under the resources dir. It deletes those present on disk but not listed.
     * File equality compares pathnames, so expected paths are built from the resources dir's
     * absolute path. Nothing is deleted when the model is null.
     */
    public static void removeFilesWithExtension(String moduleId, String extension) {
        ModuleResource module = getModuleById(moduleId, NativeClient.app());
        String path = module.getResourcesDir().getAbsolutePath();
        Set<File> moduleWavFiles = new HashSet<File>();
        ModuleModel model = module.getModel();
        if (model != null) {
            List<ModuleModel.FileModel> files = model.getFiles();
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                ModuleModel.FileModel file = (ModuleModel.FileModel) iterator.next();
                if (file.getLocation().endsWith(extension)) {
                    moduleWavFiles.add(new File(path + "/" + file.getLocation()));
                }
            }

            Set<File> wavFilesInDirectory = new HashSet<File>();

            AndroidUtils.getFilesForExtension(module.getResourcesDir(), extension,
                    wavFilesInDirectory);
            wavFilesInDirectory.removeAll(moduleWavFiles);
            iterator = wavFilesInDirectory.iterator();
            while (iterator.hasNext()) {
                File redundantWaveFile = (File) iterator.next();
                redundantWaveFile.delete();
            }
        }
    }

    /**
     * Deletes depth first, children before the parent, because File.delete fails on a non-empty
     * directory.
     */
    private static void clearFolder(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                clearFolder(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Reads the module's JSON from its temp folder and moves each listed file into the resources
     * folder. The JSON itself is moved last, then the module is marked downloaded. An IOException
     * or JSONException stops the remaining moves and skips setDownloaded.
     */
    public static void copyModuleFromTempFolder(String module) {
        ModuleResource moduleResource = getModuleById(module, NativeClient.app());
        File moduleTempDir = moduleResource.getTempResourcesDir();
        File moduleDir = moduleResource.getResourcesDir();
        File jsonTemp = new File(moduleTempDir, module + ".json");
        File jsonLocation = new File(moduleDir, module + ".json");

        try {
            InputStream is = new FileInputStream(jsonTemp);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String bufferString = new String(buffer);
            JSONObject json = new JSONObject(bufferString);
            ModuleModel moduleModel = new ModuleModel(json);
            List<ModuleModel.FileModel> files = moduleModel.getFiles();
            for (int i = 0; i < files.size(); i++) {
                ModuleModel.FileModel file = files.get(i);
                File f = new File(moduleDir, file.getLocation());
                File source = new File(moduleTempDir, file.getLocation());
                // Rejects locations that resolve outside either folder, for example one containing
                // "../", so a listed path cannot write or read elsewhere.
                if (!isInsideDirectory(moduleDir, f) || !isInsideDirectory(moduleTempDir, source)) {
                    NCLog.e("Skip file. Location is outside of module folder: " + file.getLocation());
                    continue;
                }
                if (f.getParentFile() != null) {
                    f.getParentFile().mkdirs();
                }
                moveFile(source, f);
            }
            moveFile(jsonTemp, jsonLocation);
            moduleResource.setDownloaded(true);
        } catch (IOException e) {
            e.printStackTrace();
            NCLog.e("Failed to copy module " + module + "from temp folder");
        } catch (JSONException e) {
            e.printStackTrace();
            NCLog.e("Failed to copy module " + module + "from temp folder");
        }
        NCLog.e("Successfully copied module " + module + "from temp folder");
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling from
     * matching by prefix: "/data/mod/" is not a prefix of "/data/mod2/x", although "/data/mod"
     * would be.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Copies and then deletes the source instead of renaming. A missing source is only logged, so
     * callers continue with the next file. Streams are closed in finally even if writing throws.
     */
    private static void moveFile(File source, File dest) throws IOException {
        if (source.exists()) {
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(dest);
                try {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            source.delete();
        } else {
            NCLog.e("Skip file. File does not exist: " + source.getAbsolutePath());
        }
    }

    private static void checkAppUpdate() {
        try {
            int manifestVersion = NativeClient.app().getPackageManager()
                    .getPackageInfo(NativeClient.app().getPackageName(), 0).versionCode;

            SharedPreferences prefs = NativeClient.app().getSharedPreferences(MODULE_PREFS,
                    Context.MODE_PRIVATE);
            // A stored 0 means no version was recorded yet. The current code is saved so a first
            // run never counts as an update.
            int prefVersion = prefs.getInt(VERSION_KEY, 0);
            if (prefVersion == 0) {
                prefs.edit().putInt(VERSION_KEY, manifestVersion).commit();
                prefVersion = manifestVersion;
            }

            NCLog.i("checkUpdate: manifestVersion: " + manifestVersion + " prefVersion: "
                    + prefVersion);
            // For example, stored 5 and manifest 6 runs copyUpdate, clears "copied" so init
            // recopies assets, then stores 6. An equal or lower code only stores the manifest
            // value.
            if (manifestVersion > prefVersion) {
                NCLog.i("checkUpdate: versions are not equal: ");
                copyUpdate();
                prefs.edit().putBoolean("copied", false).commit();
                prefs.edit().putInt(VERSION_KEY, manifestVersion).commit();
            } else {
                NCLog.i("checkUpdate: versions are equal: ");
                prefs.edit().putInt(VERSION_KEY, manifestVersion).commit();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy modules from assets to modules folder from internal storage
     * 
     * @param context
     */
    public static void copyModulesFromAssetsToInternal(Context context) {
        NCLog.i("ModulesProvider copyModulesFromAssetsToInternal");
        String[] list = new String[0];
        try {
            list = context.getAssets().list(MODULE_FOLDER);
            for (int i = 0; i < list.length; i++) {
                // Asset entries containing "." (such as modules.json) or "META" are skipped. The
                // rest are treated as module directories.
                if (!list[i].contains(".") && !list[i].contains("META")) {
                    copyModule(list[i], context);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NCLog.i("Assets modules: " + Arrays.toString(list));
    }

    /**
     * Copies module files from assets to the module resources folder
     * 
     * @param moduleId
     * @throws IOException
     */
    private static void copyModule(String moduleId, Context context) throws IOException {
        NCLog.i("ModulesProvider copyModule: " + moduleId);
        ModuleResource module = getModuleById(moduleId, context);
        String jsonFileLocation = MODULE_FOLDER + "/" + moduleId + "/" + moduleId + ".json";

        InputStream is = context.getAssets().open(jsonFileLocation);
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        String bufferString = new String(buffer);

        File jsonFile = new File(module.getResourcesDir(), moduleId + ".json");
        if (jsonFile.getParentFile() != null) {
            jsonFile.getParentFile().mkdirs();
        }
        copyFileFromAssetsToInternal(jsonFileLocation, jsonFile, context);
        NCLog.i("Copy JSON: " + jsonFileLocation + " to " + jsonFile.getAbsolutePath());
        NCLog.i("Copy JSON: " + jsonFile.exists());
        try {
            JSONObject json = new JSONObject(bufferString);
            ModuleModel moduleModel = new ModuleModel(json);
            List<ModuleModel.FileModel> files = moduleModel.getFiles();
            boolean complete = jsonFile.exists();
            for (int i = 0; i < files.size(); i++) {
                ModuleModel.FileModel file = files.get(i);
                File f = new File(module.getResourcesDir(), file.getLocation());
                if (f.getParentFile() != null) {
                    f.getParentFile().mkdirs();
                }
                copyFileFromAssetsToInternal(MODULE_FOLDER + "/" + moduleId + "/" + file.getLocation(), f, context);
                if (!f.exists()) {
                    complete = false;
                }
            }
            if (complete) {
                module.setDownloaded(true);
                final int appCode = AndroidUtils.getApplicationVersionCode(NativeClient.app());
                module.setVersion(appCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams the asset in 8192-byte chunks. On IOException the partial target file is deleted, so
     * the exists() checks in copyModule report the copy as incomplete.
     */
    private static void copyFileFromAssetsToInternal(String pathToAssets, File pathToInternal, Context context) {
        int BUF_SIZE = 8192;
        BufferedInputStream bis = null;
        OutputStream dexWriter = null;
        try {
            bis = new BufferedInputStream(context.getAssets().open(pathToAssets));
            dexWriter = new BufferedOutputStream(new FileOutputStream(pathToInternal));
            byte[] buf = new byte[BUF_SIZE];
            int len;
            while ((len = bis.read(buf, 0, BUF_SIZE)) > 0) {
                dexWriter.write(buf, 0, len);
            }
            dexWriter.close();
            // Nulling the writer after closing keeps the finally block from closing it a second
            // time.
            dexWriter = null;
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
            Utils.closeQuietly(dexWriter);
            dexWriter = null;
            pathToInternal.delete();
        } finally {
            Utils.closeQuietly(dexWriter);
            Utils.closeQuietly(bis);
        }
    }

    /**
     * Loads required dex files
     * 
     * @param context
     */
    private static void loadRequiredDexFiles(Context context) {
        // Reads the "required" array from modules/modules.json and loads each id in order.
        // Returned ResultCodes are ignored. A read or parse error stops the ids that remain.
        NCLog.i("ModulesProvider loadRequiredDexFiles");
        try {
            InputStream is = context.getAssets().open(MODULE_FOLDER + "/" + MODULE_DESCRIPTION_JSON);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String bufferString = new String(buffer);
            JSONObject json = new JSONObject(bufferString);
            JSONArray files = json.getJSONArray("required");
            for (int i = 0; i < files.length(); i++) {
                String moduleId = files.getString(i);
                loadModule(moduleId, context);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before init to receive the notification from a first-time asset copy.
     */
    public static void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        public void onCallback();
    }

    /**
     * Outcome of loadModule; only OK means load was called.
     */
    public enum ResultCode {
        OK, FAIL_BROKEN, FAIL_RESTART, FAIL_DOWNLOADING;
    }
}
