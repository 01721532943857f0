// Stand-in for ExoPlayer 2's MediaSource (see README): a stream that the player reads.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {
    Uri getUri();

    DataSource createDataSource();
}
