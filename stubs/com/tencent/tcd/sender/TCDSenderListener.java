package com.tencent.tcd.sender;

import com.tencent.tcd.bean.PingTask;
import com.tencent.tcd.bean.TCDUser;

import java.util.List;

/** Stand-in for the screen-cast SDK's sender listener: the engine's events, as SenderEventHandler decodes them. */
public interface TCDSenderListener {
    void onEngineStarted(int code, TCDUser self);

    void onAuthInfoExpired();

    void onUserChanged(int changeType, List<TCDUser> users, List<TCDUser> psUsers);

    void onNetStateChanged(boolean connected);

    void onCastStopped(int errCode);

    void onTipsUpdated(String text);

    void onNetworkCheckProgress(String ip, String isp, int ispType, int errCode);

    void onNetworkCheckFinished(List<PingTask> tasks);

    void onCastStarted(int transId);

    void onCastAdded(int transId, TCDCastConfig castConfig);

    void onCastStateChanged(int transId, int state);

    void onRecoveryNotify(TCDRecoveryInfo recoveryInfo);

    void onRecoveryCompleted(int errCode, TCDRecoveryInfo recoveryInfo);

    void onKickOut();

    void onStreamInfoUpdated();
}
