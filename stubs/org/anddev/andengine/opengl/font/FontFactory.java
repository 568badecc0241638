// Stand-in for AndEngine's FontFactory: makes a Font from a TrueType asset under the base path.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
  private static String sAssetBasePath = "";

  public static void setAssetBasePath(final String pAssetBasePath) {
    sAssetBasePath = pAssetBasePath;
  }

  public static Font createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath,
      final float pSize, final boolean pAntiAlias, final int pColor) {
    return new Font(pTexture, Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath),
        pSize, pAntiAlias, pColor);
  }
}
