/*
 * Encodes and decodes contact records in the protocol buffer wire format through the nano runtime:
 * a list message holds contact details, each detail holds phone, email, website and organization
 * entries, and a separate flat summary record stands beside them. Each class keeps public fields
 * that setDefaults fills, sizes itself in computeSerializedSize, writes itself in writeTo and
 * reads itself in mergeFields. The size and write paths test the same conditions, so zeros, empty
 * strings and null array elements are left off the wire in both. Decoding walks tags until end of
 * input, overwriting scalar fields and appending to repeated ones. Nested messages recurse through
 * the same methods.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Acts as a namespace only; classes nested in an interface are implicitly public and static, so
 * callers refer to them as ContactCache.ContactDetail and so on.
 */
public interface ContactCache {

  /**
   * Flat record of one contact with nine fields numbered 1 to 9, where field 7 is a repeated
   * string; it has no static parseFrom, so bytes reach it through the library's mergeFrom or
   * through mergeFields.
   */
  final class ContactSummary extends MessageNano {
    public long contactId;
    public long rawContactId;
    public String displayName;
    public String photoUrl;
    public String pinyin;
    public String header;
    /**
     * Field 7, written as one tagged entry per non-null element; elements that are null are
     * skipped by both sizing and writing.
     */
    public String[] nicknames;
    public int source;
    public String desc;

    /**
     * Runs setDefaults so every string starts non-null, which the equals("") checks in sizing and
     * writing rely on.
     */
    public ContactSummary() {
      setDefaults();
    }

