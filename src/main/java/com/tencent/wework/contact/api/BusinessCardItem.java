package com.tencent.wework.contact.api;

import java.util.ArrayList;

/**
 * A business card as the contact screens use it: the card's picture and the phone numbers read from it.
 */
public class BusinessCardItem {

    /** The url or path of the card's picture. */
    public String imageUrl = "";
    /**
     * Starts empty rather than null, as imageUrl does.
     */
    public ArrayList<String> phones = new ArrayList<>();
}
