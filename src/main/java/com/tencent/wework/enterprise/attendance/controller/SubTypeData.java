package com.tencent.wework.enterprise.attendance.controller;

import java.io.Serializable;

/** One kind of a report card's detail (an exception, an overtime day kind, a leave kind): its id and label. */
public class SubTypeData implements Serializable {

    /**
     * Fixed once made. Serializable because a Param carries a list of these in its intent.
     */
    public final int id;
    public final String name;

    public SubTypeData(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
