// Stand-in for AndEngine's TextureManager: loading a texture uploads nothing, as nothing is drawn.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
  public void loadTextures(final BitmapTextureAtlas... pTextures) {
  }
}
