package com.mivorio.dev4168.app8649;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
	
    /**
     * Each thread starts with a soft reference to an empty map, so callers must handle a cleared
     * reference.
     */
    protected final Object initialValue() {
    	return new SoftReference(new HashMap());
    }
}
