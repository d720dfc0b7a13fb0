/*
 * Fills a contact detail list. buildItemState turns a ContactUserHelper into a
 * ConversationSettingState that says which sections show. configureItems then appends
 * ListItemModel rows to items in a fixed call order. createItemView and bindItemView choose a view
 * factory and a binder by each row's mViewType. The setters for remark, description, school
 * parties, search flags and hideDetails must run before updateData, which clears items and
 * rebuilds them. wideTitle and extraWideTitle are raised by the adders from title lengths and read
 * by every binder to size the title column, and tag rows can be added later from a callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class CircleCorpHelper extends BaseListAdapter
{
  /**
   * Picks the dark background drawable in the fixed-height and min-height row factories, and is
   * passed to each CommonListItemView it creates.
   */
  private boolean darkBackground = false;
  /**
   * Set by setFriendSearchType and -1 before that. When buildItemState decides canAddFriend, it
   * treats the values 1, 2, 3 and 113 differently from every other value.
   */
  protected int mFriendTypeCome = -1;
  /**
   * Backing rows of the adapter, in display order. getCount, getItem and getItemViewType read it
   * and updateData clears it. The add methods append to it in the order configureItems calls them,
   * and the tag callback can append after that.
   */
  protected ArrayList<ListItemModel> items = new ArrayList<ListItemModel>(4);
  /**
   * Null until setItemActionListener receives a listener. That setter ignores null, so a listener
   * stays once it is set. Rows bound while this is null get no click handler from
   * setItemBackground.
   */
  private ItemActionListener itemActionListener = null;
  /**
   * Chooses the widest of the three title widths, but only while wideTitle is also true.
   * updateData resets neither flag and only the tag callback clears them, so a rebuild keeps any
   * widening from earlier rows.
   */
  private boolean extraWideTitle = false;
  /**
   * Locally held values used when the contact's own field is empty. A non-empty alias, email,
   * address or general number also replaces the editable placeholder row, and a key in
   * attrOverrides does the same for that custom attribute.
   */
  public final ContactOverrides overrides = new ContactOverrides();
  /**
   * Text for the description row, placed in its title; setDescription keeps hasDescription in step
   * with it.
   */
  private String description = "";
  /**
   * Set together with isSearchFlagged by setSearchFlags. A same-corp contact with isWeixinUser
   * false that is opened from search gets a narrower phone rule in buildItemState. Unless
   * isSearchFlagged is set, addCallItem also shows a placeholder instead of the number.
   */
  private boolean isFromSearch = false;
  private boolean isSearchFlagged = false;
  /**
   * When true, addDepartmentItems lists only the first department and then adds a type 0 status
   * row in place of the rest.
   */
  private boolean showDepartmentDivider = true;
  private int mSearchType = 0;

  /**
   * Widens the title column of every bound row. It is set when a title is longer than two
   * characters, and the general number, tag and school party rows also force it on.
   */
  private boolean wideTitle = false;
  /**
   * Id of the shown contact, -1 until updateData stores it. bindFavoriteItem reads the star state
   * only for a positive id, and its click handler uses whatever id is current when the click
   * happens.
   */
  private long contactId = -1L;
  /**
   * Outside the search case, buildItemState clears showPhone for it. bindPhoneList hides the
   * remark phone list, addFavoriteItem adds the business card row for an unadded contact, and
   * addSeparatorItem counts it as a following section.
   */
  private boolean hideDetails = false;
  /**
   * Card whose image bindBusinessCardItem loads. It is read at bind time, so the row shows
   * whatever card is set when it is bound.
   */
  private BusinessCardItem businessCard;
  /**
   * Language type taken from the locale and passed to the custom attribute name lookup.
   */
  protected int langType = 0;

  /**
   * Corp info taken once in the constructor. When it is null, custom attribute names fall back to
   * the raw field names carried by each attribute.
   */
  protected Corpinfo.CorpConfig mCorpConfig = null;
  /**
   * When set, buildItemState turns showPhone off and addSchoolPartyItems may add its own phone and
   * party rows.
   */
  private WwNewHomeSchool.SchoolPartyUserInfoPairList schoolPartyList;
  /**
   * Remark shown as its own row. It is null until setRemark, which stores empty text in place of
   * null. A non-empty remark also forces a separator and clears selectedItem on the phone rows.
   */
  protected String remark;
  private boolean hasDescription = false;
  /**
   * Set by buildItemState when a tag row or a tag-add row will be shown. bindTitleItem and
   * bindRemarkItem then pass false as the second bottom divider argument, because a tag row
   * follows.
   */
  private boolean hasTagItems = false;

  /**
   * Language type and corp config are read once here and are not refreshed later in this class.
   */
  public CircleCorpHelper(Context context, boolean darkBackground)
  {
    super(context);
    this.darkBackground = darkBackground;
    this.langType = IContact.get().fetchAttrInfoLanguageTypeFromLocale();
    this.mCorpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
  }

  /**
   * External contacts outside the current user's circle and group show their external job. Every
   * other contact gets getJob(id), and a null helper gives an empty string.
   */
  public static String getDisplayJob(boolean flag, long id, ContactUserHelper contactUser)
  {
    if (contactUser == null)
      return "";
    if ((isForeigner(contactUser)) && (!isCurrentUserCircleCorpUser(contactUser.mUser)))
      return contactUser.getNewUserExternJob();
    return contactUser.getJob(id);
  }

  /**
   * Yields a name only for an external contact outside the current user's circle and group; any
   * other contact, or a missing helper or user, gets an empty string. In that case the formatted
   * real name is used when a non-blank nickname is available or shouldShowFriendName allows it.
   * Otherwise the plain real name is used.
   */
  public static String getDisplayName(boolean flag, ContactUserHelper contactUser, int type, boolean showRealName)
  {
    if ((contactUser == null) || (contactUser.mUser == null))
      return "";
    String name = "";
    if ((isForeigner(contactUser)) && (!isCurrentUserCircleCorpUser(contactUser.mUser)))
    {
      if ((contactUser.mUser.isNickAvailable()) && (!contactUser.mUser.isNickNameBlank()))
        name = AppContext2.formatRealName(contactUser.mUser.getRealName());
      else if (shouldShowFriendName(contactUser, isForeigner(contactUser), type, showRealName))
        name = AppContext2.formatRealName(contactUser.mUser.getRealName());
      else
        name = contactUser.mUser.getRealName();
    }
    return name;
  }

  // Groups the pairs by party and joins the path names of each party with "/".
  public static List<Pair<WwNewHomeSchool.SchoolParty, String>> parseSchoolPartyInfo(WwNewHomeSchool.SchoolPartyUserInfoPair[] pairs)
  {
    // Distinct parties by staffid, in order of first appearance; the first pair's party object
    // stands for its group. Both passes scan every pair, so the work grows with the square of the
    // pair count.
    List<WwNewHomeSchool.SchoolParty> parties = new ArrayList<WwNewHomeSchool.SchoolParty>();
    List<Pair<WwNewHomeSchool.SchoolParty, String>> result = new ArrayList<Pair<WwNewHomeSchool.SchoolParty, String>>();
    try
    {
      for (WwNewHomeSchool.SchoolPartyUserInfoPair pair : pairs)
      {
        Logger.v("ContactDetailListAdapter", new Object[] { "parseInfoPairData", pair.party, StringUtil.asString(pair.party.pathName) });
        boolean found = false;
        for (WwNewHomeSchool.SchoolParty party : parties)
        {
          if (party.staffid == pair.party.staffid)
          {
            found = true;
            break;
          }
        }
        if (!found)
          parties.add(pair.party);
      }
      // The second pass joins every path name of a party, in input order. Example: pairs with
      // staffids 1, 2 and 1 and paths "A", "B" and "C" give two results, party 1 with "A/C" and
      // party 2 with "B".
      for (WwNewHomeSchool.SchoolParty party : parties)
      {
        StringBuilder pathBuilder = new StringBuilder();
        for (WwNewHomeSchool.SchoolPartyUserInfoPair pair : pairs)
        {
          if (party.staffid == pair.party.staffid)
          {
            if (pathBuilder.length() > 0)
              pathBuilder.append("/");
            pathBuilder.append(StringUtil.asString(pair.party.pathName));
          }
        }
        result.add(new Pair<WwNewHomeSchool.SchoolParty, String>(party, pathBuilder.toString()));
      }
    }
    catch (Exception e)
    {
      // A null array, a null party or any other failure ends parsing here. The method then returns
      // the results built so far, which is an empty list if the failure came in the first pass.
      return result;
    }
    return result;
  }

  /**
   * Sets the background of a non-null view. Only when a listener is given does it attach a click
   * that reports the position, the row's sortOrder in the itemType slot, and the view type.
   */
  private void setItemBackground(View view, int backgroundRes, final ItemActionListener listener, final int position, final int viewType, final int itemType)
  {
    if (view != null)
    {
      view.setBackgroundResource(backgroundRes);
      if (listener != null)
      {
        view.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View clickedView)
          {
            if (listener != null)
              listener.onItemAction(position, itemType, viewType);
          }
        });
      }
    }
  }

  /**
   * Type 0 rows show one colour and text for sortOrder 111, and another pair for every other
   * sortOrder, such as the 103 used by the department status row.
   */
  private void bindStatusText(View view, ListItemModel item)
  {
    TextView statusView = (TextView)view.findViewById(2131301920);
    if (item.sortOrder == 111)
    {
      statusView.setTextColor(AppContext2.getColor(2131100761));
      statusView.setText(AppContext2.getString(2131832596));
    }
    else
    {
      statusView.setTextColor(AppContext2.getColor(2131100775));
      statusView.setText(AppContext2.getString(2131824396));
    }
  }

  /**
   * Width rule shared by title views. A long title gets four times the base dimension, unscaled.
   * Otherwise one of three dimensions, picked by wideTitle and extraWideTitle, is multiplied by
   * the font scale and truncated: a 100 px dimension at scale 1.5 gives 150 px.
   */
  private void setItemWidth(TextView textView, ListItemModel item)
  {
    if ((item == null) || (textView == null))
      return;
    float scale = FontEngine.getInstance().getFontScale();
    int width;
    if (!item.longTitle)
    {
      if (this.wideTitle)
      {
        if (this.extraWideTitle)
          width = (int)(scale * AppContext2.getDimensionPixelSize(2131165943));
        else
          width = (int)(scale * AppContext2.getDimensionPixelSize(2131165945));
      }
      else
        width = (int)(scale * AppContext2.getDimensionPixelSize(2131165946));
    }
    else
      width = AppContext2.getDimensionPixelSize(2131165943) * 4;
    textView.setWidth(width);
  }

  /**
   * Shows the prompt title only for hidden items, which the name adders mark when there is no
   * remark; other items leave this view gone. The later setArrowVisible with expanded decides the
   * arrow. The bottom divider passes false when phones, tag rows or a description follow in the
   * card.
   */
  private void bindTitleItem(CommonItemView itemView, ListItemModel item)
  {
    if (item.hidden)
    {
      itemView.setVisibility(View.VISIBLE);
      itemView.setTitleColor(this.mContext.getResources().getColor(2131100024));
      itemView.setTitle(item.mTitle);
      itemView.setTitleVisible(!item.selectable);
      itemView.setMinimumHeight(AppContext2.dip2px(45.0F));
      itemView.setArrowVisible(item.hasPermission);
      if (item.visible)
        itemView.setDividerIndent(false);
      itemView.setTopDividerVisible(true);
      itemView.setTopDividerType(0);
      if (((item.labelIds != null) && (item.labelIds.size() > 0)) || (this.hasTagItems) || (!TextUtils.isEmpty(item.wxCorpId)))
        itemView.setBottomDivider(true, false);
      else
        itemView.setBottomDivider(true, true);
      itemView.setArrowVisible(item.expanded);
      float scale = FontEngine.getInstance().getFontScale();
      if (!item.longTitle)
      {
        if (this.wideTitle)
        {
          if (this.extraWideTitle)
            itemView.setTitleWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165943)));
          else
            itemView.setTitleWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165945)));
        }
        else
          itemView.setTitleWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165946)));
      }
      else
        itemView.setTitleWidth(AppContext2.getDimensionPixelSize(2131165943) * 4);
      // A checked item keeps the settings above but drops its title.
      if (item.checked)
        itemView.setTitleGone();
      return;
    }
    itemView.setVisibility(View.GONE);
  }

  /**
   * Empty text hides the row. Otherwise the text shows in up to three lines, at most 280 dp wide,
   * under a fixed title. The second bottom divider argument is true only when no phones follow and
   * the remark row is hidden.
   */
  private void bindDescriptionItem(CommonItemView itemView, String text, boolean remarkHidden, boolean hasPhones)
  {
    if (StringUtil.isEmpty(text))
    {
      itemView.setVisibility(View.GONE);
      return;
    }
    itemView.setVisibility(View.VISIBLE);
    itemView.setTitle(AppContext2.getString(2131824601));
    itemView.setTitleColor(this.mContext.getResources().getColor(2131100024));
    float scale = FontEngine.getInstance().getFontScale();
    if (this.wideTitle)
    {
      if (this.extraWideTitle)
        itemView.setTitleWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165943)));
      else
        itemView.setTitleWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165945)));
    }
    else
      itemView.setTitleWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165946)));
    itemView.setMinimumHeight(AppContext2.dip2px(45.0F));
    itemView.setContentInfoSingleLine(false);
    itemView.getContentInfoTv().setMaxLines(3);
    itemView.setContentInfo(text);
    itemView.getContentInfoTv().setMaxWidth(AppContext2.dip2px(280.0F));
    itemView.getContentInfoTv().setPadding(itemView.getContentInfoTv().getPaddingLeft(), AppContext2.dip2px(10.0F), itemView.getContentInfoTv().getPaddingRight(), AppContext2.dip2px(10.0F));
    // While the remark row is showing, this row also gets an arrow and a top divider.
    if (!remarkHidden)
    {
      itemView.setArrowVisible(true);
      itemView.setTopDividerVisible(true);
    }
    itemView.setTopDividerType(0);
    if (hasPhones)
      itemView.setBottomDivider(true, false);
    else if (!remarkHidden)
      itemView.setBottomDivider(true, false);
    else
      itemView.setBottomDivider(true, true);
  }

  /**
   * Starts from showRealName. Only for type 1 external contacts does it also turn true when the
   * contact is not a friend. Example: type 1, showRealName false and a contact that is not a
   * friend give true.
   */
  public static boolean shouldShowFriendName(ContactUserHelper contactUser, boolean foreigner, int type, boolean showRealName)
  {
    boolean result = showRealName;
    if ((type == 1) && (isForeigner(contactUser)) && (contactUser != null))
      result = (showRealName) || (!ContactUserHelper.isFriend(contactUser.getRemoteId()));
    return result;
  }

  /**
   * Posts the tapped text on the event center as event_data_action. The text is wrapped in a row
   * with the phone title, the text in userId and sortOrder 108, the same code that custom link and
   * phone values get.
   */
  private void postTextAction(CharSequence text)
  {
    ListItemModel item = new ListItemModel(AppContext2.getString(2131824185), null, false, false);
    item.userId = text.toString();
    item.sortOrder = 108;
    AppContext2.getEventCenter().sendEvent("event_data_action", 1, 0, 0, item);
  }

  /**
   * True when the link helper finds a link in the text using the shared link pattern, its extra
   * pattern and the default filter.
   */
  private boolean containsLink(CharSequence text)
  {
    Pattern linkPattern = PatternFactory.linkPattern;
    Pattern extraPattern = PatternFactory.linkExtraPattern;
    WwLinkify.LinkFilter filter = WwLinkify.DEFAULT_FILTER;
    return WwLinkify.hasLink(text, linkPattern, new Pattern[] { extraPattern }, filter);
  }

  /**
   * Matches only whole strings of three or more digits and hyphens: "010-88" matches, while "+86
   * 10" fails on the plus sign and the space. The pattern is compiled again on every call.
   */
  private boolean isPhoneNumber(CharSequence text)
  {
    return Pattern.compile("^[0-9-]{3,}$").matcher(text).matches();
  }

  /**
   * Binds a type 9 card that stacks the remark, the title prompt, the description and the remark
   * phone list. item.labelIds supplies the phone strings, item.userId the remark, item.corpName
   * the picture remark and item.wxCorpId the description. item.hidden chooses the title prompt
   * over the remark row.
   */
  private void bindPhoneList(View view, ListItemModel item, int position)
  {
    if (view == null)
      return;
    LinearLayout phoneLayout = (LinearLayout)view.findViewById(2131303038);
    TextView phoneTitleView = (TextView)view.findViewById(2131303039);
    View phoneTitleArea = view.findViewById(2131303040);
    LinearLayout phoneListLayout = (LinearLayout)view.findViewById(2131303037);
    View phoneDivider = view.findViewById(2131302408);
    View remarkDivider = view.findViewById(2131302407);
    CommonItemView remarkView = (CommonItemView)view.findViewById(2131296434);
    CommonItemView titleView = (CommonItemView)view.findViewById(2131296435);
    CommonItemView descriptionView = (CommonItemView)view.findViewById(2131298251);
    // Reset first so that a recycled card does not keep an old state; bindTitleItem below shows
    // this view again for hidden items.
    titleView.setVisibility(View.GONE);
    // The outer layout gets a background but no click handler, while each inner part reports its
    // clicks through itemActionListener.
    setItemBackground(phoneLayout, 2131231831, null, position, item.mViewType, item.sortOrder);
    setItemBackground(phoneTitleArea, 2131231825, this.itemActionListener, position, item.mViewType, item.sortOrder);
    setItemBackground(remarkView, 2131231825, this.itemActionListener, position, item.mViewType, item.sortOrder);
    setItemBackground(titleView, 2131231825, this.itemActionListener, position, item.mViewType, item.sortOrder);
    setItemBackground(descriptionView, 2131231825, this.itemActionListener, position, item.mViewType, item.sortOrder);
    // Elements are cast to String in the loop below, so labelIds must hold phone strings for type
    // 9 rows.
    ArrayList phones = item.labelIds;
    bindRemarkItem(remarkView, item);
    bindTitleItem(titleView, item);
    boolean hasPhones = (item.labelIds != null) && (item.labelIds.size() > 0);
    bindDescriptionItem(descriptionView, item.wxCorpId, item.hidden, hasPhones);
    // Phones show only when there are some and hideDetails is off.
    if ((phones != null) && (phones.size() > 0) && (!this.hideDetails))
    {
      phoneLayout.setVisibility(View.VISIBLE);
      // The phone divider appears only when neither the title prompt nor the description sits
      // above the phones.
      if ((titleView.getVisibility() != View.VISIBLE) && (descriptionView.getVisibility() != View.VISIBLE))
        phoneDivider.setVisibility(View.VISIBLE);
      else
        phoneDivider.setVisibility(View.GONE);
      // With no remark, the separate remark divider shows; otherwise the remark row draws a type 1
      // top divider instead.
      if (item.hidden)
      {
        remarkDivider.setVisibility(View.VISIBLE);
      }
      else
      {
        remarkDivider.setVisibility(View.GONE);
        remarkView.setTopDividerVisible(true);
        remarkView.setTopDividerType(1);
      }
      // Clearing first stops a recycled view from piling up phone rows on each bind.
      phoneListLayout.removeAllViews();
      float scale = FontEngine.getInstance().getFontScale();
      if (this.wideTitle)
      {
        if (this.extraWideTitle)
          phoneTitleView.setWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165943)));
        else
          phoneTitleView.setWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165945)));
      }
      else
        phoneTitleView.setWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165946)));
      int count = phones.size();
      Iterator iterator = phones.iterator();
      int index = 0;
      while (iterator.hasNext())
      {
        String phone = (String)iterator.next();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final TextView phoneView = new ConfigurableTextView(this.mContext);
        phoneView.setText(phone);
        phoneView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        phoneView.setTextColor(AppContext2.getColor(2131100784));
        phoneView.setTextSize(16.0F);
        phoneView.setHeight(AppContext2.dip2px(45.0F));
        // Every phone but the last gets the first background. Example: with three phones, indexes
        // 0 and 1 get the first drawable and index 2 gets the other.
        if (index != count - 1)
          phoneView.setBackground(AppContext2.getDrawable(2131231891));
        else
          phoneView.setBackground(AppContext2.getDrawable(2131101763));
        phoneListLayout.addView(phoneView, params);
        // Tapping a number posts it through postTextAction.
        phoneView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View clickedView)
          {
            TextView clickedText = (TextView)clickedView;
            if (clickedText != null)
              CircleCorpHelper.this.postTextAction(clickedText.getText());
          }
        });
        // A long press offers a one-entry menu whose first entry copies this number. Returning
        // true consumes the press, so no click follows it.
        phoneView.setOnLongClickListener(new View.OnLongClickListener()
        {
          @Override
          public boolean onLongClick(View longClickedView)
          {
            List<String> menuItems = new ArrayList<String>();
            menuItems.add(AppContext2.getString(2131824552));
            DialogUtil.showMenuDialog(longClickedView.getContext(), null, menuItems, new DialogInterface.OnClickListener()
            {
              @Override
              public void onClick(DialogInterface dialog, int which)
              {
                if (which == 0)
                  AppContext2.copyToClipboard("phone_number", phoneView.getText().toString());
              }
            });
            return true;
          }
        });
        index++;
      }
    }
    else
    {
      phoneLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Hidden items, those without a remark, leave this row gone. Otherwise ContactManager builds the
   * content from the remark text, or empty text for null, and from the picture remark held in
   * item.corpName. The content shows in up to six lines.
   */
  private void bindRemarkItem(CommonItemView itemView, ListItemModel item)
  {
    if (item.hidden)
    {
      itemView.setVisibility(View.GONE);
      return;
    }
    itemView.setVisibility(View.VISIBLE);
    itemView.setTitleColor(this.mContext.getResources().getColor(2131100024));
    itemView.setTitle(item.mTitle);
    itemView.setTitleVisible(!item.selectable);
    String remarkText = "";
    if (item.userId != null)
      remarkText = item.userId;
    int textColor = AppContext2.getColor(2131100024);
    CharSequence remarkContent = ContactManager.getRemarkWithDefaultPicRemark(remarkText, item.corpName);
    itemView.setMinimumHeight(AppContext2.dip2px(45.0F));
    itemView.setContentInfoSingleLine(false);
    itemView.getContentInfoTv().setMaxLines(6);
    itemView.setContentInfo(remarkContent);
    itemView.getContentInfoTv().setMaxWidth(AppContext2.dip2px(280.0F));
    itemView.getContentInfoTv().setPadding(itemView.getContentInfoTv().getPaddingLeft(), AppContext2.dip2px(10.0F), itemView.getContentInfoTv().getPaddingRight(), AppContext2.dip2px(10.0F));
    itemView.setArrowVisible(item.hasPermission);
    itemView.setContentTextColor(textColor);
    if (item.visible)
      itemView.setDividerIndent(false);
    // The second divider argument is false when tag rows follow. A sortOrder 118 row passes true
    // anyway, and the later setArrowVisible with expanded decides the arrow.
    if (this.hasTagItems)
      itemView.setBottomDivider(item.mShowDivider, false);
    else
      itemView.setBottomDivider(item.mShowDivider, true);
    if (item.sortOrder == 118)
      itemView.setBottomDivider(item.mShowDivider, true);
    itemView.setArrowVisible(item.expanded);
    float scale = FontEngine.getInstance().getFontScale();
    if (!item.longTitle)
    {
      if (this.wideTitle)
      {
        if (this.extraWideTitle)
          itemView.setTitleWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165943)));
        else
          itemView.setTitleWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165945)));
      }
      else
        itemView.setTitleWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165946)));
    }
    else
      itemView.setTitleWidth(AppContext2.getDimensionPixelSize(2131165943) * 4);
    if (item.checked)
      itemView.setTitleGone();
  }

  /**
   * Adds a type 7 avatar row when showRtxAvatar is set, with its URL in userId for bindAvatarItem.
   * A title over two characters sets wideTitle, and over three also sets extraWideTitle: a
   * four-character title sets both.
   */
  private void addRtxAvatarItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if ((state != null) && (contactUser != null) && (state.showRtxAvatar))
    {
      String avatarUrl = contactUser.getRTXAvatarUrl();
      String title = AppContext2.getString(2131831764);
      ListItemModel item = new ListItemModel(title, avatarUrl, false, true);
      item.sortOrder = 109;
      item.mViewType = 7;
      if (title.length() > 2)
        this.wideTitle = true;
      if (title.length() > 3)
        this.extraWideTitle = true;
      item.userId = avatarUrl;
      item.clickable = false;
      this.items.add(item);
    }
  }

  /**
   * Updates the remark on the contact's user and forwards the result only for error code 0, so a
   * failed update never reaches the callback. An empty remark sends nothing, and contactUser must
   * be non-null.
   */
  private void queryRemark(ContactUserHelper contactUser, String remarkText, final ContactManager.Callback callback)
  {
    if (StringUtil.isEmpty(remarkText))
      return;
    ContactManager.getInstance().updateRemark(contactUser.mUser, remarkText, false, new ContactManager.Callback()
    {
      @Override
      public void onResult(int errorCode, String message)
      {
        if (errorCode == 0)
        {
          if (callback != null)
            callback.onResult(errorCode, message);
        }
      }
    });
  }

  /**
   * The instanceof check also covers a null context; any other host gets no refresh.
   */
  private void refreshActivityTags()
  {
    if ((getContext() != null) && (getContext() instanceof ContactDetailActivity))
      ((ContactDetailActivity)getContext()).refreshLayout();
  }

  /**
   * Factory for view type 11, the business card row.
   */
  private View createPlainItemView()
  {
    View itemView = LayoutInflater.from(this.mContext).inflate(2131493904, null);
    // Inflating with a null root drops the XML layout params, so list params are set here.
    itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    itemView.setBackgroundResource(2131231831);
    return itemView;
  }

  /**
   * Factory for view type 9. Like the type 11 factory, it sets list layout params that inflating
   * without a root would not give.
   */
  private View createInflatedItemView()
  {
    View itemView = LayoutInflater.from(this.mContext).inflate(2131493907, null);
    itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    itemView.setBackgroundResource(2131231831);
    return itemView;
  }

  /**
   * Factory for type 0, the department status row; unlike the other inflating factories, it sets
   * no layout params here.
   */
  @SuppressLint({"NewApi"})
  private View createEmptyView()
  {
    return LayoutInflater.from(this.mContext).inflate(2131493918, null);
  }

  /**
   * Type 5 rows get a fixed height from a dimension resource.
   */
  private View createCommonItemView()
  {
    View itemView = new CommonItemView(this.mContext);
    itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppContext2.getDimensionPixelSize(2131165881)));
    return itemView;
  }

  /**
   * Type 2 rows, used for the department, limited department and school party lines.
   */
  private View createCommonListItemView()
  {
    return new CommonListItemView(this.mContext, null, this.darkBackground);
  }

  /**
   * Type 1 footer with its dividers on, its loading indicator hidden and no more text.
   */
  private View createFooterView()
  {
    CommonListFooterItemView footerView = new CommonListFooterItemView(this.mContext);
    footerView.setDividerVisible(true);
    footerView.setDividers(false, true);
    footerView.setLoadingVisible(false);
    footerView.setMoreText(null);
    return footerView;
  }

  /**
   * Type 3, and every type the switch does not list, type 4 included, get this fixed-height
   * CommonItemView. That is why bindFavoriteItem can cast a type 4 view to CommonItemView.
   */
  private View createFixedHeightItemView()
  {
    CommonItemView itemView = new CommonItemView(this.mContext);
    itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppContext2.getDimensionPixelSize(2131165877)));
    if (this.darkBackground)
      itemView.setBackgroundResource(2131231839);
    else
      itemView.setBackgroundResource(2131231825);
    return itemView;
  }

  /**
   * Type 6 rows wrap their content above a minimum height, so multi-line values fit.
   */
  private View createMinHeightItemView()
  {
    CommonItemView itemView = new CommonItemView(this.mContext);
    itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    if (this.darkBackground)
      itemView.setBackgroundResource(2131231839);
    else
      itemView.setBackgroundResource(2131231825);
    itemView.setMinimumHeight(AppContext2.getDimensionPixelSize(2131165877));
    itemView.setContentInfoSingleLine(false);
    return itemView;
  }

  /**
   * Type 7 avatar header, fixed to the same height as type 3 rows.
   */
  private View createHeaderView()
  {
    View itemView = LayoutInflater.from(this.mContext).inflate(2131493920, null);
    itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppContext2.getDimensionPixelSize(2131165877)));
    return itemView;
  }

  /**
   * Type 8 separator, 8 dp tall.
   */
  private View createSpacingView()
  {
    View itemView = LayoutInflater.from(this.mContext).inflate(2131493916, null);
    itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppContext2.dip2px(8.0F)));
    return itemView;
  }

  /**
   * Broadcasts event_data_changed with no payload after the star state changes.
   */
  private void notifyDataChanged()
  {
    AppContext2.getEventCenter().sendEvent("event_data_changed", 1, 0, 0, null);
  }

  /**
   * True when the customer service reports either corp tags or personal tags.
   */
  public static boolean hasAnyTag()
  {
    return (ICustomerService.get().hasCorpTag()) || (ICustomerService.get().hasPersonTag());
  }

  /**
   * Type 4 row with a star switch. A positive contactId reads the saved star; any other id shows
   * the row unstarred. The click handler first runs the settings notice check, then re-reads the
   * saved state rather than the switch. It flips that state, mirrors it in the switch and
   * broadcasts the change.
   */
  private void bindFavoriteItem(View view, ListItemModel item)
  {
    boolean starred;
    if (this.contactId > 0L)
      starred = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(this.contactId);
    else
      starred = false;
    final CommonItemView starView = (CommonItemView)view;
    starView.setTitleColor(this.mContext.getResources().getColor(2131100024));
    starView.setTitle(item.mTitle);
    starView.setTitleVisible(!item.selectable);
    final Context context = this.mContext;
    starView.setAccessoryChecked(starred, new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        ISetting.get().doCheckNotifyFavoriteInfo(context);
        boolean isStarred = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(CircleCorpHelper.this.contactId);
        if (isStarred)
          Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactUnStar(CircleCorpHelper.this.contactId);
        else
          Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactStar(CircleCorpHelper.this.contactId);
        starView.setChecked(!isStarred);
        CircleCorpHelper.this.notifyDataChanged();
      }
    });
  }

  /**
   * Type 11 row: sets the title and, only when a business card is set, loads its image URL
   * asynchronously.
   */
  private void bindBusinessCardItem(View view, ListItemModel item, int position)
  {
    TextView titleView = (TextView)view.findViewById(2131304530);
    PhotoImageView imageView = (PhotoImageView)view.findViewById(2131297621);
    titleView.setText(item.mTitle);
    BusinessCardItem card = this.businessCard;
    if (card != null)
    {
      String imageUrl = card.imageUrl;
      IMsg.get().imageAsyncLoad(imageView, imageUrl, null);
    }
  }

  /**
   * Type 7 row: sizes the title like the other rows and hands item.userId, the avatar URL set by
   * addRtxAvatarItem, to the rounded, bordered avatar.
   */
  private void bindAvatarItem(View view, ListItemModel item)
  {
    TextView titleView = (TextView)view.findViewById(2131300745);
    titleView.setText(item.mTitle);
    float scale = FontEngine.getInstance().getFontScale();
    if (this.wideTitle)
    {
      if (this.extraWideTitle)
        titleView.setWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165943)));
      else
        titleView.setWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165945)));
    }
    else
      titleView.setWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165946)));
    PhotoImageView avatarView = (PhotoImageView)view.findViewById(2131300700);
    avatarView.setRoundedCornerMode(true, 1.0F);
    avatarView.setBorderColor(AppContext2.getColor(2131100792));
    avatarView.setBorderWidth(AppContext2.getDimensionPixelSize(2131165876));
    avatarView.setContact(item.userId);
  }

  /**
   * Formats the current user's display name into one of two strings, using the first when the
   * contact's add-friend source type is 2. Missing input gives an empty string.
   */
  public static String formatCustomerSource(User user, ContactUserHelper contactUser)
  {
    String source = "";
    if ((user != null) && (contactUser != null) && (contactUser.mUser != null))
    {
      String displayName = user.getDisplayName(false);
      int resId;
      if (contactUser.mUser.getAddFriendSourceType() == 2)
        resId = 2131824838;
      else
        resId = 2131824841;
      source = AppContext2.getString(resId, new Object[] { displayName });
    }
    return StringUtil.nullToEmpty(source);
  }

  /**
   * Display name of the helper, or empty text when the helper is null.
   */
  public static String getExternalContactDisplayName(ContactUserHelper contactUser)
  {
    String name = "";
    if (contactUser != null)
      name = contactUser.getDisplayName(false);
    return StringUtil.nullToEmpty(name);
  }

  /**
   * For an external contact outside the circle and group, a contact with isWeixinXidUser and a
   * nickname gets a prefix string followed by its getZhName value. Failing that, it gets an
   * English name that differs from the nickname, and otherwise nothing. Every other contact gets
   * empty text.
   */
  public static String getExternalContactDisplaySubName(ContactUserHelper contactUser)
  {
    String subName = "";
    if ((contactUser != null) && (contactUser.mUser != null))
    {
      if ((isForeigner(contactUser)) && (!isCurrentUserCircleCorpUser(contactUser.mUser)))
      {
        if ((contactUser.mUser.isWeixinXidUser()) && (ContactUserHelper.getNickName(contactUser.mUser).length() != 0))
        {
          StringBuilder builder = new StringBuilder();
          builder.append(AppContext2.getString(2131824124));
          builder.append(contactUser.mUser.getZhName());
          subName = builder.toString();
        }
        else if (hasDistinctEnglishName(contactUser))
          subName = contactUser.mUser.getEnglishName();
        else
          subName = null;
      }
      else
        subName = null;
    }
    return StringUtil.nullToEmpty(subName);
  }

  /**
   * True only when tags are supported, the customer service has corp or personal tags, and the
   * contact has no label ids. If the labels cannot be read, tag availability alone decides.
   */
  private boolean shouldShowTagAddView(ContactUserHelper contactUser)
  {
    if (!hasTagSupport(contactUser))
      return false;
    boolean show = (ICustomerService.get().hasCorpTag()) || (ICustomerService.get().hasPersonTag());
    try
    {
      Logger.o("ContactDetailListAdapter", new Object[] { "isShowTagAddView" });
      show = (show) && (contactUser.mUser.getInfo().extras.labelIds.length == 0);
    }
    catch (Throwable t)
    {
      // keeps the tag availability result when the labels cannot be read
    }
    Logger.d("ContactDetailListAdapter", new Object[] { "show tag add view: ", show });
    return show;
  }

  /**
   * False without a user or without a logged-in profile. Otherwise true when CorpService finds the
   * user in a circle or CorpGroupService finds it in a group.
   */
  public static boolean isCurrentUserCircleCorpUser(User user)
  {
    if ((user == null) || (!MK.service(IAccount.class).isProfileExist()))
      return false;
    boolean inCircle = CorpService.getService().IsExistInCircle(user);
    boolean inGroup = CorpGroupService.getService().IsExistInGroup(user);
    Logger.d("ContactDetailListAdapter", new Object[] { "isCurrentUserCircleCorpUser()", user.getRemoteId(), inCircle, inGroup });
    return (inCircle) || (inGroup);
  }

  /**
   * External means all of these: the helper and user are present, a profile exists, the user is
   * not the current user, and its corpid is not the current corp.
   */
  public static boolean isForeigner(ContactUserHelper contactUser)
  {
    return (contactUser != null) && (contactUser.mUser != null) && (CorpManager.isProfileExist()) && (!IConversation.get().isSelf(contactUser.mUser)) && (!IEnterpriseMgr.get().isSelfCorp(contactUser.mUser.getInfo().corpid));
  }

  /**
   * True when the nickname is non-empty and available and differs from the English name.
   */
  private static boolean hasDistinctEnglishName(ContactUserHelper contactUser)
  {
    return (contactUser != null) && (contactUser.mUser != null) && (ContactUserHelper.getNickName(contactUser.mUser).length() != 0) && (contactUser.mUser.isNickAvailable()) && (!ContactUserHelper.getNickName(contactUser.mUser).equals(contactUser.mUser.getEnglishName()));
  }

  /**
   * Read by buildItemState and addCallItem, so these must be set before updateData.
   */
  public void setSearchFlags(boolean isFromSearch, boolean isSearchFlagged)
  {
    this.isFromSearch = isFromSearch;
    this.isSearchFlagged = isSearchFlagged;
  }

  /**
   * Maps each row's view type to a factory; type 4 and unknown types fall back to the fixed-height
   * item.
   */
  @Override
  protected View createItemView(int position, ViewGroup parent, int viewType)
  {
    switch (((ListItemModel)getItem(position)).mViewType)
    {
    case 0:
      return createEmptyView();
    case 1:
      return createFooterView();
    case 2:
      return createCommonListItemView();
    case 3:
      return createFixedHeightItemView();
    case 5:
      return createCommonItemView();
    case 6:
      return createMinHeightItemView();
    case 7:
      return createHeaderView();
    case 8:
      return createSpacingView();
    case 9:
      return createInflatedItemView();
    case 10:
      return createLoadingView();
    case 11:
      return createPlainItemView();
    default:
      return createFixedHeightItemView();
    }
  }

  // Decides which sections of the detail list are shown for the contact.
  public ConversationSettingState buildItemState(ContactUserHelper contactUser, int friendTypeCome, boolean hideAction)
  {
    ConversationSettingState state = new ConversationSettingState();
    // A null helper gets a default state in which every flag of this class is false except
    // showRemark.
    if (contactUser == null)
      return state;
    // Without a profile, isOtherCorp stays false and the contact is handled as a same-corp
    // contact.
    boolean profileExist = MK.service(IAccount.class).isProfileExist();
    boolean inCircleOrGroup = false;
    if (profileExist)
    {
      if (Application.getInstance().GetProfileManager().GetCurrentProfile() != null)
      {
        if (contactUser.mUser == null)
          Logger.t("ContactDetailListAdapter", new Object[] { "updateData userInfo.mUser == null" });
        // A contact counts as other corp unless its corpid is the current corp, so a missing user
        // or info also counts as other corp.
        state.isOtherCorp = isNotSelfCorp(contactUser);
        if ((state.isOtherCorp) && (contactUser.mUser != null))
        {
          state.isContactAdded = isContactAdded(contactUser);
          state.isWorkMate = IFriends.get().isWorkMate(contactUser.mUser);
          // External attributes show for an added external contact, or when the contact is the
          // current user.
          state.showExternalAttrs = ((state.isOtherCorp) && (state.isContactAdded)) || (contactUser.mUser.getRemoteId() == MK.service(IAccount.class).getCurrentVid());
        }
      }
      // Circle or group membership counts only for an other-corp contact.
      if ((state.isOtherCorp) && ((CorpService.getService().IsExistInCircle(contactUser.mUser)) || (CorpGroupService.getService().IsExistInGroup(contactUser.mUser))))
        inCircleOrGroup = true;
    }
    contactUser.getContactState();
    // Used without a null check, so getTemp must return an object for any user, a null one
    // included.
    GroupMember tempInfo = IConversation.get().getTemp(contactUser.mUser);
    boolean phoneHidden = tempInfo.isPhoneHidden();
    tempInfo.isTelHidden();
    boolean emailHidden = tempInfo.isEmailHidden();
    boolean addressHidden = tempInfo.isAddressHidden();
    boolean departmentHidden;
    if (contactUser.mUser == null)
      departmentHidden = false;
    else
      departmentHidden = AppContext2.hasFlag(contactUser.mUser.getExtraAttr2(), 8388608L);
    state.isWeixinUser = contactUser.isWeixinXidUser();
    // The phone is allowed for a same-corp contact without phone or mobile limits, for an added
    // external contact that does not hide it, or for a workmate that does not hide it.
    state.showPhone = ((!state.isOtherCorp) && (!tempInfo.isPhoneLimited()) && (!tempInfo.isMobileLimited())) || ((state.isOtherCorp) && (state.isContactAdded) && (!phoneHidden)) || ((IFriends.get().isWorkMate(contactUser.mUser)) && (!phoneHidden));
    // A same-corp contact with isWeixinUser false that is opened from search only adds a user
    // attribute check. Every other case also admits circle or group members, then needs a visible
    // info item, a non-empty mobile and hideDetails off.
    if ((this.isFromSearch) && (!state.isWeixinUser) && (!state.isOtherCorp))
    {
      state.showPhone = (state.showPhone) && (contactUser.mUser != null) && (!contactUser.mUser.hasAttr(65536));
    }
    else
    {
      state.showPhone = (state.showPhone) || (inCircleOrGroup);
      state.showPhone = (state.showPhone) && (contactUser.mUser != null) && (!contactUser.mUser.isInfoItemHide(4194304)) && (contactUser.mobile != null) && (!contactUser.mobile.equals("")) && (!this.hideDetails);
    }
    // The isShowMainItem hook has the last word; here it returns showPhone unchanged.
    state.showPhone = isShowMainItem(contactUser, state);
    // phoneVisible keeps the result from before school parties turn the phone row off.
    state.phoneVisible = state.showPhone;
    if (this.schoolPartyList != null)
      state.showPhone = false;
    // The alias needs same corp or circle membership, no hidden alias or info item, and either an
    // alias or a same-corp contact that UserManager allows to be edited.
    state.showAlias = (!state.isOtherCorp) || (inCircleOrGroup);
    state.showAlias = (state.showAlias) && (!tempInfo.isAliasHidden()) && (contactUser.mUser != null) && (!contactUser.mUser.isInfoItemHide(4194304)) && ((!StringUtil.isEmpty(contactUser.alias)) || ((!state.isOtherCorp) && (UserManager.canEditAlias(contactUser.mUser))));
    // Email is allowed in the same three cases as the phone, without the phone limits, and also
    // for circle or group members. It then needs a value or, for same corp, edit rights, and the
    // isShowEmailItem hook decides last.
    state.showEmail = ((contactUser.mUser != null) && (!state.isOtherCorp) && (!contactUser.mUser.hasExtraAttr2(8))) || ((state.isOtherCorp) && (state.isContactAdded) && (!emailHidden)) || ((IFriends.get().isWorkMate(contactUser.mUser)) && (!emailHidden)) || (inCircleOrGroup);
    state.showEmail = (state.showEmail) && (contactUser.mUser != null) && (!contactUser.mUser.isInfoItemHide(4194304)) && ((!StringUtil.isEmpty(contactUser.email)) || (!StringUtil.isEmpty(contactUser.bizEmail)) || ((!state.isOtherCorp) && (UserManager.canEditEmail(contactUser.mUser))));
    state.showEmail = isShowEmailItem(contactUser, state);
    // The address shows for same corp unless an attribute bit hides it, or for an added external
    // contact that does not hide it. It also needs an address or same-corp edit rights.
    state.showAddress = ((contactUser.mUser != null) && (!state.isOtherCorp) && (!contactUser.mUser.hasExtraAttr2(128))) || ((state.isOtherCorp) && (state.isContactAdded) && (!addressHidden));
    state.showAddress = (state.showAddress) && ((!StringUtil.isEmpty(contactUser.getUserCorpAddress())) || ((!state.isOtherCorp) && (UserManager.canEditAddress(contactUser.mUser))));
    // Custom attributes need same corp or circle membership and a non-null attribute array.
    state.showCustomAttrs = (!state.isOtherCorp) || (inCircleOrGroup);
    state.showCustomAttrs = (state.showCustomAttrs) && (contactUser.customAttrInfo != null) && (contactUser.customAttrInfo.attrs != null);
    // Circle departments replace the normal list for a non-inner contact in a circle or group, by
    // passing 1 instead of 0 to getDepartmentList.
    state.showCircleDepartment = (!contactUser.isInnerContact()) && (inCircleOrGroup);
    List departments = contactUser.getDepartmentList(state.showCircleDepartment ? 1 : 0);
    // Departments show for a same-corp contact with at least one entry, or for any circle member,
    // unless the flag bit hides them.
    state.showDepartment = ((!state.isOtherCorp) && (departments != null) && (departments.size() > 0)) || (inCircleOrGroup);
    state.showDepartment = (!departmentHidden) && (state.showDepartment);
    // The limited-search department list is a fallback, used only when departments are not shown.
    state.showLimitSearchDepartment = (!state.showDepartment) && (DepartmentService.getDepartmentService().IsLimitSearchContact(contactUser.mUser));
    // Reads the field that setFriendSearchType sets. Any type other than 1, 2, 3 and 113, the
    // default -1 included, allows adding for a workmate and otherwise unless hideAction. Example:
    // type 2 with a contact already added gives !hideAction.
    int friendType = this.mFriendTypeCome;
    if ((friendType != 2) && (friendType != 3) && (friendType != 1) && (friendType != 113))
    {
      if (state.isWorkMate)
        state.canAddFriend = true;
      else
        state.canAddFriend = !hideAction;
    }
    else if ((contactUser.getContactState() != 100) && ((contactUser.mUser == null) || (!ContactService.getService().IsContactAdded(contactUser.mUser.getRemoteId()))))
    {
      // For a contact not yet added, only recommend source 3 allows adding.
      if (contactUser.getRecommendSource() == 3)
        state.canAddFriend = !hideAction;
      else if (contactUser.getRecommendSource() == 3)
        state.canAddFriend = !hideAction;
      else
        state.canAddFriend = false;
    }
    else
    {
      state.canAddFriend = !hideAction;
    }
    // The general number needs visibility, permission and a non-empty number.
    state.showGeneralNumber = IConversation.get().isGeneralNumberVisible(contactUser.mUser);
    state.showGeneralNumber = (state.showGeneralNumber) && (IConversation.get().canShowGeneralNumber(contactUser.mUser));
    if (state.showGeneralNumber)
      state.showGeneralNumber = !TextUtils.isEmpty(tempInfo.getGeneralNumber());
    state.showRtxAvatar = false;
    // isContactAdded is computed only for other-corp contacts, so a same-corp contact never gets
    // the description row.
    state.showDescription = (state.isContactAdded) && (this.hasDescription);
    // External attributes count only when showExternalAttrs holds and at least one attribute has
    // content.
    state.hasExternalAttrs = hasCustomAttrs(state.showExternalAttrs, contactUser);
    // Tag and tag-add rows are for external contacts outside circles and groups; the add row shows
    // when the contact has no labels yet.
    state.showTags = (state.isOtherCorp) && (isShowTagView(contactUser)) && (!inCircleOrGroup);
    state.showTagAdd = (state.isOtherCorp) && (shouldShowTagAddView(contactUser)) && (!inCircleOrGroup);
    // Stored on the adapter so that the binders, which run after this, can shape the dividers
    // around the tag row.
    this.hasTagItems = (state.showTags) || (state.showTagAdd);
    return state;
  }

  /**
   * Type 10 tag row, where any tag tap asks the host activity to handle it. item.tagItems must be
   * set, which the tag callback does before it adds the row.
   */
  protected void configTagViewItem(View view, ListItemModel item, int position)
  {
    Logger.d("ContactDetailListAdapter", new Object[] { "liness configTagViewItem" });
    TextViewsAutoNewLineGroup tagGroup = (TextViewsAutoNewLineGroup)view.findViewById(2131298417);
    tagGroup.setOnMultipleTVItemClickListener(new TextViewsAutoNewLineGroup.OnItemClickListener()
    {
      public void onItemClick(View clickedView, int index)
      {
        if (CircleCorpHelper.this.getContext() instanceof ContactDetailActivity)
          ((ContactDetailActivity)CircleCorpHelper.this.getContext()).onTagClick();
      }
    });
    View tagContainer = view.findViewById(2131304297);
    if (tagGroup != null)
    {
      // Tag names go to the auto-wrapping group after handleTagSameName has run over the items.
      ICustomerService.get().handleTagSameName(item.tagItems);
      ArrayList<String> tagNames = new ArrayList<String>();
      for (CustomerTagItem tagItem : item.tagItems)
        tagNames.add(tagItem.mTagName);
      for (String tagName : tagNames)
        tagName.length();
      tagGroup.setTextViews(tagNames);
      Logger.d("ContactDetailListAdapter", new Object[] { "liness ", tagGroup.getLineCount() });
      ViewGroup.LayoutParams layoutParams = tagContainer.getLayoutParams();
      // The measured height comes from the group's last measure pass, and 0 leaves the container
      // alone. A height that differs from the container's resizes it and refreshes the activity
      // layout, while an equal height skips the refresh.
      int height = tagGroup.getMeasuredHeight();
      Logger.v("ContactDetailListAdapter", new Object[] { "ContactDetailListAdapter.configTagViewItem", "height", height });
      if (height != 0)
      {
        if (layoutParams == null)
        {
          tagContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
          refreshActivityTags();
        }
        else if (layoutParams.height != height)
        {
          layoutParams.height = height;
          tagContainer.setLayoutParams(layoutParams);
          refreshActivityTags();
        }
      }
    }
    // Gives the row a bottom divider with no left inset when it is a BaseLinearLayout.
    if (view instanceof BaseLinearLayout)
    {
      BaseLinearLayout layout = (BaseLinearLayout)AppContext2.cast(view);
      layout.setDivider(0, 0, 0, AppContext2.getDimensionPixelSize(2131165917));
      layout.setBottomDividerPadding(0);
    }
    TextView titleView = (TextView)view.findViewById(2131304291);
    if (titleView != null)
      setItemWidth(titleView, item);
  }

  /**
   * Read by buildItemState and addSchoolPartyItems, so it must be set before updateData.
   */
  public void setSchoolPartyList(WwNewHomeSchool.SchoolPartyUserInfoPairList schoolPartyList)
  {
    this.schoolPartyList = schoolPartyList;
  }

  /**
   * Same-corp contacts with edit rights and no override get a placeholder row, with sortOrder 121
   * and rank 7. Others show the number from the conversation module, falling back to
   * overrides.generalNumber. The row is clickable only when no later section shows, and
   * bindDetailItem passes that flag as the bottom divider form.
   */
  protected void addGeneralNumberItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if ((state != null) && (contactUser != null) && (state.showGeneralNumber))
    {
      String title = AppContext2.getString(2131824180);
      ListItemModel item;
      if ((!state.isOtherCorp) && (UserManager.canEditGeneralNumber(contactUser.mUser)) && (StringUtil.isEmpty(this.overrides.generalNumber)))
      {
        item = new ListItemModel(title, AppContext2.getString(2131830102), false, false);
        item.sortOrder = 121;
        item.rank = 7;
      }
      else
      {
        String generalNumber = IConversation.get().getGeneralNumberUseComma(contactUser.mUser);
        if (StringUtil.isEmpty(generalNumber))
          generalNumber = this.overrides.generalNumber;
        item = new ListItemModel(title, generalNumber, false, false);
        item.sortOrder = 99;
      }
      this.wideTitle = true;
      if (title.length() > 2)
        this.wideTitle = true;
      if (title.length() > 3)
        this.extraWideTitle = true;
      item.mShowDivider = true;
      item.clickable = (!state.showPhone) && (!state.showAlias) && (!state.showEmail) && (!state.showCustomAttrs) && (!state.showDepartment) && (!state.hasExternalAttrs);
      this.items.add(item);
    }
  }

  /**
   * Null is ignored, so an existing listener cannot be removed here.
   */
  public void setItemActionListener(ItemActionListener listener)
  {
    if (listener != null)
      this.itemActionListener = listener;
  }

  /**
   * For an empty remark this sends nothing and never calls back.
   */
  public void updateRemark(ContactUserHelper contactUser, String remarkText, ContactManager.Callback callback)
  {
    if (!StringUtil.isEmpty(remarkText))
      queryRemark(contactUser, remarkText, callback);
  }

  /**
   * Row order follows these calls. Each row's clickable flag is computed from which sections are
   * shown after it, so moving a call means changing those conditions too. onItemsReady sees only
   * the rows added up to that point; tag rows from the callback can come later.
   */
  protected void configureItems(ContactUserHelper contactUser, boolean hideAction, boolean rebuild)
  {
    ConversationSettingState state = buildItemState(contactUser, this.mFriendTypeCome, hideAction);
    addContactNameItem(state, contactUser);
    addCustomerTagItems(state, contactUser);
    addFavoriteItem(state, contactUser);
    addRtxAvatarItem(state, contactUser);
    addRemarkItem(state, contactUser);
    addOutFriendItem(state, contactUser);
    addCallItem(state, contactUser);
    addGeneralNumberItem(state, contactUser);
    addAliasItem(state, contactUser);
    addEmailItems(state, contactUser);
    addCorpAddressItem(state, contactUser);
    addCustomAttrItems(state, contactUser);
    addDepartmentItems(state, contactUser);
    addDepartmentLimitItems(state, contactUser);
    addSchoolPartyItems(state, contactUser);
    addCustomFieldItems(state, contactUser);
    addDescriptionItem(state, contactUser);
    onItemsReady(this.items);
  }

  /**
   * A recycled view is reused only when it exists and the row at this position has the requested
   * view type.
   */
  @Override
  protected boolean needsNewView(int position, View convertView, int viewType)
  {
    if ((((ListItemModel)getItem(position)).mViewType == viewType) && (convertView != null))
      return false;
    return true;
  }

  /**
   * Sets item.status to a drawable resource when the domain is authorised for the contact, else to
   * 0, and returns whether an icon was set. bindDetailItem shows a positive status as the
   * right-hand drawable.
   */
  public final boolean applyAuthedDomainIcon(ListItemModel item, String domain, ContactUserHelper contactUser)
  {
    if ((item == null) || (contactUser == null))
      return false;
    if (IEnterpriseMgr.get().isAuthedDomain(contactUser, domain))
      item.status = 2131234304;
    else
      item.status = 0;
    return item.status > 0;
  }

  /**
   * A null helper is not other corp, while a helper whose user or info is missing is.
   */
  protected boolean isNotSelfCorp(ContactUserHelper contactUser)
  {
    if (contactUser == null)
      return false;
    if ((contactUser.mUser != null) && (contactUser.mUser.getInfo() != null) && (IEnterpriseMgr.get().isSelfCorp(contactUser.mUser.getInfo().corpid)))
      return false;
    return true;
  }

  /**
   * Hook for subclasses; here it returns showPhone.
   */
  protected boolean isShowMainItem(ContactUserHelper contactUser, ConversationSettingState state)
  {
    return (state != null) && (state.showPhone);
  }

  /**
   * Counts the attributes that have content. Type 1 needs both a URL name and a URL, type 2 both a
   * username and an appId, and any other type a value. With show false nothing is read; otherwise
   * mUser must be present.
   */
  protected boolean hasCustomAttrs(boolean show, ContactUserHelper contactUser)
  {
    if (!show)
      return false;
    Common.SelfAttrInfo selfAttrInfo = contactUser.mUser.getSelfAttrInfo();
    int count = 0;
    if (selfAttrInfo != null)
    {
      Common.AttrInfo[] attrs = selfAttrInfo.attrs;
      if ((attrs != null) && (attrs.length > 0))
      {
        for (Common.AttrInfo attr : attrs)
        {
          if (attr.fieldType == 1)
          {
            if ((attr.urlInfo != null) && (attr.urlInfo.name != null) && (attr.urlInfo.name.length != 0) && (attr.urlInfo.url != null) && (attr.urlInfo.url.length != 0))
              count++;
          }
          else if (attr.fieldType == 2)
          {
            if ((attr.appInfo != null) && (attr.appInfo.username != null) && (attr.appInfo.username.length != 0) && (attr.appInfo.appId != null) && (attr.appInfo.appId.length != 0))
              count++;
          }
          else if ((attr.fieldValue != null) && (attr.fieldValue.length != 0))
          {
            count++;
          }
        }
      }
    }
    return count > 0;
  }

  /**
   * Type 5 row with content only, using a fallback string when userId is null. The content view
   * gets a left margin, and a failure while applying it is ignored.
   */
  protected void bindSimpleItem(View view, ListItemModel item)
  {
    CommonItemView itemView = (CommonItemView)view;
    itemView.setTitleVisible(false);
    itemView.setContentTextColor(AppContext2.getColor(2131100803));
    String content;
    if (item.userId != null)
      content = item.userId;
    else
      content = AppContext2.getString(2131824190);
    itemView.setContentInfo(content);
    itemView.setBackgroundColor(AppContext2.getColor(2131100805));
    try
    {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      params.setMargins(AppContext2.getDimensionPixelSize(2131165882), 0, 0, 0);
      itemView.getContentInfoTv().setLayoutParams(params);
    }
    catch (Exception e)
    {
    }
  }

  public void setBusinessCard(BusinessCardItem businessCard)
  {
    this.businessCard = businessCard;
  }

  /**
   * A null helper empties the list. Otherwise the list is cleared and contactId is stored. Only a
   * true rebuild refills it, so a false rebuild leaves the list empty.
   */
  public void updateData(ContactUserHelper contactUser, boolean hideAction, boolean rebuild)
  {
    if (contactUser == null)
    {
      Logger.t("ContactDetailListAdapter", new Object[] { "updateData", "data is null" });
      this.items.clear();
      notifyDataSetChanged();
      return;
    }
    this.items.clear();
    this.contactId = contactUser.mId;
    if (rebuild)
      configureItems(contactUser, hideAction, rebuild);
    notifyDataSetChanged();
  }

  /**
   * Hook for subclasses; here it returns showEmail.
   */
  protected boolean isShowEmailItem(ContactUserHelper contactUser, ConversationSettingState state)
  {
    return (state != null) && (state.showEmail);
  }

  public ContactOverrides getOverrides()
  {
    return this.overrides;
  }

  /**
   * Factory for type 10, the tag row that configTagViewItem binds.
   */
  protected View createLoadingView()
  {
    return LayoutInflater.from(this.mContext).inflate(2131493910, null);
  }

  /**
   * state must be non-null. Editable same-corp contacts with no override get a placeholder, with
   * sortOrder 121 and rank 8. Others show the contact's address or the override at sortOrder 106.
   * Returns whether a row was added.
   */
  public boolean addCorpAddressItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    int oldCount = AppContext2.sizeOf(this.items);
    if (state.showAddress)
    {
      ListItemModel item;
      if ((!state.isOtherCorp) && (UserManager.canEditAddress(contactUser.mUser)) && (StringUtil.isEmpty(this.overrides.corpAddress)))
      {
        item = new ListItemModel(AppContext2.getString(2131824172), AppContext2.getString(2131830102), false, false);
        item.sortOrder = 121;
        item.rank = 8;
        item.enabled = true;
      }
      else
      {
        item = new ListItemModel(AppContext2.getString(2131824172), null, false, false);
        String address = null;
        if (!StringUtil.isEmpty(contactUser.getUserCorpAddress()))
          address = contactUser.getUserCorpAddress();
        if (StringUtil.isEmpty(address))
          address = this.overrides.corpAddress;
        item.userId = address;
        item.sortOrder = 106;
        item.enabled = false;
      }
      item.mViewType = 6;
      item.clickable = (!state.showCustomAttrs) && (!state.showDepartment) && (!state.hasExternalAttrs);
      // count caps the bound content at six lines.
      item.count = 6;
      item.selectedItem = false;
      this.items.add(item);
    }
    return AppContext2.sizeOf(this.items) > oldCount;
  }

  /**
   * Hook that runs after configureItems has added its rows; empty here.
   */
  protected void onItemsReady(List<ListItemModel> list)
  {
  }

  @Override
  protected String logTag()
  {
    return "ContactDetailListAdapter";
  }

  /** Rows that a subclass adds for the contact's actions; none here. */
  protected void addActionItems(ConversationSettingState state, ContactUserHelper contactUser)
  {
  }

  /** Rows that a subclass adds to sum the contact up; none here. */
  protected void addSummaryItems(ConversationSettingState state, ContactUserHelper contactUser)
  {
  }

  /** Option rows that a subclass adds; none here, so nothing is added. */
  public boolean addOptionItems(ConversationSettingState state, ContactUserHelper contactUser)
  {
    return false;
  }

  /**
   * Type 2 group row. It counts as the first in its group at position 0, or when it is the group's
   * first row and comes right after a separator.
   */
  protected void bindListItem(View view, ListItemModel item, int position)
  {
    boolean firstInGroup;
    if (position == 0)
      firstInGroup = true;
    else
      firstInGroup = (item.empty) && (position > 0) && (((ListItemModel)getItem(position - 1)).mViewType == 8);
    CommonListItemView listItemView = (CommonListItemView)view;
    // The first row of a group keeps the department or school title, and later rows take another
    // title.
    String title = AppContext2.getString(2131824177);
    if (item.schoolParty != null)
      title = AppContext2.getString(2131824188);
    if (!item.empty)
      title = AppContext2.getString(2131824173);
    listItemView.setMainInfoOrEmpty(title, "");
    listItemView.setContentInfo(item.userId);
    listItemView.setDetailInfo(item.extraText, 32767);
    // An arrow shows only for rows with a non-zero sortOrder, so the limited-search rows with 0
    // never get one. No row gets one while organisation display is limited.
    listItemView.setArrowVisible((item.sortOrder != 0) && (!DepartmentService.getDepartmentService().IsLimitDisplayOrganization()));
    listItemView.setRightIconVisibility(8);
    listItemView.setBottomDividerVisible(true);
    // visible means more rows follow in the group, which gives the bottom divider its inset.
    listItemView.setBottomDividerNoMargin(!item.visible);
    if (firstInGroup)
    {
      listItemView.setTopDividerVisible(true);
      listItemView.setTopDividerNoMargin(true);
    }
    float scale = FontEngine.getInstance().getFontScale();
    if (this.wideTitle)
    {
      if (this.extraWideTitle)
        listItemView.setMainInfoWidth((int)(AppContext2.getDimensionPixelSize(2131165943) * scale));
      else
        listItemView.setMainInfoWidth((int)(AppContext2.getDimensionPixelSize(2131165945) * scale));
    }
    else
      listItemView.setMainInfoWidth((int)(AppContext2.getDimensionPixelSize(2131165946) * scale));
    // School party rows are widened last, overriding the shared width set above.
    if (item.schoolParty != null)
      listItemView.setMainInfoWidth((int)(scale * AppContext2.getDimensionPixelSize(2131165943)));
  }

  /**
   * state must be non-null; the mobile falls back to a string resource when it is empty.
   */
  public boolean addCallItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    int oldCount = AppContext2.sizeOf(this.items);
    String mobile = AppContext2.getString(2131823987);
    if (state.showPhone)
    {
      ListItemModel item = new ListItemModel(AppContext2.getString(2131824185), null, false, false);
      if (!StringUtil.isEmpty(contactUser.mobile))
        mobile = contactUser.mobile;
      // A same-corp contact with isWeixinUser false that is opened from search, unless flagged,
      // gets a prompt string instead of the number. It is sortOrder 120 when the corp check and
      // the enterprise setting both hold, else 115.
      if ((!state.isOtherCorp) && (!state.isWeixinUser) && (this.isFromSearch) && (!this.isSearchFlagged))
      {
        if ((isTencentCorp(contactUser)) && (IEnterpriseMgr.get().isTencentOnlyPstnAsContactEnable()))
        {
          item.userId = AppContext2.getString(2131830100);
          item.sortOrder = 120;
        }
        else
        {
          item.userId = AppContext2.getString(2131830102);
          item.sortOrder = 115;
        }
      }
      else
      {
        String phoneText = mobile;
        // A country code other than empty or "86" is added as a prefix: code "1" and mobile
        // "5550100" give "+1 5550100".
        if ((contactUser.countryCode != null) && (!contactUser.countryCode.equals("")) && (!contactUser.countryCode.equals("86")))
          phoneText = "+" + contactUser.countryCode + " " + mobile;
        item.userId = phoneText;
        item.sortOrder = 100;
      }
      item.clickable = (!state.showAlias) && (!state.showEmail) && (!state.showCustomAttrs) && (!state.showDepartment) && (!state.hasExternalAttrs);
      // With no remark row above, the phone row draws its own top divider.
      item.selectedItem = TextUtils.isEmpty(this.remark);
      this.items.add(item);
    }
    return AppContext2.sizeOf(this.items) > oldCount;
  }

  /**
   * Binds types 3 and 6. The text colour starts at a default, takes a second colour for type 6 or
   * sortOrder 105, and a third for enabled rows, with later rules winning. highlighted clears the
   * content, count caps the lines, and clickable picks the bottom divider form.
   */
  protected void bindDetailItem(View view, ListItemModel item, int position)
  {
    CommonItemView itemView = (CommonItemView)view;
    itemView.setTitleColor(this.mContext.getResources().getColor(2131100024));
    itemView.setTitle(item.mTitle);
    itemView.setTitleVisible(!item.selectable);
    String content;
    if (item.userId != null)
      content = item.userId;
    else
      content = AppContext2.getString(2131824190);
    int textColor = AppContext2.getColor(2131100803);
    boolean specialType = item.sortOrder == 105;
    if ((item.mViewType == 6) || (specialType))
      textColor = AppContext2.getColor(2131100024);
    if (item.enabled)
      textColor = AppContext2.getColor(2131100784);
    itemView.getContentInfoTv().setPadding(0, 0, AppContext2.dip2px(30.0F), 0);
    itemView.setContentInfo(content);
    if (item.count > 0)
      itemView.setContentInfoMaxLine(item.count);
    if (item.highlighted)
      itemView.setContentInfo(null);
    itemView.setContentHint(item.subtitle);
    itemView.setArrowVisible(item.hasPermission);
    itemView.setContentTextColor(textColor);
    if (item.visible)
      itemView.setDividerIndent(false);
    itemView.setBottomDivider(item.mShowDivider, item.clickable);
    itemView.setArrowVisible(item.expanded);
    setItemWidth(itemView.getTitleView(), item);
    // Top divider on the first row and on rows marked selectedItem.
    itemView.setTopDividerVisible((position == 0) || (item.selectedItem));
    itemView.setButtonTwo("");
    if (item.status > 0)
    {
      // A positive status shows as a right drawable; otherwise the drawables are cleared so a
      // recycled view loses them.
      itemView.getContentInfoTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, item.status, 0);
      itemView.getContentInfoTv().setCompoundDrawablePadding(AppContext2.dip2px(8.0F));
    }
    else
    {
      itemView.getContentInfoTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      itemView.getContentInfoTv().setCompoundDrawablePadding(0);
    }
    // A loading sortOrder 105 row adds a left drawable and keeps the right one set just above.
    if ((specialType) && (item.loading))
    {
      Drawable[] drawables = itemView.getContentInfoTv().getCompoundDrawables();
      itemView.getContentInfoTv().setCompoundDrawablesWithIntrinsicBounds(AppContext2.getDrawable(2131234572), null, drawables[2], null);
    }
    if (item.hasMore)
      itemView.setContentEnabled(false);
    // Type 6 rows get vertical padding as well as the right padding set earlier.
    if (item.mViewType == 6)
      itemView.getContentInfoTv().setPadding(0, AppContext2.dip2px(10.0F), AppContext2.dip2px(30.0F), AppContext2.dip2px(10.0F));
    if (item.checked)
      itemView.setTitleGone();
  }

  /**
   * Same placeholder pattern as the other editable fields, with sortOrder 121 and rank 5.
   * Otherwise the row shows the alias or its override at sortOrder 98, enabled only when there is
   * text.
   */
  protected void addAliasItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if (state.showAlias)
    {
      ListItemModel item;
      if ((!state.isOtherCorp) && (UserManager.canEditAlias(contactUser.mUser)) && (StringUtil.isEmpty(this.overrides.alias)))
      {
        item = new ListItemModel(AppContext2.getString(2131824195), AppContext2.getString(2131830102), false, false);
        item.sortOrder = 121;
        item.rank = 5;
        item.enabled = true;
      }
      else
      {
        String alias = contactUser.alias;
        if (StringUtil.isEmpty(alias))
          alias = this.overrides.alias;
        item = new ListItemModel(AppContext2.getString(2131824195), alias, false, false);
        item.sortOrder = 98;
        item.enabled = !StringUtil.isEmpty(alias);
      }
      item.clickable = (!state.showEmail) && (!state.showCustomAttrs) && (!state.showDepartment) && (!state.hasExternalAttrs);
      this.items.add(item);
    }
  }

  /**
   * contactUser and its mUser must be non-null.
   */
  protected boolean isContactAdded(ContactUserHelper contactUser)
  {
    return ContactService.getService().IsContactAdded(contactUser.mUser.getRemoteId());
  }

  /**
   * Must be set before updateData, because buildItemState reads the friend type.
   */
  public void setFriendSearchType(int friendTypeCome, int searchType)
  {
    this.mFriendTypeCome = friendTypeCome;
    this.mSearchType = searchType;
  }

  /**
   * Three cases. An editable same-corp contact without an override gets a placeholder. A contact
   * email gives an email row, plus a biz email row when there is one. Otherwise the biz email or
   * the override email is shown, and with neither the method logs and returns false. Example: with
   * both email and biz email set there are two rows, and only the second can be clickable.
   */
  public boolean addEmailItems(ConversationSettingState state, ContactUserHelper contactUser)
  {
    int oldCount = AppContext2.sizeOf(this.items);
    if (state.showEmail)
    {
      if ((!state.isOtherCorp) && (UserManager.canEditEmail(contactUser.mUser)) && (StringUtil.isEmpty(this.overrides.email)))
      {
        ListItemModel item = new ListItemModel(AppContext2.getString(2131824178), AppContext2.getString(2131830102), false, false);
        item.sortOrder = 121;
        item.rank = 3;
        item.mShowDivider = true;
        item.clickable = (!state.showCustomAttrs) && (!state.showDepartment) && (!state.hasExternalAttrs);
        item.enabled = true;
        this.items.add(item);
      }
      else if (!StringUtil.isEmpty(contactUser.email))
      {
        String email = contactUser.email;
        ListItemModel emailItem = new ListItemModel(AppContext2.getString(2131824174), email, false, false);
        emailItem.sortOrder = 102;
        emailItem.mShowDivider = true;
        if (state.isOtherCorp)
          emailItem.selectedItem = !state.showPhone;
        applyAuthedDomainIcon(emailItem, email, contactUser);
        this.items.add(emailItem);
        if (!StringUtil.isEmpty(contactUser.bizEmail))
        {
          String bizEmail = contactUser.bizEmail;
          ListItemModel bizEmailItem = new ListItemModel(AppContext2.getString(2131824189), bizEmail, false, false);
          bizEmailItem.sortOrder = 102;
          bizEmailItem.clickable = (!state.showCustomAttrs) && (!state.showDepartment) && (!state.hasExternalAttrs);
          bizEmailItem.mShowDivider = true;
          applyAuthedDomainIcon(bizEmailItem, bizEmail, contactUser);
          this.items.add(bizEmailItem);
        }
        else
        {
          emailItem.clickable = (!state.showCustomAttrs) && (!state.showDepartment) && (!state.hasExternalAttrs);
        }
      }
      else
      {
        String email = contactUser.bizEmail;
        if (StringUtil.isEmpty(email))
          email = this.overrides.email;
        if (StringUtil.isEmpty(email))
        {
          Logger.d("ContactDetailListAdapter", new Object[] { "email is null or empty" });
          return false;
        }
        ListItemModel item = new ListItemModel(AppContext2.getString(2131824178), email, false, false);
        item.sortOrder = 102;
        item.mShowDivider = true;
        item.clickable = (!state.showCustomAttrs) && (!state.showDepartment) && (!state.hasExternalAttrs);
        item.enabled = !StringUtil.isEmpty(email);
        if (state.isOtherCorp)
          item.selectedItem = !state.showPhone;
        applyAuthedDomainIcon(item, email, contactUser);
        this.items.add(item);
      }
    }
    return AppContext2.sizeOf(this.items) > oldCount;
  }

  /**
   * Hook for subclasses; here any corp or personal tag enables tags.
   */
  protected boolean hasTagSupport(ContactUserHelper contactUser)
  {
    return hasAnyTag();
  }

  /**
   * One row per custom attribute. Names come from the corp config when it is available, else from
   * the attribute's own name. Editable same-corp fields without an override get a placeholder at
   * sortOrder 122. Others show the override or the stored value, and null attributes and empty
   * values are skipped.
   */
  protected void addCustomAttrItems(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if (state.showCustomAttrs)
    {
      int count = contactUser.customAttrInfo.attrs.length;
      for (int i = 0; i < count; i++)
      {
        String fieldName = "";
        if (this.mCorpConfig != null)
          fieldName = IContact.get().fetchCustomAttrFieldName(StringUtil.bytesToString(contactUser.customAttrInfo.attrs[i].fieldId), this.mCorpConfig.selfAttrList, this.langType);
        if (StringUtil.isEmpty(fieldName))
          fieldName = StringUtil.bytesToString(contactUser.customAttrInfo.attrs[i].fieldName);
        int fieldType = contactUser.customAttrInfo.attrs[i].fieldType;
        String fieldId = StringUtil.bytesToString(contactUser.customAttrInfo.attrs[i].fieldId);
        ListItemModel item;
        if ((!state.isOtherCorp) && (UserManager.canEditCustomAttr(contactUser.mUser, fieldId, fieldName)) && (!this.overrides.attrOverrides.containsKey(fieldId)))
        {
          item = new ListItemModel(fieldName, AppContext2.getString(2131830102), false, false);
          if (!StringUtil.isEmpty(fieldName))
          {
            if (fieldName.length() > 2)
              this.wideTitle = true;
            if (fieldName.length() > 3)
              this.extraWideTitle = true;
          }
          item.attrInfo = contactUser.customAttrInfo.attrs[i];
          item.sortOrder = 122;
          item.enabled = true;
        }
        else
        {
          Common.AttrInfo attr = contactUser.customAttrInfo.attrs[i];
          if (this.overrides.attrOverrides.containsKey(fieldId))
            attr = this.overrides.attrOverrides.get(fieldId);
          if (attr == null)
            continue;
          String fieldValue = StringUtil.bytesToString(attr.fieldValue);
          // Type 1 shows the URL name at sortOrder 113, and the row is skipped when that name is
          // empty.
          if (fieldType == 1)
          {
            item = new ListItemModel(fieldName, "", false, false);
            if (!StringUtil.isEmpty(fieldName))
            {
              if (fieldName.length() > 2)
                this.wideTitle = true;
              if (fieldName.length() > 3)
                this.extraWideTitle = true;
            }
            item.expanded = true;
            if (attr.urlInfo != null)
            {
              item.userId = StringUtil.bytesToString(attr.urlInfo.name);
              item.sortOrder = 113;
            }
            if ((item.userId == null) || (item.userId.equals("")))
              continue;
          }
          else
          {
            if ((fieldValue == null) || (fieldValue.equals("")))
              continue;
            item = new ListItemModel(fieldName, fieldValue, false, false);
            if (!StringUtil.isEmpty(fieldName))
            {
              if (fieldName.length() > 2)
                this.wideTitle = true;
              if (fieldName.length() > 3)
                this.extraWideTitle = true;
            }
            // Values are sorted into kinds: a link or phone-like text gets 108, an email 102 and
            // plain text 106. Example: "010-123" matches the phone pattern, so it gets 108.
            if ((!containsLink(fieldValue)) && (!isPhoneNumber(fieldValue)))
            {
              if (MailAddressUtils.isValidEmail(fieldValue))
              {
                item.sortOrder = 102;
                item.enabled = true;
              }
              else
              {
                item.sortOrder = 106;
                item.enabled = false;
              }
            }
            else
            {
              item.sortOrder = 108;
              item.enabled = true;
            }
          }
          item.attrInfo = attr;
          item.mViewType = 6;
        }
        item.mShowDivider = true;
        // Only the last attribute's row can be clickable, and only when no departments or external
        // attributes follow.
        item.clickable = (i == count - 1) && (!state.showDepartment) && (!state.hasExternalAttrs);
        this.items.add(item);
      }
    }
  }

  /**
   * True only when tags are supported and the contact has at least one label id; a label list that
   * cannot be read gives false.
   */
  protected boolean isShowTagView(ContactUserHelper contactUser)
  {
    if (!hasTagSupport(contactUser))
      return false;
    boolean show = false;
    try
    {
      Logger.o("ContactDetailListAdapter", new Object[] { "isShowTagView" });
      Logger.d("ContactDetailListAdapter", new Object[] { "User label size: ", contactUser.mUser.getInfo().extras.labelIds.length });
      show = contactUser.mUser.getInfo().extras.labelIds.length > 0;
    }
    catch (Throwable t)
    {
      return show;
    }
    return show;
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public int getItemViewType(int position)
  {
    return ((ListItemModel)getItem(position)).mViewType;
  }

  public int getViewTypeCount()
  {
    // Android requires getItemViewType to return values below this count, and this adapter uses
    // types 0 to 11.
    return 12;
  }

  /**
   * Lists each department from the limited-search query with its brief and full names, at
   * sortOrder 0 and view type 2; the first row starts the group.
   */
  protected void addDepartmentLimitItems(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if (state.showLimitSearchDepartment)
    {
      WwDepartment.DepartmentPathInfos pathInfos = DepartmentService.getDepartmentService().GetAllPartysWithSearchLimitContacts(contactUser.mUser);
      if ((pathInfos != null) && (pathInfos.infos != null) && (pathInfos.infos.length > 0))
      {
        int count = pathInfos.infos.length;
        Logger.d("ContactDetailListAdapter", new Object[] { "configLimitSearchDepartmentItemData getlength", count });
        for (int i = 0; i < count; i++)
        {
          ListItemModel item = new ListItemModel(AppContext2.getString(2131824177), StringUtil.bytesToString(pathInfos.infos[i].briefName), false, false);
          item.extraText = StringUtil.bytesToString(pathInfos.infos[i].fullName);
          // visible marks the rows that have more to follow. Example: three departments give true,
          // true and false, and the last one is also true when external attributes follow.
          item.visible = ((count > 1) && (count - 1 != i)) || (state.hasExternalAttrs);
          item.sortOrder = 0;
          item.mViewType = 2;
          item.empty = i == 0;
          this.items.add(item);
        }
      }
    }
  }

  public void setShowDepartmentDivider(boolean showDepartmentDivider)
  {
    this.showDepartmentDivider = showDepartmentDivider;
  }

  public void setHideDetails(boolean hideDetails)
  {
    this.hideDetails = hideDetails;
  }

  /**
   * With showDepartmentDivider on, the loop's second pass adds a type 0 status row and returns, so
   * three departments give one department row and one status row. With it off, every department
   * gets a row.
   */
  protected void addDepartmentItems(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if (state.showDepartment)
    {
      List departments = contactUser.getDepartmentList(state.showCircleDepartment ? 1 : 0);
      int count;
      if (departments == null)
        count = 0;
      else
        count = departments.size();
      Logger.d("ContactDetailListAdapter", new Object[] { "configDepartmentItemData():", departments });
      boolean notFirst = false;
      for (int i = 0; i < count; i++)
      {
        if ((this.showDepartmentDivider) && (i > 0))
        {
          ListItemModel moreItem = new ListItemModel(null, null, true, false);
          moreItem.mViewType = 0;
          moreItem.sortOrder = 103;
          moreItem.visible = state.hasExternalAttrs;
          this.items.add(moreItem);
          return;
        }
        ContactUserHelper.DepartmentInfo department = (ContactUserHelper.DepartmentInfo)departments.get(i);
        ListItemModel item = new ListItemModel(AppContext2.getString(2131824177), department.getBriefName(), notFirst, true);
        item.extraText = department.getFullName();
        item.visible = ((count > 1) && (count - 1 != i)) || (state.hasExternalAttrs);
        item.mDepartment = ((ContactUserHelper.DepartmentInfo)departments.get(i)).getDepartment();
        item.sortOrder = 101;
        item.mViewType = 2;
        // empty marks the group's first row, which bindListItem gives the group title and a top
        // divider.
        item.empty = i == 0;
        this.items.add(item);
        notFirst = true;
      }
    }
  }

  /**
   * True when the current-corp check holds or the contact has one fixed corp id.
   */
  protected boolean isTencentCorp(ContactUserHelper contactUser)
  {
    return (IEnterpriseMgr.get().isTencent()) || ((contactUser != null) && (contactUser.getCorpId() == 1970325127069343L));
  }

  /**
   * Applies to a contact with isWeixinXidUser, in an education-industry corp, once school parties
   * are set. It adds a separator, then a phone row from the first member's mobile, then one row
   * per distinct party from parseSchoolPartyInfo with its joined paths.
   */
  public void addSchoolPartyItems(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if ((contactUser.isWeixinXidUser()) && (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) && (this.schoolPartyList != null))
    {
      ListItemModel separator = new ListItemModel(null, null, false, false);
      separator.mViewType = 8;
      this.items.add(separator);
      this.extraWideTitle = true;
      this.wideTitle = true;
      ListItemModel phoneItem = new ListItemModel(AppContext2.getString(2131828723), null, false, false);
      String mobile = AppContext2.getString(2131823987);
      if (this.schoolPartyList.list.length > 0)
      {
        if (!StringUtil.isEmpty(StringUtil.nullToEmpty(this.schoolPartyList.list[0].member.mobile)))
          mobile = StringUtil.nullToEmpty(this.schoolPartyList.list[0].member.mobile);
      }
      String phoneText = mobile;
      // Same country code prefix rule as in addCallItem.
      if ((contactUser.countryCode != null) && (!contactUser.countryCode.equals("")) && (!contactUser.countryCode.equals("86")))
        phoneText = "+" + contactUser.countryCode + " " + mobile;
      phoneItem.userId = phoneText;
      phoneItem.sortOrder = 100;
      phoneItem.clickable = false;
      phoneItem.selectedItem = TextUtils.isEmpty(this.remark);
      this.items.add(phoneItem);
      int index = 0;
      for (Pair<WwNewHomeSchool.SchoolParty, String> partyPair : parseSchoolPartyInfo(this.schoolPartyList.list))
      {
        ListItemModel partyItem = new ListItemModel(AppContext2.getString(2131824188), StringUtil.asString(partyPair.first.name), false, true);
        partyItem.extraText = partyPair.second;
        partyItem.visible = ((this.schoolPartyList.list.length > 1) && (this.schoolPartyList.list.length - 1 != index)) || (state.hasExternalAttrs);
        partyItem.schoolParty = partyPair.first;
        partyItem.sortOrder = 123;
        partyItem.mViewType = 2;
        partyItem.empty = index == 0;
        this.items.add(partyItem);
        index++;
      }
    }
  }

  /**
   * Binds each row by its view type; types 1 and 8 need no data.
   */
  @Override
  protected void bindItemView(View view, int position, int viewType)
  {
    ListItemModel item = (ListItemModel)getItem(position);
    switch (item.mViewType)
    {
    case 0:
      bindStatusText(view, item);
      break;
    case 2:
      bindListItem(view, item, position);
      break;
    case 3:
      bindDetailItem(view, item, position);
      break;
    case 4:
      bindFavoriteItem(view, item);
      break;
    case 5:
      bindSimpleItem(view, item);
      break;
    case 6:
      bindDetailItem(view, item, position);
      break;
    case 7:
      bindAvatarItem(view, item);
      break;
    case 9:
      bindPhoneList(view, item, position);
      break;
    case 10:
      configTagViewItem(view, item, position);
      break;
    case 11:
      bindBusinessCardItem(view, item, position);
      break;
    default:
      break;
    }
  }

  /**
   * A non-empty remark adds a type 6 row with a status icon and its own top divider. It is
   * clickable only when no phone or email row follows.
   */
  public boolean addRemarkItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    ArrayList<ListItemModel> currentItems = this.items;
    if (currentItems == null)
      return false;
    int oldCount = AppContext2.sizeOf(currentItems);
    if (!TextUtils.isEmpty(this.remark))
    {
      ListItemModel item = new ListItemModel(AppContext2.getString(2131824192), this.remark, false, false);
      item.mViewType = 6;
      item.sortOrder = 106;
      item.status = 2131234331;
      item.selectedItem = true;
      item.clickable = (!state.showPhone) && (!state.showEmail);
      item.enabled = false;
      this.items.add(item);
    }
    return AppContext2.sizeOf(this.items) > oldCount;
  }

  /**
   * Adds the corp name of an out-friend that is a circle or group corp friend, unless that info
   * item is hidden or the name is empty.
   */
  public boolean addOutFriendItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    int oldCount = AppContext2.sizeOf(this.items);
    if ((contactUser != null) && (contactUser.mUser != null) && (contactUser.mUser.isOutFriend()) && ((contactUser.mUser.isCircleCorpFriend()) || (contactUser.mUser.isGroupCorpFriend())) && (!contactUser.mUser.isInfoItemHide(2097152)))
    {
      String corpName = contactUser.getCorpName(-1L, false);
      if (!StringUtil.isEmpty(corpName))
      {
        ListItemModel item = new ListItemModel(AppContext2.getString(2131832372), corpName, false, false);
        item.mViewType = 6;
        item.sortOrder = 106;
        item.enabled = false;
        this.items.add(item);
      }
    }
    return AppContext2.sizeOf(this.items) > oldCount;
  }

  /**
   * When showTagAdd is set, the add-tag row and a separator are added at once. When showTags is
   * set, the full tags for the contact's label ids are fetched, and the row is added only in the
   * callback, at the end of whatever items holds then. An empty result switches the shared state
   * to showTagAdd and falls back to the add row.
   */
  protected void addCustomerTagItems(final ConversationSettingState state, final ContactUserHelper contactUser)
  {
    if (state.showTagAdd)
    {
      ListItemModel item = new ListItemModel(AppContext2.getString(2131824792), null, false, true);
      item.longTitle = true;
      item.highlighted = true;
      item.expanded = true;
      item.mViewType = 9;
      item.sortOrder = 118;
      item.visible = false;
      this.items.add(item);
      addSeparatorItem(state, contactUser);
      this.extraWideTitle = true;
      this.wideTitle = true;
    }
    else if (state.showTags)
    {
      final ListItemModel tagItem = new ListItemModel(AppContext2.getString(2131824792), null, false, true);
      tagItem.longTitle = true;
      tagItem.highlighted = true;
      tagItem.expanded = true;
      tagItem.mViewType = 10;
      tagItem.sortOrder = 118;
      tagItem.visible = false;
      this.extraWideTitle = true;
      this.wideTitle = true;
      ArrayList labelIds = new ArrayList();
      try
      {
        labelIds.addAll(Arrays.asList(contactUser.mUser.getInfo().extras.labelIds));
        Logger.o("ContactDetailListAdapter", new Object[] { "configCustomerTagItemData labels size", labelIds.size() });
      }
      catch (Throwable t)
      {
        Logger.t("ContactDetailListAdapter", new Object[] { "configCustomerTagItemData t", t });
      }
      ArrayList<String> tagIds = new ArrayList<String>();
      // Label ids become strings for the lookup; a label list that cannot be read leaves this list
      // empty.
      for (Object labelId : labelIds)
        tagIds.add(String.valueOf(((WwUserLabelid.ContactCustomerLabelId)labelId).labelId));
      ICustomerService.get().getUserTagFullInfoByIdsAndScene(1, tagIds, new CustomerTagCallback()
      {
        @Override
        public void onCustomerTags(ArrayList<CustomerTagItem> tagList)
        {
          if ((tagList != null) && (tagList.size() > 0))
          {
            tagItem.tagItems = new ArrayList<CustomerTagItem>();
            tagItem.corpTagGroups = new ArrayList<CustomerTagItem>();
            for (CustomerTagItem customerTag : tagList)
            {
              tagItem.tagItems.add(customerTag);
              if (customerTag.tagType == 1)
                tagItem.corpTagGroups.add(customerTag);
            }
            // With tags present, the title widening set above is cleared again.
            tagItem.longTitle = false;
            CircleCorpHelper.this.wideTitle = false;
            CircleCorpHelper.this.extraWideTitle = false;
            CircleCorpHelper.this.items.add(tagItem);
            CircleCorpHelper.this.addSeparatorItem(state, contactUser);
          }
          else
          {
            // state is changed in place, so the switch to showTagAdd is also seen by everything
            // that still holds this state. The showTagAdd branch never calls back here, so this
            // cannot recurse twice.
            state.showTagAdd = true;
            state.showTags = false;
            CircleCorpHelper.this.addCustomerTagItems(state, contactUser);
          }
          CircleCorpHelper.this.notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * For a contact that is other corp or has isWeixinUser, and is not a circle or group friend, the
   * rows depend on what it has. With no remark, picture remark or group it gets one hidden prompt
   * row. Otherwise it gets a group row when groups are supported, plus a remark row. In this case
   * separators follow only when no tag rows come, as those add their own.
   */
  protected void addContactNameItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if (contactUser.mUser == null)
      return;
    int emptyTitleRes = 2131823758;
    if ((state.showRemark) && (!contactUser.mUser.isCircleCorpFriend()) && (!contactUser.mUser.isGroupCorpFriend()) && ((state.isWeixinUser) || (state.isOtherCorp)))
    {
      String remarkText = ContactUserHelper.getRemark(contactUser.mUser);
      String pictureRemarkUrl = ContactManager.getPictureRemarkUrl(contactUser.mUser.getInfo());
      String groupName = IFriends.get().getGroupName(contactUser.mUser);
      boolean supportGroup = ContactService.getService().IsSupportGroupFtFlag();
      // getGroupName must not return null here.
      if ((StringUtil.isEmpty(remarkText)) && (StringUtil.isEmpty(pictureRemarkUrl)) && (groupName.length() == 0))
      {
        if (supportGroup)
          emptyTitleRes = 2131823760;
        ListItemModel item = new ListItemModel(AppContext2.getString(emptyTitleRes), null, false, true);
        item.longTitle = true;
        item.highlighted = true;
        item.expanded = true;
        item.mViewType = 9;
        item.sortOrder = 107;
        item.visible = false;
        if (contactUser.mUser.getInfo() != null)
        {
          item.labelIds = ContactManager.getRemarkPhoneList(contactUser.mUser.getInfo());
          item.corpName = ContactManager.getPictureRemarkUrl(contactUser.mUser.getInfo());
          item.wxCorpId = ContactUserHelper.getDescription(contactUser.mUser);
        }
        // hidden makes bindPhoneList show the prompt in place of the remark row.
        item.hidden = true;
        this.items.add(item);
        if ((!state.showTags) && (!state.showTagAdd))
          addSeparatorItem(state, contactUser);
      }
      else
      {
        if ((supportGroup) && (groupName.length() != 0))
        {
          ListItemModel groupItem = new ListItemModel(AppContext2.getString(2131823886), groupName, false, true);
          groupItem.longTitle = false;
          groupItem.highlighted = false;
          groupItem.expanded = true;
          groupItem.mViewType = 9;
          groupItem.sortOrder = 107;
          groupItem.visible = false;
          if (contactUser.mUser.getInfo() != null)
          {
            groupItem.labelIds = ContactManager.getRemarkPhoneList(contactUser.mUser.getInfo());
            groupItem.corpName = ContactManager.getPictureRemarkUrl(contactUser.mUser.getInfo());
            groupItem.wxCorpId = ContactUserHelper.getDescription(contactUser.mUser);
          }
          groupItem.hidden = (StringUtil.isEmpty(remarkText)) && (StringUtil.isEmpty(pictureRemarkUrl));
          this.items.add(groupItem);
        }
        if ((remarkText.length() != 0) || (!StringUtil.isEmpty(pictureRemarkUrl)))
        {
          ListItemModel remarkItem = new ListItemModel(AppContext2.getString(2131823830), remarkText, false, true);
          remarkItem.longTitle = false;
          remarkItem.highlighted = false;
          remarkItem.expanded = true;
          remarkItem.count = 2;
          remarkItem.mViewType = 9;
          remarkItem.sortOrder = 107;
          remarkItem.visible = false;
          remarkItem.enabled = false;
          if (contactUser.mUser.getInfo() != null)
          {
            remarkItem.labelIds = ContactManager.getRemarkPhoneList(contactUser.mUser.getInfo());
            remarkItem.corpName = ContactManager.getPictureRemarkUrl(contactUser.mUser.getInfo());
            remarkItem.wxCorpId = ContactUserHelper.getDescription(contactUser.mUser);
          }
          remarkItem.hidden = (StringUtil.isEmpty(remarkText)) && (StringUtil.isEmpty(pictureRemarkUrl));
          this.items.add(remarkItem);
          if ((!state.showTags) && (!state.showTagAdd))
            addSeparatorItem(state, contactUser);
        }
      }
    }
    else if ((state.showRemark) && (!contactUser.isInnerContact()))
    {
      String remarkText = ContactUserHelper.getRemark(contactUser.mUser);
      if (StringUtil.isEmpty(remarkText))
      {
        ListItemModel item = new ListItemModel(AppContext2.getString(2131823758), null, false, true);
        item.longTitle = true;
        item.highlighted = true;
        item.expanded = true;
        item.mViewType = 9;
        item.sortOrder = 119;
        item.visible = false;
        item.hidden = true;
        this.items.add(item);
      }
      else
      {
        ListItemModel item = new ListItemModel(AppContext2.getString(2131823830), remarkText, false, true);
        item.longTitle = false;
        item.highlighted = false;
        item.expanded = true;
        item.count = 2;
        item.mViewType = 9;
        item.sortOrder = 119;
        item.visible = false;
        item.enabled = false;
        item.hidden = StringUtil.isEmpty(remarkText);
        this.items.add(item);
      }
      addSeparatorItem(state, contactUser);
    }
  }

  /**
   * Adds a type 11 business card row when hideDetails is set and the contact is not added.
   */
  protected void addFavoriteItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if ((this.hideDetails) && (!isContactAdded(contactUser)))
    {
      ListItemModel item = new ListItemModel(AppContext2.getString(2131827269), null, false, true);
      item.longTitle = true;
      item.highlighted = true;
      item.expanded = true;
      item.mViewType = 11;
      item.sortOrder = 117;
      item.visible = false;
      this.items.add(item);
    }
  }

  /**
   * Adds a separator only when some section follows it: the phone, departments, an email that has
   * a value, external attributes, hidden details or a remark.
   */
  protected void addSeparatorItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if ((state.showPhone) || (state.showDepartment) || ((state.showEmail) && ((!StringUtil.isEmpty(contactUser.email)) || (!StringUtil.isEmpty(contactUser.bizEmail)))) || (state.hasExternalAttrs) || (this.hideDetails) || (!TextUtils.isEmpty(this.remark)))
    {
      ListItemModel separator = new ListItemModel(null, null, false, false);
      separator.mViewType = 8;
      this.items.add(separator);
    }
  }

  /**
   * Adds a separator, then a row that carries the description as its title.
   */
  protected void addDescriptionItem(ConversationSettingState state, ContactUserHelper contactUser)
  {
    if (state.showDescription)
    {
      ListItemModel separator = new ListItemModel(null, null, false, false);
      separator.mViewType = 8;
      this.items.add(separator);
      ListItemModel item = new ListItemModel("", "", false, false);
      item.mTitle = this.description;
      item.userId = "";
      item.selectable = false;
      item.hasPermission = true;
      item.sortOrder = 110;
      item.checked = false;
      item.longTitle = true;
      item.expanded = true;
      item.selectedItem = true;
      item.clickable = true;
      this.items.add(item);
    }
  }

  /**
   * Adds one type 6 row per non-empty external attribute and returns the added rows in the same
   * order. Type 1 shows the URL name at 113, type 2 the app name at 114, and any other type its
   * value at 106.
   */
  public List<ListItemModel> addCustomFieldItems(ConversationSettingState state, ContactUserHelper contactUser)
  {
    List<ListItemModel> result = new ArrayList<ListItemModel>();
    if (state.showExternalAttrs)
    {
      ArrayList<ListItemModel> fieldItems = new ArrayList<ListItemModel>();
      Common.SelfAttrInfo selfAttrInfo = contactUser.mUser.getSelfAttrInfo();
      if (selfAttrInfo != null)
      {
        Common.AttrInfo[] attrs = selfAttrInfo.attrs;
        if ((attrs != null) && (attrs.length > 0))
        {
          int index = 0;
          ListItemModel lastItem = null;
          for (Common.AttrInfo attr : attrs)
          {
            index++;
            boolean emptyAttr;
            if (attr.fieldType == 1)
              emptyAttr = (attr.urlInfo == null) || (attr.urlInfo.name == null) || (attr.urlInfo.name.length == 0) || (attr.urlInfo.url == null) || (attr.urlInfo.url.length == 0);
            else if (attr.fieldType == 2)
              emptyAttr = (attr.appInfo == null) || (((attr.appInfo.username == null) || (attr.appInfo.username.length == 0)) && ((attr.appInfo.appId == null) || (attr.appInfo.appId.length == 0)));
            else
              emptyAttr = (attr.fieldValue == null) || (attr.fieldValue.length == 0);
            if (emptyAttr)
            {
              // the previous item closes the section when the last attribute is skipped
              if ((index == attrs.length) && (lastItem != null))
                lastItem.clickable = true;
              continue;
            }
            String fieldName = "";
            if (this.mCorpConfig != null)
              fieldName = IContact.get().fetchCustomAttrFieldName(StringUtil.bytesToString(attr.fieldId), this.mCorpConfig.externalSelfAttrList, this.langType);
            if (StringUtil.isEmpty(fieldName))
              fieldName = StringUtil.bytesToString(attr.fieldName);
            ListItemModel item = new ListItemModel(fieldName, "", false, true);
            if (!StringUtil.isEmpty(fieldName))
            {
              if (fieldName.length() > 2)
                this.wideTitle = true;
              if (fieldName.length() > 3)
                this.extraWideTitle = true;
            }
            item.sortOrder = 0;
            if (attr.fieldType == 1)
            {
              item.expanded = true;
              if (attr.urlInfo != null)
              {
                item.userId = StringUtil.bytesToString(attr.urlInfo.name);
                item.sortOrder = 113;
              }
            }
            else if (attr.fieldType == 2)
            {
              item.expanded = true;
              if (attr.appInfo != null)
              {
                item.userId = StringUtil.bytesToString(attr.appInfo.name);
                item.sortOrder = 114;
              }
            }
            else
            {
              item.expanded = false;
              item.userId = StringUtil.bytesToString(attr.fieldValue);
              item.sortOrder = 106;
            }
            item.mViewType = 6;
            // index counts from 1, so it equals attrs.length only on the last attribute, whose row
            // is the one marked clickable.
            item.clickable = index == attrs.length;
            item.enabled = false;
            item.attrInfo = attr;
            fieldItems.add(item);
            lastItem = item;
          }
        }
      }
      // When no other section shows, a separator goes first so the fields sit apart from the name
      // card.
      if ((fieldItems.size() > 0) && (!state.showDepartment) && (!state.showPhone) && (!state.showAlias) && (!state.showEmail) && (!state.showGeneralNumber) && (!state.showCircleDepartment) && (!state.showCustomAttrs) && (!state.showCustomAttrs))
      {
        ListItemModel separator = new ListItemModel(null, null, false, false);
        separator.mViewType = 8;
        fieldItems.add(0, separator);
      }
      this.items.addAll(fieldItems);
      result.addAll(fieldItems);
    }
    return result;
  }

  public void setRemark(String remark)
  {
    // Null is stored as empty text.
    this.remark = StringUtil.nullToEmpty(remark);
  }

  public void setDescription(String description)
  {
    // hasDescription follows whether the text is empty, and buildItemState reads it.
    this.hasDescription = !StringUtil.isEmpty(description);
    this.description = description;
  }

  /**
   * reset returns every field to its constructor value and empties the same map rather than
   * replacing it.
   */
  public static class ContactOverrides
  {
    public HashMap<String, Common.AttrInfo> attrOverrides;
    public String alias;
    public String backupAlias;
    public String backupEmail;
    public String corpAddress;
    public String email;
    public String generalNumber;

    public ContactOverrides()
    {
      this.email = "";
      this.backupEmail = "";
      this.alias = "";
      this.backupAlias = "";
      this.generalNumber = "";
      this.corpAddress = "";
      this.attrOverrides = new HashMap<String, Common.AttrInfo>();
    }

    public void reset()
    {
      this.email = "";
      this.backupEmail = "";
      this.alias = "";
      this.backupAlias = "";
      this.generalNumber = "";
      this.corpAddress = "";
      this.attrOverrides.clear();
    }
  }

  /**
   * Receives row clicks from setItemBackground, with the row's position, its sortOrder and its
   * view type.
   */
  public static abstract interface ItemActionListener
  {
    public abstract void onItemAction(int position, int itemType, int viewType);
  }

  /**
   * The sections of the detail list that buildItemState shows for a contact. Every flag starts
   * false but showRemark, which no rule clears (ContactDisplayOptions: one flag is on unless a
   * caller clears it). The subclasses' conversation setting flags and privacy settings follow.
   */
  public static class ConversationSettingState extends ContactDisplayOptions
  {
    /**
     * isContactAdded and isWorkMate are filled only for an other-corp contact that has a user, and
     * they stay false otherwise.
     */
    public boolean isOtherCorp, isContactAdded, isWorkMate, isWeixinUser, canAddFriend;
    public boolean showPhone, phoneVisible, showAlias, showEmail, showAddress, showCustomAttrs;
    public boolean showCircleDepartment, showDepartment, showLimitSearchDepartment, showGeneralNumber;
    public boolean showRtxAvatar, showDescription, showExternalAttrs, hasExternalAttrs, showTags, showTagAdd;
    public boolean showRemark = true;
    public boolean showPrivacyInfo, showSecondaryInfo, showProfileInfo, showMoreInfo, showFooterItems;
    public boolean showNoteItem, showHeaderItem, showOptionItem, showExtraProfile, showCustomItem;
    public boolean showChatAction, showCallAction, showShareAction, moreEnabled;
    public boolean phoneSetting, emailSetting, mobileSetting, addressSetting;
  }
}
