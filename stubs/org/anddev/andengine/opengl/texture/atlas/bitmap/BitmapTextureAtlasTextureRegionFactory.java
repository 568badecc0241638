// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places an asset image in an
// atlas and returns its region, sized from the image itself; an image that doesn't fit in the
// atlas at the given place, or can't be read, is refused.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
  public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
      final String pAssetPath, final int pX, final int pY) {
    final int[] size = place(pAtlas, pContext, pAssetPath, pX, pY);
    return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
  }

  public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
      final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
    final int[] size = place(pAtlas, pContext, pAssetPath, pX, pY);
    return new TiledTextureRegion(pAtlas, pX, pY, size[0], size[1], pTileColumns, pTileRows);
  }

  private static int[] place(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
      final int pX, final int pY) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // The path is opened exactly as given; AndEngine's factory puts its own asset base path in
    // front, and this stub has no such path.
    try (InputStream in = pContext.getAssets().open(pAssetPath)) {
      BitmapFactory.decodeStream(in, null, options);
    } catch (final IOException e) {
      throw new IllegalArgumentException("Cannot read asset " + pAssetPath, e);
    }
    if (options.outWidth <= 0 || options.outHeight <= 0) {
      throw new IllegalArgumentException("Asset " + pAssetPath + " is not an image");
    }
    if (pX + options.outWidth > pAtlas.getWidth() || pY + options.outHeight > pAtlas.getHeight()) {
      throw new IllegalArgumentException("Asset " + pAssetPath + " (" + options.outWidth + "x" + options.outHeight
          + ") exceeds its " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas");
    }
    return new int[] { options.outWidth, options.outHeight };
  }
}
