/*
 * Holds typed references to the views of the fragment_promotions layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass the root to bind. bind looks
 * up eight child views by id in a fixed order; all are required, and the first missing one aborts
 * with a NullPointerException carrying its resource name. No field but rootView refers to the root
 * itself.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterWithErrorCoordinatorLayout;
import com.bralevo.unified.header.SubHeaderView;
import com.bralevo.unified.main.verification.UserVerificationBottomBanner;
import com.bralevo.unified.view.DimmedView;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmentPromotionsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final DimmedView balancePopupDimmedView;

    @NonNull
    public final FooterWithErrorCoordinatorLayout footerCoordinatorLayout;

    @NonNull
    public final LobbyRegulationButton lobbyRegulationButton;

    @NonNull
    public final AppBarLayout mainAppbar;

    @NonNull
    public final RecyclerView promotionsList;

    @NonNull
    public final View screenBackground;

    @NonNull
    public final SubHeaderView subHeaderView;

    @NonNull
    public final UserVerificationBottomBanner userVerificationBanner;

    public FragmentPromotionsBinding(@NonNull RelativeLayout rootView,
            @NonNull DimmedView balancePopupDimmedView,
            @NonNull FooterWithErrorCoordinatorLayout footerCoordinatorLayout,
            @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
            @NonNull RecyclerView promotionsList, @NonNull View screenBackground,
            @NonNull SubHeaderView subHeaderView,
            @NonNull UserVerificationBottomBanner userVerificationBanner) {
        this.rootView = rootView;
        this.balancePopupDimmedView = balancePopupDimmedView;
        this.footerCoordinatorLayout = footerCoordinatorLayout;
        this.lobbyRegulationButton = lobbyRegulationButton;
        this.mainAppbar = mainAppbar;
        this.promotionsList = promotionsList;
        this.screenBackground = screenBackground;
        this.subHeaderView = subHeaderView;
        this.userVerificationBanner = userVerificationBanner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from its XML layout_* attributes
        // at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root stays the inflated view; the parent, when given,
        // only supplies layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromotionsBinding bind(@NonNull View rootView) {
        // Always set just before a lookup, so on failure it identifies the view that was not
        // found.
        int id;
        missingId: {
            // Example: if balance_popup_dimmed_view is missing, the first check fails with id
            // already set to it, nothing else is looked up, and the message ends in
            // id/balance_popup_dimmed_view.
            id = R.id.balance_popup_dimmed_view;
            DimmedView balancePopupDimmedView = ViewBindings.findChildViewById(rootView, R.id.balance_popup_dimmed_view);
            if (balancePopupDimmedView != null) {
                id = R.id.footer_coordinator_layout;
                // The declared type is applied through an unchecked generic cast, so a view with
                // this id of another class throws ClassCastException at this assignment.
                FooterWithErrorCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.footer_coordinator_layout);
                if (footerCoordinatorLayout != null) {
                    id = R.id.lobbyRegulationButton;
                    LobbyRegulationButton lobbyRegulationButton = ViewBindings.findChildViewById(rootView, R.id.lobbyRegulationButton);
                    if (lobbyRegulationButton != null) {
                        id = R.id.main_appbar;
                        AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, R.id.main_appbar);
                        if (mainAppbar != null) {
                            id = R.id.promotions_list;
                            RecyclerView promotionsList = ViewBindings.findChildViewById(rootView, R.id.promotions_list);
                            if (promotionsList != null) {
                                id = R.id.screen_background;
                                View screenBackground = ViewBindings.findChildViewById(rootView, R.id.screen_background);
                                if (screenBackground != null) {
                                    id = R.id.sub_header_view;
                                    SubHeaderView subHeaderView = ViewBindings.findChildViewById(rootView, R.id.sub_header_view);
                                    if (subHeaderView != null) {
                                        id = R.id.user_verification_banner;
                                        UserVerificationBottomBanner userVerificationBanner = ViewBindings.findChildViewById(rootView, R.id.user_verification_banner);
                                        if (userVerificationBanner != null) {
                                            // rootView is cast to RelativeLayout only here, after
                                            // all eight lookups have succeeded; a root of another
                                            // class throws ClassCastException instead of the
                                            // missing-view exception.
                                            return new FragmentPromotionsBinding((RelativeLayout) rootView, balancePopupDimmedView, footerCoordinatorLayout, lobbyRegulationButton, mainAppbar, promotionsList, screenBackground, subHeaderView, userVerificationBanner);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the id into its package:type/entry name, so the exception message names the
        // missing view.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
