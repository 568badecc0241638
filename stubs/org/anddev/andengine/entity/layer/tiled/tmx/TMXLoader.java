// Stand-in for AndEngine's TMXLoader: reads a TMX map from the assets with Android's XmlPullParser -
// the map, its embedded tilesets (image, tile properties) and its layers, whose tiles are given as
// CSV. Tiles are made row by row, left to right, and the listener hears of each one whose tileset
// tile has properties. Anything it can't read is a TMXLoadException.
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TMXLoader {
  private final TextureManager mTextureManager;
  private final TextureOptions mTextureOptions;
  private final ITMXTilePropertiesListener mTMXTilePropertyListener;

  public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions,
      final ITMXTilePropertiesListener pTMXTilePropertyListener) {
    this.mTextureManager = pTextureManager;
    this.mTextureOptions = pTextureOptions;
    this.mTMXTilePropertyListener = pTMXTilePropertyListener;
  }

  public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
    final String directory = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
    try (InputStream in = pContext.getAssets().open(pAssetPath)) {
      final XmlPullParser parser = Xml.newPullParser();
      parser.setInput(in, null);
      TMXTiledMap map = null;
      TMXTiledMap.TMXTileSet tileSet = null;
      TMXProperties<TMXTileProperty> tileProperties = null;
      TMXLayer layer = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.END_TAG && parser.getName().equals("tile")) tileProperties = null;
        if (event != XmlPullParser.START_TAG) continue;
        switch (parser.getName()) {
          case "map":
            map = new TMXTiledMap(intAttribute(parser, "tilewidth"), intAttribute(parser, "tileheight"));
            break;
          // A tileset kept in an external file has no tilewidth attribute here, so parsing it
          // fails and loading ends in a TMXLoadException, while AndEngine's TMXLoader reads such
          // tilesets from their own files.
          case "tileset":
            tileSet = new TMXTiledMap.TMXTileSet(intAttribute(parser, "firstgid"), intAttribute(parser, "tilewidth"),
                intAttribute(parser, "tileheight"));
            map.addTMXTileSet(tileSet);
            break;
          case "image":
            final BitmapTextureAtlas atlas = new BitmapTextureAtlas(powerOfTwo(intAttribute(parser, "width")),
                powerOfTwo(intAttribute(parser, "height")), this.mTextureOptions);
            tileSet.mImageRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, pContext,
                directory + parser.getAttributeValue(null, "source"), 0, 0);
            this.mTextureManager.loadTextures(atlas);
            break;
          case "tile":
            tileProperties = new TMXProperties<TMXTileProperty>();
            tileSet.mTileProperties.put(intAttribute(parser, "id"), tileProperties);
            break;
          case "property":
            // Properties of the map or of a layer, outside any tile, are dropped here, while
            // AndEngine's loader keeps them on the map and on the layer.
            if (tileProperties != null) {
              tileProperties.add(new TMXTileProperty(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value")));
            }
            break;
          case "layer":
            layer = new TMXLayer(parser.getAttributeValue(null, "name"), intAttribute(parser, "width"),
                intAttribute(parser, "height"), map.getTileWidth(), map.getTileHeight());
            map.getTMXLayers().add(layer);
            break;
          case "data":
            // Base64 layer data, which AndEngine's TMXLoader also reads, is refused here with a
            // TMXLoadException.
            if (!"csv".equals(parser.getAttributeValue(null, "encoding"))) {
              throw new TMXLoadException("Only CSV layer data is supported: " + pAssetPath);
            }
            this.loadTiles(map, layer, parser.nextText().trim().split("\\s*,\\s*"));
            break;
          default:
            break;
        }
      }
      if (map == null) throw new TMXLoadException("No map in " + pAssetPath);
      return map;
    } catch (final IOException | XmlPullParserException | IllegalArgumentException e) {
      throw new TMXLoadException(e);
    }
  }

  private void loadTiles(final TMXTiledMap pMap, final TMXLayer pLayer, final String[] pGlobalTileIDs) throws TMXLoadException {
    final int columns = pLayer.getTileColumns();
    if (pGlobalTileIDs.length != columns * pLayer.getTileRows()) {
      throw new TMXLoadException("Layer " + pLayer.getName() + " has " + pGlobalTileIDs.length + " tiles");
    }
    for (int i = 0; i < pGlobalTileIDs.length; i++) {
      final int globalTileID = Integer.parseInt(pGlobalTileIDs[i]);
      final TMXTile tile = new TMXTile(globalTileID, i % columns, i / columns, pMap.getTileWidth(), pMap.getTileHeight(),
          pMap.getTextureRegionFromGlobalTileID(globalTileID));
      pLayer.setTMXTile(tile);
      final TMXProperties<TMXTileProperty> properties = pMap.getTMXTileProperties(globalTileID);
      if (properties != null && this.mTMXTilePropertyListener != null) {
        this.mTMXTilePropertyListener.onTMXTileWithPropertiesCreated(pMap, pLayer, tile, properties);
      }
    }
  }

  private static int intAttribute(final XmlPullParser pParser, final String pName) {
    return Integer.parseInt(pParser.getAttributeValue(null, pName));
  }

  private static int powerOfTwo(final int pSize) {
    int size = 1;
    while (size < pSize) size <<= 1;
    return size;
  }

  public interface ITMXTilePropertiesListener {
    void onTMXTileWithPropertiesCreated(TMXTiledMap pTMXTiledMap, TMXLayer pTMXLayer, TMXTile pTMXTile,
        TMXProperties<TMXTileProperty> pTMXTileProperties);
  }
}
