/*
 * Builds an 18-hole scorecard as a HUD, with a translucent panel holding two grids of nine holes
 * plus a total column, sized in three steps from the camera width. The constructor draws the whole
 * layout: the course name, border lines, row labels, hole numbers, par values and par totals. It
 * then parses `Instance.strokes_list` for the holes played so far and places each score with
 * `setScore` and the stroke totals with `updateTotals`. `addScore` draws one new score, redraws
 * every stored score and refreshes both totals. Both methods use the column geometry and the
 * `tot1`/`tot2` texts that the constructor sets up, so they only work on a fully built board.
 */
package it.prironex.minigolf;

import static it.prironex.minigolf.HoleActivity.CAMERA_HEIGHT;
import static it.prironex.minigolf.HoleActivity.CAMERA_WIDTH;
import static it.prironex.minigolf.HoleActivity.Instance;

import java.util.regex.Pattern;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

public class ScoreBoard extends HUD {
  private int MAXW = CAMERA_WIDTH - 10;
  private int MAXH = CAMERA_HEIGHT -40;
  private int scale=1;
  private Font font;
  private Rectangle panel;
  private float colw,colh;
  private int offsetx, offsety;
  private int scorew, startx;
  
  ScoreBoard(int hole_number) {
    int i;
    // Scale is 0 below 480 pixels wide, 1 from 480 to 799 and 2 from 800. For example, an 800-wide
    // camera gives MAXW = 800 - 10 - 160 = 630.
    if (CAMERA_WIDTH<480) scale=0;
    if (CAMERA_WIDTH>=800) scale=2;
    MAXW = CAMERA_WIDTH - 10 - scale*80;
    MAXH = CAMERA_HEIGHT - 40 - scale*40;
    if (scale==0) font = Instance.normalFont;
    if (scale==1) font = Instance.mediumFont;
    if (scale==2) font = Instance.bigFont;
    // The panel sits at (offsetx, offsety) on the HUD. Children of the panel use coordinates
    // relative to the panel, but the border lines below are HUD children and must add these
    // offsets.
    offsetx=5 + scale*40; offsety=20 + scale*20;
    // Line width grows with scale, from 1 to 3.
    int hu = 1 + scale;
    
    // Creates HUD
    panel = new Rectangle(offsetx,offsety,MAXW,MAXH);
    panel.setColor(0.2f, 0.2f, 0.2f, 0.7f);
    panel.setVisible(true);
    
    Text h = new Text(5,1, font, Instance.lloader.getName());
    h.setPosition(MAXW/2-h.getWidth()/2,2);
    panel.attachChild(h);
    
    this.attachChild(panel);
    // The border goes on the HUD rather than the panel, so each end adds offsetx/offsety. This is
    // the last use of the panel offset before offsetx is reused as a column shift.
    Line lt = new Line(offsetx, offsety, MAXW+offsetx, offsety);
    Line ll = new Line(offsetx, offsety, offsetx, MAXH+offsety);
    Line lb = new Line(offsetx, MAXH+offsety, MAXW+offsetx, MAXH+offsety);
    Line lr = new Line(MAXW+offsetx, offsety, MAXW+offsetx, MAXH+offsety);
    lt.setLineWidth(hu); lb.setLineWidth(hu); ll.setLineWidth(hu); lr.setLineWidth(hu);
    this.attachChild(lt); this.attachChild(lb); this.attachChild(ll); this.attachChild(lr);
    
    // MAXW and MAXH are ints, so these are integer divisions. Rows 2–5 hold the first grid and
    // rows 6–9 the second.
    colw=MAXW/15; colh=MAXH/11;
    
    // With MAXW = 630: colw = 42, scorew = 585, startx = 22 and offsetx = 585 - 546 = 39. The ten
    // data columns then start at 22 + 126 + 39 and end at 607, which is startx + scorew, so the
    // right edge meets the last column.
    scorew = MAXW*13/14;
    startx=(MAXW-scorew)/2;
    offsetx=(int)(scorew-colw*13);
    
    int tot=0;
    
    // Four rules bound three rows: Hole, Par and Strokes. The labels sit in the first three column
    // widths and are centred vertically in their row.
    for (i=0;i<4;i++) {
      Line lro = new Line(startx,colh*(i+2),scorew+startx, colh*(i+2));
      lro.setLineWidth(hu);
      panel.attachChild(lro);
      if (i==0) { Text t = new Text(1+startx, colh*(i+2),font , "Hole");
        t.setPosition(t.getX(),t.getY()+colh/2-t.getHeight()/2);panel.attachChild(t); }
      if (i==1) { Text t = new Text(1+startx, colh*(i+2),font , "Par");
        t.setPosition(t.getX(),t.getY()+colh/2-t.getHeight()/2); panel.attachChild(t); }
      if (i==2) { Text t = new Text(1+startx, colh*(i+2),font , "Strokes");
        t.setPosition(t.getX(),t.getY()+colh/2-t.getHeight()/2); panel.attachChild(t); }
    }
    
    //primo gruppo di 9
    Line lle = new Line(startx,colh*2,startx, colh*5);
    lle.setLineWidth(hu);
    panel.attachChild(lle);
    // Columns 0–8 are holes 1–9 and column 9 is the "T" total. Par is added to tot only for the
    // nine hole columns.
    for (i=0;i<10;i++) {
      Line lle1 = new Line(startx+colw*(i+3)+offsetx,colh*2,startx+colw*(i+3)+offsetx, colh*5);
      lle1.setLineWidth(hu);
      panel.attachChild(lle1);
      Text t1,t2;
      
      int par=Instance.lloader.getParForHole(i);
      if (i<9) {t1 = new Text(startx+colw*(i+3)+offsetx,colh*2,font , ""+(i+1));
                t2 = new Text(startx+colw*(i+3)+offsetx,colh*3,font , ""+par);
        tot+=par;
      } else {
        t1 = new Text(startx+colw*(i+3)+offsetx,colh*2,font , "T");
        t2 = new Text(startx+colw*(i+3)+offsetx,colh*3,font , ""+tot);
        // A blank four-character ChangeableText is created here so that `updateTotals` can fill it
        // in later.
        tot1 = new ChangeableText(startx+colw*(i+3)+offsetx,colh*4,font , "    ");
        tot1.setScale(0.8f);
        // The column centre is stored so that `updateTotals` can re-centre the total whenever its
        // width changes.
        tot1_x=tot1.getX()+colw/2;
        tot1.setPosition(tot1_x-tot1.getWidth()/2,tot1.getY()+colh/2-tot1.getHeight()/2);
        panel.attachChild(tot1);
      }
      // Each cell text is scaled, centred in its cell and nudged one pixel left.
      t1.setScale(0.9f);
      t1.setPosition(t1.getX()+colw/2-t1.getWidth()/2-1, t1.getY()+colh/2-t1.getHeight()/2);
      panel.attachChild(t1);
      t2.setScale(0.8f);
      t2.setColor(0.8f, 0.8f, 0.8f);
      t2.setPosition(t2.getX()+colw/2-t2.getWidth()/2-1, t2.getY()+colh/2-t2.getHeight()/2);
      panel.attachChild(t2);
    }
    
    Line lre = new Line(startx+scorew,colh*2,startx+scorew, colh*5);
    lre.setLineWidth(hu);
    panel.attachChild(lre);
    
    for (i=0;i<4;i++) {
      Line lro = new Line(startx,colh*(i+6),scorew+startx, colh*(i+6));
      lro.setLineWidth(hu);
      panel.attachChild(lro);
      if (i==0) { Text t = new Text(1+startx, colh*(i+6),font , "Hole");
        t.setPosition(t.getX(),t.getY()+colh/2-t.getHeight()/2);panel.attachChild(t); }
      if (i==1) { Text t = new Text(1+startx, colh*(i+6),font , "Par");
        t.setPosition(t.getX(),t.getY()+colh/2-t.getHeight()/2); panel.attachChild(t); }
      if (i==2) { Text t = new Text(1+startx, colh*(i+6),font , "Strokes");
        t.setPosition(t.getX(),t.getY()+colh/2-t.getHeight()/2); panel.attachChild(t); }
    }
    //secondo gruppo di 9
    Line lle2 = new Line(startx,colh*6,startx, colh*9);
    lle2.setLineWidth(hu);
    panel.attachChild(lle2);
    for (i=0;i<10;i++) {
      Line lle1 = new Line(startx+colw*(i+3)+offsetx,colh*6,startx+colw*(i+3)+offsetx, colh*9);
      lle1.setLineWidth(hu);
      panel.attachChild(lle1);
      Text t1,t2;
      int par=0;
      // The second grid covers holes 10–18 (indices 9–17). tot keeps accumulating, so this grid's
      // "T" shows the par for all 18 holes.
      if (i<9) par=Instance.lloader.getParForHole(i+9);
      if (i<9) { tot+=par; t1 = new Text(startx+colw*(i+3)+offsetx,colh*6,font , ""+(i+10));
        t2 = new Text(startx+colw*(i+3)+offsetx,colh*7,font , ""+par);
      } else { t1 = new Text(startx+colw*(i+3)+offsetx,colh*6,font , "T");
        t2 = new Text(startx+colw*(i+3)+offsetx,colh*7,font , ""+tot);
        tot2 = new ChangeableText(startx+colw*(i+3)+offsetx,colh*8,font , "    "); tot2.setScale(0.8f);
        tot2_x=tot2.getX()+colw/2; 
        tot2.setPosition(tot2_x-tot2.getWidth()/2,tot2.getY()+colh/2-tot2.getHeight()/2);
        panel.attachChild(tot2);
      }
      t1.setScale(0.9f);
      t1.setPosition(t1.getX()+colw/2-t1.getWidth()/2-1, t1.getY()+colh/2-t1.getHeight()/2);
      panel.attachChild(t1);
      t2.setScale(0.8f);
      t2.setColor(0.8f, 0.8f, 0.8f);
      t2.setPosition(t2.getX()+colw/2-t2.getWidth()/2-1, t2.getY()+colh/2-t2.getHeight()/2);
      panel.attachChild(t2);
    }
    Line lre2 = new Line(startx+scorew,colh*6,startx+scorew, colh*9);
    lre2.setLineWidth(hu);
    panel.attachChild(lre2);
    
    Text tc = new Text(0, 0, font, "Tap to continue");
    tc.setScale(0.8f);
    tc.setPosition(MAXW/2-tc.getWidth()/2, MAXH-tc.getHeight()-2);
    panel.attachChild(tc);
    
    int t1=0,t2=0;
    // `strokes_list` must hold at least `hole_number` comma-separated integers. A shorter list
    // throws ArrayIndexOutOfBoundsException and a non-numeric entry throws NumberFormatException.
    String[] mylist = Pattern.compile(",").split(Instance.strokes_list);
    for (i=0;i<Instance.hole_number;i++) {
      int sc = Integer.parseInt(mylist[i]);
      // t1 sums the front nine and t2 sums every recorded hole.
      if (i<9) {t1+=sc;}
      t2+=sc;
      this.setScore(i, sc);
    }
    // Totals are written only when some front-nine strokes exist.
    if (t1>0) this.updateTotals(t1, t2);
  }
  
  
  /**
   * Adds a new Text for one hole's strokes in the Strokes row. It is green when the score is at or
   * under par and reddish otherwise.
   */
  private void setScore(int hole, int score) {
    int par = Instance.lloader.getParForHole(hole);
    Text r;
    // Back-nine holes use column hole - 6, which is (hole - 9) + 3. For example, hole index 12
    // lands in column 6 of the second grid. The x starts at the column centre and is shifted left
    // by half the text width.
    if (hole<9) { r = new Text(startx+colw*(hole+3)+offsetx + colw/2, colh*4, font, ""+score);
    } else { r = new Text(startx+colw*(hole-6)+offsetx + colw/2, colh*8, font, ""+score); }
    r.setScale(0.8f);
    r.setPosition(r.getX()-r.getWidth()/2-1, r.getY()+colh/2-r.getHeight()/2);
    if (score<=par) { r.setColor(0.2f, 0.8f, 0.2f); }
    else { r.setColor(0.8f, 0.4f, 0.4f); }
    
    panel.attachChild(r);
    
  }
  
