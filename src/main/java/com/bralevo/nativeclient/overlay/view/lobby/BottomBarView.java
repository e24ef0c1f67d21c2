package com.bralevo.nativeclient.overlay.view.lobby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;
import com.bralevo.nativeclient.configuration.parser.ConfigParserHelper;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.view.FlowLayout;
import com.bralevo.nativeclient.widget.ClockWidget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomBarView extends AbstractView {

    /**
     * These lookups run right after super(view, context) returns, before the constructor body.
     */
    private final ClockWidget clockWidget = (ClockWidget) findViewById(R.id.time_label);
    private final ImageView logoRight = (ImageView) findViewById(R.id.logoright);
    private final TextView infoLabel = (TextView) findViewById(R.id.info_label);
    private final TextView rightsLabel = (TextView) findViewById(R.id.rights_label);
    private final ViewGroup iconsContainer = (ViewGroup) findViewById(R.id.iconsContainer);
    private final View container = findViewById(R.id.bottombar);
    /**
     * Null until setBottomBarListener is called, so icon clicks before then do nothing. Setting it
     * again replaces the previous listener.
     */
    private BottomBarListener bottomBarListener;

    /**
     * One entry from the "icons" array: the image to show and the "extURL" passed to the listener
     * when the icon is clicked.
     */
    public static class BottomIconInfo {
        private final String imageUrl;
        private final String externalUrl;

        public BottomIconInfo(String imageUrl, String externalUrl) {
            this.imageUrl = imageUrl;
            this.externalUrl = externalUrl;
        }

        public String getExternalUrl() {
            return externalUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public interface BottomBarListener {
        void onIconSelected(String externalUrl);
    }

    public BottomBarView(View view, Context context) {
        super(view, context);
        if (!AndroidUtils.getResourceBooleanById(R.bool.showTimeLabelBottomBar)) {
        	clockWidget.hide();
        	clockWidget.setVisibility(View.GONE);
		}
        initBottomBar();
    }
    
    public void setBottomBarListener(BottomBarListener bottomBarListener) {
        this.bottomBarListener = bottomBarListener;
    }

    @SuppressLint("NewApi")
	private void initBottomBar() {
        try {
            JSONObject bottomPanel = Configuration.getResourceConfiguration(R.raw.bottom_bar_configuration);
            // org.json's getJSONObject throws JSONException when a key is absent, so topTextView,
            // bottomTextView and time_label are all required.
            JSONObject topTextViewConfig = bottomPanel.getJSONObject("topTextView");
            JSONObject bottomTextViewConfig = bottomPanel.getJSONObject("bottomTextView");
            JSONObject timeLabel = bottomPanel.getJSONObject("time_label");
            ConfigParser.applyCaptionParameter((TextView) clockWidget.findViewById(R.id.timeLabel), timeLabel);
            ConfigParser.applyCaptionParameter(rightsLabel, topTextViewConfig);
            ConfigParser.applyCaptionParameter(infoLabel, bottomTextViewConfig);
            // Caption parameters are applied before these calls, which then set each label's text
            // and visibility from its string resource.
            initCopyrightsTextView(rightsLabel, R.string.com_pt_copyright);
            initCopyrightsTextView(infoLabel, R.string.com_pt_copyright_full);
            // An absent "background_color" key reaches parseColor as an empty string, with
            // Color.BLACK passed as the fallback.
            int color = ConfigParser.parseColor(ConfigParserHelper.get(bottomPanel, "background_color", ""), Color.BLACK);
            container.setBackgroundColor(color);
            logoRight.setImageResource(R.drawable.logo_small);
            if (!AndroidUtils.getResourceBooleanById(R.bool.showLogoBottomBar)) {
            	logoRight.setVisibility(View.GONE);
			}
            JSONArray iconsConfig = bottomPanel.getJSONArray("icons");
            List<BottomIconInfo> icons = new ArrayList<BottomIconInfo>();
            for (int i = 0; i < iconsConfig.length(); i++) {
                // Both keys are required. A missing one throws before loadIcons runs, so no icons
                // are added at all.
                String imageUrl = iconsConfig.getJSONObject(i).getString("imageUrl");
                String externalUrl = iconsConfig.getJSONObject(i).getString("extURL");
                icons.add(new BottomIconInfo(imageUrl, externalUrl));
            }
            loadIcons(icons);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initCopyrightsTextView(TextView tv, int resId) {
        String tvText = context.getString(resId);
        // An empty string resource hides the label with GONE, so it takes no space in the bar.
        if (TextUtils.isEmpty(tvText)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(tvText);
            tv.setVisibility(View.VISIBLE);
        }
    }
    
    public void loadIcons(List<BottomIconInfo> icons) {
    	// Icons are appended to iconsContainer without clearing it, so a second call adds another
    	// full row.
    	for (final BottomIconInfo icon : icons) {
            ImageView imageView = new ImageView(context);
            // The integer resource is passed to ConfigParser.parseDrawable as its third argument,
            // with the same value for every icon.
            int sampleSize = context.getResources().getInteger(R.integer.lobby_bottom_bar_icons_scale);
            BitmapDrawable bitmapDrawable = ConfigParser.parseDrawable(context.getResources(), icon.getImageUrl(), sampleSize);
            imageView.setImageDrawable(bitmapDrawable);

            FlowLayout.LayoutParams lp;
            // On phones the icon wraps its content. On tablets its drawable's intrinsic width and
            // height go through dpToPx; for example, an intrinsic width of 48 becomes dpToPx(48).
            if (!AndroidUtils.isTablet()) {
                lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp = new FlowLayout.LayoutParams(AndroidUtils.dpToPx(bitmapDrawable.getIntrinsicWidth()), AndroidUtils.dpToPx(bitmapDrawable.getIntrinsicHeight()));
            }
            lp.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_icons_margin);
            imageView.setLayoutParams(lp);
            iconsContainer.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// The flag is read when the icon is clicked, not when the icon is created.
                	if(AndroidUtils.getResourceBooleanById(R.bool.gotoRespGaming)) {
						if (bottomBarListener != null) {
							bottomBarListener.onIconSelected(icon.getExternalUrl());
						}
					}
                }
            });
        }
    }
    
    public void startUpdate(){
        clockWidget.show();
    }

    public void stopUpdate(){
        clockWidget.hide();
    }
}
