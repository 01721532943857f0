// Stand-in for ExoPlayer 2's BandwidthMeter (see README). Nothing adapts to bandwidth here.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
