/*
 * Stand-in for the ad library's request type (com.google.ads), called by its shrunk member names.
 *   a          the emulator's device id
 *   b(String)  adds a test device to the request
 */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class c {

    public static final String a = "TEST_EMULATOR";

    final Set<String> testDevices = new HashSet<>();

    public void b(String device) {
        testDevices.add(device);
    }
}
