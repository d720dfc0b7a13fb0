/*
 * Plays a ringtone from an app resource through MediaPlayer and stops it again. Playback either
 * starts at once after a blocking prepare or starts after a delay following an asynchronous
 * prepare. isStarted gates both paths: a start is ignored while it is true and stopRing does
 * nothing while it is false. It is set before playback begins, so stopRing can clean up after a
 * failed start. Nothing plays in silent or vibrate ringer mode.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Timer;

public class RingtonePlayer {
   private final AudioManager mAudioManager;
   private final Context mContext;
   private MediaPlayer mediaPlayer;
   Timer timer = null;
   /**
    * Also set without playback in silent or vibrate mode for a looping request with
    * markStartedWhenSilent, so the matching stopRing and any repeated start behave as if a ring
    * were running.
    */
   boolean isStarted = false;

   public RingtonePlayer(Context context) {
      this.mContext = context;
      this.mAudioManager = (AudioManager)this.mContext.getSystemService("audio");
   }

   /**
    * Does not throw for playback failures; those are caught and turned into stopRing.
    */
   public void startRing(int resId, boolean looping, boolean speakerOn, boolean markStartedWhenSilent) {
      if (this.isStarted) {
         StringBuilder builder = new StringBuilder();
         builder.append("startRing isStarted=");
         builder.append(this.isStarted);
         Logger3.info("MicroMsg.RingPlayer", new Object[]{builder.toString()});
      } else {
         Logger3.info("MicroMsg.RingPlayer", new Object[]{"startRing", resId, looping, speakerOn, markStartedWhenSilent});

         try {
            int ringerMode = this.mAudioManager.getRingerMode();
            // Ringer modes 0 and 1 are AudioManager's silent and vibrate modes. If reading the
            // mode throws, the error is logged and the ring plays anyway.
            if (ringerMode == 1 || ringerMode == 0) {
               if (markStartedWhenSilent && looping) {
                  this.isStarted = true;
               }

               return;
            }
         } catch (Throwable e) {
            Logger3.info("MicroMsg.RingPlayer", new Object[]{"startRing ", e});
         }

         // Set before playback because stopRing needs it to release a player whose start fails.
         this.isStarted = true;

         try {
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append("android.resource://");
            uriBuilder.append(this.mContext.getPackageName());
            uriBuilder.append("/");
            uriBuilder.append(resId);
            this.startPlayRing(Uri.parse(uriBuilder.toString()), speakerOn, looping);
         } catch (Throwable e) {
            this.stopRing();
         }
      }

   }

   /**
    * Same checks as startRing, but playback goes through startPlayRingAsync and begins delay ms
    * after preparation finishes.
    */
   public void startRingWithDelay(int resId, boolean looping, boolean speakerOn, boolean markStartedWhenSilent, long delay) {
      if (this.isStarted) {
         StringBuilder builder = new StringBuilder();
         builder.append("startRing isStarted=");
         builder.append(this.isStarted);
         Logger3.info("MicroMsg.RingPlayer", new Object[]{builder.toString()});
      } else {
         Logger3.info("MicroMsg.RingPlayer", new Object[]{"startRing", resId, looping, speakerOn, markStartedWhenSilent});

         try {
            int ringerMode = this.mAudioManager.getRingerMode();
            if (ringerMode == 1 || ringerMode == 0) {
               if (markStartedWhenSilent && looping) {
                  this.isStarted = true;
               }

               return;
            }
         } catch (Throwable e) {
            Logger3.info("MicroMsg.RingPlayer", new Object[]{"startRing ", e});
         }

         this.isStarted = true;

         try {
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append("android.resource://");
            uriBuilder.append(this.mContext.getPackageName());
            uriBuilder.append("/");
            uriBuilder.append(resId);
            // Setup errors after the player is created are only logged inside startPlayRingAsync,
            // so they do not reach this catch and isStarted stays true until stopRing.
            this.startPlayRingAsync(Uri.parse(uriBuilder.toString()), speakerOn, looping, delay);
         } catch (Throwable e) {
            this.stopRing();
         }
      }

   }

   /**
    * Creates a new player on every call and stores it in the field. The stream type is set before
    * prepare, which blocks until the resource is ready; playback then starts.
    */
   public void startPlayRing(final Uri uri, boolean speakerOn, final boolean looping) throws Exception {
      this.mediaPlayer = new MediaPlayer();

      try {
         this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            // Returning false makes MediaPlayer go on to call the completion listener, so an error
            // on a non-looping ring also ends in stopRing.
            public boolean onError(MediaPlayer player, int what, int extra) {
               Logger3.info("MicroMsg.RingPlayer", new Object[]{"RingPlayer startPlayRing MediaPlayer:onError:what:", what, ":extra:", extra});
               return false;
            }
         });
         this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
               Logger3.info("MicroMsg.RingPlayer", new Object[]{"RingPlayer onCompletion", uri, looping});
               // A looping player does not complete on its own, so only a one-shot ring stops
               // itself here.
               if (!looping) {
                  RingtonePlayer.this.stopRing();
               }

            }
         });
         int streamType = AudioConstants.chooseCallStreamType(speakerOn);
         this.mediaPlayer.setDataSource(this.mContext, uri);
         this.mediaPlayer.setAudioStreamType(streamType);
         this.mediaPlayer.setLooping(looping);
         this.mediaPlayer.prepare();
         this.mediaPlayer.start();
      } catch (Throwable e) {
         Logger3.info("MicroMsg.RingPlayer", new Object[]{"startPlayRing Failed Throwable t=", e});
         // IllegalStateException, IOException and IllegalArgumentException reach the caller, whose
         // catch calls stopRing; any other failure is only logged, and the player stays in the
         // field for stopRing to release.
         if (!(e instanceof IllegalStateException) && !(e instanceof IOException)) {
            if (e instanceof IllegalArgumentException) {
               throw (IllegalArgumentException)e;
            }
         } else {
            throw (Exception)e;
         }
      }

   }

   /**
    * Prepares without blocking; the prepared listener schedules start delay ms later through
    * ThreadUtil.postDelayed.
    */
   public void startPlayRingAsync(final Uri uri, boolean speakerOn, final boolean looping, final long delay) throws Exception {
      this.mediaPlayer = new MediaPlayer();

      try {
         this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(final MediaPlayer player) {
               Logger3.info("MicroMsg.RingPlayer", new Object[]{"RingPlayer startPlayRingAsyncThrowable onPrepared", uri});
               // If stopRing has released the player before this runs, start throws and the error
               // is only logged.
               ThreadUtil.postDelayed(new Runnable() {
                  public void run() {
                     try {
                        player.start();
                        Logger3.info("MicroMsg.RingPlayer", new Object[]{"RingPlayer startPlayRingAsyncThrowable start done"});
                     } catch (Throwable e) {
                        Logger3.info("MicroMsg.RingPlayer", new Object[]{"RingPlayer startPlayRingAsyncThrowable start err:", e});
                     }

                  }
               }, delay);
            }
         });
         this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer player, int what, int extra) {
               Logger3.info("MicroMsg.RingPlayer", new Object[]{"RingPlayer startPlayRingAsyncThrowable onError", what, extra});
               return false;
            }
         });
         this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
               Logger3.info("MicroMsg.RingPlayer", new Object[]{"RingPlayer startPlayRingAsyncThrowable onCompletion", uri, looping});
               if (!looping) {
                  RingtonePlayer.this.stopRing();
               }

            }
         });
         int streamType = AudioConstants.chooseCallStreamType(speakerOn);
         this.mediaPlayer.setDataSource(this.mContext, uri);
         this.mediaPlayer.setAudioStreamType(streamType);
         this.mediaPlayer.setLooping(looping);
         this.mediaPlayer.prepareAsync();
      } catch (Throwable e) {
         Logger3.info("MicroMsg.RingPlayer", new Object[]{"startPlayRing Failed Throwable t=", e});
      }

   }

   public void stopRing() {
      // Only a start that set isStarted has anything to stop.
      if (!this.isStarted) {
         StringBuilder builder = new StringBuilder();
         builder.append("stopRing isStarted=");
         builder.append(this.isStarted);
         Logger3.info("MicroMsg.RingPlayer", new Object[]{builder.toString()});
      } else {
         Logger3.info("MicroMsg.RingPlayer", new Object[]{"stopRing"});
         if (this.timer != null) {
            try {
               this.timer.cancel();
               this.timer = null;
            } catch (Throwable e) {
            }
         }

         if (this.mediaPlayer != null) {
            try {
               this.mediaPlayer.stop();
               this.mediaPlayer.release();
               this.mediaPlayer = null;
            } catch (Throwable e) {
               Logger3.info("MicroMsg.RingPlayer", new Object[]{"RingPlayer stop Failed e=", e});
            }
         }

         // Cleared even if stop or release threw, so the next start is not blocked.
         this.isStarted = false;
      }

   }
}
