/*
 * A mutable holder for one outgoing message. QcMsgEngine fills it, and QcMsgDao.insertMsg reads
 * its address, data, date, type, account and group info, then writes back the row id and unique
 * id. Values are stored as given, without checks or copies. flag, incomingType, mMsgId and
 * uniqueId have setters but no getters here.
 */
package unnamed;

public class QcMsgItem {
    /**
     * There is no setter for this field, so it stays 0.
     */
    private int addressUuid;
    private byte[] data;
    private long date;
    private int incomingType;
    private CsCmdProtos.RouteItem account;
    private CsCmdProtos.GroupIdInfo groupInfo;
    private long mMsgId;
    private int msgType;
    private long uniqueId;
    private boolean flag;

    public int getAddressUuid() {
        return this.addressUuid;
    }

    public byte[] getData() {
        return this.data;
    }

    public long getDate() {
        return this.date;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public CsCmdProtos.RouteItem getAccount() {
        return account;
    }

    public CsCmdProtos.GroupIdInfo getGroupInfo() {
        return groupInfo;
    }

    public void setAccount(CsCmdProtos.RouteItem accout) {
        this.account = accout;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setGroupInfo(CsCmdProtos.GroupIdInfo group) {
        this.groupInfo = group;
    }

    public void setIncomingType(int incomingType) {
        this.incomingType = incomingType;
    }

    public void setMsgId(long id) {
        this.mMsgId = id;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }
}
