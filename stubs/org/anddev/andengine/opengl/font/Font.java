// Stand-in for AndEngine's Font: a TrueType font at a size; text is measured with the JDK's font
// code (headless), as Android's Paint under Robolectric does not read the typeface. No glyphs are
// drawn into its atlas.
package org.anddev.andengine.opengl.font;

import java.awt.font.FontRenderContext;

public class Font {
  private final java.awt.Font mFont;
  private final FontRenderContext mFontRenderContext;

  Font(final java.awt.Font pFont, final boolean pAntiAlias) {
    this.mFont = pFont;
    this.mFontRenderContext = new FontRenderContext(null, pAntiAlias, true);
  }

  public float getStringWidth(final String pText) {
    return (float) this.mFont.getStringBounds(pText, this.mFontRenderContext).getWidth();
  }

  public float getLineHeight() {
    return this.mFont.getLineMetrics("", this.mFontRenderContext).getHeight();
  }
}
