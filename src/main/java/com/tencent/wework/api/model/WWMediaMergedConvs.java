/*
 * Checks a shared record: every conversation must be non-null and pass its own check, and there
 * must be at least one.
 */
package com.tencent.wework.api.model;

import java.util.ArrayList;
import java.util.List;

/** A shared conversation record: its messages. */
public class WWMediaMergedConvs extends WWMediaMessage {

    public List<WWMediaConversation> messages = new ArrayList<>();

    @Override
    public boolean checkArgs() {
        for (WWMediaConversation conversation : messages) {
            if (conversation == null || !conversation.checkArgs()) {
                return false;
            }
        }
        // An empty list skips the loop, so it fails here.
        return !messages.isEmpty();
    }
}
