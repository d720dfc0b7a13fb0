/*
 * Adapts the members of a multi-party phone call to a grid of MultiPstnMemberPhotoView cells.
 * updateMembers and updateRoom keep one entry per member key, with self first, and merge repeats
 * in place. bindMember chooses each cell's look from the adapter flags, the room's self member and
 * the member's state, showing at most one of the calling, retry and talking indicators. Tapping a
 * retry cell sets the member's state to 1 and asks PstnManager to add it to the room; a nonzero
 * result for that phone sets state 20, which brings the retry indicator back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.pb.pstn.controller.MultiPstnMemberPhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PstnMemberGridAdapter
        extends BaseAdapter
{
    /**
     * All bits are set, so applyFlags resets every indicator with it, while ~FLAG_X resets every
     * indicator except X. Example: ~2 has bits 1 and 4 set but not 2, so only talking and retry
     * are reset.
     */
    private static int STATE_ALL = -1;
    private static int FLAG_TALKING = 1;
    private static int FLAG_CALLING = 2;
    private static int FLAG_RETRY = 4;
    private final Context mContext;
    private MultiPstnRoom room;
    private boolean mDisabled = false;
    /**
     * Maps each key to its member so updateMembers can merge repeats; removeMembersByPhone keeps
     * it in step with members.
     */
    private Map<String, MultiPstnMember> membersByKey = new HashMap();
    private ArrayList<MultiPstnMember> members = new ArrayList();
    private boolean mIsPreview = false;
    private boolean mIsConnected = false;
    private boolean mShowEmpty = false;
    private View.OnClickListener photoClickListener = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            if ((view == null) || (view.getTag() == null)) {
                return;
            }
            // bindMember sets this listener only on photo views, and their tag is the
            // MemberViewHolder set in getView.
            final MultiPstnMemberPhotoView photoView = (MultiPstnMemberPhotoView)view;
            final MemberViewHolder holder = (MemberViewHolder)view.getTag();
            // The cell is redrawn at once in state 1, before the request completes.
            holder.member.setState(1);
            bindMember(photoView, holder.member);
            PstnManager manager = PstnManager.getInstance();
            MultiPstnMember member = holder.member;
            manager.addRoomMembers(new MultiPstnMember[] { member }, new PstnManager.RoomMemberCallback()
            {
                public void onCreatedRoomResult(String[] phones, int result)
                {
                    if (result == 0) {
                        return;
                    }
                    if ((phones == null) || (phones.length <= 0)) {
                        return;
                    }
                    // The cell may have been recycled for another member before the callback runs,
                    // so only a result for the holder's current phone updates it.
                    if (!TextHelper.phoneEquals(holder.member.getPhone(), phones[0])) {
                        return;
                    }
                    try
                    {
                        holder.member.setState(20);
                        bindMember(photoView, holder.member);
                    }
                    catch (Exception e) {}
                }
            });
        }
    };
    
    public PstnMemberGridAdapter(Context context)
    {
        this.mContext = context;
    }
    
    static boolean hasFlag(int flags, int flag)
    {
        // Every bit of flag must be present, e.g. hasFlag(5, 4) is true and hasFlag(5, 2) is
        // false.
        return (flags & flag) == flag;
    }
    
    private boolean isCallable(MultiPstnMember member)
    {
        if (member == null) {
            return false;
        }
        if (member.isSelf()) {
            return false;
        }
        if (this.mIsPreview) {
            return false;
        }
        // Without a valid room, every other member counts as callable.
        if ((this.room == null) || (!this.room.isValid())) {
            return true;
        }
        MultiPstnMember selfMember = this.room.getSelfMember();
        // With no self member, or one in state 10, only members in state 1 are callable; any other
        // self state makes all others callable.
        if ((selfMember == null) || (10 == selfMember.getState())) {
            return 1 == member.getState();
        }
        return true;
    }
    
    private boolean isDisabled(MultiPstnMember member)
    {
        return this.mDisabled;
    }
    
    private boolean isInvited(MultiPstnMember member)
    {
        if (member == null) {
            return false;
        }
        if (member.isSelf()) {
            return false;
        }
        // State 20 is what the retry click callback sets on a nonzero result.
        return 20 == member.getState();
    }
    
    private boolean isTalking(MultiPstnMember member)
    {
        if (member == null) {
            return false;
        }
        return member.isSelected();
    }
    
    private boolean shouldHideMember(MultiPstnMember member)
    {
        // When connected, cells are hidden if the room is missing or invalid, or if the self
        // member is present in a state other than 10. Otherwise preview always hides them, and
        // mShowEmpty decides the rest.
        if (this.mIsConnected)
        {
            if ((this.room == null) || (!this.room.isValid())) {
                return true;
            }
            MultiPstnMember selfMember = this.room.getSelfMember();
            if ((selfMember != null) && (10 != selfMember.getState())) {
                return true;
            }
        }
        if (this.mIsPreview) {
            return true;
        }
        return this.mShowEmpty;
    }
    
    private void syncRoomState()
    {
        // Acts only in preview with a room, putting the self member in state 1.
        if ((!this.mIsPreview) || (this.room == null)) {
            return;
        }
        MultiPstnMember selfMember = this.room.getSelfMember();
        if (selfMember == null) {
            return;
        }
        selfMember.setState(1);
    }
    
    // Resets every indicator whose flag bit is set in flags.
    private void applyFlags(MultiPstnMemberPhotoView photoView, int flags)
    {
        if (photoView == null) {
            return;
        }
        if (hasFlag(flags, FLAG_TALKING)) {
            photoView.setTalking(false);
        }
        if (hasFlag(flags, FLAG_CALLING)) {
            photoView.hideCalling();
        }
        if (hasFlag(flags, FLAG_RETRY))
        {
            photoView.setRetryVisible(false);
            photoView.setOnClickListener(null);
        }
    }
    
    private void bindMember(MultiPstnMemberPhotoView photoView, MultiPstnMember member)
    {
        if ((photoView == null) || (member == null)) {
            return;
        }
        if (member.isSelf()) {
            photoView.setName(this.mContext.getResources().getString(2131827601));
        } else {
            photoView.setName(member.getDisplayName());
        }
        boolean callable = isCallable(member);
        boolean invited = isInvited(member);
        // Hidden cells override this to inactive below.
        photoView.setActive(callable || invited);
        photoView.setPhotoUrl(member.getHeadUrl());
        if (shouldHideMember(member))
        {
            photoView.setActive(false);
            applyFlags(photoView, STATE_ALL);
        }
        else if (!isDisabled(member))
        {
            // Checked in order: callable wins over invited, and invited wins over talking.
            if (callable)
            {
                applyFlags(photoView, ~FLAG_CALLING);
                photoView.showCalling();
            }
            else if (invited)
            {
                applyFlags(photoView, ~FLAG_RETRY);
                photoView.setRetryVisible(true);
                // The click listener is attached only for invited members; the applyFlags call in
                // every other branch removes it.
                photoView.setOnClickListener(this.photoClickListener);
            }
            else if (isTalking(member))
            {
                applyFlags(photoView, ~FLAG_TALKING);
                photoView.setTalking(true);
            }
            else
            {
                applyFlags(photoView, STATE_ALL);
            }
        }
        else
        {
            applyFlags(photoView, STATE_ALL);
        }
    }
    
    public int getCount()
    {
        return this.members.size();
    }
    
    public Object getItem(int position)
    {
        return this.members.get(position);
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View itemView = convertView;
        // New cells get a holder tagged on themselves; recycled cells reuse theirs and only take
        // the new member.
        if (convertView == null)
        {
            itemView = new MultiPstnMemberPhotoView(this.mContext);
            itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            MemberViewHolder newHolder = new MemberViewHolder();
            newHolder.photoView = ((MultiPstnMemberPhotoView)itemView);
            itemView.setTag(newHolder);
        }
        MemberViewHolder holder = (MemberViewHolder)itemView.getTag();
        holder.member = ((MultiPstnMember)getItem(position));
        bindMember(holder.photoView, holder.member);
        return itemView;
    }
    
    public boolean isPreview()
    {
        return this.mIsPreview;
    }
    
    public void removeMembersByPhone(List<String> phones)
    {
        if (phones == null) {
            return;
        }
        for (String phone : phones)
        {
            if (phone == null) {
                continue;
            }
            DebugLog.log("MultiPstnGridAdapter", new Object[] { "removeAll number: ", phone });
            // Matches are collected first and removed after the loop, since removing during the
            // for-each would throw ConcurrentModificationException.
            ArrayList<MultiPstnMember> removed = new ArrayList();
            for (MultiPstnMember member : this.members)
            {
                // Each member whose phone matches by TextHelper.phoneEquals leaves both
                // collections.
                if (TextHelper.phoneEquals(phone, member.getPhone()))
                {
                    removed.add(member);
                    this.membersByKey.remove(member.getKey());
                }
            }
            this.members.removeAll(removed);
        }
    }
    
    public void setConnected(boolean connected)
    {
        this.mIsConnected = connected;
    }
    
    public void setDisabled(boolean disabled)
    {
        this.mDisabled = disabled;
    }
    
    public void setPreview(boolean preview)
    {
        this.mIsPreview = preview;
        syncRoomState();
    }
    
    public void setShowEmpty(boolean showEmpty)
    {
        this.mShowEmpty = showEmpty;
    }
    
    public void updateMembers(List<MultiPstnMember> list)
    {
        DebugLog.log("MultiPstnGridAdapter", new Object[] { "updateMember: ", list });
        // A null or empty list returns without notifying.
        if ((list == null) || (list.size() < 1)) {
            return;
        }
        for (MultiPstnMember member : list)
        {
            if (member == null) {
                continue;
            }
            MultiPstnMember existing = this.membersByKey.get(member.getKey());
            // Within one list, a repeated key is added once and its later copies are merged into
            // it.
            if (existing == null)
            {
                this.membersByKey.put(member.getKey(), member);
                if (member.isSelf()) {
                    // Self is inserted at the front so it occupies the first cell.
                    this.members.add(0, member);
                } else {
                    this.members.add(member);
                }
            }
            else
            {
                // Existing entries are updated in place, keeping their position and object
                // identity, so holders still point at them.
                existing.mergeFrom(member);
            }
        }
        notifyDataSetChanged();
    }
    
    public void updateRoom(MultiPstnRoom newRoom)
    {
        DebugLog.log("MultiPstnGridAdapter", new Object[] { "updateRoom: ", newRoom });
        if (newRoom == null) {
            return;
        }
        this.room = newRoom;
        // syncRoomState runs after the room is stored, so it reads the new room's self member.
        updateMembers(this.room.getMembers());
        syncRoomState();
    }
    
    static class MemberViewHolder
    {
        MultiPstnMember member;
        MultiPstnMemberPhotoView photoView;
    }
}
