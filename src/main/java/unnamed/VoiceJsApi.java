/*
 * Groups the page's voice calls into pairs that share one object's state. StopRecordJsApi reads
 * and resets the flag and file name of the StartRecordJsApi it was built with; PauseVoiceJsApi and
 * StopVoiceJsApi echo the localId of their PlayVoiceJsApi, and StopVoiceJsApi also clears its
 * playing flag. Recording goes through IVoip in Speex mode and playback through ISilkPlayer; their
 * callbacks keep the flags in step and send success, fail or the record and play events. Listeners
 * tied to the web page stop a running recording or playback when the page changes or finishes.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.voip.api.ISilkPlayer;
import com.tencent.wework.voip.api.IVoip;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VoiceJsApi {


    /**
     * Told when a recording really starts, and when it ends through stop, error or completion;
     * never told about a rejected call.
     */
    public interface RecordStateListener {
        void onBegin();

        void onEnd();
    }

    public static class StartRecordJsApi extends JsApiHandler implements VoiceRecordCallback {
        public StartRecordJsApi(JsApiHandler2 jsApiHandler, RecordStateListener listener) {
            super(jsApiHandler, "startRecord");
            this.listener = listener;
            // Field initializers have already run after super(), so pageListener is non-null when
            // it is registered here.
            ActivityLifecycleListener.register(jsApiHandler.getWebView(), pageListener);
        }

        /**
         * The bridge seen by the latest run, used only to send onVoiceRecordEnd.
         */
        JsApiHandler2 api;
        RecordStateListener listener;
        /**
         * Set true as soon as recording is requested, before onStart arrives, so a page change in
         * between still stops the recorder.
         */
        boolean recording = false;
        String voiceFileName;
        /**
         * Both page events do the same thing: stop an active recording and clear the flag, sending
         * nothing to the page.
         */
        private ActivityLifecycleListener pageListener = new ActivityLifecycleListener() {
            @Override
            public void onPageChange() {
                Logger3.debug("Wx3rdJsApi", "VoiceRecordJsInterface onPageChange", recording);
                if (recording) {
                    IVoip.get().stopRecord();
                    recording = false;
                }
            }

            @Override
            public void onFinish() {
                Logger3.debug("Wx3rdJsApi", "VoiceRecordJsInterface onFinish", recording);
                if (recording) {
                    IVoip.get().stopRecord();
                    recording = false;
                }
            }
        };
        /**
         * Answered with success from onStart or with fail from onError; not set when the call is
         * rejected.
         */
        private String mCallbackId;

        @Override
        public void run(JsApiHandler2 jsApiHandler, String callbackId, Bundle params) {
            Logger3.info("Wx3rdJsApi", event);
            report();

            // A busy voip state fails the call with "busy" and leaves any current recording
            // untouched.
            if (IVoip.get().checkVoip(false)) {
                notifyFail(callbackId, "busy");
                Logger3.info("Wx3rdJsApi", "VoiceRecordJsInterface checkVoip");
                return;
            }

            // While a recording is active, a second startRecord returns without answering, so its
            // callback is never called and the first call's callback stays pending.
            if (!IVoip.get().isStopRecordState()) {
                Logger3.info("Wx3rdJsApi", "already started");
                return;
            } else {
                mCallbackId = callbackId;
            }

            // Each start creates a new file name; StopRecordJsApi later reads it to find the
            // recorded file.
            voiceFileName = IVoip.get().createSpxMsgName();
            api = jsApiHandler;
            IVoip.get().startRecord(voiceFileName, AudioConfig.RECMODE.SPEEX, this);
            recording = true;
        }

        @Override
        public void onStart(int start) {
            listener.onBegin();
            // The page's startRecord succeeds only here, once the recorder reports that it began.
            notifySuccess(mCallbackId, null);
            recording = true;
        }

        @Override
        public void onStop() {
            listener.onEnd();
            recording = false;
        }

        @Override
        public void onLevelChanged(int level) {

        }

        @Override
        public void onProgressChanged(int progress) {

        }

        @Override
        public void onError() {
            Logger3.info("Wx3rdJsApi", "VoiceRecordJsInterface onError");
            listener.onEnd();
            notifyFail(mCallbackId);
            recording = false;
        }

        @Override
        public void onCompletion() {
            listener.onEnd();
            // Completion reports the file as an event; the start call was already answered in
            // onStart.
            notifyVoiceRecordEnd("onCompletion");
            recording = false;
        }

        private void notifyVoiceRecordEnd(String reason) {
            Logger3.info("Wx3rdJsApi", "notifyOnVoiceRecordEnd reason:", reason);
            String path = IVoip.get().getVoiceMsgFilePath(voiceFileName);
            // No file on disk means no event at all.
            if (!FileUtil.isFileExist(path)) return;

            Map<String, Object> map = new HashMap<>();
            map.put("localId", path);
            api.sendJsEvent("onVoiceRecordEnd", map);
        }
    }

    public static class StopRecordJsApi extends JsApiHandler {
        /**
         * Must be the instance that handles startRecord, since its file name and flag are read and
         * changed here.
         */
        StartRecordJsApi recorder;

        public StopRecordJsApi(JsApiHandler2 jsApiHandler, StartRecordJsApi startRecordJsApi) {
            super(jsApiHandler, "stopRecord");
            this.recorder = startRecordJsApi;
        }

        @Override
        public void run(JsApiHandler2 jsApiHandler, String callbackId, Bundle params) {
            Logger3.info("Wx3rdJsApi", "stopRecord");
            report();

            // Stops and looks up the file in the same call; if the file does not exist at that
            // moment, the call fails with an empty message.
            IVoip.get().stopRecord();
            // Cleared here as well as in onStop, so the page listener does not stop the recorder
            // again.
            recorder.recording = false;

            String path = IVoip.get().getVoiceMsgFilePath(recorder.voiceFileName);
            if (!FileUtil.isFileExist(path)) {
                notifyFail(callbackId, "");
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("localId", path);
            notifySuccess(callbackId, map);
        }
    }

    public static class PlayVoiceJsApi extends JsApiHandler implements VoicePlayCallback {
        /**
         * Path of the last accepted play request; pause and stop echo it back.
         */
        String localId;

        public PlayVoiceJsApi(JsApiHandler2 jsApiHandler) {
            super(jsApiHandler, "playVoice");
            ActivityLifecycleListener.register(jsApiHandler.getWebView(), pageListener);
        }

        private String mCallbackId;

        @Override
        public void run(JsApiHandler2 jsApiHandler, String callbackId, Bundle params) {
            report();
            this.mCallbackId = callbackId;
            String path = params.getString("localId");
            // Only paths inside the voice message directory are played; null, empty or outside
            // paths fail.
            if (!isVoiceFile(path)) {
                Logger3.info("Wx3rdJsApi", "playVoice invalid localId");
                notifyFail(callbackId);
                return;
            }
            // Example: play A, pause, then play A again resumes where it stopped; play B after
            // pausing A starts B from the beginning.
            if (ISilkPlayer.get().hasStarted() && ISilkPlayer.get().isPause() && StringUtil2.isEqual(path, this.localId)) {
                ISilkPlayer.get().resumePlay();
            } else {
                ISilkPlayer.get().startPlay(path, true, this, AudioConfig.VoiceCommonDef.TYPE_FILE_SPX);
            }
            // Set before onStart arrives, so the page listener can stop playback that is still
            // starting.
            playing = true;
            this.localId = path;
        }

        /**
         * Looks up where a voice file with this path's name would be stored, takes the canonical
         * parent of that location, and accepts only a path whose canonical form lies under that
         * directory. With directory /d/v: /d/v/a.spx passes; /d/v/../w/a.spx becomes /d/w/a.spx
         * and fails; /d/vx/a.spx fails because a separator is added to the prefix.
         */
        static boolean isVoiceFile(String path) {
            if (path == null || path.isEmpty()) return false;
            try {
                File file = new File(path);
                String voicePath = IVoip.get().getVoiceMsgFilePath(file.getName());
                if (voicePath == null) return false;
                File voiceDir = new File(voicePath).getCanonicalFile().getParentFile();
                if (voiceDir == null) return false;
                return file.getCanonicalPath().startsWith(voiceDir.getPath() + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        boolean playing = false;
        private ActivityLifecycleListener pageListener = new ActivityLifecycleListener() {

            @Override
            public void onPageChange() {
                Logger3.debug("Wx3rdJsApi", "VoicePlayJsInterface onPageChange", playing);
                if (playing) {
                    ISilkPlayer.get().stopPlay(true, false);
                    playing = false;
                }
            }

            @Override
            public void onFinish() {
                Logger3.debug("Wx3rdJsApi", "VoicePlayJsInterface onFinish", playing);
                if (playing) {
                    ISilkPlayer.get().stopPlay(true, false);
                    playing = false;
                }
            }
        };

        @Override
        public void onStart() {
            // The page's playVoice is answered here, not in run.
            notifyVoicePlayStart();
            playing = true;
        }

        @Override
        public void onStop() {
            playing = false;
        }

        @Override
        public void onError() {
            // Errors answer the pending playVoice call with fail.
            notifyFail(mCallbackId);
            playing = false;
        }

        @Override
        public void onCompletion() {
            // Sends only the end event; the call was answered at start.
            notifyVoicePlayEnd("onCompletion");
            playing = false;
        }

        private void notifyVoicePlayStart() {
            Logger3.info("Wx3rdJsApi", "notifyOnVoicePlayStart");
            // If the file is gone, neither the begin event nor the success answer is sent, which
            // leaves the playVoice call pending.
            if (!FileUtil.isFileExist(localId)) return;

            Map<String, Object> map = new HashMap<>();
            map.put("localId", localId);
            api.sendJsEvent("onVoicePlayBegin", map);
            notifySuccess(mCallbackId, null);
        }

        private void notifyVoicePlayEnd(String reason) {
            Logger3.info("Wx3rdJsApi", "notifyOnVoiceRecordEnd reason:", reason);
            if (!FileUtil.isFileExist(localId)) return;

            Map<String, Object> map = new HashMap<>();
            map.put("localId", localId);
            api.sendJsEvent("onVoicePlayEnd", map);
        }
    }

    public static class PauseVoiceJsApi extends JsApiHandler {
        /**
         * Must be the PlayVoiceJsApi instance whose localId is echoed back.
         */
        PlayVoiceJsApi player;

        public PauseVoiceJsApi(JsApiHandler2 jsApiHandler, PlayVoiceJsApi playVoiceJsInterface) {
            super(jsApiHandler, "pauseVoice");
            player = playVoiceJsInterface;
        }

        @Override
        public void run(JsApiHandler2 jsApiHandler, String callbackId, Bundle params) {
            Logger3.info("Wx3rdJsApi", "pauseVoice");
            report();

            // Answers success without checking whether anything was playing; the playing flag
            // stays true, so a page change still stops the paused player.
            ISilkPlayer.get().pausePlay();

            Map<String, Object> map = new HashMap<>();
            map.put("localId", player.localId);
            notifySuccess(callbackId, map);
        }
    }

    public static class StopVoiceJsApi extends JsApiHandler {
        PlayVoiceJsApi player;

        public StopVoiceJsApi(JsApiHandler2 jsApiHandler, PlayVoiceJsApi playVoiceJsInterface) {
            super(jsApiHandler, "stopVoice");
            player = playVoiceJsInterface;
        }

        @Override
        public void run(JsApiHandler2 jsApiHandler, String callbackId, Bundle params) {
            Logger3.info("Wx3rdJsApi", "stopVoice");
            report();

            // Answers success even when nothing was playing, then clears the player's flag so the
            // page listener does not stop it again.
            ISilkPlayer.get().stopPlay(true, false);

            Map<String, Object> map = new HashMap<>();
            map.put("localId", player.localId);
            notifySuccess(callbackId, map);

            player.playing = false;
        }
    }
}
