/*
 * Keeps one SimpleDateFormat per pattern per thread, set to UTC, so callers reuse formats without
 * sharing an instance across threads. Each thread's map sits behind a SoftReference, so under
 * memory pressure it can be cleared and is rebuilt on the next call.
 */
package com.mivorio.dev4168.app8649;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
	
	private static final SoftMapThreadLocal cache = new SoftMapThreadLocal(); 
	
	public static SimpleDateFormat getFormat(String format, boolean useDefaultLocale) {
		// SoftMapThreadLocal supplies a map on a thread's first use; null here means the soft
		// reference has since been cleared.
		Map<String, SimpleDateFormat> tcache = cache.get().get(); 
		if (tcache == null) {
			tcache = new HashMap<>();
			cache.set(new SoftReference<>(tcache));
		}
				
		// The cache is keyed by pattern only, so the first call for a pattern fixes its locale; a
		// later call with the other useDefaultLocale value gets the cached format.
		SimpleDateFormat result = tcache.get(format);
		if (result == null) {
			if (useDefaultLocale) {
				result = new SimpleDateFormat(format, Locale.getDefault());
			} else {
				result = new SimpleDateFormat(format, Locale.US);
			}
			// Every cached format formats and parses in UTC, whatever the device time zone.
			result.setTimeZone(TimeZone.getTimeZone("UTC"));
			tcache.put(format, result);	
		}

		return result;
	}

}
