package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.model.pb.WwCrmRoom;

/**
 * A request for a page of customer group chats: the scene (a {@link ConvRequestScene} ordinal) that decides where
 * they come from, whether it is the first page, the filter, and where the next page starts (offset, cursor and the
 * server's cursor buffer), with the search key.
 */
public class EnterpriseAllCustomerGrpConvRequest {

    public enum ConvRequestScene {
        LOCAL_CONV_PAGE, MAIN_CONV_PAGE, INHERIT_RECORD_PAGE, SELECT_CONTACTME, CONFIG_ALL_CONV_PAGE
    }

    /**
     * Held as an int, a ConvRequestScene ordinal, so reordering the enum's constants changes which
     * scene a stored value names.
     */
    private final int scene;
    private final boolean firstPage;
    private final WwCrmRoom.CRMRoomFilterCondition filterCondition;
    private final int offset;
    private final String searchKey;
    private final long cursor;
    private final byte[] cursorBuffer;

    public EnterpriseAllCustomerGrpConvRequest(int scene, boolean firstPage,
            WwCrmRoom.CRMRoomFilterCondition filterCondition, int offset, String searchKey, long cursor,
            byte[] cursorBuffer) {
        this.scene = scene;
        this.firstPage = firstPage;
        this.filterCondition = filterCondition;
        this.offset = offset;
        // Null becomes an empty key, so getSearchKey never returns null.
        this.searchKey = searchKey == null ? "" : searchKey;
        this.cursor = cursor;
        // Null becomes an empty array, so callers can read the buffer's length without a null
        // check.
        this.cursorBuffer = cursorBuffer == null ? new byte[0] : cursorBuffer;
    }

    public int getScene() {
        return scene;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public WwCrmRoom.CRMRoomFilterCondition getFilterCondition() {
        return filterCondition;
    }

    public int getOffset() {
        return offset;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public long getCursor() {
        return cursor;
    }

    public byte[] getCursorBuffer() {
        return cursorBuffer;
    }
}
