package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the input filters of a name box: at most the maximum length (a longer input is cut and
 * reported as {@link #TYPE_TOO_LONG}), and with the defaults, no character that a file name
 * cannot hold (dropped and reported as {@link #TYPE_ILLEGAL_CHAR}).
 */
public class TextFilterBuilder {

    public static final int TYPE_ILLEGAL_CHAR = 1;
    public static final int TYPE_TOO_LONG = 2;
    /** The characters that a file or folder name cannot hold. */
    public static final String ILLEGAL_CHARS = "\\/:*?\"<>|";

    /** Told which kind of input a filter held back. */
    public interface FilterCallback {
        void onFilter(int type);
    }

    private final FilterCallback callback;
    private final List<InputFilter> filters = new ArrayList<>();

    private TextFilterBuilder(FilterCallback callback) {
        this.callback = callback;
    }

    public static TextFilterBuilder create(FilterCallback callback) {
        return new TextFilterBuilder(callback);
    }

    /**
     * Each call adds another filter, so calling twice keeps both limits.
     */
    public TextFilterBuilder setMaxLength(final int maxLength) {
        // Filters run in the order added, each seeing only what earlier ones kept.
        filters.add(new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null when all of the input fits; any other result means
                // input was cut or dropped.
                CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
                if (kept != null) {
                    report(TYPE_TOO_LONG);
                }
                return kept;
            }
        });
        return this;
    }

    public TextFilterBuilder withDefaults() {
        filters.add(new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                // Only source from start to end is new input; dest stays as it is.
                for (int i = start; i < end; i++) {
                    if (ILLEGAL_CHARS.indexOf(source.charAt(i)) < 0) {
                        kept.append(source.charAt(i));
                    }
                }
                // Returning null keeps the input unchanged, so nothing is reported when no
                // character was dropped.
                if (kept.length() == end - start) {
                    return null;
                }
                report(TYPE_ILLEGAL_CHAR);
                // A plain StringBuilder is returned, so the input's spans are lost whenever a
                // character is dropped.
                return kept;
            }
        });
        return this;
    }

    private void report(int type) {
        // With no callback, the filters still cut input but report nothing.
        if (callback != null) {
            callback.onFilter(type);
        }
    }

    public InputFilter[] build() {
        // Each build gives a new array holding the same filter objects.
        return filters.toArray(new InputFilter[0]);
    }
}
