package serverstub;

/**
 * What the server knows of one enterprise (corp), as put in the store under {@link ServerStore#CORP} and the corp's
 * id.
 */
public class Corp {

    public long id;
    public String name;
    public String shortName;
    /** The vid of the user who really created the enterprise. */
    public long creatorVid;
    /** The vids of its admins. */
    public long[] adminVids = {};
    /** The maker itself (its staff, partners and phone rules). */
    public boolean tencent;
    public boolean educationIndustry;
    public boolean verifiedForWechatInterflow;
    /** Watermarks the contact list with the viewer's name. */
    public boolean contactWatermark;
    /** Watermarks the chat screenshots that are saved with the viewer's name. */
    public boolean chatWatermark;
    /** Hides members' mobile numbers. */
    public boolean mobileSecurityMode;
    /** The profile protections it has on (3: names, 5: ids). */
    public java.util.Set<Integer> profileSecurityModes = new java.util.HashSet<>();
    /** Bound to an enterprise account (QYH). */
    public boolean bindQYH;
    /** The name of its own board (BBS), when it has one. */
    public String bbsName;
    /** Members may call out through its general number. */
    public boolean generalNumberEnabled;
    /** Bound to a corp mailbox. */
    public boolean bindCorpMail;
    /** Its identity has been verified. */
    public boolean verified;
    /** Its members may add outside (messenger) friends. */
    public boolean allowOutFriend;
    /** Group robots are switched on. */
    public boolean groupRobotOpen;
    /** It is in a circle with other enterprises (their members can be chosen). */
    public boolean circleCorps;
    /** It has group (parent or child) enterprises. */
    public boolean groupCorps;
    /** Its members see a workmates list. */
    public boolean workmates;
    /** It has VIP members. */
    public boolean vipMembers;
    /** Every message asks for read receipts. */
    public boolean forceContinuousReceipt;
    /** The email domains the corp has proven it owns. */
    public String[] authedDomains = {};

    public Corp(long id, String name, String shortName) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
    }
}
