/*
 * Shows the loading screen for one game: a logo that a resource flag can hide, the game icon and
 * title, and a progress bar. The constructor sets up the logo and progress bar. setGame fills in
 * the title and icon, then resizes the icon and moves the loading label beneath it. setProgress
 * forwards percentages to the progress bar.
 */
package com.bralevo.nativeclient.overlay.view.game;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.utils.AndroidUtils;

public class LoadingScreenView extends AbstractView
{
	/**
	 * Pixel gap between the bottom of the scaled icon and the loading label, added to the label's
	 * top margin.
	 */
	private static final int MARGIN_AFTER_LOGO = 30;
	
	/**
	 * Field initializers run right after super(view, context) returns and before the constructor
	 * body, so these lookups happen once AbstractView's constructor has finished.
	 */
	private final ImageView gameIconImageView = (ImageView) findViewById(R.id.gameIcon);
	private final TextView gameTitleTextView = (TextView) findViewById(R.id.gameTitle);
	private final GameLoadingProgressBar customProgressBar;
	private ImageView logo = (ImageView) findViewById(R.id.braleVoLogo);
	
    public LoadingScreenView(View view, Context context)
    {
        super(view, context);
        logo.setBackgroundResource(R.drawable.logo_big);
        if(!AndroidUtils.getResourceBooleanById(R.bool.showLogoLoadingScreen)) {
        	// INVISIBLE keeps the logo's layout space, so the rest of the screen does not shift
        	// when the logo is hidden.
        	logo.setVisibility(View.INVISIBLE);
        }
        customProgressBar = new GameLoadingProgressBar(getLayout(), context);
    }
    
    private void scaleIconImageView() {
    	// Measuring with UNSPECIFIED yields the icon's natural size from its current drawable.
    	// That size is scaled by pixel density and written into the existing layout params.
    	float scale = AndroidUtils.getPixelDensity();
    	gameIconImageView.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
        int scaledWidth = (int) (gameIconImageView.getMeasuredWidth() * scale);
        int scaledHeight = (int) (gameIconImageView.getMeasuredHeight() * scale);
       	gameIconImageView.getLayoutParams().width = scaledWidth;
       	gameIconImageView.getLayoutParams().height = scaledHeight;      	
       	//place loading label below the icon
       	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
       			RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The label offset uses the scaled height. For example, a 100px icon at density 1.5 becomes
        // 150px, giving a top margin of 180.
        lp.setMargins(0, scaledHeight + MARGIN_AFTER_LOGO, 0, 0);  
        findViewById(R.id.loadingLabel).setLayoutParams(lp);
        // requestLayout and invalidate make the new icon size and the label position take effect.
        view.requestLayout();
        view.invalidate();

    }
    
    public void setProgress(int percent) {
    	customProgressBar.setProgress(percent);
	}
    
    public void setGame(GameRecord game)
    {
        gameTitleTextView.setText(game.getTitle().replace('\n', ' '));

        // This must run before scaleIconImageView, which measures the icon from whatever drawable
        // is set. ConfigParser.parseDrawable is given 1 as its third argument.
        gameIconImageView.setImageDrawable(ConfigParser.parseDrawable(context.getResources(), game.getLoadinIcon(), 1));
        scaleIconImageView();
    }

}
