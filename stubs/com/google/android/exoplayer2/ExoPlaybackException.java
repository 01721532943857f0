// Stand-in for ExoPlayer 2's ExoPlaybackException (see README): why a stream failed.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
