// Stand-in for ExoPlayer 2's SimpleExoPlayer (see README). It reads the prepared stream for real
// on a loader thread and reports its states; turning the bytes into sound is the device's part
// and is left out. Listeners are called on the thread that made the player.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.myLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    /** Counts prepare calls; what a loader of an earlier one reports is dropped. */
    private volatile int loadId;
    private DataSource dataSource;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    /** Closes the stream before it, if any, and starts reading the given one. */
    public void prepare(MediaSource mediaSource) {
        release();
        final int id = loadId;
        final DataSource source = dataSource = mediaSource.createDataSource();
        final Uri uri = mediaSource.getUri();
        report(id, true, STATE_BUFFERING, null);
        Thread loader = new Thread(() -> load(id, source, uri), "ExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    /** Closes the stream, if any; what its loader still reports is dropped. */
    public void release() {
        loadId++;
        if (dataSource != null) {
            dataSource.close();
        }
    }

    private void load(int id, DataSource source, Uri uri) {
        try {
            source.open(uri);
            byte[] buffer = new byte[8192];
            boolean ready = false;
            while (id == loadId && source.read(buffer, 0, buffer.length) != -1) {
                if (!ready) {
                    ready = true;
                    report(id, null, STATE_READY, null);
                }
            }
            report(id, false, STATE_ENDED, null);
        } catch (IOException e) {
            report(id, null, STATE_IDLE, new ExoPlaybackException(e));
        } finally {
            source.close();
        }
    }

    /** Posts the reports of load id to the player's thread; they are dropped there once stale. */
    private void report(int id, Boolean loading, int state, ExoPlaybackException error) {
        handler.post(() -> {
            if (id != loadId) {
                return;
            }
            for (EventListener listener : listeners) {
                if (loading != null) {
                    listener.onLoadingChanged(loading);
                }
                if (error != null) {
                    listener.onPlayerError(error);
                }
            }
            playbackState = state;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        });
    }
}
