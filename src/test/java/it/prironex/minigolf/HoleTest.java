/*
 * Plays hole 1 of the first course with Play's simulated taps, drags and clock, then checks the
 * camera, the HUD texts, the saved JSON and the physics state that each action leaves behind.
 * newGame, shoot and place are the entry points the tests share, and SavedGameTest reuses newGame,
 * shoot and textStartingWith. Each test starts from a fresh menu and hole, and reads the tool
 * buttons, camera and ball straight from the activity's fields. Tests that need play to have begun
 * wait four seconds, so the HUD and the settled zoom are in place.
 */
package it.prironex.minigolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.Text;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Hole 1 of the first course (tmx/hole1.tmx): start at tile (4, 10), cup at (30, 10), 32 px tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HoleTest {
  /**
   * These are the centre of the start tile: 4 * 32 + 16 = 144 and 10 * 32 + 16 = 336, half a tile
   * in from the tile's corner.
   */
  private static final float START_X = 4 * 32 + 16, START_Y = 10 * 32 + 16;

  /** The first course tapped on the menu, and the hole past its intro. */
  static HoleActivity newGame() {
    // The menu skips its splash, so only 0.1 s passes before the course list can be tapped.
    final MainMenuActivity menu = Play.menu(true);
    Play.tapCourse(menu, 0);
    final HoleActivity hole = Play.next(menu, HoleActivity.class);
    // Four seconds cover the hole's intro. tappingACourseStartsItsFirstHole shows that the HUD is
    // attached and the zoom reaches 0.8 only after this wait.
    Play.pass(4);
    return hole;
  }

  /** Shoot tool, a drag on the course from the screen's middle, Shoot again. */
  static void shoot(final HoleActivity pHole, final float pDragX, final float pDragY) {
    // Each tap hits the middle of a 32 x 32 button, wherever the HUD puts it. The first tap
    // selects the shoot tool so the drag reaches it, and the second fires the aimed shot; without
    // the second tap the ball stays put.
    Play.tap(pHole, pHole.shoot, 32, 32);
    // The drag always starts at the screen's middle, 400, 240 on the 800 x 480 screen, so pDragX
    // and pDragY are the aim's offset in pixels.
    Play.drag(pHole, 400, 240, 400 + pDragX, 240 + pDragY);
    Play.tap(pHole, pHole.shoot, 32, 32);
  }

  static float[] ball(final HoleActivity pHole) {
    // This is the centre in scene coordinates, unlike getX/getY, which the tests compare with the
    // saved bx.
    return pHole.ball.getSceneCenterCoordinates();
  }

  /** Puts the ball's centre at a scene point with a velocity in metres per second. */
  private static void place(final HoleActivity pHole, final float pX, final float pY, final float pVX, final float pVY) {
    // This moves the physics body, not the sprite. The sprite follows at the next update, so
    // callers let time pass before reading ball.
    final Body body = pHole.ball.getBody();
    // Box2D works in metres at 32 px each, so a scene point of 976 px becomes 30.5 m.
    body.setTransform(pX / 32, pY / 32, 0);
    body.setLinearVelocity(pVX, pVY);
    // Waking the body makes the world simulate it at once, even if it had settled.
    body.setAwake(true);
  }

  /**
   * Searches depth first, in child order, and returns the first Text whose text starts with
   * pPrefix. It returns null when no descendant matches, so an assertEquals that gets null means
   * the text is absent.
   */
  static String textStartingWith(final Entity pRoot, final String pPrefix) {
    for (int i = 0; i < pRoot.getChildCount(); i++) {
      final Entity child = pRoot.getChild(i);
      if (child instanceof Text && ((Text) child).getText().startsWith(pPrefix)) return ((Text) child).getText();
      // The search goes into each child's branch before moving on to the next sibling, so a match
      // deep in an earlier branch wins over later siblings.
      final String found = textStartingWith(child, pPrefix);
      if (found != null) return found;
    }
    return null;
  }

  @Test
  public void tappingACourseStartsItsFirstHole() {
    final MainMenuActivity menu = Play.menu(true);
    Play.tapCourse(menu, 0);
    // Tapping the course must finish the menu and hand over to the hole through the intent extras
    // checked below.
    assertTrue(menu.isFinishing());
    final Intent intent = shadowOf(menu).peekNextStartedActivity();
    assertEquals("1_meadow.xml", intent.getStringExtra("levelset"));
    // The hole extra is zero-based: "0" here shows as "Hole: 1" in the HUD.
    assertEquals("0", intent.getStringExtra("hole"));
    assertEquals("", intent.getStringExtra("strokes_list"));
    // The default is true, so a missing extra also fails.
    assertFalse(intent.getBooleanExtra("restore", true));

    final HoleActivity hole = Play.next(menu, HoleActivity.class);
    // Before the intro ends there is no HUD, and the zoom is 800/1280 = 0.625, which fits the
    // whole 1280 px map into the 800 px width.
    assertNull(hole.mCamera.getHUD());
    assertEquals(800f / 1280, hole.mCamera.getZoomFactor(), 0.001f);
    assertEquals(START_X, ball(hole)[0], 0.5f);
    assertEquals(START_Y, ball(hole)[1], 0.5f);
    Play.pass(4);
    // After the intro the zoom settles at exactly 0.8.
    assertEquals(0.8f, hole.mCamera.getZoomFactor(), 0);
    assertSame(hole.hud, hole.mCamera.getHUD());
    assertEquals("Hole: 1", textStartingWith(hole.hud, "Hole:"));
    assertEquals("Par: 4", textStartingWith(hole.hud, "Par:"));
  }

  @Test
  public void aShotMovesTheBallAndCountsAStroke() throws Exception {
    final HoleActivity hole = newGame();
    assertEquals("Strokes: 0", textStartingWith(hole.hud, "Strokes:"));
    // The shot is aimed 100 px to the right along the start row.
    shoot(hole, 100, 0);
    Play.pass(0.5);
    assertEquals("Strokes: 1", textStartingWith(hole.hud, "Strokes:"));
    // The HUD is hidden while the ball rolls.
    assertFalse(hole.hud.isVisible());
    assertTrue(ball(hole)[0] > START_X + 32);
    Play.pass(5);
    // After five seconds the ball has stopped, its body is asleep, and the HUD is back.
    assertFalse(hole.ball.getBody().isAwake());
    assertTrue(hole.hud.isVisible());
    // A horizontal shot leaves the row unchanged.
    assertEquals(START_Y, ball(hole)[1], 0.5f);
    // The stroke is saved under the course file name once the ball stops. strokes_list holds one
    // entry per hole, each ended by a comma.
    final JSONObject saved = new JsonManager("1_meadow.xml", hole).read();
    assertEquals("1,", saved.getString("strokes_list"));
    // The saved bx is the ball's getX, not its centre.
    assertEquals(hole.ball.getX(), Float.parseFloat(saved.getString("bx")), 0.01f);
  }

  @Test
  public void panDragsTheViewAndZoomChangesItWithinItsLimits() {
    final HoleActivity hole = newGame();
    // With pan selected, dragging 200 px to the left moves the camera centre 200 px to the right.
    Play.tap(hole, hole.pan, 32, 32);
    final float x = hole.mCamera.getCenterX();
    Play.drag(hole, 500, 240, 300, 240);
    Play.pass(0.2);
    assertEquals(x + 200, hole.mCamera.getCenterX(), 0.5f);

    // Each move step of the zoom drag adds (previous y - new y) / 480. Dragging 120 px up in four
    // 30 px steps adds 120/480 = 0.25 to 0.8, giving 1.05.
    Play.tap(hole, hole.zoom, 32, 32);
    Play.drag(hole, 400, 300, 400, 180);
    assertEquals(0.8f + 120f / 480, hole.mCamera.getZoomFactor(), 0.001f);
    // A 460 px drag adds about 0.96, so the first one already passes 2 (1.05 + 0.96) and is
    // clamped at MAX_ZOOM; the second stays there.
    Play.drag(hole, 400, 470, 400, 10);
    Play.drag(hole, 400, 470, 400, 10);
    assertEquals(2f, hole.mCamera.getZoomFactor(), 0);
    // Two drags down take about 1.92 off 2. That falls below the floor, so the zoom clamps at the
    // whole-map 800/1280 = 0.625, lower than the 0.8 that play starts with.
    Play.drag(hole, 400, 10, 400, 470);
    Play.drag(hole, 400, 10, 400, 470);
    assertEquals(800f / 1280, hole.mCamera.getZoomFactor(), 0.001f);
  }

  @Test
  public void theScoreCardShowsUntilATap() {
    final HoleActivity hole = newGame();
    // The score tool swaps the camera's HUD for the score card, whose heading is the course name.
    Play.tap(hole, hole.score, 32, 32);
    assertSame(hole.scoreBoard, hole.mCamera.getHUD());
    assertEquals("Meadow", textStartingWith(hole.scoreBoard, "Meadow"));
    // Any tap on the screen closes the card. The HUD returns, and scene touches go to the pan
    // tool.
    Play.tap(hole, 400, 240);
    assertSame(hole.hud, hole.mCamera.getHUD());
    assertSame(hole.pan, hole.mScene.getOnSceneTouchListener());
  }

  @Test
  public void waterPutsTheBallBackWithAToast() {
    final HoleActivity hole = newGame();
    // Down and right from the start, into the pond at tiles (6..9, 14..16).
    shoot(hole, 36, 50);
    // Three seconds let the ball reach the water and the toast appear. Two more let the ball be
    // set back on the start tile's centre.
    Play.pass(3);
    assertEquals("Ball in water..\nOne stroke penality!", ShadowToast.getTextOfLatestToast());
    Play.pass(2);
    assertEquals(START_X, ball(hole)[0], 0.5f);
    assertEquals(START_Y, ball(hole)[1], 0.5f);
  }

  @Test
  public void aSlowBallAtTheCupIsHoledAndTheCardLeadsToTheNextHole() {
    final HoleActivity hole = newGame();
    // A 270 px drag aims along the row at the cup, 976 - 144 = 832 px away. The ball must arrive
    // slowly enough to drop in.
    shoot(hole, 270, 0);
    Play.pass(2.5);
    // The hole is done within 2.5 s, and the star particles start spawning.
    assertTrue(hole.done);
    assertTrue(hole.part.isParticlesSpawnEnabled());
    // Two more seconds bring up the score card, which lists this hole's one stroke.
    Play.pass(2);
    assertSame(hole.scoreBoard, hole.mCamera.getHUD());
    assertEquals("Strokes: 1", textStartingWith(hole.hud, "Strokes:"));
    assertNotNull("the card shows this hole's strokes", textStartingWith(hole.scoreBoard, "1"));

    // Tapping the card starts the next hole. hole "1" and strokes_list "1," carry the finished
    // hole forward.
    Play.tap(hole, 400, 240);
    assertTrue(hole.isFinishing());
    final Intent next = shadowOf(hole).peekNextStartedActivity();
    assertEquals("1_meadow.xml", next.getStringExtra("levelset"));
    assertEquals("1", next.getStringExtra("hole"));
    assertEquals("1,", next.getStringExtra("strokes_list"));
    final HoleActivity second = Play.next(hole, HoleActivity.class);
    Play.pass(4);
    // The zero-based "1" passed on shows as hole 2.
    assertEquals("Hole: 2", textStartingWith(second.hud, "Hole:"));
  }

  // The rules the jobs rest on.

  @Test
  public void aFastBallRollsOverTheCupAndASlowOneDropsIn() {
    final HoleActivity hole = newGame();
    // These are the centre of the cup tile (30, 10): 976, 336.
    final float cupX = 30 * 32 + 16, cupY = 10 * 32 + 16;
    // Placed 20 px before the cup at 12 m/s, the ball passes over without being holed and is past
    // cupX + 9 half a second later.
    place(hole, cupX - 20, cupY, 12, 0);
    Play.pass(0.5);
    assertFalse(hole.done);
    assertTrue(ball(hole)[0] > cupX + 9);
    // A further second passes before the same spot is reused at a slower speed.
    Play.pass(1);
    // At 4 m/s from the same spot the ball drops within 0.2 s and ends on the cup's centre, within
    // half a pixel.
    place(hole, cupX - 20, cupY, 4, 0);
    Play.pass(0.2);
    assertTrue(hole.done);
    assertEquals(cupX, ball(hole)[0], 0.5f);
  }

  @Test
  public void anEllipseTakesAPointCountWhoseAngleStepIsNotExact() {
    // There are no asserts: the test passes when update builds 7 points without throwing, for both
    // the outline and the filled layout.
    new EllipseVertexBuffer(7, GL11.GL_STATIC_DRAW).update(7, 3f, 3f, GL11.GL_LINE_LOOP);
    new EllipseVertexBuffer(7, GL11.GL_STATIC_DRAW).update(7, 3f, 3f, GL11.GL_TRIANGLE_FAN);
  }

  @Test
  public void sandSlowsAndEachSlopePushesItsWay() {
    final HoleActivity hole = newGame();
    final Vector2 none = new Vector2(0, 0);
    // Each row gives a tile x, a tile y and the world gravity expected while the ball is on that
    // tile. (7, 4) is sand, with no pull; the others are slopes pulling at 7 in each of the four
    // directions.
    final Object[][] tiles = { { 7, 4, none }, { 22, 4, new Vector2(0, -7) }, { 24, 4, new Vector2(0, 7) },
        { 27, 4, new Vector2(7, 0) }, { 30, 4, new Vector2(-7, 0) } };
    for (final Object[] tile : tiles) {
      // 0.1 m/s keeps the body moving without taking it off the tile: in 0.1 s it covers 1 cm,
      // about a third of a pixel.
      place(hole, (Integer) tile[0] * 32 + 16, (Integer) tile[1] * 32 + 16, 0.1f, 0);
      Play.pass(0.1);
      // The whole world's gravity changes with the tile under the ball, and the equality check
      // compares both components.
      assertEquals("tile " + tile[0], tile[2], hole.ball.getBody().getWorld().getGravity());
    }
    // Back on the sand at 3 m/s, the linear damping must be exactly 5.
    place(hole, 7 * 32 + 16, 4 * 32 + 16, 3, 0);
    Play.pass(0.05);
    assertEquals(5f, hole.ball.getBody().getLinearDamping(), 0);
    // The corner slope at (33, 6) pulls north on its north-east half and west on the rest.
    place(hole, 33 * 32 + 24, 6 * 32 + 8, 0.1f, 0);
    // (1080, 200), 8 px in from the tile's top and right edges, lies in the north-east half.
    Play.pass(0.05);
    assertEquals(new Vector2(0, -7), hole.ball.getBody().getWorld().getGravity());
    // (1064, 216), 8 px in from its left and bottom edges, lies in the other half.
    place(hole, 33 * 32 + 8, 6 * 32 + 24, 0.1f, 0);
    Play.pass(0.05);
    assertEquals(new Vector2(-7, 0), hole.ball.getBody().getWorld().getGravity());
  }

  @Test
  public void aTeleporterPadSendsTheBallToItsTwin() {
    final HoleActivity hole = newGame();
    // The ball is placed at rest on the pad, at the centre of tile (14, 4), which is 464, 144.
    place(hole, 14 * 32 + 16, 4 * 32 + 16, 0, 0);
    Play.pass(1.5);
    // After 1.5 s it sits on the centre of tile (26, 15), which is 848, 496.
    assertEquals(26 * 32 + 16, ball(hole)[0], 0.5f);
    assertEquals(15 * 32 + 16, ball(hole)[1], 0.5f);
  }

  @Test
  public void theWallsKeepAHardShotOnTheCourse() {
    final HoleActivity hole = newGame();
    // The shot is a 300 px drag straight up.
    shoot(hole, 0, -300);
    // The ball is checked every 0.05 s for 100 steps, five seconds in all, so a ball that leaves
    // the box fails at the first frame out, with its y in the message.
    for (int i = 0; i < 100; i++) {
      Play.pass(0.05);
      final float[] b = ball(hole);
      assertTrue("ball at " + b[1], b[1] > 54 && b[1] < 588 && b[0] > 53 && b[0] < 1227);
    }
  }

  @Test
  public void theMovingBarsTravelBetweenTheirLimits() {
    final HoleActivity hole = newGame();
    // The bars are found by size: 32 x 9 for the horizontal one, and 9 x 32, as VObstacle makes
    // it, for the vertical one. If neither size matches, the loop below fails with a
    // NullPointerException.
    Rectangle horizontal = null, vertical = null;
    for (int i = 0; i < hole.mScene.getChildCount(); i++) {
      if (!(hole.mScene.getChild(i) instanceof Rectangle)) continue;
      final Rectangle r = (Rectangle) hole.mScene.getChild(i);
      if (r.getWidth() == 32 && r.getHeight() == 9) horizontal = r;
      if (r.getWidth() == 9 && r.getHeight() == 32) vertical = r;
    }
    float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
    // 80 steps of 0.05 s cover 4 s, more than one 3 s loop, so each bar reaches both of its
    // limits.
    for (int i = 0; i < 80; i++) {
      Play.pass(0.05);
      minX = Math.min(minX, horizontal.getX());
      maxX = Math.max(maxX, horizontal.getX());
      minY = Math.min(minY, vertical.getY());
      maxY = Math.max(maxY, vertical.getY());
    }
    // The 8 px tolerance allows for 0.05 s sampling missing the exact turning point. The limits
    // are tiles 16 and 21 for the horizontal bar, and 3 and 7 for the vertical one.
    assertEquals(16 * 32, minX, 8);
    assertEquals(21 * 32, maxX, 8);
    assertEquals(3 * 32, minY, 8);
    assertEquals(7 * 32, maxY, 8);
  }
}
