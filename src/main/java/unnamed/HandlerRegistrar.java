/*
 * Wires the bridge implementations into AppRouter; inject must run before any code reads the
 * bridges from AppRouter.
 */
package unnamed;

@Keep
public final class HandlerRegistrar {

    public static final HandlerRegistrar INSTANCE = new HandlerRegistrar();

    private HandlerRegistrar() {
    }

    /**
     * Each call builds fresh instances and replaces all three router entries.
     */
    public final void inject() {
        AppRouter.INSTANCE.setAccountBridge((AccountBridge) new AccountBridgeImpl());
        AppRouter.INSTANCE.setAnnouncementBridge((AnnouncementBridge) new AnnouncementCollectHandler());
        AppRouter.INSTANCE.setLinkHandler((LinkHandler) new LinkMessageForwarder());
    }
}
