/*
 * Binds the first item of a CollectionFileModel to a file row with an icon, name, size, status
 * text and either an action button or a progress bar, and drives that file's download through
 * IFileDownload. onViewInflated must run before bindMessage, because binding writes straight into
 * the looked-up views and button. Binding copies the file's metadata and keys into fields, creates
 * a main-looper Handler and draws the state IFileDownload reports for the file id. A button click
 * reads the state again and either starts a download, whose listener pushes progress and
 * completion states into updateViewState, or posts an open message. The Handler's message then
 * resolves the local path and tries to preview the file.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.DownloadProgressBar.ProgressBarListener;
import com.tencent.wework.msg.api.IFileDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one downloadable file with a single action button. What the button does depends on the
 * state IFileDownload reports: 256 and 259 start a download, 257 opens the file, and 258 shows
 * progress.
 */
public class FileDownloadHolder extends BaseMessageView implements Callback, android.view.View.OnClickListener, ProgressBarListener {
    private TextView fileNameTv = null;
    private int fileType;
    private int fileTypeIcon;
    private TextView fileSizeTv = null;
    /**
     * Holds the model's encrypt size, not a sequence value, and is passed to downloadFile as its
     * fourth argument.
     */
    private long fileSeq;
    private String fileName;
    /**
     * Parsed from the model's md5 string at bind time and turned back into hex when a download
     * starts.
     */
    private byte[] md5;
    private String mAesKey;
    private byte[] mEncryptKey;
    private long mFileSize = 0;
    /**
     * Null until bindFileInfo runs, so scheduleAutoOpen must not be reached before a bind.
     */
    private Handler mHandler;
    private byte[] mRandomKey;
    private byte[] mSessionId;
    private Button actionBtn = null;
    private String downloadFileId;
    private ImageView previewImage = null;
    private DownloadProgressBar progressBar;
    private TextView statusTv = null;
    private List<String> actionLabels;

    public FileDownloadHolder(Context ctx) {
        super(ctx);
        downloadFileId = null;
        progressBar = null;
        actionLabels = null;
        mHandler = null;
        fileSeq = 0;
        fileName = null;
        fileTypeIcon = 0;
    }

    private void bindFileInfo(CollectionFileModel model) {
        if (model != null) {
            this.actionLabels = new ArrayList<>();
            this.actionLabels.add(AppContext2.getString(2131827057));
            this.actionLabels.add(AppContext2.getString(2131827061));
            this.fileName = model.firstItem.getContent().toString();
            this.mFileSize = model.firstItem.getFileSize();
            this.fileSeq = model.firstItem.getEncryptSize();
            this.mAesKey = model.firstItem.getAesKey();
            this.fileType = model.firstItem.getContentType();
            this.fileTypeIcon = model.firstItem.getFileIconResource();
            this.downloadFileId = model.firstItem.getFileId();
            this.mEncryptKey = model.firstItem.getEncryptKey();
            this.mRandomKey = model.firstItem.getRandomKey();
            this.mSessionId = model.firstItem.getSessionId();
            this.md5 = StringUtils.stringToBytes(model.firstItem.getMd5());
            // The Handler uses the main looper so handleMessage can touch views and start
            // previews, whatever thread the download listener calls back on. A rebind builds a new
            // Handler with this holder as its callback, so messages still queued on the old one
            // are handled here too.
            this.mHandler = new Handler(Looper.getMainLooper(), this);
            // These calls assume onViewInflated already filled every view field; otherwise they
            // throw a NullPointerException.
            this.actionBtn.setOnClickListener(this);
            this.fileNameTv.setText(this.fileName);
            this.fileSizeTv.setText(FileUtil.formatFileSize(this.mFileSize));
            this.previewImage.setImageResource(switchToPreviewResource(this.fileTypeIcon));
            this.progressBar.setProgressBarListener(this);
            // The initial state and progress come from IFileDownload for this file id, not
            // from the model.
            float progress = getInitFileDownloadProgress();
            int state = getFileState();
            updateViewState(state, progress);
        }
    }

