/*
 * Lists, by name, the people whose faces the admin collects for check-in. The
 * RangeSearchViewModel's session LiveData feeds each result to the list, and the "expand" extra is
 * passed in the search parameter. Companion.loadRange reads the admin's charge range from the
 * attendance service.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.attendance.viewmodel.RangeSearchViewModel;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;

import java.util.ArrayList;
import java.util.List;

import org.wwchromium.base.Callback;

import unnamed.FaceListParam;

/**
 * The people whose faces the admin collects for check-in: the admin's range, its departments and tags expanded
 * (when the intent asks with "expand") into members, one name a row.
 */
public class AttendanceRulePersonInChargeActivity extends SuperActivity {

    /**
     * Absent, the extra reads as false.
     */
    public static final String EXTRA_EXPAND = "expand";

    /** Loads the range whose faces the login admin collects. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The service answers at once, so the callback runs before loadRange returns.
         */
        public void loadRange(Callback<WwAttendanceCommon.CheckinRange> callback) {
            callback.onResult(AttendanceService.getService().getChargeRange());
        }
    }

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        RangeSearchViewModel model = ViewModelProviders.of(this).get(RangeSearchViewModel.class);
        // Each new session result replaces the whole adapter, so the list always shows the latest
        // search only.
        model.getSession().observe(this, session -> {
            List<String> names = new ArrayList<>();
            for (OpenApiEngineKey.VisualRange.InternalData entry : session.getResult()) {
                names.add(entry.name);
            }
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        });
        // The search starts after the observer is registered, so its result reaches the list while
        // the activity is started.
        model.search(new FaceListParam(new WwAttendanceCommon.CheckinRange(),
                getIntent().getBooleanExtra(EXTRA_EXPAND, false), false));
    }
}
