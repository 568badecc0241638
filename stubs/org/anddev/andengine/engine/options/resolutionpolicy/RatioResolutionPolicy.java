// Stand-in for AndEngine's RatioResolutionPolicy: the width to height ratio the game view keeps.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
  public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
  }
}
