/*
 * Builds the lobby's auto-scrolling banner carousel. Each game with a non-empty banner becomes a
 * BannerViewGameModel page in a cycled ViewPager. A Handler advances the pager one page every
 * UPDATE_RATE milliseconds, and user touches pause it until the touch ends. A click travels from
 * the page's model back to this view's bannerSelected, then on to the registered listeners unless
 * TouchController.preventClick() returns true. The static lastSelected, shared by all instances,
 * lets stopUpdate save the page and startUpdate restore it.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.configuration.parser.ConfigParserHelper;
import com.bralevo.nativeclient.controllers.TouchController;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.overlay.view.lobby.BannerViewGameModel.BannerViewListener;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.view.cycledviewpager.CycledViewPagerFactory;
import com.bralevo.nativeclient.view.cycledviewpager.PageAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerView extends AbstractView implements BannerViewListener {
	public static final String LOG_TAG = BannerView.class.getSimpleName();
	private static final int DIMEN_TOP_BAR_HEIGHT = R.dimen.top_bar_lobby_height;
    /**
     * -1 means no saved page, so startUpdate leaves the pager where it is.
     */
    private static int lastSelected = -1;
    private ViewGroup container;
	private ViewPager pager;
	private final Handler updateHandler;
    /**
     * Milliseconds between automatic page advances. The default of 1000 is replaced by the
     * config's "update_rate" each time getAdapter runs.
     */
    private int UPDATE_RATE = 1000;
	
	private List<BannerViewListener> listeners = new ArrayList<BannerViewListener>();
	
    public BannerView(View view, Context context) {
        super(view, context);
        container = (ViewGroup) findViewById(R.id.banner_container);
        container.setVisibility(View.VISIBLE);
		updateHandler = new Handler();
		adjustBannerTopMargin();		
        // updateRunnable and onUserInteractionCallback are field initializers, which run before
        // this body even though they are declared later. The callback is therefore already set
        // when initBanner passes it on.
        initBanner();
    }

    public boolean isSpacingTopNeeded(){
        // True in portrait. In landscape it is true only when both full scroll mode and top
        // spacing are enabled.
        return !AndroidUtils.isLandscapeMode()
                || (LobbyConfig.isFullScrollMode() && LobbyConfig.isTopSpacingEnabled());
    }
    
	private void adjustBannerTopMargin() {
	    if(isSpacingTopNeeded()) {
			int top = AndroidUtils.getResourceDimensionById(DIMEN_TOP_BAR_HEIGHT);
			// The cast requires the container's layout params to be LinearLayout.LayoutParams.
			// They are changed in place, with the top margin set to the top bar height.
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) container.getLayoutParams();
			lParams.setMargins(0, top, 0, 0);
		}
	}

	private void initBanner() {
		CycledViewPagerFactory factory = new CycledViewPagerFactory();
		// Each call creates a new pager and adds it, so a caller replacing the banner must remove
		// the old pager first, as reinit does.
		pager = factory.viewPager(context, getAdapter(), onUserInteractionCallback);
		container.addView(pager);
	}
	
	private PageAdapter getAdapter() {
		List<BannerViewGameModel> games = new LinkedList<BannerViewGameModel>();
		try {
			JSONObject bannerObject = Configuration.getResourceConfiguration(R.raw.banner_configuration);
			// update_rate is read as a string, with the current rate as the default; for example,
			// "3000" gives a 3000 ms delay. If reading the config throws, the list stays empty and
			// an adapter over no games is still returned.
			UPDATE_RATE = Integer.valueOf(ConfigParserHelper.get(bannerObject, "update_rate", String.valueOf(UPDATE_RATE)));
			for (GameRecord game : GamesProvider.getInstance().getAllGames()) {				
				if (game.getBanner() != null && !game.getBanner().isEmpty()) {					
					games.add(new BannerViewGameModel(game.getGameCode(), game.getBanner(), this));
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return new BannersViewAdapter(games);
	}
	
	private int getBannerGamesCount() {
		int count = 0;
		// Uses the same non-empty banner filter as getAdapter. reinit compares the two counts, so
		// the filters must stay identical.
		for (GameRecord game : GamesProvider.getInstance().getAllGames()) {
			if (game.getBanner() != null && !game.getBanner().isEmpty()) {
				count++;
			}
		}
		return count;
	}

	public void reinit() {
		// The rebuild happens only when the adapter count minus two differs from the number of
		// games with banners.
		if (pager.getAdapter().getCount() - 2 != getBannerGamesCount()) {
			// Stopping first cancels pending advances before the old pager is removed.
			// lastSelected is then reset so startUpdate does not restore an index from the old
			// pager.
			stopUpdate();
			container.removeView(pager);
			initBanner();
			BannerView.lastSelected = -1;
			startUpdate();
		}
	}

	public void stopUpdate() {
		lastSelected = pager.getCurrentItem();
		updateHandler.removeCallbacks(updateRunnable);
	}

	public void startUpdate() {
		if (lastSelected >= 0) {
			pager.setCurrentItem(lastSelected);
		}
		// Removing first keeps repeated startUpdate calls from queueing several runnables, which
		// would advance pages faster than UPDATE_RATE.
		updateHandler.removeCallbacks(updateRunnable);
		updateHandler.postDelayed(updateRunnable, UPDATE_RATE);
	}
	
	private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
        	// With one page or none nothing moves, but the runnable still reschedules itself, so
        	// the loop runs until removeCallbacks stops it.
        	if (pager.getAdapter().getCount() > 1) {        		
        		pager.setCurrentItem(pager.getCurrentItem() + 1);
        	}
        	updateHandler.postDelayed(this, UPDATE_RATE);
        }
    };
    
	private final CycledViewPagerFactory.OnUserInteractionCallback onUserInteractionCallback = new CycledViewPagerFactory.OnUserInteractionCallback() {
		@Override
		public void onStartInteraction() {
			updateHandler.removeCallbacks(updateRunnable);
			// Cancels auto-advance while the user touches the pager, and asks the parent not to
			// intercept touches so swipes reach the pager.
			pager.getParent().requestDisallowInterceptTouchEvent(true);
		}

		@Override
		public void onEndInteraction() {
			// Restarts auto-advance one UPDATE_RATE after the touch ends and hands touch
			// interception back to the parent.
			updateHandler.postDelayed(updateRunnable, UPDATE_RATE);
			pager.getParent().requestDisallowInterceptTouchEvent(false);
		}
	};
	
	public void addListener(BannerViewListener listener) {		
		listeners.add(listener);
	}

	public void removeListener(BannerViewListener listener) {		
		listeners.remove(listener);
	}

	public void fireBannerSelected(String gameId) {
		if(!TouchController.preventClick()) {
			// Listeners run in the order addListener added them.
			for(BannerViewListener listener : listeners){
				listener.bannerSelected(gameId);
			}
		}
	}
	
	@Override
    public void bannerSelected(String gameId) {
		fireBannerSelected(gameId);
	}

}
