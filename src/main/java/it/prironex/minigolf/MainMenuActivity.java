/*
 * Runs the game's menus on AndEngine, under an ad banner. The engine is sized to the display, and
 * a "Loading..." scene is shown while its first update loads every texture, font, sound and the
 * TMX background map. It then builds four scenes: level chooser, main menu, help and splash. Each
 * scene is paired with a HUD that is swapped onto the one shared SmoothCamera. Moving between
 * scenes swaps the scene, the HUD, the camera bounds and the chase target. The int field visible,
 * shared by the level pager and the help pager, picks the page the camera chases. The back key
 * returns to the menu, or asks before quitting.
 */
package it.prironex.minigolf;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.ui.Dashboard;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Activity whose engine callbacks run in order: onLoadEngine, onLoadResources, onLoadScene;
 * onLoadResources2 follows from the loading scene's first update.
 */
public class MainMenuActivity extends BaseGameActivity {
  // ===========================================================
  // Fields
  // ===========================================================
  public Engine engine;

  /**
   * One camera is used by every scene, so each scene switch must reset its bounds, zoom and chase
   * entity itself.
   */
  public SmoothCamera mCamera;

  /**
   * Display size in raw pixels, filled in onLoadEngine, so one scene unit is one screen pixel;
   * static, but always read through the instance here.
   */
  public static int CAMERA_WIDTH;
  public static int CAMERA_HEIGHT;

  /**
   * mScene is the main menu and sScene the splash screen.
   */
  public Scene mScene, sScene;
  /**
   * hScene holds the help slides and lScene the level-set buttons.
   */
  public Scene hScene, lScene;

  /**
   * Each HUD goes with one scene: mHud holds the main menu buttons, while hHud and lHud hold the
   * pager bars; the camera is given the matching HUD whenever the scene changes.
   */
  private HUD mHud;
  private HUD hHud;
  private HUD lHud;

  /**
   * Played on every handled tap and on the back key once loading has ended; if the sound asset
   * fails to load, the error is only logged.
   */
  public Sound click;

  // variablesper l splashcreen
  private BitmapTextureAtlas splash;
  /**
   * Each atlas below holds exactly one image drawn at its origin, and its region covers that
   * image.
   */
  private TextureRegion splashRegion;

  // variabili per gli elementi HUD
  public Font normalFont;
  private Font bigFont;
  private BitmapTextureAtlas play;
  private TextureRegion playRegion;
  private BitmapTextureAtlas help;
  private TextureRegion helpRegion;
  private BitmapTextureAtlas left;
  private TextureRegion leftRegion;
  private BitmapTextureAtlas rigth;
  private TextureRegion rigthRegion;
  private BitmapTextureAtlas feint;
  private TextureRegion feintRegion;
  private BitmapTextureAtlas share;
  private TextureRegion shareRegion;
  private BitmapTextureAtlas rate;
  private TextureRegion rateRegion;

  // variabili per il tmx test sullo sfondo
  private TMXTiledMap tmxMap;
  /**
   * Invisible 10x10 rectangle moved along a looping path; the camera chases it, so the TMX map
   * pans slowly behind the main menu.
   */
  private Rectangle ball;

  // variabili per le slide dell'help
  private Slide[] slides;
  private BitmapTextureAtlas s1;
  private TextureRegion s1Region;
  private BitmapTextureAtlas s2;
  private TextureRegion s2Region;
  private BitmapTextureAtlas s3;
  private TextureRegion s3Region;
  private BitmapTextureAtlas s4;
  private TextureRegion s4Region;
  /**
   * l1 and r1 are the arrows of the level chooser bar, l2 and r2 those of the help bar; grey 0.5
   * marks an arrow that can move no further, white an active one.
   */
  public Sprite l1;
  public Sprite r1;
  public Sprite l2;
  public Sprite r2;

  // variabili per l'elenco dei buttoni
  private String[] lsets;
  /**
   * Image names under gfx/shoots, paired with lsets by index, so both listings must line up and
   * lshoots needs at least as many entries as lsets.
   */
  private String[] lshoots;
  /**
   * One atlas, region and button per level set, all sized by lsets.length in onLoadEngine.
   */
  private BitmapTextureAtlas[] mTextures;
  public TextureRegion[] mTextureRegions;
  public LevelsetButton[] buttons;

  // variabili di stato/gestione
  private int visible = 0;
  /**
   * Set from the "nosplash" intent extra; when true the splash is skipped and the menu shows at
   * once.
   */
  private boolean nosplash = false;
  /**
   * Stays true until the menu scene is first set; while it is true, the back key just finishes the
   * activity.
   */
  private boolean loading = true;
  /**
   * Zoom used for the main menu background: 1.0, or 1.5 when the display is at least 800 px wide.
   */
  private float bgzoom = 1.0f;

  /**
   * Static handle to the running activity, set in onLoadEngine and used by the anonymous handlers
   * in this class.
   */
  public static MainMenuActivity Instance;

  public static int REQUEST_CODE = 0;

  // Instance variable
  private AdView adView;
  /**
   * Root view stacking the render surface under the ad banner; emptied again in onDestroy.
   */
  private FrameLayout contentLayout;
  private AdRequest request;

