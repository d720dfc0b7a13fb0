/*
 * Holds the timing and CPU data for one block span, carries it across processes as a Parcelable,
 * and renders it as text. writeToParcel and the CREATOR's parseFromParcel share one field order:
 * startTime, endTime, cpuBusy as an int, then cpuRate. The text caches are not parceled. The text
 * getters build their strings on first call and keep them, so setter calls made afterwards don't
 * change what toString returns.
 */
package moai.monitor.fps;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockInfo implements Parcelable {
    public static final Parcelable.Creator<BlockInfo> CREATOR = new Parcelable.Creator<BlockInfo>() {

        // Backs newArray and returns an array of nulls.
        public BlockInfo[] newBlockInfoArray(int size) {
            return new BlockInfo[size];
        }

        @Override
        public BlockInfo createFromParcel(Parcel parcel) {
            return parseFromParcel(parcel);
        }

        // Reads in exactly the order writeToParcel writes, and any int other than 1 decodes
        // cpuBusy as false.
        public BlockInfo parseFromParcel(Parcel parcel) {
            BlockInfo blockInfo = new BlockInfo();
            blockInfo.startTime = parcel.readLong();
            blockInfo.endTime = parcel.readLong();
            boolean cpuBusy = true;
            if (parcel.readInt() != 1) {
                cpuBusy = false;
            }
            blockInfo.cpuBusy = cpuBusy;
            blockInfo.cpuRate = parcel.readString();
            return blockInfo;
        }

        @Override
        public BlockInfo[] newArray(int size) {
            return newBlockInfoArray(size);
        }
    };
    /**
     * These are lazy text caches that stay null until the matching getter first runs.
     */
    private StringBuilder baseInfo = null;
    private StringBuilder cpuInfo = null;
    private boolean cpuBusy;
    private String cpuRate;
    private long endTime;
    private long startTime;
    private StringBuilder timeCostInfo = null;

    public void setCpuRate(String cpuRate) {
        this.cpuRate = cpuRate;
    }

    public void setCpuBusy(boolean cpuBusy) {
        this.cpuBusy = cpuBusy;
    }

    public void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Nothing in this class appends to baseInfo, so this returns an empty string.
     */
    public String getBaseInfo() {
        if (this.baseInfo == null) {
            this.baseInfo = new StringBuilder();
        }
        return this.baseInfo.toString();
    }

    /**
     * Elapsed time is endTime minus startTime, in whatever unit setTimeRange received; for
     * example, 100 and 350 give "time-cost = 250".
     */
    public String getTimeCostInfo() {
        if (this.timeCostInfo == null) {
            this.timeCostInfo = new StringBuilder();
            StringBuilder sb = this.timeCostInfo;
            sb.append("time-cost");
            sb.append(" = ");
            sb.append(this.endTime - this.startTime);
            sb.append("\r\n");
        }
        return this.timeCostInfo.toString();
    }

    public String getCpuInfo() {
        if (this.cpuInfo == null) {
            this.cpuInfo = new StringBuilder();
            StringBuilder sb = this.cpuInfo;
            sb.append("cpu-busy");
            sb.append(" = ");
            sb.append(this.cpuBusy);
            sb.append("\r\n");
            StringBuilder sb2 = this.cpuInfo;
            sb2.append("cpu-rate");
            sb2.append(":");
            sb2.append("\r\n");
            StringBuilder sb3 = this.cpuInfo;
            // A null cpuRate is appended as the text "null".
            sb3.append(this.cpuRate);
            sb3.append("\r\n");
        }
        return this.cpuInfo.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseInfo());
        sb.append(getTimeCostInfo());
        sb.append(getCpuInfo());
        return sb.toString();
    }

    /**
     * This field order is the wire format that parseFromParcel reads, so change both together.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeInt(this.cpuBusy ? 1 : 0);
        parcel.writeString(this.cpuRate);
    }
}
