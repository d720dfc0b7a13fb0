/*
 * Holds one cropped page: a source bitmap id, the four corner points picked on it, the chosen
 * filter, a rotation degree, and the disk-cache keys of its derived images. The public constructor
 * builds every key once from the source id. That lets the straightened image and each filtered
 * variant, full and small, be found or dropped in a DiskCache without storing the images here.
 * getIdForFilter maps a filter to its key, and the Parcelable methods carry every field through a
 * Parcel.
 */
package moai.ocr.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Arrays;

import moai.ocr.activity.imageedit.BitmapEditActivity;

import unnamed.DiskCache;

public class RoiBitmap implements Parcelable {
	/**
	 * 图片原始位图的ID
	 */
	private String bmpId;
	/**
	 * 四个点的位置
	 */
	private Point[] points;
	/**
	 * 滤镜使用的类型
	 */
	private BitmapEditActivity.BitmapFilter filter = BitmapEditActivity.BitmapFilter.SHARPEN;
	/**
	 * 原图旋转的角度
	 */
	private int degree;

	/**
	 * 原图按照四个Point对应参数信息回正后的图片Id
	 */
	private String uprightId ;
	/**
	 * 原图按照四个Point对应参数信息回正后，采用BitmapEditActivity.BitmapFilter.SHARPEN滤镜
	 */
	private String sharpenId;
	/**
	 * 原图按照四个Point对应参数信息回正后，采用BitmapEditActivity.BitmapFilter.BINARY滤镜
	 */
	private String binaryId;
	/**
	 * 原图按照四个Point对应参数信息回正后，采用BitmapEditActivity.BitmapFilter.BRIGHT滤镜
	 */
	private String brightId;
	/**
	 * 原图按照四个Point对应参数信息回正后，采用BitmapEditActivity.BitmapFilter.GRAY滤镜
	 */
	private String grayId;

	/**
	 * 原图按照四个Point对应参数信息回正的图片图片降低质量后的Id
	 */
	private String uprightSmallId ;
	/**
	 * 原图按照四个Point对应参数信息回正后，采用BitmapEditActivity.BitmapFilter.SHARPEN滤镜,然后再降低质量
	 */
	private String sharpenSmallId;
	/**
	 * 原图按照四个Point对应参数信息回正后，采用BitmapEditActivity.BitmapFilter.BINARY滤镜,然后再降低质量
	 */
	private String binarySmallId;
	/**
	 * 原图按照四个Point对应参数信息回正后，采用BitmapEditActivity.BitmapFilter.BRIGHT滤镜,然后再降低质量
	 */
	private String brightSmallId;
	/**
	 * 原图按照四个Point对应参数信息回正后，采用BitmapEditActivity.BitmapFilter.GRAY滤镜，然后再降低质量
	 */
	private String graySmallId;

	/**
	 * Derives each cache key by adding a suffix to bmpId. For example, bmpId "p1" gives
	 * "p1_upright", "p1_upright_sharpen" and "p1_upright_sharpen_small". The binary keys use the
	 * suffix "_bintray" exactly as written. The points array is stored as given, not copied.
	 */
	public RoiBitmap(String bmpId, Point[] points) {
		this.bmpId = bmpId;
		this.points = points;

		uprightId = bmpId + "_upright";
		uprightSmallId = bmpId + "_upright_small";
			
		sharpenId = bmpId + "_upright_sharpen";
		sharpenSmallId = bmpId + "_upright_sharpen_small";
			
		binaryId = bmpId + "_upright_bintray";
		binarySmallId = bmpId + "_upright_bintray_small";
			
		brightId = bmpId + "_upright_bright";
		brightSmallId = bmpId + "_upright_bright_small";
			
		grayId = bmpId + "_upright_gray";
		graySmallId = bmpId + "_upright_gray_small";
	}

	/**
	 * Replaces only the full-size gray key; graySmallId keeps the value built in the constructor.
	 */
	public void setGrayId(String grayId) {
		this.grayId = grayId;
	}

	/**
	 * ORIGIN yields the straightened image with no filter. A constant without a case leaves the id
	 * at its initial value, and a null type throws from the enum switch.
	 */
	public String getIdForFilter(BitmapEditActivity.BitmapFilter type){
		String id = "";
		switch (type) {
		case BRIGHT:
			id = getBrightId();
			break;
		case BINARY:
			id = getBinaryId();
			break;
		case GRAY:
			id = getGrayId();
			break;
		case SHARPEN:
			id = getSharpenId();
			break;
		case ORIGIN:
			id = getUprightId();
			break;
		}
		return id;
	}
	
