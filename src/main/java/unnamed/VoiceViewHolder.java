/*
 * Shows and plays a favorited voice message: bindMessage reads the first item, starts a download
 * unless the file state is 257, writes the duration text and widens the bubble by the voice
 * length. onViewInflated finds the views and installs a click handler that passes the message's
 * file and key data to IVoip.startVoiceMsgPlay, whose callbacks start and stop the animation.
 * bindMessage reads the views found in onViewInflated, so that must run first for the text and
 * width to be set.
 */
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

public class VoiceViewHolder extends BaseMessageView
{
  private String fileId = null;
  /**
   * fileId and message are read by the click listener, so a click uses the data from the latest
   * bind.
   */
  private ChatMessageItem message = null;
  private VoiceAnimComponetView animView;
  private TextView voiceContainer = null;
  private TextView durationView = null;
  /**
   * Captured at the first bind only, so repeated binds do not add width on top of width.
   */
  private Integer baseWidth = null;

  public VoiceViewHolder(Context context)
  {
    super(context);
  }

  @Override
  public void bindMessage(CollectionFileModel fileModel)
  {
    if (fileModel == null)
    {
      return;
    }

    this.message = fileModel.firstItem;
    this.fileId = this.message.getFileId();
    int contentType = this.message.getContentType();
    String aesKey = "";

    // The AES key stays empty except for content type 16; the click handler uses the same rule.
    if (contentType == 16)
      aesKey = this.message.getAesKey();

    // Any state other than 257 starts a download with the message's encryption data.
    if (IFileDownload.get().getFileState(this.fileId, this.fileId, this.message.getFileSize(), aesKey) != 257)
    {
      String cdnType = CdnUploadManager.getCdnType(contentType);
      int encryptSize = this.message.getEncryptSize();
      byte[] encryptKey = this.message.getEncryptKey();
      byte[] randomKey = this.message.getRandomKey();
      byte[] sessionId = this.message.getSessionId();
      CdnUploadManager.FileDownloadListener listener = new CdnUploadManager.FileDownloadListener()
      {
        @Override
        public void onDownloadCompleted(String fileId, int result)
        {
          // A nonzero result is only logged.
          if (result != 0)
          {
            Logger3.e("CollectionSingleItemDetailVoice", new Object[]{"FILE_LOAD_OR_DOWNLOAD collectionsingle item voice item error src key", fileId});
          }
        }

        @Override
        public void onProgressChanged(String fileId, int offset, int total)
        {
        }
      };
      IFileDownload.get().downloadFile(this.fileId, this.fileId, cdnType, encryptSize, aesKey, encryptKey, randomKey, sessionId, "", message.getMd5(), listener);
    }

    if ((this.durationView != null) && (this.message.getFileMessage() != null))
    {
      TextView textView = this.durationView;
      StringBuilder text = new StringBuilder();
      // The text is voiceTime followed by a resource string, as in the file list holder.
      text.append(String.valueOf(this.message.getFileMessage().voiceTime)).append(AppContext.getString(2131831977));
      textView.setText(text.toString());
      this.durationView.setVisibility(View.VISIBLE);
    }

    if ((this.voiceContainer != null) && (this.message.getFileMessage() != null))
    {
      // widen the bubble by 3dp per second of voice
      ViewGroup.LayoutParams layoutParams = this.voiceContainer.getLayoutParams();
      if (this.baseWidth == null)
        this.baseWidth = layoutParams.width;
      // The extra width is added on top of the width the layout params held at the first bind.
      // Example: a 10 s clip at density 3.0 adds 10 * 9 = 90 px.
      layoutParams.width = ((int)(this.baseWidth + this.message.getFileMessage().voiceTime * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, Resources.getSystem().getDisplayMetrics())));
      this.voiceContainer.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void onViewInflated(View view)
  {
    if (view == null) {
      return;
    }
    this.voiceContainer = ((TextView)view.findViewById(2131305097));
    this.animView = ((VoiceAnimComponetView)view.findViewById(2131305091));
    this.durationView = ((TextView)view.findViewById(2131301484));

    this.voiceContainer.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // When checkVoip returns true, the click does nothing.
        if (IVoip.get().checkVoip(false))
          return;
        int contentType = message.getContentType();
        String aesKey = "";
        if (contentType == 16)
          aesKey = message.getAesKey();
        IVoip voip = IVoip.get();
        String voiceFileId = fileId;
        String content;
        // A null content is passed as an empty string.
        if (message.getContent() == null)
            content ="";
        else
            content=message.getContent().toString();
        long fileSize = message.getFileSize();
        int encryptSize = message.getEncryptSize();
        long conversationId = message.getConversationId();
        long msgId = message.getId();
        long subId = message.getSubId();
        byte[] encryptKey = message.getEncryptKey();
        byte[] randomKey = message.getRandomKey();
        byte[] sessionId = message.getSessionId();
        // The md5 is converted to bytes here, while the download call passes it as a string.
        byte[] md5 = StringUtils.stringToBytes(message.getMd5());

        voip.startVoiceMsgPlay(voiceFileId, content, fileSize, encryptSize, aesKey, conversationId, msgId, subId, contentType, encryptKey, randomKey, sessionId, md5, true, new VoicePlayCallback2()
        {
          // Error, pause and stop all stop the animation, start starts it, and finish leaves it as
          // it is.
          public void onError(int code, long fileId, long fileIdLength, int index)
          {
            if (VoiceViewHolder.this.animView != null)
              VoiceViewHolder.this.animView.stopAnim();
          }

          public void onFinish()
          {
          }

          public void onPause(int code, long fileId, long fileIdLength, int index)
          {
            if (VoiceViewHolder.this.animView != null)
              VoiceViewHolder.this.animView.stopAnim();
          }

          public void onStart(int code, long fileId, long fileIdLength, int index)
          {
            if (VoiceViewHolder.this.animView != null)
              VoiceViewHolder.this.animView.startAnim();
          }

          public void onStop(int code, long fileId, long fileIdLength, int index)
          {
            if (VoiceViewHolder.this.animView != null)
              VoiceViewHolder.this.animView.stopAnim();
          }
        });
      }
    });
  }
}
