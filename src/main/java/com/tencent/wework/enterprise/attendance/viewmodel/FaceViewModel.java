package com.tencent.wework.enterprise.attendance.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendanceFaceRecg;

import java.util.HashMap;

/**
 * The face enrolment screens' model: the members' enrolled faces (picture by vid) and the answers to adding or
 * replacing a face, as {@link AttendanceService} gives them.
 */
public class FaceViewModel extends ViewModel {

    private final MutableLiveData<HashMap<Long, String>> faceData = new MutableLiveData<>();
    private final MutableLiveData<WwAttendanceFaceRecg.AddUserFaceRsp> addFaceResult = new MutableLiveData<>();
    private final MutableLiveData<WwAttendanceFaceRecg.UpdateUserFaceRsp> updateFaceResult = new MutableLiveData<>();

    public LiveData<HashMap<Long, String>> getFaceDataLiveData() {
        return faceData;
    }

    public LiveData<WwAttendanceFaceRecg.AddUserFaceRsp> addFaceResult() {
        return addFaceResult;
    }

    public LiveData<WwAttendanceFaceRecg.UpdateUserFaceRsp> updateFaceResult() {
        return updateFaceResult;
    }

    /** The faces of the members (those with none are left out). */
    public void loadFaceData(long[] vids, long corpId, boolean refresh, boolean showLoading) {
        // A new map each call replaces the earlier faces wholly. An empty vids array posts an
        // empty map.
        HashMap<Long, String> faces = new HashMap<>();
        for (long vid : vids) {
            // Lookups run on the caller's thread, one member at a time.
            String face = AttendanceService.getService().getUserFace(vid);
            if (face != null) {
                faces.put(vid, face);
            }
        }
        // postValue lets this run on any thread. If two loads post before the main thread runs,
        // observers see only the later map.
        faceData.postValue(faces);
    }

    /** Enrols the picture as the member's face (replaces it when update); the answer comes as a result. */
    public void uploadFace(String path, long vid, long corpId, final boolean update) {
        // The callback may come on any thread; every result is posted, never set directly.
        AttendanceService.getService().uploadUserFace(path, vid, corpId, update, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                if (errorCode != 0 || data == null) {
                    // a failed upload answers null: the screen closes its progress and shows no result
                    if (update) {
                        updateFaceResult.postValue(null);
                    } else {
                        addFaceResult.postValue(null);
                    }
                    return;
                }
                try {
                    // update picks which result changes; observers of the other one hear nothing.
                    if (update) {
                        updateFaceResult.postValue(WwAttendanceFaceRecg.UpdateUserFaceRsp.parseFrom(data));
                    } else {
                        addFaceResult.postValue(WwAttendanceFaceRecg.AddUserFaceRsp.parseFrom(data));
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    // an unreadable answer tells nothing
                }
            }
        });
    }
}
