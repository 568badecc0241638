/*
 * Runs every frame to apply terrain effects to the ball until the hole is done. It finds the map
 * tile under a point on the ball and reads that tile's first property as a tag. It also looks up
 * the tile's shape in HoleActivity.Instance.shapes by the tile's hash. Tags choose sand damping,
 * water reset, slope gravity, hole capture or transport; untagged and empty tiles zero gravity and
 * call resetPhysic. Three flags record entry into sand, the hole radius and a transporter so that
 * one-shot effects do not repeat.
 */
package it.prironex.minigolf;

import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXProperties;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;

public class GroundManager implements IUpdateHandler {

  private World world;
  private Body body;
  private Ball ball;
  /**
   * Slope strength. Each slope tag picks the axis and sign.
   */
  private float gravity = 7.0f;
  /**
   * These flags make the sand sound, the hole slowdown and transport fire on entry only. The
   * empty-tile and flat-tile branches clear all three.
   */
  private boolean insand = false;
  private boolean transporter = false;
  private boolean inhole = false;

  public GroundManager(Ball ball) {
    this.ball = ball;
    this.world = ball.getBody().getWorld();
    this.body = ball.getBody();
  }

  @Override
    public void onUpdate(float p) {
      if (!HoleActivity.Instance.done) {
        final TMXTiledMap mTMXTiledMap = HoleActivity.Instance.tmxMap;
        // Terrain is sampled at local point (12, 31) of the ball sprite, converted to scene
        // coordinates.
        float[] ballCoords = ball.convertLocalToSceneCoordinates(12f, 31f);
        final TMXTile tmxTile = HoleActivity.Instance.levelLayer.getTMXTileAt(ballCoords[0], ballCoords[1]);
        // A missing tile, or one without a texture, counts as open ground: flags are cleared,
        // gravity is zeroed and resetPhysic picks the damping.
        if (tmxTile == null || tmxTile.getTextureRegion() == null) {
          transporter = false;
          insand = false;
          inhole = false;
          ball.resetPhysic();
          Vector2 g = Vector2Pool.obtain(0.0f, 0.0f);
          world.setGravity(g);
          Vector2Pool.recycle(g);
        }
        else {
          if (tmxTile != null) {
            TMXProperties<TMXTileProperty> pTMXTileProperties = tmxTile.getTMXTileProperties(mTMXTiledMap);
            String ts = "";
            // Only the first tile property is read.
            if (pTMXTileProperties != null)
              ts = pTMXTileProperties.get(0).getValue();

            // Sand matches any tag containing the word. The sound plays on entry, while damping 5
            // is reapplied on each overlapping frame until a flat tile's resetPhysic replaces it.
            if (ts.contains("sand")) {
              final Shape s = HoleActivity.Instance.shapes.get(tmxTile.hashCode());
              if (s.collidesWith(ball)) {
                if (!insand){
                  insand = true;
                  HoleActivity.Instance.sand.play();
                }
                body.setLinearDamping(5f);
                ball.setInertia(0.6f);
              }else{
                insand = false;
              }
            }
            else if (ts.contains("water")){
              // Water has no entry flag. On every frame the tile shape overlaps the ball, the
              // sound plays, the ball returns to its last shot spot and a toast is posted on the
              // UI thread.
              final Shape s = HoleActivity.Instance.shapes.get(tmxTile.hashCode());
              if (s.collidesWith(ball)) {
                HoleActivity.Instance.water.play();
                ball.resetPosition();
                HoleActivity.Instance.runOnUiThread(new Runnable(){
                  @Override
                  public void run() {
                    Toast.makeText(HoleActivity.Instance, "Ball in water..\nOne stroke penality!", 2).show();
                  }
                });
              }
            }
            else if (ts.equals("rn")) {
              // Straight slopes apply gravity whether or not the ball overlaps the tile shape: rn
              // gives (0, -7), rs (0, 7), re (7, 0), rw (-7, 0).
              world.setGravity(new Vector2(0.0f, -gravity));
            }
            else if (ts.equals("rs")) {
              world.setGravity(new Vector2(0.0f, gravity));
            }
            else if (ts.equals("re")) {
              world.setGravity(new Vector2(gravity, 0.0f));
            }
            else if (ts.equals("rw")) {
              world.setGravity(new Vector2(-gravity, 0.0f));
            }
            else if (ts.equals("rnw")) {
              // Corner slopes use the vertical push while the ball overlaps the tile shape and the
              // horizontal one otherwise. For rnw that is (0, -7) or (-7, 0).
              final Shape s = HoleActivity.Instance.shapes.get(tmxTile.hashCode());
              if (s.collidesWith(ball)) {
                world.setGravity(new Vector2(0.0f, -gravity));
              }else{
                world.setGravity(new Vector2(-gravity, 0.0f));
              }
            }
            else if (ts.equals("rne")) {
              final Shape s = HoleActivity.Instance.shapes.get(tmxTile.hashCode());
              if (s.collidesWith(ball)) {
                world.setGravity(new Vector2(0.0f, -gravity));
              }else{
                world.setGravity(new Vector2(gravity, 0.0f));
              }
            }
            else if (ts.equals("rse")) {
              final Shape s = HoleActivity.Instance.shapes.get(tmxTile.hashCode());
              if (s.collidesWith(ball)) {
                world.setGravity(new Vector2(0.0f, gravity));
              }else{
                world.setGravity(new Vector2(gravity, 0.0f));
              }
            }
            else if (ts.equals("rsw")) {
              final Shape s = HoleActivity.Instance.shapes.get(tmxTile.hashCode());
              if (s.collidesWith(ball)) {
                world.setGravity(new Vector2(0.0f, gravity));
              }else{
                world.setGravity(new Vector2(-gravity, 0.0f));
              }
            }
            else if (ts.equals("end")) {
              // Distance from the hole centre, 16 pixels into its tile, to the ball's scale
              // centre. Example: endx, endy = 100, 200 gives a centre of (116, 216); a ball point
              // at (120, 219) is 5 away, inside the 9-pixel capture radius.
              double d = Math.sqrt(Math.pow(HoleActivity.Instance.endx + 16 - (ball.getX() + ball.getScaleCenterX()), 2) +
                  Math.pow(HoleActivity.Instance.endy + 16 - (ball.getY() + ball.getScaleCenterY()), 2));
              if (!inhole && d < 9) {
                Vector2 v = ball.getBody().getLinearVelocity();
                float vm = (float) Math.sqrt(Math.pow(v.x, 2) + Math.pow(v.y, 2));
                Log.e("----> MODV:", ""+vm+" - "+(float) Math.sqrt(Math.pow(v.x * 0.6f, 2) + Math.pow(v.y * 0.2f, 2)));
                // A fast ball is marked inhole and slowed once. Depending on the shot's impulse,
                // it keeps 80% of one velocity component and 30% of the other. Example: velocity
                // (5, 4) has a speed of about 6.4, above 6.
                if (vm > 6.0f) {
                  inhole = true;
                  if (ball.ix < ball.iy) {
                    ball.getBody().setLinearVelocity(v.x * 0.8f, v.y * 0.3f);
                  }
                  else {
                    ball.getBody().setLinearVelocity(v.x * 0.3f, v.y * 0.8f);
                  }
                } else {
                  // A slow ball drops in. done stops this handler's tile checks, the body is
                  // stopped and placed on the hole shape's position, and the shape is moved off
                  // screen.
                  final Shape s = HoleActivity.Instance.shapes.get(tmxTile.hashCode());
                  HoleActivity.Instance.done = true;
                  ball.getBody().setLinearVelocity(0.0f, 0.0f);
                  ball.getBody().setAngularVelocity(0.0f);
                  float[] sp = HoleActivity.Instance.mScene.convertLocalToSceneCoordinates(s.getX() , s.getY());
                  // Scene pixels are divided by 32 to get physics units.
                  float ratio = 32.0f;
                  ball.getBody().setTransform(sp[0] / ratio , sp[1] / ratio, 0);
                  ball.setScale(0.15f);
                  HoleActivity.Instance.part.setParticlesSpawnEnabled(true);
                  HoleActivity.Instance.hole.play();
                  s.setPosition(-1000f, -1000f);
                }
              }else if (d >= 9) {
                inhole = false;
              }
            }
            else if (ts.contains("tt")) {
              // Triggers once; transporter stays set until a flat tile clears it. The body is
              // deactivated, then after 0.3 s porterParticles plays with the tile's hash as key.
              if (!transporter){
                final Shape s = HoleActivity.Instance.shapes.get(tmxTile.hashCode());
                if (ball.collidesWith(s)) {
                  transporter = true;
                  HoleActivity.Instance.ball.getBody().setActive(false);
                  HoleActivity.Instance.porter.play();
                  HoleActivity.Instance.mScene.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
                      HoleActivity.Instance.mScene.unregisterUpdateHandler(pTimerHandler);
                      HoleActivity.Instance.porterParticles.play(tmxTile.hashCode());
                    }
                  }));
                }
              }
            }
            else {
              Vector2 v = Vector2Pool.obtain();
              v.x=0.0f;
              v.y=0.0f;
              insand = false;
              transporter = false;
              inhole = false;
              world.setGravity(v);
              Vector2Pool.recycle(v);
              ball.resetPhysic();
            }
          } //tmxtile
        }
      }  //done
    }

  /**
   * Nothing is reset here; the flags persist.
   */
  @Override
    public void reset() {

    }
}
