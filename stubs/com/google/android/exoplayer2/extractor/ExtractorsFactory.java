// Stand-in for ExoPlayer 2's ExtractorsFactory (see README): streams are read whole, unparsed.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
