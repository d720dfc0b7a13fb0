/*
 * Wraps one call-log entry, either a single call or a group call with its members, decoded from
 * protobuf bytes, and derives from it the display text, a lookup key, a vid and a store id. Each
 * constructor except the phone one fills callRecord or groupRecord, either through parseCallLog or
 * by copying a member record, and the kind field then decides how isGroupCall and isUserCall read
 * them. Contact details arrive later through updateFromUser, and collectIndexed rebuilds a group's
 * member items while filing them by vid and by phone. The start-time text, duration text, key,
 * location and vid are computed once and kept in fields. Only refreshStartTimeText and setVid
 * replace them later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;

import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.CallLog;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class CallLogItem implements VidContact {
   private static String TAG = "PbCallLogItem";
   /**
    * A single paint shared by every ellipsizeTitle call. Each call overwrites its text size before
    * measuring.
    */
   private static TextPaint measurePaint = new TextPaint();
   /**
    * Every constructor replaces this default. It stays non-null only when the parsed event has
    * subtype 2; the member and phone constructors set it to null.
    */
   public CallProtos.GroupCallInfo groupRecord = new CallProtos.GroupCallInfo();
   /**
    * Set only on items built from a group member. setVid and updateFromUser write back into this
    * same member record.
    */
   public CallProtos.MemberInfo contactEntry = null;
   /**
    * The user last given to updateFromUser. It is cleared again when that user does not match a
    * non-member entry.
    */
   public User mUser;
   private int callCount;
   /**
    * A value of -1 means not computed yet; getVid fills it lazily and setVid overwrites it.
    */
   private long cachedVid = -1L;
   /**
    * Group members with the logged-in user moved to index 0. It stays null for single calls, and
    * getSubItems hides that null.
    */
   private List<CallLogItem> subItems = null;
   private String name;
   private String remark;
   private long contactId = -1L;
   private String headUrl;
   private String job;
   private int gender;
   /**
    * 0 means no contact data. updateFromUser raises it to 1, and canCallBack compares it against 1
    * and 2.
    */
   private int flagLevel;
   private String department;
   private long partyId = -1L;
   /**
    * The cached result of the first getKey call. An empty string marks a phone that normalization
    * left unchanged.
    */
   private String key;
   /**
    * 0 for a stored or direct record, 1 for a group member built from MemberInfo, 2 for an item
    * parsed from a message.
    */
   private int kind = 0;
   /**
    * The group member whose vid equals the logged-in user's inviteVid. A group item takes its
    * phone and vid from this member.
    */
   private CallLogItem inviteItem = null;
   /**
    * parseCallLog leaves this null for group events and otherwise ensures it is non-null, falling
    * back to an empty record.
    */
   public CallProtos.CallDetail callRecord = new CallProtos.CallDetail();
   private WwMessage.Message message = null;
   private String location;
   /**
    * Filled on the first getDurationText call and never cleared, so later record changes do not
    * alter it.
    */
   private String durationText;
   private String startTimeText;
   /**
    * In milliseconds. It is used only when the record's own start time converts to less than 1 ms.
    */
   private long fallbackStartTime;
   /**
    * Shown as a "(n)" suffix by getCountSuffix when above 1.
    */
   private int count;

   /**
    * Passes send time 0, so a group whose start time is 0 keeps 0 and getStartTimeMillis falls
    * back to fallbackStartTime.
    */
   public CallLogItem(CallLog log) {
      this.parseCallLog(log.nativeGetInfo(), 0L);
   }

   public CallLogItem(WwMessage.Message message) {
      this.parseCallLog(message.content, message.sendTime);
      // kind is set only after parsing. Member items built during the parse therefore see kind 0
      // here, which makes getStartTimeMillis use the group record.
      this.kind = 2;
      this.message = message;
   }

   /**
    * The phone goes into both title and subtitle, and the vid into both sequence and count, so
    * getPhone and getVid work for either call type. Start equals end, so getDuration is 0. Callers
    * pass the group's start time in seconds.
    */
   public CallLogItem(CallProtos.MemberInfo member, long endtime) {
      this.callRecord.title = member.phone;
      this.callRecord.subtitle = member.phone;
      this.callRecord.sequence = member.vid;
      this.callRecord.count = member.vid;
      this.callRecord.endtime = endtime;
      this.callRecord.starttime = endtime;
      this.kind = 1;
      this.groupRecord = null;
      this.contactEntry = member;
   }

   /**
    * The phone goes in title and subtitle, the vid in sequence and count, and the call type in
    * priority; the kind stays 0.
    */
   public CallLogItem(String phone, long vid, long starttime, long endtime, int callType) {
      this.callRecord.title = phone;
      this.callRecord.subtitle = phone;
      this.callRecord.sequence = vid;
      this.callRecord.count = vid;
      this.callRecord.starttime = starttime;
      this.callRecord.endtime = endtime;
      this.callRecord.priority = callType;
      this.groupRecord = null;
      this.contactEntry = null;
   }

   /**
    * Returns the title plus an optional "(n)" suffix, fitted to maxWidth pixels at textSize. Whole
    * text that fits is returned as is. A group with more than one member also gets the
    * member-count text and is cut back at a name separator. A suffix that alone leaves no room
    * returns the title uncut, and any other title is cut to the remaining width.
    */
   public static String ellipsizeTitle(float maxWidth, float textSize, CallLogItem item, boolean withCount) {
      measurePaint.setTextSize(textSize);
      String suffix;
      if(withCount) {
         suffix = item.getCountSuffix();
      } else {
         suffix = "";
      }

      String title;
      // Without the count suffix, a group title is placed into a formatted string resource.
      if(item.isGroupCall() && !withCount) {
         title = AppContext2.getString(2131831019, new Object[]{item.getTitle()});
      } else {
         title = item.getTitle();
      }

      float titleWidth = measurePaint.measureText(title);
      float suffixWidth = measurePaint.measureText(suffix);
      if(titleWidth + suffixWidth <= maxWidth) {
         StringBuilder builder = new StringBuilder();
         builder.append(title);
         builder.append(suffix);
         return builder.toString();
      } else {
         // Two cases land here: a group with several members, or a suffix that leaves no positive
         // room. In the second case a single or one-member item keeps its full title.
         if(item.isGroupCall() && item.getSubItems().size() > 1 || maxWidth - suffixWidth <= 0.0F) {
            if(item.isGroupCall() && item.getSubItems().size() > 1) {
               String memberCount;
               if(item.hasOtherMembers()) {
                  memberCount = AppContext2.getString(2131831008, new Object[]{Integer.valueOf(item.getSubItems().size())});
               } else {
                  memberCount = "";
               }

               StringBuilder countBuilder = new StringBuilder();
               countBuilder.append(memberCount);
               countBuilder.append(suffix);
               String countSuffix = countBuilder.toString();
               float countWidth = measurePaint.measureText(countSuffix);
               suffix = countSuffix;
               // Example: maxWidth 200, title width 180 and count text width 40 give 160 px of
               // room. The title is broken at the characters fitting 160 px, then moved back to
               // the last separator.
               if(titleWidth + countWidth > maxWidth) {
                  float available = maxWidth - countWidth;
                  // When the count text alone fills the width, the title is kept whole and the
                  // result overflows.
                  if(available > 0.0F) {
                     int end = measurePaint.breakText(title, true, available, null);
                     // cut at the last name separator that still fits
                     int separator = title.lastIndexOf("\u3001", end);
                     // A separator at index 0 or none found (-1) keeps the plain break position.
                     if(separator > 0) {
                        end = separator;
                     }

                     title = title.substring(0, end);
                  }
               }
            }
         } else {
            int end = measurePaint.breakText(title, true, maxWidth - suffixWidth, null);

            // Each pass keeps the prefix and stops once it is empty or measures a positive width.
            // Only a prefix of zero width is shortened by one more character, so a visible prefix
            // ends the loop after one pass.
            do {
               title = title.substring(0, end);
               if(TextUtils.isEmpty(title)) {
                  break;
               }

               if(!(measurePaint.measureText(title) <= 0.0F)) {
                  break;
               }

               end--;
            } while(end > 0);
         }

         StringBuilder builder = new StringBuilder();
         builder.append(title);
         builder.append(suffix);
         return builder.toString();
      }
   }

   private void parseCallLog(byte[] data, long sendTime) {
      // All four record fields are cleared first, so only what this parse produces survives.
      this.callRecord = null;
      this.groupRecord = null;
      this.inviteItem = null;
      this.contactEntry = null;
      try {
         CallProtos.CallEvent info = CallProtos.CallEvent.parseFrom(data);
         // Subtype 1 carries a single call record, and subtype 2 carries a group with its member
         // list.
         if(info.subtype == 1) {
            this.callRecord = info.detail;
         }

         if(info.subtype == 2) {
            this.groupRecord = info.group;
            this.subItems = new ArrayList<>();
            // A group without a start time takes the message's send time. For stored logs sendTime
            // is 0, so the time stays 0.
            if(this.groupRecord.starttime == 0L) {
               this.groupRecord.starttime = sendTime;
            }

            long inviteVid = 0L;
            CallLogItem selfItem = null;
            for(CallProtos.MemberInfo member : this.groupRecord.members) {
               // Member times are in seconds, so the millisecond start time is divided by 1000.
               // Example: 5,000,000 ms becomes 5,000.
               CallLogItem memberItem = new CallLogItem(member, this.getStartTimeMillis() / 1000L);
               // The logged-in user's own member record supplies inviteVid and is held back so it
               // can be placed first.
               if(MK.service(IAccount.class).getLoginUserId() == member.vid) {
                  inviteVid = member.inviteVid;
                  selfItem = memberItem;
               } else {
                  this.subItems.add(memberItem);
               }
            }

            if(selfItem != null) {
               this.subItems.add(0, selfItem);
            }

            // inviteItem was cleared at the top, so this search always runs. Without a break the
            // last matching member wins, and an inviteVid of 0 matches any member whose vid is 0.
            if(this.inviteItem == null) {
               for(CallLogItem subItem : this.subItems) {
                  if(inviteVid == subItem.getVid()) {
                     this.inviteItem = subItem;
                  }
               }
            }
         }
      } catch (Throwable e) {
         Logger3.info("calllog", new Object[]{"callog update ", e});
      }

      if(this.callRecord == null && this.groupRecord == null) {
         // older entries store a bare call record
         try {
            this.callRecord = CallProtos.CallDetail.parseFrom(data);
         } catch (Throwable e) {
            Logger3.info("calllog", new Object[]{"callog update 2 ", e});
         }

         // A failed fallback parse leaves null. The empty record lets later getters read the
         // fields of a non-group item without a null check.
         if(this.callRecord == null) {
            this.callRecord = new CallProtos.CallDetail();
         }
      }
   }

   private String formatStartTime(boolean refresh) {
      // The text is rebuilt when forced, when it was never built, or when the cached text is one
      // character or shorter.
      if(refresh || this.startTimeText == null || this.startTimeText.length() <= 1) {
         this.startTimeText = TimeFormatUtil.formatTimeWithOptions(this.getStartTimeMillis(), false, true);
      }

      return this.startTimeText;
   }

   /**
    * A null item yields 0. Ids below 1 are logged twice but still returned unchanged.
    */
   public static long getStoreIdOf(CallLogItem item) {
      long storeId;
      if(item != null) {
         storeId = item.getStoreId();
         if(storeId < 1L) {
            Logger3.info(TAG, new Object[]{"getStoreId:0"});
            Logger3.warn(TAG, "getStoreId:0");
         }
      } else {
         Logger3.warn(TAG, "getStoreId null");
         storeId = 0L;
      }

      return storeId;
   }

   /**
    * "mp:" is the prefix getKey uses for group calls, so this tells group keys apart from phone or
    * vid keys.
    */
   public static boolean isMpKey(String key) {
      boolean mpKey;
      if(key != null && key.startsWith("mp:")) {
         mpKey = true;
      } else {
         mpKey = false;
      }

      return mpKey;
   }

   /**
    * Null or empty input gives "". Otherwise only the dial characters are kept, and a null or
    * empty extraction also gives "".
    */
   public static String normalizePhone(String phone) {
      if(TextUtils.isEmpty(phone)) {
         return "";
      } else {
         String dialChars = PhoneNumbers.extractDialChars(phone);
         String result = dialChars;
         if(TextUtils.isEmpty(dialChars)) {
            result = "";
         }

         return result;
      }
   }

   /**
    * Offers a delete entry with id 1000. Deleting removes every stored log sharing this item's
    * key, matched by store id.
    */
   public void showItemMenu(Activity activity) {
      List items = new ArrayList();
      items.add(new LabelItem2(AppContext2.getString(2131825339), 1000));
      DialogUtil.showListDialog(activity, null, items, new ChoiceDialog.ListItemClickListener() {
         @Override
         public void onListItemClick(LabelItem2 item) {
            if(item.id == 1000) {
               List logs = PstnManager.getInstance().getAllCallLogsByPhone(CallLogItem.this.getKey());
               String tag = CallLogItem.TAG;
               Boolean containsThis;
               // containsThis is used only in the log line below.
               if(logs == null) {
                  containsThis = null;
               } else {
                  containsThis = logs.contains(CallLogItem.this);
               }

               Logger3.info(tag, new Object[]{"onListItemClick LIST_ITEM_ID_DELETE contains this?=", containsThis});
               if(logs != null && !logs.isEmpty()) {
                  int size = logs.size();
                  long[] storeIds = new long[size];

                  // Slots for null logs stay 0 in the array passed to the delete call.
                  for(int i = 0; i < size; ++i) {
                     CallLogItem log = (CallLogItem)logs.get(i);
                     if(log != null) {
                        storeIds[i] = log.getStoreId();
                     }
                  }

                  PstnManager.getInstance().DeleteCallLogByStoreIds(storeIds);
               } else {
                  // When no logs share the key, only this entry's own store id is deleted.
                  PstnManager.getInstance().DeleteCallLogByStoreIds(CallLogItem.this.getStoreId());
               }
            } else if(item.id == ResourceIds.copyItemId) {
               AppContext2.copyToClipboard("copy", CallLogItem.this.getPhone());
               ToastUtil.showToast(AppContext2.getString(2131828129), 1);
            }

         }
      });
   }

   /**
    * Member items (kind 1) add nothing. A single call is stored under its vid if that slot is free
    * and is appended to all only when the vid is positive. It is also added to the list for its
    * phone. A group adds itself to all and rebuilds subItems and inviteItem from fresh member
    * items, filing each member the same way.
    */
   public void collectIndexed(CallLogKeyedIndex<CallLogItem> byVid, Map<String, List<CallLogItem>> byPhone, List<CallLogItem> all) {
      if(this.kind != 1) {
         if(!this.isGroupCall()) {
            if(this.getVid() > 0L) {
               if(byVid.get(this.getVid()) == null) {
                  byVid.put(this.getVid(), this);
               }

               all.add(this);
            }

            if(!TextUtils.isEmpty(this.getPhone())) {
               List<CallLogItem> samePhone = byPhone.get(this.getPhone());
               if(samePhone == null) {
                  samePhone = new ArrayList<>();
                  byPhone.put(this.getPhone(), samePhone);
               }

               samePhone.add(this);
            }

         } else {
            all.add(this);
            // This replaces the member items built in parseCallLog, so subItems and inviteItem
            // refer to the objects that were just indexed.
            this.subItems = new ArrayList<>();
            this.inviteItem = null;
            long inviteVid = 0L;
            CallLogItem selfItem = null;
            CallProtos.MemberInfo[] members = this.groupRecord.members;

            for(CallProtos.MemberInfo member : members) {
               CallLogItem memberItem = new CallLogItem(member, this.getStartTimeMillis() / 1000L);
               if(member.vid > 0L) {
                  if(byVid.get(member.vid) == null) {
                     byVid.put(member.vid, memberItem);
                  }

                  all.add(memberItem);
               }

               if(!TextUtils.isEmpty(memberItem.getPhone())) {
                  List<CallLogItem> samePhone = byPhone.get(memberItem.getPhone());
                  if(samePhone == null) {
                     samePhone = new ArrayList<>();
                     byPhone.put(memberItem.getPhone(), samePhone);
                  }

                  samePhone.add(memberItem);
               }

               if(member.vid == MK.service(IAccount.class).getLoginUserId()) {
                  inviteVid = member.inviteVid;
                  selfItem = memberItem;
               } else {
                  this.subItems.add(memberItem);
               }

               // inviteVid is known only once the self member has been seen, so members earlier in
               // the array cannot match here. The search after the loop covers them.
               if(inviteVid > 0L && inviteVid == member.vid) {
                  this.inviteItem = memberItem;
               }
            }

            if(selfItem != null) {
               this.subItems.add(0, selfItem);
            }

            if(this.inviteItem == null && inviteVid > 0L) {
               for(CallLogItem subItem : this.subItems) {
                  if(inviteVid == subItem.getVid()) {
                     this.inviteItem = subItem;
                  }
               }
            }
         }
      }

   }

   @Override
   public String getPinyin() {
      if(TextUtils.isEmpty(this.remark)) {
         if(!TextUtils.isEmpty(this.name)) {
            return this.name;
         } else {
            return "";
         }
      } else {
         return this.remark;
      }
   }

   @Override
   public int getSource() {
      return this.callCount;
   }

   /** The user's English name, which updateFromUser keeps as the remark. */
   @Override
   public String getEnglishName() {
      return this.getRemark();
   }

   public long getContactId() {
      return this.contactId;
   }

   /**
    * The empty list returned for a null field is new each time, so adding to it does not change
    * this item.
    */
   public List<CallLogItem> getSubItems() {
      List<CallLogItem> items = this.subItems;
      if(items == null) {
         items = new ArrayList<>();
      }

      return items;
   }

   /**
    * This reads groupRecord directly, so it needs a group call; on other items groupRecord is
    * null.
    */
   public PstnMessage toPstnMessage() {
      return (new MultiPstnRoom(this.groupRecord.groupId, this.groupRecord.roomid, this.groupRecord.roomkey, this.groupRecord.members)).toPstnMessage();
   }

   public WwMessage.Message getMessage() {
      return this.message;
   }

   /**
    * Member items are excluded by kind 1 even if a group record were present.
    */
   public boolean isGroupCall() {
      boolean groupCall;
      if(this.groupRecord != null && this.kind != 1) {
         groupCall = true;
      } else {
         groupCall = false;
      }

      return groupCall;
   }

   public boolean isUserCall() {
      boolean userCall;
      // This reads as (vid > 0 and not a group and kind 0) or kind 2, so an item from a message
      // counts whatever its vid or group state.
      if(this.getVid() > 0L && !this.isGroupCall() && this.kind == 0 || this.kind == 2) {
         userCall = true;
      } else {
         userCall = false;
      }

      return userCall;
   }

   /**
    * More than two members always counts. Otherwise at least two members other than the logged-in
    * user are needed. Example: [self, A] gives 1 and false, while [A, B] gives 2 and true.
    */
   public boolean hasOtherMembers() {
      List<CallLogItem> items = this.getSubItems();
      if(items.size() > 2) {
         return true;
      } else {
         int others = 0;
         for(CallLogItem item : items) {
            if(item.getVid() != MK.service(IAccount.class).getLoginUserId()) {
               others++;
            }
         }

         boolean result;
         if(others > 1) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   /**
    * With no invite member, returns a new placeholder each call, with an empty phone, vid 0 and
    * call type 0.
    */
   public CallLogItem getInviteItem() {
      CallLogItem item = this.inviteItem;
      if(item == null) {
         item = new CallLogItem("", 0L, 0L, 0L, 0);
      }

      return item;
   }

   /**
    * Record times are in seconds, so the result is in seconds. It is negative when the end lies
    * before the start.
    */
   public long getDuration() {
      long duration;
      if(this.isGroupCall()) {
         duration = this.groupRecord.endtime - this.groupRecord.starttime;
      } else {
         duration = this.callRecord.endtime - this.callRecord.starttime;
      }

      return duration;
   }

   public String getDurationText() {
      // Computed once. A missed call uses the summary text, a positive duration is spelled out in
      // hours, minutes and seconds, and a non-positive one picks a string by call type 2, 1 or any
      // other.
      if(TextUtils.isEmpty(this.durationText)) {
         if(this.isMissedCall()) {
            this.durationText = this.getDurationSummary();
         } else if(this.getDuration() > 0L) {
            AtomicInteger hours = new AtomicInteger();
            AtomicInteger minutes = new AtomicInteger();
            AtomicInteger seconds = new AtomicInteger();
            StringBuilder builder = new StringBuilder();
            Context context = AppContext2.context;
            // The long duration is cast to int before splitting.
            StringUtils.splitDuration((int)this.getDuration(), hours, minutes, seconds);
            // A split of 0 h, 1 min, 0 s is shown as 60 seconds instead of one minute.
            if(hours.get() <= 0 && minutes.get() == 1 && seconds.get() <= 0) {
               minutes.set(0);
               seconds.set(60);
            }

            if(hours.get() > 0) {
               builder.append(hours.get());
               builder.append(context.getString(2131828863));
            }

            if(minutes.get() > 0) {
               builder.append(minutes.get());
               builder.append(context.getString(2131830062));
            }

            if(seconds.get() > 0) {
               builder.append(seconds.get());
               builder.append(context.getString(2131831977));
            }

            this.durationText = builder.toString();
         } else if(this.getCallType() == 2) {
            this.durationText = AppContext2.context.getString(2131823217);
         } else if(this.getCallType() == 1) {
            this.durationText = AppContext2.context.getString(2131823216);
         } else {
            this.durationText = AppContext2.context.getString(2131823209);
         }
      }

      return this.durationText;
   }

   public long getStartTimeMillis() {
      long millis;
      if(this.isGroupCall()) {
         // Record start times are seconds. Example: 1,000 s becomes 1,000,000 ms.
         millis = this.groupRecord.starttime * 1000L;
      } else {
         CallProtos.CallDetail record = this.callRecord;
         if(record != null) {
            millis = record.starttime * 1000L;
         } else {
            millis = 0L;
         }
      }

      // Zero, negative or missing record times fall back to the value from setFallbackStartTime.
      if(millis < 1L) {
         millis = this.fallbackStartTime;
      }

      return millis;
   }

   public String getStartTimeText() {
      return this.formatStartTime(false);
   }

   public void refreshStartTimeText() {
      this.formatStartTime(true);
   }

   /**
    * Starts within the last minute get one fixed string, and those 2 to 59 minutes ago get a
    * string with the count. Older starts get date formatting. Example: 119 s ago gives 1 minute by
    * integer division, and 5 minutes ago gives the count string with 5. A start in the future
    * yields negative minutes and goes to date formatting.
    */
   public String getRelativeTimeText() {
      Time start = new Time();
      start.set(this.getStartTimeMillis());
      Time now = new Time();
      now.setToNow();
      boolean fullDate = false;
      long minutes = (now.toMillis(false) - this.getStartTimeMillis()) / 1000L / 60L;
      if(minutes >= 0L && minutes <= 1L) {
         return AppContext2.context.getString(2131829116);
      } else if(minutes > 1L && minutes < 60L) {
         return AppContext2.context.getString(2131830064, new Object[]{Long.valueOf(minutes)});
      } else {
         String timeFormat = AppContext2.context.getString(2131833038);
         StringBuilder format = new StringBuilder();
         String dayPrefix = "";
         // A different year uses the full-date pattern on its own, without the time pattern.
         if(now.year != start.year) {
            format.insert(0, AppContext2.context.getString(2131831021));
            fullDate = true;
         } else {
            format.append(" ");
            format.append(timeFormat);
            // Only same-year days are compared, so Dec 31 against Jan 1 is handled by the year
            // branch above.
            if(now.yearDay - start.yearDay == 1) {
               dayPrefix = AppContext2.context.getString(2131834390);
            } else if(now.yearDay == start.yearDay) {
               dayPrefix = AppContext2.context.getString(2131833036);
            } else {
               // Any other day this year puts the date pattern before the time pattern.
               format.insert(0, AppContext2.context.getString(2131831020));
               fullDate = true;
            }
         }

         if(!fullDate) {
            // The day word is placed before the formatted time, which itself begins with a space.
            String formatted = DateFormat.format(format.toString(), this.getStartTimeMillis()).toString();
            StringBuilder builder = new StringBuilder();
            builder.append(dayPrefix);
            builder.append(formatted);
            return builder.toString();
         }

         return DateFormat.format(format.toString(), this.getStartTimeMillis()).toString();
      }
   }

   public boolean isMissedCall() {
      boolean missed;
      // A missed call is one of type 1 with no positive duration.
      if(this.getCallType() == 1 && this.getDuration() <= 0L) {
         missed = true;
      } else {
         missed = false;
      }

      return missed;
   }

   public boolean isRecentCall() {
      boolean recent;
      // 7,776,000,000 ms is 90 days. Calls started in the future also pass this check.
      if(this.getDuration() > 0L && this.getCallType() == 2 && System.currentTimeMillis() - this.getStartTimeMillis() <= 7776000000L) {
         recent = true;
      } else {
         recent = false;
      }

      return recent;
   }

   public int getCount() {
      return this.count;
   }

   /**
    * Example: count 3 gives "(3)", and 0 or 1 gives "".
    */
   public String getCountSuffix() {
      if(this.count > 1) {
         StringBuilder builder = new StringBuilder();
         builder.append('(');
         builder.append(this.count);
         builder.append(')');
         return builder.toString();
      } else {
         return "";
      }
   }

   /**
    * Non-positive durations give a fixed string. Otherwise a prefix string is followed only by the
    * seconds part from splitDuration, and a seconds part of 0 is shown as 60.
    */
   public String getDurationSummary() {
      AtomicInteger hours = new AtomicInteger();
      AtomicInteger minutes = new AtomicInteger();
      AtomicInteger seconds = new AtomicInteger();
      long duration = this.getDuration();
      if(duration <= 0L) {
         return AppContext2.context.getString(2131823217);
      } else {
         StringBuilder builder = new StringBuilder();
         Context context = AppContext2.context;
         StringUtils.splitDuration((int)duration, hours, minutes, seconds);
         builder.append(context.getString(2131823211));
         if(seconds.get() == 0) {
            seconds.set(60);
         }

         builder.append(seconds.get());
         builder.append(context.getString(2131831977));
         return builder.toString();
      }
   }

   /**
    * A corp label wins. Otherwise the result is department and job, with the slash added only when
    * both are non-empty. Example: department "Sales" and no job gives "Sales".
    */
   public String getUserDetail() {
      String corpLabel = PstnManager.getUserCorpLabel(this.mUser, false);
      if(!StringUtil2.isEmpty(corpLabel)) {
         return corpLabel;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(this.getDepartment());
         String separator;
         if(!TextUtils.isEmpty(this.getJob()) && !TextUtils.isEmpty(this.getDepartment())) {
            separator = "/";
         } else {
            separator = "";
         }

         builder.append(separator);
         builder.append(this.getJob());
         return builder.toString();
      }
   }

   public boolean isFlagged() {
      boolean flagged;
      if(this.flagLevel > 0) {
         flagged = true;
      } else {
         flagged = false;
      }

      return flagged;
   }

   /**
    * Without a positive vid there is no call back. User calls allow a flag level up to 1, and
    * other calls allow only level 0.
    */
   public boolean canCallBack() {
      if(this.getVid() <= 0L) {
         return false;
      } else if(this.isUserCall()) {
         return this.flagLevel < 2;
      } else {
         return this.flagLevel < 1;
      }
   }

   public String getRemark() {
      String result;
      if(TextUtils.isEmpty(this.remark)) {
         result = "";
      } else {
         result = this.remark;
      }

      return result;
   }

   public long getPartyId() {
      return this.partyId;
   }

   public String getDepartment() {
      String result = this.department;
      if(result == null) {
         result = "";
      }

      return result;
   }

   /**
    * Returns 0 when the record for this item's type is absent.
    */
   public long getStoreId() {
      if(this.isGroupCall()) {
         if(this.groupRecord != null) {
            return this.groupRecord.storeid;
         }
      } else if(this.callRecord != null) {
         return this.callRecord.storeid;
      }

      return 0L;
   }

   public String getCallTypeText() {
      String text;
      if(this.isMissedCall()) {
         text = AppContext2.getString(2131831018);
      } else {
         text = AppContext2.getString(2131831017);
      }

      return text;
   }

   /**
    * Returns true when the user's attribute flags match the listed conditions, or when the user's
    * mobile or general number equals this entry's phone. Bit 65536 skips the flag test. An
    * exception in these checks falls through to a telephone comparison, and a second exception
    * gives false, as it does for a null user.
    */
   public boolean isIgnoredUser(User user) {
      try {
         if(!AppContext2.hasFlag(user.getInfo().attr, 65536L) && (AppContext2.hasFlag(user.getInfo().attr, 1024L) || AppContext2.hasFlag(user.getInfo().attr, 262144L) || AppContext2.hasFlag(user.getInfo().attr, 2048L) || !ContactUserHelper.isEmptyCorpId(user.getCorpId()) && IEnterpriseMgr.get().isMobileSecurityMode() || user.isUserMobileFilterModeOn() || ContactUserHelper.isEmptyCorpId(user.getCorpId()))) {
            return true;
         }

         if(user.getInfo().mobile.equals(this.getPhone())) {
            return true;
         }

         Logger3.debug(TAG, new Object[]{"General number", PhoneNumbers.extractDialChars(IConversation.get().getGeneralNumberUseComma(user))});
         // The general number is reduced to dial characters before comparing, while this entry's
         // phone is used as it is.
         if(PhoneNumbers.extractDialChars(IConversation.get().getGeneralNumberUseComma(user)).equals(this.getPhone())) {
            return true;
         }
      } catch (Exception e) {
         // fall through to the phone field check
      }

      try {
         return user.getInfo().telephone.equals(this.getPhone());
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * A group item first forwards the user to its invite member. When isIgnoredUser is false, a
    * non-member entry is cleared and returns false, and a member entry takes the user's mobile, or
    * telephone when the mobile is empty, as its phone. Then vid, head URL, name, job, English name
    * and gender are copied one by one. The result is whether any copy succeeded.
    */
   public boolean updateFromUser(User user) {
      try {
         this.mUser = user;
         if(this.isGroupCall() && this.inviteItem != null) {
            this.inviteItem.updateFromUser(user);
         }

         if(this.contactEntry != null && user != null) {
            int hidden;
            // 0x800 is the same 2048 bit that isIgnoredUser tests. When it is set, or mobile
            // filter mode is on, the member record's level becomes 1.
            if((user.getInfo().attr & 0x800L) != 2048L && !user.isUserMobileFilterModeOn()) {
               hidden = 0;
            } else {
               hidden = 1;
            }

            this.contactEntry.level = hidden;
         }

         if(!this.isIgnoredUser(user)) {
            String mobile = "";
            try {
               mobile = user.getInfo().mobile;
            } catch (Exception e) {
            }

            String newPhone = mobile;
            if(TextUtils.isEmpty(mobile)) {
               try {
                  newPhone = user.getInfo().telephone;
               } catch (Exception e) {
                  newPhone = mobile;
               }
            }

            if(this.kind != 1) {
               // the user no longer matches this entry: clear it
               if(user != null) {
                  // setVid(0) also clears job and department and zeroes the member record's vid.
                  this.setVid(0L);
               }

               this.mUser = null;
               this.setFlagLevel(0);
               this.setJob("");
               this.setDepartment("");
               this.setName("");
               this.setRemark("");
               return false;
            }

            Logger3.debug(TAG, new Object[]{"update user mobile changed", this.getPhone(), newPhone});
            if(!TextUtils.isEmpty(newPhone)) {
               // Writing both title and subtitle keeps getPhone correct for either call type. The
               // key and location already cached are not recomputed.
               this.callRecord.title = newPhone;
               this.callRecord.subtitle = newPhone;
               if(this.contactEntry != null) {
                  this.contactEntry.phone = newPhone;
               }
            }
         }
      } catch (Exception e) {
         return false;
      }

      boolean updated;
      try {
         // A failure here sets updated to false, but any later successful copy sets it back to
         // true.
         this.setVid(user.getInfo().remoteId);
         IConversation.get().updateUserCache(user, user.getInfo().remoteId);
         updated = true;
      } catch (Exception e) {
         updated = false;
      }

      try {
         this.setHeadUrl(user.getHeadUrl());
         updated = true;
      } catch (Exception e) {
      }

      try {
         this.setName(user.getDisplayName());
         updated = true;
      } catch (Exception e) {
      }

      try {
         this.setJob(user.getInfo().job);
         updated = true;
      } catch (Exception e) {
      }

      try {
         this.setRemark(user.getEnglishName());
         updated = true;
      } catch (Exception e) {
      }

      try {
         this.setGender(user.getInfo().gender);
         updated = true;
      } catch (Exception e) {
      }

      // setFlagLevel only raises the level, so an existing level of 2 stays 2.
      if(updated) {
         this.setFlagLevel(1);
      }

      try {
         WwUser.UserDepartmentInfo[] departments = user.getInfo().userDeptInfoList;
         if(departments != null) {
            for(WwUser.UserDepartmentInfo departmentInfo : departments) {
               // 0x10 is 16. The party id comes from the first department with that bit.
               if((departmentInfo.attr & 0x10L) == 16L) {
                  this.setPartyId(departmentInfo.partyid);
                  break;
               }
            }
         }
      } catch (Exception e) {
      }

      return updated;
   }

   /**
    * In milliseconds, matching what getStartTimeMillis returns.
    */
   public void setFallbackStartTime(long fallbackStartTime) {
      this.fallbackStartTime = fallbackStartTime;
   }

   public void setPartyId(long partyId) {
      this.partyId = partyId;
   }

   public void setContactId(long contactId) {
      this.contactId = contactId;
   }

   /**
    * Compares year and day of year in the default time zone that Time uses; a null other item is
    * never the same day.
    */
   public boolean isSameDay(CallLogItem other) {
      if(other == null) {
         return false;
      } else {
         Time time = new Time();
         time.set(this.getStartTimeMillis());
         Time otherTime = new Time();
         otherTime.set(other.getStartTimeMillis());
         boolean sameDay;
         if(time.year == otherTime.year && time.yearDay == otherTime.yearDay) {
            sameDay = true;
         } else {
            sameDay = false;
         }

         return sameDay;
      }
   }

   /**
    * Group calls read calltype and others read priority. Type 1 reads phone and vid from title and
    * sequence, and any other type from subtitle and count.
    */
   public int getCallType() {
      int callType;
      if(this.isGroupCall()) {
         callType = this.groupRecord.calltype;
      } else {
         callType = this.callRecord.priority;
      }

      return callType;
   }

   public int getGender() {
      return this.gender;
   }

   @Override
   public String getHeadUrl() {
      String result = this.headUrl;
      if(result == null) {
         result = "";
      }

      return result;
   }

   public String getJob() {
      String result = this.job;
      if(result == null) {
         result = "";
      }

      return result;
   }

   /**
    * A group key is "mp:" plus the group id. A single call caches its normalized phone, or "" when
    * normalization leaves the phone unchanged. Any single call with a positive vid returns that
    * vid as text instead. Example: vid 42 gives "42", and with vid 0 an unchanged phone is
    * returned as the raw phone.
    */
   public String getKey() {
      if(this.key == null) {
         if(this.isGroupCall()) {
            StringBuilder builder = new StringBuilder();
            builder.append("mp:");
            builder.append(this.groupRecord.groupId);
            this.key = builder.toString();
         } else if(this.getPhone() != null) {
            this.key = normalizePhone(this.getPhone());
            if(this.key.equals(this.getPhone())) {
               this.key = "";
            }
         }
      }

      if("".equals(this.key)) {
         if(!this.isGroupCall() && this.getVid() > 0L) {
            return String.valueOf(this.getVid());
         } else if(this.getPhone() != null) {
            return this.getPhone();
         } else {
            return "";
         }
      }

      if(this.key == null) {
         this.key = "";
      }

      if(!this.isGroupCall() && this.getVid() > 0L) {
         return String.valueOf(this.getVid());
      }

      return this.key;
   }

   public String getLocation() {
      // The lookup result is cached and falls back to a string resource when empty.
      if(StringUtils.isEmpty(this.location)) {
         this.location = TelLocationFinder.getInstance().getDetailLocation(this.getPhone());
         if(StringUtils.isEmpty(this.location)) {
            this.location = AppContext2.getString(2131833187);
         }
      }

      return this.location;
   }

   @Override
   public String getName() {
      // An empty name falls back to the phone, so a remark is never used here.
      if(TextUtils.isEmpty(this.name)) {
         return this.getPhone();
      } else {
         return this.name;
      }
   }

   @Override
   public String getPhone() {
      // A group shows its invite member's phone. Type 1 calls read title and other types read
      // subtitle, and the constructors that build from a phone fill both.
      if(this.isGroupCall()) {
         CallLogItem item = this.inviteItem;
         if(item != null) {
            return item.getPhone();
         } else {
            return "";
         }
      } else if(this.callRecord != null) {
         String phone;
         if(this.getCallType() == 1) {
            phone = this.callRecord.title;
         } else {
            phone = this.callRecord.subtitle;
         }

         if(phone == null) {
            phone = "";
         }

         return phone;
      } else {
         return "";
      }
   }

   @Override
   public String getSubTitle() {
      // Checks run in this order: group string, special user string, corp label, job, then a
      // same-corp string or the phone's location.
      if(this.isGroupCall()) {
         return AppContext2.getString(2131831010);
      } else {
         User user = this.mUser;
         if(user != null && user.isWeixinXidUser()) {
            return AppContext2.getString(2131824122);
         } else {
            String corpLabel = PstnManager.getUserCorpLabel(this.mUser, false);
            if(!StringUtil2.isEmpty(corpLabel)) {
               return corpLabel;
            } else {
               String subTitle = this.getJob();
               if(TextUtils.isEmpty(subTitle)) {
                  if(IConversation.get().isSameCorp(this.mUser)) {
                     subTitle = AppContext2.getString(2131823795);
                  } else {
                     subTitle = corpLabel;
                     if(!StringUtil2.isEmpty(this.getLocation())) {
                        subTitle = this.getLocation();
                     }
                  }
               }

               return subTitle;
            }
         }
      }
   }

   public String getTitle() {
      // A group's title joins the titles of every member except the logged-in user, each followed
      // by the separator. With no such member it falls back to the invite member's phone.
      if(this.isGroupCall()) {
         StringBuilder builder = new StringBuilder("");
         if(this.subItems != null) {
            for(CallLogItem item : this.subItems) {
               if(item.getVid() != MK.service(IAccount.class).getLoginUserId()) {
                  builder.append(item.getTitle());
                  builder.append("\u3001");
               }
            }

            // drop the trailing separator; fails harmlessly when empty
            try {
               builder.deleteCharAt(builder.length() - 1);
            } catch (Exception e) {
            }
         }

         String title;
         if(builder.length() <= 0) {
            title = this.getPhone();
         } else {
            title = builder.toString();
         }

         return title;
      } else {
         String title = this.name;
         if(TextUtils.isEmpty(title)) {
            title = this.remark;
         }

         // Flagged items switch to getName, which skips the remark. Example: with an empty name
         // and remark "Bob", an unflagged title is "Bob" and a flagged one is the phone.
         if(this.isFlagged()) {
            title = this.getName();
         }

         if(TextUtils.isEmpty(title)) {
            title = this.getPhone();
         }

         if(title == null) {
            title = "";
         }

         return title;
      }
   }

   @Override
   public long getVid() {
      if(this.cachedVid < 0L) {
         if(this.isGroupCall()) {
            CallLogItem item = this.inviteItem;
            if(item != null) {
               // This copies the invite member's field directly, which is -1 if that member never
               // computed its vid. A negative result is not kept, so the next call tries again,
               // and with no invite member -1 is returned.
               this.cachedVid = item.cachedVid;
            }
         } else if(this.getCallType() == 1) {
            this.cachedVid = this.callRecord.sequence;
         } else {
            this.cachedVid = this.callRecord.count;
         }
      }

      return this.cachedVid;
   }

   public void setRemark(String remark) {
      this.remark = remark;
   }

   public void setDepartment(String department) {
      this.department = department;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setCallCount(int callCount) {
      this.callCount = callCount;
   }

   public void setFlagLevel(int flagLevel) {
      // only raises the level, except that zero or less resets it
      if(this.flagLevel < flagLevel || flagLevel <= 0) {
         this.flagLevel = flagLevel;
      }

   }

   public void setGender(int gender) {
      this.gender = gender;
   }

   public void setHeadUrl(String headUrl) {
      this.headUrl = headUrl;
   }

   public void setJob(String job) {
      this.job = job;
   }

   public void setName(String name) {
      this.name = name;
   }

   /**
    * A vid of 0 also drops job and department. The value is written through to the member record
    * when one is attached.
    */
   public void setVid(long vid) {
      this.cachedVid = vid;
      if(vid == 0L) {
         this.job = null;
         this.department = null;
      }

      CallProtos.MemberInfo member = this.contactEntry;
      if(member != null) {
         member.vid = vid;
      }

   }
}
