package unnamed;

import org.jdeferred.FailCallback;

/**
 * What runs when a promise is rejected, with its reason.
 */
public interface PromiseFailCallback<F> extends FailCallback<F> {
}
