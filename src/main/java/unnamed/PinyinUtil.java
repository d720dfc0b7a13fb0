/*
 * Maps the first character of a sort key to an index label for grouping contacts. labelMap is
 * filled once in the static block. It maps the first character of indexLabels to the whole
 * indexLabels string, each letter in either case to its uppercase letter, and "#" and the digits
 * to "#". getIndexLabel returns "#" for any other character and for null or empty keys.
 * LabelComparator puts the letter labels A to Z before other labels, and empty labels last.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Comparator;

public class PinyinUtil
{
	public static final String indexLabels = AppContext2.getString(R.string.chinese_index_labels);
	public static final int firstLabelChar;
	public static LabelComparator labelComparator;
	static SparseArray<String> labelMap;

	static
	{
		char firstChar = 0;
		// If reading the first label character throws, the exception is swallowed and
		// firstLabelChar stays 0.
		try
		{
			firstChar = indexLabels.charAt(0);
		}
		catch( Exception e )
		{
		}

		firstLabelChar = firstChar;
		labelComparator = new LabelComparator();
		SparseArray<String> labelMap = new SparseArray<String>();
		PinyinUtil.labelMap = labelMap;

		// SparseArray keys are the character codes.
		labelMap.put(PinyinUtil.firstLabelChar, indexLabels);
		for( int i = 0; i != 26; ++i )
		{
			String label = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));

			char labelChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i);
			labelMap.put(labelChar, label);
			// Adding 32 gives the lowercase code, so 'A' (65) also maps 'a' (97) to "A".
			labelMap.put(labelChar + 32, label);
		}

		for( int i = 0; i != 11; ++i )
		{
			char labelChar = "#0123456789".charAt(i);
			labelMap.put(labelChar, "#");
		}

		Logger.l("PinyinUtil", "ABCDEFGHIJKLMNOPQRSTUVWXYZ", "#0123456789", indexLabels, "#");
	}

	public static String getIndexLabel(String sortKey)
	{
		if( sortKey == null || sortKey.length() == 0 )
			return "#";

		final char firstChar = sortKey.charAt(0);
		final String label = labelMap.get(firstChar);
		if( label == null )
			return "#";
		return label;
	}


	public static class LabelComparator implements Comparator<String>
	{
		// label比较,包含中文索引部分和英文索引之间的比较
		@Override
		public int compare(String label1,String label2)
		{
            // Labels are trimmed first, so a null label throws NullPointerException.
            String indexLabel1 = label1.trim();
            String indexLabel2 = label2.trim();

            if( indexLabel1.equals(indexLabel2) )
                return 0;

			if( indexLabel1.isEmpty() )
				return 1;
			if( indexLabel2.isEmpty() )
				return -1;

			// indexOf matches any substring of the alphabet, so "AB" also counts as a letter
			// label. For "B" against "#", only "B" is a letter label, so "B" comes first.
			boolean index1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(indexLabel1) >= 0;
			boolean index2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(indexLabel2) >= 0;

			if( index1 && !index2 )
				return -1;

			if( !index1 && index2 )
				return 1;

			return indexLabel1.compareTo(indexLabel2);
		}
	}
}
