// Stand-in for ExoPlayer 2's DefaultTrackSelector (see README). A radio stream has one track.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