    /**
     * Puts every field back to its wire default and returns this, so a decoded instance can be
     * cleared and reused before another merge.
     */
    public ContactSummary setDefaults() {
      contactId = 0L;
      rawContactId = 0L;
      displayName = "";
      photoUrl = "";
      pinyin = "";
      header = "";
      // Uses the library's shared zero-length array; it has no slots, so one instance can back
      // every default object.
      nicknames = WireFormatNano.EMPTY_STRING_ARRAY;
      source = 0;
      desc = "";
      // Setting -1 marks any memoized size from getSerializedSize as stale, so the next call
      // recomputes it after the fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // Starts from the base class's share and adds only the fields writeTo will actually emit,
      // because the two methods must agree byte for byte.
      int size = super.computeSerializedSize();
      // A zero id is not written at all. Example: contactId 300 costs one tag byte plus a two-byte
      // varint (300 is above 127 and below 16384), so it adds 3.
      if (this.contactId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(1, this.contactId);
      }
      if (this.rawContactId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(2, this.rawContactId);
      }
      // String fields must never be null, since equals is called on them. Size is one tag byte, a
      // length varint and the UTF-8 bytes, so "Ann" adds 1 + 1 + 3 = 5.
      if (!this.displayName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(3, this.displayName);
      }
      if (!this.photoUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(4, this.photoUrl);
      }
      if (!this.pinyin.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(5, this.pinyin);
      }
      if (!this.header.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(6, this.header);
      }
      // Repeated strings are summed by hand: every non-null element adds its length-prefixed body,
      // and the per-element tag bytes are added afterwards.
      if (this.nicknames != null && this.nicknames.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.nicknames.length; i++) {
          String element = this.nicknames[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // The tag for field 7 with wire type 2 is 58, which fits in a single varint byte, so each
        // written element costs exactly one tag byte. Example: {"Al", "Bo"} gives dataSize 3 + 3 =
        // 6, plus 2 tag bytes, for 8 in all.
        size += 1 * dataCount;
      }
      if (this.source != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(8, this.source);
      }
      if (!this.desc.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(9, this.desc);
      }
      return size;
    }

    @Override
    public MessageNano mergeFrom
            (com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Routes the library's generic merge entry point to the typed mergeFields, so both return
      // the same populated instance.
      return mergeFields(input);
    }

    /**
     * Reads tag after tag and dispatches on each one. Scalars and strings keep the last value
     * seen, while repeated fields grow. Fields missing from the input keep whatever they held
     * before the call.
     */
    public ContactSummary mergeFields
            (com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        // Each tag packs field number and wire type as (field << 3) | type. So 8 is field 1 as a
        // varint, and 26 is field 3 as length-delimited data.
        int tag = input.readTag();
        switch (tag) {
          // A zero tag means the input is used up, so the merge ends normally.
          case 0:
            return this;
          default: {
            // Unrecognised fields are skipped, not stored, so they are lost on re-encoding. A
            // false result marks an end-group tag, which ends this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField
                    (input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.contactId = input.readUInt64();
            break;
          }
          case 16: {
            this.rawContactId = input.readUInt64();
            break;
          }
          // Tag 26 is field 3 with wire type 2; a length-prefixed UTF-8 string follows.
          case 26: {
            this.displayName = input.readString();
            break;
          }
          case 34: {
            this.photoUrl = input.readString();
            break;
          }
          case 42: {
            this.pinyin = input.readString();
            break;
          }
          case 50: {
            this.header = input.readString();
            break;
          }
          case 58: {
            // Counts how many field-7 entries follow back to back from this point, without
            // consuming them, so the array can be sized once for the whole run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            // Starts writing after any existing elements, so nicknames from an earlier merge are
            // kept and new ones are appended.
            int i = this.nicknames == null ? 0 : this.nicknames.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.nicknames, 0, newArray, 0, i);
            }
            // Reads all elements but the last, and after each one consumes the next tag, which is
            // known to be 58 because the run was counted. Example: with one existing name and two
            // incoming, the array has length 3, index 1 is read here, and index 2 is left for
            // below.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }

            // The last element is read without taking the following tag, so the outer loop's
            // readTag still sees whatever field comes next.
            newArray[i] = input.readString();
            this.nicknames = newArray;
            break;
          }
          // Tag 64 is field 8 as a varint.
          case 64: {
            this.source = input.readUInt32();
            break;
          }
          case 74: {
            this.desc = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Emits fields in ascending number order, under the same skip rules as
      // computeSerializedSize. The library sizes its buffer from that method before calling this
      // one.
      if (this.contactId != 0L) {
        output.writeUInt64(1, this.contactId);
      }
      if (this.rawContactId != 0L) {
        output.writeUInt64(2, this.rawContactId);
      }
      if (!this.displayName.equals("")) {
        output.writeString(3, this.displayName);
      }
      if (!this.photoUrl.equals("")) {
        output.writeString(4, this.photoUrl);
      }
      if (!this.pinyin.equals("")) {
        output.writeString(5, this.pinyin);
      }
      if (!this.header.equals("")) {
        output.writeString(6, this.header);
      }
      if (this.nicknames != null && this.nicknames.length > 0) {
        // Entries are written one tag per element, not packed, and this matches the
        // one-byte-per-element count used in sizing.
        for (int i = 0; i < this.nicknames.length; i++) {
          String element = this.nicknames[i];
          if (element != null) {
            output.writeString(7, element);
          }
        }
      }
      if (this.source != 0) {
        output.writeUInt32(8, this.source);
      }
      if (!this.desc.equals("")) {
        output.writeString(9, this.desc);
      }
      // The base class writes its part last, after all of this message's own fields.
      super.writeTo(output);
    }
  }

  /**
   * Top-level container with a version, a stored count, and the repeated field 3 of contact
   * details. The size field is stored as given and is never checked against contacts.length.
   */
  final class ContactList extends MessageNano {
    public int version;
    public long size;
    public ContactDetail[] contacts;

    public ContactList() {
      setDefaults();
    }

    /**
     * Decodes a complete byte array into a fresh instance through the library. Malformed input
     * surfaces as InvalidProtocolBufferNanoException.
     */
    public static ContactList parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ContactList(), data);
    }

