/*
 * Exercises voice capture, voice playback through the page bridge, open-talk rooms, the media
 * recorder, video playback and headset routing under Robolectric. Room tests go through enterRoom,
 * which stores an activated session in ServerStore before asking IVoip to enter, and several tests
 * then read the shared IVoip and TalkRoomController state. Page tests must call voicePage before
 * call, because voicePage sets the queueHandler and fills the sent list that call reads. Only
 * ServerStore is cleared between tests, so a test that enters a room either hangs up itself or
 * checks that the call has ended.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.api.media.MediaRecordCallbacks;
import com.tencent.wework.common.api.impl.MediaManagerImpl;
import com.tencent.wework.voip.api.IVoip;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import serverstub.ServerStore;
import serverstub.VoiceServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceAndRoomTest {

    @After
    public void tearDown() {
        // Runs after every test so that a session or config stored by one test cannot change the
        // next one; call and headset state are not reset here.
        ServerStore.clear();
    }

    @Test
    public void recorderDeliversTwentyMillisecondFramesFromTheMicrophone() throws Exception {
        // Frames may be added from the recorder's own thread while this thread reads the size, so
        // the list is a CopyOnWriteArrayList rather than a plain list.
        final List<Integer> frames = new CopyOnWriteArrayList<>();
        AuthDialogs recorder = new AuthDialogs(16000, 1, 20, false, 0);
        recorder.setRecDataListener(new AuthDialogs.DataListener() {
            @Override
            public void onRecData(byte[] pcmData, int len) {
                frames.add(len);
            }
        });
        assertTrue(recorder.startRecord());
        // Polls at most 100 times 20 ms, about two seconds, and stops early once three frames have
        // arrived.
        for (int i = 0; i < 100 && frames.size() < 3; i++) {
            Thread.sleep(20);
        }
        assertTrue(recorder.stopRecord());
        // The list itself is the failure message, so a failure shows the lengths of the frames
        // that did arrive.
        assertTrue(frames.toString(), frames.size() >= 3);
        // The expected 640 bytes is 16000 × 20 / 1000 = 320 values on one channel at two bytes
        // each.
        assertEquals(640, (int) frames.get(0));
    }

    @Test
    public void silentMicrophoneDuringACallEndsTheCall() throws Exception {
        // A room is entered first so that a call is already working when the recorder starts.
        assertEquals("entered", enterRoom("room-1"));
        CsCmdProtos.PhoneAuthConfig guide = new CsCmdProtos.PhoneAuthConfig();
        guide.retryAfter = 30;
        // The config is put under AuthConfigManager.KIND and id 6 before recording begins, so it
        // is already in ServerStore while the call runs.
        ServerStore.put(AuthConfigManager.KIND, 6, guide);
        AuthDialogs recorder = new AuthDialogs(16000, 1, 20, false, 0);
        // The frames are not checked here, only that recording runs during the call, so the
        // listener does nothing.
        recorder.setRecDataListener((data, len) -> { });
        assertTrue(recorder.startRecord());
        // Waits at most about two seconds for the call to stop working while the recorder keeps
        // running.
        for (int i = 0; i < 100 && IVoip.get().isWorking(); i++) {
            Thread.sleep(20);
        }
        recorder.stopRecord();
        assertFalse(IVoip.get().isWorking());
    }

    /**
     * Set by voicePage and read by call; calling call before voicePage leaves no handler to queue
     * on.
     */
    private JsSetResultHandler queueHandler;
    /**
     * Keeps every script the bridge sends to the page for the whole test, so call matches answers
     * by callback id, and each id must be new within a test or an earlier answer would be
     * returned.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private WebView webView;

    /**
     * Builds a page whose bridge accepts only the five voice functions and registers one handler
     * for each; the stop-record handler is given the record handler, and the pause and stop
     * handlers the play handler, so they can reach the recording and playback those handlers
     * started.
     */
    private JsApiHandler2 voicePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        webView.loadUrl("https://page.example/");
        JsApiHandler2 page = BridgeTestPage.create(webView, sent, "startRecord", "stopRecord", "playVoice", "pauseVoice",
                "stopVoice");
        queueHandler = new JsSetResultHandler(webView, page);
        // StartRecordJsApi needs a listener for the start and end of a recording; this one ignores
        // both.
        VoiceJsApi.RecordStateListener states = new VoiceJsApi.RecordStateListener() {
            public void onBegin() { }
            public void onEnd() { }
        };
        VoiceJsApi.StartRecordJsApi record = new VoiceJsApi.StartRecordJsApi(page, states);
        VoiceJsApi.PlayVoiceJsApi play = new VoiceJsApi.PlayVoiceJsApi(page);
        page.addHandler(record);
        page.addHandler(new VoiceJsApi.StopRecordJsApi(page, record));
        page.addHandler(play);
        page.addHandler(new VoiceJsApi.PauseVoiceJsApi(page, play));
        page.addHandler(new VoiceJsApi.StopVoiceJsApi(page, play));
        return page;
    }

    /** Queues the call and waits (up to 5 s) until its callback is sent to the page (events may follow it). */
    private String call(String event, String callbackId, String params) throws InterruptedException {
        BridgeTestPage.queue(queueHandler, event, callbackId, params);
        // Each pass runs the tasks waiting on the main looper and then scans every sent script, so
        // an answer posted late is found on a later pass.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String script : sent) {
                // The closing quote is part of the pattern, so a callback id of 1 does not match a
                // script answering id 10.
                if (script.contains("\"__callback_id\":\"" + callbackId + "\"")) {
                    return script;
                }
            }
            Thread.sleep(50);
        }
        // Reached only after the last pass; a caller that uses the result then fails the test.
        return null;
    }

    @Test
    public void pageRecordsAVoiceMessageAndPlaysItBack() throws Exception {
        voicePage();
        String started = call("startRecord", "1", "{}");
        assertTrue(started, started.contains("startRecord:ok"));
        // Lets the recorder run for 100 ms so the file written on stop has some content.
        Thread.sleep(100);
        String stopped = call("stopRecord", "2", "{}");
        assertTrue(stopped, stopped.contains("stopRecord:ok") && stopped.contains("localId"));
        // The localId is cut out of the JSON and its escaped slashes restored, so
        // "localId":"\/data\/v.spx" gives /data/v.spx.
        String localId = stopped.replaceAll(".*\"localId\":\"([^\"]+)\".*", "$1").replace("\\/", "/");
        assertTrue(localId, new java.io.File(localId).length() > 0);

        // Playback is asked for with the very localId the stop answer gave.
        assertTrue(call("playVoice", "3", "{\"localId\":\"" + localId + "\"}").contains("playVoice:ok"));
        assertTrue(call("stopVoice", "4", "{}").contains("stopVoice:ok"));
    }

    @Test
    public void pagePlaysOnlyVoiceFilesAndCannotRecordDuringACall() throws Exception {
        voicePage();
        // A file outside the voice directory must be refused.
        assertTrue(call("playVoice", "1", "{\"localId\":\"/etc/hosts\"}").contains("playVoice:fail"));
        // A path built by getVoiceMsgFilePath but climbing out of it with ../ must be refused as
        // well.
        assertTrue(call("playVoice", "2", "{\"localId\":\"" + IVoip.get().getVoiceMsgFilePath("../x.spx") + "\"}")
                .contains("playVoice:fail"));

        enterRoom("room-1");
        assertTrue(IVoip.get().isWorking());
        // While a call is working the recorder is busy, and the page is answered with fail_busy.
        assertTrue(call("startRecord", "3", "{}").contains("startRecord:fail_busy"));
        // Hangs up so that no call is left working after this test.
        TalkRoomController.getService().hangUp();
        assertFalse(IVoip.get().isWorking());
    }

    /**
     * Stores an activated session under room-1 only, so any other code has no session behind it.
     * The one-element array lets the done and fail lambdas hand back their outcome; idle runs the
     * queued callbacks, and the method returns null when neither has run by then.
     */
    private String enterRoom(String code) {
        CsCmdProtos.AccountInfo session = new CsCmdProtos.AccountInfo();
        session.uuid = 7;
        session.sessionKey = "key";
        session.rKey = "ticket";
        ServerStore.put(VoiceServer.ACTIVATION, "room-1", session);
        final String[] result = new String[1];
        IVoip.get().enterOpenTalk(null, code, "ticket").done(r -> result[0] = "entered").fail(reason -> result[0] = reason);
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void openTalkEntersTheRoomOfAnActivatedCodeAndFailsForAnUnknownOne() {
        // no-such-code has no stored session, so entering fails with the reason invite rejected
        // and no call is started.
        assertEquals("invite rejected", enterRoom("no-such-code"));
        assertFalse(IVoip.get().isWorking());

        assertEquals("entered", enterRoom("room-1"));
        // AuthState now holds uuid 7 from the stored session, and the room's group id is the code
        // that was entered.
        assertEquals(7, AuthState.getUuid());
        assertEquals("room-1", TalkRoomController.getService().getGroupId());
        assertTrue(IVoip.get().isWorking());
        assertTrue(AudioSettings.getInstance().isFrameSupported(0, 0));
        // A further turn of the main looper ends the call, after which isWorking reads false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(IVoip.get().isWorking());
    }

    @Test
    public void mediaRecorderStopsOnlyItsOwnRecording() {
        MediaManagerImpl media = new MediaManagerImpl();
        // With the manager idle, stopping returns false, here for an empty path.
        assertFalse(media.getRecorder().stopRecordFor(""));
        // The state is set directly so that the recorder finds a recording in progress without
        // startRecord having run.
        media.state = MediaManagerImpl.MediaState.RECORD;
        assertTrue(media.getRecorder().stopRecordFor("/any/voice.pcm"));
        assertEquals(MediaManagerImpl.MediaState.IDLE, media.state);
    }

    @Test
    public void mediaRecorderRecordsIntoItsPathAndTellsItsCallbacks() {
        final List<String> told = new CopyOnWriteArrayList<>();
        MediaRecordCallbacks callbacks = new MediaRecordCallbacks() {
            public void onStart(String path) { told.add("start " + path); }
            public void onFail(String path) { told.add("fail " + path); }
            public void onComplete(String path) { told.add("complete " + path); }
        };
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice.pcm").getPath();
        MediaManagerImpl media = new MediaManagerImpl();
        media.getRecorder().startRecord(path, callbacks);
        // The main looper is idled before the state is read, so the RECORD state is checked only
        // after startRecord's queued work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaManagerImpl.MediaState.RECORD, media.state);
        assertTrue(media.getRecorder().stopRecordFor(path));
        // Exactly one start followed by one complete, with no fail, and both name the same path.
        assertEquals(Arrays.asList("start " + path, "complete " + path), told);
        assertTrue(new File(path).exists());
    }

    @Test
    public void videoPresenterPlaysItsVideoOnceTheSurfaceIsCreated() {
        final MediaPlayer[] players = new MediaPlayer[1];
        // Keeps the MediaPlayer that the presenter creates, so its playing state can be read at
        // the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0] = player);
        // ShadowMediaPlayer needs media info for a data source before the player can be prepared;
        // this clip is given a length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/clip.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SurfaceView view = new SurfaceView(activity);
        new VideoPlayPresenter(activity, view, "/sdcard/clip.mp4");
        // Plays the surface callback by hand: the first callback registered on the fake holder is
        // told that the surface now exists, and playback is expected from that point.
        shadowOf(view).getFakeSurfaceHolder().getCallbacks().iterator().next().surfaceCreated(view.getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(players[0].isPlaying());
    }

    @Test
    public void headsetPluggedDuringACallTakesTheSoundOffTheSpeakerUntilUnplugged() {
        assertEquals("entered", enterRoom("room-1"));
        // The speaker is turned on first, so the plug can be seen turning it off.
        TalkRoomController.getService().setSpeaker(true);
        android.content.Intent plug = new android.content.Intent(android.media.AudioManager.ACTION_HEADSET_PLUG);
        // The same intent is sent twice; putExtra replaces state, 1 for plugged and later 0 for
        // unplugged, and each idle delivers the broadcast.
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(plug.putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HeadsetController.getInstance().isHeadsetPlugged());
        assertFalse(TalkRoomController.getService().isSpeakerOn());

        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(plug.putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the unplug the speaker is on again, as it was before the plug.
        assertTrue(TalkRoomController.getService().isSpeakerOn());
        // Hangs up so that no call is left working after this test.
        TalkRoomController.getService().hangUp();
    }
}
