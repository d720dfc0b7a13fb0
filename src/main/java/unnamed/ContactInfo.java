/*
 * Read-only view of a contact's identity, profile fields, tags, department and source.
 */
package unnamed;

import java.util.List;

public interface ContactInfo {
	long getVid();

	long getCorpId();

	String getAlias();

	boolean isExternal();

	String getNickname();

	String getEmail();

	String getSignature();

	List<String> getTags();

	long getDepartmentId();

	String getDisplayName();

	String getHeadUrl();

	String getPhone();

	int getSource();
}
