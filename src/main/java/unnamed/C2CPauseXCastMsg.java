/*
 * Carries a pause flag decoded from a string and encodes it back as "1" or "0" for getData.
 */
package unnamed;

import com.tencent.tcd.message.c2c.C2CDataType;

public class C2CPauseXCastMsg extends C2CMessage {
    private boolean paused = false;

    public C2CPauseXCastMsg(String value) {
        // Only the exact string "1" means paused; null, "0", "true" or any other text leaves the
        // flag false, so an input of "true" comes back from getData as "0".
        this.paused = "1".equals(value);
    }

    @Override
    public String getData() {
        return this.paused ? "1" : "0";
    }

    public C2CDataType getDataType() {
        return C2CDataType.MSG_PAUSE_XCAST;
    }

    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("C2CPauseXCastMsg{dataType:");
        sb.append(getDataType().getValue());
        sb.append(", pause:");
        sb.append(this.paused);
        sb.append('}');
        return sb.toString();
    }
}
