/*
 * Ranks SearchHit objects so that better hits come first. The order of tests is: higher
 * mSourceType, higher priority, higher bits 16 to 23 of mMatchScore, more matched characters, an
 * earlier match start, a higher low byte, lower bits 8 to 15, a more recent updatedAt, a shorter
 * sortKey, and finally the pinyin bytes of the contacts. The first nonzero difference is returned.
 */
package unnamed;

import java.util.Comparator;

public class SearchHitComparator implements Comparator
{
	private int compareSortKeyBytes(SearchHit h1, SearchHit h2)
	{
		if( h1 == null && h2 == null )
			return 0;

		if( h1 == null )
			return 1;

		if( h2 == null )
			return -1;

		byte[] bytes1 = h1.contact.getPinyin().getBytes();
		byte[] bytes2 = h2.contact.getPinyin().getBytes();

		// Only the common prefix is compared, so "ab" and "abc" count as equal.
		int len = bytes1.length - bytes2.length > 0 ? bytes2.length : bytes1.length;
		for( int i = 0; i < len; i++ )
		{
			int cmp = bytes1[i] - bytes2[i];
			if( cmp != 0 )
				return cmp;
		}
		return 0;
	}

	public int compareHits(SearchHit h1, SearchHit h2)
	{
		//有高的在前
		int cmp = 0;
		if( (cmp = h2.mSourceType - h1.mSourceType) != 0 )
			return cmp;

		if( (cmp = h2.priority - h1.priority) != 0 )
			return cmp;

		int score1, score2;
		// For an mMatchScore of 0x00030201, this step uses 3, the low-byte step uses 1 and the
		// middle-byte step uses 2.
		score1 = (h1.mMatchScore & 0x00FF0000) >> 16;
		score2 = (h2.mMatchScore & 0x00FF0000) >> 16;

		if( (cmp = score2 - score1) != 0 )
			return cmp;
		//匹配到的字符个数
		if( (cmp = h2.matchCount - h1.matchCount) != 0 )
			return cmp;

		//更前的排在前面
		if( (cmp = h1.mMatchBegin - h2.mMatchBegin) != 0 )
			return cmp;

		score1 = (h1.mMatchScore & 0x00FF);
		score2 = (h2.mMatchScore & 0x00FF);
		if( (cmp = score2 - score1) != 0 )
			return cmp;

		score1 = (h1.mMatchScore & 0xFF00) >> 8;
		score2 = (h2.mMatchScore & 0xFF00) >> 8;
		if( (cmp = score1 - score2) != 0 )
			return cmp;

		//最后联系时间
		long timeDiff = (h2.updatedAt - h1.updatedAt) / 1000;
		if( timeDiff != 0 )
			return (int) timeDiff;

		if( (cmp = h1.sortKey.length() - h2.sortKey.length()) != 0 )
			return cmp;

		//说明之前的比较无效,会走到下面暴力法
		cmp = compareSortKeyBytes(h1, h2);
		return cmp;
	}

	@Override
	public int compare(Object lhs, Object rhs)
	{
		return compareHits((SearchHit) lhs, (SearchHit) rhs);
	}
}
