/*
 * Periodically closes and evicts cached JarFile handles for this app's APK from the platform's
 * internal jar cache, a static map in JarURLConnectionImpl reached by reflection. start() creates
 * at most one instance, and its constructor launches a background thread that checks the cache
 * about every 62 seconds. stop() sets a volatile flag that the loop reads between cycles. If the
 * class or field cannot be found, the thread is never started.
 */
package com.bralevo.nativeclient.jarcachecleaner;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JarUrlMonitor {
	
	/**
	 * Read by the worker thread once per cycle, so a stop takes effect only after the current
	 * sleeps finish.
	 */
	public volatile boolean stop;
	private Field jarCacheField;
	private Pattern pat;
	private static final long CHECK_INTERVAL = 60 * 1000;
	private static JarUrlMonitor instance;
	
	public static synchronized void start(){
		if (instance == null){
			instance = new JarUrlMonitor();
		}
	}
	
	public static synchronized void stop(){
		if (instance != null){
			instance.stop = true;
		}
	}
	
	private JarUrlMonitor(){
		try {
			Class<?> jarUrlCls = Class.forName("libcore.net.url.JarURLConnectionImpl");
			jarCacheField = jarUrlCls.getDeclaredField("jarCache");
			jarCacheField.setAccessible(true);
		} catch (Exception ignore) {
		}
		
		if (jarCacheField != null){
			// With a package name p, "/data/app/p-1.apk" matches but "/data/app/p.apk" does not,
			// because the hyphen after the package name is required.
			pat = Pattern.compile( "^.*/" + NativeClient.app().getPackageName() + "-.*\\.apk$");
			
			Thread thread = new Thread("JarURLMonitor") {
				@Override
				public void run() {
					try {
						// Any exception ends the loop for good, including an InterruptedException
						// from either sleep or a reflection failure in checkJarCache.
						while (!stop) {
							Thread.sleep(2000);
							checkJarCache();
							Thread.sleep(CHECK_INTERVAL);
						}
					} catch (Exception ignore) {
					}
				}
			};
			thread.start();
		}
	}
	
	// Closes and evicts cached JarFiles that point to this application's APK
	@SuppressWarnings("unchecked")
	private void checkJarCache() throws Exception{
		HashMap<URL, JarFile> jarCache = (HashMap<URL, JarFile>) jarCacheField.get(null);
		// Entries are removed only through the iterator while the map's own lock is held.
		synchronized (jarCache) {
			Iterator<Map.Entry<URL, JarFile>> iterator = jarCache.entrySet().iterator();
			while (iterator.hasNext()){
				Map.Entry<URL, JarFile> entry = iterator.next();
				final JarFile jarFile = entry.getValue();
				String file = jarFile.getName();
				NCLog.i("Cached JarFile Name:" + jarFile.getName());
				Matcher m = pat.matcher(file);
				if (m.matches()){
					try {
						jarFile.close();
						// The entry is removed only after close succeeds; if close throws, the
						// entry stays and is tried again on the next cycle.
						iterator.remove();
					} catch (Exception ignore){
					}
				}
			}
		}
	}
}
