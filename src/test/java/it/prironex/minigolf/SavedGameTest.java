/*
 * Checks the save file that a hole writes under its course's name, and how the menu resumes from
 * it. A save is either made by playing with HoleTest.newGame and shoot, or written directly with
 * save. The course is then tapped again, the menu asks whether to continue, and answer picks a
 * button. The resume intent splits strokes_list, where the last entry is the current hole's
 * strokes, into hole, strokes_list and strokes. The last two tests end a course from a won save
 * and read the log lines that ending writes.
 */
package it.prironex.minigolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SavedGameTest {
  /**
   * This fails unless the latest dialog is the continue prompt, which tapping a course with a save
   * brings up.
   */
  private static AlertDialog continueDialog() {
    final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Continue the last game?", shadowOf(dialog).getMessage().toString());
    return dialog;
  }

  /**
   * The 0.1 s wait lets the click's handler run and start its intent.
   */
  private static void answer(final AlertDialog pDialog, final int pButton) {
    pDialog.getButton(pButton).performClick();
    Play.pass(0.1);
  }

  /** A saved game as HoleActivity.saveProgress writes it. */
  private static void save(final String pLevelset, final String pStrokesList, final boolean pWin) throws Exception {
    // bx and by are stored as strings and win as a boolean; bx comes back as the startx extra.
    final JSONObject save = new JSONObject();
    save.put("strokes_list", pStrokesList);
    save.put("bx", "300.0");
    save.put("by", "200.0");
    save.put("win", pWin);
    // The file is written through the application context, so it exists before any activity
    // starts.
    new JsonManager(pLevelset, RuntimeEnvironment.getApplication()).write(save);
  }

  private static HoleActivity leave(final HoleActivity pHole) {
    // Only a key-down back is sent. Leaving saves the game and starts the menu.
    pHole.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    return pHole;
  }

  /** Back out of a hole to the menu it starts, and tap the first course there again. */
  private static MainMenuActivity leaveAndTapTheCourse(final HoleActivity pHole) {
    // This starts the menu that the hole started on leaving. 0.1 s is enough because that intent
    // carries nosplash.
    final MainMenuActivity menu = Play.next(leave(pHole), MainMenuActivity.class);
    Play.pass(0.1);
    assertSame(menu.mScene, menu.getEngine().getScene());
    Play.tapCourse(menu, 0);
    return menu;
  }

  private static List<String> openFeintLog() {
    // Collects the message of each line logged under the tag, in log order.
    final List<String> messages = new ArrayList<String>();
    for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("OpenFeint")) messages.add(item.msg);
    return messages;
  }

  @Test
  public void leavingAHoleKeepsTheGameAndTheMenuKeyDoesNothing() {
    final HoleActivity hole = HoleTest.newGame();
    // The menu key is ignored.
    hole.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    assertFalse(hole.isFinishing());
    leave(hole);
    assertTrue(hole.isFinishing());
    // Leaving writes the save to the app's files directory under the course file name, and the
    // next menu skips its splash.
    assertTrue(hole.getFileStreamPath("1_meadow.xml").exists());
    assertTrue(shadowOf(hole).peekNextStartedActivity().getBooleanExtra("nosplash", false));
    leaveAndTapTheCourse(hole);
    // With the save in place, tapping the course asks whether to continue.
    continueDialog();
  }

  @Test
  public void continuingResumesTheShotBallAndNoStartsAfresh() {
    final HoleActivity hole = HoleTest.newGame();
    HoleTest.shoot(hole, 100, 0);
    Play.pass(5);
    // getX/getY are the same values that are saved as bx and by.
    final float restX = hole.ball.getX(), restY = hole.ball.getY();
    MainMenuActivity menu = leaveAndTapTheCourse(hole);
    // When continuing, strokes_list "1," has one entry, the current hole's, so hole is "0" and
    // strokes is "1".
    answer(continueDialog(), AlertDialog.BUTTON_POSITIVE);
    final Intent resume = shadowOf(menu).peekNextStartedActivity();
    assertTrue(resume.getBooleanExtra("restore", false));
    assertEquals("0", resume.getStringExtra("hole"));
    assertEquals("1", resume.getStringExtra("strokes"));
    final HoleActivity resumed = Play.next(menu, HoleActivity.class);
    Play.pass(4);
    // The resumed ball is back where it rested, with one stroke counted.
    assertEquals(restX, resumed.ball.getX(), 0.5f);
    assertEquals(restY, resumed.ball.getY(), 0.5f);
    assertEquals("Strokes: 1", HoleTest.textStartingWith(resumed.hud, "Strokes:"));

    menu = leaveAndTapTheCourse(resumed);
    // No starts the course over: restore is false, hole is 0 and the list is empty.
    answer(continueDialog(), AlertDialog.BUTTON_NEGATIVE);
    final Intent fresh = shadowOf(menu).peekNextStartedActivity();
    assertFalse(fresh.getBooleanExtra("restore", true));
    assertEquals("0", fresh.getStringExtra("hole"));
    assertEquals("", fresh.getStringExtra("strokes_list"));
  }

  @Test
  public void continuingSplitsTheStrokesIntoHoleListAndStrokes() throws Exception {
    // Of the three entries, the first two are finished holes, so hole is "2", strokes_list is
    // "3,4," and strokes is "2".
    save("1_meadow.xml", "3,4,2,", false);
    final MainMenuActivity menu = Play.menu(true);
    Play.tapCourse(menu, 0);
    answer(continueDialog(), AlertDialog.BUTTON_POSITIVE);
    final Intent resume = shadowOf(menu).peekNextStartedActivity();
    assertEquals("2", resume.getStringExtra("hole"));
    assertEquals("3,4,", resume.getStringExtra("strokes_list"));
    assertEquals("2", resume.getStringExtra("strokes"));
    assertEquals("300.0", resume.getStringExtra("startx"));
    assertFalse(resume.getBooleanExtra("win", true));
  }

  @Test
  public void finishingACourseReportsTheTotalDeletesTheSaveAndReturnsToTheMenu() throws Exception {
    // The last hole of the first course won, as the card saves it: seventeen fours, then four.
    save("1_meadow.xml", "4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,4,", true);
    // Eighteen entries mean the current hole is index 17, saved as won; the strokes total 18 * 4 =
    // 72.
    MainMenuActivity menu = Play.menu(true);
    Play.tapCourse(menu, 0);
    answer(continueDialog(), AlertDialog.BUTTON_POSITIVE);
    final HoleActivity last = Play.next(menu, HoleActivity.class);
    // A won save skips play and shows the card within 2 s.
    Play.pass(2);
    assertSame("a won hole goes straight to its card", last.scoreBoard, last.mCamera.getHUD());
    // There are 18 entries, so the won hole's 4 is not added a second time when the card shows.
    assertEquals("its strokes are listed once", 18, last.strokes_list.split(",").length);
    // Tapping the card ends the course.
    Play.tap(last, 400, 240);

    final List<String> log = openFeintLog();
    // The log must hold an unlock of 2001, none of 2002, and a score submit of 72 to 1001.
    assertTrue(log.contains("Achievement.unlock 2001"));
    assertFalse("54 is below the total of 72", log.contains("Achievement.unlock 2002"));
    assertTrue(log.contains("Score.submitTo 1001 72"));
    // The save is deleted, and the menu is started.
    assertFalse(last.getFileStreamPath("1_meadow.xml").exists());
    assertTrue(last.isFinishing());
    menu = Play.next(last, MainMenuActivity.class);
    Play.pass(0.1);
    assertSame(menu.mScene, menu.getEngine().getScene());
  }

  @Test
  public void aCourseWithoutLeaderboardSubmitsNoScore() throws Exception {
    // This is the second course, page 1 of the list: eighteen 3s, 54 in total.
    save("2_seaside.xml", "3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,", true);
    final MainMenuActivity menu = Play.menu(true);
    Play.tapCourse(menu, 1);
    answer(continueDialog(), AlertDialog.BUTTON_POSITIVE);
    final HoleActivity last = Play.next(menu, HoleActivity.class);
    Play.pass(2);
    Play.tap(last, 400, 240);
    final List<String> log = openFeintLog();
    assertTrue(log.contains("Achievement.unlock 2003"));
    assertTrue(log.contains("Achievement.unlock 2004"));
    // Both unlocks are logged, and there is no Score.submitTo line at all.
    for (final String message : log) assertFalse(message, message.startsWith("Score.submitTo"));
    assertTrue(last.isFinishing());
  }
}
