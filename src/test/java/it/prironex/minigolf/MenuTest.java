/*
 * Drives MainMenuActivity through Play's touches, key events and clock. Each test checks which
 * scene the engine shows, where the camera stands, how the pager arrows are tinted, and which
 * dialog, intent, toast or log line a button leads to. tap and back wrap the input with the wait a
 * transition needs, and assertMenuShown is the shared check that the main menu HUD is up. The
 * screen points assume the 800 x 480 landscape configuration, so RATE and the other points must
 * move with any layout change.
 */
package it.prironex.minigolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.anddev.andengine.entity.Entity;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs each test in a fresh simulated app at the 800 x 480 landscape size that the
 * coordinates assume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuTest {
  @Test
  public void startShowsLoadingThenTheSplashThenTheMenu() {
    // Without nosplash, the launcher intent goes through the loading scene and then the splash.
    final MainMenuActivity menu = Play.start(MainMenuActivity.class, Play.LAUNCHER);
    final Scene loading = menu.getEngine().getScene();
    // The first scene holds the loading text at child 0.
    assertEquals("Loading...", ((Text) loading.getChild(0)).getText());
    // After 0.1 s the splash scene is up, with no HUD.
    Play.pass(0.1);
    assertSame(menu.sScene, menu.getEngine().getScene());
    assertNull(menu.mCamera.getHUD());
    // 3.2 s in total reach the menu, the same wait that Play.menu(false) uses.
    Play.pass(3.1);
    assertSame(menu.mScene, menu.getEngine().getScene());
    assertMenuShown(menu);
  }

  @Test
  public void nosplashShowsTheMenuAtOnce() {
    final MainMenuActivity menu = Play.menu(true);
    assertSame(menu.mScene, menu.getEngine().getScene());
    assertMenuShown(menu);
  }

  // Screen centres of the menu's buttons and of the pagers' arrows, at 800x480.
  private static final float[] RATE = { 84, 57 }, SHARE = { 716, 57 }, HELP = { 84, 423 }, FEINT = { 716, 423 },
      PLAY = { 400, 240 }, LEFT = { 40, 36 }, RIGHT = { 760, 36 };

  /**
   * The one-second wait after each tap leaves time for the scene change or camera scroll that the
   * tap starts.
   */
  private static void tap(final MainMenuActivity pMenu, final float[] pAt) {
    Play.tap(pMenu, pAt[0], pAt[1]);
    Play.pass(1);
  }

  private static void back(final MainMenuActivity pMenu) {
    // Only a key-down event is sent, and the activity acts on it without a matching up.
    pMenu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Play.pass(0.1);
  }

  @Test
  public void helpPagesThroughAllFourSlidesAndBackReturnsToTheMenu() {
    // This goes through the splash, as Play.menu(false) does.
    final MainMenuActivity menu = Play.menu(false);
    tap(menu, HELP);
    // Help opens on slide 0, with the camera centred at 400. The left arrow is dimmed to red 0.5
    // because there is no slide before it.
    assertSame(menu.hScene, menu.getEngine().getScene());
    assertEquals(400, menu.mCamera.getCenterX(), 0.5f);
    assertEquals(0.5f, menu.l2.getRed(), 0);
    // Slides are 800 px apart, so slide n is centred at 400 + 800 n: 1200, 2000, 2800. The left
    // arrow is at full red from slide 1 on.
    for (int slide = 1; slide < 4; slide++) {
      tap(menu, RIGHT);
      assertEquals(400 + 800 * slide, menu.mCamera.getCenterX(), 0.5f);
      assertEquals(1f, menu.l2.getRed(), 0);
    }
    // On the last slide the right arrow is dimmed, and one more right tap leaves the camera at
    // 2800.
    assertEquals(0.5f, menu.r2.getRed(), 0);
    tap(menu, RIGHT);
    assertEquals(2800, menu.mCamera.getCenterX(), 0.5f);
    // Left returns to slide 2, at 2000, and lights the right arrow again.
    tap(menu, LEFT);
    assertEquals(2000, menu.mCamera.getCenterX(), 0.5f);
    assertEquals(1f, menu.r2.getRed(), 0);

    // Back from help returns to the menu, at zoom 1.5.
    back(menu);
    assertSame(menu.mScene, menu.getEngine().getScene());
    assertMenuShown(menu);
    assertEquals(1.5f, menu.mCamera.getZoomFactor(), 0);
    // The menu camera moves again: within 2 s its centre must move more than 100 px to the right.
    final float x = menu.mCamera.getCenterX();
    Play.pass(2);
    assertTrue("the camera follows the ball's path again", menu.mCamera.getCenterX() > x + 100);
  }

  @Test
  public void courseListShowsOnePagePerLevelSetAndTheArrowsStopAtTheEnds() {
    final MainMenuActivity menu = Play.menu(true);
    // PLAY opens the course list, with one button per level set, two here, in page order.
    tap(menu, PLAY);
    assertSame(menu.lScene, menu.getEngine().getScene());
    assertEquals(2, menu.buttons.length);
    assertEquals("Meadow", titleOf(menu.buttons[0]));
    assertEquals("Seaside", titleOf(menu.buttons[1]));
    // The list uses the same 800 px pages as help: the first course at 400, the second at 1200.
    assertEquals(400, menu.mCamera.getCenterX(), 0.5f);
    // On the first page, left does nothing and arrow l1 is dimmed. On the last page, right does
    // nothing and r1 is dimmed.
    tap(menu, LEFT);
    assertEquals(400, menu.mCamera.getCenterX(), 0.5f);
    assertEquals(0.5f, menu.l1.getRed(), 0);
    tap(menu, RIGHT);
    assertEquals(1200, menu.mCamera.getCenterX(), 0.5f);
    assertEquals(0.5f, menu.r1.getRed(), 0);
    tap(menu, RIGHT);
    assertEquals(1200, menu.mCamera.getCenterX(), 0.5f);
    tap(menu, LEFT);
    assertEquals(400, menu.mCamera.getCenterX(), 0.5f);

    back(menu);
    assertSame(menu.mScene, menu.getEngine().getScene());
    assertMenuShown(menu);
  }

  private static String titleOf(final Entity pButton) {
    // The scan runs from the last child down, so the last Text child wins; it returns null when
    // the button has none.
    for (int i = pButton.getChildCount() - 1; i >= 0; i--) {
      if (pButton.getChild(i) instanceof Text) return ((Text) pButton.getChild(i)).getText();
    }
    return null;
  }

  @Test
  public void rateAsksAndGoOpensTheMarketWhileNoClosesTheDialog() {
    final MainMenuActivity menu = Play.menu(true);
    // RATE only asks at first; nothing starts until a dialog button is pressed.
    tap(menu, RATE);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Do you like Real Minigolf? Please, rate it on the market!", shadowOf(dialog).getMessage().toString());
    // The negative button just closes the dialog, and no activity is started.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    Play.pass(0.1);
    assertFalse(dialog.isShowing());
    assertNull(shadowOf(menu).getNextStartedActivity());

    tap(menu, RATE);
    dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The positive button starts an ACTION_VIEW intent on the store URI for this package.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Play.pass(0.1);
    final Intent market = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    assertEquals("market://details?id=it.prironex.minigolf", market.getDataString());
  }

  @Test
  public void rateWithNoMarketAppShowsAToast() {
    final MainMenuActivity menu = Play.menu(true);
    // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
    // resolves an intent. The positive button therefore takes the error path.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    tap(menu, RATE);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Play.pass(0.1);
    assertEquals("Error occured on launching market", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void shareOffersAChooserWithTheText() {
    final MainMenuActivity menu = Play.menu(true);
    // SHARE opens no app directly. A chooser wraps a plain-text ACTION_SEND whose text holds the
    // game's title.
    tap(menu, SHARE);
    final Intent chooser = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Real Minigolf"));
  }

  @Test
  public void feintOpensTheDashboard() {
    final MainMenuActivity menu = Play.menu(true);
    // The only trace of this button is a "Dashboard.open" line logged under the tag that the loop
    // reads.
    tap(menu, FEINT);
    boolean opened = false;
    for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("OpenFeint")) opened |= item.msg.equals("Dashboard.open");
    assertTrue(opened);
  }

  @Test
  public void backOnTheMenuAsksBeforeQuitting() {
    final MainMenuActivity menu = Play.menu(true);
    // On the menu, back opens a confirm dialog instead of finishing.
    back(menu);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Really quit the game?", shadowOf(dialog).getMessage().toString());
    // No closes the dialog and keeps the activity running.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    Play.pass(0.1);
    assertFalse(dialog.isShowing());
    assertFalse(menu.isFinishing());
    back(menu);
    // Yes finishes the activity.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Play.pass(0.1);
    assertTrue(menu.isFinishing());
  }

  @Test
  public void backWhileLoadingFinishesAtOnce() {
    final MainMenuActivity menu = Play.start(MainMenuActivity.class, Play.LAUNCHER);
    // At 0.1 s the splash is up. Back finishes the activity at once, and no dialog is ever
    // created.
    Play.pass(0.1);
    back(menu);
    assertTrue(menu.isFinishing());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  private static void assertMenuShown(final MainMenuActivity pMenu) {
    final HUD hud = pMenu.mCamera.getHUD();
    int buttons = 0;
    // This counts the Sprite children of the HUD; the menu has five buttons.
    for (int i = 0; i < hud.getChildCount(); i++) {
      if (hud.getChild(i) instanceof Sprite) buttons++;
    }
    assertEquals(5, buttons);
    // The last two children are both Text with the same title, and each lies wholly on screen in
    // the bottom-right quarter.
    for (int i = hud.getChildCount() - 2; i < hud.getChildCount(); i++) {
      final Text title = (Text) hud.getChild(i);
      assertEquals("Real Minigolf", title.getText());
      // Wholly inside the 800x480 screen, in its bottom-right corner.
      assertTrue(title.getWidth() > 0 && title.getHeight() > 0);
      assertTrue(title.getX() > 400 && title.getX() + title.getWidth() <= 800);
      assertTrue(title.getY() > 240 && title.getY() + title.getHeight() <= 480);
    }
    // The content view's first child is a group, and its second child must be visible while the
    // menu shows.
    final View ad = ((android.view.ViewGroup) pMenu.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(View.VISIBLE, ((android.view.ViewGroup) ad).getChildAt(1).getVisibility());
  }
}
