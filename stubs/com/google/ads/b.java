/*
 * Stand-in for the ad library's listener type (com.google.ads), called by its shrunk name:
 * a() is called when no ad is received.
 */
package com.google.ads;

public interface b {
    void a();
}
