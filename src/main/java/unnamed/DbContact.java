/*
 * Read-only view of a contact with display, phone and vid details.
 */
package unnamed;

public interface DbContact {
    boolean isEnterpriseContact();

    String getDisplayName();

    String getHeadUrl();

    long getId();

    String getPhone();

    long getVid();

    boolean hasVid();
}
