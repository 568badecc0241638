/*
 * Builds one fixed-size, landscape-shaped tile for the main menu that shows a levelset's name over
 * a dimmed preview image and striped scanlines, inside a two-pixel frame. Releasing a touch on the
 * tile starts HoleActivity for that levelset and closes the menu. If a save file named after the
 * levelset exists in the app's file storage, a Yes/No dialog comes up first: Yes rebuilds the
 * intent extras from the saved JSON, and No starts from hole 0 with an empty stroke list.
 */
package it.prironex.minigolf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;
import java.util.regex.Pattern;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.json.JSONObject;

public class LevelsetButton extends Rectangle {
  /**
   * Width takes the larger and height the smaller of three quarters of the camera width and three
   * quarters of the camera height less 40. A 480x800 camera gives width max(360, 570)=570 and
   * height min(360, 570)=360.
   */
  private final static int width = Math.max(MainMenuActivity.CAMERA_WIDTH*3/4, (MainMenuActivity.CAMERA_HEIGHT-40)*3/4);
  private final static int height = Math.min(MainMenuActivity.CAMERA_WIDTH*3/4, (MainMenuActivity.CAMERA_HEIGHT-40)*3/4);
  /**
   * Invisible 2x2 child sitting at the tile's midpoint.
   */
  public Rectangle center = new Rectangle(width/2-1, height/2-1, 2f, 2f);
  private Text title;
  private Sprite sprite;
  String sloader;
  
  public LevelsetButton(String sloader_name, TextureRegion textureRegion) {
    super(0, 0, width, height);
    this.attachChild(center);
    center.setVisible(false);
    sloader = sloader_name;
    // The loader parses the levelset's asset file here, and only its name is used, for the title.
    LevelsetLoader l = new LevelsetLoader(MainMenuActivity.Instance, "levelsets/"+sloader_name);
    // Zero alpha leaves the fill transparent, so only the children show.
    setColor(0.1f, 0.6f, 0.1f, 0f);
    Line l1 = new Line(0, 0, width, 0);
    Line l2 = new Line(0, height, width, height);
    Line l3 = new Line(0, 0 , 0, height);
    Line l4 = new Line(width, 0 , width, height);
    // The scale factor is 1 for cameras under 480 wide, 2 over 800, and 1.5 otherwise. It sets the
    // title scale and the sprite margin.
    float size = 1.5f;
    if (MainMenuActivity.CAMERA_WIDTH<480) size=1f;
    if (MainMenuActivity.CAMERA_WIDTH>800) size=2f;
    title = new Text(0, 0, MainMenuActivity.Instance.normalFont, l.getName());
    title.setScale(0.8f*size);
    title.setPosition((width/2) - (title.getWidth()/2),3);
    
    sprite = new Sprite(0, 0, textureRegion);
    // The smaller of the two ratios fits the image inside the tile less a 20*size margin and keeps
    // its aspect ratio. It is shifted down by 10 to clear the title.
    float sx = (width-20*size)/sprite.getWidth();
    float sy = (height-20*size)/sprite.getHeight();
    sprite.setScale(Math.min(sx, sy));
    sprite.setPosition((width - sprite.getWidth())/2, (height - sprite.getHeight())/2 + 10);
    sprite.setAlpha(0.6f);
    this.attachChild(sprite);
    
    // alternating scanlines over the button
    for(int i=0; i<this.getHeight(); i++) {
      // One line is drawn per pixel row of the tile, so a 360-high tile adds 360 children. Even
      // rows get a faint grey and odd rows a darker translucent black.
      Line r = new Line(0, i, width, i);
      if (i%2==0) r.setColor(0.5f, 0.5f, 0.5f, 0.1f);
      else r.setColor(0f, 0f, 0f, 0.2f);
      this.attachChild(r);
    }
    l1.setLineWidth(2);
    l2.setLineWidth(2);
    l3.setLineWidth(2);
    l4.setLineWidth(2);
    // The frame and the title are attached after the scanlines so they draw on top of them.
    this.attachChild(l1);
    this.attachChild(l2);
    this.attachChild(l3);
    this.attachChild(l4);
    this.attachChild(title);
  }
  
  
  @Override
  public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    // Only ACTION_UP starts a game, but every touch is reported as handled.
    if(pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
      MainMenuActivity.Instance.click.play();
      final Intent intent = new Intent(MainMenuActivity.Instance, HoleActivity.class);
      
      // A file under the levelset's name in the app's file storage counts as a saved game.
      String fname = MainMenuActivity.Instance.getFileStreamPath(sloader).getPath();
      File f = new File(fname);
      if(f.exists()) new_game(intent);
      else {
        intent.putExtra("levelset",sloader);
        intent.putExtra("hole", "0");
        intent.putExtra("strokes_list","");
        intent.putExtra("restore", false);
        MainMenuActivity.Instance.startActivity(intent);
        MainMenuActivity.Instance.finish();
      }
    }
    return true;
  }

  public void new_game(final Intent intent) {
    AlertDialog.Builder alertbox = new AlertDialog.Builder(MainMenuActivity.Instance);
    alertbox.setMessage("Continue the last game?");
    alertbox.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface arg0, int arg1) {
        JsonManager jm = new JsonManager(sloader, MainMenuActivity.Instance);
        JSONObject j = jm.read();
        try {
          intent.putExtra("levelset",sloader);
          // The last comma-separated entry is the current hole's stroke count, and the entries
          // before it are completed holes. For "3,4,2" this gives strokes_list "3,4,", hole "2"
          // and strokes "2". Pattern.split drops trailing empty entries, so "3,4," gives hole "1"
          // and strokes "4".
          String[] points = Pattern.compile(",").split(j.getString("strokes_list"));
          String stl = "";
          for(int i=0; i<points.length-1; i++) 
            stl += points[i] + ",";
          intent.putExtra("hole", String.valueOf(points.length-1));
          intent.putExtra("strokes_list",stl);
          intent.putExtra("startx", j.get("bx")+"");
          intent.putExtra("starty", j.get("by")+"");
          intent.putExtra("win", j.getBoolean("win"));
          intent.putExtra("restore", true);
          intent.putExtra("strokes", points[points.length-1]);
        } catch(Exception e) {
          // An unreadable or incomplete save starts the course from its first hole, as No does.
          intent.putExtra("hole", "0");
          intent.putExtra("strokes_list","");
          intent.putExtra("restore", false);
        }
        arg0.cancel();
        MainMenuActivity.Instance.startActivity(intent);
        MainMenuActivity.Instance.finish();
      }
    });
    

    alertbox.setNegativeButton("No",new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface arg0, int arg1) {
        intent.putExtra("levelset",sloader);
        intent.putExtra("hole", "0");
        intent.putExtra("strokes_list","");
        intent.putExtra("restore", false);

        arg0.cancel();
        MainMenuActivity.Instance.startActivity(intent);
        MainMenuActivity.Instance.finish();
      }
    });
    alertbox.show();
  }
  
}
