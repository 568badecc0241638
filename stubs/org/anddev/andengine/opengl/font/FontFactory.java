// Stand-in for AndEngine's FontFactory: makes a Font from a TrueType asset under the base path,
// read by the JDK's font code at the given size.
package org.anddev.andengine.opengl.font;

import android.content.Context;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
  private static String sAssetBasePath = "";

  public static void setAssetBasePath(final String pAssetBasePath) {
    sAssetBasePath = pAssetBasePath;
  }

  public static Font createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath,
      final float pSize, final boolean pAntiAlias, final int pColor) {
    try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
      return new Font(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize), pAntiAlias);
    } catch (final IOException | FontFormatException e) {
      throw new IllegalArgumentException("Cannot read font asset " + sAssetBasePath + pAssetPath, e);
    }
  }
}
