/*
 * Dimmed detail panel for one game, looked up by the id passed to newInstance. Once the activity
 * exists, onActivityCreated binds the views and calls setContent. setContent fills the text, loads
 * the banner and each screenshot on the thread-pool executor, and adds a screenshot with its
 * caption for each entry. Play starts the game through the activity's callback when logged in,
 * otherwise it opens login for the game's code. Either way the panel is popped.
 */
package com.bralevo.nativeclient.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.LoginActivity;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.ogp.UserStateManager;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.widget.FavoriteWidget;
import com.bralevo.nativeclient.widget.PopupFavoriteToggleWidget;

import java.util.ArrayList;
import java.util.List;

public class GameInfoFragment extends DimPanelFragment implements FavoriteWidget.OnShowPopupListener {
	private static final String GAME_ID = "gameId";
    private TextView descriptionView;
    private TextView gameTitle;
    private TextView gameType;
    private TextView gameMode;
    private FavoriteWidget favoriteIcon;
    private ImageView banner;
    private ViewGroup screensContent;
    private GameRecord game;
    private List<ImageView> screens = new ArrayList<ImageView>();
    private List<TextView> screensText = new ArrayList<TextView>();
    private View cancelButton, playButton;

    /**
     * Set in onAttach from the host activity, so startGame only works while the fragment is
     * attached.
     */
    private GameInfoFragmentCallback gameCallback;

