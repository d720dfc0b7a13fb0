package unnamed;

import java.util.Locale;

/** A row of a sectioned list: its name, the section it falls in and a status text. */
public abstract class ListEntry {

    public abstract String getName();

    /** The name's first letter, upper case ("#" for no name). */
    public String getSectionName() {
        String name = getName();
        // Trimmed first, so "  bob" gives "B". ROOT keeps the upper-casing independent of the
        // device's language.
        return name == null || name.trim().isEmpty() ? "#" : name.trim().substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /** A word about the row shown beside it; none by default. */
    public String getStatusText() {
        return "";
    }
}
