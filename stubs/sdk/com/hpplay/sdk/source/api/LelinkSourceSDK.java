// Stand-in for the Lebo casting SDK's LelinkSourceSDK, which no registry serves. A search finds one
// stand-in TV, which connects at once. Told to play an HLS address, the TV reads the playlist for its
// length and then counts the seconds played, reporting start, pause, position and end on the main thread.
package com.hpplay.sdk.source.api;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    public static final int MEDIA_TYPE_VIDEO = 102;
    public static final String DEVICE_NAME = "客厅的电视";

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LelinkServiceInfo device = new LelinkServiceInfo(DEVICE_NAME);
    private final List<LelinkServiceInfo> connected = new ArrayList<>();
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playerListener;
    private long duration;
    private long position;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position++;
            if (position >= duration) {
                position = duration;
                playerListener.onPositionUpdate(duration, position);
                playerListener.onCompletion();
                return;
            }
            playerListener.onPositionUpdate(duration, position);
            main.postDelayed(this, 1000);
        }
    };

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        playerListener = listener;
    }

    public void startBrowse() {
        List<LelinkServiceInfo> found = new ArrayList<>();
        found.add(device);
        main.post(() -> browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found));
    }

    /**
     * Empty body, since this stub runs no search to stop; the real SDK stops its search of the
     * local network for receivers here.
     */
    public void stopBrowse() {
    }

    public void connect(LelinkServiceInfo info) {
        // Connecting always succeeds on the next main-loop turn, and this stub never calls
        // onDisconnect. The real SDK connects to the TV over the network and reports a failed or
        // lost link through onDisconnect.
        main.post(() -> {
            if (!connected.contains(info)) {
                connected.add(info);
            }
            connectListener.onConnect(info, 0);
        });
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connected);
    }

    /** Plays url on the connected TV from the start. */
    public void startPlayMedia(String url, int mediaType, boolean isLocalFile) {
        main.removeCallbacks(tick);
        new Thread(() -> {
            try {
                long seconds = playlistSeconds(url);
                main.post(() -> {
                    duration = seconds;
                    position = 0;
                    playerListener.onStart();
                    playerListener.onPositionUpdate(duration, position);
                    main.postDelayed(tick, 1000);
                });
            } catch (IOException | RuntimeException e) {
                main.post(() -> playerListener.onError(210000, 0));
            }
        }).start();
    }

    public void pause() {
        main.removeCallbacks(tick);
        playerListener.onPause();
    }

    public void resume() {
        main.removeCallbacks(tick);
        playerListener.onStart();
        main.postDelayed(tick, 1000);
    }

    public void seekTo(int seconds) {
        position = Math.max(0, Math.min(duration, seconds));
    }

    /** The length of an HLS playlist: the sum of its segments' #EXTINF durations. */
    private static long playlistSeconds(String url) throws IOException {
        double seconds = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8, line.indexOf(',') < 0 ? line.length() : line.indexOf(',')));
                }
            }
        }
        return Math.round(seconds);
    }
}