    public ContactList setDefaults() {
      version = 0;
      size = 0L;
      // Starts with the shared empty array, so an untouched list serialises with no field 3 at
      // all.
      contacts = ContactDetail.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // This local size hides the size field in this method, which is why the field is reached as
      // this.size below.
      int size = super.computeSerializedSize();
      if (this.version != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(1, this.version);
      }
      if (this.size != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(2, this.size);
      }
      if (this.contacts != null && this.contacts.length > 0) {
        for (int i = 0; i < this.contacts.length; i++) {
          ContactDetail element = this.contacts[i];
          if (element != null) {
            // Each nested detail costs a tag byte, a length varint and its own serialized size.
            // For example, a detail of 5 bytes adds 1 + 1 + 5 = 7.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFields(input);
    }

    public ContactList mergeFields
            (com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField
                    (input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.version = input.readUInt32();
            break;
          }
          case 16: {
            this.size = input.readUInt64();
            break;
          }
          case 26: {
            // Same run-counting append as the repeated strings, but each slot gets a fresh
            // ContactDetail that the library fills from one length-delimited chunk.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = this.contacts == null ? 0 : this.contacts.length;
            ContactDetail[] newArray = new ContactDetail[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.contacts, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ContactDetail();
              // readMessage reads a length prefix and merges exactly that many bytes into the new
              // element, so a nested message cannot read past its own bytes.
              input.readMessage(newArray[i]);
              input.readTag();
            }

            newArray[i] = new ContactDetail();
            input.readMessage(newArray[i]);
            this.contacts = newArray;
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      // Writes version, then size, then each non-null contact, in the order the sizing method
      // counted them.
      if (this.version != 0) {
        output.writeUInt32(1, this.version);
      }
      if (this.size != 0L) {
        output.writeUInt64(2, this.size);
      }
      if (this.contacts != null && this.contacts.length > 0) {
        for (int i = 0; i < this.contacts.length; i++) {
          ContactDetail element = this.contacts[i];
          if (element != null) {
            // Writes the tag, the nested message's length, then its bytes. The length comes from
            // the element's own sizing, so every element must size and write consistently.
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }
  }

  /**
   * One full contact with twelve fields. Phones, emails and websites share ContactDataItem and are
   * told apart only by field number (8, 9 and 11). Organizations at field 10 use their own class.
   */
  final class ContactDetail extends MessageNano {
    public long contactId;
    public long rawContactId;
    public String displayName;
    public String familyName;
    public String givenName;
    public String pinyin;
    public String header;
    public ContactDataItem[] phones;
    public ContactDataItem[] emails;
    public ContactOrganization[] organizations;
    public ContactDataItem[] websites;
    public int source;

    public ContactDetail() {
      setDefaults();
    }

    /**
     * Decodes one standalone detail from bytes, independently of any list.
     */
    public static ContactDetail parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ContactDetail(), data);
    }

    /**
     * Lazily creates one shared zero-length array. The second null check inside the lock stops two
     * threads that raced past the first check from each creating one.
     */
    public static ContactDetail[] emptyArray() {
      if (emptyArrayCache == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (emptyArrayCache == null) {
            emptyArrayCache = new ContactDetail[0];
          }
        }
      }
      return emptyArrayCache;
    }

    /**
     * Kept volatile so a thread that sees it non-null also sees the finished array, which the
     * unlocked first check in emptyArray relies on.
     */
    private static volatile ContactDetail[] emptyArrayCache;

    /**
     * Resets all twelve fields. The four repeated fields go back to shared empty arrays, so
     * callers must assign new arrays rather than expect room to fill in.
     */
    public ContactDetail setDefaults() {
      contactId = 0L;
      rawContactId = 0L;
      displayName = "";
      familyName = "";
      givenName = "";
      pinyin = "";
      header = "";
      phones = ContactDataItem.emptyArray();
      emails = ContactDataItem.emptyArray();
      organizations = ContactOrganization.emptyArray();
      websites = ContactDataItem.emptyArray();
      source = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // Adds each present field in number order, and must test exactly the same conditions as
      // writeTo for the size to match the written bytes.
      int size = super.computeSerializedSize();
      if (this.contactId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(1, this.contactId);
      }
      if (this.rawContactId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt64Size(2, this.rawContactId);
      }
      if (!this.displayName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(3, this.displayName);
      }
      if (!this.familyName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(4, this.familyName);
      }
      if (!this.givenName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(5, this.givenName);
      }
      if (!this.pinyin.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(6, this.pinyin);
      }
      if (!this.header.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(7, this.header);
      }
      // Phones go under field 8. A null slot adds nothing here and is skipped in writeTo too.
      if (this.phones != null && this.phones.length > 0) {
        for (int i = 0; i < this.phones.length; i++) {
          ContactDataItem element = this.phones[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(8, element);
          }
        }
      }
      if (this.emails != null && this.emails.length > 0) {
        for (int i = 0; i < this.emails.length; i++) {
          ContactDataItem element = this.emails[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(9, element);
          }
        }
      }
      // Organizations are sized with their own class's computeSerializedSize inside
      // computeMessageSize.
      if (this.organizations != null && this.organizations.length > 0) {
        for (int i = 0; i < this.organizations.length; i++) {
          ContactOrganization element = this.organizations[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(10, element);
          }
        }
      }
      if (this.websites != null && this.websites.length > 0) {
        for (int i = 0; i < this.websites.length; i++) {
          ContactDataItem element = this.websites[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(11, element);
          }
        }
      }
      if (this.source != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(12, this.source);
      }
      return size;
    }

    @Override
    public MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFields(input);
    }

    /**
     * Follows the same loop as the other messages. The four repeated cases append to their arrays,
     * so two merges into one detail concatenate phones, emails, organizations and websites.
     */
    public ContactDetail mergeFields
            (com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField
                    (input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.contactId = input.readUInt64();
            break;
          }
          case 16: {
            this.rawContactId = input.readUInt64();
            break;
          }
          case 26: {
            this.displayName = input.readString();
            break;
          }
          case 34: {
            this.familyName = input.readString();
            break;
          }
          case 42: {
            this.givenName = input.readString();
            break;
          }
          case 50: {
            this.pinyin = input.readString();
            break;
          }
          case 58: {
            this.header = input.readString();
            break;
          }
          // Tag 66 is field 8 (8 << 3 | 2), the phones list.
          case 66: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
            int i = this.phones == null ? 0 : this.phones.length;
            ContactDataItem[] newArray = new ContactDataItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.phones, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ContactDataItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }

            newArray[i] = new ContactDataItem();
            input.readMessage(newArray[i]);
            this.phones = newArray;
            break;
          }
          // Tag 74 is field 9, the emails list. Entries are built the same way as phones, with a
          // separate run count.
          case 74: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            int i = this.emails == null ? 0 : this.emails.length;
            ContactDataItem[] newArray = new ContactDataItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.emails, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ContactDataItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }

            newArray[i] = new ContactDataItem();
            input.readMessage(newArray[i]);
            this.emails = newArray;
            break;
          }
          // Tag 82 is field 10. Each entry is a ContactOrganization, not a ContactDataItem.
          case 82: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
            int i = this.organizations == null ? 0 : this.organizations.length;
            ContactOrganization[] newArray = new ContactOrganization[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.organizations, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ContactOrganization();
              input.readMessage(newArray[i]);
              input.readTag();
            }

