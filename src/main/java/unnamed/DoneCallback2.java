package unnamed;

import org.jdeferred.DonePipe;

/**
 * A step of a deferred chain: turns the done value into the promise of the next step (jdeferred's done pipe).
 */
public interface DoneCallback2<D, D_OUT, F_OUT, P_OUT> extends DonePipe<D, D_OUT, F_OUT, P_OUT> {
}