  // ===========================================================
  // Methods
  // ===========================================================
  @Override
  protected void onCreate(Bundle pSavedInstanceState) {
    // Passes null in place of the saved state, so the activity always rebuilds from scratch rather
    // than restoring view state.
    super.onCreate(null);
  }

  /**
   * Replaces the default content view with a FrameLayout, so the ad can sit over the GL surface;
   * the banner starts GONE and is made visible once the menu appears.
   */
  @Override
  public void onSetContentView() {
    // Create the adView
    adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID"); // create an
                                                                 // AdView
    adView.setVisibility(View.GONE);
    request = new AdRequest();
    // Emulator runs receive test ads rather than live ones.
    request.addTestDevice(AdRequest.TEST_EMULATOR); // get test ads on the
                                                    // emulator
    adView.loadAd(request);
    // The banner view fills the frame, and its gravity places the ad bottom-centred over the game.
    ViewGroup.LayoutParams adviewParams = new ViewGroup.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    adView.setLayoutParams(adviewParams);
    adView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

    // Create the layout
    final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    contentLayout = new FrameLayout(this); // Create root container
    contentLayout.setLayoutParams(layoutParams);

    // Setup the surface view and append it as the 0 index child
    this.mRenderSurfaceView = new RenderSurfaceView(this); // Create our AndEngine render surface view and its parent FrameLayout view.
    // false asks GLSurfaceView for a configuration without a depth buffer.
    this.mRenderSurfaceView.setEGLConfigChooser(false);
    this.mRenderSurfaceView.setRenderer(this.mEngine); // Set the internal renderer of the view to our engine.
    this.mRenderSurfaceView.setLayoutParams(this.createSurfaceViewLayoutParams()); // Setup sizing/layout and then attach the view to the root view.   
    // Child order sets drawing order: the surface at index 0 is drawn first and the banner over
    // it.
    contentLayout.addView(mRenderSurfaceView); // Add the RenderSurfaceView as our base child
    contentLayout.addView(adView); // Add the adView as second child   

    // Set our view as the Activity view
    setContentView(contentLayout);
  }

  @Override
  public Engine onLoadEngine() {
    // Clears buffer objects left by an earlier engine, as when the activity is started again with
    // nosplash.
    if (BufferObjectManager.getActiveInstance() != null)
      BufferObjectManager.getActiveInstance().clear();
    Instance = this;
    try {
      // Asset listing order is what pairs each level set with its preview image below.
      this.lsets = this.getAssets().list("levelsets");
    }
    catch (IOException e1) {
      e1.printStackTrace();
    }
    try {
      this.lshoots = this.getAssets().list("gfx/shoots");
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    this.mTextures = new BitmapTextureAtlas[this.lsets.length];
    this.mTextureRegions = new TextureRegion[this.lsets.length];
    this.buttons = new LevelsetButton[this.lsets.length];

    final DisplayMetrics displayMetrics = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // Example: an 800x480 display gives an 800x480 camera, with one unit per pixel.
    this.CAMERA_WIDTH = displayMetrics.widthPixels;
    this.CAMERA_HEIGHT = displayMetrics.heightPixels;

    // SmoothCamera moves toward its target at most 1300 px/s on each axis and changes zoom by at
    // most 0.4 per second, which gives the animated pans between pages.
    this.mCamera = new SmoothCamera(0, 0, this.CAMERA_WIDTH,
        this.CAMERA_HEIGHT, 1300, 1300, 0.4f);
    // Bounds run as minX, maxX, minY, maxY and start equal to the screen; they only clamp once
    // setBoundsEnabled(true) is called in mainMenuScene.
    this.mCamera.setBounds(0, this.CAMERA_WIDTH, 0, this.CAMERA_HEIGHT);
    if (this.CAMERA_WIDTH >= 800) this.bgzoom = 1.5f;
    // Full-screen, landscape, with a ratio policy that keeps the display's own aspect ratio.
    final EngineOptions opts = new EngineOptions(true,
        EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
            this.CAMERA_WIDTH, this.CAMERA_HEIGHT), this.mCamera);
    opts.setNeedsSound(true);
    // Keeps the screen on for as long as the engine runs.
    opts.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
    this.engine = new Engine(opts);
    return this.engine;
  }

