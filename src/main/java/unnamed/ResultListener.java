package unnamed;

import java.util.List;

/** Hears the items that a search found. */
public interface ResultListener {
    void onSearchResult(List<CollectionItem> results);
}
