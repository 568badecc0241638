// Stand-in for AndEngine's TiledTextureRegion: a region split into equal tiles, columns by rows.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Unlike AndEngine's, this stub keeps no current tile to select or advance.
 */
public class TiledTextureRegion extends TextureRegion {
  private final int mTileColumns, mTileRows;

  public TiledTextureRegion(final BitmapTextureAtlas pTexture, final int pX, final int pY, final int pWidth,
      final int pHeight, final int pTileColumns, final int pTileRows) {
    super(pTexture, pX, pY, pWidth, pHeight);
    this.mTileColumns = pTileColumns;
    this.mTileRows = pTileRows;
  }

  public int getTileWidth() { return this.getWidth() / this.mTileColumns; }
  public int getTileHeight() { return this.getHeight() / this.mTileRows; }
}
