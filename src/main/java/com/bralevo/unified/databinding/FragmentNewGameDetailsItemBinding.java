/*
 * Holds typed references to the views of the fragment_new_game_details_item layout, whose root is
 * a MotionLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * child view by id in a fixed order and builds the instance only when every required view is
 * found. The first missing view stops the search and is reported by resource name in a
 * NullPointerException. Only barrier may be absent, and the root is exposed twice, as rootView and
 * as motionLayout.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.bralevo.unified.R;
import com.bralevo.unified.view.CustomScrollView;

public final class FragmentNewGameDetailsItemBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, returned by getRoot; bind obtains it by casting the view it
     * was given, so the same object is also stored in motionLayout.
     */
    @NonNull
    public final MotionLayout rootView;

    /**
     * The one reference bind never null-checks: it keeps whatever findChildViewById returns, so it
     * is null when no descendant carries R.id.barrier, and callers must test it before use.
     */
    @Nullable
    public final Barrier barrier;

    @NonNull
    public final Barrier barrierDots;

    @NonNull
    public final ConstraintLayout buttonsContainerView;

    @NonNull
    public final ShapeableImageView collapseImageView;

    @NonNull
    public final MaterialButton demoButtonView;

    @NonNull
    public final MaterialTextView dotsView;

    @NonNull
    public final FrameLayout gameBackgroundView;

    @NonNull
    public final MaterialCardView gameCardView;

    @NonNull
    public final CustomScrollView gameDescriptionScrollView;

    @NonNull
    public final MaterialTextView gameDescriptionTextView;

    @NonNull
    public final FrameLayout gameFavouriteImageContainerView;

    @NonNull
    public final AppCompatImageView gameFavouriteImageView;

    @NonNull
    public final ShapeableImageView gameImageView;

    @NonNull
    public final MaterialTextView gameSubtitleTextView;

    @NonNull
    public final MaterialTextView gameTitleTextView;

    @NonNull
    public final MaterialTextView installingView;

    /**
     * Same object as rootView: bind fills it by casting the root rather than by a lookup, because
     * findChildViewById searches only the root's descendants and would never return the root
     * itself.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final MaterialButton playButtonView;

    @NonNull
    public final MaterialButton playForRealButtonView;

    @NonNull
    public final LinearProgressIndicator progressView;

    @NonNull
    public final FrameLayout transparentBackgroundView;

    @NonNull
    public final MaterialTextView waitingToInstallView;

    public FragmentNewGameDetailsItemBinding(@NonNull MotionLayout rootView, @Nullable Barrier barrier,
            @NonNull Barrier barrierDots, @NonNull ConstraintLayout buttonsContainerView,
            @NonNull ShapeableImageView collapseImageView, @NonNull MaterialButton demoButtonView,
            @NonNull MaterialTextView dotsView, @NonNull FrameLayout gameBackgroundView,
            @NonNull MaterialCardView gameCardView, @NonNull CustomScrollView gameDescriptionScrollView,
            @NonNull MaterialTextView gameDescriptionTextView,
            @NonNull FrameLayout gameFavouriteImageContainerView, @NonNull AppCompatImageView gameFavouriteImageView,
            @NonNull ShapeableImageView gameImageView, @NonNull MaterialTextView gameSubtitleTextView,
            @NonNull MaterialTextView gameTitleTextView, @NonNull MaterialTextView installingView,
            @NonNull MotionLayout motionLayout, @NonNull MaterialButton playButtonView,
            @NonNull MaterialButton playForRealButtonView, @NonNull LinearProgressIndicator progressView,
            @NonNull FrameLayout transparentBackgroundView, @NonNull MaterialTextView waitingToInstallView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.barrierDots = barrierDots;
        this.buttonsContainerView = buttonsContainerView;
        this.collapseImageView = collapseImageView;
        this.demoButtonView = demoButtonView;
        this.dotsView = dotsView;
        this.gameBackgroundView = gameBackgroundView;
        this.gameCardView = gameCardView;
        this.gameDescriptionScrollView = gameDescriptionScrollView;
        this.gameDescriptionTextView = gameDescriptionTextView;
        this.gameFavouriteImageContainerView = gameFavouriteImageContainerView;
        this.gameFavouriteImageView = gameFavouriteImageView;
        this.gameImageView = gameImageView;
        this.gameSubtitleTextView = gameSubtitleTextView;
        this.gameTitleTextView = gameTitleTextView;
        this.installingView = installingView;
        this.motionLayout = motionLayout;
        this.playButtonView = playButtonView;
        this.playForRealButtonView = playForRealButtonView;
        this.progressView = progressView;
        this.transparentBackgroundView = transparentBackgroundView;
        this.waitingToInstallView = waitingToInstallView;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        // Returns the same object as motionLayout, typed as MotionLayout rather than View.
        return rootView;
    }

    @NonNull
    public static FragmentNewGameDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; with a null parent the inflater has no
        // container to build layout params from, so the root's layout_* attributes from XML are
        // not applied until some parent assigns params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewGameDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when attachToParent is true. The parent is still
        // passed so that the root gets layout params generated from its layout_* attributes.
        // Attaching is done separately below, so that root is the inflated view and not the
        // parent, which inflate returns when it attaches itself.
        View root = inflater.inflate(R.layout.fragment_new_game_details_item, parent, false);
        // When attachToParent is true the parent must be non-null, or addView is called on null
        // and a NullPointerException follows; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is missing, bind throws with the
        // root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentNewGameDetailsItemBinding bind(@NonNull View rootView) {
        // Holds the id being searched for; each step assigns it before its lookup, so when a
        // lookup returns null and control leaves the labelled block, id still names the missing
        // view.
        int id;
        // Labelled block used only as an exit target: every failed null check falls through the
        // closing braces to the code after the block, while success returns from inside it.
        missingId: {
            // Looked up before id is assigned and never checked, so a missing barrier neither
            // stops binding nor changes which id a later failure reports.
            Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
            id = R.id.barrier_dots;
            Barrier barrierDots = ViewBindings.findChildViewById(rootView, R.id.barrier_dots);
            if (barrierDots != null) {
                id = R.id.buttons_container_view;
                ConstraintLayout buttonsContainerView = ViewBindings.findChildViewById(rootView, R.id.buttons_container_view);
                if (buttonsContainerView != null) {
                    id = R.id.collapse_image_view;
                    ShapeableImageView collapseImageView = ViewBindings.findChildViewById(rootView, R.id.collapse_image_view);
                    if (collapseImageView != null) {
                        id = R.id.demo_button_view;
                        MaterialButton demoButtonView = ViewBindings.findChildViewById(rootView, R.id.demo_button_view);
                        if (demoButtonView != null) {
                            id = R.id.dots_view;
                            MaterialTextView dotsView = ViewBindings.findChildViewById(rootView, R.id.dots_view);
                            if (dotsView != null) {
                                id = R.id.game_background_view;
                                FrameLayout gameBackgroundView = ViewBindings.findChildViewById(rootView, R.id.game_background_view);
                                if (gameBackgroundView != null) {
                                    // Example: if no descendant has game_card_view, id already
                                    // equals R.id.game_card_view here, the test below fails, every
                                    // enclosing if is skipped, and the method throws with a
                                    // message ending in id/game_card_view.
                                    id = R.id.game_card_view;
                                    MaterialCardView gameCardView = ViewBindings.findChildViewById(rootView, R.id.game_card_view);
                                    if (gameCardView != null) {
                                        id = R.id.game_description_scroll_view;
                                        // findChildViewById hands back the variable's declared
                                        // type through an unchecked generic cast, so if the view
                                        // with this id is of another class, the ClassCastException
                                        // arises at this assignment rather than inside the lookup.
                                        CustomScrollView gameDescriptionScrollView = ViewBindings.findChildViewById(rootView, R.id.game_description_scroll_view);
                                        if (gameDescriptionScrollView != null) {
                                            id = R.id.game_description_text_view;
                                            MaterialTextView gameDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.game_description_text_view);
                                            if (gameDescriptionTextView != null) {
                                                id = R.id.game_favourite_image_container_view;
                                                FrameLayout gameFavouriteImageContainerView = ViewBindings.findChildViewById(rootView, R.id.game_favourite_image_container_view);
                                                if (gameFavouriteImageContainerView != null) {
                                                    id = R.id.game_favourite_image_view;
                                                    AppCompatImageView gameFavouriteImageView = ViewBindings.findChildViewById(rootView, R.id.game_favourite_image_view);
                                                    if (gameFavouriteImageView != null) {
                                                        id = R.id.game_image_view;
                                                        ShapeableImageView gameImageView = ViewBindings.findChildViewById(rootView, R.id.game_image_view);
                                                        if (gameImageView != null) {
                                                            id = R.id.game_subtitle_text_view;
                                                            MaterialTextView gameSubtitleTextView = ViewBindings.findChildViewById(rootView, R.id.game_subtitle_text_view);
                                                            if (gameSubtitleTextView != null) {
                                                                id = R.id.game_title_text_view;
                                                                MaterialTextView gameTitleTextView = ViewBindings.findChildViewById(rootView, R.id.game_title_text_view);
                                                                if (gameTitleTextView != null) {
                                                                    id = R.id.installing_view;
                                                                    MaterialTextView installingView = ViewBindings.findChildViewById(rootView, R.id.installing_view);
                                                                    if (installingView != null) {
                                                                        // The root is cast here rather than looked up,
                                                                        // between the installing_view and play_button_view
                                                                        // checks; a root that is not a MotionLayout throws
                                                                        // ClassCastException, but only after all earlier
                                                                        // lookups have succeeded.
                                                                        MotionLayout motionLayout = (MotionLayout) rootView;
                                                                        id = R.id.play_button_view;
                                                                        MaterialButton playButtonView = ViewBindings.findChildViewById(rootView, R.id.play_button_view);
                                                                        if (playButtonView != null) {
                                                                            id = R.id.play_for_real_button_view;
                                                                            MaterialButton playForRealButtonView = ViewBindings.findChildViewById(rootView, R.id.play_for_real_button_view);
                                                                            if (playForRealButtonView != null) {
                                                                                id = R.id.progress_view;
                                                                                LinearProgressIndicator progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
                                                                                if (progressView != null) {
                                                                                    id = R.id.transparent_background_view;
                                                                                    FrameLayout transparentBackgroundView = ViewBindings.findChildViewById(rootView, R.id.transparent_background_view);
                                                                                    if (transparentBackgroundView != null) {
                                                                                        id = R.id.waiting_to_install_view;
                                                                                        MaterialTextView waitingToInstallView = ViewBindings.findChildViewById(rootView, R.id.waiting_to_install_view);
                                                                                        if (waitingToInstallView != null) {
                                                                                            // Reached only when all twenty required lookups have
                                                                                            // succeeded; the root is cast again for the rootView
                                                                                            // argument, so rootView and motionLayout end up as
                                                                                            // one object.
                                                                                            return new FragmentNewGameDetailsItemBinding((MotionLayout) rootView, barrier, barrierDots, buttonsContainerView, collapseImageView, demoButtonView, dotsView, gameBackgroundView, gameCardView, gameDescriptionScrollView, gameDescriptionTextView, gameFavouriteImageContainerView, gameFavouriteImageView, gameImageView, gameSubtitleTextView, gameTitleTextView, installingView, motionLayout, playButtonView, playForRealButtonView, progressView, transparentBackgroundView, waitingToInstallView);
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
        }
        // Turns the id left by the last failed step into its full resource name in
        // package:type/entry form, for example one ending in id/dots_view, so the message names
        // the view instead of a bare integer.
        String missingId2 = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so a caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
