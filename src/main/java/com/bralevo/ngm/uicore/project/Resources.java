package com.bralevo.ngm.uicore.project;

import com.bralevo.exceptions.DataException;
import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.tween.TweenAnimation;
import com.bralevo.ngm.uicore.common.FolderMap;
import com.bralevo.ngm.uicore.resources.ImageResource;
import com.bralevo.ngm.uicore.resources.LoadableResource;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ngm.uicore.resources.TextResource;
import com.bralevo.ngm.uicore.resources.VideoResource;
import com.bralevo.ngm.uicore.utils.PlayNUtil;
import com.bralevo.ngm.uicore.utils.storage.Storage;
import com.bralevo.ngm.uicore.widget.WidgetBundle;
import com.bralevo.utils.Configurable;
import com.bralevo.utils.Converter;
import com.bralevo.utils.StrUtils;
import com.bralevo.utils.concurrent.Batch;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Future;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.Pool;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import playn.core.Image;
import playn.core.PlayN;

public final class Resources {

    private static Provider provider;

    /**
     * Keys are image paths already resolved against Dir.IMAGES (see retrieveImage). The platform
     * path is derived only at load time, so two spellings that resolve to the same path share one
     * pooled Image.
     */
    private static final Pool<String, Image> imagePool = new Pool<String, Image>() {

        @Override
        public Image createObject(String key) {
            if (log.hasLevel(Log.Level.DEBUG)) {
                log.debug("ImagePool load: " + key);
            }
            return PlayN.assets().getImage(realPath(key));
        }

    };

    /**
     * Project paths registry
     */
    static FolderMap<Dir> dirs = new FolderMap<Dir>();

    /**
     * Projects storage
     */
    static Storage storage = new Storage();

    /**
     * Registered custom fonts
     */
    static Set<String> fonts = new LinkedHashSet<String>();

    /**
     * Resources log
     */
    static Log log = Logger.getLogger(Resources.class);

    // init dirs
    static {
        resetDirs();
    }

    /**
     * Sets resources provider
     * @param provider resources provider
     */
    public static void setProvider(Provider provider) {
        // A null provider is replaced by a default one on the next getProvider call.
        Resources.provider = provider;
    }

    /**
     * Gets resources provider, creating a default one if none is set
     * @return resources provider
     */
    public static Provider getProvider() {
        // Lazily creates a default Provider on first access, so this never returns null.
        if (provider == null) provider = new Provider();
        return provider;
    }

    /**
     * Resets resources & storage
     */
    static void reset() {
        PlayN.assets().reset();
        resetDirs();

        // Callbacks are cleared through the pool entries before imagePool.clear(), because after
        // the clear these images can no longer be reached from here.
        Map<String, Pool.Entry<Image>> imagePoolMap = imagePool.entryMap();
        for (String key : imagePoolMap.keySet()) {
            imagePoolMap.get(key).data().clearCallbacks();
        }

        imagePool.clear();
        fonts.clear();
        // Storage is replaced, not emptied. Code that kept the old instance keeps the old data, so
        // callers should fetch it through storage() each time.
        storage = new Storage();
        // If no provider was set, this creates the default one and resets it.
        getProvider().reset();
    }

    public static Pool<String, Image> getImagePool() {
        return imagePool;
    }

    public static void registerFont(String family, String path) {
        Fonts.registerSystemFont(family, fontPath(path));
    }

    /**
     * A null or empty state leaves the id unchanged. For example ("button", "hover") gives
     * "button:hover" and ("button", "") gives "button".
     */
    public static String stateId(String id, String state) {
        return state == null || state.isEmpty() ? id : id + ':' + state;
    }

    public static Storage storage() {
        return storage;
    }

    /**
     * Sets custom project storage
     * @param storage project storage
     */
    public static void setStorage(Storage storage) {
        Resources.storage = storage;
    }

    public static Slice slice(String id) {
        return getProvider().getSlice(id);
    }

    /**
     * Get image resource by id
     * Note: asset can be not loaded yet
     * @param id image id
     * @return image resource
     */
    public static ImageResource image(String id) {
        return getProvider().getImage(id);
    }

    /**
     * Get video resource by id
     * Note: asset can be not loaded yet
     * @param id Video id
     * @return Video resource
     */
    public static VideoResource video(String id) {
        return getProvider().getVideo(id);
    }

