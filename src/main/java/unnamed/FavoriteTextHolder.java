/*
 * Shows a forwarded location in a favorites detail row with its name and address, and opens a
 * location screen on tap. setData reads the location extension and converts it to a
 * LocationDataItem for the two text views. It keeps both forms in fields for the click listener
 * and getMessageItem. For from-type 7, a long-press menu offers forwarding and re-adding to
 * favorites. reset removes both listeners.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteTextHolder extends FavoriteItemViewHolder {
	TextView nameView = null;
	TextView addressView = null;

	LocationDataItem locationItem = null;
	private WwRichmessage.LocationMessage locationMessage = null;

	public FavoriteTextHolder(Context context, int sceneType, RelativeLayout parentView
	) {
		super(context, sceneType, parentView);

		inflateLayout(sceneType);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Logger3.d("CollectionDetailLocationViewHolder", "onClick", getFromType());
			// The zero ids are passed as-is, along with the current from-type and both cached
			// location forms; before setData both forms are null.
			IAttendance.get().startLocationActivity(mContext, 0L, 0L, 0L, getFromType(), locationItem, locationMessage);
		}
	};

	private void showOperationMenu() {
		List<LabelItem2> labelItems = new ArrayList<LabelItem2>();
		// Forward (101) and re-add (102) are always listed, whatever the from-type.
		labelItems.add(new LabelItem2(AppContext.getString(R.string.dialct), 101));
		labelItems.add(new LabelItem2(AppContext.getString(R.string.sgr), 102));
		if (labelItems.size() <= 0) {
			return;
		}
		DialogUtil.showListDialog(getActivity(), null, labelItems, new ListMenuDialog.ListItemClickListener() {
			@Override
			public void onListItemClick(LabelItem2 labelItem) {
				switch (labelItem.id) {

				case 101:
					forwardMessage2(-1L);
					break;

				case 102:
					onResume();
					break;

				case 110:
					onClickContent();
					break;

				case 114:
					onLongClick2();
					break;
				}
			}
		});

	}

	private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			showOperationMenu();
			return true;
		}
	};

	@Override
	protected void onResume() {
		// Same steps as the video row but with entity type 0. The selected item is set even when
		// null; the entity is added only when non-null.
		ChatMessageItem messageItem = getMessageItem();
		CollectionFileEngine.getInstance().setSelectedImageItem(messageItem);
		if (messageItem != null) {
			CollectionFileModel entity = new CollectionFileModel(messageItem, 0);
			CollectionFileEngine.getInstance().addCollectionEntity(entity, 0, getActivity());
		}
	}

	@Override
	protected ChatMessageItem getMessageItem() {
		// Reads the inherited forwardMessage field, not the local variable of the same name in
		// setData.
		ChatMessageItem mMessageItem = IMsg.get().buildTemp(forwardMessage.contenttype, locationMessage);
		if (mMessageItem != null) {
			mMessageItem.setConversationId(senderUin);
			mMessageItem.setSenderId(getForwardSenderUin());
			mMessageItem.setSenderName(getForwardSenderName());
		}
		return mMessageItem;
	}

	@Override
	public void setData(Object obj) {
		super.setData(obj);

		WwRichmessage.ForwardMessage forwardMessage = (WwRichmessage.ForwardMessage) obj;

		WwRichmessage.LocationMessage locationMessage = (WwRichmessage.LocationMessage) forwardMessage
				.getExtension(WwRichmessage.lOCATIONMESSAGE);
		LocationDataItem locationItem = LocationDataItem.fromLocationMessage(
				locationMessage);

		this.locationItem = locationItem;
		this.nameView.setText(locationItem.getName());
		this.addressView.setText(locationItem.getAddress());
		this.locationMessage = locationMessage;

		layout.setOnClickListener(clickListener);
		// The long-press menu is attached only for from-type 7; for other types, any listener from
		// an earlier bind is removed.
		if (getFromType() == 7)
			layout.setOnLongClickListener(mOnLongClickListener);
		else
			layout.setOnLongClickListener(null);

	}

	@Override
	public int getType() {
		return 6;
	}

	@Override
	protected View inflateLayout(int sceneType) {
		View view = super.inflateLayout(sceneType);

		// The name comes from bbx and the address from bby.
		nameView = (TextView) layout.findViewById(
				R.id.bbx);
		addressView = (TextView) layout.findViewById(
				R.id.bby);

		layout.setTag(this);
		layout.setOnClickListener(clickListener);
		// Listeners are set here for the first bind and again in setData. reset clears them, so
		// setData must follow reset to restore taps.
		if (getFromType() == 7)
			layout.setOnLongClickListener(mOnLongClickListener);
		else
			layout.setOnLongClickListener(null);

		return view;
	}

	@Override
	public void reset() {
		// After this the row ignores taps and long-presses until setData attaches them again.
		super.reset();

		layout.setOnClickListener(null);
		layout.setOnLongClickListener(null);
	}

}
