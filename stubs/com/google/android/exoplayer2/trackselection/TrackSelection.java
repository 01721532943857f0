// Stand-in for ExoPlayer 2's TrackSelection (see README). A radio stream has one track.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
