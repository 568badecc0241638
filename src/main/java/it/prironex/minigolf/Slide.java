/*
 * Draws a framed selection card that is three quarters of the camera width and three quarters of
 * the height minus 40. It contains a hidden 2×2 centre marker, a texture sprite scaled to fit
 * inside a margin, a scanline overlay and a 2-pixel border. Children are attached in drawing
 * order, so the scanlines cover the sprite and the border goes on top.
 */
package it.prironex.minigolf;

import static it.prironex.minigolf.MainMenuActivity.CAMERA_HEIGHT;
import static it.prironex.minigolf.MainMenuActivity.CAMERA_WIDTH;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Slide extends Rectangle {
	String sloader;
	/**
	 * Computed once when the class loads, from the MainMenuActivity camera size.
	 */
	private static final int width=CAMERA_WIDTH*3/4;
  private static final int height=((CAMERA_HEIGHT-40)*3/4);
  public Rectangle center;
  private Sprite sprite;
	
  public Slide(TextureRegion textureRegion) {
    super(0, 0, width, height);
    // A public, invisible child placed at the exact middle of the card.
    center = new Rectangle(width/2-1, height/2-1, 2, 2);
    this.attachChild(center);
    center.setVisible(false);
    this.setColor(0.1f,  0.6f, 0.1f, 0);
    Line lt = new Line(0, 0, width, 0);
    Line lb = new Line(0, height, width, height);
    Line ll = new Line(0, 0, 0, height);
    Line lr = new Line(width, 0, width, height);
    
    // The total margin is size × 20 pixels, for example 30 pixels at the default 1.5.
    float size=1.5f;
    if (CAMERA_WIDTH<480) size=1.0f;
    if (CAMERA_WIDTH>800) size=2.0f;
    
    sprite = new Sprite(0, 0, textureRegion);
    float sx= (width-size*20)/sprite.getWidth();
    float sy= (height-size*20)/sprite.getHeight();
    // Using the smaller factor keeps the aspect ratio while fitting both dimensions.
    sprite.setScale(Math.min(sx, sy));
    sprite.setPosition((width-sprite.getWidth())/2, (height-sprite.getHeight())/2);
    sprite.setAlpha(0.6f);
    this.attachChild(sprite);
    
    // One line for each pixel row, alternating faint grey and dark, which gives a scanline look.
    for (int i=0;i<this.getHeight();i++) {
      Line ls = new Line(0, i, width, i);
      if (i%2==0) ls.setColor(0.5f, 0.5f, 0.5f, 0.1f);
      else ls.setColor(0, 0, 0, 0.2f);
      this.attachChild(ls);
    }
    
    lt.setLineWidth(2); lb.setLineWidth(2); ll.setLineWidth(2); lr.setLineWidth(2);
    this.attachChild(lt); this.attachChild(lb); this.attachChild(ll); this.attachChild(lr);
  }
			
}
