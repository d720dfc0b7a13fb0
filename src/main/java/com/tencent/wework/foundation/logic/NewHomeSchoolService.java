package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchParentsCallback;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The school address book of the native core, answered from the server's store: each school party (class) with its
 * parents is one {@link WwNewHomeSchool.SchoolPartyUserInfoVecPair} of kind {@link #SCHOOL_PARTY}, by party id.
 */
public class NewHomeSchoolService {

    public static final String SCHOOL_PARTY = "schoolParty";

    private static final NewHomeSchoolService INSTANCE = new NewHomeSchoolService();

    public static NewHomeSchoolService getService() {
        return INSTANCE;
    }

    /** The parents whose name or mobile holds the key, by party (parties without one are left out); 0 always. */
    public void SearchParents(String key, ISearchParentsCallback callback) {
        List<WwNewHomeSchool.SchoolPartyUserInfoVecPair> pairs = new ArrayList<>();
        for (WwNewHomeSchool.SchoolPartyUserInfoVecPair pair
                : ServerStore.<WwNewHomeSchool.SchoolPartyUserInfoVecPair>list(SCHOOL_PARTY)) {
            List<WwUser.User> found = new ArrayList<>();
            for (WwUser.User member : pair.member) {
                // A null key matches nobody, while an empty key matches every member. Matching is
                // a case-sensitive contains on name or mobile.
                if (key != null && (member.name.contains(key) || member.mobile.contains(key))) {
                    found.add(member);
                }
            }
            if (!found.isEmpty()) {
                // A new pair holds only the matching members, so the stored pair is left
                // unchanged.
                WwNewHomeSchool.SchoolPartyUserInfoVecPair match = new WwNewHomeSchool.SchoolPartyUserInfoVecPair();
                match.party = pair.party;
                match.member = found.toArray(new WwUser.User[0]);
                pairs.add(match);
            }
        }
        WwNewHomeSchool.SchoolPartyUserInfoPairVecList result = new WwNewHomeSchool.SchoolPartyUserInfoPairVecList();
        result.list = pairs.toArray(new WwNewHomeSchool.SchoolPartyUserInfoVecPair[0]);
        // Always 0, with an empty list when nothing matches.
        callback.onResult(0, result);
    }
}
