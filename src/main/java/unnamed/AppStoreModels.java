/*
 * Defines the app store's messages as plain field holders over one shared reflective protobuf
 * codec. Model finds each subclass's own instance fields, sorts them by name and numbers them from
 * 1. writeTo and computeSerializedSize share a single walk that skips unset values. mergeFrom
 * reads each tag back into the field of that number, growing arrays one element at a time. Each
 * class's field list is cached in one map shared by all models, so a class's numbering is fixed
 * for the process. The parseFrom helpers decode server bytes into a fresh message.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app store's data and its service's messages: apps, vendors, categories, brands, orders and the requests and
 * answers of the app store service.
 */
public final class AppStoreModels {

    private AppStoreModels() {
    }

    /**
     * A message of the app store: its fields (int, long, boolean, String, long[], String[], a message or an array of
     * messages) are numbered from 1 in the order of their names, and written as protobuf fields.
     */
    public abstract static class Model extends MessageNano {

        /**
         * Per-class cache of sorted fields, filled on first use. If two threads miss on the same
         * class together, both build equal arrays and the later put wins.
         */
        private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

        /**
         * Takes only the class's own declared instance fields: inherited fields are not included
         * and static ones are skipped. It makes them accessible for reflective get and set, then
         * sorts them by name.
         */
        private static Field[] fields(Class<?> type) {
            Field[] fields = FIELDS.get(type);
            if (fields == null) {
                List<Field> list = new ArrayList<>();
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
                fields = list.toArray(new Field[0]);
                // getDeclaredFields has no fixed order, so this name sort is what makes field
                // numbers stable. The sort is case-sensitive: in AppInfo, appName ('N') sorts
                // before appType ('T'), giving them numbers 1 and 2. Renaming or adding a field
                // renumbers every field after it.
                Arrays.sort(fields, new Comparator<Field>() {
                    @Override
                    public int compare(Field a, Field b) {
                        return a.getName().compareTo(b.getName());
                    }
                });
                FIELDS.put(type, fields);
            }
            return fields;
        }

        /**
         * Writes one value under the field number and returns its encoded size; with a null output
         * it only computes the size. Integer, Long, Boolean, String and message values map to the
         * matching protobuf type, and anything else is treated as an array.
         */
        private static int write(CodedOutputByteBufferNano output, int number, Object value) throws IOException {
            if (value instanceof Integer) {
                if (output != null) {
                    output.writeInt32(number, (Integer) value);
                }
                return CodedOutputByteBufferNano.computeInt32Size(number, (Integer) value);
            } else if (value instanceof Long) {
                if (output != null) {
                    output.writeInt64(number, (Long) value);
                }
                return CodedOutputByteBufferNano.computeInt64Size(number, (Long) value);
            } else if (value instanceof Boolean) {
                if (output != null) {
                    output.writeBool(number, (Boolean) value);
                }
                return CodedOutputByteBufferNano.computeBoolSize(number, (Boolean) value);
            } else if (value instanceof String) {
                if (output != null) {
                    output.writeString(number, (String) value);
                }
                return CodedOutputByteBufferNano.computeStringSize(number, (String) value);
            } else if (value instanceof MessageNano) {
                if (output != null) {
                    output.writeMessage(number, (MessageNano) value);
                }
                return CodedOutputByteBufferNano.computeMessageSize(number, (MessageNano) value);
            }
            // Arrays become repeated fields with one tag per element, not packed. For example, a
            // long[] {5, 7} under number 3 writes two int64 fields of 2 bytes each (tag byte 24,
            // then the value), returning 4.
            int size = 0;
            for (int i = 0; i < Array.getLength(value); i++) {
                size += write(output, number, Array.get(value, i));
            }
            return size;
        }

