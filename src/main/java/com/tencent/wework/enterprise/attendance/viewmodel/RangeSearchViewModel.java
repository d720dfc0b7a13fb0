package com.tencent.wework.enterprise.attendance.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import unnamed.FaceListParam;
import unnamed.FaceListRepository;
import unnamed.FaceListResp;
import unnamed.RangeSearchSession;

/** The face-collection range screen's model: its search sessions, each numbered after the last, and the latest. */
public class RangeSearchViewModel extends ViewModel {

    /** Shared by all sessions, so that each new one gets a higher id. */
    public static final SessionCounter sessionCounter = new SessionCounter();

    /** The id of the last session made. */
    public static final class SessionCounter {
        /**
         * 0 until set; this class never changes it.
         */
        private int lastSessionId;

        public int getLastSessionId() {
            return lastSessionId;
        }

        public void setLastSessionId(int lastSessionId) {
            this.lastSessionId = lastSessionId;
        }
    }

    private final FaceListRepository repository = new FaceListRepository();
    private final MutableLiveData<RangeSearchSession> session = new MutableLiveData<>();

    /** The session whose result came last. */
    public LiveData<RangeSearchSession> getSession() {
        return session;
    }

    /** Starts a session on the range's people; it is told once the repository answers. */
    public void search(FaceListParam param) {
        // A new session for each search, so earlier sessions keep their own results.
        final RangeSearchSession newSession = new RangeSearchSession();
        kotlin.jvm.functions.Function1<FaceListResp, kotlin.Unit> onData = result -> {
            // The result is set before posting, so an observer never gets this session without it.
            newSession.setResult(result.getFaceItemList());
            // postValue lets the repository answer on any thread. A search answering late replaces
            // a later one's session.
            session.postValue(newSession);
            return kotlin.Unit.INSTANCE;
        };
        repository.requestData(param, onData, null);
    }
}
