package unnamed;

public interface CollectionItem {
}
