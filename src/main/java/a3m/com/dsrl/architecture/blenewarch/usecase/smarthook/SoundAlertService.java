/*
 * Plays one of two raw sound alerts, a fall alert and a not-tied-off alert, through a single
 * MediaPlayer owned by the service. onStartCommand uses the intent action and the current playback
 * to decide whether to start, switch or stop a sound. playback then loads, prepares and starts the
 * chosen resource. release runs on completion or destruction; it drops the player and clears init,
 * so the next playback builds a new one.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.smarthook;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.R;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

public class SoundAlertService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    public static final String ACTION_SH_STOP_NOT_TIE_OFF_ALERT = "action_sh_stop_not_tie_off_alert";
    public static final String ACTION_SH_START_NOT_TIE_OFF_ALERT = "action_sh_start_not_tie_off_alert";
    public static final String ACTION_SH_START_FALL_ALERT = "action_sh_start_fall_alert";
    public static final String ACTION_SH_STOP = "action_sh_stop";
    private static final String TAG = SoundAlertService.class.getSimpleName();
    private MediaPlayer mediaPlayer;

    // alerts
    private final int fallDetectedAlertID = R.raw.fall_sound;
    private final int notTieOffAlertID = R.raw.not_tie_off_sound;

    /**
     * Resource id last passed to playback, 0 before the first alert. It keeps its value after
     * release, so every check pairs it with isPlaying.
     */
    private int currentID = 0;
    private boolean init = false;


    public SoundAlertService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initMediaPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String action = intent.getAction();
        if (action == null) return Service.START_NOT_STICKY;

        // The fall alert has priority. It starts when nothing plays, replaces a not-tied-off sound
        // that is playing, and is left running if it is already playing.
        if (ACTION_SH_START_FALL_ALERT.equals(action)) {
            Log.i(TAG, "ACTION_SH_START_FALL_ALERT");
            if (!isPlaying()) playback(fallDetectedAlertID);
            else if (currentID != fallDetectedAlertID) {
                // stop resets the player to idle, which loadMedia needs before it can set a new
                // data source.
                stop();
                playback(fallDetectedAlertID);
            }
        } else if (ACTION_SH_START_NOT_TIE_OFF_ALERT.equals(action)) {
            Log.i(TAG, "ACTION_SH_START_NOT_TIE_OFF_ALERT");
            // Starts only when nothing is playing, so it never interrupts a fall alert or restarts
            // itself.
            if (!isPlaying()) {
                Log.i(TAG, "ACTION_SH_START_NOT_TIE_OFF_ALERT: starting...");
                playback(notTieOffAlertID);
            }
        } else if (ACTION_SH_STOP_NOT_TIE_OFF_ALERT.equals(action)) {
            Log.i(TAG, "ACTION_SH_STOP_NOT_TIE_OFF_ALERT");
            // Stops only its own sound, so a fall alert that is playing keeps going.
            if (isPlaying() && currentID == notTieOffAlertID) {
                stop();
            }
        }
        return START_NOT_STICKY;
    }

    private void playback(int mediaID) {
        Log.i(TAG, "playback");
        if (!init) {
            initMediaPlayer();
        }
        currentID = mediaID;
        loadMedia(currentID);
        play();
    }

    public void loadMedia(int mediaID) {
        Log.i(TAG, "load media");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AssetFileDescriptor afd = App3M.getInstance()
                        .getResources().openRawResourceFd(mediaID);
                try {
                    mediaPlayer.setDataSource(afd);
                } finally {
                    // The player no longer needs the descriptor once setDataSource returns. The
                    // finally block closes it even when that call throws.
                    afd.close();
                }
            }
            // prepare is synchronous and blocks the calling thread until the data is ready.
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.e(TAG, e.toString() + ":" + e.getMessage());
        }
    }


    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Holds a partial wake lock during playback so the CPU keeps running.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        init = true;
    }

    public boolean isPlaying() {
        // Reports false once the player has been released.
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    /**
     * start playing the loaded sound if not already playing
     */
    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            Log.i(TAG, String.format("playbackStart() %s", App3M.getInstance().getResources().getResourceEntryName(currentID)));
            mediaPlayer.start();

        }
    }


    /**
     * stop the playing sound and reset the player
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            Log.i(TAG, "playbackStop()");
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    /**
     * release the media player object
     */
    public void release() {
        init = false;
        if (mediaPlayer != null) {
            Log.i(TAG, "release() and mMediaPlayer = null");
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        release();
        super.onDestroy();
    }


    /**
     * release the player once the sound has finished playing
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Runs when a sound ends, and also after errors because onError returns false. Each alert
        // therefore plays once, and the next playback makes a fresh player.
        release();
    }

    /**
     * errors are not handled here
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
