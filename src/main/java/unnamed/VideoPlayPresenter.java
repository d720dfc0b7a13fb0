/*
 * Plays one video file on a SurfaceView, tying the MediaPlayer to the surface's lifecycle. The
 * constructor builds the player and sets its listeners. The first surfaceCreated attaches the
 * display, sets the data source and prepares asynchronously, and onPrepared then starts playback
 * at full volume. Destroying the surface pauses playback, and a recreated surface resumes it
 * through the prepared flag. release hides the view and frees the player, after which the surface
 * callbacks return early.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class VideoPlayPresenter
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback
{
  private Context mContext;
  private SurfaceHolder mHolder;
  private MediaPlayer mediaPlayer;
  /**
   * Set in onPrepared; tells surfaceCreated to resume the player rather than set its source again.
   */
  private boolean prepared = false;
  private SurfaceView mSurfaceView;
  private String mVideoPath;
  
  public VideoPlayPresenter(Context context, SurfaceView surfaceView, String videoPath)
  {
    this.mContext = context;
    this.mSurfaceView = surfaceView;
    this.mVideoPath = videoPath;
    this.mediaPlayer = new MediaPlayer();
    this.mediaPlayer.setOnCompletionListener(this);
    this.mediaPlayer.setOnErrorListener(this);
    this.mediaPlayer.setOnPreparedListener(this);
    this.mSurfaceView.getHolder().addCallback(this);
  }
  
  public void onCompletion(MediaPlayer mp)
  {
    Logger.info("MediaPlayPresent", new Object[] { "onComletion called" });
  }
  
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    Logger.error("MediaPlayPresent", new Object[] { "onError called", Integer.valueOf(what), Integer.valueOf(extra) });
    // Every path returns false, which under the MediaPlayer contract makes the player call
    // onCompletion next.
    switch (what)
    {
    case 100: 
      Logger.error("MediaPlayPresent", new Object[] { "MEDIA_ERROR_SERVER_DIED" });
      return false;
    case 1: 
      Logger.error("MediaPlayPresent", new Object[] { "MEDIA_ERROR_UNKNOWN" });
      return false;
    }
    return false;
  }
  
  public void onPrepared(MediaPlayer mp)
  {
    Logger.info("MediaPlayPresent", new Object[] { "onPrepared called" });
    this.prepared = true;
    try
    {
      // Exceptions from start or setVolume are swallowed.
      mp.start();
      mp.setVolume(1.0F, 1.0F);
      return;
    }
    catch (Throwable e) {}
  }
  
  public void release()
  {
    Logger.info("MediaPlayPresent", new Object[] { "release called" });
    this.mSurfaceView.setVisibility(View.GONE);
    // Unhooking from the holder first keeps later surface callbacks from reaching this object.
    if (this.mHolder != null)
    {
      this.mHolder.removeCallback(this);
      this.mHolder = null;
    }
    if (this.mediaPlayer != null)
    {
      this.mediaPlayer.setOnCompletionListener(null);
      this.mediaPlayer.setOnErrorListener(null);
      this.mediaPlayer.setOnPreparedListener(null);
      this.mediaPlayer.release();
      // Nulled so surfaceCreated and surfaceDestroyed return early after release.
      this.mediaPlayer = null;
    }
  }
  
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    Logger.info("MediaPlayPresent", new Object[] { "surfaceChanged called", holder, Integer.valueOf(format), Integer.valueOf(width), Integer.valueOf(height) });
    if (this.mediaPlayer == null) {}
  }
  
  public void surfaceCreated(SurfaceHolder holder)
  {
    Logger.info("MediaPlayPresent", new Object[] { "surfaceCreated called", holder });
    if (this.mediaPlayer == null) {
      return;
    }
    // Detaches from any previous holder before adopting the new one.
    if (this.mHolder != null)
    {
      this.mHolder.removeCallback(this);
      this.mHolder = null;
    }
    try
    {
      this.mHolder = holder;
      this.mHolder.addCallback(this);
      this.mHolder.setType(3);
      this.mediaPlayer.setDisplay(holder);
    }
    catch (Throwable e)
    {
      return;
    }
    // A surface recreated after surfaceDestroyed resumes the already prepared player instead of
    // preparing again.
    if (this.prepared)
    {
      try
      {
        this.mediaPlayer.start();
      }
      catch (Throwable e) {}
      return;
    }
    try
    {
      this.mediaPlayer.setDataSource(this.mVideoPath);
    }
    catch (Throwable e)
    {
      // A data-source failure is only logged; prepareAsync is still tried and its own exception
      // swallowed.
      Logger.warn("MediaPlayPresent", new Object[] { "AssetManager open fd" });
    }
    try
    {
      this.mediaPlayer.prepareAsync();
    }
    catch (Throwable e) {}
  }
  
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    if (this.mediaPlayer == null) {
      return;
    }
    try
    {
      // Only pauses, keeping the player prepared so the next surfaceCreated can start it again.
      if (this.mediaPlayer.isPlaying()) {
        this.mediaPlayer.pause();
      }
    }
    catch (Throwable e) {}
    Logger.info("MediaPlayPresent", new Object[] { "surfaceDestroyed called", holder });
  }
}
