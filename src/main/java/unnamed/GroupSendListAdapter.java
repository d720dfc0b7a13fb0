/*
 * Builds the rows of a list of group-sent messages. onCreateViewHolder inflates one layout for
 * each of view types 2, 3, 4 and 5, and GroupSendItemViewHolder registers the child views its type
 * needs. setData fills message rows (type 2) from CustomerManageDefine.GroupSendListCommonItem and
 * time rows (type 3) from TimeItem, while header and empty-state rows (4 and 5) get no data. A
 * message row shows its text, status and time plus one attachment style, chosen by the first
 * matching check in a fixed order. Each holder keeps its bound item so an image that finishes
 * loading after the row was reused is ignored.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.msg.api.IMsg;

public class GroupSendListAdapter extends ItemAdapter
{
  public Activity mContext;

  public GroupSendListAdapter(Activity activity)
  {
    this.mContext = activity;
  }

  /**
   * Any view type other than 2, 3, 4 or 5 reaches the default branch and returns null.
   */
  @Override
  public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int type)
  {
    BaseViewHolder2 holder = null;
    switch (type)
    {
    default:
      break;
    case 4:
      View headerView = LayoutInflater.from(parent.getContext()).inflate(2131494002, parent, false);
      holder = new GroupSendItemViewHolder(headerView, this, type);
      break;
    case 5:
      View emptyView = LayoutInflater.from(parent.getContext()).inflate(2131494764, parent, false);
      holder = new GroupSendItemViewHolder(emptyView, this, type);
      break;
    case 2:
      View itemView = LayoutInflater.from(parent.getContext()).inflate(2131494003, parent, false);
      holder = new GroupSendItemViewHolder(itemView, this, type);
      break;
    case 3:
      View timeView = LayoutInflater.from(parent.getContext()).inflate(2131494004, parent, false);
      holder = new GroupSendItemViewHolder(timeView, this, type);
      break;
    }
    return holder;
  }

  /**
   * Type 4 row with no data; its inflated layout is shown as is, since setData has no case for it.
   */
  public static class ReceiverHeaderItem extends ListItem
  {
    public ReceiverHeaderItem()
    {
      super(4);
    }
  }

  /**
   * Type 5 row with no data, shown through its own inflated layout.
   */
  public static class EmptyStateItem extends ListItem
  {
    public EmptyStateItem()
    {
      super(5);
    }
  }

  /**
   * Type 2 registers the ten child views a message row reads, and type 3 registers only the time
   * text view; other types register nothing.
   */
  static class GroupSendItemViewHolder extends BaseViewHolder2
  {
    /**
     * Set at the start of every setData, for every type, so the bitmap callback can tell whether
     * this holder still shows the item that started the load.
     */
    private ListItem mBoundItem;

    public GroupSendItemViewHolder(View view, ItemAdapter adapter, int type)
    {
      super(view, adapter, type);
      switch (type)
      {
      case 2:
        installView(2131298166);
        installView(2131298176, false);
        installView(2131300469, false);
        installView(2131296928, false);
        installView(2131296924, false);
        installView(2131304530, false);
        installView(2131304078, false);
        installView(2131304445, false);
        installView(2131303572, false);
        installView(2131298312, false);
        break;
      case 3:
        installView(2131304445, false);
        break;
      default:
        break;
      }
    }

    /**
     * For type 2, after the common fields, attachment kinds are tried in this order: image
     * message, contact card, bitmap message, link card, app card, then a generic fallback. Each
     * match ends with break, so only the first applies. The image view and attachment layout are
     * hidden before the chain so a reused row does not keep an earlier attachment.
     */
    @Override
    public void setData(ListItem beforeItem, ListItem currItem, ListItem postItem)
    {
      mBoundItem = currItem;
      switch (currItem.type)
      {
      case 2:
      {
        final CustomerManageDefine.GroupSendListCommonItem item = (CustomerManageDefine.GroupSendListCommonItem)(Object)currItem;
        TextView timeView = (TextView)getView(2131304445);
        timeView.setText(item.getTimeString());
        TextView statusView = (TextView)getView(2131303572);
        statusView.setText(item.getStatusText());
        statusView.setTextColor(item.getStatusColor());
        // A highlighted time gets one colour and a leading icon. Otherwise another colour is
        // applied and the drawables are reset to 0, so a recycled view loses an icon set by an
        // earlier bind.
        if (item.isHighlightTime())
        {
          int timeColor;
          int timeIcon;
          if (item.isHighlightTime())
          {
            timeColor = ColorUtil.parseColorSafe("#2F7DCD");
            timeIcon = 2131233826;
          }
          else
          {
            timeColor = ColorUtil.parseColorSafe("#B2B2B2");
            timeIcon = 0;
          }
          timeView.setTextColor(timeColor);
          timeView.setCompoundDrawablesWithIntrinsicBounds(timeIcon, 0, 0, 0);
        }
        else
        {
          timeView.setTextColor(ColorUtil.parseColorSafe("#B2B2B2"));
          timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        TextView extraView = (TextView)getView(2131298312);
        // The extra text is written only when TextHighlighter.setVisible returns true for
        // showExtraText.
        if (TextHighlighter.setVisible(extraView, item.showExtraText()))
          extraView.setText(item.getExtraText());
        TextView contentView = (TextView)getView(2131298176);
        // hasContent also picks the top margins below: 8dp when there is text above, and a larger
        // gap when there is none.
        boolean hasContent = !StringUtils.isBlank(item.getContent());
        if (!hasContent)
        {
          contentView.setVisibility(View.GONE);
        }
        else
        {
          contentView.setVisibility(View.VISIBLE);
          // The content goes through StringUtils.truncate with 100 before expression formatting.
          contentView.setText(IMsg.get().formatExpressionText(StringUtils.truncate(item.getContent(), 100).toString()));
        }
        final PhotoImageView imageView = (PhotoImageView)getView(2131300469);
        imageView.setVisibility(View.GONE);
        ViewGroup attachmentLayout = (ViewGroup)getView(2131296928);
        attachmentLayout.setVisibility(View.GONE);
        PhotoImageView attachmentImage = (PhotoImageView)getView(2131296924);
        TextView attachmentTitle = (TextView)getView(2131304530);
        TextView attachmentDesc = (TextView)getView(2131304078);
        // For image messages the margin is set on the image view itself: 8dp after text, 20dp when
        // the text is hidden.
        if (item.getMessageItem() instanceof ImageMessageItem)
        {
          imageView.setVisibility(View.VISIBLE);
          IMsg.get().setMessageListBaseItemViewImageContent(imageView, item.getMessageItem(), 0);
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imageView.getLayoutParams();
          int topMargin;
          if (!hasContent)
            topMargin = AppContext2.dip2px(20.0F);
          else
            topMargin = AppContext2.dip2px(8.0F);
          layoutParams.topMargin = topMargin;
          break;
        }
        // Contact cards reuse the image view for the contact picture, while the margin is set on
        // attachmentLayout: 8dp or 16dp.
        if (item.getMessageItem() instanceof ContactCardMessageItem)
        {
          imageView.setVisibility(View.VISIBLE);
          imageView.setContact(item.getContactUrl());
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)attachmentLayout.getLayoutParams();
          int topMargin;
          if (hasContent)
            topMargin = AppContext2.dip2px(8.0F);
          else
            topMargin = AppContext2.dip2px(16.0F);
          layoutParams.topMargin = topMargin;
          break;
        }
        if (item.getMessageItem() instanceof BitmapMessageItem)
        {
          imageView.setVisibility(View.VISIBLE);
          // A cached bitmap is set at once. The callback sets it again when a loaded drawable
          // arrives while this holder still shows the item, and a null drawable is ignored.
          BitmapDrawable drawable = BitmapCache2.getInstance().loadBitmap(item.getImagePath(), null, new ImageCallback()
          {
            @Override
            public void onCallBack(Object tag, int code, BitmapDrawable loadedDrawable)
            {
              if (loadedDrawable != null && mBoundItem == item)
                imageView.setImageBitmap(loadedDrawable.getBitmap());
            }
          });
          if (drawable != null)
            imageView.setImageBitmap(drawable.getBitmap());
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)attachmentLayout.getLayoutParams();
          int topMargin;
          if (hasContent)
            topMargin = AppContext2.dip2px(8.0F);
          else
            topMargin = AppContext2.dip2px(16.0F);
          layoutParams.topMargin = topMargin;
          break;
        }
        if (item.isLinkCard())
        {
          attachmentLayout.setVisibility(View.VISIBLE);
          // Link cards use this placeholder resource, and the description is in 14sp.
          attachmentImage.setContact(item.getAttachmentImage(), 2131234577);
          attachmentTitle.setText(item.getAttachmentTitle());
          // Colour and size are set on every bind because the same view may have been given 13sp
          // by an app card earlier; an empty description hides the line.
          if (StringUtils.isEmpty(item.getAttachmentDesc()))
          {
            attachmentDesc.setVisibility(View.GONE);
          }
          else
          {
            attachmentDesc.setVisibility(View.VISIBLE);
            attachmentDesc.setText(item.getAttachmentDesc());
            attachmentDesc.setTextColor(AppContext2.getColor(2131100803));
            attachmentDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
          }
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)attachmentLayout.getLayoutParams();
          int topMargin;
          if (hasContent)
            topMargin = AppContext2.dip2px(8.0F);
          else
            topMargin = AppContext2.dip2px(16.0F);
          layoutParams.topMargin = topMargin;
          break;
        }
        // App cards use a different placeholder and prepend an icon to the description with
        // TextHighlighter.prependIcon, in 13sp instead of 14sp.
        if (item.isAppCard())
        {
          attachmentLayout.setVisibility(View.VISIBLE);
          attachmentImage.setContact(item.getAttachmentImage(), 2131234973);
          attachmentTitle.setText(item.getAttachmentTitle());
          if (StringUtils.isEmpty(item.getAttachmentDesc()))
          {
            attachmentDesc.setVisibility(View.GONE);
          }
          else
          {
            SpannableStringBuilder descText = TextHighlighter.prependIcon(item.getAttachmentDesc(), 2131231010);
            attachmentDesc.setVisibility(View.VISIBLE);
            attachmentDesc.setText(descText);
            attachmentDesc.setTextColor(AppContext2.getColor(2131100803));
            attachmentDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
          }
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)attachmentLayout.getLayoutParams();
          int topMargin;
          if (hasContent)
            topMargin = AppContext2.dip2px(8.0F);
          else
            topMargin = AppContext2.dip2px(16.0F);
          layoutParams.topMargin = topMargin;
          break;
        }
        // The fallback shows the attachment block when any of image, title or description is
        // non-empty.
        if (!StringUtils.isEmpty(item.getAttachmentImage()) || !StringUtils.isEmpty(item.getAttachmentTitle()) || !StringUtils.isEmpty(item.getAttachmentDesc()))
        {
          attachmentLayout.setVisibility(View.VISIBLE);
          attachmentImage.setContact(item.getAttachmentImage(), 2131234577);
        }
        // The title is always written, with an empty string when missing, so a reused view does
        // not keep the previous row's title.
        if (!StringUtils.isEmpty(item.getAttachmentTitle()))
          attachmentTitle.setText(item.getAttachmentTitle());
        else
          attachmentTitle.setText("");
        if (StringUtils.isEmpty(item.getAttachmentDesc()))
        {
          attachmentDesc.setVisibility(View.GONE);
        }
        else
        {
          attachmentDesc.setVisibility(View.VISIBLE);
          attachmentDesc.setText(item.getAttachmentDesc());
          attachmentDesc.setTextColor(AppContext2.getColor(2131100803));
          attachmentDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)attachmentLayout.getLayoutParams();
        int topMargin;
        if (hasContent)
          topMargin = AppContext2.dip2px(8.0F);
        else
          topMargin = AppContext2.dip2px(16.0F);
        layoutParams.topMargin = topMargin;
        break;
      }
      case 3:
      {
        // The pattern comes from a string resource and the timestamp is passed unscaled, unlike
        // LatestMessageItem, which multiplies by 1000.
        TimeItem timeItem = (TimeItem)currItem;
        ((TextView)getView(2131304445)).setText(DateTimeUtil.formatInDefaultZone(AppContext2.getString(2131823976), timeItem.timestamp));
        break;
      }
      default:
        break;
      }
    }
  }

  /**
   * Carries only a timestamp. Nothing here assigns type, and only items whose type is 3 reach the
   * cast in setData's case 3.
   */
  static class TimeItem extends ListItem
  {
    public long timestamp;
  }
}