  private ChangeableText tot1,tot2;
  private float tot1_x,tot2_x;
  
  /**
   * The second total is set only when it exceeds the first, which means back-nine strokes exist.
   * Both texts are then re-centred on their stored column centres.
   */
  private void updateTotals(int t1, int t2) {
    tot1.setText(""+t1);
    if (t2>t1) tot2.setText(""+t2);
    tot1.setPosition(tot1_x-tot1.getWidth()/2,tot1.getY());
    tot2.setPosition(tot2_x-tot2.getWidth()/2,tot2.getY());
  }
  
  
  /**
   * Draws the given score, then starts the sums with that score (in t1 when `hole_number` is under
   * 9, otherwise in t2). It adds every entry already in `strokes_list`, redrawing each one.
   */
  public void addScore(int hole, int score) {
    
    this.setScore(hole, score);
    int t1=0,t2=0;
    if (Instance.hole_number<9) { t1+=score; } else { t2+=score; }
    String[] mylist = Pattern.compile(",").split(Instance.strokes_list);
    for (int i=0;i<Instance.hole_number;i++) {
      int sc = Integer.parseInt(mylist[i]);
      if (i<9) {t1+=sc;}
      t2+=sc;
      this.setScore(i, sc);
    }
    
    this.updateTotals(t1, t2);
  }
  
}
