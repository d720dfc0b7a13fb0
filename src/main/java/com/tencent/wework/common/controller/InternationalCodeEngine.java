package com.tencent.wework.common.controller;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppContext2;
import unnamed.CountryCode;
import unnamed.R;

/**
 * The countries and regions whose phone numbers can be dialled: name, dialling code and number
 * lengths of each, read once from the app's resources (one "name:code:lengths" a line).
 */
public final class InternationalCodeEngine {

    public static final InternationalCodeEngine INSTANCE = new InternationalCodeEngine();

    private Map<String, CountryCode> byCode;

    private InternationalCodeEngine() {
    }

    /** The entry of the dialling code, or null when there is none. */
    public synchronized CountryCode get(String code) {
        // Filled on the first lookup, under the lock, so the resource is read once per process.
        if (byCode == null) {
            byCode = new LinkedHashMap<>();
            for (String line : AppContext2.getResources().getStringArray(R.array.international_codes)) {
                CountryCode country = CountryCode.parse(line);
                // A later line with the same code replaces the earlier entry. The LinkedHashMap
                // keeps the key's first position.
                byCode.put(country.getCode(), country);
            }
        }
        return byCode.get(code);
    }
}
