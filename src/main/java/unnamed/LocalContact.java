/*
 * Adds a vid to the system contact model; a nonzero vid makes the contact act as a source-1
 * contact. Two factories build one from a VidContact or a DbContact, each adding a single phone
 * entry, and loadSnapshot restores the vid from a detail whose source is 1. While vid is nonzero,
 * the photo getters return the head URL, and toSummary and toFullSnapshot put the vid in place of
 * the contact id, zero the raw id and set source to 1.
 */
package unnamed;

import com.tencent.tccsync.PinYinMatch;

import unnamed.ContactCache.ContactDataItem;
import unnamed.ContactCache.ContactDetail;
import unnamed.ContactCache.ContactOrganization;
import unnamed.ContactCache.ContactSummary;

public class LocalContact extends SysContact {
    /**
     * Zero means no vid; each override below tests for zero before changing the inherited
     * behaviour.
     */
    public long vid;

    public static LocalContact fromVidContact(final VidContact vidContact) {
        if (vidContact == null) {
            return null;
        }
        final LocalContact localContact = new LocalContact();
        localContact.vid = vidContact.getVid();
        // When the English name is present, it becomes the display name and pinyin;
        // otherwise the regular name is used and converted to pinyin.
        if (!TextHelper.isEmpty(vidContact.getEnglishName())) {
            localContact.displayName = vidContact.getEnglishName();
            localContact.setPinyin(vidContact.getEnglishName());
        }
        else {
            localContact.displayName = vidContact.getName();
            localContact.setPinyin(PinYinMatch.getPinyin(localContact.displayName));
        }
        localContact.setHeadUrl(vidContact.getHeadUrl());
        // Exactly one phone entry and one organization entry are added, even when the phone or
        // subtitle is empty.
        final ContactDataItem contactDataItem = new ContactDataItem();
        contactDataItem.mimeType = 1;
        contactDataItem.value = vidContact.getPhone();
        localContact.phones.add(contactDataItem);
        final ContactOrganization contactOrganization = new ContactOrganization();
        contactOrganization.mimeType = 3;
        contactOrganization.organization = vidContact.getSubTitle();
        localContact.organizations.add(contactOrganization);
        return localContact;
    }

    public static LocalContact fromDbContact(final DbContact dbContact) {
        if (dbContact == null) {
            return null;
        }
        final LocalContact localContact = new LocalContact();
        // Without a vid the field stays 0, so the contact keeps the plain SysContact behaviour
        // keyed by the database id.
        if (dbContact.hasVid()) {
            localContact.vid = dbContact.getVid();
        }
        // setContactId clears both cached photo URLs, so the photo getters build them from this id
        // when they are next called.
        localContact.setContactId(dbContact.getId());
        localContact.displayName = dbContact.getDisplayName();
        localContact.setPinyin(PinYinMatch.getPinyin(localContact.displayName));
        localContact.setHeadUrl(dbContact.getHeadUrl());
        final ContactDataItem contactDataItem = new ContactDataItem();
        contactDataItem.mimeType = 1;
        contactDataItem.value = dbContact.getPhone();
        localContact.phones.add(contactDataItem);
        return localContact;
    }

    @Override
    public void loadSnapshot(final ContactDetail contactDetail) {
        super.loadSnapshot(contactDetail);
        // The superclass has already copied detail.contactId into the contact id; for source 1
        // that value is the vid, as toFullSnapshot writes it, so it is also restored as vid here.
        if (1 == contactDetail.source) {
            this.vid = contactDetail.contactId;
        }
    }

    /**
     * The fallbacks call the superclass getters directly, because the overrides below call
     * getHeadUrl back when vid is nonzero and would recurse without end.
     */
    @Override
    protected String getHeadUrl() {
        if (this.headUrl == null) {
            final String displayPhotoUrl = super.getDisplayPhotoUrl();
            if (!TextHelper.isEmpty(displayPhotoUrl)) {
                return displayPhotoUrl;
            }
            final String photoUrl = super.getPhotoUrl();
            if (!TextHelper.isEmpty(photoUrl)) {
                return photoUrl;
            }
            return "";
        }
        else {
            return this.headUrl;
        }
    }

    @Override
    public String getPhotoUrl() {
        if (0L != this.vid) {
            return this.getHeadUrl();
        }
        return super.getPhotoUrl();
    }

    @Override
    public String getDisplayPhotoUrl() {
        if (0L != this.vid) {
            return this.getHeadUrl();
        }
        return super.getDisplayPhotoUrl();
    }

    @Override
    public ContactSummary toSummary() {
        final ContactSummary summary = super.toSummary();
        final long vid = this.vid;
        if (0L != vid) {
            summary.contactId = vid;
            summary.rawContactId = 0L;
            // The summary's photo is the head URL, and desc gets the organization line from
            // getOrgInfo, such as the title of a type-1 organization.
            summary.photoUrl = this.getHeadUrl();
            summary.source = 1;
            summary.desc = this.getOrgInfo();
        }
        return summary;
    }

    @Override
    public ContactDetail toFullSnapshot() {
        final ContactDetail fullSnapshot = super.toFullSnapshot();
        final long vid = this.vid;
        if (0L != vid) {
            // Only the identity fields are replaced; name, phones, organizations and the photo
            // URLs come from the base snapshot unchanged.
            fullSnapshot.contactId = vid;
            fullSnapshot.rawContactId = 0L;
            fullSnapshot.source = 1;
        }
        return fullSnapshot;
    }
}
