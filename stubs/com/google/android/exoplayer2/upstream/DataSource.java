// Stand-in for ExoPlayer 2's DataSource (see README): reads the bytes of one stream.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    void open(Uri uri) throws IOException;

    /** Returns the number of bytes read, or -1 at the stream's end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    /** Ends the stream; a read blocked on it, on another thread, fails. */
    void close();

    interface Factory {
        DataSource createDataSource();
    }
}
