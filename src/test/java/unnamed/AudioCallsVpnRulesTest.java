/*
 * Robolectric tests of lower-level rules: MD5 hex, VoIP extra-bundle route ids and delays, the PCM
 * ring buffer, sequence numbers, net scenes sent through RequestSender to the VoiceServer stub,
 * dispatcher notices, VPN state from reported events, and font scaling. Answers are stored in
 * ServerStore under a key per request. A scene ends with errType 0 when the stub answers it and 2
 * when it does not, and callbacks arrive only after the main looper is idled. RequestSender and
 * NetSceneDispatcher are singletons, so state they keep would carry over between tests unless
 * reset.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.ServerStore;
import serverstub.VoiceServer;

/**
 * The rules that the part's jobs rest on: digests, route ids, the PCM ring buffer, sequence numbers, server scenes,
 * the VPN app's reported state and font scaling.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCallsVpnRulesTest {

    @After
    public void tearDown() {
        ServerStore.clear();
        RequestSender.getInstance().setEnableNetworkLib(false);
    }

    @Test
    public void md5IsLowercaseHex() {
        // These are the standard MD5 digests of "abc" and the empty string, written as 32
        // lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtil.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CryptoUtil.md5(""));
    }

    @Test
    public void extraBundleRouteIdXorsVidAndFirstRouteAndDebugModeShortensTheDelay() {
        WwVoipExtraBundle bundle = new WwVoipExtraBundle();
        bundle.routeInfo = new CsCmdProtos.RouteInfo();
        bundle.routeInfo.vid = 5;
        CsCmdProtos.RouteItem route = new CsCmdProtos.RouteItem();
        route.id = "3";
        bundle.routes = new CsCmdProtos.RouteItem[]{route};
        // The route id is the vid XOR the first route's numeric id: 5 ^ 3 = 6.
        assertEquals(6, bundle.genRouteId());
        assertEquals(400, bundle.getDelayMs());

        // A first route id that is not a number gives 0, and debug mode drops the delay from 400
        // ms to 100 ms.
        route.id = "x";
        assertEquals(0, bundle.genRouteId());
        bundle.debugMode = true;
        assertEquals(100, bundle.getDelayMs());

        CsCmdProtos.ExtraBundle extra = new CsCmdProtos.ExtraBundle();
        // fillBundle copies the route info and routes into the protobuf bundle.
        bundle.fillBundle(extra);
        assertEquals(5, extra.routeInfo.vid);
        assertEquals("x", extra.routes[0].id);
    }

    @Test
    public void ringBufferHoldsOneLessThanItsSizeAndReadsAcrossTheWrap() {
        // Size 0 is refused with -1. A buffer of size 8 holds at most 7 bytes, one slot being kept
        // free.
        AudioRingBuffer buffer = new AudioRingBuffer();
        assertEquals(-1, buffer.AudioBufferInit(0));
        assertEquals(0, buffer.AudioBufferInit(8));
        assertEquals(0, buffer.WriteToBuffer(new byte[]{1, 2, 3, 4, 5, 6}, 6));
        byte[] out = new byte[4];
        assertEquals(0, buffer.ReadFromBuffer(out, 4));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, out);
        // After 6 bytes are written and 4 read, 2 remain (5, 6). Writing 4 more fills slots 6, 7,
        // 0 and 1, wrapping past the end, which leaves 6 held.
        assertEquals(0, buffer.WriteToBuffer(new byte[]{7, 8, 9, 10}, 4));
        assertEquals(6, buffer.GetCurSize());
        // A write is refused whole when it would exceed 7 (6 + 2 = 8), and a read is refused when
        // it asks for more than is held (7 > 6).
        assertEquals(-1, buffer.WriteToBuffer(new byte[]{11, 12}, 2));
        assertEquals(-1, buffer.ReadFromBuffer(new byte[7], 7));
        byte[] wrapped = new byte[6];
        // The 6 bytes come back in order across the wrap.
        assertEquals(0, buffer.ReadFromBuffer(wrapped, 6));
        assertArrayEquals(new byte[]{5, 6, 7, 8, 9, 10}, wrapped);
    }

    @Test
    public void sequenceNumbersStayAboveTheStoredAndTheLoadedOnes() {
        // The stored value 20 comes back from loadSeq for key 1; the next numbers start above it
        // and rise by one per call.
        SyncKeys.saveSeq(1, 20);
        assertEquals(20, SyncKeys.loadSeq(1));
        long first = SyncKeys.nextSeqNo();
        assertTrue(first > 20);
        assertEquals(first + 1, SyncKeys.nextSeqNo());
    }

    @Test
    public void sceneIsAnsweredFromTheServerOrEndsWithoutAnswerAndIsNotSentWhileTheNetworkIsOff() {
        final List<Integer> errTypes = new ArrayList<>();
        SceneCallback callback = new SceneCallback() {
            @Override
            public void onSceneEnd(int errType, int errCode, String errMsg, NetSceneBase scene) {
                errTypes.add(errType);
            }
        };
        NetSceneGetVoiceLivePlay scene = new NetSceneGetVoiceLivePlay("g1", 1, 2);
        // While the network lib is off, doScene returns -1 and calls back nothing, so both entries
        // in errTypes come from the later sends.
        assertEquals(-1, scene.doScene(callback));

        RequestSender.getInstance().setEnableNetworkLib(true);
        RequestSender.getInstance().start();
        ServerStore.put(VoiceServer.ANSWER, 271, new byte[0]);
        // With an answer stored under 271, the scene is sent and doScene returns a positive value.
        assertTrue(scene.doScene(callback) > 0);
        // No answer is stored for this scene, so it ends with errType 2 and keeps a null response.
        NetSceneStopVoiceLivePlay unanswered = new NetSceneStopVoiceLivePlay("g1", 1, 7, 8L, 0, 3, 2);
        unanswered.doScene(callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, errTypes.size());
        assertEquals(0, (int) errTypes.get(0));
        assertTrue(scene.getResponse() instanceof CsCmdProtos.GetVoiceLivePlayResp);
        assertEquals(2, (int) errTypes.get(1));
        assertNull(unanswered.getResponse());
    }

    @Test
    public void sceneWithARetryCountIsSentAgainWhileTheServerDoesNotAnswer() {
        final List<Integer> errTypes = new ArrayList<>();
        SceneCallback callback = new SceneCallback() {
            @Override
            public void onSceneEnd(int errType, int errCode, String errMsg, NetSceneBase scene) {
                errTypes.add(errType);
            }
        };
        RequestSender.getInstance().setEnableNetworkLib(true);
        RequestSender.getInstance().start();
        new RefreshCertScene(1).doScene(callback);
        // the first send finds no answer; the server answers the next one
        shadowOf(Looper.getMainLooper()).runOneTask();
        ServerStore.put(VoiceServer.ANSWER, 59, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one callback, errType 0: the unanswered first send did not end the scene.
        assertEquals("[0]", errTypes.toString());
    }

    @Test
    public void dispatcherTellsItsListenerOfEachAnsweredSceneOnly() {
        final List<NetSceneBase> told = new ArrayList<>();
        SceneCallback listener = new SceneCallback() {
            @Override
            public void onSceneEnd(int errType, int errCode, String errMsg, NetSceneBase scene) {
                told.add(scene);
            }
        };
        // The dispatcher is a singleton, so the listener is removed in the finally block, so that
        // later tests do not feed it.
        NetSceneDispatcher.getInstance().addListener(listener);
        try {
            RequestSender.getInstance().setEnableNetworkLib(true);
            RequestSender.getInstance().start();
            ServerStore.put(VoiceServer.ANSWER, 271, new byte[0]);
            NetSceneGetVoiceLivePlay answered = new NetSceneGetVoiceLivePlay("g1", 1, 2);
            // Both scenes are sent with no callback of their own, so only the dispatcher listener
            // sees them.
            answered.doScene(null);
            new NetSceneStopVoiceLivePlay("g1", 1, 7, 8L, 0, 3, 2).doScene(null);
            shadowOf(Looper.getMainLooper()).idle();

            // Only the answered scene reaches the listener; the unanswered one is not reported.
            assertEquals(1, told.size());
            assertSame(answered, told.get(0));
        } finally {
            NetSceneDispatcher.getInstance().removeListener(listener);
        }
    }

    @Test
    public void cmgshieldVpnIsOnlineAfterTheAppReportsAStartUntilItReportsAStop() {
        final VpnStateResponse[] state = new VpnStateResponse[1];
        RpcCallback<VpnStateResponse> callback = new RpcCallback<VpnStateResponse>() {
            public void onResponse(Object response) {
                state[0] = (VpnStateResponse) response;
            }

            public void onError(Throwable e) {
            }
        };
        VpnRpcTransport transport = new VpnRpcTransport();
        VpnRequest request = new VpnRequest();
        request.scheme = "cmgshield";
        Uri started = Uri.parse("cmgshield://wxwork?vpn_url=https%3A%2F%2Fvpn&start=true");
        // An event whose third argument is 3 leaves the state at 0 even though its URI says
        // start=true.
        AppUtil.getInstance().sendEvent("topic_jsapi", 100, 3, 0, started);
        transport.handle(request, callback);
        assertEquals(0, state[0].state);

        // The same URI sent with 0 as the third argument makes the state 1; a later URI with
        // start=false brings it back to 0.
        AppUtil.getInstance().sendEvent("topic_jsapi", 100, 0, 0, started);
        transport.handle(request, callback);
        assertEquals(1, state[0].state);

        AppUtil.getInstance().sendEvent("topic_jsapi", 100, 0, 0, Uri.parse("cmgshield://wxwork?start=false"));
        transport.handle(request, callback);
        assertEquals(0, state[0].state);
    }

    @Test
    public void fontLevelChangeRescalesTheViewFromItsFirstSize() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 40));
        // Level 2 is set before the helper is built, so 100×40 is the size it takes as its base.
        FontEngine.getInstance().setFontLevel(2);
        new FontScaleViewHelper(view);
        FontEngine.getInstance().setFontLevel(5);
        shadowOf(Looper.getMainLooper()).idle();
        float large = FontEngine.getInstance().getFontScale();
        assertTrue(large > 1f);
        // Width and height equal the first size times the new scale, rounded: round(100 × scale)
        // and round(40 × scale).
        assertEquals(Math.round(100 * large), view.getLayoutParams().width);
        assertEquals(Math.round(40 * large), view.getLayoutParams().height);
    }
}
