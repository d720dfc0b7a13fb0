package com.tencent.wework.colleague.api;

import java.io.Serializable;

/**
 * What a new post of the colleague board starts with: where it comes from (1: a shared web page) and the link it
 * shares, with the link's title and source.
 */
public class ColleagueNewPostActivity_Param implements Serializable {
    /**
     * 1 marks a shared web page. The new-post screen never reads this field.
     */
    public int sourceType;
    public String linkUrl;
    /**
     * Shown under the text box, and sent with the post as the link's title.
     */
    public String linkTitle;
    public String linkSource;
}
