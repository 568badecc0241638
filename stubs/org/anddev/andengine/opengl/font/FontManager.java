// Stand-in for AndEngine's FontManager: loading a font draws no glyphs, as nothing is drawn.
package org.anddev.andengine.opengl.font;

public class FontManager {
  public void loadFonts(final Font... pFonts) {
  }
}
