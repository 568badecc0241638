// Stand-in for AdMob's old SDK AdRequest: the test devices an ad request names.
package com.google.ads;

import java.util.HashSet;

public class AdRequest {
  public static final String TEST_EMULATOR = "TEST_EMULATOR";

  private final HashSet<String> mTestDevices = new HashSet<String>();

  public void addTestDevice(final String pTestDevice) {
    this.mTestDevices.add(pTestDevice);
  }
}