    private View.OnClickListener cancelButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getFragmentManager().popBackStack();
        }
    };
    
    private View.OnClickListener playButtonListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {			
			if (UserStateManager.isLoggedIn()){
				startGame();
			} else {
				startActivity(LoginActivity.createLoginActivityIntent(getActivity(), game.getGameCode()));
				getFragmentManager().popBackStack();
			}
		}
	};
	
    /**
     * Practice mode plays without login, so it acts only for logged-out users. The label is also
     * hidden when practice mode is disabled or the user is logged in.
     */
    private View.OnClickListener practiceModeListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!UserStateManager.isLoggedIn()){
				startGame();
			}
		}
	};

    public static GameInfoFragment newInstance(String gameId) {
        GameInfoFragment gameInfoFragment = new GameInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GAME_ID, gameId);
        gameInfoFragment.setArguments(bundle);
        return gameInfoFragment;
    }

    public interface GameInfoFragmentCallback {
        public void startGame(GameRecord game);
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // The host activity must implement GameInfoFragmentCallback, or this cast throws
        // ClassCastException.
        gameCallback = (GameInfoFragmentCallback) activity;
    }

	@Override
	protected View createFragmentView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gamedetails, null);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        cancelButton = findViewById(R.id.game_details_cancel);
        playButton = findViewById(R.id.game_details_play);
        playButton.setBackgroundResource(R.drawable.play);
        cancelButton.setOnClickListener(cancelButtonListener);
        playButton.setOnClickListener(playButtonListener);
        descriptionView = (TextView) findViewById(R.id.game_details_description);
        gameTitle = (TextView) findViewById(R.id.game_details_title);
        gameType = (TextView) findViewById(R.id.game_details_type);
        gameMode = (TextView) findViewById(R.id.game_details_mode);
        gameMode.setTextColor(gameMode.getResources().getColor(R.color.button_item_background));
        favoriteIcon = (FavoriteWidget) findViewById(R.id.game_details_favorite);
        favoriteIcon.setOnShowPopupListener(this);
        banner = (ImageView) findViewById(R.id.game_details_banner);
        screensContent = (ViewGroup) findViewById(R.id.game_details_content);
        
        gameMode.setOnClickListener(practiceModeListener);
        
        if (!AndroidUtils.getResourceBooleanById(R.bool.showPracticeMode) || UserStateManager.isLoggedIn()){
        	gameMode.setVisibility(View.GONE);
        }				
        
        // The id read here is the one newInstance stored under GAME_ID. The views above must be
        // bound first because setContent writes to them.
        setContent(GamesProvider.getInstance().getGame(getArguments().getString(GAME_ID)));
    }

    @Override
    public void showPopup(PopupFavoriteToggleWidget popup) {
        popup.show((ViewGroup) getView());
    }

    private void addScreenshotView(String path) {
        final ImageView screen = new ImageView(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        screen.setLayoutParams(lp);
        // The 230-pixel side padding is what scaleView subtracts, counting the left padding twice
        // for both sides, when it sizes the image.
        screen.setPadding(230, 30, 230, 30);
        screen.setAdjustViewBounds(true);
        screen.setScaleType(ImageView.ScaleType.FIT_XY);
        screensContent.addView(screen);
        screens.add(screen);
        final Resources res = getResources();
		// The drawable is decoded in the background with the Resources captured on the UI thread.
		// onPostExecute then shows it and resizes the view to its aspect ratio.
		AsyncTask<String, Void, BitmapDrawable> at= new AsyncTask<String, Void, BitmapDrawable>(){
		    @Override
		    protected BitmapDrawable doInBackground(String... paths) {
		    	return  ConfigParser.parseDrawable(res, paths[0], 1);
		    }
			@Override
			protected void onPostExecute(final BitmapDrawable d) {
				screen.setImageDrawable(d);
				scaleView(d, screen);
			}
			};
		at.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
    }
    
    @SuppressLint("NewApi")
	private void addScreenshotDescription(String text) {    	
    	// A null or empty caption adds no view, so the screenshot simply has no caption.
    	if (text == null || text.equals("")){
    		return;
    	}
        final TextView screen = new TextView(getActivity());
        // Reuses the description's layout params object, with its height set to WRAP_CONTENT, and
        // copies its text size, colours, background and padding so captions look like the
        // description.
        ViewGroup.LayoutParams lp = descriptionView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        screen.setLayoutParams(lp);
        screen.setTextSize(TypedValue.COMPLEX_UNIT_PX,descriptionView.getTextSize());
        screen.setTextColor(descriptionView.getTextColors());
        screen.setText(text);         
        AndroidUtils.safeSetBackgroundDrawable(screen,descriptionView.getBackground());        
        screen.setPadding(descriptionView.getPaddingLeft(), descriptionView.getPaddingTop(), 
        					descriptionView.getPaddingRight(), descriptionView.getPaddingBottom());
        screensContent.addView(screen);
        screensText.add(screen);
    }    

    public void setContent(GameRecord game) {
        this.game = game;
        descriptionView.setText(game.getDescription());
        gameTitle.setText(game.getTitle().replace('\n', ' '));
        gameType.setText(game.getGameType());
        final Resources res = getResources();
		AsyncTask<String, Void, BitmapDrawable> at= new AsyncTask<String, Void, BitmapDrawable>(){
		    @Override
		    protected BitmapDrawable doInBackground(String... paths) {
		    	return  ConfigParser.parseDrawable(res, paths[0], 1);
		    }
			@Override
			protected void onPostExecute(final BitmapDrawable d) {
				banner.setImageDrawable(d);
			}
			};
		at.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, game.getBanner());
        List<String> screens = game.getScreenshots();
        List<String> screensText = game.getScreenshotTexts();
        // Captions are paired with screenshots by index, so getScreenshotTexts must hold at least
        // as many entries as getScreenshots. Otherwise get(i) throws.
        for (int i = 0; i < screens.size(); i++) {
            addScreenshotView(screens.get(i));
            addScreenshotDescription(screensText.get(i));
        }
        favoriteIcon.setGameObject(game);
        System.gc();
    }

    private void startGame() {
    	gameCallback.startGame(game);
    	// Pops the panel after handing the game to the activity.
    	getFragmentManager().popBackStack();
    }

	@SuppressLint("NewApi")
	private void scaleView(final BitmapDrawable bd, final ImageView view) {
		// The intrinsic size is read now, when the image is set. The height is computed later,
		// once layout has given the view its width.
		final int drawableWidth = bd.getIntrinsicWidth(), drawableHeight = bd.getIntrinsicHeight();
		view.getViewTreeObserver().addOnGlobalLayoutListener(
	        new ViewTreeObserver.OnGlobalLayoutListener()
	       {
	            @Override
	            public void onGlobalLayout()
	            {
	            	// The listener removes itself on the first layout so the height is set once.
	            	// Older platforms only offer the deprecated remove method.
	            	if (AndroidUtils.isJellyBeanOrLater()) {
	            		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	            	} else {
	            		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	            	}
	          
	            	ViewGroup.LayoutParams lp = view.getLayoutParams();
					// Width 1000 with left padding 230 leaves 540 pixels. A 270x480 drawable then
					// gives scale 2 and height 960.
					float scale = (float)(view.getWidth() - view.getPaddingLeft() * 2) / drawableWidth;
					lp.height = (int) (drawableHeight*scale);
					view.setLayoutParams(lp);
	            }
	        }
	    );
	}
}
