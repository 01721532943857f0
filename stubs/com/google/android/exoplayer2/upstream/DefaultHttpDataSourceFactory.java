// Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (see README): streams over HTTP(S) with
// HttpURLConnection. The system property stream.base (e.g. http://127.0.0.1:8000), when set,
// takes the place of each stream's scheme, host and port, keeping its path and query.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        // The library returns a DefaultHttpDataSource here. This stub returns an anonymous one,
        // where a 4xx or 5xx response fails as a plain IOException from getInputStream, not the
        // library's InvalidResponseCodeException.
        return new DataSource() {
            private volatile HttpURLConnection connection;
            private InputStream stream;

            @Override
            public void open(Uri uri) throws IOException {
                String base = System.getProperty("stream.base");
                if (base != null) {
                    Uri baseUri = Uri.parse(base);
                    uri = uri.buildUpon().scheme(baseUri.getScheme())
                            .encodedAuthority(baseUri.getEncodedAuthority()).build();
                }
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                stream = connection.getInputStream();
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws IOException {
                return stream.read(buffer, offset, readLength);
            }

            @Override
            public void close() {
                HttpURLConnection open = connection;
                if (open != null) {
                    open.disconnect();
                }
            }
        };
    }
}