        /**
         * Field i of the sorted list goes out as number i + 1, and the sizes are summed. Because a
         * null output writes nothing, sizing and writing always agree on the same field values.
         */
        private int writeFields(CodedOutputByteBufferNano output) {
            int size = 0;
            Field[] fields = fields(getClass());
            try {
                for (int i = 0; i < fields.length; i++) {
                    Object value = fields[i].get(this);
                    // Zero, false, the empty string and null count as unset and are left out. An
                    // array never matches this test, so an empty array writes nothing only because
                    // it has no elements, while zeros inside a non-empty array are still written.
                    boolean unset = value == null || Integer.valueOf(0).equals(value) || Long.valueOf(0).equals(value)
                            || Boolean.FALSE.equals(value) || "".equals(value);
                    if (!unset) {
                        size += write(output, i + 1, value);
                    }
                }
            } catch (IllegalAccessException | IOException e) {
                // Reflection and output failures surface as an unchecked IllegalStateException, so
                // an output that runs out of space shows up from writeTo this way rather than as
                // its declared IOException.
                throw new IllegalStateException(e);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            writeFields(output);
        }

        @Override
        protected int computeSerializedSize() {
            // A size-only pass through the same walk as writeTo, so a nested message's length
            // prefix matches what its writeTo then produces.
            return writeFields(null);
        }

        /**
         * Reads one value of the given type. Any type other than int, long, boolean or String is
         * taken as a message class, created through its no-argument constructor and filled from a
         * length-delimited field.
         */
        private static Object read(CodedInputByteBufferNano input, Class<?> type) throws IOException {
            if (type == int.class) {
                return input.readInt32();
            } else if (type == long.class) {
                return input.readInt64();
            } else if (type == boolean.class) {
                return input.readBool();
            } else if (type == String.class) {
                return input.readString();
            }
            try {
                // Every model here is a public static class with the default constructor, which
                // newInstance needs. A class without one fails as an IOException.
                MessageNano message = (MessageNano) type.newInstance();
                input.readMessage(message);
                return message;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IOException(e);
            }
        }

        /**
         * Each value read replaces the field: a scalar or message that appears twice keeps only
         * the last, and a message is never merged into one already there.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Field[] fields = fields(getClass());
            while (true) {
                int tag = input.readTag();
                int number = WireFormatNano.getTagFieldNumber(tag);
                // Tag 0 means the input has ended. The field number is taken first but not used in
                // this case.
                if (tag == 0) {
                    return this;
                } else if (number < 1 || number > fields.length) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
                Field field = fields[number - 1];
                try {
                    Class<?> type = field.getType();
                    // Each occurrence appends one element by copying into a new array one longer:
                    // two userIds tags turn the empty default into lengths 1, then 2. A null
                    // array, as BrandModel.tags starts, counts as empty.
                    if (type.isArray()) {
                        Object old = field.get(this);
                        int length = old == null ? 0 : Array.getLength(old);
                        Object array = Array.newInstance(type.getComponentType(), length + 1);
                        if (old != null) {
                            System.arraycopy(old, 0, array, 0, length);
                        }
                        // read returns a boxed value, and Array.set unboxes it into a primitive
                        // array such as long[].
                        Array.set(array, length, read(input, type.getComponentType()));
                        field.set(this, array);
                    } else {
                        field.set(this, read(input, type));
                    }
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    /** An app of the store. */
    public static class AppInfo extends Model {

        /**
         * Numbered by the name sort: appName 1, appType 2, corpappId 3, description 4, logo 5,
         * models 6, openParam 7, paidAppInfo 8, resultCode 9, thirdappId 10.
         */
        public String thirdappId;
        public String appName;
        public String logo;
        public String description;
        public int appType;
        /** How the app's install ended (a catalogue entry shown beside the results has its own fixed code). */
        public int resultCode;
        /** Where a tap on the app leads, when not to its detail page. */
        public JumpInfo openParam;
        /** The app's id in the corp, once installed. */
        public long corpappId;
        public PaidStatusInfo paidAppInfo;
        /** The app's versions, the newest first. */
        public AppDetailModel[] models = new AppDetailModel[0];
    }

    /** A vendor (service corp) of apps. */
    public static class ServiceCorpModel extends Model {

        /**
         * The name sort puts brandName first (1) and title last (11). A false showBadge or
         * featured is not written and reads back false.
         */
        public String corpId;
        public String brandName;
        public String title;
        public String subtitle;
        public String downloadUrl;
        public String photoUrl;
        public boolean showBadge;
        public String desc;
        public String iconUrl;
        public boolean featured;
        public String logo;
    }

    public static class CategoryModel extends Model {

        /**
         * Numbered categoryId 1, categoryName 2, categoryType 3, items 4, openParam 5. A
         * categoryId of 0 is not sent and reads back as 0.
         */
        public int categoryId;
        public String categoryName;
        public AppInfo[] items = new AppInfo[0];
        public int categoryType;
        public JumpInfo openParam;
    }

    public static class BrandModel extends Model {

        public String title;
        /**
         * Starts null, unlike the other array fields. The null is skipped on write, and the first
         * tags element read creates the array.
         */
        public String[] tags;
    }

    /** What an install screen installs: one request an app. */
    public static class ErrorInfo extends Model {

        /**
         * requests is the only field, so each install request is a separate occurrence of field 1.
         */
        public InstallRequest[] requests = new InstallRequest[0];
    }

    /** Where an app or a category leads: 1 a mini program, 2 a messenger mini program, 3 a web page. */
    public static class JumpInfo extends Model {

        /**
         * Numbered type 1, urlPath 2, username 3. A type of 0 is left out, so the reader sees 0
         * all the same.
         */
        public int type;
        public String username;
        public String urlPath;
    }

    /** A version of an app. */
    public static class AppDetailModel extends Model {

        /**
         * description is field 1 and version field 2, the reverse of their order here, because
         * numbering follows names.
         */
        public String version;
        public String description;
    }

    /** The store's home page: its recommended apps and its categories. */
    public static class HomePageApps extends Model {

        /**
         * apps is field 1 and categories field 2, with each element framed as its own embedded
         * message.
         */
        public AppInfo[] apps = new AppInfo[0];
        public CategoryModel[] categories = new CategoryModel[0];
    }

    /** What a corp has paid for an app. */
    public static class PaidStatusInfo extends Model {

        /**
         * Numbered appId 1, editionId 2, editionType 3, paidStatus 4, targetEditionType 5,
         * thirdappId 6.
         */
        public int paidStatus;
        public int editionType;
        public int targetEditionType;
        public long appId;
        public long editionId;
        public String thirdappId;
    }

    public static class OpenRange extends Model {

        /**
         * Its only field is number 1, so a newFlag of 0 encodes to an empty message.
         */
        public int newFlag;
    }

    public static class PromoRule extends Model {

        public int ruleType;
    }

    public static class AppAvailability extends Model {

        public int availability;
        public OpenRange openRange;
    }

    public static class AppRule extends Model {

        /**
         * Numbered availability 1, openRange 2, promoRule 3, the same first two numbers as in
         * AppAvailability.
         */
        public int availability;
        public OpenRange openRange;
        public PromoRule promoRule;
    }

    public static class LicenseInfo extends Model {

        public int licenseType;
    }

    public static class LicenseBundle extends Model {

        public LicenseInfo[] licenses = new LicenseInfo[0];
    }

    public static class PromoRecord extends Model {

        /**
         * Numbered opType 1, price 2, status 3, subjectType 4, type 5.
         */
        public int opType;
        public int type;
        public int status;
        public String subjectType;
        public int price;
    }

    public static class RefundInfo extends Model {

        public int reasonCode;
    }

    public static class ConcessionInfo extends Model {

        /**
         * Numbered beforePrice 1, discountPrice 2, hasConcession 3.
         */
        public boolean hasConcession;
        public int beforePrice;
        public int discountPrice;
    }

    public static class ModifyInfo extends Model {

        public boolean hasModify;
        public int beforeModifyPrice;
    }

    public static class DiscountDetail extends Model {

        public int discountDays;
    }

    public static class PeriodDiscount extends Model {

        public boolean hasDiscount;
        public DiscountDetail discountDetail;
    }

    public static class DiscountInfo extends Model {

        /**
         * Numbered concessionInfo 1, modifyInfo 2, periodDiscount 3.
         */
        public ConcessionInfo concessionInfo;
        public ModifyInfo modifyInfo;
        public PeriodDiscount periodDiscount;
    }

    public static class SimplePriceInfo extends Model {

        public String appName;
    }

    /** An order of an app: its state is what the store holds, unpaid unless it was put in as paid. */
    public static class OrderInfo extends Model {

        /**
         * By the name sort, discountInfo is field 1, openOrderid 5, paidInfo 10, price 14 and
         * userCount 18, so the wire numbers do not follow the order written here. A zero status,
         * price or count is not sent.
         */
        public String openOrderid;
        public PaidStatusInfo paidInfo;
        public int payStatus;
        public int orderStatus;
        public int refundStatus;
        public int orderSource;
        public int orderScene;
        public long featureFlags;
        public long flags;
        public int orderType;
        public int serviceType;
        public int price;
        public int userCount;
        public int periodDays;
        public String periodRemark;
        public DiscountInfo discountInfo;
        public LicenseBundle licenseBundle;
        public SimplePriceInfo simplePriceInfo;
    }

    /** A blocking order: errCode 1 means there is none. */
    public static class BlockOrderInfo extends Model {

        /**
         * Numbered errCode 1, errMsg 2, order 3. An errCode of 0 is not sent.
         */
        public int errCode;
        public String errMsg;
        public OrderInfo order;
    }

    public static class OrderList extends Model {

        public OrderInfo[] orders = new OrderInfo[0];
    }

    public static class OrderListRequest extends Model {

        /**
         * Numbered limit 1, offset 2, openOrderid 3, orderScene 4. An offset of 0, the first page,
         * is not written, and the reader still sees 0.
         */
        public int offset;
        public int limit;
        public String openOrderid;
        public int orderScene;
    }

    public static class OrderListResponse extends Model {

        /**
         * Starts non-null, so it is written even when empty: tag byte 10 and length 0, two bytes.
         * Parsing replaces it with the list read, and keeps this empty one when the field is
         * absent.
         */
        public OrderList orderList = new OrderList();

        public static OrderListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Decodes into a fresh response. Unknown field numbers in the data are skipped rather
            // than rejected.
            return MessageNano.mergeFrom(new OrderListResponse(), data);
        }
    }

