package unnamed;

/** Whether the debug helper may add its mock conversation to the conversation list: never in a published build. */
public final class ConversationMockSupport {

    private ConversationMockSupport() {
    }

    public static boolean isSupported() {
        // A build-time constant, so the answer stays the same for the whole run.
        return !BuildConfig.IS_PUBLISH;
    }
}
