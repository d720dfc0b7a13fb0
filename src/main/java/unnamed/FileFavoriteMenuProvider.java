/*
 * Builds the favorite-file menu item and the runner that carries out its request. dispatch posts
 * work through ThreadUtil, checks that the file exists and uploads it through CdnUploadManager. It
 * then builds a FileEntry from the upload result and the file's name and size, and hands it to
 * ICollectionFile to add as a favorite. The callback gets onStart first, then onComplete with the
 * entry or onError with a code, and every created menu item shares this provider's factory and
 * runner.
 */
package unnamed;

import android.app.Activity;

import com.google.protobuf.nano.WireFormatNano;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class FileFavoriteMenuProvider implements MenuItemAction.MenuItemFactory<FileFavoriteMenuProvider.FileFavoriteRequest> {
    /**
     * Supplies new empty FileFavoriteRequest objects to MenuItemAction.
     */
    private ActionParams.ParamsFactory<FileFavoriteRequest> requestFactory = new ActionParams.ParamsFactory<FileFavoriteRequest>() {
        @Override
        public FileFavoriteRequest newParams() {
            return new FileFavoriteRequest();
        }
    };

    private ActionExecutor<FileFavoriteRequest, FileEntry> taskRunner = null;

    public FileFavoriteMenuProvider() {
        taskRunner = new ActionExecutor<FileFavoriteRequest, FileEntry>() {

            @Override
            public void dispatch(final FileFavoriteRequest request, final ResultCallback<FileEntry> callback) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        // onStart is reported even when the file turns out to be missing.
                        callback.onStart();

                        if (!FileUtil.isFileExist(request.path)) {
                            // Reports code 404 with a FileNotFoundException naming the path, and
                            // no upload is tried.
                            callback.onError(404, new FileNotFoundException(request.path));

                            return;
                        }

                        CdnUploadManager.getInstance().upload(CdnUploadManager.toCdnFileType(request.contentType), request.path, new CdnUploadManager.CdnUploadListener() {

                            @Override
                            public void onUploadCompleted(int errCode, String fileUrl, String aesKey, String md5) {
                                //上传失败
                                if (errCode != 0) {
                                    // The upload's own error code is passed on without an
                                    // exception.
                                    callback.onError(errCode, null);

                                    return;
                                }

                                try {
                                    final FileEntry fileEntry = new FileEntry();
                                    fileEntry.setSenderId(MK.service(IAccount.class).getLoginUserId());
                                    // Seconds since the epoch, narrowed to int.
                                    fileEntry.setSendTime((int) (System.currentTimeMillis() / 1000));
                                    fileEntry.setContentType(request.contentType);
                                    WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                                    fileMessage.fileName = FileUtil.getFileName(request.path).getBytes();
                                    fileMessage.size = FileUtil.getFileSize(request.path);
                                    // A null key is stored as an empty byte array.
                                    fileMessage.aesKey = null != aesKey ? aesKey.getBytes() : WireFormatNano.EMPTY_BYTES;
                                    fileMessage.fileId = fileUrl.getBytes();
                                    fileMessage.md5 = md5.getBytes();
                                    fileEntry.setFileMessage(fileMessage);
                                    // The activity may be null here once collected, since only a
                                    // weak reference is held.
                                    ICollectionFile.get().addSingleFavoriteItem(fileEntry, request.activityRef.get(), new Callback3<Integer>() {

                                        @Override
                                        public void call(Integer errCode) {
                                            // A result of 0 completes with the entry built above;
                                            // any other code is reported as error 2.
                                            if (0 == errCode) {
                                                callback.onComplete(fileEntry);
                                            } else {
                                                //收藏失败
                                                callback.onError(2, null);
                                            }

                                        }
                                    });
                                } catch (Throwable t) {
                                    // Anything thrown while building or submitting the entry is
                                    // reported as error 1, with the cause.
                                    callback.onError(1, t);
                                }
                            }

                            // Upload progress is ignored.
                            @Override
                            public void onProgressChanged(int current, int total) {

                            }
                        });

                    }
                });
            }
        };
    }

    @Override
    public MenuItemAction<FileFavoriteRequest> create(MenuItemHost<FileFavoriteRequest> host) {
        return new FileFavoriteMenuItem(requestFactory, host, taskRunner);
    }

    static public class FileFavoriteRequest extends ActionParams<FileFavoriteRequest, FileEntry> {
        /**
         * Starts as an empty reference, so get() returns null rather than failing when no activity
         * is set.
         */
        public WeakReference<Activity> activityRef = new WeakReference<>(null);
        /**
         * Private, but the enclosing provider can read it, as Java allows for nested classes; it
         * also picks the upload type through CdnUploadManager.toCdnFileType.
         */
        private int contentType = 20;
        public String path;
    }
}
