/*
 * Binds the balance_popup layout: its RelativeLayout root plus ten child views, namely two
 * buttons, a footer, the header text, label, icon and background, a sort label, an inner
 * ConstraintLayout and a RecyclerView of balances. inflate loads the layout and passes the root to
 * bind, which finds every child by id in a fixed order and only then builds the binding. A caller
 * therefore either gets all references non-null or gets a NullPointerException naming the first id
 * that could not be found.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class BalancePopupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnBalances;

    @NonNull
    public final AppCompatButton btnBonuses;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView headerAmount;

    /**
     * Typed as plain View, so whatever widget carries the header_balance_background id satisfies
     * the lookup.
     */
    @NonNull
    public final View headerBalanceBackground;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView headerLabel;

    @NonNull
    public final ConstraintLayout labelSort;

    /**
     * A child ConstraintLayout with the id root; it is not the same object as rootView, which is
     * what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvBalances;

    public BalancePopupBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnBalances, @NonNull AppCompatButton btnBonuses,
            @NonNull LinearLayout footerLayout, @NonNull TextView headerAmount,
            @NonNull View headerBalanceBackground, @NonNull ImageView headerIcon,
            @NonNull TextView headerLabel, @NonNull ConstraintLayout labelSort,
            @NonNull ConstraintLayout root, @NonNull RecyclerView rvBalances) {
        this.rootView = rootView;
        this.btnBalances = btnBalances;
        this.btnBonuses = btnBonuses;
        this.footerLayout = footerLayout;
        this.headerAmount = headerAmount;
        this.headerBalanceBackground = headerBalanceBackground;
        this.headerIcon = headerIcon;
        this.headerLabel = headerLabel;
        this.labelSort = labelSort;
        this.root = root;
        this.rvBalances = rvBalances;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BalancePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML have no container to resolve
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalancePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The local named root is the whole inflated layout, not the root field.
        View root = inflater.inflate(R.layout.balance_popup, parent, false);
        // Attaching is done here rather than by the inflater, and needs parent to be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalancePopupBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path; the String
        // declared after it may reuse the name missingId because labels and variables live in
        // separate namespaces. For example, if btn_balances is found but btn_bonuses is not, id
        // still holds R.id.btn_bonuses at the break, so the message names btn_bonuses and the
        // eight later ids are never searched.
        missingId: {
            id = R.id.btn_balances;
            AppCompatButton btnBalances = ViewBindings.findChildViewById(rootView, id);
            if (btnBalances == null) {
                break missingId;
            }

            id = R.id.btn_bonuses;
            AppCompatButton btnBonuses = ViewBindings.findChildViewById(rootView, id);
            if (btnBonuses == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.header_amount;
            TextView headerAmount = ViewBindings.findChildViewById(rootView, id);
            if (headerAmount == null) {
                break missingId;
            }

            id = R.id.header_balance_background;
            View headerBalanceBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBalanceBackground == null) {
                break missingId;
            }

            id = R.id.header_icon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.header_label;
            TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerLabel == null) {
                break missingId;
            }

            id = R.id.label_sort;
            ConstraintLayout labelSort = ViewBindings.findChildViewById(rootView, id);
            if (labelSort == null) {
                break missingId;
            }

            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.rv_balances;
            RecyclerView rvBalances = ViewBindings.findChildViewById(rootView, id);
            if (rvBalances == null) {
                break missingId;
            }

            // The root must really be a RelativeLayout; any other root type fails this cast with
            // ClassCastException.
            return new BalancePopupBinding((RelativeLayout) rootView, btnBalances, btnBonuses,
                    footerLayout, headerAmount, headerBalanceBackground, headerIcon, headerLabel,
                    labelSort, root, rvBalances);
        }
        // getResourceName turns the int id back into its full resource name for the message; this
        // runs only after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
