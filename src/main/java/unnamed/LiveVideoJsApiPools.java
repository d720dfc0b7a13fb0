/*
 * Registers the live-video JS API handlers by overriding the two pool-building hooks of
 * JsApiPoolBase, one filling a page pool and one filling a service pool. Each hook runs the base
 * version first, then adds newly constructed handler objects in a fixed order through
 * addToPagePool or addToServicePool. Several handlers, such as the session, stream, config and
 * operate ones, go into both pools, and each pool gets its own new instance of them. Only the page
 * pool holds insert and remove handlers.
 */
package unnamed;

import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiCloseLiveStream;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiExitLiveRoom;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiGetLiveMembers;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiGetLiveState;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiInsertLiveBeauty;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiInsertLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiInsertLivePreview;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiInsertLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiInsertLiveRoom;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiJoinLiveRoom;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiMuteLiveStream;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiOnLiveMembersChange;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiOnLiveMessage;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiOnLiveRecordEvent;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiOnLiveStateChange;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiOpenLiveStream;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiOperateLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiOperateLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiPauseLiveSession;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiPublishLiveStream;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiQueryLiveInfo;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiRemoveLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiRemoveLivePreview;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiRemoveLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiRemoveLiveRoom;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiResumeLiveSession;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiSendLiveMessage;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiSetLiveConfig;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiStartLiveRecord;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiStartLiveSession;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiStopLiveRecord;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiStopLiveSession;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiSubscribeLiveStream;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiSwitchLiveRole;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUnmuteLiveStream;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUnpublishLiveStream;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUnsubscribeLiveStream;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUpdateLiveBeauty;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUpdateLivePlayer;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUpdateLivePreview;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUpdateLivePusher;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUpdateLiveRoom;
import com.tencent.mm.plugin.appbrand.jsapi.live.JsApiUpdateLiveStream;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiInsertXWebVideo;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiOperateXWebVideo;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiRemoveXWebVideo;
import com.tencent.mm.plugin.appbrand.jsapi.xwebplugin.video.jsapi.JsApiUpdateXWebVideo;

/**
 * The class keeps no state of its own; all it contributes is what the two overrides below put into
 * the pools.
 */
public class LiveVideoJsApiPools extends JsApiPoolBase {
    /**
     * Builds the page pool in groups: player and pusher handlers, room handlers, session, stream,
     * preview and beauty handlers, then the XWebVideo component handlers.
     */
    @Override
    protected void initPagePool() {
        // The base hook runs before any live-video handler is added, so whatever the base puts
        // into the page pool stays there alongside these entries.
        super.initPagePool();

        // Player and pusher each get the full insert, remove, operate and update set here; only
        // their operate handlers are also added to the service pool.
        addToPagePool(new JsApiInsertLivePlayer());
        addToPagePool(new JsApiInsertLivePusher());
        addToPagePool(new JsApiRemoveLivePlayer());
        addToPagePool(new JsApiRemoveLivePusher());
        addToPagePool(new JsApiOperateLivePlayer());
        addToPagePool(new JsApiOperateLivePusher());
        addToPagePool(new JsApiUpdateLivePlayer());
        addToPagePool(new JsApiUpdateLivePusher());

        // Rooms get only insert, update and remove on the page side, while join, exit and role
        // switching are added to the service pool instead.
        addToPagePool(new JsApiInsertLiveRoom());
        addToPagePool(new JsApiUpdateLiveRoom());
        addToPagePool(new JsApiRemoveLiveRoom());

        // Start, stop and pause session are registered here, but resume session is added only in
        // the service pool.
        addToPagePool(new JsApiStartLiveSession());
        addToPagePool(new JsApiStopLiveSession());
        addToPagePool(new JsApiPauseLiveSession());
        addToPagePool(new JsApiInsertLivePreview());
        addToPagePool(new JsApiGetLiveState());
        addToPagePool(new JsApiSetLiveConfig());
        addToPagePool(new JsApiOpenLiveStream());
        addToPagePool(new JsApiCloseLiveStream());
        addToPagePool(new JsApiMuteLiveStream());
        addToPagePool(new JsApiUnmuteLiveStream());
        addToPagePool(new JsApiUpdateLivePreview());
        addToPagePool(new JsApiQueryLiveInfo());
        addToPagePool(new JsApiRemoveLivePreview());
        addToPagePool(new JsApiInsertLiveBeauty());
        addToPagePool(new JsApiUpdateLiveBeauty());
        // The XWebVideo handlers come from a separate package and are registered only in the page
        // pool.
        addToPagePool(new JsApiInsertXWebVideo());
        addToPagePool(new JsApiUpdateXWebVideo());
        addToPagePool(new JsApiOperateXWebVideo());
        addToPagePool(new JsApiRemoveXWebVideo());
    }

    /**
     * Builds the service pool, which holds session control, room membership, stream publishing,
     * messaging, recording and member queries, plus the handlers whose names start with On.
     */
    @Override
    protected void initServicePool() {
        // As in the page hook, the base entries are added before the live-video ones.
        super.initServicePool();

        addToServicePool(new JsApiOperateLivePusher());
        addToServicePool(new JsApiOperateLivePlayer());

        addToServicePool(new JsApiStartLiveSession());
        addToServicePool(new JsApiStopLiveSession());
        addToServicePool(new JsApiPauseLiveSession());
        addToServicePool(new JsApiResumeLiveSession());
        addToServicePool(new JsApiJoinLiveRoom());
        addToServicePool(new JsApiExitLiveRoom());
        addToServicePool(new JsApiSwitchLiveRole());
        addToServicePool(new JsApiGetLiveState());
        // The On handlers for state change, message, record event and members change are
        // registered only in this pool.
        addToServicePool(new JsApiOnLiveStateChange());

        addToServicePool(new JsApiSubscribeLiveStream());
        addToServicePool(new JsApiUnsubscribeLiveStream());
        addToServicePool(new JsApiPublishLiveStream());
        addToServicePool(new JsApiUnpublishLiveStream());
        // Update stream is service-only, unlike the component update handlers, which sit in the
        // page pool.
        addToServicePool(new JsApiUpdateLiveStream());

        addToServicePool(new JsApiSendLiveMessage());
        addToServicePool(new JsApiOnLiveMessage());

        addToServicePool(new JsApiSetLiveConfig());

        addToServicePool(new JsApiOpenLiveStream());
        addToServicePool(new JsApiCloseLiveStream());
        addToServicePool(new JsApiMuteLiveStream());
        addToServicePool(new JsApiUnmuteLiveStream());

        addToServicePool(new JsApiStartLiveRecord());
        addToServicePool(new JsApiStopLiveRecord());
        addToServicePool(new JsApiOnLiveRecordEvent());

        addToServicePool(new JsApiGetLiveMembers());
        addToServicePool(new JsApiQueryLiveInfo());
        addToServicePool(new JsApiOnLiveMembersChange());
    }
}