    /**
     * Posts a message with what 256, and arg1 records whether the open was immediate. The message
     * comes from obtainMessage and is not queued yet, so removeMessages only clears an earlier
     * pending open and at most one stays queued. After a completed download the call passes false:
     * it waits 500 ms and arg1 is 0. A click in state 257 passes true: it runs at once with arg1
     * 1.
     */
    private void scheduleAutoOpen(boolean immediately) {
        Message msg = this.mHandler.obtainMessage();
        msg.what = 256;
        msg.arg1 = immediately ? 1 : 0;
        this.mHandler.removeMessages(msg.what);
        this.mHandler.sendMessageDelayed(msg, immediately ? 0 : 500);
    }

    private int getFileState() {
        return IFileDownload.get().getFileState(this.downloadFileId, this.fileName, this.mFileSize, this.mAesKey);
    }

    private float getInitFileDownloadProgress() {
        return IFileDownload.get().getDownloadFileProgress(this.downloadFileId, this.fileName, this.mFileSize);
    }

    // Shows either the action button or the progress bar for the given download state.
    private void updateViewState(int state, float downPercent) {
        // A state outside 256 to 259 matches no case and leaves every view as it was.
        switch (state) {
            case 256:
                this.actionBtn.setText(2131827063);
                ViewUtils.showView(this.actionBtn);
                ViewUtils.hideView(this.progressBar);
                ViewUtils.hideView(this.statusTv);
                break;
            case 257:
                this.actionBtn.setText(2131827061);
                ViewUtils.showView(this.actionBtn);
                ViewUtils.hideView(this.progressBar);
                ViewUtils.showView(this.statusTv);
                break;
            case 258:
                ViewUtils.hideView(this.actionBtn);
                ViewUtils.showView(this.progressBar);
                ViewUtils.hideView(this.statusTv);
                // Callers pass -1 to keep the bar as it is. Only values in [0, 1) are applied: 300
                // of 1200 bytes gives 0.25 and is drawn, while 1200 of 1200 gives 1.0 and is
                // skipped. A total of 0 yields NaN or infinity, and both fail this check.
                if (downPercent >= 0.0f && downPercent < 1.0f) {
                    this.progressBar.setProgress(downPercent);
                }
                break;
            case 259:
                this.actionBtn.setText(2131827045);
                ViewUtils.showView(this.actionBtn);
                ViewUtils.hideView(this.progressBar);
                ViewUtils.hideView(this.statusTv);
                break;
        }
    }

    /**
     * Each known icon id maps to one fixed resource id. 2131234805 returns itself, and any other
     * id falls through to the same default.
     */
    private static int switchToPreviewResource(int fileTypeResource) {
        if (fileTypeResource == 2131234790) {
            return 2131235425;
        }
        if (fileTypeResource == 2131234792) {
            return 2131235426;
        }
        if (fileTypeResource == 2131234793) {
            return 2131235427;
        }
        if (fileTypeResource == 2131234794) {
            return 2131235428;
        }
        if (fileTypeResource == 2131234795) {
            return 2131235429;
        }
        if (fileTypeResource == 2131234796) {
            return 2131235430;
        }
        if (fileTypeResource == 2131234797) {
            return 2131235431;
        }
        if (fileTypeResource == 2131234798) {
            return 2131235432;
        }
        if (fileTypeResource == 2131234799) {
            return 2131235433;
        }
        if (fileTypeResource == 2131234801) {
            return 2131235435;
        }
        if (fileTypeResource == 2131234802) {
            return 2131235436;
        }
        if (fileTypeResource == 2131234803) {
            return 2131235437;
        }
        if (fileTypeResource == 2131234804) {
            return 2131235438;
        }
        if (fileTypeResource == 2131234806) {
            return 2131235439;
        }
        if (fileTypeResource == 2131234807) {
            return 2131235440;
        }
        if (fileTypeResource == 2131234808) {
            return 2131235441;
        }
        return fileTypeResource == 2131234805 ? 2131234805 : 2131235434;
    }

