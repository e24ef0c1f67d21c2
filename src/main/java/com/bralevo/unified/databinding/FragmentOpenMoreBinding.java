/*
 * Holds typed references to the views of the fragment_open_more layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which looks up nine required child views by
 * id in a fixed order. It returns a binding only when all nine exist; otherwise it throws a
 * NullPointerException naming the first missing id. The root is exposed twice, as rootView and as
 * moreContainer.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.header.NewHeaderView;
import com.bralevo.unified.header.OldHeaderView;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmentOpenMoreBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FooterCoordinatorLayout footerCoordinatorLayout;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final NewHeaderView headerView;

    @NonNull
    public final OldHeaderView headerViewOld;

    @NonNull
    public final LobbyRegulationButton lobbyRegulationButton;

    @NonNull
    public final AppBarLayout mainAppbar;

    @NonNull
    public final RecyclerView menuRecyclerView;

    /**
     * Same object as rootView, obtained by casting the root, since findChildViewById searches only
     * the views below it.
     */
    @NonNull
    public final RelativeLayout moreContainer;

    /**
     * Typed as plain View, so any view class carrying screen_background is accepted by bind
     * without a cast failure.
     */
    @NonNull
    public final View screenBackground;

    @NonNull
    public final SubHeaderView subHeaderView;

    public FragmentOpenMoreBinding(@NonNull RelativeLayout rootView,
            @NonNull FooterCoordinatorLayout footerCoordinatorLayout, @NonNull FrameLayout header,
            @NonNull NewHeaderView headerView, @NonNull OldHeaderView headerViewOld,
            @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
            @NonNull RecyclerView menuRecyclerView, @NonNull RelativeLayout moreContainer,
            @NonNull View screenBackground, @NonNull SubHeaderView subHeaderView) {
        this.rootView = rootView;
        this.footerCoordinatorLayout = footerCoordinatorLayout;
        this.header = header;
        this.headerView = headerView;
        this.headerViewOld = headerViewOld;
        this.lobbyRegulationButton = lobbyRegulationButton;
        this.mainAppbar = mainAppbar;
        this.menuRecyclerView = menuRecyclerView;
        this.moreContainer = moreContainer;
        this.screenBackground = screenBackground;
        this.subHeaderView = subHeaderView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOpenMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not turned into layout params at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpenMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so that layout params are generated; attaching is done by
        // addView below. A true attachToParent with a null parent fails there with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_open_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOpenMoreBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failed check exits the labelled block, it holds the
        // missing view's id.
        int id;
        missingId: {
            id = R.id.footer_coordinator_layout;
            FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.footer_coordinator_layout);
            if (footerCoordinatorLayout != null) {
                id = R.id.header;
                FrameLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
                if (header != null) {
                    id = R.id.header_view;
                    NewHeaderView headerView = ViewBindings.findChildViewById(rootView, R.id.header_view);
                    if (headerView != null) {
                        // Example: with header_view_old absent, id equals R.id.header_view_old
                        // when its check fails, so the message ends in id/header_view_old and no
                        // later lookup runs.
                        id = R.id.header_view_old;
                        OldHeaderView headerViewOld = ViewBindings.findChildViewById(rootView, R.id.header_view_old);
                        if (headerViewOld != null) {
                            id = R.id.lobbyRegulationButton;
                            LobbyRegulationButton lobbyRegulationButton = ViewBindings.findChildViewById(rootView, R.id.lobbyRegulationButton);
                            if (lobbyRegulationButton != null) {
                                id = R.id.main_appbar;
                                AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, R.id.main_appbar);
                                if (mainAppbar != null) {
                                    id = R.id.menuRecyclerView;
                                    RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, R.id.menuRecyclerView);
                                    if (menuRecyclerView != null) {
                                        // Cast rather than lookup; a root that is not a
                                        // RelativeLayout throws ClassCastException here, after the
                                        // first seven lookups have passed.
                                        RelativeLayout moreContainer = (RelativeLayout) rootView;
                                        id = R.id.screen_background;
                                        View screenBackground = ViewBindings.findChildViewById(rootView, R.id.screen_background);
                                        if (screenBackground != null) {
                                            id = R.id.sub_header_view;
                                            SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, R.id.sub_header_view);
                                            if (subHeaderView != null) {
                                                return new FragmentOpenMoreBinding((RelativeLayout) rootView, footerCoordinatorLayout, header, headerView, headerViewOld, lobbyRegulationButton, mainAppbar, menuRecyclerView, moreContainer, screenBackground, subHeaderView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the id to its package:type/entry resource name for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
