package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.model.pb.WwConversation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A conversation as the conversation service hands it out: a wrapper around its {@link WwConversation.Conversation} record. */
public class Conversation {

    private WwConversation.Conversation mInfo;

    public Conversation() {
        this(new WwConversation.Conversation());
    }

    public Conversation(WwConversation.Conversation info) {
        mInfo = info;
    }

    public WwConversation.Conversation getInfo() {
        return mInfo;
    }

    public void setInfo(WwConversation.Conversation info) {
        mInfo = info;
    }

    /** The members. */
    public WwConversation.ConvMember[] getMembers() {
        // The result is never null: a missing record or member list gives an empty array.
        return mInfo == null || mInfo.members == null ? WwConversation.ConvMember.emptyArray() : mInfo.members;
    }

    /** The members that are people, not apps. */
    public WwConversation.ConvMember[] getMembersFilterApp() {
        List<WwConversation.ConvMember> members = new ArrayList<>();
        for (WwConversation.ConvMember member : getMembers()) {
            if (!member.app) {
                members.add(member);
            }
        }
        return members.toArray(new WwConversation.ConvMember[0]);
    }

    /** The members that are people, neither apps nor group robots. */
    public WwConversation.ConvMember[] getMembersFilterAppAndGroupRobot() {
        List<WwConversation.ConvMember> members = new ArrayList<>();
        // This builds on the app filter, so a member is dropped if it is an app or a group robot.
        for (WwConversation.ConvMember member : getMembersFilterApp()) {
            if (!member.groupRobot) {
                members.add(member);
            }
        }
        return members.toArray(new WwConversation.ConvMember[0]);
    }

    /** The members (people) whom the group forbids to speak. */
    public WwConversation.ConvMember[] getForbidSpeakMembers() {
        return membersBySpeech(true);
    }

    /** The members (people) who may speak in the group. */
    public WwConversation.ConvMember[] getUnForbidSpeakMembers() {
        return membersBySpeech(false);
    }

    private WwConversation.ConvMember[] membersBySpeech(boolean forbidden) {
        // The ids go into a set so each member's check is one lookup. A missing record or list
        // forbids no one.
        Set<Long> forbiddenIds = new HashSet<>();
        if (mInfo != null && mInfo.forbidSpeakMembers != null) {
            for (long id : mInfo.forbidSpeakMembers) {
                forbiddenIds.add(id);
            }
        }
        List<WwConversation.ConvMember> members = new ArrayList<>();
        for (WwConversation.ConvMember member : getMembersFilterAppAndGroupRobot()) {
            // One test serves both lists. The forbidden and allowed lists split the people between
            // them, and apps and robots are in neither.
            if (forbiddenIds.contains(member.vid) == forbidden) {
                members.add(member);
            }
        }
        return members.toArray(new WwConversation.ConvMember[0]);
    }

    /** The conversation's id on this device. */
    public long getLocalId() {
        // The id is 0 when there is no record.
        return getInfo() == null ? 0 : getInfo().id;
    }

    /** Whether this group is a customer group chat (one of the CRM rooms that the server keeps). */
    public boolean IsExternalCRMRoomWWA() {
        // This checks the store under the remote id, not the local id. A missing record gives
        // false.
        return getInfo() != null && serverstub.ServerStore.has(
                com.tencent.wework.foundation.logic.CrmRoomService.CRM_ROOM, getInfo().remoteId);
    }
}
