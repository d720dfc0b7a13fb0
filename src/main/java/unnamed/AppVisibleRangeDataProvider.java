/*
 * Loads the visible range for the specified-range chooser. It reads cached detail bytes from
 * OpenApiService, passes them unchanged to GetAppVisibleRange, and turns the protobuf reply into
 * three id arrays for the IdsCallback. The constructor passes null for the base class's three
 * extra arguments.
 */
package unnamed;

import android.app.Activity;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

public abstract class AppVisibleRangeDataProvider extends CommonSpecifiedRangeChooseDataProvider {

	public AppVisibleRangeDataProvider(Activity activity, ContactItemChooseDataProvider_Params p, int scene) {
		super(activity, p, scene, null, null, null);
	}

	@Override
	 protected void loadIds3(final IdsCallback ids) {
		// The cached detail is requested for a fixed id, and its bytes are forwarded without being
		// inspected.
		byte[] oneCorpBytes = OpenApiService.getService().GetCachedOneCorpAppDetail(10011L);

		OpenApiService.getService().GetAppVisibleRange(oneCorpBytes, new ICommonResultDataCallback() {
			public void onResult(int errorCode, byte[] resultInfo) {
				// On a non-zero error code or null data, ids receives empty arrays.
				if (errorCode == 0 && resultInfo != null) {
					try {
						WwOpenapi.AppVisibleRangeData datas = WwOpenapi.AppVisibleRangeData.parseFrom(resultInfo);
						if (datas != null) {

							// Each array is sized from its source list, so indexes match one to
							// one; e.g. three vid items give a three-element userIds.
							long[] userIds = new long[datas.visibleVidItems.length];
							for(int i=0;i<datas.visibleVidItems.length;i++){
								userIds[i] = datas.visibleVidItems[i].vid;
							}
							long[] departIds = new long[datas.visiblePartyidItems.length];
							for(int i=0;i<datas.visiblePartyidItems.length;i++){
								departIds[i] = datas.visiblePartyidItems[i].partyid;
							}
							long[] groupIds = new long[datas.visibleTagidItems.length];
							for(int i=0;i<datas.visibleTagidItems.length;i++){
								groupIds[i] = datas.visibleTagidItems[i].tagid;
							}

							if (null != ids) {
								// Note the argument order: tag ids go second and party ids third,
								// which differs from the order they are built in.
								ids.onIdsLoaded(userIds, groupIds, departIds);
							}

						}
					} catch (InvalidProtocolBufferNanoException e) {
						// A parse failure is printed, and ids receives empty arrays.
						e.printStackTrace();
						if (null != ids) {
							ids.onIdsLoaded(new long[0], new long[0], new long[0]);
						}
					}

				} else if (null != ids) {
					ids.onIdsLoaded(new long[0], new long[0], new long[0]);
				}
			}
		});
	}
}
