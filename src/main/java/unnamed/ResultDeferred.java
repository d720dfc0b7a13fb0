package unnamed;

import org.jdeferred.Deferred;

/**
 * A result that arrives later, once (jdeferred's deferred of the value, a failure and no progress).
 */
public interface ResultDeferred<D> extends Deferred<D, Throwable, Void> {
}
