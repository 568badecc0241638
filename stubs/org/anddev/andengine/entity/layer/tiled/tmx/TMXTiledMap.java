// Stand-in for AndEngine's TMXTiledMap: a loaded TMX map - its tile size, tilesets (with the
// properties of their tiles) and layers in file order.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTiledMap {
  private final int mTileWidth, mTileHeight;
  private final ArrayList<TMXTileSet> mTMXTileSets = new ArrayList<TMXTileSet>();
  private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();

  public TMXTiledMap(final int pTileWidth, final int pTileHeight) {
    this.mTileWidth = pTileWidth;
    this.mTileHeight = pTileHeight;
  }

  public int getTileWidth() { return this.mTileWidth; }
  public int getTileHeight() { return this.mTileHeight; }
  public ArrayList<TMXLayer> getTMXLayers() { return this.mTMXLayers; }

  void addTMXTileSet(final TMXTileSet pTMXTileSet) {
    this.mTMXTileSets.add(pTMXTileSet);
  }

  /** The tileset a global tile id belongs to: the last one whose first id is not above it. */
  private TMXTileSet getTMXTileSet(final int pGlobalTileID) {
    TMXTileSet found = null;
    for (final TMXTileSet tileSet : this.mTMXTileSets) {
      if (tileSet.mFirstGlobalTileID <= pGlobalTileID) found = tileSet;
    }
    return found;
  }

  public TMXProperties<TMXTileProperty> getTMXTileProperties(final int pGlobalTileID) {
    final TMXTileSet tileSet = this.getTMXTileSet(pGlobalTileID);
    return pGlobalTileID == 0 || tileSet == null ? null : tileSet.mTileProperties.get(pGlobalTileID - tileSet.mFirstGlobalTileID);
  }

  public TextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
    final TMXTileSet tileSet = this.getTMXTileSet(pGlobalTileID);
    if (pGlobalTileID == 0 || tileSet == null) return null;
    final int localID = pGlobalTileID - tileSet.mFirstGlobalTileID;
    // The tileset's spacing and margin are ignored here, so tiles are cut as if packed edge to
    // edge from the image's top left, unlike AndEngine's TMXTileSet, which allows for both.
    final int columns = tileSet.mImageRegion.getWidth() / tileSet.mTileWidth;
    // A new TextureRegion is made on every call here, while AndEngine's TMXTiledMap keeps one
    // region per global tile id and returns it again.
    return new TextureRegion(tileSet.mImageRegion.getTexture(), localID % columns * tileSet.mTileWidth,
        localID / columns * tileSet.mTileHeight, tileSet.mTileWidth, tileSet.mTileHeight);
  }

  static class TMXTileSet {
    final int mFirstGlobalTileID, mTileWidth, mTileHeight;
    final HashMap<Integer, TMXProperties<TMXTileProperty>> mTileProperties = new HashMap<Integer, TMXProperties<TMXTileProperty>>();
    TextureRegion mImageRegion;

    TMXTileSet(final int pFirstGlobalTileID, final int pTileWidth, final int pTileHeight) {
      this.mFirstGlobalTileID = pFirstGlobalTileID;
      this.mTileWidth = pTileWidth;
      this.mTileHeight = pTileHeight;
    }
  }
}
