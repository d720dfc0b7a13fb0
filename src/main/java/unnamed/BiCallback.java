package unnamed;

/** Told the outcome of an operation on a value: the value and its result. */
public interface BiCallback<T, R> {
    void call(T value, R result);
}
