package unnamed;

public final class AppStoreModels {

    private AppStoreModels() {
    }

    public static class AppInfo {
    }

    public static class ServiceCorpModel {
    }

    public static class CategoryModel {
    }

    public static class BrandModel {
    }

    public static class ErrorInfo {
    }
}
