/*
 * Shows one collapsible lobby section: a header with a title and an arrow above a container of
 * game rows. The first MAX_SHOW_COUNT rows added go straight into the container. Later rows are
 * kept aside in mExpandableViews, the arrow is shown and the header becomes the expand toggle. The
 * expanded state lives in the header's selected flag. showAll and showMain animate the kept-aside
 * rows' height in or out, adding them to the container before they grow and removing them after
 * they shrink.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.ingamelobby;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;

import java.util.LinkedList;
import java.util.List;

public class CategoryTabView extends LinearLayout implements View.OnClickListener {

	private static final int ANIMATION_DURATION = 200;
	private static final int MAX_SHOW_COUNT = 4;
	private static final int LAYOUT_IN_GAME_LOBBY_TAB_TAB = R.layout.in_game_lobby_tab;
	private static final int ID_IN_GAME_LOBBY_TAB_HEADER = R.id.in_game_lobby_tab_header;
	private static final int ID_IN_GAME_LOBBY_TAB_TITLE = R.id.in_game_lobby_tab_title;
	private static final int ID_IN_GAME_LOBBY_TAB_ARROW = R.id.in_game_lobby_tab_arrow;
	private static final int ID_IN_GAME_LOBBY_TAB_CONTAINER = R.id.in_game_lobby_tab_container;
	private List<InGameLobbyGameItemView> mExpandableViews = new LinkedList<InGameLobbyGameItemView>();
	private TextView mTitle;
	private LinearLayout mGamesContainer;
	private ViewGroup mHeader;
	private ImageView mArrow;
	private Interpolator mInterpolator = new AccelerateInterpolator();

	public CategoryTabView(Context context, String categoryName) {
		super(context);

		inflate(context, LAYOUT_IN_GAME_LOBBY_TAB_TAB, this);

		mHeader = (ViewGroup) findViewById(ID_IN_GAME_LOBBY_TAB_HEADER);
		mTitle = (TextView) findViewById(ID_IN_GAME_LOBBY_TAB_TITLE);
		mArrow = (ImageView) findViewById(ID_IN_GAME_LOBBY_TAB_ARROW);
		mGamesContainer = (LinearLayout) findViewById(ID_IN_GAME_LOBBY_TAB_CONTAINER);

		mTitle.setText(categoryName);
	}

	public void addView(InGameLobbyGameItemView view) {
		// Once four rows are visible, each further row goes to the hidden list, so a fifth row
		// added is kept aside.
		if (mGamesContainer.getChildCount() >= MAX_SHOW_COUNT) {
			// show expand button and adding view to collapsible
			mArrow.setVisibility(VISIBLE);
			mExpandableViews.add(view);

			// register click on header to show all elements
			if (!mHeader.isClickable())
				mHeader.setOnClickListener(this);
		} else {
			// adding game to container visible by default
			mGamesContainer.addView(view);
			requestLayout();
			invalidate();
		}
		
		// Every row, shown or kept aside, is registered for download updates of its game.
		DownloadingServiceHelper.getInstance().addListener(view.getGameId(), view);
	}

	@Override
	public void onClick(View v) {
		// toggle between all games and the main ones
		if(isExpanded())
			showMain();
		else
			showAll();
	}

	public boolean hasChildren() {
		return mGamesContainer.getChildCount() > 0;
	}

	public void showAll() {
		mHeader.setSelected(true);
		for (InGameLobbyGameItemView v : mExpandableViews) {
			// A row still attached, for instance while its collapse runs, is skipped here; the
			// collapse end handler then sees the expanded state and re-adds it.
			if(v.getParent() == null)
				expand(v);
		}
	}

	public void showMain() {
		mHeader.setSelected(false);
		for (InGameLobbyGameItemView v : mExpandableViews) {
			// Rows not currently attached are animated too, but the end handler leaves them alone
			// because their parent is not this container.
			collapse(v);
		}
	}
	
	public boolean isExpanded() {
		return mHeader.isSelected();
	}

	public void expand(final InGameLobbyGameItemView view) {
		// add view
		mGamesContainer.addView(view);

		// measure view
		view.measure();

		// expand view
		final int targetHeight = view.getMeasuredHeight();
		// The row's own measure() above gives it MATCH_PARENT/WRAP_CONTENT params if it lacks any,
		// so targetHeight is its natural height; the animation grows the row from 0 to that height
		// over 200 ms.
		ValueAnimator va = ValueAnimator.ofInt(0, targetHeight);
		va.setDuration(ANIMATION_DURATION);
		va.setInterpolator(mInterpolator);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				view.setHeight((Integer) animation.getAnimatedValue());
			}
		});
		va.start();
	}

	public void collapse(final InGameLobbyGameItemView view) {
		// measure view
		view.measure();
		// The row's natural height is the starting point of the collapse, even if an expand
		// animation is still running.
		final int initialHeight = view.getMeasuredHeight();
		
		// animate collapsing
		ValueAnimator va = ValueAnimator.ofInt(initialHeight, 0);
		va.setDuration(ANIMATION_DURATION);
		va.setInterpolator(mInterpolator);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				view.setHeight((Integer) animation.getAnimatedValue());
			}
		});
		va.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The view is removed only if it is still a child of this container when the
				// animation ends.
				// If the section was expanded again meanwhile, the view is added back and expanded.
				if(view != null && mGamesContainer.equals(view.getParent())) {
					mGamesContainer.removeView(view);
					if (isExpanded())
						expand(view);
				}
			}
		});
		va.start();
	}

}
