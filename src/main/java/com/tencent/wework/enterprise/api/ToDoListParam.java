package com.tencent.wework.enterprise.api;

import java.io.Serializable;

/** What the to-do list screen is opened for (the caller's source number). */
public class ToDoListParam implements Serializable {

    /**
     * The caller's source number, fixed when the parameter is made; it is not range-checked here.
     */
    public final int source;

    public ToDoListParam(int source) {
        this.source = source;
    }
}
