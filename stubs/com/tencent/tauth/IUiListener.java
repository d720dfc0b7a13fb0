package com.tencent.tauth;

/**
 * Stand-in for the messenger Connect SDK's listener of a request's result; the SDK is not part of
 * this program.
 */
public interface IUiListener {
}
