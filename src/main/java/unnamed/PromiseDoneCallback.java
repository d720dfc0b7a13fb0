package unnamed;

import org.jdeferred.DoneCallback;

/**
 * What runs when a promise is resolved, with its result.
 */
public interface PromiseDoneCallback<D> extends DoneCallback<D> {
}
