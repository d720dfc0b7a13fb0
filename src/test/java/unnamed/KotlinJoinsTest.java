/*
 * Robolectric tests that reach the month report, face enrolment and two web page APIs the way the
 * app does, with ServerStore holding the data the code reads. setUp clears the store and puts
 * account VID 1688, which the report keys and the detail params are checked against. Each test
 * builds its screen or page, drives clicks or queued calls, idles the main looper so that posted
 * work runs, and then inspects views, started intents or the store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceDetailActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceMonthReportActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceStatisticsDetailActivity;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/** The Kotlin files as the program reaches them: the month report's cards, the face enrolment and the two web page APIs. */
@RunWith(RobolectricTestRunner.class)
public class KotlinJoinsTest {

    @Before
    public void setUp() {
        ServerStore.clear();
        // VID 1688 is used again in reportKey and asserted as param.vid.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
    }

    @Test
    public void theMonthReportEntryShowsTheUsersCardsAndACardOpensItsDetail() {
        Calendar now = Calendar.getInstance();
        WwAttendanceCgi.GetMonthSummaryOverviewResp summary = new WwAttendanceCgi.GetMonthSummaryOverviewResp();
        summary.workstatis = new WwAttendanceCgi.MonthWorkStatis();
        summary.workstatis.totalnormal = 20;
        summary.otworkstatis = new WwAttendanceCgi.MonthOTWorkStatis();
        summary.otworkstatis.workdayotduration = 150;
        ServerStore.put(AttendanceService.MONTH_SUMMARIES,
                AttendanceService.reportKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1688L), summary);
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ListView entries = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // The entry is found by its label in ENTRIES' key order, so the test still works if the
        // entries are reordered.
        int entry = new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Month report");
        entries.performItemClick(null, entry, entry);
        // The report screen is built from the intent the launcher started, so it sees the same
        // extras the launcher sent.
        AttendanceMonthReportActivity screen = Robolectric.buildActivity(AttendanceMonthReportActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Idling lets the summary load and bind before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppContext2.getString(R.string.person_month_normal_count, 20),
                ((TextView) screen.findViewById(R.id.value_normal)).getText().toString());
        // The test expects the workday overtime value of 150 to show as 2 in the minute format.
        assertEquals(String.format(AppContext2.getString(R.string.attendance_minute_format), 2),
                ((TextView) screen.findViewById(R.id.workingdayValue)).getText().toString());

        // Tapping the workday value is expected to open the statistics detail with type 2, subtype
        // 1, the user's VID and three sub-types.
        screen.findViewById(R.id.workingdayValue).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttendanceStatisticsDetailActivity.class.getName(), detail.getComponent().getClassName());
        AttendanceStatisticsDetailActivity.Param param = (AttendanceStatisticsDetailActivity.Param)
                detail.getSerializableExtra(AttendanceStatisticsDetailActivity.EXTRA_PARAM);
        assertEquals(2, param.type);
        assertEquals(1, param.subtype);
        assertEquals(1688L, param.vid);
        assertEquals(3, param.subTypes.size());
    }

    @Test
    public void aTapOnAStatusSlotWithNoItemOpensTheWorkCardsDetail() {
        Calendar now = Calendar.getInstance();
        WwAttendanceCgi.GetMonthSummaryOverviewResp summary = new WwAttendanceCgi.GetMonthSummaryOverviewResp();
        summary.workstatis = new WwAttendanceCgi.MonthWorkStatis();
        // The workstatis here holds only default values.
        ServerStore.put(AttendanceService.MONTH_SUMMARIES,
                AttendanceService.reportKey(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1688L), summary);
        AttendanceMonthReportActivity screen = Robolectric.setupActivity(AttendanceMonthReportActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping this title slot with no item behind it is still expected to open the detail,
        // with type 1.
        screen.findViewById(R.id.card1_title_1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, ((AttendanceStatisticsDetailActivity.Param)
                detail.getSerializableExtra(AttendanceStatisticsDetailActivity.EXTRA_PARAM)).type);
    }

    @Test
    public void aFaceCardsReplaceEnrolsThePhotoPickedInTheSystemPicker() throws Exception {
        TestLogin.withUser(1, "Ann", "100");
        // The stored old face path points to no file, so a picture can only come from the new
        // photo.
        ServerStore.put(AttendanceService.USER_FACES, 1, "old.jpg");
        java.io.File photo = java.io.File.createTempFile("face", ".png");
        // A real 2x2 PNG is written, so the picture can be decoded when the card shows it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        SuperActivity chat = Robolectric.setupActivity(SuperActivity.class);
        WwRichmessage.LinkMessage card = new WwRichmessage.LinkMessage();
        card.setExtension(WwRichmessage.aTTENDANCEFACEUPLOADMESSAGE, new WwRichmessage.AttendanceFaceUploadMessage());
        // The link message carries the face-upload extension, so the helper is expected to accept
        // it and start the face detail screen.
        assertTrue(FaceUploadMsgHelper.instance.checkGoToFaceUpload(chat, card));
        shadowOf(Looper.getMainLooper()).idle();
        AttendanceFaceDetailActivity detail = Robolectric.buildActivity(AttendanceFaceDetailActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        // Replace and then agree must be tapped in this order, and agree starts the system content
        // picker.
        detail.findViewById(R.id.attendance_face_replace).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.attendance_face_agree).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker result carries the photo's file URI as its data.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        // Enrolment stores the picked file's path under user 1, in place of old.jpg.
        assertEquals(photo.getPath(), ServerStore.get(AttendanceService.USER_FACES, 1));
        // the card shows the new picture (the old one's file is not there)
        assertNotNull(((ImageView) detail.findViewById(R.id.attendance_face_picture)).getDrawable());
    }

    @Test
    public void selectGroupChatOpensTheConversationPickerAndCurExternalChatNeedsTheOpenApisContext() {
        SuperActivity activity = Robolectric.setupActivity(SuperActivity.class);
        JsBridgePage page = new JsBridgePage(activity, "wwapp.selectGroupChat", "getCurExternalChat");
        page.page.addHandler(new JsApiSelectGroupChat(page.page, activity));
        page.page.addHandler(new JsApiGetCurExternalChat(page.page));
        // The cap on how many chats can be selected is 3, and the call is expected to open
        // CommonSelectActivity.
        page.send("wwapp.selectGroupChat", "1", "{\"maxSelectCount\":3}");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().endsWith("CommonSelectActivity"));

        // Unlike the picker call, this call's callback comes back as a script, and the test
        // expects a fail with no permission.
        String script = page.call("getCurExternalChat", "2", "{}");
        assertTrue(script, script.contains("getCurExternalChat:fail") && script.contains("no permission"));
    }
}