    /**
     * Gets translated text by specified identifier
     * @param id the identifier of translation to look for
     * @param def string to return in case there is no value for specified id
     * @return text string by specified identifier
     */
    public static String getText(String id, String def) {
        return getProvider().getText(id, def);
    }

    public static TextFormat textFormat(String id) {
        return getProvider().getTextFormat(id);
    }

    public static String getText(String id) {
        // A missing translation falls back to the id itself.
        return getText(id, id);
    }

    public static TweenAnimation getAnimation(String id) {
        return getProvider().getAnimation(id);
    }

    public static WidgetBundle widgetBundle(String id) {
        return getProvider().getWidgetBundle(id);
    }

    public static boolean hasImage(String id) {
        return image(id)!= null;
    }

    public static boolean hasSlice(String id) {
        return slice(id)!= null;
    }

    public static boolean hasTextFormat(String id) {
        return textFormat(id)!= null;
    }

    public static boolean hasAnimation(String id) {
        return getAnimation(id)!= null;
    }

    public static boolean hasWidgetBundle(String id) {
        return widgetBundle(id)!= null;
    }

    /**
     * Registers new widget bundle under specified identifier
     * @param id widget bundle identifier
     * @param bundle widget bundle instance
     */
    public static void registerWidgetBundle(String id, WidgetBundle bundle) {
        // The first registration wins. A second bundle under the same id is dropped with a
        // warning.
        if (hasWidgetBundle(id)) {
            log.warn("Widget bundle with ID " +id+ " is already registered");
        } else {
            getProvider().addWidgetBundle(id, bundle);
        }
    }

    /**
     * Sets base project path
     * @param basePath text path for base directory
     */
    public static void setBaseDir(String basePath) {
        dirs.setBaseDir(basePath);
    }

    public static String getBaseDir() {
        return dirs.getBaseDir();
    }

    /**
     * Reset project paths to initial state
     */
    public static void resetDirs() {
        // Base dir becomes empty and each directory gets its lower-cased enum name. For example
        // IMAGES maps to "images" and JMM maps to "jmm".
        setBaseDir("");
        for (Dir dt : Dir.values()) {
            dirs.setPath(dt, dt.name().toLowerCase(java.util.Locale.ROOT));
        }
    }

    /**
     * Setups project paths from the JMM object, keyed by lower-cased directory type names
     * @param cfg paths configuration node
     */
    public static void setupDirs(JMObject cfg) {
        for (Dir dt : Dir.values()) {
            // Keys missing from cfg fall back to the lower-cased enum name. The base dir is not
            // touched here.
            dirs.setPath(dt, cfg.getString(dt.name().toLowerCase(java.util.Locale.ROOT), dt.name().toLowerCase(java.util.Locale.ROOT)));
        }
    }

    /**
     * Resolves path by given path type
     * @param path base path
     * @param type path type that should be used for result path
     * @param absolute true — if resolve should use full path in URL, false is default
     * @return final path
     */
    public static String resolve(String path, Dir type, boolean absolute) {
        // With absolute, the Dir-resolved path is additionally passed through the game client as a
        // full path.
        return absolute ? realPath(resolve(path, type), true) : resolve(path, type);
    }

    /**
     * Resolves path by given path type
     * @param path base path
     * @param type path type that should be used for result path
     * @return final part of the web application path
     */
    public static String resolve(String path, Dir type) {
        return path.contains("://") || path.contains("data:") ? path : dirs.resolve(type, path);
    }

    /**
     * Returns platform specific path
     * @param path path to be resolved
     * @param absolute with full path, not just relative
     * @return platform specific path
     */
    public static String realPath(String path, boolean absolute) {
        // The same pass-through rule as resolve, so realPath(resolve(...)) never rewrites a URL or
        // data URI.
        return (path.contains("://") || path.contains("data:")) ? path : Project.getGameClient().resolvePath(path, absolute);
    }

    /**
     * Returns platform specific path
     * @param path path to be resolved
     * @return platform specific path
     */
    public static String realPath(String path) {
        return realPath(path, false);
    }

    /**
     * Resolves path for image
     * @param path image path
     * @return resolved image path
     */
    public static String imagePath(String path) {
        return resolve(path, Dir.IMAGES, false);
    }

    /**
     * Returns platform specific path for font
     * @param path font path
     * @return platform specific path
     */
    public static String fontPath(String path) {
        // Unlike imagePath, mediaPath and textPath, this returns a platform path, because it is
        // handed straight to font registration.
        return realPath(resolve(path, Dir.FONTS));
    }

