package unnamed;

import org.jdeferred.impl.DeferredObject;

/**
 * A result that arrives later (jdeferred's deferred object), resolved or rejected once.
 */
public class DeferredImpl<D, F, P> extends DeferredObject<D, F, P> {
}
