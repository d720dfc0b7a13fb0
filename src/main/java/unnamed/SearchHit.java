/*
 * Holds the ranking data for one search result, used by SearchHitComparator. The constructor sets
 * mSourceType to 3, priority to -1, the match fields to zero, updatedAt to -1 and sortKey to an
 * empty string.
 */
package unnamed;

public class SearchHit
{
	/**
	 * 匹配从哪个位置开始,用于设置不同样式的匹配颜色
	 */
	public int mMatchBegin;

	/**
	 * 匹配的字符数,用于匹配字符数最多排序
	 */
	public int matchCount;

	/**
	 * 匹配分数,用于匹配得最好的排序
	 */
	public int mMatchScore;

	/**
	 * 最后联系时间
	 */
	public long updatedAt;

	/**
	 * 当联系时间不能用于排序,用于排序的时候则使用次字符串,短的优先
	 */
	public String sortKey;
	public Contact contact;

	public int mSourceType;

	public int priority;

	public SearchHit()
	{
		this.mSourceType = 3;
		this.priority = -1;
		this.mMatchBegin = 0;
		this.matchCount = 0;
		this.mMatchScore = 0;
		this.updatedAt = -1;
		this.sortKey = "";
		this.contact = null;
	}
}
