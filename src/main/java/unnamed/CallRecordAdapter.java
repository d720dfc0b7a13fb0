/*
 * Backs a list of call-log records. setData copies the records in, indexes the sub-items of a
 * leading group-call record by vid and by phone, and starts a timer that refreshes each record's
 * start-time text every 3000 ms while rows exist. createItemView builds a row with a
 * RecordViewHolder, and bindItemView fills it, showing a date header only when the day differs
 * from the row above and merging invitee details from the index for group calls. setShowCount can
 * cap the visible rows, and finish must be called to stop the timer.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CallRecordAdapter
  extends BaseListAdapter
{
  private List<CallLogItem> mData = new ArrayList();
  /**
   * Row cap; any negative value, including the default -1, means all records are shown.
   */
  private int mShowCount = -1;
  /**
   * Filled only by buildIndexes from the first record's sub-items; mergeRecord looks up by vid
   * first and falls back to recordsByPhone.
   */
  private CallLogKeyedIndex<CallLogItem> recordsById;
  private HashMap<String, CallLogItem> recordsByPhone;
  private Runnable refreshTask = new Runnable()
  {
    public void run()
    {
      // Clears any other queued copy before reposting below, so at most one refresh stays
      // scheduled.
      ThreadUtil.removeCallbacks(CallRecordAdapter.this.refreshTask);
      Iterator iterator = CallRecordAdapter.this.mData.iterator();
      while (iterator.hasNext()) {
        ((CallLogItem)iterator.next()).refreshStartTimeText();
      }
      CallRecordAdapter.this.notifyDataSetChanged();
      // Rescheduling stops once no rows are shown, whether the list is empty or capped to zero;
      // setData restarts it.
      if (CallRecordAdapter.this.getCount() > 0) {
        ThreadUtil.postDelayed(CallRecordAdapter.this.refreshTask, 3000L);
      }
    }
  };
  
  public CallRecordAdapter(Context context)
  {
    super(context);
    this.recordsById = new CallLogKeyedIndex();
    this.recordsByPhone = new HashMap();
  }
  
  private void buildIndexes()
  {
    this.recordsById.clear();
    this.recordsByPhone.clear();
    if ((this.mData == null) || (this.mData.size() <= 0)) {
      return;
    }
    // Only the first record is indexed, and only when it is a group call; otherwise both maps stay
    // empty and mergeRecord finds nothing.
    CallLogItem first = this.mData.get(0);
    if ((first == null) || (!first.isGroupCall())) {
      return;
    }
    for (CallLogItem subItem : first.getSubItems())
    {
      this.recordsById.put(subItem.getVid(), subItem);
      this.recordsByPhone.put(subItem.getPhone(), subItem);
    }
  }
  
  private void mergeRecord(CallLogItem record)
  {
    if (record == null) {
      return;
    }
    CallLogItem source = (CallLogItem)this.recordsById.get(record.getVid());
    if (source == null) {
      source = this.recordsByPhone.get(record.getPhone());
    }
    if (source == null) {
      return;
    }
    // Equal hash codes are taken to mean the record and its source are the same item, so nothing
    // is copied.
    if (source.hashCode() == record.hashCode()) {
      return;
    }
    // Copies identity and profile fields from the indexed sub-item onto the record in place.
    record.updateFromUser(source.mUser);
    record.setName(source.getName());
    record.setRemark(source.getRemark());
    record.setHeadUrl(source.getHeadUrl());
    record.setVid(source.getVid());
    record.setDepartment(source.getDepartment());
    record.setJob(source.getJob());
    record.setContactId(source.getContactId());
  }
  
  @Override
  protected View createItemView(int position, ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(2131495403, null);
    RecordViewHolder holder = new RecordViewHolder();
    holder.titleView = ((TextView)view.findViewById(2131304831));
    holder.subtitleView = ((TextView)view.findViewById(2131304775));
    holder.headerView = ((TextView)view.findViewById(2131304835));
    holder.statusView = ((TextView)view.findViewById(2131304751));
    view.setTag(holder);
    return view;
  }
  
  public String buildCallInfo(CallLogItem record)
  {
    // Only group calls of call type 1 get the parenthesised invitee suffix; every other record
    // gets an empty string.
    if ((!record.isGroupCall()) || (record.getCallType() != 1)) {
      return "";
    }
    // Fills the invitee's fields from the index before its title is read.
    mergeRecord(record.getInviteItem());
    StringBuilder builder = new StringBuilder();
    builder.append('(');
    builder.append(record.getInviteItem().getTitle());
    builder.append(AppUtil.getString(2131831009));
    builder.append(')');
    return builder.toString();
  }
  
  @Override
  protected void bindItemView(View view, int position, int viewType)
  {
    RecordViewHolder holder = (RecordViewHolder)view.getTag();
    CallLogItem record = getRecord(position);
    if ((holder == null) || (record == null)) {
      return;
    }
    // getRecord returns null for position -1 rather than throwing, so the first row is compared
    // against null.
    CallLogItem previous = getRecord(position - 1);
    holder.headerView.setVisibility(!record.isSameDay(previous) ? View.VISIBLE : View.GONE);
    // The relative time is split at spaces into a header part and a subtitle part. "A B" gives
    // header "A" and subtitle "B"; a single token "B" gets a resource string as header and "B" as
    // subtitle.
    String[] timeParts = record.getRelativeTimeText().split(" ");
    if (timeParts.length == 1) {
      timeParts = new String[] { this.mContext.getString(2131833036), timeParts[0] };
    }
    holder.subtitleView.setText(timeParts[1]);
    holder.titleView.setText(record.getDurationText());
    // A missed call takes precedence over call type 1, and both append buildCallInfo; any other
    // call shows a fixed string.
    if (record.isMissedCall()) {
      holder.statusView.setText(AppUtil.getString(2131823214) + buildCallInfo(record));
    } else if (record.getCallType() == 1) {
      holder.statusView.setText(AppUtil.getString(2131823213) + buildCallInfo(record));
    } else {
      holder.statusView.setText(2131823215);
    }
    Resources resources = this.mContext.getResources();
    // Missed calls use one colour for all three text views, and every other record uses another.
    int color = record.isMissedCall() ? 2131101426 : 2131100924;
    holder.subtitleView.setTextColor(resources.getColor(color));
    holder.titleView.setTextColor(resources.getColor(record.isMissedCall() ? 2131101426 : 2131100924));
    holder.statusView.setTextColor(resources.getColor(record.isMissedCall() ? 2131101426 : 2131100924));
    holder.headerView.setText(timeParts[0]);
  }
  
  @Override
  protected String logTag()
  {
    return "CallRecordAdapter";
  }
  
  public void finish()
  {
    ThreadUtil.removeCallbacks(this.refreshTask);
  }
  
  @Override
  public int getCount()
  {
    // Example: a cap of 3 with 10 records gives 3, and a cap of 3 with 2 records gives 2.
    if (this.mShowCount >= 0) {
      return Math.min(this.mShowCount, this.mData.size());
    }
    return this.mData.size();
  }
  
  public Object getItem(int position)
  {
    return getRecord(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public CallLogItem getRecord(int position)
  {
    if ((position >= 0) && (position < this.mData.size())) {
      return this.mData.get(position);
    }
    return null;
  }
  
  public boolean isTruncated()
  {
    // True only when a cap is set and the records exceed it, e.g. a cap of 3 with 4 records.
    return (this.mShowCount >= 0) && (this.mData.size() > this.mShowCount);
  }
  
  /**
   * Copies the references into the adapter's own list, so later changes to the caller's list don't
   * show; addAll throws if list is null.
   */
  public void setData(List<CallLogItem> list)
  {
    this.mData.clear();
    this.mData.addAll(list);
    buildIndexes();
    notifyDataSetChanged();
    // Restarts the refresh timer with a full 3000 ms delay for the new data.
    ThreadUtil.removeCallbacks(this.refreshTask);
    if (getCount() > 0) {
      ThreadUtil.postDelayed(this.refreshTask, 3000L);
    }
  }
  
  public void setShowCount(int showCount)
  {
    this.mShowCount = showCount;
    notifyDataSetChanged();
  }
  
  /**
   * Cached row views, stored as the row's tag by createItemView.
   */
  class RecordViewHolder
  {
    public TextView headerView;
    public TextView statusView;
    public TextView subtitleView;
    public TextView titleView;
  }
}
