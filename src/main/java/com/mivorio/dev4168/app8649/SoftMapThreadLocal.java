/*
 * Gives each thread its own soft-referenced map from pattern to SimpleDateFormat, created empty on
 * first get; DateFormatCache installs a new map when the reference has been cleared.
 */
package com.mivorio.dev4168.app8649;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class SoftMapThreadLocal extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> {
	
    protected final SoftReference<Map<String, SimpleDateFormat>> initialValue() {
    	return new SoftReference<>(new HashMap<>());
    }
}
