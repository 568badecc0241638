/*
 * Builds MainMenuActivity through Robolectric's full setup, lets the main looper run the work
 * queued over the next few seconds, then hands the engine's current scene and the camera's HUD to
 * print. print reads only the direct children of the entity it gets, so nested entities are not
 * listed.
 */
package it.prironex.minigolf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game as the launcher does, under Robolectric, waits past "Loading..." and the splash,
 * and prints what is on screen: the scene's and the HUD's top-level entities.
 * Run: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartGame {
  @Test
  public void start() {
    final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    final MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, launcher).setup().get();
    // idleFor moves the main looper's clock on by 3500 ms and runs the tasks due in that span,
    // including the engine's self-reposting ticks and anything they schedule.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    print("Scene", menu.getEngine().getScene());
    print("HUD", menu.mCamera.getHUD());
  }

  private static void print(final String pWhere, final Entity pRoot) {
    for (int i = 0; i < pRoot.getChildCount(); i++) {
      final Entity e = pRoot.getChild(i);
      // An anonymous subclass has an empty simple name, so its superclass is named instead.
      final Class<?> kind = e.getClass().isAnonymousClass() ? e.getClass().getSuperclass() : e.getClass();
      String line = pWhere + ": " + kind.getSimpleName() + " at (" + e.getX() + ", " + e.getY() + ")";
      // Only shapes report a size, and it is the scaled width and height.
      if (e instanceof Shape) line += " size " + ((Shape) e).getWidthScaled() + "x" + ((Shape) e).getHeightScaled();
      if (e instanceof Text) line += " \"" + ((Text) e).getText() + "\"";
      if (!e.isVisible()) line += " (hidden)";
      System.out.println(line);
    }
  }
}
