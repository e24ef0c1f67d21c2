/*
 * Holds one banner's game id and image URL, and openGame passes the id to its listener as
 * bannerSelected. preloadImage decodes the image on an AsyncTask background thread and stores it
 * in onPostExecute on the main thread. After that, getImage returns the cached drawable.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;

public class BannerViewGameModel {
    private String gameId;
 	private BitmapDrawable cachedDrawable;
 	private final String imageUrl;
 	BannerViewListener listener;
     
    public BannerViewGameModel(String id, String imageUrl, BannerViewListener listener) {
		gameId = id;
		this.imageUrl = imageUrl;
		this.listener = listener;
	}	
	
	public void openGame(){
		listener.bannerSelected(gameId);
	}
    
    public String getGameId(){
        return gameId;
    }
	
	public BitmapDrawable getImage() {
	    // Until a preload has finished, each call decodes the image again with
	    // ConfigParser.parseDrawable.
	    return cachedDrawable != null ? cachedDrawable : ConfigParser.parseDrawable(NativeClient.app().getResources(), imageUrl, 1);
    }
	
	@Override
	public String toString() {
        return "GameId:  " + gameId;
    }

    public void preloadImage() {
	    new AsyncTask<Void, Void, BitmapDrawable>() {

		@Override
		protected BitmapDrawable doInBackground(Void... params) {
		    return getImage();
		}
		
		 @Override
		    public void onPostExecute(BitmapDrawable image) {
			 cachedDrawable = image;
	        }
	    }.execute();
	}

	public interface BannerViewListener {
        void bannerSelected(String gameId);
    }
}
