// Stand-in for AndEngine's TextureRegion: a rectangle of an atlas.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
  private final BitmapTextureAtlas mTexture;
  private final int mX, mY, mWidth, mHeight;

  public TextureRegion(final BitmapTextureAtlas pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
    this.mTexture = pTexture;
    this.mX = pX;
    this.mY = pY;
    this.mWidth = pWidth;
    this.mHeight = pHeight;
  }

  public BitmapTextureAtlas getTexture() { return this.mTexture; }
  public int getX() { return this.mX; }
  public int getY() { return this.mY; }
  public int getWidth() { return this.mWidth; }
  public int getHeight() { return this.mHeight; }

  /**
   * Does nothing here; in AndEngine it sets whether BufferObjectManager manages the region's
   * buffer.
   */
  public void setTextureRegionBufferManaged(final boolean pBufferManaged) {
  }
}
