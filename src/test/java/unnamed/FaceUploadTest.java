package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceDetailActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFaceNoPermissionFragment;
import com.tencent.wework.enterprise.attendance.controller.AttendanceFacePrivacyFragment;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/** A face enrolment card tapped in a chat: the enrolled face, the enrolment page, or the page that says no. */
@RunWith(RobolectricTestRunner.class)
public class FaceUploadTest {

    private SuperActivity chat;

    @Before
    public void setUp() {
        ServerStore.clear();
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
        chat = Robolectric.buildActivity(SuperActivity.class).setup().get();
    }

    private boolean tapCard(boolean faceCard) {
        WwRichmessage.LinkMessage card = IMsg.get().buildLinkMessage("https://checkin.example/face", "Enrol your face",
                "", "", null);
        if (faceCard) {
            card.setExtension(WwRichmessage.aTTENDANCEFACEUPLOADMESSAGE, new WwRichmessage.AttendanceFaceUploadMessage());
        }
        boolean handled = FaceUploadMsgHelper.instance.checkGoToFaceUpload(chat, card);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    private Fragment shownPage() {
        return chat.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void anEnrolledFaceOpensItsDetail() {
        ServerStore.put(AttendanceService.USER_FACES, 1688L, "file:///faces/1688.jpg");
        assertTrue(tapCard(true));
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(AttendanceFaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("file:///faces/1688.jpg", detail.getStringExtra(AttendanceFaceDetailActivity.EXTRA_FACE));
    }

    @Test
    public void withNoFaceTheRuleDecidesBetweenEnrolmentAndRefusal() {
        WwAttendance.ManageInfo rule = new WwAttendance.ManageInfo();
        rule.generalSetting = new WwAttendance.GeneralSetting();
        rule.generalSetting.useFaceDetect = true;
        ServerStore.put(AttendanceService.MANAGE_INFO, 1688L, rule);
        assertTrue(tapCard(true));
        assertTrue(shownPage() instanceof AttendanceFacePrivacyFragment);

        chat = Robolectric.buildActivity(SuperActivity.class).setup().get();
        ServerStore.put(AttendanceService.MANAGE_INFO, 1688L, new WwAttendance.ManageInfo());
        assertTrue(tapCard(true));
        assertTrue(shownPage() instanceof AttendanceFaceNoPermissionFragment);
    }

    @Test
    public void anOtherLinkIsNotAFaceCard() {
        assertFalse(tapCard(false));
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
    }
}
