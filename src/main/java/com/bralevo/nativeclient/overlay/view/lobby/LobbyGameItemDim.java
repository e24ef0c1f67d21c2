/*
 * Draws the overlay on a lobby game cell that dims the cell and shows download progress. The four
 * State values map to two flags: whether the dim layer is shown, and whether the progress bar and
 * status text are shown. Hiding the progress also zeroes it and gives the dim layer a solid color,
 * while showing it switches the dim layer to a gradient. The inflated layout is chosen by the same
 * wide-cell resource flag that LobbyGameItemView reads.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.R;

public class LobbyGameItemDim extends RelativeLayout {
    /**
     * A double, so the byte sizes divide without integer truncation.
     */
    private static final double BYTES_IN_MB = 1024 * 1024;
    private static final int ID_DIM_VIEW = R.id.gameitemdim_dim;
    private static final int ID_PROGRESS_BAR = R.id.gameitemdim_progress_bar;
    private static final int ID_STATUS_BAR = R.id.gameitemdim_status_bar;
    private static final int DRAWABLE_LOADING_PROGRESS = R.drawable.gameloadingprogress;
    private static final int DRAWABLE_GRADIENT = R.drawable.gradient_dim_game_item;
    private static final int COLOR_DIM_FOREGROUND = R.color.game_item_widget_dim_foreground;

    private View mDimView;
    private ProgressBar mProgressBar;
    private TextView mStatusBar;
    private State mState = State.IDLE;

    public LobbyGameItemDim(Context context, AttributeSet attrs) {
        super(context, attrs);
        int lobbyLayout = context.getResources().getBoolean(R.bool.useWideGameCell)?R.layout.gameitemdim_wide:R.layout.gameitemdim; 
        inflate(getContext(), lobbyLayout, this);
        mDimView = findViewById(ID_DIM_VIEW);
        mProgressBar = (ProgressBar) findViewById(ID_PROGRESS_BAR);
        mStatusBar = (TextView) findViewById(ID_STATUS_BAR);


        mProgressBar.setProgressDrawable(getResources().getDrawable(DRAWABLE_LOADING_PROGRESS));
        // Applies the starting IDLE state: dim shown, progress hidden and cleared.
        setViewState(mState);
    }

    public void setProgress(int downloadedSize, int totalSize) {
        // Example: 5242880 of 20971520 bytes gives 5.00/20.00MB and 25 percent. With totalSize 0
        // the double division gives NaN or infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        final double downloaded = ((double) downloadedSize) / BYTES_IN_MB;
        final double total = ((double) totalSize) / BYTES_IN_MB;
        mProgressBar.setProgress((int) (100 * downloaded / total));
        // %.2f follows the default locale, so the decimal separator may be a comma.
        mStatusBar.setText(String.format("%.2f/%.2fMB", downloaded, total));
    }

    public void setViewState(State state) {
        mState = state;
        // PAUSED looks the same as DOWNLOADING and differs only in the stored state, which
        // LobbyGameItemView reads back. A null state throws NullPointerException at this switch.
        switch (state) {
            case IDLE:
                setVisibility(true, false);
                break;
            case DOWNLOADING:
                setVisibility(true, true);
                break;
            case PAUSED:
                setVisibility(true, true);
                break;
            case DOWNLOADED:
                setVisibility(false, false);
                break;
        }
    }

    public State getCurrentState() {
        return mState;
    }

    private void resetProgress() {
        mProgressBar.setProgress(0);
        mStatusBar.setText("");
    }

    private void setVisibility(boolean dimVisible, boolean progressVisible) {
        mDimView.setVisibility(dimVisible ? VISIBLE : GONE);
        setProgressBarVisibility(progressVisible ? VISIBLE : GONE);
    }

    private void setProgressBarVisibility(int visibility) {
        mProgressBar.setVisibility(visibility);
        mStatusBar.setVisibility(visibility);
        if (visibility == VISIBLE) {
            mDimView.setBackgroundResource(DRAWABLE_GRADIENT);
        } else {
            // Leaving a progress state clears the old numbers, so the next download shows zero
            // until setProgress is called.
            resetProgress();
            mDimView.setBackgroundColor(getResources().getColor(COLOR_DIM_FOREGROUND));
        }
    }

    public enum State {
        IDLE,
        DOWNLOADING,
        PAUSED,
        DOWNLOADED
    }
}
