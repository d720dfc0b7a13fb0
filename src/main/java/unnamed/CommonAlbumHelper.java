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

/**
 * Loads device images into per-folder buckets plus one video bucket, and reports each rebuilt list
 * to weakly held observers.
 */
public class CommonAlbumHelper
{

  public static abstract interface BucketObserver
  {
    public abstract void onBucketsChanged(List<AlbumBucket> paramList);
  }

  private HashMap<String, AlbumBucket> mBucketMap = new HashMap();
  private boolean mBuildFinished = false;
  private int mCurrentStep = 0;
  private ContentResolver mContentResolver;
  private Context mContext;
  private boolean mLoadComplete = false;
  private boolean mLoading = false;
  private WeakObserverList<BucketObserver> mObservers = new WeakObserverList();
  private int mPendingCount = 0;
  private List<HashMap<String, String>> mRecords = new ArrayList();
  private AlbumBucket mVideoBucket = null;

  public CommonAlbumHelper()
  {
    this.mContext = AppContext2.context;
    this.mContentResolver = this.mContext.getContentResolver();
  }

  /**
   * Type 1 puts an empty placeholder bucket first, type 3 leaves out the video bucket and type 2
   * leaves out the folder buckets. Empty buckets are never returned.
   */
  private List<AlbumBucket> buildBucketList(int paramInt, boolean paramBoolean)
  {
    ArrayList localArrayList = new ArrayList();
    if (1 == paramInt)
      localArrayList.add(createAlbumBucket(paramInt));
    if (paramInt != 3)
    {
      AlbumBucket localAlbumBucket = getVideoBucket(paramBoolean);
      if ((localAlbumBucket.mContentList != null) && (localAlbumBucket.mContentList.size() > 0))
        localArrayList.add(localAlbumBucket);
    }
    if (paramInt != 2)
    {
      ArrayList localArrayList1 = new ArrayList();
      Iterator localIterator = this.mBucketMap.entrySet().iterator();
      while (localIterator.hasNext())
      {
        AlbumBucket localAlbumBucket = (AlbumBucket)((Map.Entry)localIterator.next()).getValue();
        if ((localAlbumBucket.mContentList != null) && (localAlbumBucket.mContentList.size() > 0))
        {
          // Items inside each folder are sorted first, then the folders themselves, so both orders
          // follow the model classes' compareTo.
          Collections.sort(localAlbumBucket.mContentList);
          localArrayList1.add(localAlbumBucket);
        }
      }
      Collections.sort(localArrayList1);
      localArrayList.addAll(localArrayList1);
    }
    return localArrayList;
  }

  public static CommonAlbumHelper newInstance()
  {
    return new CommonAlbumHelper();
  }