  /**
   * Loads only the yellow font the loading text needs; everything else is left to
   * onLoadResources2, so the loading screen can draw first.
   */
  @Override
  public void onLoadResources() {
    final BitmapTextureAtlas normalFontTexture = new BitmapTextureAtlas(256,
        256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    FontFactory.setAssetBasePath("font/");
    this.normalFont = FontFactory.createFromAsset(normalFontTexture, this,
        "ubuntu_bi.ttf", 22, true, Color.YELLOW);
    mEngine.getFontManager().loadFonts(this.normalFont);
    mEngine.getTextureManager().loadTextures(normalFontTexture);
  }

  /**
   * Loading scene: its update handler calls onLoadResources2 on the update thread. The engine
   * updates only the current scene, so once onLoadResources2 sets another scene, this handler
   * stops running.
   */
  @Override
  public Scene onLoadScene() {
    final Scene s = new Scene();
    final Text t = new Text(0, 0, this.normalFont, "Loading...");
    // Centres the text: on an 800x480 screen, a 110 px wide label gets x = (800-110)/2 = 345.
    t.setPosition((this.CAMERA_WIDTH - t.getWidth()) / 2, (this.CAMERA_HEIGHT - t.getHeight()) / 2);
    s.attachChild(t);
    s.registerUpdateHandler(new IUpdateHandler() {
      @Override
      public void onUpdate(final float pSecondsElapsed) {
        MainMenuActivity.this.onLoadResources2();
      }

      @Override
      public void reset() {
      }
    });
    return s;
  }

  /**
   * Loads the remaining assets, then builds the scenes and picks either the splash or the menu. It
   * runs on the engine's update thread, so any work on Android views is posted to the UI thread.
   */
  public void onLoadResources2() {
    final Bundle extras = getIntent().getExtras();
    if (extras != null)
      this.nosplash = extras.getBoolean("nosplash");

    // Fresh font atlases: the loading font is replaced below by a white normalFont.
    final BitmapTextureAtlas normalFontTexture = new BitmapTextureAtlas(256,
        256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    final BitmapTextureAtlas bigFontTexture = new BitmapTextureAtlas(256, 256,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);

    // Every atlas must be at least as large as the image placed in it at 0,0.
    this.left = new BitmapTextureAtlas(32, 32,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.leftRegion = BitmapTextureAtlasTextureRegionFactory
        .createFromAsset(this.left, this, "gfx/left.png", 0, 0);
    this.rigth = new BitmapTextureAtlas(32, 32,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.rigthRegion = BitmapTextureAtlasTextureRegionFactory
        .createFromAsset(this.rigth, this, "gfx/rigth.png", 0, 0);
    this.rate = new BitmapTextureAtlas(128, 64,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.rateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
        this.rate, this, "gfx/rate.png", 0, 0);
    this.share = new BitmapTextureAtlas(128, 64,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.shareRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
        this.share, this, "gfx/share.png", 0, 0);
    this.feint = new BitmapTextureAtlas(128, 64,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.feintRegion = BitmapTextureAtlasTextureRegionFactory
        .createFromAsset(this.feint, this, "gfx/feint.png", 0, 0);
    this.help = new BitmapTextureAtlas(128, 64,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.helpRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
        this.help, this, "gfx/help.png", 0, 0);
    this.play = new BitmapTextureAtlas(256, 256,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.playRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
        this.play, this, "gfx/play.png", 0, 0);

    // per le slide dell'help...
    this.s1 = new BitmapTextureAtlas(256, 256,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.s1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
        this.s1, this, "gfx/slide01.png", 0, 0);
    this.s2 = new BitmapTextureAtlas(256, 256,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.s2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
        this.s2, this, "gfx/slide02.png", 0, 0);
    this.s3 = new BitmapTextureAtlas(256, 256,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.s3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
        this.s3, this, "gfx/slide03.png", 0, 0);
    this.s4 = new BitmapTextureAtlas(256, 256,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.s4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
        this.s4, this, "gfx/slide04.png", 0, 0);

    this.splash = new BitmapTextureAtlas(1024, 1024,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    this.splashRegion = BitmapTextureAtlasTextureRegionFactory
        .createFromAsset(this.splash, this, "gfx/splash.png", 0, 0);

    // Every single-image atlas is handed to the texture manager in one call; the per-level atlases
    // are loaded one by one in the loop.
    mEngine.getTextureManager().loadTextures(bigFontTexture, normalFontTexture,
        this.splash, this.left, this.rigth, this.rate, this.share, this.feint,
        this.help, this.play, this.s1, this.s2, this.s3, this.s4);
    FontFactory.setAssetBasePath("font/");
    this.normalFont = FontFactory.createFromAsset(normalFontTexture, this,
        "ubuntu_bi.ttf", 22, true, Color.WHITE);
    this.bigFont = FontFactory.createFromAsset(bigFontTexture, this,
        "ubuntu.ttf", 15, true, Color.WHITE);
    // bigFont uses ubuntu.ttf at size 15 and normalFont uses ubuntu_bi.ttf at size 22, both white.
    mEngine.getFontManager().loadFonts(this.normalFont, this.bigFont);
    // Index i pairs lsets[i] with lshoots[i]. Example: with three level sets, only the first three
    // listed images are used, and each becomes a LevelsetButton.
    for (int i = 0; i < this.lsets.length; i++) {
      this.mTextures[i] = new BitmapTextureAtlas(256, 256,
          TextureOptions.BILINEAR_PREMULTIPLYALPHA);
      this.mTextureRegions[i] = BitmapTextureAtlasTextureRegionFactory
          .createFromAsset(this.mTextures[i], MainMenuActivity.Instance
              .getBaseContext(), "gfx/shoots/" + this.lshoots[i], 0, 0);
      mEngine.getTextureManager().loadTextures(this.mTextures[i]);
      this.buttons[i] = new LevelsetButton(this.lsets[i], this.mTextureRegions[i]);
    }
    // A failed sound load is only logged, which leaves click null.
    SoundFactory.setAssetBasePath("mfx/");
    try {
      this.click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
          this, "swing.wav");
    }
    catch (final IOException e) {
      Debug.e("Error", e);
    }
    try {
      // TMX tiles are filtered bilinearly, and no tile-property listener is given.
      final TMXLoader tmxLoader = new TMXLoader(this,
          this.mEngine.getTextureManager(), TextureOptions.BILINEAR, null);
      this.tmxMap = tmxLoader.loadFromAsset(this, "tmx/demo.tmx");
    }
    catch (final TMXLoadException tmxle) {
      Debug.e(tmxle);
    }
    // Order matters: helpScene positions r2 using r1's width, so levelChooserScene must run first;
    // mainMenuScene needs the TMX map loaded above.
    this.lScene = this.levelChooserScene();
    this.mScene = this.mainMenuScene();
    this.hScene = this.helpScene();
    this.sScene = this.splashScene();

    //Inizializzazione OpenFeint
    this.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Map<String,Object> options = new HashMap<String, Object>();
        options.put("SettingCloudStorageCompressionStrategy", "CloudStorageCompressionStrategyDefault");
        OpenFeintSettings settings = new OpenFeintSettings("Real Minigolf", "YOUR_OPENFEINT_PRODUCT_KEY", "YOUR_OPENFEINT_PRODUCT_SECRET", "YOUR_OPENFEINT_APP_ID", options);
        OpenFeint.initialize(MainMenuActivity.Instance, settings, null);
      }
    });

    // mostra menu a seconda della schermata di caricamento
    if (this.nosplash) {
      this.mCamera.setHUD(this.mHud);
      this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // adView is checked because onDestroy sets it to null, and this runnable may run
          // afterwards.
          if (adView != null)
            MainMenuActivity.this.adView.setVisibility(View.VISIBLE);
        }
      });
      this.mEngine.setScene(this.mScene);
      this.loading = false;
    }
    else {
      this.mEngine.setScene(this.sScene);
      // Splash path: the handler puts a 3-second TimerHandler on the splash scene. Its callback
      // ends loading, shows the menu scene and HUD, applies bgzoom without smoothing and reveals
      // the banner on the UI thread.
      this.sScene.registerUpdateHandler(new IUpdateHandler() {
        @Override
        public void onUpdate(final float pSecondsElapsed) {
          MainMenuActivity.this.sScene.registerUpdateHandler(new TimerHandler(
              3, new ITimerCallback() {
                @Override
                public void onTimePassed(
                    final TimerHandler pTimerHandler) {
                  MainMenuActivity.this.loading = false;
                  MainMenuActivity.Instance.mEngine
                      .setScene(MainMenuActivity.Instance.mScene);
                  MainMenuActivity.Instance.mCamera
                      .setHUD(MainMenuActivity.Instance.mHud);
                  MainMenuActivity.Instance.mCamera
                      .setZoomFactorDirect(MainMenuActivity.this.bgzoom);
                  MainMenuActivity.Instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      MainMenuActivity.this.adView
                          .setVisibility(View.VISIBLE);
                    }
                  });
                }
              }));
        }

