package com.tencent.wework.collect.model;

/** The type of a collection form's field, by the number that its rows and the type dialog carry. */
public enum CollectionType {
    TEXT(1),
    NUMBER(2),
    DATE(3),
    TIME(4);

    /**
     * Use getType, not ordinal(): TEXT is 1 while its ordinal is 0.
     */
    private final int type;

    CollectionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
