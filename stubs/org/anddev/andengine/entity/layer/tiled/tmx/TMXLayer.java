// Stand-in for AndEngine's TMXLayer: a named grid of tiles, as large as its tiles together, that
// finds the tile under a scene point.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.Shape;

public class TMXLayer extends Shape {
  private final String mName;
  private final TMXTile[][] mTMXTiles;

  public TMXLayer(final String pName, final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
    super(0, 0, pTileColumns * pTileWidth, pTileRows * pTileHeight);
    this.mName = pName;
    this.mTMXTiles = new TMXTile[pTileRows][pTileColumns];
  }

  public String getName() { return this.mName; }
  public int getTileColumns() { return this.mTMXTiles[0].length; }
  public int getTileRows() { return this.mTMXTiles.length; }

  void setTMXTile(final TMXTile pTMXTile) {
    this.mTMXTiles[pTMXTile.getTileRow()][pTMXTile.getTileColumn()] = pTMXTile;
  }

  /** The tile under a scene point, or null outside the layer. */
  public TMXTile getTMXTileAt(final float pX, final float pY) {
    final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
    if (local[0] < 0 || local[1] < 0 || local[0] >= this.getWidth() || local[1] >= this.getHeight()) return null;
    final int column = (int) (local[0] * this.getTileColumns() / this.getWidth());
    final int row = (int) (local[1] * this.getTileRows() / this.getHeight());
    return this.mTMXTiles[row][column];
  }
}
