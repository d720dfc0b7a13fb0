package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job bound to a screen's scope, cancelled when the screen goes.
 */
public interface ScopeJob {

    void cancel(CancellationException cause);

    /** The job's calls with their defaults, as the Kotlin callers make them. */
    final class DefaultImpls {

        private DefaultImpls() {
        }

        /** Cancels the job; bit 1 of the mask means the cause was left out (null). */
        public static void cancel(ScopeJob job, CancellationException cause, int mask, Object marker) {
            // Mask 1 cancels with null even when a cause is given; mask 0 passes the cause on.
            job.cancel((mask & 1) != 0 ? null : cause);
        }
    }
}
