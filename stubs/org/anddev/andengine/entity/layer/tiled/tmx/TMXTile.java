// Stand-in for AndEngine's TMXTile: one cell of a layer, with its global tile id, its place in
// pixels and its texture region (none for an empty cell).
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTile {
  private final int mGlobalTileID, mTileColumn, mTileRow, mTileWidth, mTileHeight;
  private final TextureRegion mTextureRegion;

  public TMXTile(final int pGlobalTileID, final int pTileColumn, final int pTileRow, final int pTileWidth,
      final int pTileHeight, final TextureRegion pTextureRegion) {
    this.mGlobalTileID = pGlobalTileID;
    this.mTileColumn = pTileColumn;
    this.mTileRow = pTileRow;
    this.mTileWidth = pTileWidth;
    this.mTileHeight = pTileHeight;
    this.mTextureRegion = pTextureRegion;
  }

  public int getTileColumn() { return this.mTileColumn; }
  public int getTileRow() { return this.mTileRow; }
  public int getTileX() { return this.mTileColumn * this.mTileWidth; }
  public int getTileY() { return this.mTileRow * this.mTileHeight; }
  public TextureRegion getTextureRegion() { return this.mTextureRegion; }

  public TMXProperties<TMXTileProperty> getTMXTileProperties(final TMXTiledMap pTMXTiledMap) {
    return pTMXTiledMap.getTMXTileProperties(this.mGlobalTileID);
  }
}
