/*
 * Reduces phone numbers to comparable forms. extractDialChars keeps only "+", the digits, "#" and
 * "*". normalizeNumber then removes a leading five-digit short code and China country-code
 * prefixes. It repeats this while the result keeps changing and is longer than minLen.
 * parseMobileNumber accepts only an 11-character result that starts with mobileLeadingDigit, and
 * isChinaMobilePhoneNumber adds a country-code check on top of that. The static block fills the
 * lookup sets before any method runs.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class PhoneNumbers
{
	/**
	 * Tried in this order, and each match at the current start is removed. For example,
	 * "008613800138000" loses "0086" to become "13800138000", and "86" then no longer matches.
	 */
	private static String[] countryCodePrefixes = new String[] { "0086", "86", "(+86)", "+86" };
	private static Set<String> shortCodes = new HashSet<String>();

	private static final Set<Character> dialChars;

    static char mobileLeadingDigit;

    static
	{
		String[] codes = new String[] { "11808", "12520", "12583", "12593", "17900", "17901", "17909", "17911", "17950", "17951", "96139",
				"96688" };
		for( String code : codes )
			shortCodes.add(code);

		dialChars = new HashSet<Character>();

		for( int i = 0; i != "+0123456789#*".length(); ++i )
			dialChars.add("+0123456789#*".charAt(i));

        // This is the first character a parsed mobile number must have.
        mobileLeadingDigit = '1';
    }

	public static String normalizeNumber(String number, int minLen)
	{
		if( number == null )
			return number;

		// original is the raw argument, so removing non-dial characters alone counts as a change
		// and triggers one more pass in the finally block.
		final String original = number;
		number = extractDialChars(number);

		try
		{
			final int length = number.length();
			// Inputs shorter than six characters skip the prefix stripping, but the finally block
			// still runs.
			if( length < 6 )
				return number;

			// A short code is only recognised in the first five characters.
			String code = number.substring(0, 5);
			if( shortCodes.contains(code) )
				number = number.substring(5);

			for( String prefix : countryCodePrefixes )
			{
				if( number.startsWith(prefix) )
					number = number.substring(prefix.length());
			}
		}
		finally
		{
			// keep normalizing while the number still changes and is too long
			if( number.length() > minLen && !number.equals(original) )
				number = normalizeNumber(number, minLen);
		}
		return number;
	}

	public static String normalizeMobile(String number)
	{
		return normalizeNumber(number, 11);
	}

	public static String extractDialChars(String phoneNumber)
	{
		if( StringUtil2.isEmpty(phoneNumber) )
			return "";

		StringBuilder builder = new StringBuilder();

		for( int i = 0, len = phoneNumber.length(); i != len; ++i )
		{
			final char ch = phoneNumber.charAt(i);
			if( !dialChars.contains(ch) )
				continue;

			builder.append(ch);
		}
		return builder.toString();
	}

	public static String parseMobileNumber(String phoneNumber)
	{
		if( phoneNumber == null )
			return null;

		phoneNumber = extractDialChars(phoneNumber);
		phoneNumber = normalizeNumber(phoneNumber, 11);

		// A number is accepted only if it is exactly 11 characters after normalizing to an
		// 11-character limit.
		if( phoneNumber.length() != 11 )
			return null;


        if( mobileLeadingDigit != phoneNumber.charAt(0) )
            return null;

		return phoneNumber;
	}

	/** A mobile number of China: the country code is China's (86) or none, and the number parses as a mobile. */
	public static boolean isChinaMobilePhoneNumber(String countryCode, String phoneNumber)
	{
		return (StringUtil2.isEmpty(countryCode) || "86".equals(countryCode)) && parseMobileNumber(phoneNumber) != null;
	}
}
