/*
 * Handles results from a scan screen: business-card photos go through OCR and a contact search by
 * phone number, and scanned codes go to a jump handler or to account-level QR handling. For an OCR
 * scan two uploads run side by side, one bringing the card record and one the recognized text. The
 * second callback to count pendingCount down parses both into a BusinessCardItem and searches
 * contacts. A match opens the friend search result screen and closes the scanner, and a miss may
 * try a QR code in the card image before an error is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.tencent.mm.api.IWxApp;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.FriendSearchResultActivity_Param;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class NameCardPresenter implements ScanRegistry.Presenter{

    /**
     * Held weakly so pending network callbacks do not keep the scan screen alive; the network
     * callbacks check get() for null before using it.
     */
    private WeakReference<ScanRegistry.ScanView> activityRef;
    private WeakReference<CaptureActivityHandler> captureHandlerRef;

    // region bcard
    private BusinessCard businessCard;
    private String imagePath = "";
    private String ocrResult = "";
    // image upload and business card callbacks still outstanding
    private volatile int pendingCount = 2;
    // endregion

    private void reportStat(int entrance, int ret, long costTime, String labelA) {
        // Entrance is 3 at every call here. The ret values used are 0 for found, 1 for no phone or
        // an unmapped error, 2 for error code 1 and 3 for a server message. costTime is
        // milliseconds since getScanStartTime, and labelB is the device model in lower case.
        TaskReport taskReport = new TaskReport();
        taskReport.setCountA(entrance);
        taskReport.setCountD(ret);
        taskReport.setCountE(costTime);
        taskReport.setFlags(MK.service(IAccount.class).getCorpId());
        taskReport.setVid(MK.service(IAccount.class).getVid());
        taskReport.setLabelA(labelA);
        taskReport.setLabelB(AppUtil.getModel().toLowerCase());

        taskReport.report();
    }

    private void searchContact(final BusinessCardItem card) {
        if (activityRef.get() == null) return;

        // region 名片最少一个电话才发起找人
        if (card.phones == null || card.phones.size() == 0) {
            // With no phone there is nothing to search: the stat carries label NONE and the
            // scanner resets for another try.
            reportStat(3, 1, System.currentTimeMillis() - activityRef.get().getScanStartTime(), "NONE");
            activityRef.get().resetScan();
            return;
        }
        // endregion 名片最少一个电话才发起找人

        activityRef.get().showLoading();

        // Only one number is searched, and card.phones is cut down to it so the card passed on to
        // remarks and the result screen carries that same number.
        final String phoneNumber = pickPhoneNumber(card.phones);
        Logger.verbose("LoginInjectImpl", new Object[]{"searchContact", phoneNumber});
        card.phones.clear();
        card.phones.add(phoneNumber);

        IContactManager.get().SearchContact(phoneNumber, true, 0, new IGetUserByIdCallback2() {

            @Override
            public void onResult(int errorCode, String errMsg, User[] users) {

                Logger.verbose("LoginInjectImpl",
                        new Object[]{"searchContact onResult", errorCode, errMsg});

                if (activityRef.get() == null) return;

                // region 找到用户
                if (errorCode == 0 && users != null && users.length > 0) {
                    SS.reportCount(SS.EmCountReportItem.PAPERCARD_FINDCONTACTS, 1);
                    activityRef.get().setContactFound(true);
                    IContact.get().updateUsersRemark(users, card);

                    // show search result
                    FriendSearchResultActivity_Param param = new FriendSearchResultActivity_Param();
                    param.setSearchKey(phoneNumber);
                    param.businessCard = card;
                    param.openMakeFriend = true;

                    // 跳转搜索结果页
                    IFriends.get().startFriendSearchResultActivity(
                            activityRef.get().getActivity(), users, param);
                    reportStat(3, 0, System.currentTimeMillis() - activityRef.get().getScanStartTime(), "-1");
                    // Finishing is posted with zero delay, so it runs after this callback returns
                    // and the result screen has been started.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activityRef.get().getActivity().finish();
                        }
                    }, 0);
                    // endregion 找到用户

                } else {
                    // Qrcode upload for more accurate result if qrcode is presented in businesscard
                    if (FileUtil.isFileExist(imagePath)) {
                        final Bitmap bitmap = ImageUtils.decodeFileScaled(imagePath, 2048.0F, null);
                        IContact.get().scanQrCode(activityRef.get().getActivity(), bitmap, card, new ICommonStringCallback() {
                            @Override
                            public void onResult(int code, String qrUrl) {

                                // Recycled before the view check, so the decoded image is freed
                                // even when the screen is gone.
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }

                                if (activityRef.get() == null) return;

                                // scanQrCode failed
                                if (code != 0) {
                                    // not_exist
                                    SS.reportCount(SS.EmCountReportItem.PAPERCARD_CANOTFINDCONTACTS, 1);

                                    activityRef.get().resetScan();
                                    // Reports the failure with the contact search's errorCode and
                                    // errMsg, not the QR scan's code.
                                    showFailure(errorCode, errMsg, phoneNumber);
                                    return;
                                }

                                //全部找到了
                                SS.reportCount(SS.EmCountReportItem.PAPERCARD_FINDCONTACTS, 1);
                                reportStat(3, 0, System.currentTimeMillis() - activityRef.get().getScanStartTime(), "-1");
                                // On QR success the scanner is neither reset nor finished here.
                                activityRef.get().setContactFound(true);

                            }
                        });
                    } else {
                        // not_exist
                        SS.reportCount(SS.EmCountReportItem.PAPERCARD_CANOTFINDCONTACTS, 1);
                        // Without a saved image the QR fallback is skipped and the search error is
                        // shown directly.
                        showFailure(errorCode, errMsg, phoneNumber);
                        activityRef.get().resetScan();
                    }
                }// endregion 没有找到用户，尝试取二维码图片上传
            }
        });
    }

    private void startNameCardUpload(ScanRegistry.ScanView scan, String imagePath) {
        Intent intent = INameCard.get().obtainIntent_NameCardUpLoadActivity(scan.getActivity(), imagePath, true, false, 4, 2);
        scan.getActivity().startActivity(intent);
    }

    private void handleParsedCard() {
        // Runs once both the card record and the OCR text have arrived; parseOcrResult joins them
        // with the image path into the item that is searched.
        searchContact(IContactManager.get().parseOcrResult(businessCard, ocrResult, imagePath, false));
    }

    /**
     * Both branches act the same: the activity is finished only when it is already finishing or
     * destroyed, and otherwise the upload result is only logged.
     */
    private UploadResultCallback uploadCallback = new UploadResultCallback() {
        @Override
        public void onResult(int ec, String fileId, String md5) {
            Logger.verbose("LoginInjectImpl",
                    new Object[]{String.format(Locale.CHINA, "NameCardUpLoadActivity.onResult ec: %s fileId: %s md5: %s", ec, fileId, md5)});
            if (activityRef.get() == null) return;

            if (ec == 0) {
                if (activityRef.get().getActivity().isFinishing() || activityRef.get().getActivity().isDestroyed()) {
                    activityRef.get().getActivity().finish();
                    return;
                }
            } else {
                if (activityRef.get().getActivity().isFinishing() || activityRef.get().getActivity().isDestroyed()) {
                    activityRef.get().getActivity().finish();
                    return;
                }
            }
        }
    };

    private IGetBusinessCardCallback businessCardCallback = new IGetBusinessCardCallback() {
        @Override
        public void onResult(int ec, BusinessCard card) {
            Logger.debug("LoginInjectImpl", new Object[]{"mGetBusinessCardCallback", ec});
            // Counted down before the view check, so this half counts as arrived even after the
            // screen is gone.
            --pendingCount;

            if (activityRef.get() == null) return;

            if (activityRef.get().getActivity().isFinishing() || activityRef.get().getActivity().isDestroyed()) {
                activityRef.get().getActivity().finish();
            }

            if (card == null) {
                // A null card ends the flow with a toast and closes the screen.
                ToastUtil.show("card null");
                activityRef.get().getActivity().finish();
                return;
            }

            businessCard = card;

            // Whichever callback arrives second sees 0 and starts parsing: the card first takes 2
            // to 1, then the OCR text takes 1 to 0.
            if (pendingCount == 0) {
                handleParsedCard();
            }
        }
    };

    private void showFailure(int errorCode, String errorInfo, String phoneNumber) {

        // Checks run in order: a server message wins, then code 1, then 209 and 210 with their own
        // strings and no stat. Anything else gets a generic error whose stat label carries the
        // phone length, so an 8-character number gives INVALID_8.
        if (!StringUtils.isEmpty(errorInfo)) {
            reportStat(3, 3, System.currentTimeMillis() - activityRef.get().getScanStartTime(), "VALID");
            activityRef.get().showError(errorInfo);
        } else if (errorCode == 1) {
            reportStat(3, 2, System.currentTimeMillis() - activityRef.get().getScanStartTime(), "VALID");

            activityRef.get().showError(AppUtil.getString(R.string.no_contact_error));
        } else if (errorCode == 209) {
            activityRef.get().showError(AppUtil.getString(R.string.ocr_friend_max_count_error));
        } else if (errorCode == 210) {
            activityRef.get().showError(AppUtil.getString(R.string.ocr_time_error));
        } else {
            reportStat(3, 1, System.currentTimeMillis() - activityRef.get().getScanStartTime(), "INVALID_" + phoneNumber.length());

            activityRef.get().showError(AppUtil.getString(R.string.create_ocr_vip_error));

        }
    }

    private void startImageRecognition(String imagePath) {
        // Kept for parseOcrResult and for the QR fallback in searchContact.
        this.imagePath = imagePath;
        // The count is reset before both requests start, because each of the two callbacks
        // decrements it once, the OCR one only when it brings the text.
        pendingCount = 2;
        // Starts the card-record request; its result reaches businessCardCallback, which counts
        // down pendingCount.
        INameCard.get().uploadImage(imagePath, true, uploadCallback, businessCardCallback);
        uploadImageForOcr(imagePath);
    }

    private void uploadImageForOcr(String imagePath) {
        DepartmentService.getDepartmentService().UploadImage(imagePath, new IUploadImageCallback() {
            public void onResult(int errorCode, String content) {
                Logger.debug("LoginInjectImpl",
                        new Object[]{"uploadImageAndRecognizeCard onResult", errorCode, content});

                // On failure or empty text this half never counts down, so pendingCount cannot
                // reach 0 through it.
                if (errorCode != 0 || StringUtils.isEmpty(content)) {
                    ToastUtil.show(AppUtil.getString(R.string.ocr_fail), 3);
                    return;
                }

                --pendingCount;
                ocrResult = content;

                if (pendingCount == 0) {
                    handleParsedCard();
                }
            }
        });
    }

    // prefers an 11-digit number starting with "1", else the first entry
    private static String pickPhoneNumber(ArrayList<String> phones) {
        // Null entries are skipped, and searchContact has already checked the list is non-empty,
        // so get(0) has an element. For example ["0211234", "12345678901"] returns the second
        // entry, while ["0211234"] falls back to "0211234".
        for (int i = 0; i < phones.size(); ++i) {
            String p = phones.get(i);

            if (p == null) {
                continue;
            }
            if (p.length() != 11) {
                continue;
            }

            if (!p.startsWith("1")) {
                continue;
            }

            return p;
        }
        return phones.get(0);
    }

    @Override
    public void attachView(ScanRegistry.ScanView view) {

        // Set before the listener is installed, since every result path reads activityRef.
        this.activityRef = new WeakReference<>(view);

        view.setScanListener(new ScanRegistry.ScanListener() {
            @Override
            public void onOcrResult(String path, String type, CaptureActivityHandler captureActivityHandler) {
                captureHandlerRef = new WeakReference<>(captureActivityHandler);
                // Result types other than these two are ignored.
                if (TextUtils.equals(type, "TYPE_OCR")) {
                    startImageRecognition(path);
                } else if (TextUtils.equals(type, "TYPE_OCR_REMARK")) {
                    // The remark flow hands the image to the upload screen and closes the scanner
                    // instead of searching.
                    startNameCardUpload(view, path);
                    view.getActivity().finish();
                }
            }

            @Override
            public void onCodeResult(String result, String type, boolean isNeedStringActionCode, final CaptureActivityHandler captureActivityHandler) {
                captureHandlerRef = new WeakReference<>(captureActivityHandler);
                // With code scanning disabled the result is dropped and scanning is not restarted.
                if (AppEnv.disableCodeScan) {
                    return;
                }
                // The last argument is 2 when a string action code is needed, else 1; the runnable
                // restarts scanning when the handler runs it.
                boolean result1 = JumpUtils.jumpWxCodeScan(view.getActivity(), type, result, true, new Runnable() {
                    @Override
                    public void run() {
                        if (captureActivityHandler != null) {
                            captureActivityHandler.restartScan();
                        }
                    }
                }, isNeedStringActionCode ? 2 : 1);

                // True means the jump handler took the code, so nothing more is done here.
                if (result1) {
                    return;
                }
                if (result != null) {
                    IAccount.get().handleQrStr(result, view.getActivity(), captureActivityHandler, view);
                } else if (captureActivityHandler != null) {
                    // With no text to handle, scanning restarts after a one-second delay.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (captureActivityHandler != null) {
                                captureActivityHandler.restartScan();
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public boolean needGetUrlActionCode(Context context, String code, String type, UrlActionCode.Callback
                    actionCodeCallBack) {
                return IAccount.get().needGetUrlActionCode(context, code, type, actionCodeCallBack);
            }
        });

    }

    @Override
    public void registerWxScanner() {
        // Installs a jump handler in ScanRegistry that passes every argument unchanged to
        // JumpUtils.jumpWxCodeScan.
        ScanRegistry.registerJumpHandler(new ScanRegistry.JumpHandler() {
            @Override
            public boolean jumpWxCodeScan(Activity activity, String extraData, String result, boolean needDismiss, Runnable whenDismiss, int type) {
                return JumpUtils.jumpWxCodeScan(activity, extraData, result, needDismiss, whenDismiss, type);
            }
        });
    }
}
