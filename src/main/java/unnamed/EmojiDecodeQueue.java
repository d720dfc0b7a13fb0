/*
 * Serialises GIF decoding of emojis so that one AsyncTask at a time decodes the head of a shared
 * static queue. The task hands each frame bitmap to BitmapUtil.saveBitmapToImage in PNG format
 * under the icon path plus "_" and the frame index. It then stores a frames string
 * "count_d1,d2,..." on the EmojiInfo. enqueueDecode registers the listener by md5 and then either
 * attaches the emoji to a queued entry with the same md5 or appends it, starting a task only when
 * the queue was empty. When a task finishes, onPostExecute notifies the listeners for the head's
 * md5, drops the head and starts a task for the next entry. decodeRaw bypasses the queue and
 * decodes synchronously on the caller's thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tencent.pb.emoji.storage.EmojiInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class EmojiDecodeQueue {
    /**
     * The head is the emoji currently being decoded; it is removed only in onDecodeFinished, after
     * its listeners have been told.
     */
    private static final Vector<EmojiInfo> decodeQueue;
    /**
     * Listeners are held softly, so a collected listener is skipped silently; the set for an md5
     * is removed once its head has been reported.
     */
    private static final HashMap<String, Set<SoftReference<EmojiDecodeListener>>> callbacksByMd5;
    /**
     * Keeps the source path given at enqueue time so that onDecodeFinished can start later tasks
     * without the caller.
     */
    private static final HashMap<String, String> pathByMd5;
    /**
     * Set false when a task starts decoding and true when it finishes, whether or not the decode
     * succeeded.
     */
    private static boolean canPlay = false;
    
    // emojis waiting for the frames info of an emoji with the same md5 that is already queued
    public static HashMap<String, ArrayList<EmojiInfo>> pendingFramesByMd5 = null;
    
    static {
        decodeQueue = new Vector<EmojiInfo>();
        callbacksByMd5 = new HashMap<String, Set<SoftReference<EmojiDecodeListener>>>();
        pathByMd5 = new HashMap<String, String>();
    }
    
    /**
     * The listener is registered even when the emoji is only attached to a queued entry, so it
     * still hears the result of that entry.
     */
    public static void enqueueDecode(final EmojiInfo emojiInfo, final Context context, final String path, final EmojiDecodeListener listener) {
        Set<SoftReference<EmojiDecodeListener>> set = callbacksByMd5.get(emojiInfo.getMd5());
        if (set == null) {
            set = new HashSet<SoftReference<EmojiDecodeListener>>();
            callbacksByMd5.put(emojiInfo.getMd5(), set);
        }
        if (listener != null) {
            set.add(new SoftReference<EmojiDecodeListener>(listener));
        }
        // When attachPending returns true, an emoji with the same md5 is already queued: this
        // emoji only waits for its frames info, and its path is ignored.
        if (!attachPending(emojiInfo)) {
            decodeQueue.add(emojiInfo);
            pathByMd5.put(emojiInfo.getMd5(), path);
            // A size of 1 means the queue was empty before this add, so no task is running;
            // otherwise the running task's onDecodeFinished starts the next one.
            if (decodeQueue.size() == 1) {
                try {
                    // The task decodes whatever sits at the queue head, not the emojiInfo passed
                    // here, which is the same object only because the queue was empty.
                    new DecodeTask(path, listener).execute(new Context[] { context });
                } catch (Throwable t) {
                    Logger.w("EmojiLogic", new Object[] { "decodeGif new DecodeTask ", t });
                }
            }
        }
    }
    
    /**
     * Leaves the queue, the listener map and the pending map untouched and calls the listener
     * directly on the current thread.
     */
    public static void decodeRaw(final EmojiInfo emojiInfo, final Context context, final byte[] data, final EmojiDecodeListener listener) {
        final boolean decoded = DecodeTask.decodeRawData(emojiInfo, data, context);
        if (listener != null) {
            listener.onDecodeResult(emojiInfo, decoded);
        }
    }
    
    /**
     * toArray takes a snapshot so the loop does not iterate the Vector live. Example: with A (md5
     * m) queued, a new B with md5 m is added to pendingFramesByMd5 under m and true is returned.
     */
    public static boolean attachPending(final EmojiInfo emojiInfo) {
        if (emojiInfo == null || emojiInfo.getMd5() == null) {
            return false;
        }
        final EmojiInfo[] queued = new EmojiInfo[EmojiDecodeQueue.decodeQueue.size()];
        EmojiDecodeQueue.decodeQueue.toArray(queued);
        for (int length = queued.length, i = 0; i < length; ++i) {
            final EmojiInfo queuedInfo = queued[i];
            if (queuedInfo != null && queuedInfo.getMd5() != null && queuedInfo.getMd5().equals(emojiInfo.getMd5())) {
                // Uses the same class lock as setCanPlay and updatePendingFrames, so the pending
                // map is only created and changed under that lock.
                synchronized (EmojiDecodeQueue.class) {
                    if (EmojiDecodeQueue.pendingFramesByMd5 == null) {
                        EmojiDecodeQueue.pendingFramesByMd5 = new HashMap<String, ArrayList<EmojiInfo>>();
                    }
                    ArrayList<EmojiInfo> list = EmojiDecodeQueue.pendingFramesByMd5.get(queuedInfo.getMd5());
                    if (list == null) {
                        list = new ArrayList<EmojiInfo>();
                        EmojiDecodeQueue.pendingFramesByMd5.put(queuedInfo.getMd5(), list);
                    }
                    list.add(emojiInfo);
                }
                return true;
            }
        }
        return false;
    }
    
    public static void setCanPlay(final boolean canPlay) {
        synchronized (EmojiDecodeQueue.class) {
            EmojiDecodeQueue.canPlay = canPlay;
        }
    }
    
    /**
     * Each instance decodes the queue head once; without a path it reads the emoji's icon file
     * derived from its md5.
     */
    static class DecodeTask extends AsyncTask<Context, Integer, EmojiInfo> {
        private EmojiDecodeListener listener;
        private String path;
        
        DecodeTask() {
        }
        
        DecodeTask(final String path, final EmojiDecodeListener listener) {
            this.path = path;
            this.listener = listener;
        }
        
        /**
         * Copies the decoded frames info to each emoji attached under this md5 and drops the
         * entry, so a later emoji with that md5 has to be decoded again.
         */
        private void updatePendingFrames(final String md5, final String framesInfo) {
            synchronized (EmojiDecodeQueue.class) {
                if (EmojiDecodeQueue.pendingFramesByMd5 != null) {
                    final ArrayList<EmojiInfo> list = EmojiDecodeQueue.pendingFramesByMd5.get(md5);
                    if (list != null) {
                        for (final EmojiInfo emojiInfo : list) {
                            emojiInfo.setFramesInfo(framesInfo);
                            Logger.d("EmojiLogic", new Object[] { "isDecoding notify ", emojiInfo.hashCode() });
                        }
                        EmojiDecodeQueue.pendingFramesByMd5.remove(md5);
                    }
                }
            }
        }
        
        /**
         * A null or recycled frame is only logged and adds neither a file nor a duration. For icon
         * path P and index 2 the file is P_2, and durations 100 then 80 build "100,80,".
         */
        private static void appendFrameDuration(final GifDecoder.GifFrame gifFrame, final EmojiInfo emojiInfo, final Context context, final int index, final StringBuilder durations) throws IOException {
            if (gifFrame != null && gifFrame.bm != null && !gifFrame.bm.isRecycled()) {
                emojiInfo.getDisplayHeight();
                emojiInfo.getDisplayWidth();
                final Bitmap bm = gifFrame.bm;
                final Bitmap.CompressFormat png = Bitmap.CompressFormat.PNG;
                final StringBuilder iconPath = new StringBuilder();
                iconPath.append(EmojiIconPaths.getIconPathByMD5(EmojiManager.getAccEmojiPath(), emojiInfo.getGroupId(), emojiInfo.getMd5()));
                iconPath.append("_");
                iconPath.append(index);
                BitmapUtil.saveBitmapToImage(bm, 100, png, iconPath.toString(), true);
                Logger.i("EmojiLogic", new Object[] { "dev duration: %d", gifFrame.duration });
                durations.append(gifFrame.duration);
                durations.append(",");
                return;
            }
            Logger.w("EmojiLogic", new Object[] { "[dealFrame] frame or bm is null. or bm is recycled." });
        }
        
        private boolean decodeEmojiFile(final EmojiInfo emojiInfo, final Context context) {
            GifDecoder gifDecoder = null;
            try {
                final String emoUrl;
                if (emojiInfo == null) {
                    emoUrl = "null";
                }
                else {
                    emoUrl = emojiInfo.getEmoUrl();
                }
                Logger.d("EmojiLogic", new Object[] { "loadEmojiFile decode begin", emoUrl, emojiInfo.getMd5() });
                final InputStream inputStream;
                // An explicit non-empty path wins; otherwise the file at the emoji's icon path,
                // built from its group id and md5, is read.
                if (this.path != null && this.path.length() > 0) {
                    inputStream = new FileInputStream(this.path);
                    Logger.d("EmojiLogic", new Object[] { "loadEmojiFile decode", "mPath", this.path, emojiInfo.getMd5() });
                }
                else if (emojiInfo.getType() == EmojiInfo.TYPE_GIF) {
                    inputStream = new FileInputStream(EmojiIconPaths.getIconPathByMD5(EmojiManager.getAccEmojiPath(), emojiInfo.getGroupId(), emojiInfo.getMd5()));
                }
                else {
                    inputStream = new FileInputStream(EmojiIconPaths.getIconPathByMD5(EmojiManager.getAccEmojiPath(), emojiInfo.getGroupId(), emojiInfo.getMd5()));
                }
                // The whole file is read into memory in one buffer sized by available().
                final byte[] data = new byte[inputStream.available()];
                inputStream.read(data);
                try {
                    inputStream.close();
                }
                catch (IOException ex) {
                    Logger.w("EmojiLogic", new Object[] { "decode err", ex });
                }
                gifDecoder = new GifDecoder(data);
                // The decoder rejected the data, so no frames are written and the frames info is
                // left unchanged.
                if (!gifDecoder.ready()) {
                    Logger.d("EmojiLogic", new Object[] { "loadEmojiFile", "decoder.ready not" });
                    return false;
                }
                final StringBuilder durations = new StringBuilder("");
                int frameCount = 0;
                boolean finished;
                int nextCount;
                do {
                    final GifDecoder.GifFrame gifFrame = new GifDecoder.GifFrame();
                    // true once the last frame has been read
                    finished = gifDecoder.readFrame(gifFrame);
                    nextCount = frameCount;
                    // Frames that come back without a bitmap are not counted and get no file
                    // index.
                    if (gifFrame.bm != null) {
                        appendFrameDuration(gifFrame, emojiInfo, context, frameCount, durations);
                        nextCount = frameCount + 1;
                    }
                    frameCount = nextCount;
                } while (!finished);
                gifDecoder.finish();
                // No usable frame was saved, so the emoji keeps its old frames info and the call
                // fails.
                if (StringUtils.isEmpty(durations.toString())) {
                    Logger.d("EmojiLogic", new Object[] { "loadEmojiFile", "durations null" });
                    return false;
                }
                // frames info: "<frame count>_<duration>,<duration>,..."
                durations.deleteCharAt(durations.length() - 1);
                // Example: three frames of 100, 80 and 120 give "100,80,120," and, after the
                // trailing comma is cut, "3_100,80,120".
                final StringBuilder info = new StringBuilder();
                info.append("");
                info.append(nextCount);
                info.append("_");
                info.append(durations.toString());
                final String framesInfo = info.toString();
                emojiInfo.setFramesInfo(framesInfo);
                // Emojis attached by attachPending with the same md5 get the same frames info,
                // because they wait for this decode instead of running their own.
                this.updatePendingFrames(emojiInfo.getMd5(), framesInfo);
                Logger.d("EmojiLogic", new Object[] { "loadEmojiFile", "setFrames path receive", emojiInfo.getGroup(), emojiInfo.getMd5(), framesInfo });
                return true;
            }
            catch (Throwable t) {
                Logger.w("EmojiLogic", new Object[] { "loadEmojiFile decode", t });
                t.printStackTrace();
                return false;
            }
            finally {
                if (gifDecoder != null) {
                    gifDecoder.finish();
                }
            }
        }
        
        /**
         * Same frame walk and frames format as decodeEmojiFile, but it works on the given bytes
         * and does not update emojis attached with the same md5.
         */
        public static boolean decodeRawData(final EmojiInfo emojiInfo, final byte[] data, final Context context) {
            GifDecoder gifDecoder = null;
            try {
                gifDecoder = new GifDecoder(data);
                if (!gifDecoder.ready()) {
                    Logger.d("EmojiLogic", new Object[] { "loadEmojiFile", "decodeRawData.ready not" });
                    return false;
                }
                final StringBuilder durations = new StringBuilder("");
                int frameCount = 0;
                boolean finished;
                do {
                    final GifDecoder.GifFrame gifFrame = new GifDecoder.GifFrame();
                    finished = gifDecoder.readFrame(gifFrame);
                    int nextCount = frameCount;
                    if (gifFrame.bm != null) {
                        appendFrameDuration(gifFrame, emojiInfo, context, frameCount, durations);
                        nextCount = frameCount + 1;
                    }
                    frameCount = nextCount;
                } while (!finished);
                gifDecoder.finish();
                if (StringUtils.isEmpty(durations.toString())) {
                    Logger.d("EmojiLogic", new Object[] { "loadEmojiFile", "decodeRawData durations null" });
                    return false;
                }
                durations.deleteCharAt(durations.length() - 1);
                final StringBuilder info = new StringBuilder();
                info.append("");
                info.append(frameCount);
                info.append("_");
                info.append(durations.toString());
                emojiInfo.setFramesInfo(info.toString());
                Logger.d("EmojiLogic", new Object[] { "loadEmojiFile", "decodeRawData finish suc", emojiInfo.getEmoUrl() });
                return true;
            }
            catch (Throwable t) {
                Logger.w("EmojiLogic", new Object[] { "loadEmojiFile decodeRawData decode", t });
                t.printStackTrace();
                return false;
            }
            finally {
                if (gifDecoder != null) {
                    gifDecoder.finish();
                }
            }
        }
        
        /**
         * Runs on the worker thread and reads the head without removing it; removal happens later
         * in onDecodeFinished. Any context count other than exactly one gives null.
         */
        protected EmojiInfo decodeFirst(final Context... contexts) {
            try {
                if (contexts == null || contexts.length != 1) {
                    return null;
                }
                final EmojiInfo emojiInfo = EmojiDecodeQueue.decodeQueue.get(0);
                EmojiDecodeQueue.setCanPlay(false);
                // Sets this worker thread to the Android default priority, 0.
                android.os.Process.setThreadPriority(0);
                // A successful decode returns the head emoji; any failure returns null, which
                // later tells the listeners false.
                if (this.decodeEmojiFile(emojiInfo, contexts[0])) {
                    return emojiInfo;
                }
                final String emoUrl = (emojiInfo == null) ? "null" : emojiInfo.getEmoUrl();
                Logger.d("EmojiLogic", new Object[] { "loadEmojiFile decode err return null", emoUrl });
            }
            catch (Throwable t) {
                Logger.d("EmojiLogic", new Object[] { "doInBackground ", t });
            }
            return null;
        }
        
        @Override
        protected EmojiInfo doInBackground(final Context... contexts) {
            return this.decodeFirst(contexts);
        }
        
        // notifies the listeners of the finished emoji and starts the next one in the queue
        protected void onDecodeFinished(final EmojiInfo emojiInfo) {
            try {
                // Playing is allowed again even when the decode failed.
                EmojiDecodeQueue.setCanPlay(true);
                if (emojiInfo == null) {
                    Logger.d("EmojiLogic", new Object[] { "loadEmojiFile onPostExecute", emojiInfo == null });
                }
                // The head is removed even when the decode failed, so one bad emoji does not stall
                // the queue. Its listeners get success as emojiInfo != null.
                if (EmojiDecodeQueue.decodeQueue.size() > 0) {
                    final EmojiInfo head = EmojiDecodeQueue.decodeQueue.firstElement();
                    final Set<SoftReference<EmojiDecodeListener>> set = EmojiDecodeQueue.callbacksByMd5.get(EmojiInfo.getMd5(head));
                    if (!AppUtil.isEmpty(set)) {
                        for (final SoftReference<EmojiDecodeListener> softReference : set) {
                            if (softReference.get() != null) {
                                softReference.get().onDecodeResult(head, emojiInfo != null);
                            }
                        }
                        // Removing the set ensures each listener hears about this md5 only once.
                        EmojiDecodeQueue.callbacksByMd5.remove(EmojiInfo.getMd5(head));
                    }
                    EmojiDecodeQueue.decodeQueue.remove(0);
                }
                if (EmojiDecodeQueue.decodeQueue.size() > 0) {
                    final EmojiInfo next = EmojiDecodeQueue.decodeQueue.firstElement();
                    if (next != null) {
                        // With no listeners and no stored path, the next task reads from the icon
                        // path; otherwise the stored path is used. Listeners are not passed on
                        // because they already sit in callbacksByMd5.
                        if (AppUtil.isEmpty(EmojiDecodeQueue.callbacksByMd5.get(EmojiDecodeQueue.decodeQueue.firstElement().getMd5())) && StringUtils.isEmpty(EmojiDecodeQueue.pathByMd5.get(next.getMd5()))) {
                            // AppUtil.appContext stands in for the caller's context, which the
                            // queue does not keep.
                            new DecodeTask().execute(new Context[] { AppUtil.appContext });
                        }
                        else {
                            new DecodeTask(EmojiDecodeQueue.pathByMd5.get(next.getMd5()), null).execute(new Context[] { AppUtil.appContext });
                        }
                    }
                }
                else {
                    Logger.w("EmojiLogic", new Object[] { "loadEmojiFile decoding queue empty" });
                }
            }
            catch (Throwable t) {
                Logger.w("EmojiLogic", new Object[] { "onPostExecute ", t });
            }
        }
        
        /**
         * AsyncTask runs this on the main thread, so the queue head is removed and the next task
         * started there.
         */
        @Override
        protected void onPostExecute(final EmojiInfo emojiInfo) {
            this.onDecodeFinished(emojiInfo);
        }
    }
}
