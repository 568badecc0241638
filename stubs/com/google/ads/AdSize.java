// Stand-in for AdMob's old SDK AdSize (an ad service, not rebuilt): the banner size.
package com.google.ads;

public class AdSize {
  public static final AdSize BANNER = new AdSize(320, 50);

  private final int mWidth, mHeight;

  private AdSize(final int pWidth, final int pHeight) {
    this.mWidth = pWidth;
    this.mHeight = pHeight;
  }
}