    /**
     * Resolves path for media file
     * @param path media file path
     * @return resolved media path
     */
    public static String mediaPath(String path) {
        return resolve(path, Dir.MEDIA, false);
    }

    /**
     * Returns fully-qualified URL for html content
     * @param path html content path
     * @return fully-qualified URL
     */
    public static String htmlPath(String path) {
        // HTML content always gets the absolute form.
        return resolve(path, Dir.HTML, true);
    }

    /**
     * Resolves path for text file
     * @param path text file path
     * @return resolved text path
     */
    public static String textPath(String path) {
        return resolve(path, Dir.TEXTS, false);
    }

    /**
     * Loads config files
     * @param onLoad action performed on load process complete
     * @param urls config urls
     */
    public static void loadConfigs(final Handler<Batch<String, JMObject<JMNode>>> onLoad, String... urls) {
        String urlList = StrUtils.implode(java.util.Arrays.asList(urls), "\n", new Converter<String, String>() {
            public String convert(String data) {
                return "\t" + data;
            }
        });
        log.info("Load configs, base dir: '" + dirs.resolve(Dir.JMM, "") + "'\n" + urlList);
        Batch<String, JMObject<JMNode>> task = new Batch<String, JMObject<JMNode>>() {

            protected void proceedItem(String url, Future<JMObject<JMNode>> future) {
                // Each url is resolved against Dir.JMM here, and loadJson then applies realPath.
                loadJson(resolve(url, Dir.JMM), future.createCallback());
            }

            @Override
            protected boolean replaceDuplicate(String key) {
                // A url repeated in one call is loaded once. Returning false keeps the first
                // entry.
                log.warn("Duplicate config path '" + key + "' skipped");
                return false;
            }

            @Override
            protected void finish() {
                // The handler receives the batch itself, so results and failures are read from it.
                onLoad.handle(this);
            }

        };
        task.proceed(urls);
    }

    /**
     * Loads text resources from specified urls
     * @param onLoad action performed on load process complete
     * @param urls addresses to load resources
     */
    public static void loadTexts(final Handler<Batch<String, String>> onLoad, String... urls) {
        String urlList = StrUtils.implode(java.util.Arrays.asList(urls), "\n", new Converter<String, String>() {
            public String convert(String data) {
                return "\t" + data;
            }
        });
        log.info("Load texts, base dir: '" + dirs.resolve(Dir.TEXTS, "") + "'\n" + urlList);
        Batch<String, String> task = new Batch<String, String>() {

            @Override
            protected void proceedItem(String url, Future<String> future) {
                // Each url is resolved against Dir.TEXTS. loadText then applies realPath.
                loadText(resolve(url, Dir.TEXTS), future.createCallback());
            }

            @Override
            protected boolean replaceDuplicate(String key) {
                log.warn("Duplicate text url '" + key + "' skipped");
                return false;
            }

            @Override
            protected void finish() {
                onLoad.handle(this);
            }

        };
        task.proceed(urls);
    }

    /**
     * Loads text from specified url
     * @param path text path
     * @param callback callback to handle response
     */
    public static void loadText(String path, Callback<String> callback) {
        // Expects a project path. realPath converts it to the platform path and leaves URLs as
        // they are.
        PlayN.assets().getText(realPath(path), PlayNUtil.callback(callback));
    }

    /**
     * Loads JSON from specified url
     * @param path file path
     * @param callback callback to handle response
     */
    public static void loadJson(String path, final Callback<JMObject<JMNode>> callback) {
        loadText(path, new Callback<String>() {

            public void onSuccess(String result) {
                JMObject<JMNode> object;
                try {
                    object = JMM.parse(result);
                } catch (Exception cause) {
                    // Parse errors reach the callback as a DataException carrying the raw text.
                    // The return keeps onSuccess from also firing.
                    callback.onFailure(new DataException(result, cause));
                    return;
                }
                // This call sits outside the try so that an exception thrown by the caller's
                // onSuccess is not reported back to the same callback as a parse failure.
                callback.onSuccess(object);
            }

            public void onFailure(Throwable cause) {
                // Every load failure reaches the callback as an IOException. An existing
                // IOException passes through unchanged and anything else is wrapped.
                callback.onFailure(!(cause instanceof IOException) ? new IOException(cause) : cause);
            }

        });
    }

