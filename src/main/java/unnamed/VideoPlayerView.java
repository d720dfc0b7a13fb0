/*
 * Plays a favorited video once it is downloaded: bindMessage reads the VideoMessage, registers for
 * notification code 14 and starts a download keyed by the video id. onObserve waits for a transfer
 * job with that id whose progress equals its size, then startPlayback builds a MediaPlayer on the
 * downloaded path and prepares it asynchronously; onPrepared shrinks the surface to fit the
 * display and starts playback. onRefresh releases the player and drops the observer.
 * onViewInflated must have set the surface view before the download finishes, since startPlayback
 * reads it.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tencent.wework.foundation.model.FtnTransmissionJob;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

import java.io.IOException;

public class VideoPlayerView extends BaseMessageView
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, INotificationObserver
{
  private CollectionFileModel messageItem = null;
  /**
   * Set only when bindMessage finds a video message; removeObserver clears it.
   */
  private WeworkNotificationListener notificationListener = null;
  private MediaPlayer mMediaPlayer;
  private SurfaceView mSurfaceView;
  private SurfaceHolder mSurfaceHolder;
  /**
   * Hold the video's size, then the shrunk size computed in onPrepared.
   */
  private int mViewHeight;
  private int mViewWidth;
  /**
   * Shared by bindMessage, onObserve and startPlayback: it keys the download, filters
   * notifications and locates the file.
   */
  private String videoFileId = null;

  public VideoPlayerView(Context context)
  {
    super(context);
  }

  /**
   * Creates a new player on the downloaded file each time it runs. The video starts later, in
   * onPrepared. If setDataSource throws, the exception is printed and playback is not started.
   */
  private void startPlayback()
  {
    this.mSurfaceHolder = this.mSurfaceView.getHolder();
    // This view is registered for surface callbacks, which are all empty.
    this.mSurfaceHolder.addCallback(this);
    this.mSurfaceHolder.setType(3);
    this.mMediaPlayer = new MediaPlayer();
    if (this.mMediaPlayer == null)
      return;
    this.mMediaPlayer.setOnCompletionListener(this);
    this.mMediaPlayer.setOnErrorListener(this);
    this.mMediaPlayer.setOnInfoListener(this);
    this.mMediaPlayer.setOnPreparedListener(this);
    this.mMediaPlayer.setOnSeekCompleteListener(this);
    this.mMediaPlayer.setOnVideoSizeChangedListener(this);
    try
    {
      // The same id is passed for both arguments, matching the downloadFile call in bindMessage.
      String path = IFileDownload.get().getDownloadFilePath(this.videoFileId, this.videoFileId);
      this.mMediaPlayer.setDataSource(path);
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
      return;
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return;
    }
    this.mMediaPlayer.setDisplay(this.mSurfaceHolder);
    // Preparation runs asynchronously; playback starts in onPrepared.
    this.mMediaPlayer.prepareAsync();
  }

  @Override
  public void bindMessage(CollectionFileModel fileModel)
  {
    if (fileModel == null)
      return;
    this.messageItem = fileModel;
    WwRichmessage.VideoMessage videoMessage = IMsg.get().getPbVideoMessage(this.messageItem.firstItem);
    if (videoMessage != null)
    {
      // The id is stored before the download starts so onObserve can match its jobs.
      this.videoFileId = StringUtils.bytesToString(videoMessage.videoId);
      String aesKey = StringUtils.bytesToString(videoMessage.aesKey);
      int contentType = this.messageItem.firstItem.getContentType();
      this.notificationListener = new WeworkNotificationListener();
      // The observer is added before downloadFile is called.
      this.notificationListener.addObserver(14, this);
      IFileDownload fileDownload = IFileDownload.get();
      String cdnType = CdnUploadManager.getCdnType(contentType);
      int encryptSize = this.messageItem.firstItem.getEncryptSize();
      byte[] md5 = videoMessage.md5;
      fileDownload.downloadFile(this.videoFileId, this.videoFileId, cdnType, encryptSize, aesKey, videoMessage.encryptKey, videoMessage.randomKey, videoMessage.sessionId, "", StringUtils.bytesToString(md5),null);
    }
  }

  public void onCompletion(MediaPlayer mp)
  {
  }

  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    return false;
  }

  public boolean onInfo(MediaPlayer mp, int what, int extra)
  {
    return false;
  }

  public void onObserve(int code, NotificationInfo info)
  {
    // Other codes, and details that are not a FtnTransmissionJob, are ignored.
    if ((code != 14) || (!(info.getDetail() instanceof FtnTransmissionJob)))
      return;
    FtnTransmissionJob job = (FtnTransmissionJob)info.getDetail();
    // Jobs for any other file are ignored.
    if (!TextUtils.equals(job.fileId, this.videoFileId))
      return;
    // play once the whole file has been downloaded
    if ((job.progress > 0L) && (job.progress == job.fileSize))
      startPlayback();
  }

  public void onPrepared(MediaPlayer mp)
  {
    this.mViewWidth = this.mMediaPlayer.getVideoWidth();
    this.mViewHeight = this.mMediaPlayer.getVideoHeight();
    WindowManager windowManager = (WindowManager)this.mContext.getSystemService("window");
    int displayWidth = windowManager.getDefaultDisplay().getWidth();
    int displayHeight = windowManager.getDefaultDisplay().getHeight();
    if ((this.mViewWidth > displayWidth) || (this.mViewHeight > displayHeight))
    {
      float videoWidth = this.mViewWidth;
      float videoHeight = this.mViewHeight;
      // Example: a 1920x1080 video on a 1080x1920 display gives ratios 1.778 and 0.5625; the
      // larger one is used, so width = ceil(1920/1.778) = 1080 and height = ceil(607.5) = 608, and
      // both fit.
      float scale = Math.max(videoWidth / displayWidth, videoHeight / displayHeight);
      this.mViewWidth = (int)Math.ceil(this.mViewWidth / scale);
      this.mViewHeight = (int)Math.ceil(this.mViewHeight / scale);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.mViewWidth, this.mViewHeight);
      this.mSurfaceView.setLayoutParams(layoutParams);
    }
    // A video that already fits starts without any layout change.
    mp.start();
  }

  @Override
  public void onRefresh()
  {
    // The player is released only if one was created.
    if (this.mMediaPlayer != null)
      this.mMediaPlayer.release();
    removeObserver();
  }

  public void onSeekComplete(MediaPlayer mp)
  {
  }

  @Override
  public void onViewInflated(View view)
  {
    if (view == null)
      return;
    // startPlayback needs this surface view to attach the player.
    this.mSurfaceView = ((SurfaceView)view.findViewById(2131305035));
  }

  public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
  {
  }

  public void removeObserver()
  {
    if (this.notificationListener == null)
      return;
    // Clearing the field makes a second call do nothing.
    this.notificationListener.removeObserver(14, this);
    this.notificationListener = null;
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
  }

  public void surfaceCreated(SurfaceHolder holder)
  {
  }

  public void surfaceDestroyed(SurfaceHolder holder)
  {
  }
}
