/*
 * Modal, non-cancelable dialog that shows download progress from the GameListProvider singleton
 * while the game list is first fetched. onCreateDialog registers a callback that updates a
 * progress bar and an "x/yMB" label. The callback unregisters itself when the update succeeds or
 * fails, and hide also unregisters it before dismissing. The static show and hide methods find the
 * dialog by its fixed tag, so at most one is added per FragmentManager.
 */
package com.bralevo.nativeclient.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.dynamicload.gamelist.GameListProvider;
import com.bralevo.nativeclient.overlay.view.game.GameLoadingProgressBar;
import com.bralevo.nativeclient.utils.log.NCLog;

public class InitializationProgressDialogFragment extends DialogFragment {
    private static String DIALOG_TAG = "DIALOG_TAG" + InitializationProgressDialogFragment.class.getSimpleName();
    private TextView progressTextView;
    private static final double BYTES_IN_MB = 1024d * 1024;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, back presses or outside touches could dismiss the dialog before the
        // download ends.
        setCancelable(false);
    }
    GameLoadingProgressBar progressBar;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.first_launch_dialog);
        progressTextView = (TextView)dialog.findViewById(R.id.progress_text);
        progressBar = new GameLoadingProgressBar(dialog.findViewById(R.id.first_launch_root), dialog.getContext());
        // Registered here rather than in onCreate, so the progress views the callback touches
        // already exist.
        GameListProvider.getInstance().setCallback(callback);
        return dialog;
    }
    
    private GameListProvider.Callback callback = new GameListProvider.Callback() {

		@Override
		public void onStartUpdate() {}

		@Override
		public void onPrepareUpdate() {}
		
		@Override
		public void onUpdate() {
			removeCallbacks();
		}

		@Override
		public void onFailUpdate() {
			removeCallbacks();
		}

		@Override
		public void onProgress(int downloadedSize, int totalSize, String gameId) {
			// 5242880 of 10485760 bytes gives 5.00 and 10.00 MB, progress 50, and the label
			// "5.00/10.00MB".
			final double downloaded = downloadedSize / BYTES_IN_MB;
			final double total = totalSize / BYTES_IN_MB;
	        // A totalSize of 0 makes total 0.0. The int cast then yields 0 when nothing is
	        // downloaded, or Integer.MAX_VALUE otherwise.
	        final int progress = (int)((100 * downloaded) / total);
	        
	        if (progressBar != null){
	        	if (progress != progressBar.getProgress()){
	        		progressBar.setProgress(progress);
	        	}				
	        	// The label is set through the app's UI-thread poster. The progress bar call above
	        	// runs on whichever thread reports progress.
	        	NativeClient.app().postOnUiThread(new Runnable() {
		        	public void run() {		            
		                if (progressTextView != null){
		                    progressTextView.setText(String.format("%.2f/%.2fMB", downloaded, total));
		                }				
		        	}
		        });	        	
	        }
		}
    };

	public static void show(FragmentManager fragmentManager) {
        // The tag check stops a second dialog from being added while one is already in the
        // manager.
        if (fragmentManager.findFragmentByTag(DIALOG_TAG)==null) {
        	InitializationProgressDialogFragment progressDialogFragment = new InitializationProgressDialogFragment();
            progressDialogFragment.show(fragmentManager, DIALOG_TAG);
            ProgressDialogFragment.executePendingAdd(fragmentManager, DIALOG_TAG);
            NCLog.i("InitializationProgressDialogFragment", "InitializationDialogShow: " + fragmentManager.hashCode());
        }
    }

    public static void hide(FragmentManager fragmentManager) {
        // Unregisters the callback before dismissing, so progress stops reaching a dismissed
        // dialog. Dismissal is allowed after state loss.
        if (fragmentManager.findFragmentByTag(DIALOG_TAG)!=null) {
            ((InitializationProgressDialogFragment)fragmentManager.findFragmentByTag(DIALOG_TAG)).removeCallbacks();
            ((DialogFragment)fragmentManager.findFragmentByTag(DIALOG_TAG)).dismissAllowingStateLoss();
            NCLog.i("InitializationProgressDialogFragment", "InitializationDialogHide: " + fragmentManager.hashCode());
        }
    }

    private void removeCallbacks() {
        GameListProvider.getInstance().removeCallback(callback);
    }
}