    /**
     * Loads JSON from specified url
     * @param path file path
     * @return Future object
     */
    public static Future<JMObject<JMNode>> loadJson(String path) {
        // Adapts the callback form to a Future. The future is returned before loading completes.
        final Future<JMObject<JMNode>> future = new Future<JMObject<JMNode>>();
        loadJson(path, new Callback<JMObject<JMNode>>() {

            public void onSuccess(JMObject<JMNode> result) {
                future.setData(result);
            }

            public void onFailure(Throwable cause) {
                future.setException(cause);
            }

        });
        return future;
    }

    /**
     * Retrieves image by path from the image pool
     * @param path image path
     * @return image
     */
    public static Image retrieveImage(String path) {
        // The pool key is the Dir.IMAGES-resolved path. retrieveImage, releaseImage and
        // isImageLoaded must resolve the same way, or they address different entries.
        return imagePool.retrieveObject(resolve(path, Dir.IMAGES));
    }

    /**
     * Releases image by path from the image pool
     * @param path image path
     */
    public static void releaseImage(String path) {
        imagePool.releaseObject(resolve(path, Dir.IMAGES));
    }

    public static boolean isImageLoaded(String path) {
        // Reports that an entry exists in the pool, not that the image has finished loading.
        return imagePool.contains(resolve(path, Dir.IMAGES));
    }

    /**
     * Custom project paths identifiers
     */
    public enum Dir {

        /**
         * Configs
         */
        JMM,
        /**
         * Images
         */
        IMAGES,
        /**
         * Media files
         */
        MEDIA,
        /**
         * Font files
         */
        FONTS,
        /**
         * HTML content
         */
        HTML,
        /**
         * Text files
         */
        TEXTS,

    }

    public static class VideoResourceLoaderBatch extends ResourceLoaderBatch<VideoResource> {

        @Override
        protected void proceedItem(final VideoResource resource, final Future<VideoResource> future) {
            // The future is resolved with the resource that was passed in, not with the object
            // handed to the prepare callback.
            resource.prepare(new Callback<LoadableResource>() {

                public void onSuccess(LoadableResource result) {
                    future.setData(resource);
                }

                public void onFailure(Throwable cause) {
                    future.setException(cause);
                }

            });
        }

        @Override
        protected void finish() {
            // Batch finish handling
        }
    }

    /**
     * Resource loader batch with image pool support
     */
    public static class ImageResourceLoaderBatch extends ResourceLoaderBatch<ImageResource> {

        /**
         * Collects futures of failed image loads across every proceed until clearFailed is called.
         */
        Collection<Future> failed = new ArrayList<Future>();

        int i = 0;
        int lag = 0;

        @Override
        protected void proceedItem(final ImageResource resource, final Future<ImageResource> future) {
            // With lag 0 the image is requested immediately on the calling thread.
            if (lag != 0) {
                i++;
                // Each delayed item waits i * lag, so the first waits lag rather than zero. With
                // lag 50 the items start at 50, 100, 150. The counter is never reset, so a second
                // proceed on the same batch continues from the last delay.
                Project.runAfterInBackground(i * lag, new Runnable() {
                    public void run() {
                        loadImage(resource, future);
                    }
                });
            } else {
                loadImage(resource, future);
            }
        }

        @Override
        protected void finish(){
            // Subclasses override finish(Collection) to receive the failed futures.
            finish(failed);
        }

        protected void finish(Collection<Future> failed){
            // Batch finish handling
        }

        protected void loadImage(final ImageResource resource, final Future<ImageResource> future) {
            String url = resource.getUrl();
            // The url is resolved against Dir.IMAGES and shared through the image pool. The future
            // completes only when the pooled Image reports success or failure.
            Resources.retrieveImage(url).addCallback(
                new playn.core.util.Callback<Image>() {

                    public void onSuccess(Image result) {
                        future.setData(resource);
                    }

                    public void onFailure(Throwable cause) {
                        future.setException(cause);
                        failed.add(future);
                    }
                }
            );
        }

        public void proceed(int lag, ImageResource... keys) {
            // lag is set before super.proceed because proceedItem reads it for each item.
            this.lag = lag;
            super.proceed(keys);
        }

        public void proceed(int lag, Collection<ImageResource> keys) {
            this.lag = lag;
            super.proceed(keys);
        }

        public Collection<Future> getFailed() {
            return failed;
        }

        public void clearFailed() {
            failed.clear();
        }
    }

