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

/**
 * Plays a favorited video only once its file is fully downloaded. bindMessage starts the download,
 * and onObserve starts playback when the download completes.
 */
public class VideoPlayerView extends BaseMessageView
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, INotificationObserver
{
  private CollectionFileModel messageItem = null;
  private WeworkNotificationListener notificationListener = null;
  private MediaPlayer mMediaPlayer;
  private SurfaceView mSurfaceView;
  private SurfaceHolder mSurfaceHolder;
  private int mViewHeight;
  private int mViewWidth;
  private String videoFileId = null;

  public VideoPlayerView(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Creates a new player on the downloaded file each time it runs. The video starts later, in
   * onPrepared. If setDataSource throws, the exception is printed and playback is not started.
   */
  private void startPlayback()
  {
    this.mSurfaceHolder = this.mSurfaceView.getHolder();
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
      // The video id is passed as both arguments, matching the downloadFile call in bindMessage,
      // so this path names the same downloaded file.
      String str = IFileDownload.get().getDownloadFilePath(this.videoFileId, this.videoFileId);
      this.mMediaPlayer.setDataSource(str);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      localIllegalArgumentException.printStackTrace();
      return;
    }
    catch (IllegalStateException localIllegalStateException)
    {
      localIllegalStateException.printStackTrace();
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      return;
    }
    this.mMediaPlayer.setDisplay(this.mSurfaceHolder);
    // Listeners are registered before this call so that onPrepared is received when preparation
    // finishes.
    this.mMediaPlayer.prepareAsync();
  }

  /**
   * Does nothing for null. Only the first item's video message is used, and nothing is downloaded
   * when that item has no video message.
   */
  @Override
  public void bindMessage(CollectionFileModel paramCollectionFileModel)
  {
    if (paramCollectionFileModel == null)
      return;
    this.messageItem = paramCollectionFileModel;
    WwRichmessage.VideoMessage localVideoMessage = IMsg.get().getPbVideoMessage(this.messageItem.firstItem);
    if (localVideoMessage != null)
    {
      this.videoFileId = StringUtils.bytesToString(localVideoMessage.videoId);
      String str = StringUtils.bytesToString(localVideoMessage.aesKey);
      int i = this.messageItem.firstItem.getContentType();
      this.notificationListener = new WeworkNotificationListener();
      // The observer is added before downloadFile is called so that progress reports for this file
      // reach onObserve. removeObserver undoes it.
      this.notificationListener.addObserver(14, this);
      IFileDownload localIFileDownload = IFileDownload.get();
      String cdnType = CdnUploadManager.getCdnType(i);
      int j = this.messageItem.firstItem.getEncryptSize();
      byte[] arrayOfByte = localVideoMessage.md5;
      localIFileDownload.downloadFile(this.videoFileId, this.videoFileId, cdnType, j, str, localVideoMessage.encryptKey, localVideoMessage.randomKey, localVideoMessage.sessionId, "", StringUtils.bytesToString(arrayOfByte),null);
    }
  }

  public void onCompletion(MediaPlayer paramMediaPlayer)
  {
  }

  public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
  {
    return false;
  }

  public boolean onInfo(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
  {
    return false;
  }

  /**
   * Reacts only to code 14 carrying an FtnTransmissionJob whose fileId equals this view's video
   * id. Jobs for other files are ignored.
   */
  public void onObserve(int paramInt, NotificationInfo paramNotificationInfo)
  {
    if ((paramInt != 14) || (!(paramNotificationInfo.getDetail() instanceof FtnTransmissionJob)))
      return;
    FtnTransmissionJob localFtnTransmissionJob = (FtnTransmissionJob)paramNotificationInfo.getDetail();
    if (!TextUtils.equals(localFtnTransmissionJob.fileId, this.videoFileId))
      return;
    // play once the whole file has been downloaded
    if ((localFtnTransmissionJob.progress > 0L) && (localFtnTransmissionJob.progress == localFtnTransmissionJob.fileSize))
      startPlayback();
  }

  /**
   * Shrinks the surface to fit the display while keeping the aspect ratio. A video that already
   * fits keeps its layout. Example: 1920x1080 on a 1080x1920 display gives factor max(1.78, 0.56)
   * = 1.78, so the surface becomes 1080x608 (607.5 rounded up).
   */
  public void onPrepared(MediaPlayer paramMediaPlayer)
  {
    this.mViewWidth = this.mMediaPlayer.getVideoWidth();
    this.mViewHeight = this.mMediaPlayer.getVideoHeight();
    WindowManager localWindowManager = (WindowManager)this.mContext.getSystemService("window");
    int i = localWindowManager.getDefaultDisplay().getWidth();
    int j = localWindowManager.getDefaultDisplay().getHeight();
    if ((this.mViewWidth > i) || (this.mViewHeight > j))
    {
      float f1 = this.mViewWidth;
      float f2 = this.mViewHeight;
      float f3 = Math.max(f1 / i, f2 / j);
      this.mViewWidth = (int)Math.ceil(this.mViewWidth / f3);
      this.mViewHeight = (int)Math.ceil(this.mViewHeight / f3);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.mViewWidth, this.mViewHeight);
      this.mSurfaceView.setLayoutParams(localLayoutParams);
    }
    paramMediaPlayer.start();
  }

  /**
   * Releases the player if one exists and stops listening for download notifications.
   */
  @Override
  public void onRefresh()
  {
    if (this.mMediaPlayer != null)
      this.mMediaPlayer.release();
    removeObserver();
  }

  public void onSeekComplete(MediaPlayer paramMediaPlayer)
  {
  }

  @Override
  public void onViewInflated(View paramView)
  {
    if (paramView == null)
      return;
    this.mSurfaceView = ((SurfaceView)paramView.findViewById(2131305035));
  }

  public void onVideoSizeChanged(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
  {
  }

  /**
   * The listener field is cleared after removal, so a second call does nothing.
   */
  public void removeObserver()
  {
    if (this.notificationListener == null)
      return;
    this.notificationListener.removeObserver(14, this);
    this.notificationListener = null;
  }

  public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void surfaceCreated(SurfaceHolder paramSurfaceHolder)
  {
  }

  public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
  }
}
