// Stand-in for AndEngine's TextureManager: keeps the atlases the game loads (nothing is uploaded).
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
  private final ArrayList<BitmapTextureAtlas> mTexturesLoaded = new ArrayList<BitmapTextureAtlas>();

  public void loadTextures(final BitmapTextureAtlas... pTextures) {
    this.mTexturesLoaded.addAll(Arrays.asList(pTextures));
  }
}
