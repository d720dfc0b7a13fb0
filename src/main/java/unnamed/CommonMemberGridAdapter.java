/*
 * Grid adapter that shows members as cells with a photo and a name, the name drawn with a status
 * icon for some user states. It keeps members in its own mData list and overrides getCount,
 * getItem and getItemId to read it, so the base class's data list and the selection helpers built
 * on it are not what the grid shows. Cell appearance is copied into a cell only when it is
 * created; the base getView then binds the member's photo and name on every call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonMemberDisplayCellView;
import com.tencent.wework.setting.api.IWorkStatus;

import java.util.ArrayList;
import java.util.List;

public class CommonMemberGridAdapter extends BaseListAdapter
{
	/**
	 * Compile-time constant, so logTag returns it even when called from the base constructor
	 * before this object's fields are set.
	 */
	private final String TAG = "CommonMemberDisplayGridViewAdapter";

	@Override
	protected String logTag() {
		return TAG;
	}

	// 用户数据
    private List<MemberModel.Member> mData = null;

    // 照片、昵称、名字的宽度
    private int cellWidth = 0;

    private int photoWidth = 0;

    // 用户名字的属性
    private int mTextSize = 0;
    private int mTextColor = 0;

    public CommonMemberGridAdapter(Context context)
    {
    	super(context);
    	
    	// Defaults apply until a setter runs; the colour comes from a resource looked up once
    	// here.
    	this.photoWidth = 80;
    	this.mTextSize = 24;
    	this.mTextColor = AppContext2.getColor(2131100761);
    	this.mData = new ArrayList<MemberModel.Member>();
    }

    /**
     * 设置用户数据
     * @param memberData
     */
    public void setData(List<MemberModel.Member> memberData) {
		// null keeps the current members and does not notify.
		if (memberData == null)
			return;

		mData.clear();
		// Copies the members, so later changes to the caller's list do not reach the grid until
		// setData runs again.
		mData.addAll(memberData);

        this.notifyDataSetChanged();
    }

	@Override
	public int getCount()
	{
		// Overrides the base count so the grid's size follows mData.
		return mData.size();
	}

	@Override
	public Object getItem(int position)
	{
		// No range check; positions come from getCount, so they stay inside mData.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The member's user id serves as the row id.
		return mData.get(position).getUserId();
	}

	@Override
	public int getViewTypeCount()
	{
		// With one view type the default getItemViewType of 0 reaches createItemView and
		// bindItemView, so case 0 is the path every cell takes.
		return 1;
	}

	@Override
	protected View createItemView(int position, ViewGroup parent, int cellType)
	{
		View itemView = null;

		switch (cellType)
		{
		// These settings are applied only here, so a setter called after cells exist affects only
		// cells built later; none of the setters notify the grid.
		case 0:
			itemView = new CommonMemberDisplayCellView(mContext);

			((CommonMemberDisplayCellView)itemView).setPhotoWidth(photoWidth);	// 照片的大小
			((CommonMemberDisplayCellView)itemView).setTextColor(mTextColor);	// 名字的颜色
			((CommonMemberDisplayCellView)itemView).setTextSize(mTextSize);		// 名字的大小
			((CommonMemberDisplayCellView)itemView).setCellWidth(cellWidth);	// 单个cell的宽度
			break;

		default:
			break;
		}

		return itemView;
	}

	@Override
	protected void bindItemView(View view, int position, int cellType)
	{
		// Logs every bind with its position.
		Logger3.log(TAG, new Object[]{"bindView", position});
		MemberModel.Member memberData = (MemberModel.Member) getItem(position);
		
		switch (cellType) {
		case 0:
			
			CommonMemberDisplayCellView cellView = (CommonMemberDisplayCellView) view;
			
			cellView.setPhotoUrl(memberData.getPhotoUrl());
			
			// The icon is looked up on every bind, even when bindName then drops it for status 0
			// or 1.
			final String defaultIconUrl = IWorkStatus.get().getIconUrl(memberData.getWorkStatus());
			bindName(cellView, memberData.getDisplayName(), memberData.getUserStatus(), defaultIconUrl);
			break;
		}

	}
	
	private void bindName(CommonMemberDisplayCellView ctv, CharSequence userName, int userStatus, String defaultIconUrl) {

		// Status 0 or 1 shows the name alone; any other value, e.g. 2, passes the icon url too.
		switch (userStatus) {
		case 0:
		case 1:
			ctv.setName(userName);
			break;
		default:
			ctv.setName(userName, defaultIconUrl);
			break;
		}
	}

	/**
	 * 设置照片宽度
	 * @param width
	 */
	public void setPhotoWidth(int width)
	{
		this.photoWidth = width;
	}

	/**
	 * 设置名字的颜色
	 * @param color
	 */
	public void setTextColor(int color)
	{
		this.mTextColor = color;
	}

	/**
	 * 设置名字的大小
	 * @param size
	 */
	public void setTextSize(int size)
	{
		this.mTextSize = size;
	}

}
