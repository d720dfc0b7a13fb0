package com.tencent.pb.pstn.controller;

import java.util.HashMap;

/**
 * The special service numbers of mainland China (emergency, enquiry and carrier
 * lines), which PhoneNumberFormatter sets off with a dash. Each code maps to its number of digits. No code is the
 * start of another, so PhoneNumberFormatter can look a prefix up while it is typed.
 */
public class ChinaSpecialNumbers extends HashMap<String, Integer> {
    /**
     * No code may be the start of another: adding "11" would shadow "110" while it is typed.
     */
    private static final String[] CODES = {
            "110", "112", "114", "119", "120", "122", "10000", "10010", "10086", "12315", "12345"
    };

    public ChinaSpecialNumbers() {
        for (String code : CODES) {
            // Each code maps to its length, e.g. "10086" to 5.
            put(code, code.length());
        }
    }
}
