package unnamed;

public final class AppStoreModels {
}