    /**
     * Generic resource loader batch
     * @param <T> resource type
     */
    public abstract static class ResourceLoaderBatch<T extends LoadableResource> extends Batch<T, T> {
    }

    abstract static class LoaderBatch<T> extends Batch<String, T> {

        Handler<Future<T>> itemLoadHandler;

        protected LoaderBatch(Handler<Future<T>> itemLoadHandler) {
            this.itemLoadHandler = itemLoadHandler;
        }

        @Override
        protected void finish() {
            // Batch finish handling
        }

        @Override
        protected boolean replaceDuplicate(String key) {
            // A duplicate path within one batch is loaded once, keeping the first entry.
            log.warn("Duplicate path '" + key + "' skipped");
            return false;
        }

    }

    public static class Provider implements Configurable<JMObject<JMNode>> {

        protected Map<String, ImageResource> images = new HashMap<String, ImageResource>();
        protected Map<String, VideoResource> videos = new HashMap<String, VideoResource>();
        protected Map<String, TextFormat> formats = new HashMap<String, TextFormat>();
        protected Map<String, Slice> slices = new HashMap<String, Slice>();
        protected Map<String, String> texts = new HashMap<String, String>();
        protected Map<String, WidgetBundle> widgetBundles = new HashMap<String, WidgetBundle>();
        protected Map<String, TweenAnimation> tweens = new HashMap<String, TweenAnimation>();

        /**
         * Setups project resources from the specified configuration object
         * @param config configuration JSON object
         */
        @Override
        public void setup(JMObject<JMNode> config) {
            // Only a missing images or slices section is warned about. The other sections are
            // optional and are silently skipped when absent or not an object.
            JMObject<JMNode> res = (JMObject) config.get("resources");
            // A missing resources section leaves the provider unchanged.
            if (res == null) {
                log.warn("Resources section not found");
            } else {

                if (res.isObject("images")) {
                    setupImages(JMM.toObject(res.get("images")));
                } else {
                    log.warn("JMM section resources/images is absent or not an object");
                }
                if (res.isObject("slices")) {
                    setupSlices(JMM.toObject(res.get("slices")));
                } else {
                    log.warn("JMM section resources/slices is absent or not an object");
                }
                if (res.isObject("fonts")) {
                    setupFonts(JMM.toObject(res.get("fonts")));
                }
                if (res.isObject("formats")) {
                    setupFormats(JMM.toObject(res.get("formats")));
                }
                if (res.isObject("texts")) {
                    setupTexts(JMM.toObject(res.get("texts")));
                }
                if (res.isObject("animations")) {
                    setupAnimations(JMM.toObject(res.get("animations")));
                }
                if (res.isObject("videos")) {
                    setupVideos(JMM.toObject(res.get("videos")));
                }
                if (res.isObject("audio")) {
                    setupAudio(JMM.toObject(res.get("audio")));
                }
                if (res.isObject("widget-bundles")) {
                    setupWidgetBundles(JMM.toObject(res.get("widget-bundles")));
                }
            }
        }

        /**
         * Loads image resources from the configuration object
         * @param config configuration JSON object
         */
        protected void setupImages(JMObject<JMNode> config) {
            for (String id : config.fields()) {
                // The duplicate check goes through Resources.hasImage, which consults
                // getProvider(), not this instance. The first definition wins and later ones are
                // skipped.
                if (hasImage(id)) {
                    log.warn("Duplicate image definition, skip image #" + id);
                    continue;
                }
                // TODO: safe cast
                ImageResource res = new ImageResource((JMObject<JMNode>) config.get(id));
                res.setId(id);
                // save resource
                setImage(id, res);
            }
        }

        /**
         * Loads slices definitions from the configuration object
         * @param config configuration JSON object
         */
        protected void setupSlices(JMObject<JMNode> config) {
            if (config != null) {
                for (String id : config.fields()) {
                    // Checked against the global provider; addSlice below checks this instance
                    // again.
                    if (Resources.hasSlice(id)) {
                        log.warn("Duplicate slice definition, skip slice #" + id);
                        continue;
                    }
                    // TODO: safe cast
                    Slice slice = new Slice();
                    slice.setId(id);
                    // slice.setup returns the Slice that gets registered.
                    addSlice(id, slice.setup((JMObject<JMNode>) config.get(id)));
                }
            }
        }

