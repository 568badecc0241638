package it.prironex.minigolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuTest {
  @Test
  public void startShowsLoadingThenTheSplashThenTheMenu() {
    final MainMenuActivity menu = Play.start(MainMenuActivity.class, Play.LAUNCHER);
    final Scene loading = menu.getEngine().getScene();
    assertEquals("Loading...", ((Text) loading.getChild(0)).getText());
    Play.wait(0.1);
    assertSame(menu.sScene, menu.getEngine().getScene());
    assertNull(menu.mCamera.getHUD());
    Play.wait(3.1);
    assertSame(menu.mScene, menu.getEngine().getScene());
    assertMenuShown(menu);
  }

  @Test
  public void nosplashShowsTheMenuAtOnce() {
    final MainMenuActivity menu = Play.menu(true);
    assertSame(menu.mScene, menu.getEngine().getScene());
    assertMenuShown(menu);
  }

  private static void assertMenuShown(final MainMenuActivity pMenu) {
    final HUD hud = pMenu.mCamera.getHUD();
    int buttons = 0;
    for (int i = 0; i < hud.getChildCount(); i++) {
      if (hud.getChild(i) instanceof Sprite) buttons++;
    }
    assertEquals(5, buttons);
    assertEquals("Real Minigolf", ((Text) hud.getChild(hud.getChildCount() - 1)).getText());
    final View ad = ((android.view.ViewGroup) pMenu.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(View.VISIBLE, ((android.view.ViewGroup) ad).getChildAt(1).getVisibility());
  }
}
