/*
 * Shows a forwarded voice clip in a favorites detail row: its length as text, a bubble whose width
 * grows with that length, and playback with an animation on tap. setData caches the ForwardMessage
 * and its file extension in voiceForward and fileMessage. The click listener later reads them to
 * start playback through IVoip. The playback callbacks start or stop voiceAnimView.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.VoiceAnimComponetView;
import com.tencent.wework.voip.api.IVoip;

public class FavoriteImageHolder extends FavoriteItemViewHolder {
	private TextView titleView = null;
	private TextView durationView = null;
	private TextView widthView = null;

	private VoiceAnimComponetView voiceAnimView;

	private WwRichmessage.ForwardMessage voiceForward = null;
	WwRichmessage.FileMessage fileMessage = null;
	/**
	 * Width captured on the first bind that has a file message; later binds grow from this base,
	 * so widths don't accumulate on a reused holder.
	 */
	private Integer baseWidth = null;

	public FavoriteImageHolder(Context context, int sceneType, RelativeLayout parentView
	) {
		super(context, sceneType, parentView);

		inflateLayout(sceneType);
	}

	@Override
	public void setData(Object obj) {
		super.setData(obj);
		this.voiceForward = (WwRichmessage.ForwardMessage) obj;
		this.fileMessage = (WwRichmessage.FileMessage) this.voiceForward
				.getExtension(WwRichmessage.fILEMESSAGE);

		if (null != fileMessage) {
			// Shows voiceTime followed by string s6.
			this.durationView.setText("" + String.valueOf(this.fileMessage.voiceTime) +  AppContext.getString(R.string.s6));
			if (null != widthView) {
				ViewGroup.LayoutParams widthParams = widthView.getLayoutParams();
				if (baseWidth == null) {
					baseWidth = widthParams.width;
				}
				// The width grows by 2 dp per unit of voiceTime. For example,
				// voiceTime 10 on a density-3 screen adds 60 px to the width of the first bind.
				widthParams.width = (int) (baseWidth + fileMessage.voiceTime
						* TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, Resources.getSystem().getDisplayMetrics()));
				widthView.setLayoutParams(widthParams);
			}

		}

		layout.setOnClickListener(clickListener);

	}

	@Override
	public int getType() {
		return 9;
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (IVoip.get().checkVoip(false)) { //如果音视频正在聊天中就不提示了
				return;
			}

			// The animation is stopped before each play request; the onStart callback restarts it.
			voiceAnimView.stopPlayAnim();

			if (fileMessage == null) {
				return;
			}
			String fileId = StringUtils.bytesToString(fileMessage.fileId);
			String fileName = StringUtils.bytesToString(fileMessage.fileName);
			String aesKey = "";
			// Only content type 16 sends the file's AES key; other types send an empty key.
			if (voiceForward.contenttype == 16) {
				aesKey = StringUtils.bytesToString(fileMessage.aesKey);
			}

			// The encrypt size comes from IMsg. onPrepare does nothing; the other callbacks start
			// or stop voiceAnimView, and only onError checks it for null.
			IVoip.get().startVoiceMsgPlay(fileId, fileName, fileMessage.size, IMsg.get().getFileEncryptSize(fileMessage),
					aesKey, 0L, 0L, 0, voiceForward.contenttype, fileMessage.encryptKey,
					fileMessage.randomKey, fileMessage.sessionId, fileMessage.md5, true, new VoicePlayCallback2() {
						@Override
						public void onStop(int originCode, long fileId, long fileIdLen, int index) {
							voiceAnimView.stopPlayAnim();
						}

						@Override
						public void onStart(int originCode, long fileId, long fileIdLen, int index) {
							voiceAnimView.startPlayAnim();
						}

						@Override
						public void onComplete(int originCode, long fileId, long fileIdLen, int index) {
							voiceAnimView.stopPlayAnim();
						}

						@Override
						public void onError(int originCode, long fileId, long fileIdLen, int index) {
							if (voiceAnimView != null)
								voiceAnimView.stopPlayAnim();
						}

						@Override
						public void onPrepare() {
						}
					});
		}
	};

	@Override
	protected View inflateLayout(int sceneType) {
		View view = super.inflateLayout(sceneType);

		this.durationView = (TextView) layout.findViewById(
				R.id.bc8);
		// The view whose width setData resizes in proportion to voiceTime.
		widthView = (TextView) layout.findViewById(
				R.id.dvz);

		voiceAnimView = layout.findViewById(
				R.id.dx1);

		layout.setTag(this);
		layout.setOnClickListener(clickListener);

		return view;
	}

}