        @Override
        public void reset() {
        }
      });
    }
  }

  /**
   * Builds a black splash scene holding one sprite, scaled to fit the screen while keeping its
   * aspect ratio.
   */
  public Scene splashScene() {
    final Scene s = new Scene();
    final Sprite sp = new Sprite(0, 0, this.splashRegion);
    // Picks the smaller ratio so the whole image fits. Example: a 1024x600 image on an 800x480
    // screen gives min(0.78, 0.8) = 0.78.
    sp.setScale(Math.min(this.CAMERA_WIDTH / sp.getWidth(),
        this.CAMERA_HEIGHT / sp.getHeight()));
    // Scaling happens about the sprite's centre, so subtracting the scale centre from the screen
    // centre centres the scaled image; for a 1024 px wide image on 800 px, x = 400-512 = -112.
    sp.setPosition(this.CAMERA_WIDTH / 2 - sp.getScaleCenterX(),
        this.CAMERA_HEIGHT / 2 - sp.getScaleCenterY());
    s.setBackground(new ColorBackground(0, 0, 0));
    s.attachChild(sp);
    return s;
  }

  @Override
  public void onLoadComplete() {

  }

  /**
   * Lays out one level-set button per screen width and builds the lHud bar. The bar has a title
   * and left/right arrows that step visible and send the camera to the chosen button.
   */
  private Scene levelChooserScene() {
    final Scene scene = new Scene();
    scene.setBackground(new ColorBackground(.38f, .78f, .18f));
    for (int i = 0; i < this.lsets.length; i++) {
      // Button i is centred in the i-th screen-wide slot, below the 40 px bar. Example: 800 px
      // width with a 256 px button gives x = 272 + 800*i.
      this.buttons[i].setPosition(
          (this.CAMERA_WIDTH - this.buttons[i].getWidth()) / 2 + this.CAMERA_WIDTH * i,
          (this.CAMERA_HEIGHT - 40 - this.buttons[i].getHeight()) / 2 + 40);
      scene.attachChild(this.buttons[i]);
      scene.registerTouchArea(this.buttons[i]);
    }

    this.lHud = new HUD();
    // Unscaled bar width: the full width under 480 px, half of it at 800 px and up, two thirds
    // between; the bar is later scaled to span the screen.
    float size = this.CAMERA_WIDTH / 1.5f;
    if (this.CAMERA_WIDTH < 480) size = this.CAMERA_WIDTH;
    if (this.CAMERA_WIDTH >= 800) size = this.CAMERA_WIDTH / 2.0f;
    final Rectangle rect = new Rectangle(0, 0, size, 36);
    rect.setColor(0, 0, 0, 0.4f);
    final Text t = new Text(0, 0, this.normalFont, "Select Course");
    t.setPosition(size / 2 - t.getWidth() / 2, 18 - t.getHeight() / 2);
    rect.attachChild(t);
    this.l1 = new Sprite(0, 0, this.leftRegion);
    this.l1.setPosition(0, 2);
    this.l1.setColor(0.5f, 0.5f, 0.5f, 0.7f);
    // Invisible 42x32 hit area over the 32x32 arrow image, so a tap just off the icon still
    // counts.
    final Rectangle lr = new Rectangle(0, 0, 42, 32) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent,
          float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
          if (visible > 0) {
            MainMenuActivity.Instance.click.play();
            visible--;
            // Chasing the button's center entity makes the smooth camera pan to it instead of
            // jumping.
            mCamera.setChaseEntity(buttons[MainMenuActivity.Instance.visible].center);
            r1.setColor(1f, 1f, 1f, 0.7f);
          }
          // Checked after the step, so the left arrow greys out as soon as the first page is
          // reached.
          if (visible == 0)
            l1.setColor(0.5f, 0.5f, 0.5f, 0.7f);
        }
        return true;
      }
    };
    lr.setVisible(false);
    lr.setPosition(0, 2);
    this.r1 = new Sprite(0, 0, this.rigthRegion);
    this.r1.setPosition(size - this.r1.getWidth(), 2);
    this.r1.setColor(1f, 1f, 1f, 0.7f);
    final Rectangle rr = new Rectangle(0, 0, 42, 32) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent,
          float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
          // Upper bound check: the index never passes the last level set, and the right arrow
          // greys out when it gets there.
          if (visible < MainMenuActivity.Instance.lsets.length - 1) {
            l1.setColor(1f, 1f, 1f, 0.7f);
            visible++;
            MainMenuActivity.Instance.click.play();
            mCamera.setChaseEntity(buttons[MainMenuActivity.Instance.visible].center);
          }
          if (visible == MainMenuActivity.Instance.lsets.length - 1)
            r1.setColor(0.5f, 0.5f, 0.5f, 0.7f);
        }
        return true;
      }
    };
    rr.setVisible(false);
    rr.setPosition(size - rr.getWidth(), 2);
    this.lHud.registerTouchArea(lr);
    this.lHud.registerTouchArea(rr);
    rect.attachChild(lr);
    rect.attachChild(this.l1);
    rect.attachChild(rr);
    rect.attachChild(this.r1);
    // Scales the bar about its centre and then shifts it, so the scaled bar starts at 0,0.
    // Example: width 600 gives size 400 and scale 1.5; x = 600/2 - 200 = 100, so it spans 0..600
    // and is 54 px tall.
    rect.setScale(this.CAMERA_WIDTH / size);
    rect.setPosition(rect.getWidthScaled() / 2 - rect.getScaleCenterX(),
        rect.getHeightScaled() / 2 - rect.getScaleCenterY());
    this.lHud.attachChild(rect);

    return scene;
  }

  /**
   * Builds the main menu: its five HUD buttons, two title labels, and the TMX map background
   * panned by the camera chasing the looping ball.
   */
  private Scene mainMenuScene() {
    final Scene scene = new Scene();
    scene.setBackground(new ColorBackground(.38f, .78f, .18f));

    this.mHud = new HUD();

    final Sprite share = new Sprite(0, 0, this.shareRegion) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent,
          float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
          MainMenuActivity.this.click.play();
          // Opens the system chooser with a plain-text share message.
          Intent sharingIntent = new Intent(Intent.ACTION_SEND);
          sharingIntent.setType("text/plain");
          sharingIntent.putExtra(Intent.EXTRA_TEXT, "I\'m just playing Real Minigolf for Android: https://market.android.com/details?id=it.prironex.minigolf");
          startActivity(Intent.createChooser(sharingIntent, "Share using"));
        }
        return true;
      }
    };
    this.mHud.registerTouchArea(share);

    final Sprite rate = new Sprite(0, 0, this.rateRegion) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent,
          float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
          MainMenuActivity.this.click.play();

          // Confirm dialog: Go opens the app's market details URI built from the package name, and
          // a toast reports when no activity can handle it.
          final AlertDialog.Builder alertbox = new AlertDialog.Builder(MainMenuActivity.Instance);
          alertbox.setMessage("Do you like Real Minigolf? Please, rate it on the market!");
          alertbox.setTitle("Rate on the market!");
          alertbox.setPositiveButton("Go",
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int arg1) {
                  dialog.cancel();
                  final Uri uri = Uri.parse("market://details?id=" + MainMenuActivity.this.getPackageName());
                  final Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                      uri);
                  try {
                    MainMenuActivity.this.startActivity(goToMarket);
                  }
                  catch (final ActivityNotFoundException e) {
                    Toast.makeText(
                        MainMenuActivity.this,
                        "Error occured on launching market",
                        Toast.LENGTH_LONG).show();
                  }
                }
              });

          alertbox.setNegativeButton("No",
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                  dialog.cancel();
                }
              });
          alertbox.show();
        }
        return true;
      }
    };
    this.mHud.registerTouchArea(rate);

    final Sprite help = new Sprite(0, 0, this.helpRegion) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent,
          float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Switches to help: it stops the background path, resets visible and the camera, then
        // chases slide 0.
        if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
          ball.clearEntityModifiers();
          MainMenuActivity.this.click.play();
          MainMenuActivity.this.mEngine.setScene(MainMenuActivity.this.hScene);
          MainMenuActivity.this.mCamera.setHUD(MainMenuActivity.this.hHud);
          MainMenuActivity.this.visible = 0;
          MainMenuActivity.this.mCamera.reset();
          MainMenuActivity.this.mCamera.setZoomFactorDirect(1.0f);
          MainMenuActivity.this.mCamera.setBounds(0, MainMenuActivity.this.CAMERA_WIDTH, 0,
              MainMenuActivity.this.CAMERA_HEIGHT);
          // The chase is dropped and the camera centred directly before the new bounds are set, so
          // it jumps to the start rather than panning in from the map.
          MainMenuActivity.this.mCamera.setChaseEntity(null);
          MainMenuActivity.this.mCamera.setCenterDirect(MainMenuActivity.this.CAMERA_WIDTH / 2,
              MainMenuActivity.this.CAMERA_HEIGHT / 2);
          // Bounds wide enough for every slide slot. Example: four slides at 800 px gives 800*4 +
          // 4*20 + 30 = 3310.
          MainMenuActivity.this.mCamera.setBounds(
              0,
              (MainMenuActivity.this.CAMERA_WIDTH * (MainMenuActivity.this.slides.length))
                  + (MainMenuActivity.this.slides.length * 20) + 30, 0,
              MainMenuActivity.this.CAMERA_HEIGHT);
          MainMenuActivity.this.mCamera
              .setChaseEntity(MainMenuActivity.this.slides[MainMenuActivity.this.visible].center);
          // Resets the arrows of both bars, because the two pagers share visible.
          MainMenuActivity.this.r1.setColor(1f, 1f, 1f, 0.7f);
          MainMenuActivity.this.l1.setColor(0.5f, 0.5f, 0.5f, 0.7f);
          MainMenuActivity.this.r2.setColor(1f, 1f, 1f, 0.7f);
          MainMenuActivity.this.l2.setColor(0.5f, 0.5f, 0.5f, 0.7f);
        }
        return true;
      }
    };
    this.mHud.registerTouchArea(help);

    final Sprite play = new Sprite(0, 0, this.playRegion) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent,
          float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Same camera reset as help, but for the level chooser: bounds sized by lsets.length and a
        // chase on button 0.
        if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
          ball.clearEntityModifiers();
          MainMenuActivity.this.click.play();
          MainMenuActivity.this.mEngine.setScene(MainMenuActivity.this.lScene);
          MainMenuActivity.this.mCamera.setHUD(MainMenuActivity.this.lHud);
          MainMenuActivity.this.visible = 0;
          MainMenuActivity.this.mCamera.reset();
          MainMenuActivity.this.mCamera.setZoomFactorDirect(1.0f);
          MainMenuActivity.this.mCamera.setBounds(0, MainMenuActivity.this.CAMERA_WIDTH, 0,
              MainMenuActivity.this.CAMERA_HEIGHT);
          MainMenuActivity.this.mCamera.setChaseEntity(null);
          MainMenuActivity.this.mCamera.setCenterDirect(MainMenuActivity.this.CAMERA_WIDTH / 2,
              MainMenuActivity.this.CAMERA_HEIGHT / 2);
          MainMenuActivity.this.mCamera.setBounds(
              0,
              (MainMenuActivity.this.CAMERA_WIDTH * (MainMenuActivity.this.lsets.length))
                  + (MainMenuActivity.this.lsets.length * 20) + 30, 0,
              MainMenuActivity.this.CAMERA_HEIGHT);
          MainMenuActivity.this.mCamera
              .setChaseEntity(MainMenuActivity.this.buttons[MainMenuActivity.this.visible].center);
          MainMenuActivity.this.r1.setColor(1f, 1f, 1f, 0.7f);
          MainMenuActivity.this.l1.setColor(0.5f, 0.5f, 0.5f, 0.7f);
        }
        return true;
      }
    };
    this.mHud.registerTouchArea(play);

    final Sprite feint = new Sprite(0, 0, this.feintRegion) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent,
          float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
          MainMenuActivity.this.click.play();
          // Opens the OpenFeint dashboard set up in onLoadResources2.
          Dashboard.open();
        }
        return true;
      }
    };
    this.mHud.registerTouchArea(feint);

    // Puts rate at the top left, share at the top right, help at the bottom left, feint at the
    // bottom right and play in the centre, with 20 px side margins and 25 px top and bottom
    // margins.
    rate.setPosition(20, 25);
    share.setPosition(this.CAMERA_WIDTH - rate.getWidth() - 20, 25);
    help.setPosition(20, this.CAMERA_HEIGHT - help.getHeight() - 25);
    feint.setPosition(this.CAMERA_WIDTH - rate.getWidth() - 20, this.CAMERA_HEIGHT
        - feint.getHeight() - 25);
    play.setPosition((this.CAMERA_WIDTH - play.getWidth()) / 2,
        (this.CAMERA_HEIGHT - play.getHeight()) / 2);

    this.mHud.attachChild(rate);
    this.mHud.attachChild(share);
    this.mHud.attachChild(help);
    this.mHud.attachChild(feint);
    this.mHud.attachChild(play);
    // t1 is a dark, translucent copy sitting 2 px right of and below t2, which is drawn after it,
    // so t1 shows as a drop shadow.
    final Text t1 = new Text(0, 0, this.bigFont, "Real Minigolf");
    t1.setPosition(this.CAMERA_WIDTH - t1.getWidth(), this.CAMERA_HEIGHT - t1.getHeight());
    t1.setColor(0.2f, 0.2f, 0.2f, 0.8f);
    this.mHud.attachChild(t1);
    final Text t2 = new Text(0, 0, this.bigFont, "Real Minigolf");
    t2.setPosition(this.CAMERA_WIDTH - t2.getWidth() - 2, this.CAMERA_HEIGHT - t2.getHeight() - 2);
    this.mHud.attachChild(t2);
    // The first three TMX layers are attached in file order; layer 1's size defines the map extent
    // used for the bounds.
    scene.attachChild(this.tmxMap.getTMXLayers().get(0));
    scene.attachChild(this.tmxMap.getTMXLayers().get(1));
    scene.attachChild(this.tmxMap.getTMXLayers().get(2));
    final float width = this.tmxMap.getTMXLayers().get(1).getWidth();
    final float height = this.tmxMap.getTMXLayers().get(1).getHeight();
    // The path corners sit half a screen inside each map edge, so the camera centred on the ball
    // shows the map. Example: a 1600x960 map on 800x480 runs x from 400 to 1200 and y from 240 to
    // 720.
    final float x0 = this.CAMERA_WIDTH / 2;
    final float y0 = this.CAMERA_HEIGHT / 2;
    this.mCamera.setBounds(0, width, 0, height);
    this.mCamera.setBoundsEnabled(true);

    this.ball = new Rectangle(x0, y0, 10, 10);
    this.ball.setVisible(false);
    this.mCamera.setChaseEntity(this.ball);
    scene.attachChild(this.ball);

    // Visits the four inner corners, crossing diagonally once, and returns to the start; each loop
    // takes 30 seconds and repeats without end.
    final PathModifier.Path path = new PathModifier.Path(5).to(x0, y0).to(width - x0, y0).to(x0, height - y0).to(
        width - x0, height - y0).to(x0, y0);
    this.ball.registerEntityModifier(new LoopEntityModifier(new PathModifier(
        30, path)));

    return scene;
  }

  /**
   * Builds the help scene: four fixed slides, one per screen-wide slot, plus the hHud bar. It
   * works like levelChooserScene, except the slides are not touch areas.
   */
  private Scene helpScene() {
    final Scene scene = new Scene();
    scene.setBackground(new ColorBackground(.38f, .78f, .18f));

    this.slides = new Slide[4];
    this.slides[0] = new Slide(this.s1Region);
    this.slides[1] = new Slide(this.s2Region);
    this.slides[2] = new Slide(this.s3Region);
    this.slides[3] = new Slide(this.s4Region);
    for (int i = 0; i < 4; i++) {
      this.slides[i].setPosition(
          (this.CAMERA_WIDTH - this.slides[i].getWidth()) / 2 + this.CAMERA_WIDTH * i,
          (this.CAMERA_HEIGHT - 40 - this.slides[i].getHeight()) / 2 + 40);
      scene.attachChild(this.slides[i]);
    }

    this.hHud = new HUD();
    float size = this.CAMERA_WIDTH / 1.5f;
    if (this.CAMERA_WIDTH < 480) size = this.CAMERA_WIDTH;
    if (this.CAMERA_WIDTH >= 800) size = this.CAMERA_WIDTH / 2.0f;
    final Rectangle rect = new Rectangle(0, 0, size, 36);
    rect.setColor(0, 0, 0, 0.4f);
    final Text t = new Text(0, 0, this.normalFont, "Help slides");
    t.setPosition(size / 2 - t.getWidth() / 2, 18 - t.getHeight() / 2);
    rect.attachChild(t);
    this.l2 = new Sprite(0, 0, this.leftRegion);
    this.l2.setPosition(0, 2);
    this.l2.setColor(0.5f, 0.5f, 0.5f, 0.7f);
    final Rectangle lr = new Rectangle(0, 0, 42, 32) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent,
          float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
          if (MainMenuActivity.this.visible > 0) {
            MainMenuActivity.Instance.click.play();
            MainMenuActivity.this.visible--;
            MainMenuActivity.this.mCamera.setChaseEntity(MainMenuActivity.this.slides[MainMenuActivity.Instance.visible].center);
            MainMenuActivity.this.r2.setColor(1f, 1f, 1f, 0.7f);
          }
          if (MainMenuActivity.this.visible == 0)
            MainMenuActivity.this.l2.setColor(0.5f, 0.5f, 0.5f, 0.7f);
        }
        return true;
      }
    };
    lr.setVisible(false);
    lr.setPosition(0, 2);
    this.r2 = new Sprite(0, 0, this.rigthRegion);
    // Uses r1's width, which matches r2's since both use the right-arrow region; r1 must already
    // exist.
    this.r2.setPosition(size - this.r1.getWidth(), 2);
    this.r2.setColor(1f, 1f, 1f, 0.7f);
    final Rectangle rr = new Rectangle(0, 0, 42, 32) {
      @Override
      public boolean onAreaTouched(TouchEvent pTouchEvent,
          float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
          // Limits the index to slides.length - 1, which is 3 with four slides.
          if (MainMenuActivity.this.visible < MainMenuActivity.this.slides.length - 1) {
            MainMenuActivity.this.l2.setColor(1f, 1f, 1f, 0.7f);
            MainMenuActivity.this.visible++;
            MainMenuActivity.Instance.click.play();
            MainMenuActivity.this.mCamera.setChaseEntity(MainMenuActivity.this.slides[MainMenuActivity.Instance.visible].center);
          }
          if (MainMenuActivity.this.visible == MainMenuActivity.this.slides.length - 1)
            MainMenuActivity.this.r2.setColor(0.5f, 0.5f, 0.5f, 0.7f);
        }
        return true;
      }
    };
    rr.setVisible(false);
    rr.setPosition(size - rr.getWidth(), 2);
    this.hHud.registerTouchArea(lr);
    this.hHud.registerTouchArea(rr);
    rect.attachChild(lr);
    rect.attachChild(this.l2);
    rect.attachChild(rr);
    rect.attachChild(this.r2);
    rect.setScale(this.CAMERA_WIDTH / size);
    rect.setPosition(rect.getWidthScaled() / 2 - rect.getScaleCenterX(),
        rect.getHeightScaled() / 2 - rect.getScaleCenterY());
    this.hHud.attachChild(rect);

    return scene;
  }

  /**
   * Back key: while loading it finishes the activity. Away from the menu it restores the menu
   * scene, HUD, zoom and background path; on the menu it asks before quitting. Any other key goes
   * to the base class.
   */
  @Override
  public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
    if ((pKeyCode == KeyEvent.KEYCODE_BACK)
        && (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
      if (this.loading)
        this.finish();
      else {
        this.click.play();
        if (this.mEngine.getScene() != this.mScene) {
          this.mEngine.setScene(this.mScene);
          this.mCamera.setHUD(this.mHud);
          // Same ordering as the menu buttons: reset, drop the chase and recentre before the map
          // bounds are applied.
          this.mCamera.reset();
          this.mCamera.setChaseEntity(null);
          this.mCamera.setBounds(0, this.CAMERA_WIDTH, 0, this.CAMERA_HEIGHT);
          this.mCamera.setCenterDirect(this.CAMERA_WIDTH / 2, this.CAMERA_HEIGHT / 2);
          this.mCamera.setZoomFactorDirect(this.bgzoom);
          this.mCamera.setBounds(0, this.tmxMap.getTMXLayers().get(1).getWidth(),
                                  0, this.tmxMap.getTMXLayers().get(1).getHeight());
          this.mCamera.setBoundsEnabled(true);
          this.mCamera.setChaseEntity(this.ball);
          final float width = this.tmxMap.getTMXLayers().get(1).getWidth();
          final float height = this.tmxMap.getTMXLayers().get(1).getHeight();
          final float x0 = this.CAMERA_WIDTH / 2;
          final float y0 = this.CAMERA_HEIGHT / 2;
          // Rebuilds the looping path, because leaving the menu cleared the ball's modifiers.
          final PathModifier.Path path = new PathModifier.Path(5).to(x0, y0).to(width - x0, y0).to(x0,
              height - y0).to(width - x0, height - y0).to(x0, y0);
          this.ball.registerEntityModifier(new LoopEntityModifier(new PathModifier(
              30, path)));
        }
        else {
          final AlertDialog.Builder alertbox = new AlertDialog.Builder(MainMenuActivity.Instance);
          alertbox.setMessage("Really quit the game?");
          alertbox.setTitle("Exit");
          alertbox.setPositiveButton("Yes",
                                      new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog,
              final int arg1) {
                      dialog.cancel();
                      MainMenuActivity.this.finish();
            }
          });
          alertbox.setNegativeButton("No",
                                      new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(final DialogInterface dialog,
                                      final int id) {
                      dialog.cancel();
                  }
              });
          alertbox.show();
        }
      }
      // The back key is always consumed here, so the base class never sees it.
      return true;
    }
    else
      return super.onKeyDown(pKeyCode, pEvent);
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaches the root's children and puts the bare surface back as content, then destroys the
    // banner and nulls it for the UI runnable's check.
    contentLayout.removeAllViews();
    setContentView(mRenderSurfaceView);
    adView.destroy();
    adView = null;
  }
}
