// Stand-in for AndEngine's ColorBackground: the colour a scene is cleared with.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
  private final float mRed, mGreen, mBlue;

  public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
    this.mRed = pRed;
    this.mGreen = pGreen;
    this.mBlue = pBlue;
  }
}