    /** A solution: several apps of one vendor, offered together. */
    public static class PromotionCase extends Model {

        /**
         * Numbered apps 1, openCaseId 2, serviceCorp 3, title 4.
         */
        public String openCaseId;
        public String title;
        public ServiceCorpModel serviceCorp;
        public AppInfo[] apps = new AppInfo[0];
    }

    public static class PromotionCaseRequest extends Model {

        /**
         * openCaseId is field 1. An empty id is not written, and the request then encodes to zero
         * bytes.
         */
        public String openCaseId;
    }

    public static class PromotionCaseResponse extends Model {

        public PromotionCase promotionCase;

        public static PromotionCaseResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PromotionCaseResponse(), data);
        }
    }

    public static class PaidInfoRequest extends Model {

        public String openCaseId;
    }

    /** What the corp has paid for a solution's apps. */
    public static class PaidInfoResponse extends Model {

        /**
         * Each paid status is a separate occurrence of field 1, appended in the order read.
         */
        public PaidStatusInfo[] paidInfos = new PaidStatusInfo[0];

        public static PaidInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PaidInfoResponse(), data);
        }
    }

    /** A price of an edition: per user count and period. */
    public static class Price extends Model {

        /**
         * Numbered editionId 1, periodDays 2, price 3, userCount 4.
         */
        public long editionId;
        public int price;
        public int userCount;
        public int periodDays;
    }

    public static class PriceInfo extends Model {

        public Price[] prices = new Price[0];
    }

    public static class StandardPriceRequest extends Model {

        /**
         * Numbered editionId 1, thirdappId 2.
         */
        public long editionId;
        public String thirdappId;
    }

    public static class StandardPriceResponse extends Model {

        /**
         * Like OrderListResponse.orderList, this starts non-null, so it is written even when empty
         * and survives a response that lacks it.
         */
        public PriceInfo priceInfo = new PriceInfo();

        public static StandardPriceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StandardPriceResponse(), data);
        }
    }

    /**
     * With no fields, this request always encodes to zero bytes, and every field it reads is
     * skipped as unknown.
     */
    public static class ServiceCorpInfoRequest extends Model {
    }

    /** A corp's application to become a vendor. */
    public static class ServiceCorpApplyInfo extends Model {

        public int status;
    }

    public static class ServiceCorpRegisterInfo extends Model {

        /**
         * Numbered registerFrom 1, typeFlag 2.
         */
        public long typeFlag;
        public int registerFrom;
    }

    public static class ServiceCorpInfoResponse extends Model {

        /**
         * Numbered applyInfo 1, isServiceCorp 2, serviceCorp 3. A false isServiceCorp is not sent.
         */
        public boolean isServiceCorp;
        public ServiceCorpModel serviceCorp;
        public ServiceCorpApplyInfo applyInfo;

        public static ServiceCorpInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ServiceCorpInfoResponse(), data);
        }
    }

    /** Who an app is installed for: departments, users and tags. */
    public static class VendorInfo extends Model {

        /**
         * Numbered avatarUrl 1, name 2, vid 3.
         */
        public long vid;
        public String avatarUrl;
        public String name;
    }

    public static class InstallRequest extends Model {

        /**
         * Numbered code 1, codeType 2, departmentIds 3, tagIds 4, thirdappId 5, userIds 6, vendor
         * 7. The shorter name code sorts before codeType.
         */
        public String thirdappId;
        /**
         * Each id is its own unpacked int64 field, and an id of 0 inside the array is still
         * written.
         */
        public long[] departmentIds = new long[0];
        public long[] userIds = new long[0];
        public long[] tagIds = new long[0];
        public VendorInfo vendor;
        public String code;
        public int codeType;
    }

    /** A catalogue entry (a template) shown beside the install results. */
    public static class Entry2 extends Model {

        /**
         * Numbered iconUrl 1, name 2, templateId 3, type 4.
         */
        public String templateId;
        public String name;
        public String iconUrl;
        public int type;
    }

    /** The install's results: the installed apps, and those shown beside them. */
    public static class SyncResponse extends Model {

        /**
         * Numbered entries 1, extraEntries 2, primaryRecords 3, secondaryRecords 4,
         * tertiaryRecords 5.
         */
        public AppInfo[] primaryRecords = new AppInfo[0];
        public AppInfo[] secondaryRecords = new AppInfo[0];
        public AppInfo[] tertiaryRecords = new AppInfo[0];
        public Entry2[] entries = new Entry2[0];
        public Entry2[] extraEntries = new Entry2[0];
    }

    /** A category the user has opened (kept across starts). */
    public static class Receipt extends Model {

        /**
         * category is field 1. A Receipt without it parses with category left null.
         */
        public CategoryModel category;

        public static Receipt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Receipt(), data);
        }
    }

    /**
     * Has no fields, so it encodes to zero bytes and skips every field it reads.
     */
    public static class PathValuesHolderFactory extends Model {
    }
}