        /**
         * Registers custom fonts
         * @param config fonts configuration
         */
        protected void setupFonts(JMObject<JMNode> config) {
            if (config != null) {
                Fonts.setup(config);
            }
        }

        /**
         * Loads text formats from the configuration object
         * @param config configuration JSON object
         */
        protected void setupFormats(JMObject<JMNode> config) {
            setupTextFormats(config);
        }

        /**
         * Loads text formats from the configuration object
         * @param config configuration JSON object
         */
        protected void setupTextFormats(JMObject<JMNode> config) {
            if (config != null) {
                for (String id : config.fields()) {
                    // There is no check here. addTextFormat keeps the first format and warns on
                    // repeats.
                    addTextFormat(id, new TextFormat().setup((JMObject<JMNode>) config.get(id)));
                }
            }
        }

        /**
         * Loads text from the configuration object
         * @param config configuration JSON object
         */
        protected void setupTexts(JMObject<JMNode> config) {
            if (config != null) {
                for (String id : config.fields()) {
                    JMNode cfg = config.get(id);
                    // Only OBJECT and VALUE nodes are handled; other node types are ignored.
                    switch (cfg.nodeType()) {
                        case OBJECT:
                            TextResource textResource = new TextResource(JMM.toObject(cfg));
                            textResource.setId(id);
                            addText(id, textResource.getContent());
                            break;
                        case VALUE:
                            // The node's text is stored. addText keeps the first definition for an
                            // id.
                            addText(id, JMHelper.asValue(cfg).asText());
                            break;
                    }
                }
            }
        }

        /**
         * Loads video resources from the configuration object
         * @param config configuration JSON object
         */
        protected void setupVideos(JMObject<JMNode> config) {
            // Called only when the section is an object. put replaces any earlier video with the
            // same id.
            for (String id : config.fields()) {
                // TODO: safe cast
                VideoResource videoResource = new VideoResource((JMObject<JMNode>) config.get(id));
                videoResource.setId(id);
                videos.put(id, videoResource);
            }
        }

        /**
         * Loads audio definitions from the configuration object
         * @param config configuration JSON object
         */
        protected void setupAudio(JMObject<JMNode> config) {
            Audio.setup(config);
        }

        /**
         * Loads animations definitions from the configuration object
         * @param config animations definitions
         */
        protected void setupAnimations(JMObject<JMNode> config) {
            if (config != null) {
                for (String id : config.fields()) {
                    if (hasAnimation(id)) {
                        log.warn("Duplicate animation definition, skip animation #" + id);
                        continue;
                    }
                    // The first definition wins. Later ones with the same id are skipped with a
                    // warning.
                    addAnimation(id, Animations.createAndSetup(JMM.toObject(config.get(id))));
                }
            }
        }



        /**
         * Loads widget bundles definitions from specified configuration object
         * @param config widget bundles definitions
         */
        protected void setupWidgetBundles(JMObject<JMNode> config) {
            if (config != null) {
                for (String id : config.fields()) {
                    if (hasWidgetBundle(id)) {
                        log.warn("Duplicate widget bundle definition, skip widget bundle #" + id);
                        continue;
                    }
                    addWidgetBundle(id, Widgets.createAndSetupWidgetBundle((JMObject<JMNode>) config.get(id)));
                }
            }
        }

        /**
         * Alias of {@link #addTextFormat} method
         * @param id text format identifier
         * @param format text format
         * @return registered text format, or the existing one if already defined
         */
        public TextFormat addFormat(String id, TextFormat format) {
            return addTextFormat(id, format);
        }

        /**
         * Returns the format actually registered. On a duplicate id that is the existing one, and
         * the argument is discarded.
         */
        public TextFormat addTextFormat(String id, TextFormat format) {
            TextFormat exists = getTextFormat(id);
            if (exists != null) {
                log.warn("Duplicate text format definition. Format '" + id + "' already defined");
            } else {
                exists = setTextFormat(id, format);
            }
            return exists;
        }

        /**
         * Overwrites unconditionally, with no duplicate warning.
         */
        public TextFormat setTextFormat(String id, TextFormat format) {
            formats.put(id, format);
            return format;
        }

        /**
         * A null text counts as absent, so a later addText for that id still stores a value.
         */
        public String addText(String id, String text) {
            String exists = getText(id, null);
            if (exists != null) {
                log.warn("Duplicate text definition. Text '" + id + "' already defined");
            } else {
                exists = setText(id, text);
            }
            return exists;
        }

