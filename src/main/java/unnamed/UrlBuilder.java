/*
 * Wraps an Uri.Builder seeded from the parsed url; addParam calls chain, and toString builds the
 * current url.
 */
package unnamed;

import android.net.Uri;

/** Adds query parameters to a url. */
public class UrlBuilder {

    private final Uri.Builder builder;

    private UrlBuilder(String url) {
        builder = Uri.parse(url).buildUpon();
    }

    public static UrlBuilder parse(String url) {
        return new UrlBuilder(url);
    }

    public UrlBuilder addParam(String name, String value) {
        // Appends and never replaces, so adding a name twice yields both pairs.
        builder.appendQueryParameter(name, value);
        return this;
    }

    @Override
    public String toString() {
        return builder.build().toString();
    }
}