            newArray[i] = new ContactOrganization();
            input.readMessage(newArray[i]);
            this.organizations = newArray;
            break;
          }
          // Tag 90 is field 11, the websites list.
          case 90: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
            int i = this.websites == null ? 0 : this.websites.length;
            ContactDataItem[] newArray = new ContactDataItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.websites, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ContactDataItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }

            newArray[i] = new ContactDataItem();
            input.readMessage(newArray[i]);
            this.websites = newArray;
            break;
          }
          // Tag 96 is field 12 as a varint.
          case 96: {
            this.source = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Writes the twelve fields in number order; each repeated list emits one tagged,
     * length-prefixed message per non-null element.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.contactId != 0L) {
        output.writeUInt64(1, this.contactId);
      }
      if (this.rawContactId != 0L) {
        output.writeUInt64(2, this.rawContactId);
      }
      if (!this.displayName.equals("")) {
        output.writeString(3, this.displayName);
      }
      if (!this.familyName.equals("")) {
        output.writeString(4, this.familyName);
      }
      if (!this.givenName.equals("")) {
        output.writeString(5, this.givenName);
      }
      if (!this.pinyin.equals("")) {
        output.writeString(6, this.pinyin);
      }
      if (!this.header.equals("")) {
        output.writeString(7, this.header);
      }
      if (this.phones != null && this.phones.length > 0) {
        for (int i = 0; i < this.phones.length; i++) {
          ContactDataItem element = this.phones[i];
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      if (this.emails != null && this.emails.length > 0) {
        for (int i = 0; i < this.emails.length; i++) {
          ContactDataItem element = this.emails[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (this.organizations != null && this.organizations.length > 0) {
        for (int i = 0; i < this.organizations.length; i++) {
          ContactOrganization element = this.organizations[i];
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      if (this.websites != null && this.websites.length > 0) {
        for (int i = 0; i < this.websites.length; i++) {
          ContactDataItem element = this.websites[i];
          if (element != null) {
            output.writeMessage(11, element);
          }
        }
      }
      if (this.source != 0) {
        output.writeUInt32(12, this.source);
      }
      super.writeTo(output);
    }
  }

  /**
   * Generic typed entry used for phones, emails and websites, with four fields numbered 1 to 4; it
   * carries no field saying which list it belongs to.
   */
  final class ContactDataItem extends MessageNano {
    public int mimeType;
    public int type;
    public String label;
    public String value;

    public ContactDataItem() {
      setDefaults();
    }

    /**
     * Shares one zero-length array across all callers, created on first use under the library's
     * lock.
     */
    public static ContactDataItem[] emptyArray() {
      if (emptyArrayCache == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (emptyArrayCache == null) {
            emptyArrayCache = new ContactDataItem[0];
          }
        }
      }
      return emptyArrayCache;
    }

    private static volatile ContactDataItem[] emptyArrayCache;

    /**
     * Clears all four fields and the memoized size, so a reused item is sized afresh.
     */
    public ContactDataItem setDefaults() {
      mimeType = 0;
      type = 0;
      label = "";
      value = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // An item whose fields are all defaults sizes to zero here, yet as a list element it still
      // costs a tag and a zero length byte in its parent.
      int size = super.computeSerializedSize();
      if (this.mimeType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(1, this.mimeType);
      }
      if (this.type != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(2, this.type);
      }
      if (!this.label.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(3, this.label);
      }
      if (!this.value.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(4, this.value);
      }
      return size;
    }

    @Override
    public MessageNano mergeFrom
            (com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFields(input);
    }

    /**
     * Fills the four fields from one length-delimited chunk handed over by the parent's
     * readMessage. The zero tag at the chunk's end ends the loop.
     */
    public ContactDataItem mergeFields
            (com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField
                    (input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // Tag 8 is field 1 as a varint.
            this.mimeType = input.readUInt32();
            break;
          }
          case 16: {
            this.type = input.readUInt32();
            break;
          }
          case 26: {
            this.label = input.readString();
            break;
          }
          case 34: {
            this.value = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Writes only non-default fields, so the bytes match the count from computeSerializedSize.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.mimeType != 0) {
        output.writeUInt32(1, this.mimeType);
      }
      if (this.type != 0) {
        output.writeUInt32(2, this.type);
      }
      if (!this.label.equals("")) {
        output.writeString(3, this.label);
      }
      if (!this.value.equals("")) {
        output.writeString(4, this.value);
      }
      super.writeTo(output);
    }
  }

  /**
   * Organization entry with seven fields numbered 1 to 7. The first three match ContactDataItem's
   * numbering, and four more string fields follow.
   */
  final class ContactOrganization extends MessageNano {
    public int mimeType;
    public int type;
    public String label;
    public String organization;
    public String title;
    public String department;
    public String phoneticOrganization;

    public ContactOrganization() {
      setDefaults();
    }

    /**
     * Double-checked lazy creation of the shared zero-length array, in the same way as the other
     * emptyArray methods.
     */
    public static ContactOrganization[] emptyArray() {
      if (emptyArrayCache == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (emptyArrayCache == null) {
            emptyArrayCache = new ContactOrganization[0];
          }
        }
      }
      return emptyArrayCache;
    }

    private static volatile ContactOrganization[] emptyArrayCache;

    /**
     * Resets all seven fields and drops the memoized size.
     */
    public ContactOrganization setDefaults() {
      mimeType = 0;
      type = 0;
      label = "";
      organization = "";
      title = "";
      department = "";
      phoneticOrganization = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // Sums tag, length and UTF-8 bytes for each non-empty string, and tag plus varint for each
      // non-zero integer.
      int size = super.computeSerializedSize();
      if (this.mimeType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(1, this.mimeType);
      }
      if (this.type != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(2, this.type);
      }
      if (!this.label.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(3, this.label);
      }
      if (!this.organization.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(4, this.organization);
      }
      if (!this.title.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(5, this.title);
      }
      if (!this.department.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(6, this.department);
      }
      if (!this.phoneticOrganization.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(7, this.phoneticOrganization);
      }
      return size;
    }

    @Override
    public MessageNano mergeFrom
            (com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return mergeFields(input);
    }

    /**
     * Reads fields 1 to 7 from the parent's length-delimited chunk. Each string case keeps only
     * the last value if a field repeats.
     */
    public ContactOrganization mergeFields
            (com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField
                    (input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.mimeType = input.readUInt32();
            break;
          }
          case 16: {
            this.type = input.readUInt32();
            break;
          }
          case 26: {
            this.label = input.readString();
            break;
          }
          case 34: {
            this.organization = input.readString();
            break;
          }
          case 42: {
            this.title = input.readString();
            break;
          }
          case 50: {
            this.department = input.readString();
            break;
          }
          case 58: {
            // Tag 58 here is field 7 as a single string. Unlike ContactSummary's field 7 it is not
            // repeated, so a later value replaces an earlier one.
            this.phoneticOrganization = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Emits the seven fields in number order, under the same skip rules as the sizing method.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.mimeType != 0) {
        output.writeUInt32(1, this.mimeType);
      }
      if (this.type != 0) {
        output.writeUInt32(2, this.type);
      }
      if (!this.label.equals("")) {
        output.writeString(3, this.label);
      }
      if (!this.organization.equals("")) {
        output.writeString(4, this.organization);
      }
      if (!this.title.equals("")) {
        output.writeString(5, this.title);
      }
      if (!this.department.equals("")) {
        output.writeString(6, this.department);
      }
      if (!this.phoneticOrganization.equals("")) {
        output.writeString(7, this.phoneticOrganization);
      }
      super.writeTo(output);
    }
  }
}
