// Stand-in for ExoPlayer 2's TrackGroupArray (see README): never reported here.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
