// Stand-in for AndEngine's FontManager: keeps the fonts the game loads.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Arrays;

public class FontManager {
  private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

  public void loadFonts(final Font... pFonts) {
    this.mFontsLoaded.addAll(Arrays.asList(pFonts));
  }
}
