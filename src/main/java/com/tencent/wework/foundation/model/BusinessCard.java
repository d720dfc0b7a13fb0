package com.tencent.wework.foundation.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A business card as the card reader gives it: its fields (name, phones, company, ...) listed by the field's key.
 */
public class BusinessCard {

    private final SparseArray<List<?>> fields;

    public BusinessCard(SparseArray<List<?>> fields) {
        // A null map becomes an empty one, so getFieldList never meets a null map.
        this.fields = fields == null ? new SparseArray<List<?>>() : fields;
    }

    /** The fields of the key, in the card's order; empty when it has none. */
    public List getFieldList(int key) {
        List<?> list = fields.get(key);
        // The empty list handed out for a missing key is not stored, so additions to it are lost.
        return list == null ? new ArrayList<>() : list;
    }
}
