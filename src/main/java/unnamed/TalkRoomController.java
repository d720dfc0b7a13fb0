/*
 * Holds one lazily created controller that owns the talk-room service and the Bluetooth helper,
 * and forwards event-center messages to them. registerEvents() subscribes to the two topics and
 * builds the service so it exists before events arrive. onTPFEvent() then routes each message code
 * to the service or to VoipEventDispatcher. The lazy fields are created under the class monitor
 * with a second null check, so concurrent first calls make one object each.
 */
package unnamed;

import com.tencent.wecall.talkroom.model.TalkRoomService;

public class TalkRoomController implements TpfEventListener
{
    private static volatile TalkRoomController instance = null;
    private TalkRoomService talkRoomService = null;
    private BluetoothHelper bluetoothHelper = null;
    /**
     * Topics passed to the event center on register and on unregister, and onTPFEvent receives
     * messages for them.
     */
    private String[] topic = new String[] { "GLOBAL_TOPIC_NETWORK_CHANGE",
    "topic_new_notify_msg" };

    public static BluetoothHelper getBluetoothHelper()
    {
        if (instance().bluetoothHelper == null) {
            synchronized (TalkRoomController.class) {
                // instance() locks the same class monitor again inside this block. Java monitors
                // are reentrant, so this does not deadlock.
                if (instance().bluetoothHelper == null) {
                    instance().bluetoothHelper = new BluetoothHelper(AppContext.context);
                }
            }
        }
        return instance().bluetoothHelper;
    }

    public static TalkRoomController instance()
    {
        if (instance == null) {
            synchronized (TalkRoomController.class) {
                if (instance == null) {
                    instance = new TalkRoomController();
                }
            }
        }
        return instance;
    }

    public static TalkRoomController getInstance()
    {
        return instance();
    }

    public static TalkRoomService getService()
    {
        return getTalkRoomService();
    }

    public static TalkRoomService getTalkRoomService()
    {
        if (instance().talkRoomService == null) {
            synchronized (TalkRoomController.class) {
                if (instance().talkRoomService == null) {
                    instance().talkRoomService = new TalkRoomService();
                }
            }
        }
        return instance().talkRoomService;
    }

    public void registerEvents()
    {
        Logger3.debug("MicroMsg.Voip", new Object[] { "registerEvents" });
        AppContext.getEventCenter().register(this, this.topic);

        // Called only for its side effect of creating the service.
        getTalkRoomService();
    }

    /** Asks the room's engine for the member's (vid) large or small video. */
    public void subscribeVideo(long vid, boolean bigVideo) {
        getTalkRoomService().subscribeVideo(vid, bigVideo);
    }

    public void unRegisterEvents() {
        Logger3.debug("MicroMsg.Voip", new Object[] { "unRegisterEvents" });
        // Removes this listener from the same topics passed to register, with the arguments in the
        // opposite order.
        AppContext.getEventCenter().unregister(this.topic, this);
    }

    /**
     * Logs every message, then sends codes 8 and 57 to the service and codes 43, 31 and 32 to
     * VoipEventDispatcher.
     */
    public void onTPFEvent(String topicName, int msgCode, int arg1, int arg2, Object data)
    {
        Logger3.debug("MicroMsg.Voip", new Object[] { "onTPFEvent topic: ", topicName, " msgCode: ", Integer.valueOf(msgCode) });
        // data is cast to a talk-room event for every handled code; any other code is logged and
        // ignored.
        if (msgCode == 8)
            getTalkRoomService().onTalkRoomEvent((CsCmdProtos.TalkRoomEvent)data);
        else if (msgCode == 43)
            VoipEventDispatcher.getInstance().onEvent43((CsCmdProtos.TalkRoomEvent)data);
        else if (msgCode == 31)
            VoipEventDispatcher.getInstance().onEvent31((CsCmdProtos.TalkRoomEvent)data);
        else if (msgCode == 32)
            VoipEventDispatcher.getInstance().onEvent32((CsCmdProtos.TalkRoomEvent)data);
        else if (msgCode == 57)
            getTalkRoomService().onTalkRoomStateEvent((CsCmdProtos.TalkRoomEvent)data);
    }
}
