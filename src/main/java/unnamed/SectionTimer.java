/*
 * Measures uptime spent in named sections. beginSection stores the start time in a shared static
 * map and logs it. endSection logs the end time and the elapsed cost, then removes the entry.
 * Calling beginSection again overwrites the start time, and calling endSection without a matching
 * begin does nothing.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class SectionTimer
{
	private static Map<String, Long> sectionStartTimes = new HashMap<String, Long>();

	public static void beginSection(String sectionName)
	{
		final long millis = SystemClock.uptimeMillis();
		sectionStartTimes.put(sectionName, millis);
		Logger.m("LoaderTrace", sectionName, " beginSection: ", millis);
	}

	public static void endSection(String sectionName)
	{
		final Long milliStart = sectionStartTimes.get(sectionName);
		if( milliStart == null )
			return;

		final long millisEnd = SystemClock.uptimeMillis();
		final long cost = millisEnd - milliStart;
		// The logged end time comes from a second clock read, so it can differ slightly from the
		// millisEnd used for cost.
		Logger.m("LoaderTrace", sectionName, " endSection: ", SystemClock.uptimeMillis(), cost);
		sectionStartTimes.remove(sectionName);
	}
}