	/**
	 * Removes the full-size straightened image and the four filtered variants in both sizes, then
	 * calls flush once after all removals. It uses the stored fields, so a key replaced through
	 * setGrayId is the one removed.
	 */
	public void removeAllCaches(DiskCache disContext){
		Log.i("RoiBitmap", "BEGIN removeAllCache");
		
		disContext.remove(binaryId);
		disContext.remove(brightId);
		disContext.remove(grayId);
		disContext.remove(sharpenId);
		
		disContext.remove(binarySmallId);
		disContext.remove(brightSmallId);
		disContext.remove(graySmallId);
		disContext.remove(sharpenSmallId);
		disContext.remove(getUprightId());
		disContext.flush();
		
		Log.i("RoiBitmap", "END removeAllCache");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Point[] getPoints() {
		return points;
	}


	public String getBmpId() {
		return bmpId;
	}

	public String getUprightId() {
		return uprightId;
	}

	public String getBinaryId() {
		return binaryId;
	}

	public String getBrightId() {
		return brightId;
	}

	public String getGrayId() {
		return grayId;
	}

	public String getSharpenId() {
		return sharpenId;
	}

	public BitmapEditActivity.BitmapFilter getFilter() {
		return filter;
	}
	
	/**
	 * Key for the selected filter, which is SHARPEN on a newly built instance.
	 */
	public String getCurrentId(){
		return getIdForFilter(filter);
	}

	/**
	 * Deep copy: each Point is rebuilt from its x and y, so edits to the result leave this
	 * object's corners untouched. Needs points and each of its elements to be non-null.
	 */
	public Point[] copyPoints() {
		Point[] tmp = new Point[points.length];
		for(int i = 0 , size = points.length ; i < size ; i++){
			tmp[i] = new Point(points[i].x, points[i].y);
		}
		return tmp;
	}
	public void setPoints(Point[] points) {
		this.points = points;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("RoiBitmap{");
		sb.append("bmpId='").append(bmpId).append('\'');
		sb.append(", points=").append(Arrays.toString(points));
		sb.append(", filter=").append(filter);
		sb.append(", degree=").append(degree);
		
		sb.append(", bmpUprightId='").append(uprightId).append('\'');
		sb.append(", bmpUpright_filter_sharpen_id='").append(sharpenId).append('\'');
		sb.append(", bmpUpright_filter_bintray_id='").append(binaryId).append('\'');
		sb.append(", bmpUpright_filter_bright_id='").append(brightId).append('\'');
		sb.append(", bmpUpright_filter_gray_id='").append(grayId).append('\'');
		sb.append(", bmpUpright_small_Id='").append(uprightSmallId).append('\'');
		sb.append(", bmpUpright_filter_sharpen_small_id='").append(sharpenSmallId).append('\'');
		sb.append(", bmpUpright_filter_bintray_small_id='").append(binarySmallId).append('\'');
		sb.append(", bmpUpright_filter_bright_small_id='").append(brightSmallId).append('\'');
		sb.append(", bmpUpright_filter_gray_small_id='").append(graySmallId).append('\'');
		
		sb.append('}');
		return sb.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields must be written in exactly the order the Parcel constructor reads them, since a
		// Parcel is read back by position. The filter is stored as its enum ordinal, with -1 for
		// null.
		dest.writeTypedArray(points, flags);
		dest.writeString(bmpId);
		dest.writeInt(filter == null ? -1 : filter.ordinal());
		dest.writeInt(degree);
		
		dest.writeString(uprightId);
		dest.writeString(sharpenId);
		dest.writeString(binaryId);
		dest.writeString(brightId);
		dest.writeString(grayId);
		
		dest.writeString(uprightSmallId);
		dest.writeString(sharpenSmallId);
		dest.writeString(binarySmallId);
		dest.writeString(brightSmallId);
		dest.writeString(graySmallId);
		
	}
	
	protected RoiBitmap(Parcel in){
		points = in.createTypedArray(Point.CREATOR);
		bmpId = in.readString();
		int tmpFilter = in.readInt();
		// Reverses the ordinal encoding: -1 restores null, and any other value indexes values(),
		// so 0 gives the first BitmapFilter constant.
		filter = tmpFilter == -1 ? null : BitmapEditActivity.BitmapFilter.values()[tmpFilter];
		degree = in.readInt();
		
		uprightId = in.readString();
		sharpenId = in.readString();
		binaryId = in.readString();
		brightId = in.readString();
		grayId = in.readString();
		
		uprightSmallId = in.readString();
		sharpenSmallId = in.readString();
		binarySmallId = in.readString();
		brightSmallId = in.readString();
		graySmallId = in.readString();
		
	}
	
	public static final Creator<RoiBitmap> CREATOR = new Creator<RoiBitmap>() {
		@Override
		public RoiBitmap createFromParcel(Parcel source) {
			return new RoiBitmap(source);
		}

		@Override
		public RoiBitmap[] newArray(int size) {
			return new RoiBitmap[size];
		}
	};
	
}