    @Override
    public void bindMessage(CollectionFileModel model) {
        bindFileInfo(model);
    }

    @Override
    public void onViewInflated(View view) {
        this.previewImage = (ImageView) view.findViewById(2131299740);
        this.fileNameTv = (TextView) view.findViewById(2131299735);
        this.fileSizeTv = (TextView) view.findViewById(2131299738);
        this.statusTv = (TextView) view.findViewById(2131299739);
        this.actionBtn = (Button) view.findViewById(2131299733);
        this.progressBar = (DownloadProgressBar) view.findViewById(2131299734);
    }

    @Override
    public void onRefresh() {
        // Refresh only delegates to removeObserver, which takes no action in this class.
        removeObserver();
    }

    public void removeObserver() {
    }

    public void pauseDownload() {
        // Suspension passes an empty string and the CDN type derived from fileType, matching the
        // arguments used when starting.
        IFileDownload.get().suspendDownload(this.downloadFileId, "", CdnUploadManager.getCdnType(this.fileType));
        // The view switches to 259 directly, without asking IFileDownload for the new state.
        updateViewState(259, -1.0f);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks the message handled. Other what values return false, so the
        // Handler's own handleMessage still runs for them.
        switch (msg.what) {
            case 256:
                String downloadPath = IFileDownload.get().getDownloadFilePath(this.downloadFileId, this.fileName);
                // A known-type preview is always tried first. The unknown-type fallback runs only
                // when arg1 is 1, the click path. After the delayed auto-open, a file that
                // previewKnownFile rejects gets no further action.
                if (!IFileDownload.get().previewKnownFile(getActivity(), downloadPath) && msg.arg1 > 0) {
                    IFileDownload.get().previewUnknownFile(getActivity(), downloadPath, 0, 0, 0);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131299733) {
            // The state is read from IFileDownload again instead of trusting the last drawn one,
            // because a download may have finished or failed since then.
            int currentState = getFileState();
            switch (currentState) {
                case 256:
                case 259:
                    IFileDownload.get().downloadFile(this.downloadFileId, this.fileName, CdnUploadManager.getCdnType(this.fileType), this.fileSeq, this.mAesKey, this.mEncryptKey, this.mRandomKey, this.mSessionId, "", StringUtils.bytesToHexString(this.md5), new CdnUploadManager.FileDownloadListener() {
                        @Override
                        public void onDownloadCompleted(String fileId, int result) {
                            // The holder may have been rebound to another file since this download
                            // began, which changes downloadFileId. Callbacks for any other id are
                            // then ignored, so they don't redraw the wrong row.
                            if (TextUtils.equals(fileId, FileDownloadHolder.this.downloadFileId)) {
                                // Result 0 shows the open state and schedules the 500 ms
                                // auto-open. Any other result returns to 259, so the button starts
                                // a download again.
                                if (result == 0) {
                                    FileDownloadHolder.this.updateViewState(257, -1.0f);
                                    FileDownloadHolder.this.scheduleAutoOpen(false);
                                } else {
                                    FileDownloadHolder.this.updateViewState(259, -1.0f);
                                }
                            }
                        }

                        @Override
                        public void onProgressChanged(String fileId, int progress, int total) {
                            if (TextUtils.equals(fileId, FileDownloadHolder.this.downloadFileId)) {
                                FileDownloadHolder.this.updateViewState(258, ((float) progress) / ((float) total));
                            }
                        }
                    });
                    // State and progress are read again after starting, so the view follows
                    // whatever IFileDownload now reports.
                    float initProgress = getInitFileDownloadProgress();
                    updateViewState(getFileState(), initProgress);
                    return;
                case 257:
                    scheduleAutoOpen(true);
                    return;
                default:
                    return;
            }
        }
    }
}
