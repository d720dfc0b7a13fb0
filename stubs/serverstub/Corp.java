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
