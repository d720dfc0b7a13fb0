package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.views.VoiceAnimComponetView;
import com.tencent.wework.voip.api.IVoip;

/**
 * Shows a favorited voice message. It downloads the file unless getFileState returns 257, shows
 * the duration, widens the bubble, and plays the message on tap.
 */
public class VoiceViewHolder extends BaseMessageView
{
  private String fileId = null;
  private ChatMessageItem message = null;
  private VoiceAnimComponetView animView;
  private TextView voiceContainer = null;
  private TextView durationView = null;
  private Integer baseWidth = null;

  public VoiceViewHolder(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  public void bindMessage(CollectionFileModel paramCollectionFileModel)
  {
    if (paramCollectionFileModel == null)
    {
      return;
    }

    this.message = paramCollectionFileModel.firstItem;
    this.fileId = this.message.getFileId();
    int i = this.message.getContentType();
    // Only content type 16 supplies an AES key. Other types pass an empty key to the state check,
    // the download and playback.
    String str = "";

    if (i == 16)
      str = this.message.getAesKey();

    // Download failures are only logged by the listener, and progress is ignored.
    if (IFileDownload.get().getFileState(this.fileId, this.fileId, this.message.getFileSize(), str) != 257)
    {
      String cdnType = CdnUploadManager.getCdnType(i);
      int j = this.message.getEncryptSize();
      byte[] arrayOfByte1 = this.message.getEncryptKey();
      byte[] arrayOfByte2 = this.message.getRandomKey();
      byte[] arrayOfByte3 = this.message.getSessionId();
      CdnUploadManager.FileDownloadListener local1 = new CdnUploadManager.FileDownloadListener()
      {
        @Override
        public void onDownloadCompleted(String paramString, int paramInt)
        {
          if (paramInt != 0)
          {
            Logger3.e("CollectionSingleItemDetailVoice", new Object[]{"FILE_LOAD_OR_DOWNLOAD collectionsingle item voice item error src key", paramString});
          }
        }

        @Override
        public void onProgressChanged(String paramString, int paramInt1, int paramInt2)
        {
        }
      };
      IFileDownload.get().downloadFile(this.fileId, this.fileId, cdnType, j, str, arrayOfByte1, arrayOfByte2, arrayOfByte3, "", message.getMd5(), local1);
    }

    // The text is the voice time followed by a unit string resource. It is shown only when the
    // item has a file message.
    if ((this.durationView != null) && (this.message.getFileMessage() != null))
    {
      TextView localTextView = this.durationView;
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append(String.valueOf(this.message.getFileMessage().voiceTime)).append(AppContext.getString(2131831977));
      localTextView.setText(localStringBuilder.toString());
      this.durationView.setVisibility(0);
    }

    if ((this.voiceContainer != null) && (this.message.getFileMessage() != null))
    {
      // widen the bubble by 3dp per second of voice
      ViewGroup.LayoutParams localLayoutParams = this.voiceContainer.getLayoutParams();
      if (this.baseWidth == null)
        this.baseWidth = localLayoutParams.width;
      // The extra width is added on top of the width the layout params held at the first bind.
      // Example: a 10 s clip at density 3.0 adds 10 * 9 = 90 px.
      localLayoutParams.width = ((int)(this.baseWidth + this.message.getFileMessage().voiceTime * TypedValue.applyDimension(1, 3.0F, Resources.getSystem().getDisplayMetrics())));
      this.voiceContainer.setLayoutParams(localLayoutParams);
    }
  }

  @Override
  public void onViewInflated(View paramView)
  {
    if (paramView == null) {
      return;
    }
    this.voiceContainer = ((TextView)paramView.findViewById(2131305097));
    this.animView = ((VoiceAnimComponetView)paramView.findViewById(2131305091));
    this.durationView = ((TextView)paramView.findViewById(2131301484));

    // voiceContainer is used without a null check, so the inflated layout must contain it.
    this.voiceContainer.setOnClickListener(new View.OnClickListener()
    {
      // Reads message and fileId when clicked, so it plays whatever was bound last.
      @Override
      public void onClick(View paramAnonymousView)
      {
        // Playback is skipped when checkVoip returns true.
        if (IVoip.get().checkVoip(false))
          return;
        int i = message.getContentType();
        String str1 = "";
        if (i == 16)
          str1 = message.getAesKey();
        IVoip localIVoip = IVoip.get();
        String str2 = fileId;
        String str3;
        if (message.getContent() == null)
            str3 ="";
        else
            str3=message.getContent().toString();
        String str4 = str3;
        long l1 = message.getFileSize();
        int j1 = message.getEncryptSize();
        long j2 = message.getConversationId();
        long l2 = message.getId();
        long l3 = message.getSubId();
        byte[] j3 = message.getEncryptKey();
        byte[] arrayOfByte1 = message.getRandomKey();
        byte[] arrayOfByte2 = message.getSessionId();
        byte[] arrayOfByte3 = StringUtils.stringToBytes(message.getMd5());

        // The animation follows playback. It starts on onStart and stops on error, pause and stop.
        // onFinish leaves it as it is.
        localIVoip.startVoiceMsgPlay(str2, str4, l1, j1, str1, j2, l2, l3, i, j3, arrayOfByte1, arrayOfByte2, arrayOfByte3, true, new VoicePlayCallback2()
        {
          public void onError(int paramAnonymous2Int1, long paramAnonymous2Long1, long paramAnonymous2Long2, int paramAnonymous2Int2)
          {
            if (VoiceViewHolder.this.animView != null)
              VoiceViewHolder.this.animView.stopAnim();
          }

          public void onFinish()
          {
          }

          public void onPause(int paramAnonymous2Int1, long paramAnonymous2Long1, long paramAnonymous2Long2, int paramAnonymous2Int2)
          {
            if (VoiceViewHolder.this.animView != null)
              VoiceViewHolder.this.animView.stopAnim();
          }

          public void onStart(int paramAnonymous2Int1, long paramAnonymous2Long1, long paramAnonymous2Long2, int paramAnonymous2Int2)
          {
            if (VoiceViewHolder.this.animView != null)
              VoiceViewHolder.this.animView.startAnim();
          }

          public void onStop(int paramAnonymous2Int1, long paramAnonymous2Long1, long paramAnonymous2Long2, int paramAnonymous2Int2)
          {
            if (VoiceViewHolder.this.animView != null)
              VoiceViewHolder.this.animView.stopAnim();
          }
        });
      }
    });
  }
}
