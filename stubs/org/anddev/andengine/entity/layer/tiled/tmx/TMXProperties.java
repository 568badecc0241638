// Stand-in for AndEngine's TMXProperties: the properties of a tile, in file order.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXProperties<T> extends ArrayList<T> {
}
