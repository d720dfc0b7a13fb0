package unnamed;

import org.jdeferred.impl.DeferredObject;

/**
 * The result that arrives later, as jdeferred's deferred object.
 */
public class ResultDeferredImpl<D> extends DeferredObject<D, Throwable, Void> implements ResultDeferred<D> {
}
