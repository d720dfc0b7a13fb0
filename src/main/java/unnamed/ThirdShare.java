package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

/** A share into the app from another app. */
public class ThirdShare {

    /** What is shared: its kind (shareType, as CollectionSendDialogUtil.showThirdShareDialog reads it) and content. */
    public static class ShareParam {
        public int shareType;
        public String text;
        public String mTitle;
        public String mDesc;
        public String filePath;
        /**
         * Starts as an empty list rather than null; forwardMessages, by contrast, starts null.
         */
        public List<String> filePaths = new ArrayList<>();
        public String fileId;
        public String midThumbnailFileId;
        public String thumbnailFileId;
        public int contentType;
        public long mFileSize;
        public long mFileEncryptSize;
        public String mAesKey;
        public byte[] mEncryptKey;
        public byte[] mRandomKey;
        public byte[] mSessionId;
        public List<WwRichmessage.ForwardMessage> forwardMessages;
    }
}
