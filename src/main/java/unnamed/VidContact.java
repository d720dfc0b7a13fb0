/*
 * Read-only view of a contact identified by a vid, with display fields.
 */
package unnamed;

public interface VidContact {
    String getPinyin();

    int getSource();

    String getHeadUrl();

    String getName();

    String getEnglishName();

    String getPhone();

    String getSubTitle();

    long getVid();
}
