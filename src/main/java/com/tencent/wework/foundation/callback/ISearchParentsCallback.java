/*
 * Callback that passes an error code and a WwNewHomeSchool.SchoolPartyUserInfoPairVecList message.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

public interface ISearchParentsCallback {
    void onResult(int errorCode, WwNewHomeSchool.SchoolPartyUserInfoPairVecList result);
}
