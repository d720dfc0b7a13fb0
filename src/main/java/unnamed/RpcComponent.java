package unnamed;

/**
 * A handler made by {@link ComponentBuilder}; its host is the page's {@link RpcComponentConfig}.
 */
public abstract class RpcComponent {

    private RpcComponentConfig host;

    protected RpcComponentConfig getHost() {
        return host;
    }

    /** Makes the handlers of one page, each with the page's config as its host. */
    public static class ComponentBuilder {
        private final RpcComponentConfig config;

        public ComponentBuilder(RpcComponentConfig config) {
            this.config = config;
        }

        public <T extends RpcComponent> T create(Class<T> type) {
            try {
                // The type needs a no-argument constructor that reflection can call. Any
                // reflective failure becomes an IllegalArgumentException naming the type.
                T component = type.getDeclaredConstructor().newInstance();
                ((RpcComponent) component).host = config;
                return component;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
        }
    }
}
