/*
 * Decodes numbered sender events from a MessageReader and turns each into a TCDSenderListener
 * callback. onEvent hands every event to decodeEvent, which reads the event's values in a fixed
 * order and then calls the listener. Most cases read their payload only when a listener is set.
 * The stream-info and C2C message cases always decode and act on their payload, and notify the
 * listener only if one is present. The listener comes from setListener and can be swapped at any
 * time.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.tcd.bean.TCDUser;
import com.tencent.tcd.sender.TCDCastConfig;
import com.tencent.tcd.sender.TCDEngineSender;
import com.tencent.tcd.sender.TCDRecoveryInfo;
import com.tencent.tcd.sender.TCDSenderListener;
import com.tencent.tcd.sender.service.TCDSSDPDiscoveryJobService;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MessageCodec.MessageReader;

/**
 * 投屏画面发送端事件处理器
 *
 */
class SenderEventHandler extends BaseEventService
{
    private TCDSenderListener listener = null;

    @Override
    protected void onEvent(int eventId, MessageReader reader)
    {
        // In every case the reads come before the callback, so an IOException prints its stack
        // trace and the listener is not called for that event. Cast mismatches are unchecked
        // exceptions and are not caught here.
        try {
            decodeEvent(eventId, reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void decodeEvent(int eventId, MessageReader reader) throws IOException
    {
        // Values must be read in exactly the order the sender wrote them. Each (int), (boolean) or
        // (String) cast assumes the matching boxed type.
        switch (eventId) {
            case 4096: { // engine started
                // The payload is read only inside this check, so with no listener the result code
                // and user stay unread and the asset copy is skipped.
                if (listener != null) {
                    int code = (int) reader.readValue();
                    // When the code is 0, XcastConfigInstaller copies its config from assets
                    // before the user is read and the listener is told.
                    if (code == 0) {
                        XcastConfigInstaller.copyConfigFromAssets(DeviceInfoCollector.getAppContext());
                    }
                    TCDUser self = UserReader.read(reader);
                    listener.onEngineStarted(code, self);
                }
                break;
            }

            case 4097: { // auth info expired
                if (listener != null) {
                    listener.onAuthInfoExpired();
                }

                break;
            }

            case 4098: { // user changed
                if (listener != null) {
                    int changeType = (int) reader.readValue();
                    // Two user lists follow the change type and are read one after the other from
                    // the same reader; the first becomes the second callback argument and the next
                    // becomes the third.
                    List<TCDUser> tempUserList = UserListReader.read(reader);
                    List<TCDUser> tempPsUserList = UserListReader.read(reader);
                    listener.onUserChanged(changeType, tempUserList, tempPsUserList);
                }
                break;
            }

            case 4099: { // net state changed
                if (listener != null) {
                    boolean connected = (boolean) reader.readValue();
                    listener.onNetStateChanged(connected);
                }

                break;
            }

            case 4100: { // cast stopped
                if (listener != null) {
                    int errCode = (int) reader.readValue();
                    listener.onCastStopped(errCode);
                }

                break;
            }


            case 4101: { // tips updated
                if (listener != null) {
                    String text = (String) reader.readValue();
                    listener.onTipsUpdated(text);
                }
                break;
            }

            case 4102: { // network check progress
                if (listener != null) {
                    String ip = (String) reader.readValue();
                    String isp = (String) reader.readValue();
                    int ispType = (int) reader.readValue();
                    int errCode = (int) reader.readValue();
                    listener.onNetworkCheckProgress(ip, isp, ispType, errCode);
                }
                break;
            }

            case 4103: { // network check finished
                if (listener != null) {
                    listener.onNetworkCheckFinished(PingTaskListReader.read(reader));
                }
                break;
            }

            case 4104: { // cast started
                if (listener != null) {
                    int transId = (int) reader.readValue();
                    listener.onCastStarted(transId);
                }

                break;
            }

            case 4105: { // cast added
                if (listener != null) {
                    int transId = (int) reader.readValue();
                    // The transaction id comes before the config. readConfig returns null when the
                    // next tag is not a list, and that null is passed to the listener.
                    TCDCastConfig castConfig = CastConfigCodec.readConfig(reader);
                    listener.onCastAdded(transId, castConfig);
                }

                break;
            }

            case 4106: { // cast state changed
                if (listener != null) {
                    int transId = (int) reader.readValue();
                    int state = (int) reader.readValue();
                    listener.onCastStateChanged(transId, state);
                }

                break;
            }

            case 4107: { // recovery notify
                if (listener != null) {
                    TCDRecoveryInfo recoveryInfo = RecoveryInfoCodec.readInfo(reader);
                    listener.onRecoveryNotify(recoveryInfo);
                }

                break;
            }

            case 4108: { // recovery completed
                if (listener != null) {
                    int errCode = (int) reader.readValue();
                    // Same layout as the recovery notify event, but preceded by an error code.
                    TCDRecoveryInfo recoveryInfo = RecoveryInfoCodec.readInfo(reader);
                    listener.onRecoveryCompleted(errCode, recoveryInfo);
                }

                break;
            }

            case 4109: { // kicked out
                if (listener != null) {
                    listener.onKickOut();
                }

                break;
            }

            case 4110: { // stream info updated
                // The string is read even with no listener, so the stream info is always applied.
                // An empty or null string skips the whole event, including the listener.
                String streamInfoJsonStr = (String) reader.readValue();
                if(!TextUtils.isEmpty(streamInfoJsonStr))
                {
                    try {
                        JSONObject streamInfoJson = new JSONObject(streamInfoJsonStr);
                        // The "dlna" and "googlecast" entries are handled independently; each is
                        // turned back into a string and passed to TCDSSDPDiscoveryJobService, to
                        // jY and to jZ respectively. The listener is notified whether or not
                        // either key was present.
                        if (streamInfoJson.has("dlna")) {
                            LogUtil.keyPoint().log("TypeStreamInfoUpdate DLNA:" + streamInfoJson.get("dlna").toString());
                            TCDSSDPDiscoveryJobService.jY((streamInfoJson.get("dlna").toString()));
                        }
                        if (streamInfoJson.has("googlecast")) {
                            LogUtil.keyPoint().log("TypeStreamInfoUpdate GoogleCast:" + streamInfoJson.get("googlecast").toString());
                            TCDSSDPDiscoveryJobService.jZ((streamInfoJson.get("googlecast").toString()));
                        }
                        if(listener != null){
                            listener.onStreamInfoUpdated();
                        }
                    } catch (JSONException e) {
                        // A JSON error skips the remaining steps, including the listener call.
                        e.printStackTrace();
                    }
                }
                break;
            }

            case 4111: { // C2C message
                int dataType = (int) reader.readValue();
                String dataStr = (String) reader.readValue();
                LogUtil.keyPoint().log("Handle C2C message: " + dataStr + "{dataType:" +dataType + "}");

                // The factory's result is checked by type. Anything other than the two handled
                // message types, including null, is ignored after logging.
                C2CMessage message = C2CMessageFactory.create(dataType, dataStr);
                if(message instanceof C2CPauseXCastMsg) {
                    boolean isPaused = ((C2CPauseXCastMsg)message).isPaused();
                    // Pause requests go straight to the TCDEngineSender singleton, with or without
                    // a listener.
                    TCDEngineSender.getInstance().pauseCast(isPaused);
                }

                else if(message instanceof C2CPushUpdateMsg) {
                    // A push update acts only for the "dlna" key, and only when its data differs
                    // from what TCDSSDPDiscoveryJobService.ase() returns, so repeating the same
                    // data causes no update or callback.
                    if(((C2CPushUpdateMsg)message).getDataKey().equals("dlna") && !TCDSSDPDiscoveryJobService.ase().equals(message.getData())) {
                        LogUtil.keyPoint().log("C2CPushUpdateMsg: " + message.getData());
                        TCDSSDPDiscoveryJobService.jY(message.getData());
                        if(listener != null){
                            listener.onStreamInfoUpdated();
                        }
                    }
                }

                break;
            }

        }
    }

    public void setListener(TCDSenderListener listener)
    {
        // Passing null turns off callbacks, but stream-info and C2C events still apply their side
        // effects.
        this.listener = listener;
    }
}
