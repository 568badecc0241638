// Stand-in for AdMob's old SDK AdRequest: a request for an ad, which is never sent.
package com.google.ads;

public class AdRequest {
  public static final String TEST_EMULATOR = "TEST_EMULATOR";

  public void addTestDevice(final String pTestDevice) {
  }
}
