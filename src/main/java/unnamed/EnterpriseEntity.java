package unnamed;

/**
 * The current enterprise as the account sees it: its id and whether its identity is verified.
 */
public class EnterpriseEntity {

    /**
     * Both fields are final, so a change of corp or of verification needs a new entity.
     */
    private final long corpId;
    private final boolean verified;

    public EnterpriseEntity(long corpId, boolean verified) {
        this.corpId = corpId;
        this.verified = verified;
    }

    public long getCorpId() {
        return corpId;
    }

    public boolean isVerified() {
        return verified;
    }
}