  /**
   * A true flag drops all folder buckets so the pages are read into a fresh map. With false,
   * reading pages again adds more items to the existing buckets.
   */
  private void buildBucketListAsync(boolean paramBoolean, final int paramInt1, final int paramInt2)
  {
    Logger3.d("CommonAlbumHelper", new Object[] { "buildAlbumBucketListAsync" });
    if (paramBoolean)
      this.mBucketMap = new HashMap();
    this.mLoadComplete = false;
    this.mLoading = true;
    ThreadUtil.runInBackground(new Runnable()
    {
      @Override
      public void run()
      {
        long l = System.currentTimeMillis();
        int i = CommonAlbumHelper.this.getMediaCount();
        Logger3.d("CommonAlbumHelper", new Object[] { "getMediaCount: ", Integer.valueOf(i), " cost :", Long.valueOf(System.currentTimeMillis() - l) });
        // pages of 5000 are loaded from the last one down to the first; the video bucket is refreshed only on the first pass
        int j = i / 5000;
        int k = j;
        while (true)
        {
          // Example: 12000 counted images give j = 2, so pages at offsets 10000, 5000 and 0 are
          // read. After each page, observers get the whole list built so far.
          int m = k - 1;
          boolean bool = CommonAlbumHelper.this.buildBucketListByStep(k, paramInt2);
          List localList = CommonAlbumHelper.this.buildBucketList(paramInt1, m == j - 1);
          CommonAlbumHelper.this.notifyObservers(localList);
          // The loop stops after page 0, or at the first page whose query fails. Observers have
          // already been told about that failed page.
          if ((!bool) || (m < 0))
          {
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
          k = m;
        }
      }
    });
  }

  /**
   * Reads one page of at most 5000 images, sorted by date taken, into mBucketMap. It returns false
   * only when the query fails or gives no cursor. An empty page still returns true.
   */
  private boolean buildBucketListByStep(int paramInt1, int paramInt2)
  {
    Logger3.d("CommonAlbumHelper", new Object[] { "buildAlbumBucketListByStep index: ", Integer.valueOf(paramInt1) });
    String str = "datetaken ASC limit 5000 offset " + paramInt1 * 5000;
    String[] arrayOfString = { "_id", "bucket_id", "picasa_id", "_data", "_display_name", "title", "_size", "bucket_display_name", "date_modified" };
    Cursor localCursor;
    try
    {
      localCursor = this.mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOfString, null, null, str);
    }
    catch (SecurityException localSecurityException)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", localSecurityException.getMessage() });
      ToastUtil.showToast(2131831195);
      return false;
    }
    catch (Throwable localThrowable)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", localThrowable.getMessage() });
      ToastUtil.showToast(2131831196);
      return false;
    }
    if (localCursor == null)
      return false;
    int i = 0;
    if (localCursor.moveToFirst())
    {
      int j = localCursor.getColumnIndexOrThrow("_id");
      int k = localCursor.getColumnIndexOrThrow("_data");
      int m = localCursor.getColumnIndexOrThrow("bucket_display_name");
      int n = localCursor.getColumnIndexOrThrow("bucket_id");
      int i1 = localCursor.getColumnIndexOrThrow("date_modified");
      int i2 = localCursor.getColumnIndexOrThrow("_size");
      do
      {
        int i3 = localCursor.getInt(j);
        long l2 = localCursor.getLong(i2);
        // Rows with no size or no path are skipped. getMediaCount counts every row, so the pages
        // cover all rows.
        if (l2 <= 0L)
          continue;
        String str1 = localCursor.getString(k);
        if (StringUtils.isEmpty(str1))
          continue;
        // Filter 2 keeps only JPEG and PNG. Other filters also keep the extensions below. Any
        // other file is kept only if ImageUtils.getImageFileType reports jpg or png.
        if (paramInt2 == 2)
        {
          if ((!str1.toLowerCase().endsWith(".jpg")) && (!str1.toLowerCase().endsWith(".png")))
          {
            String str2 = ImageUtils.getImageFileType(str1);
            if ((str2 == null) || ((!str2.equals("jpg")) && (!str2.equals("png"))))
              continue;
          }
        }
        else if ((!str1.toLowerCase().endsWith(".jpg")) && (!str1.toLowerCase().endsWith(".png"))
            && (!str1.toLowerCase().endsWith(".bmp")) && (!str1.toLowerCase().endsWith(".gif"))
            && (!str1.toLowerCase().endsWith("_thumb.wwdata"))
            && (!str1.toLowerCase().endsWith(".heic")) && (!str1.toLowerCase().endsWith(".heif")))
        {
          String str2 = ImageUtils.getImageFileType(str1);
          if ((str2 == null) || ((!str2.equals("jpg")) && (!str2.equals("png"))))
            continue;
        }
        // Rows that point at a deleted file are dropped, unless IssueSettings turns this check
        // off.
        if ((IssueSettings.skipFileExistCheck) || (FileUtil.isFileExist(str1)))
        {
          String str3 = localCursor.getString(m);
          String str4 = localCursor.getString(n);
          long l3 = localCursor.getLong(i1);
          AlbumBucket localAlbumBucket = (AlbumBucket)this.mBucketMap.get(str4);
          // Buckets are keyed by bucket_id. The display name is taken from the first row seen for
          // that id.
          if (localAlbumBucket == null)
          {
            localAlbumBucket = new AlbumBucket();
            this.mBucketMap.put(str4, localAlbumBucket);
            localAlbumBucket.mContentList = new ArrayList();
            localAlbumBucket.mBucketName = str3;
            localAlbumBucket.type = 3;
          }
          localAlbumBucket.count = (1 + localAlbumBucket.count);
          AlbumContentItem localAlbumContentItem = new AlbumContentItem();
          localAlbumContentItem.setImageId(i3);
          localAlbumContentItem.setImagePath(str1);
          localAlbumContentItem.setModifyDate(l3);
          localAlbumContentItem.setSize(l2);
          localAlbumContentItem.setBucketType(localAlbumBucket.type);
          localAlbumBucket.mContentList.add(localAlbumContentItem);
          localAlbumBucket.updateModifyDate(l3);
          i++;
        }
      }
      while (localCursor.moveToNext());
      this.mBuildFinished = true;
    }
    localCursor.close();
    Logger3.d("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", Integer.valueOf(i), Integer.valueOf(5000) });
    return true;
  }

  /**
   * Counts all image rows. It returns 0 when the query fails, which makes the
   * paging loop read only page 0.
   */
  private int getMediaCount()
  {
    int i = 0;
    String str = "_size";
    Cursor localCursor;
    try
    {
      localCursor = this.mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { str }, null, null, null);
    }
    catch (SecurityException localSecurityException)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "getMediaCount", localSecurityException.getMessage() });
      ToastUtil.showToast(2131831195);
      return 0;
    }
    catch (Throwable localThrowable)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "getMediaCount", localThrowable.getMessage() });
      ToastUtil.showToast(2131831196);
      return 0;
    }
    if (localCursor == null)
      return 0;
    if (localCursor.moveToFirst())
    {
      int j = localCursor.getColumnIndexOrThrow(str);
      do
        i++;
      while (localCursor.moveToNext());
    }
    localCursor.close();
    return i;
  }

  /**
   * Observers that were garbage collected are skipped and only logged.
   */
  private void notifyObservers(List<AlbumBucket> paramList)
  {
    Iterator localIterator = this.mObservers.getIterator();
    while (localIterator.hasNext())
    {
      WeakReference localWeakReference = (WeakReference)localIterator.next();
      BucketObserver localBucketObserver = (BucketObserver)localWeakReference.get();
      if (localBucketObserver != null)
        localBucketObserver.onBucketsChanged(paramList);
      else
        Logger3.warn("observer", new Object[] { "observer has been released" });
    }
  }

  public static String getThumbnailPath(int paramInt, String paramString, long paramLong)
  {
    return getVideoThumbnailPath(paramInt + "", paramString, paramLong);
  }

  public static String getVideoThumbnailDir(long paramLong)
  {
    return FileUtil.PathConfig.rootDir + paramLong + "/video_thumb/";
  }

  /**
   * Returns a cached .jpg or .wwdata thumbnail if one exists. Otherwise it writes a new .wwdata
   * file as JPEG at quality 30. It returns an empty string on any failure, never null.
   */
  public static String getVideoThumbnailPath(String paramString1, String paramString2, long paramLong)
  {
    File localFile1 = new File(getVideoThumbnailDir(paramLong), paramString1 + "_thumb.jpg");
    if (localFile1.exists())
      return localFile1.getPath();
    File localFile2 = new File(getVideoThumbnailDir(paramLong), paramString1 + "_thumb.wwdata");
    if (localFile2.exists())
      return localFile2.getPath();
    FileOutputStream localFileOutputStream = null;
    try
    {
      if (!FileUtil.checkAndCreateFile(localFile2))
      {
        Logger3.error("CommonAlbumHelper", new Object[] { "getVideoThumbnailPath checkAndCreadFile false" });
        return "";
      }
      Bitmap localBitmap = ThumbnailUtils.createVideoThumbnail(paramString2, 2);
      if (localBitmap == null)
      {
        Logger3.error("CommonAlbumHelper", new Object[] { "getVideoThumbnailPath bitmap is null" });
        return "";
      }
      localFileOutputStream = new FileOutputStream(localFile2);
      localBitmap.compress(Bitmap.CompressFormat.JPEG, 30, localFileOutputStream);
      localFileOutputStream.flush();
      String str = localFile2.getPath();
      return str;
    }
    catch (Throwable localThrowable)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { localThrowable });
      return "";
    }
    finally
    {
      if (localFileOutputStream != null)
      {
        try
        {
          localFileOutputStream.close();
        }
        catch (Throwable localThrowable1)
        {
          Logger3.error("CommonAlbumHelper", new Object[] { localThrowable1 });
        }
      }
    }
  }

  public void addObserver(BucketObserver paramBucketObserver)
  {
    this.mObservers.addObserver(paramBucketObserver);
  }

  public AlbumBucket buildVideoBucket()
  {
    AlbumBucket localAlbumBucket = new AlbumBucket();
    localAlbumBucket.setBucketName(AppContext2.getString(2131820737));
    localAlbumBucket.mContentList = new ArrayList();
    localAlbumBucket.type = 2;
    String[] arrayOfString = { "_id", "title", "_data", "duration", "_display_name", "_size", "date_modified", "mime_type" };
    Cursor localCursor;
    try
    {
      // Newest videos come first. Only rows with MIME type video/mp4 become items.
      localCursor = this.mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOfString, null, null, "date_modified desc");
    }
    catch (SecurityException localSecurityException)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", localSecurityException });
      ToastUtil.showToast(2131831195);
      // When a query fails, the bucket is still returned, with no items. Callers then leave it out
      // because it is empty.
      return localAlbumBucket;
    }
    catch (Throwable localThrowable)
    {
      Logger3.error("CommonAlbumHelper", new Object[] { "buildAlbumBucketList", localThrowable });
      ToastUtil.showToast(2131831196);
      return localAlbumBucket;
    }
    if (localCursor == null)
      return localAlbumBucket;
    if (localCursor.moveToFirst())
    {
      int i = localCursor.getColumnIndexOrThrow("_id");
      int j = localCursor.getColumnIndexOrThrow("_data");
      int k = localCursor.getColumnIndexOrThrow("date_modified");
      int m = localCursor.getColumnIndexOrThrow("_size");
      int n = localCursor.getColumnIndexOrThrow("duration");
      int i1 = localCursor.getColumnIndexOrThrow("mime_type");
      do
      {
        int i2 = localCursor.getInt(i);
        String str1 = localCursor.getString(j);
        long l1 = localCursor.getLong(k);
        long l2 = localCursor.getLong(m);
        long l3 = localCursor.getLong(n);
        String str2 = localCursor.getString(i1);
        if (!"video/mp4".equals(str2))
          continue;
        localAlbumBucket.count = (1 + localAlbumBucket.count);
        AlbumContentItem localAlbumContentItem = new AlbumContentItem();
        localAlbumContentItem.setImageId(i2);
        localAlbumContentItem.setVideoPath(str1);
        localAlbumContentItem.setModifyDate(l1);
        localAlbumContentItem.setSize(l2);
        localAlbumContentItem.setDuration(l3);
        localAlbumContentItem.setBucketType(localAlbumBucket.type);
        localAlbumBucket.mContentList.add(localAlbumContentItem);
      }
      while (localCursor.moveToNext());
    }
    if (localCursor != null)
      localCursor.close();
    return localAlbumBucket;
  }

  public AlbumBucket createAlbumBucket(int paramInt)
  {
    AlbumBucket localAlbumBucket = new AlbumBucket();
    int i;
    if (paramInt == 2)
      i = 2131820737;
    else if (paramInt == 3)
      i = 2131820735;
    else
      i = 2131820734;
    localAlbumBucket.setBucketName(AppContext2.getString(i));
    localAlbumBucket.mContentList = new ArrayList();
    localAlbumBucket.type = 1;
    return localAlbumBucket;
  }

  /**
   * The cached video bucket is queried again only when forced or on first use.
   */
  public AlbumBucket getVideoBucket(boolean paramBoolean)
  {
    if ((this.mVideoBucket == null) || (paramBoolean))
      this.mVideoBucket = buildVideoBucket();
    return this.mVideoBucket;
  }

  /**
   * Starts a background load on the first call or when a refresh is forced. Otherwise, unless a
   * load is still running, it rebuilds the list from the buckets already in memory and notifies
   * observers on the calling thread.
   */
  public void loadBuckets(boolean paramBoolean, int paramInt1, int paramInt2)
  {
    if ((this.mLoading) && (!paramBoolean))
      return;
    if ((!this.mLoadComplete) || (paramBoolean))
    {
      buildBucketListAsync(paramBoolean, paramInt1, paramInt2);
      return;
    }
    notifyObservers(buildBucketList(paramInt1, paramBoolean));
  }

  public void removeObserver(BucketObserver paramBucketObserver)
  {
    this.mObservers.removeObserver(paramBucketObserver);
  }
}
