// Stand-in for ExoPlayer 2's TrackSelector (see README). A radio stream has one track, so nothing is selected.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
