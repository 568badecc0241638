// Stand-in for AndEngine's BitmapTextureAtlas: a texture of fixed size that regions are cut from.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
  private final int mWidth, mHeight;

  public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
    this.mWidth = pWidth;
    this.mHeight = pHeight;
  }

  public int getWidth() { return this.mWidth; }
  public int getHeight() { return this.mHeight; }
}
