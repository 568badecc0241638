// Stand-in for AdMob's old SDK AdSize (an ad service, not rebuilt): the banner size.
package com.google.ads;

public class AdSize {
  public static final AdSize BANNER = new AdSize();

  private AdSize() {
  }
}
