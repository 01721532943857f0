// Stand-in for ExoPlayer 2's Timeline (see README): never reported here.
package com.google.android.exoplayer2;

public final class Timeline {
}
