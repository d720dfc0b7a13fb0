/*
 * Reads images from the media store in pages of 5000, groups them into buckets by bucket_id, adds
 * a bucket of mp4 videos, and pushes the ordered bucket list to weakly held observers. loadBuckets
 * starts the work; buildBucketListAsync runs the paging loop on a background thread, and each page
 * goes through buildBucketListByStep into mBucketMap before buildBucketList assembles the list
 * handed to notifyObservers. The map, the cached video bucket and the loading flags are shared by
 * the background loop and later loadBuckets calls. A static helper also makes and caches video
 * thumbnail files.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.model.AlbumContentItem;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.common.WeakObserverList;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommonAlbumHelper
{

  /**
   * Receives the whole current bucket list after every page and on each rebuild from memory; in
   * the background load it is called on the loader thread.
   */
  public static abstract interface BucketObserver
  {
    public abstract void onBucketsChanged(List<AlbumBucket> buckets);
  }

  /**
   * Folder buckets keyed by bucket_id; replaced with an empty map only when a load is started with
   * reset.
   */
  private HashMap<String, AlbumBucket> mBucketMap = new HashMap();
  private boolean mBuildFinished = false;
  private int mCurrentStep = 0;
  private ContentResolver mContentResolver;
  private Context mContext;
  /**
   * Set together with mLoading only on the main thread, when the paging loop ends.
   */
  private boolean mLoadComplete = false;
  private boolean mLoading = false;
  /**
   * Holds observers through weak references, so an observer that nothing else keeps alive is
   * dropped and only logged.
   */
  private WeakObserverList<BucketObserver> mObservers = new WeakObserverList();
  private int mPendingCount = 0;
  private List<HashMap<String, String>> mRecords = new ArrayList();
  /**
   * Built on first use and reused until a refresh asks for a new query.
   */
  private AlbumBucket mVideoBucket = null;

  public CommonAlbumHelper()
  {
    this.mContext = AppContext2.context;
    this.mContentResolver = this.mContext.getContentResolver();
  }

  /**
   * Puts the list together in a fixed order: an empty placeholder bucket first (type 1 only), then
   * the video bucket when it has items (any type but 3), then non-empty folder buckets (any type
   * but 2). For example, type 2 yields at most the video bucket, and type 3 yields only folders.
   */
  private List<AlbumBucket> buildBucketList(int type, boolean refreshVideo)
  {
    ArrayList buckets = new ArrayList();
    if (1 == type)
      buckets.add(createAlbumBucket(type));
    if (type != 3)
    {
      AlbumBucket bucket = getVideoBucket(refreshVideo);
      if ((bucket.mContentList != null) && (bucket.mContentList.size() > 0))
        buckets.add(bucket);
    }
    if (type != 2)
    {
      ArrayList folderBuckets = new ArrayList();
      Iterator iterator = this.mBucketMap.entrySet().iterator();
      while (iterator.hasNext())
      {
        AlbumBucket bucket = (AlbumBucket)((Map.Entry)iterator.next()).getValue();
        if ((bucket.mContentList != null) && (bucket.mContentList.size() > 0))
        {
          // Items in each folder are sorted in place in their natural order, and the folders are
          // then sorted the same way.
          Collections.sort(bucket.mContentList);
          folderBuckets.add(bucket);
        }
      }
      Collections.sort(folderBuckets);
      buckets.addAll(folderBuckets);
    }
    return buckets;
  }

  public static CommonAlbumHelper newInstance()
  {
    return new CommonAlbumHelper();
  }

  private void buildBucketListAsync(boolean reset, final int type, final int filter)
  {
    Logger3.d("CommonAlbumHelper", new Object[] { "buildAlbumBucketListAsync" });
    // Without reset, the rows of the new pages are added into the buckets already in the map.
    if (reset)
      this.mBucketMap = new HashMap();
    this.mLoadComplete = false;
    this.mLoading = true;
    // The whole loop, including the observer calls, runs off the main thread.
    ThreadUtil.runInBackground(new Runnable()
    {
      @Override
      public void run()
      {
        long startTime = System.currentTimeMillis();
        int count = CommonAlbumHelper.this.getMediaCount();
        Logger3.d("CommonAlbumHelper", new Object[] { "getMediaCount: ", Integer.valueOf(count), " cost :", Long.valueOf(System.currentTimeMillis() - startTime) });
        // pages of 5000 are loaded from the last one down to the first; the video bucket is refreshed only on the first pass
        int lastPage = count / 5000;
        int page = lastPage;
        while (true)
        {
          // Example: 12000 counted images give lastPage = 2, so pages at offsets 10000, 5000 and 0 are
          // read. After each page, observers get the whole list built so far.
          int nextPage = page - 1;
          boolean loaded = CommonAlbumHelper.this.buildBucketListByStep(page, filter);
          List buckets = CommonAlbumHelper.this.buildBucketList(type, nextPage == lastPage - 1);
          CommonAlbumHelper.this.notifyObservers(buckets);
          // The loop stops after page 0 or at the first page whose query fails. With exactly 5000
          // images, lastPage is 1, so the empty page at offset 5000 is read before page 0.
          if ((!loaded) || (nextPage < 0))
          {
            // The flags are posted to the main thread, so for a short time after the last notify
            // loadBuckets can still see mLoading as true.
            ThreadUtil.runOnMainThread(new Runnable()
            {
              @Override
              public void run()
              {
                CommonAlbumHelper.this.mLoadComplete = true;
                CommonAlbumHelper.this.mLoading = false;
              }
            });
            return;
          }
          page = nextPage;
        }
      }
    });
  }

  /**
   * Reads one page of image rows and adds the ones that pass the size, path, type and existence
   * checks into mBucketMap. It returns false only when the query throws or gives no cursor.
   */
  private boolean buildBucketListByStep(int page, int filter)
  {
    Logger3.d("CommonAlbumHelper", new Object[] { "buildAlbumBucketListByStep index: ", Integer.valueOf(page) });
    // Paging is done by appending LIMIT and OFFSET to the sort clause; page 2 reads rows 10000 to
    // 14999 in order of date taken.
    String sortOrder = "datetaken ASC limit 5000 offset " + page * 5000;
    String[] projection = { "_id", "bucket_id", "picasa_id", "_data", "_display_name", "title", "_size", "bucket_display_name", "date_modified" };
    Cursor cursor;
    try
    {
      cursor = this.mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
    }
    catch (SecurityException e)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", e.getMessage() });
      ToastUtil.showToast(2131831195);
      return false;
    }
    catch (Throwable e)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", e.getMessage() });
      ToastUtil.showToast(2131831196);
      return false;
    }
    if (cursor == null)
      return false;
    int added = 0;
    if (cursor.moveToFirst())
    {
      int idColumn = cursor.getColumnIndexOrThrow("_id");
      int pathColumn = cursor.getColumnIndexOrThrow("_data");
      int bucketNameColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
      int bucketIdColumn = cursor.getColumnIndexOrThrow("bucket_id");
      int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
      int sizeColumn = cursor.getColumnIndexOrThrow("_size");
      do
      {
        int imageId = cursor.getInt(idColumn);
        long size = cursor.getLong(sizeColumn);
        // Rows with no size or no path are skipped. getMediaCount counts every row, so the pages
        // cover all rows.
        if (size <= 0L)
          continue;
        String path = cursor.getString(pathColumn);
        if (StringUtils.isEmpty(path))
          continue;
        // Filter 2 keeps only jpg and png, judged by the extension first and otherwise by the type
        // that ImageUtils detects from the file.
        if (filter == 2)
        {
          if ((!path.toLowerCase().endsWith(".jpg")) && (!path.toLowerCase().endsWith(".png")))
          {
            String fileType = ImageUtils.getImageFileType(path);
            if ((fileType == null) || ((!fileType.equals("jpg")) && (!fileType.equals("png"))))
              continue;
          }
        }
        else if ((!path.toLowerCase().endsWith(".jpg")) && (!path.toLowerCase().endsWith(".png"))
            && (!path.toLowerCase().endsWith(".bmp")) && (!path.toLowerCase().endsWith(".gif"))
            && (!path.toLowerCase().endsWith("_thumb.wwdata"))
            && (!path.toLowerCase().endsWith(".heic")) && (!path.toLowerCase().endsWith(".heif")))
        {
          String fileType = ImageUtils.getImageFileType(path);
          if ((fileType == null) || ((!fileType.equals("jpg")) && (!fileType.equals("png"))))
            continue;
        }
        // Rows whose file is gone are dropped unless IssueSettings turns the check off.
        if ((IssueSettings.skipFileExistCheck) || (FileUtil.isFileExist(path)))
        {
          String bucketName = cursor.getString(bucketNameColumn);
          String bucketId = cursor.getString(bucketIdColumn);
          long modifyDate = cursor.getLong(dateColumn);
          AlbumBucket bucket = this.mBucketMap.get(bucketId);
          // The first row seen for a bucket_id decides the bucket name, and every folder bucket
          // gets type 3.
          if (bucket == null)
          {
            bucket = new AlbumBucket();
            this.mBucketMap.put(bucketId, bucket);
            bucket.mContentList = new ArrayList();
            bucket.mBucketName = bucketName;
            bucket.type = 3;
          }
          bucket.count = (1 + bucket.count);
          AlbumContentItem item = new AlbumContentItem();
          item.setImageId(imageId);
          item.setImagePath(path);
          item.setModifyDate(modifyDate);
          item.setSize(size);
          item.setBucketType(bucket.type);
          bucket.mContentList.add(item);
          // Lets the bucket track dates from its items, which its natural ordering may use when
          // the folders are sorted.
          bucket.updateModifyDate(modifyDate);
          added++;
        }
      }
      while (cursor.moveToNext());
      this.mBuildFinished = true;
    }
    cursor.close();
    Logger3.d("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", Integer.valueOf(added), Integer.valueOf(5000) });
    // Returns true even when no row was kept, so the loop goes on to the lower pages.
    return true;
  }

  /**
   * Counts all image rows. It returns 0 when the query fails, which makes the
   * paging loop read only page 0.
   */
  private int getMediaCount()
  {
    int count = 0;
    String column = "_size";
    Cursor cursor;
    try
    {
      cursor = this.mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { column }, null, null, null);
    }
    catch (SecurityException e)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "getMediaCount", e.getMessage() });
      ToastUtil.showToast(2131831195);
      return 0;
    }
    catch (Throwable e)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "getMediaCount", e.getMessage() });
      ToastUtil.showToast(2131831196);
      return 0;
    }
    if (cursor == null)
      return 0;
    // Counts by stepping through each row.
    if (cursor.moveToFirst())
    {
      int j = cursor.getColumnIndexOrThrow(column);
      do
        count++;
      while (cursor.moveToNext());
    }
    cursor.close();
    return count;
  }

  /**
   * Hands the same list instance to each live observer in turn.
   */
  private void notifyObservers(List<AlbumBucket> buckets)
  {
    Iterator iterator = this.mObservers.getIterator();
    while (iterator.hasNext())
    {
      WeakReference reference = (WeakReference)iterator.next();
      BucketObserver observer = (BucketObserver)reference.get();
      if (observer != null)
        observer.onBucketsChanged(buckets);
      else
        Logger3.warn("observer", new Object[] { "observer has been released" });
    }
  }

  public static String getThumbnailPath(int id, String videoPath, long vid)
  {
    return getVideoThumbnailPath(id + "", videoPath, vid);
  }

  /**
   * For example, vid 42 gives the root directory followed by "42/video_thumb/".
   */
  public static String getVideoThumbnailDir(long vid)
  {
    return FileUtil.PathConfig.rootDir + vid + "/video_thumb/";
  }

  /**
   * Returns the path of an existing "_thumb.jpg" file for the key, then an existing
   * "_thumb.wwdata" file. If neither exists, it makes the ".wwdata" file from a frame of the
   * video. It returns an empty string when any step fails.
   */
  public static String getVideoThumbnailPath(String key, String videoPath, long vid)
  {
    File jpgFile = new File(getVideoThumbnailDir(vid), key + "_thumb.jpg");
    if (jpgFile.exists())
      return jpgFile.getPath();
    File thumbFile = new File(getVideoThumbnailDir(vid), key + "_thumb.wwdata");
    if (thumbFile.exists())
      return thumbFile.getPath();
    FileOutputStream out = null;
    try
    {
      // The target file is created before the bitmap is made, so a failure after this point still
      // leaves the file on disk.
      if (!FileUtil.checkAndCreateFile(thumbFile))
      {
        Logger3.error("CommonAlbumHelper", new Object[] { "getVideoThumbnailPath checkAndCreadFile false" });
        return "";
      }
      Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 2);
      if (bitmap == null)
      {
        Logger3.error("CommonAlbumHelper", new Object[] { "getVideoThumbnailPath bitmap is null" });
        return "";
      }
      out = new FileOutputStream(thumbFile);
      // The file is written as JPEG at quality 30; its "_thumb.wwdata" ending is one of those the
      // image filter in buildBucketListByStep accepts.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
      out.flush();
      return thumbFile.getPath();
    }
    catch (Throwable e)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { e });
      return "";
    }
    finally
    {
      // The stream is closed on every path that opened it; a failing close is only logged.
      if (out != null)
      {
        try
        {
          out.close();
        }
        catch (Throwable e)
        {
          Logger3.error("CommonAlbumHelper", new Object[] { e });
        }
      }
    }
  }

  /**
   * Because the list holds weak references, callers must keep their own strong reference, or the
   * observer stops getting calls.
   */
  public void addObserver(BucketObserver observer)
  {
    this.mObservers.addObserver(observer);
  }

  /**
   * Runs a new query each time and returns a bucket of type 2 whose name, list and count are
   * already set. On a query failure or a null cursor the bucket comes back empty.
   */
  public AlbumBucket buildVideoBucket()
  {
    AlbumBucket bucket = new AlbumBucket();
    bucket.setBucketName(AppContext2.getString(2131820737));
    bucket.mContentList = new ArrayList();
    bucket.type = 2;
    String[] projection = { "_id", "title", "_data", "duration", "_display_name", "_size", "date_modified", "mime_type" };
    Cursor cursor;
    try
    {
      // Newest first by modification date; buildBucketList does not re-sort this bucket.
      cursor = this.mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified desc");
    }
    catch (SecurityException e)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", e });
      ToastUtil.showToast(2131831195);
      return bucket;
    }
    catch (Throwable e)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", e });
      ToastUtil.showToast(2131831196);
      return bucket;
    }
    if (cursor == null)
      return bucket;
    if (cursor.moveToFirst())
    {
      int idColumn = cursor.getColumnIndexOrThrow("_id");
      int pathColumn = cursor.getColumnIndexOrThrow("_data");
      int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
      int sizeColumn = cursor.getColumnIndexOrThrow("_size");
      int durationColumn = cursor.getColumnIndexOrThrow("duration");
      int mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type");
      do
      {
        int videoId = cursor.getInt(idColumn);
        String path = cursor.getString(pathColumn);
        long modifyDate = cursor.getLong(dateColumn);
        long size = cursor.getLong(sizeColumn);
        long duration = cursor.getLong(durationColumn);
        String mimeType = cursor.getString(mimeTypeColumn);
        // Only rows with MIME type video/mp4 are counted and added, so count always equals the
        // list size.
        if (!"video/mp4".equals(mimeType))
          continue;
        bucket.count = (1 + bucket.count);
        AlbumContentItem item = new AlbumContentItem();
        item.setImageId(videoId);
        item.setVideoPath(path);
        item.setModifyDate(modifyDate);
        item.setSize(size);
        item.setDuration(duration);
        item.setBucketType(bucket.type);
        bucket.mContentList.add(item);
      }
      while (cursor.moveToNext());
    }
    if (cursor != null)
      cursor.close();
    return bucket;
  }

  /**
   * The name resource depends on the type argument, but the bucket type is always 1 and the
   * content list is always empty.
   */
  public AlbumBucket createAlbumBucket(int type)
  {
    AlbumBucket bucket = new AlbumBucket();
    int nameId;
    if (type == 2)
      nameId = 2131820737;
    else if (type == 3)
      nameId = 2131820735;
    else
      nameId = 2131820734;
    bucket.setBucketName(AppContext2.getString(nameId));
    bucket.mContentList = new ArrayList();
    bucket.type = 1;
    return bucket;
  }

  public AlbumBucket getVideoBucket(boolean refresh)
  {
    if ((this.mVideoBucket == null) || (refresh))
      this.mVideoBucket = buildVideoBucket();
    return this.mVideoBucket;
  }

  /**
   * Starts a background load on the first call or when a refresh is forced. Otherwise, unless a
   * load is still running, it rebuilds the list from the buckets already in memory and notifies
   * observers on the calling thread.
   */
  public void loadBuckets(boolean refresh, int type, int filter)
  {
    if ((this.mLoading) && (!refresh))
      return;
    if ((!this.mLoadComplete) || (refresh))
    {
      buildBucketListAsync(refresh, type, filter);
      return;
    }
    // refresh is always false here, because a forced refresh returned above, so the cached video
    // bucket is reused.
    notifyObservers(buildBucketList(type, refresh));
  }

  public void removeObserver(BucketObserver observer)
  {
    this.mObservers.removeObserver(observer);
  }
}
