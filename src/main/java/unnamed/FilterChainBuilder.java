/*
 * Builds a linked chain of TextInputFilter objects and returns its head, which Android then calls
 * as a single InputFilter. Each append links the old head behind the new one, and runFilter runs
 * the linked filter before its own work. As a result, filters run in the order the add methods
 * were called, and each one sees the previous filter's output. create supplies the interrupt
 * listener that build attaches.
 */
package unnamed;

public class FilterChainBuilder {
    /**
     * Held until build, which attaches it to the head filter only.
     */
    private InterruptListener listener;
    /**
     * Most recently added filter; it runs last because it calls every earlier filter first.
     */
    private TextInputFilter head;

    public interface InterruptListener {
        void onInterrupted(int i);
    }

    // The new filter becomes the head; the previous head runs before it.
    private FilterChainBuilder append(TextInputFilter filter) {
        if (this.head == null) {
            this.head = filter;
        } else {
            filter.setNextFilter(this.head);
            this.head = filter;
        }
        return this;
    }

    public static FilterChainBuilder create(InterruptListener listener) {
        FilterChainBuilder builder = new FilterChainBuilder();
        builder.listener = listener;
        return builder;
    }

    public FilterChainBuilder addMaxLength(int max) {
        return append(new ByteLengthInputFilter(max));
    }

    public FilterChainBuilder addMinLength(int min) {
        return append(new MaxLengthFilter(min));
    }

    public FilterChainBuilder addPrefixRule(String regex, boolean add) {
        return append(new PrefixFilter(regex, add));
    }

    public FilterChainBuilder addSuffixRule(String regex, boolean add) {
        return append(new SuffixFilter(regex, add));
    }

    public FilterChainBuilder addRejectFilter() {
        return append(new ValidationInputFilter());
    }

    public FilterChainBuilder addAcceptFilter() {
        return append(new EmojiInputFilter());
    }

    public TextInputFilter build() {
        // Only the head gets the listener. Because each filter rethrows interruptions, an
        // interruption anywhere reaches the head, and the listener fires once. At least one add
        // call must come before build, since head starts out null.
        this.head.setInterruptListener(this.listener);
        return this.head;
    }
}
