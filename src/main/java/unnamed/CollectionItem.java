package unnamed;

/** One item of the favourites (collection) lists. */
public interface CollectionItem {
}
