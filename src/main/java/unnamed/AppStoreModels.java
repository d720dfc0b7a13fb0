package unnamed;

/** The app store's data: apps, vendors, categories and brands. */
public final class AppStoreModels {

    private AppStoreModels() {
    }

    public static class AppInfo {

        public String appId;
        public String name;
        public String iconUrl;
        public String description;
    }

    /** A vendor (service corp) of apps. */
    public static class ServiceCorpModel {

        public String brandName;
        public String title;
        public String subtitle;
        public String downloadUrl;
        public String photoUrl;
        public boolean showBadge;
        public String desc;
        public String iconUrl;
        public boolean featured;
        public String logo;
    }

    public static class CategoryModel {

        public int categoryId;
        public String categoryName;
        public AppInfo[] items;
    }

    public static class BrandModel {

        public String title;
        public String[] tags;
    }

    public static class ErrorInfo {
    }
}
