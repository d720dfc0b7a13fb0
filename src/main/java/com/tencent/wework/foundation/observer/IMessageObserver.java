package com.tencent.wework.foundation.observer;

/** An observer of a message ({@code Message.AddObserver}); the first commit calls none of its members. */
public interface IMessageObserver {
}
