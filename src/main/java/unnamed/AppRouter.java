/*
 * Process-wide lookup for three bridge implementations, reached through INSTANCE. The references
 * live in static fields, so every caller sees the same objects and a later setter call replaces
 * them for all. Getters return null until a setter has run, normally through
 * HandlerRegistrar.inject, so callers must check or make sure injection happened first.
 */
package unnamed;

@Keep
public final class AppRouter {

    private static LinkHandler linkHandler;
    private static AnnouncementBridge announcementBridge;
    private static AccountBridge accountBridge;

    public static final AppRouter INSTANCE = new AppRouter();

    private AppRouter() {
    }

    public final void setLinkHandler(LinkHandler handler) {
        linkHandler = handler;
    }

    public final void setAnnouncementBridge(AnnouncementBridge bridge) {
        announcementBridge = bridge;
    }

    public final void setAccountBridge(AccountBridge bridge) {
        accountBridge = bridge;
    }

    public final AccountBridge getAccountBridge() {
        return accountBridge;
    }

    public final AnnouncementBridge getAnnouncementBridge() {
        return announcementBridge;
    }

    public final LinkHandler getLinkHandler() {
        return linkHandler;
    }
}
