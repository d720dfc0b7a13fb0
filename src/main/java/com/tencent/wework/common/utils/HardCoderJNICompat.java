package com.tencent.wework.common.utils;

import android.content.Context;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Sets up the connection to the phone's Hardcoder service: the service's socket name (remote), its port and this
 * client's socket name; {@link #initHardCoder()} answers whether the service could be reached.
 */
public class HardCoderJNICompat {

    private String remote;
    private int port;
    private String clientSock;
    private Context context;

    public HardCoderJNICompat remote(String remote) {
        this.remote = remote;
        return this;
    }

    public HardCoderJNICompat port(int port) {
        this.port = port;
        return this;
    }

    public HardCoderJNICompat clientSock(String clientSock) {
        this.clientSock = clientSock;
        return this;
    }

    public HardCoderJNICompat context(Context context) {
        this.context = context;
        return this;
    }

    /** Connects to the service's local socket; resolves true when it answered, false when there is none. */
    public Promise<Boolean, Throwable, Void> initHardCoder() {
        // The promise is already resolved when it is returned, so a done callback added later runs
        // at once. The connect runs on the caller's thread.
        DeferredObject<Boolean, Throwable, Void> deferred = new DeferredObject<>();
        // Without a socket name there is nothing to reach, so this resolves false without trying
        // to connect.
        if (remote == null || remote.isEmpty()) {
            return deferred.resolve(false);
        }
        // The socket only probes whether the service is reachable. try-with-resources closes it as
        // soon as connect returns or throws.
        try (LocalSocket socket = new LocalSocket()) {
            socket.connect(new LocalSocketAddress(remote));
            return deferred.resolve(true);
        } catch (Exception e) {
            return deferred.resolve(false);
        }
    }
}
