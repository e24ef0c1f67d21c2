/*
 * Shows an optional intro video on launch, then moves on to the language chooser or the update
 * screen. onCreate sends the user to LauncherActivity and ends the process when permissions are
 * missing. Otherwise it either moves on at once or waits for the TextureView surface. There,
 * onSurfaceTextureAvailable takes a MediaPlayer from the retained MediaPlayerHolder fragment and
 * starts the next screen when playback completes. The fragment keeps the player across activity
 * recreation, and startActivity() releases it before leaving.
 */
package com.bralevo.nativeclient.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.AdienceHelper;
import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

public class SplashScreenActivity extends Activity implements TextureView.SurfaceTextureListener {

    private TextureView splashScreenView;
    /**
     * Retained fragment that owns the MediaPlayer; it is found again by tag after recreation, so
     * playback continues instead of restarting.
     */
    private MediaPlayerHolder mediaPlayerHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AndroidUtils.hasAllPermissions(this)) {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Ends the whole process right after the launcher start is requested, so nothing below
            // runs for this instance.
            System.exit(0);
        } else {
            AdienceHelper.appStarted(this);
            setContentView(R.layout.splash_screen);
            // On first creation the holder fragment is added; after recreation the fragment
            // manager has already restored the retained one, so it is looked up by its class-name
            // tag rather than added a second time.
            if (savedInstanceState == null) {
                mediaPlayerHolder = new MediaPlayerHolder();
                getFragmentManager().beginTransaction().add(mediaPlayerHolder, MediaPlayerHolder.class.getSimpleName()).commit();
            } else {
                mediaPlayerHolder = (MediaPlayerHolder) getFragmentManager().findFragmentByTag(MediaPlayerHolder.class.getSimpleName());
            }

            // Looks up the raw resource named intro_video in the package that owns the app's
            // string resources; getIdentifier returns 0 when there is none, which the check below
            // treats as no video.
            videoResource = getResources().getIdentifier("intro_video", "raw", getResources().getResourcePackageName(R.string.com_pt_versionName));

            if (!AndroidUtils.getResourceBooleanById(R.bool.showSplashScreen) || videoResource == 0) {
                if (videoResource == 0) {
                    NCLog.e("No video resource found!");
                }
                startActivity();
            } else {
                splashScreenView = (TextureView) findViewById(R.id.splash_surface);
                splashScreenView.setVisibility(View.VISIBLE);
                splashScreenView.setSurfaceTextureListener(this);
                NCLog.d("main_process_activity", "app hashcode = " + getApplication().hashCode());
                // Locks to landscape, in either direction by sensor, unless the portrait flag
                // allows the current orientation.
                if (!getResources().getBoolean(R.bool.allowSplashScreenInPortrait)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        }
    }

    /**
     * True between onStop and onStart; startActivity() reads it so a splash that finishes in the
     * background closes without launching the next screen.
     */
    private boolean isStopped = false;

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdienceHelper.appClosed(this);
    }

    private int videoResource = 0;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each new SurfaceTexture gets its own Surface; after recreation the existing player is
        // moved onto it rather than created again.
        Surface videoSurface = new Surface(surface);
        try {
            final MediaPlayer mediaPlayer = mediaPlayerHolder.getMediaPlayer(videoSurface, videoResource);
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    aplyDimensionsToView(width, height);
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    startActivity();
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the view to fit the video inside the screen while keeping its aspect ratio, using the
     * smaller of the two axis ratios. Example: a 1920x1080 screen and a 640x480 video give scaleX
     * 3.0 and scaleY 2.25, so the view becomes 1440x1080.
     */
    private void aplyDimensionsToView(int width, int height) {
        ViewGroup.LayoutParams lp = splashScreenView.getLayoutParams();

        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;

        float scaleX = (float) screenWidth / (float) width;
        float scaleY = (float) screenHeight / (float) height;

        float scale = Math.min(scaleX, scaleY);

        lp.height = (int) ((float) height * scale);
        lp.width = (int) ((float) width * scale);
        splashScreenView.setLayoutParams(lp);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Releases the player before leaving, forwards any Username and Password extras (the password
     * only when a username is present), and picks the next screen.
     */
    private void startActivity() {
        mediaPlayerHolder.dispose();

        String username = getIntent().getStringExtra("Username");
        String password = getIntent().getStringExtra("Password");

        final boolean isLangChooserAllow = AndroidUtils.getResourceBooleanById(R.bool.isLangChooserAllow);
        final String defaultLang = AndroidUtils.getResourceStringById(R.string.default_lang);

        // A fixed default language is stored only when it is not the literal none and users are
        // not allowed to choose one.
        if (!defaultLang.equals("none") && !isLangChooserAllow) {
            LobbyPreferences.storeLang(defaultLang);
        }
        // Goes to LanguageChooserActivity only when no language is stored and choosing is allowed;
        // in every other case it goes to ForceUpdateActivity.
        Class activity = (LobbyPreferences.restoreLang() == null && isLangChooserAllow) ? LanguageChooserActivity.class : ForceUpdateActivity.class;

        final Intent intent = new Intent(getApplicationContext(), activity);
        if (username != null) {
            intent.putExtra("Username", username);
            intent.putExtra("Password", password);
        }
        Network.getNetworkConfig().setLanguageCode(LobbyPreferences.restoreServerLang());
        // finish() runs either way, so a stopped splash is removed without launching anything.
        if (!isStopped) {
            startActivity(intent);
        }
        finish();
    }

    /**
     * Fragment kept across configuration changes by setRetainInstance, so its MediaPlayer and
     * playback position survive rotation.
     */
    public static class MediaPlayerHolder extends Fragment {
        private MediaPlayer mediaPlayer;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        /**
         * Creates and starts the player from the raw resource only on the first call; every call
         * then points it at the given surface and returns the same instance.
         */
        public MediaPlayer getMediaPlayer(Surface surface, int videoResource) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(getActivity(), videoResource);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.start();
            }
            mediaPlayer.setSurface(surface);
            return mediaPlayer;
        }

        /**
         * Clears the listeners and releases the player; resetting to null makes repeated calls do
         * nothing and lets a later getMediaPlayer create a fresh one.
         */
        public void dispose() {
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