        public String setText(String id, String text) {
            texts.put(id, text);
            return text;
        }

        /**
         * The same first-wins rule as addTextFormat, returning the registered slice.
         */
        public Slice addSlice(String id, Slice slice) {
            Slice exists = getSlice(id);
            if (exists != null) {
                log.warn("Duplicate slice definition. Slice '" + id + "' already defined");
            } else {
                exists = setSlice(id, slice);
            }
            return exists;
        }

        public Slice setSlice(String id, Slice slice) {
            slices.put(id, slice);
            return slice;
        }

        /**
         * Adds ImageResource to the custom Map.
         * @param id image identifier
         * @param image - ImageResource
         * @return ImageResource - instance that was put into the custom Map, or the already defined one otherwise
         */
        public ImageResource addImage(String id, ImageResource image) {
            // The same first-wins rule, returning the registered image.
            ImageResource exists = getImage(id);
            if (exists != null) {
                log.warn("Duplicate image definition. Image '" + id + "' already defined");
            } else {
                exists = setImage(id, image);
            }
            return exists;
        }

        /**
         * Sets Image resource to the custom Map by specified identifier
         * @param id image identifier
         * @param image ImageResource instance
         * @return ImageResource instance
         */
        public ImageResource setImage(String id, ImageResource image) {
            images.put(id, image);
            return image;
        }

        public TweenAnimation addAnimation(String id, TweenAnimation animation) {
            // The same first-wins rule, returning the registered animation.
            TweenAnimation exists = getAnimation(id);
            if (exists != null) {
                log.warn("Duplicate animation definition. Tween animation '" + id + "' already defined");
            } else {
                exists = setAnimation(id, animation);
            }
            return exists;
        }

        public TweenAnimation setAnimation(String id, TweenAnimation animation) {
            tweens.put(id, animation);
            return animation;
        }

        public WidgetBundle addWidgetBundle(String id, WidgetBundle bundle) {
            // The same first-wins rule, returning the registered bundle.
            WidgetBundle exists = getWidgetBundle(id);
            if (exists != null) {
                log.warn("Duplicate widget bundle definition. Bundle '" + id + "' already defined");
            } else {
                exists = setWidgetBundle(id, bundle);
            }
            return exists;
        }

        public WidgetBundle setWidgetBundle(String id, WidgetBundle bundle) {
            widgetBundles.put(id, bundle);
            return bundle;
        }

        public Collection<ImageResource> getImages() {
            // A live view of the current map. After reset it keeps showing the old, discarded map.
            return images.values();
        }

        public Collection<ImageResource> getImagesByGroup(String groupId, boolean includeDeferred) {
            Set<ImageResource> group = new HashSet<ImageResource>();
            for (ImageResource image : getImages()) {
                // Images matching with false are always included. Those matching only with true
                // are added when includeDeferred is set. A HashSet gives no ordering.
                if (image.needPreloadOn(groupId, false) || (includeDeferred && image.needPreloadOn(groupId, true))) {
                    group.add(image);
                }
            }
            return group;
        }

        public ImageResource getImage(String id) {
            return images.get(id);
        }

        public Collection<VideoResource> getVideos() {
            return videos.values();
        }

        public VideoResource getVideo(String id) {
            return videos.get(id);
        }

        public Slice getSlice(String id) {
            return slices.get(id);
        }

        public TextFormat getTextFormat(String id) {
            return formats.get(id);
        }
        /**
         * Gets translated text by specified identifier from the selected text bundle
         * @param id the identifier of translation to look for
         * @param def string to return in case there is no value for specified id
         * @return text string by specified identifier
         */
        public String getText(String id, String def) {
            String bundle = texts.get(id);
            // A stored null yields def.
            return bundle != null ? bundle : def;
        }

        public TweenAnimation getAnimation(String id) {
            return tweens.get(id);
        }

        public WidgetBundle getWidgetBundle(String id) {
            return widgetBundles.get(id);
        }

        public void reset() {
            // Maps are replaced rather than cleared, so views obtained earlier keep the old
            // contents.
            images = new HashMap<String, ImageResource>();
            videos = new HashMap<String, VideoResource>();
            slices = new HashMap<String, Slice>();
            widgetBundles = new HashMap<String, WidgetBundle>();
            formats = new HashMap<String, TextFormat>();
            texts = new HashMap<String, String>();
            tweens = new HashMap<String, TweenAnimation>();
        }
    }

}
