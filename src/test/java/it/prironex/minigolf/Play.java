package it.prironex.minigolf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.robolectric.Robolectric;

/** What a player does: start the game, let time pass, touch the screen. */
final class Play {
  static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

  static <T extends Activity> T start(final Class<T> pActivity, final Intent pIntent) {
    return Robolectric.buildActivity(pActivity, pIntent).setup().get();
  }

  /** The menu after "Loading..." and, unless nosplash, the splash. */
  static MainMenuActivity menu(final boolean pNoSplash) {
    final MainMenuActivity menu = start(MainMenuActivity.class, new Intent(LAUNCHER).putExtra("nosplash", pNoSplash));
    pass(pNoSplash ? 0.1 : 3.2);
    return menu;
  }

  static void pass(final double pSeconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
  }

  static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
    final long now = SystemClock.uptimeMillis();
    final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
    pActivity.dispatchTouchEvent(event);
    event.recycle();
  }

  static void tap(final Activity pActivity, final float pX, final float pY) {
    touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
    touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
    pass(0.05);
  }

  /** Taps the middle of an entity of the given size, wherever its parents put it on screen. */
  static void tap(final Activity pActivity, final Entity pEntity, final float pWidth, final float pHeight) {
    final float[] p = pEntity.convertLocalToSceneCoordinates(pWidth / 2, pHeight / 2);
    tap(pActivity, p[0], p[1]);
  }

  /** A finger put down, moved in four steps a twentieth of a second apart, and lifted. */
  static void drag(final Activity pActivity, final float pX0, final float pY0, final float pX1, final float pY1) {
    touch(pActivity, MotionEvent.ACTION_DOWN, pX0, pY0);
    for (int step = 1; step <= 4; step++) {
      pass(0.05);
      touch(pActivity, MotionEvent.ACTION_MOVE, pX0 + (pX1 - pX0) * step / 4, pY0 + (pY1 - pY0) * step / 4);
    }
    touch(pActivity, MotionEvent.ACTION_UP, pX1, pY1);
    pass(0.05);
  }

  /** Play on the menu, then the course on the given page of the list. */
  static void tapCourse(final MainMenuActivity pMenu, final int pPage) {
    tap(pMenu, 400, 240);
    pass(1);
    for (int page = 0; page < pPage; page++) {
      tap(pMenu, 760, 36);
      pass(1);
    }
    tap(pMenu, 400, 240);
  }

  /** The activity the given one started last, as the system would start it. */
  static <T extends Activity> T next(final Activity pFrom, final Class<T> pActivity) {
    final Intent intent = shadowOf(pFrom).getNextStartedActivity();
    return start(pActivity, intent);
  }
}
