package com.tencent.tccdb;

import android.content.Context;

/**
 * Stand-in for the native number-location library, not rebuilt: its data files (nldb.sdb, yd.sdb) are in a
 * format of its own that nothing here reads, so it takes the data and finds no location; the number's
 * location then comes from the segment database alone (TelLocationCache).
 */
public class TelNumberLocator {

    private byte[] numberData;
    private byte[] operatorData;

    public TelNumberLocator(Context context) {
    }

    public void loadData(byte[] numberData, byte[] operatorData) {
        this.numberData = numberData;
        this.operatorData = operatorData;
    }

    /** Appends the province, city and operator of the number to the buffers: nothing, as the data is not read. */
    public int getLocation(StringBuffer province, StringBuffer city, StringBuffer operator, String number, boolean full) {
        return -1;
    }
}
