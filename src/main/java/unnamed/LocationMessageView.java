/*
 * Fills a location row with the title, address and a coordinate line from the first item's parsed
 * location message. onViewInflated must run first, or the text views stay unset and are skipped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

public class LocationMessageView extends BaseMessageView {
	private TextView mTitle = null;
	private TextView addressView = null;
	private TextView coordinatesView = null;

	public LocationMessageView(Context context) {
		super(context);
	}

	@Override
	public void bindMessage(CollectionFileModel messageData) {
		if (messageData == null) {
			return;
		}

		// When the item holds no location message nothing is set, so the views keep any earlier
		// text.
		WwRichmessage.LocationMessage msg = IMsg.get().getPbLocationMessage(messageData.firstItem);
		if (msg == null){
			return;
		}

		String title = StringUtils.asString(msg.title);
		String address = StringUtils.asString(msg.address);
		double  longitude = msg.longitude;
		double  latitude = msg.latitude;
		if (this.mTitle != null) {
			this.mTitle.setText(title);
		}

		if (this.addressView != null) {
			this.addressView.setText(address);
		}

		// Longitude comes first: 113.9 and 22.5 give "113.9, 22.5", with String.valueOf printing
		// each double at full precision.
		if (this.coordinatesView != null) {
			StringBuilder builder = new StringBuilder();
			builder.append(String.valueOf(longitude));
			builder.append(", ").append(String.valueOf(latitude));
			this.coordinatesView.setText(builder.toString());
		}
	}

	@Override
	public void onViewInflated(View convertView) {
		if (convertView == null)
			return;
		mTitle = (TextView) convertView.findViewById(R.id.location_title);
		addressView = (TextView) convertView.findViewById(R.id.location_address);
		coordinatesView = (TextView) convertView.findViewById(R.id.location_coordinates);
	}
}
