package org.wwchromium.base;

/**
 * Stand-in for the embedded browser engine's base callback: a result handed to {@link #onResult} once it is ready.
 */
public abstract class Callback<T> {

    public abstract void onResult(T result);
}
