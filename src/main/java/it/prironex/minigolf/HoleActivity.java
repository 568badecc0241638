/*
 * Runs one minigolf hole as an AndEngine activity, then hands off to the next hole or back to the
 * main menu. The engine lifecycle builds it in order: onLoadEngine makes the camera and engine,
 * onSetContentView sets up the views, onLoadResources reads intent extras and loads assets, and
 * onLoadScene builds the TMX map, HUD and ball. onLoadComplete then starts the intro zoom. The
 * camera's onUpdate acts as a small state machine keyed on zoom factors: reaching 0.8 ends the
 * intro and reaching 1 shows the score board. State reaches other game classes through the static
 * Instance and its public fields, and progress is written as JSON through saveProgress.
 */
package it.prironex.minigolf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXProperties;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.json.JSONObject;

public class HoleActivity extends BaseGameActivity {

	/**
	 * Set in onLoadEngine, so the anonymous callbacks and other game classes reach the running
	 * hole through it.
	 */
	public static HoleActivity Instance;
	private boolean restore=false;
	private AdView adView;
	/**
	 * Filled from the display metrics in onLoadEngine; the HUD scale and the camera zoom are both
	 * derived from these.
	 */
	public static int CAMERA_WIDTH = 0;
	public static int CAMERA_HEIGHT = 0;
	public Scene mScene;
	public PhysicsWorld mPhysicsWorld;
	private BitmapTextureAtlas mTexture, tt1_t,tt2_t,tt3_t,tt4_t;
	private TextureRegion mBallTextureRegion, mPTextureRegion, mSCTextureRegion, mSTextureRegion, mZITextureRegion, starRegion, circleRegion;
	public TiledTextureRegion tt1_tr,tt2_tr,tt3_tr,tt4_tr;
	public AnimatedSprite stt1_1, stt1_2,stt2_1, stt2_2,stt3_1, stt3_2,stt4_1, stt4_2;
	public ArrayList<VObstacle> vobstacles;
	public ArrayList<HObstacle> hobstacles;
	public HUD hud;
	public ShootButton shoot;
	public ZoomButton zoom;
	public PanButton pan;
	public ScoreButton score;
	private BitmapTextureAtlas mSCTexture, mSTexture, mPTexture, starTexture, mZITexture, circleTexture;
	public TMXTiledMap tmxMap;
	public TMXLayer levelLayer;
	public Ball ball;
	public SmoothCamera mCamera;
	private ChangeableText strokesText;
	public Font normalFont, mediumFont, bigFont;
	public StarParticles part;
	public PorterParticles porterParticles;
	public HashMap<Integer,Shape> shapes;
	private int par;
	/**
	 * Hole target position; the win path moves the ball here and the star emitter is placed here.
	 */
	public int  endx=0, endy=0;
	private int strokes=0;
	public boolean done=false;
	/**
	 * Ball start position, -1 until set; on a restore it comes from the saved "startx"/"starty"
	 * extras.
	 */
	public float ballx=-1, bally=-1;
	public ScoreBoard scoreBoard;
	public LevelsetLoader lloader;
	private FrameLayout contentLayout;
	public int hole_number;
	private String levelset;
	/**
	 * Strokes of finished holes, each followed by a comma (for example "3,4,"); it is passed to
	 * the next hole through the intent.
	 */
	public String strokes_list;
	public BitmapTextureAtlas normalFontTexture, bigFontTexture, mediumFontTexture;
	public boolean win;
	private AdRequest request;
	public Sound water,sand,swing,hole,porter;

	public int tt1=-1,tt2=-1,tt3=-1,tt4=-1;

	@Override
	public void onSetContentView() {
		// AdView passes the activity to its superclass, so it is built here. It stays hidden until
		// the timers in onLoadComplete show it.
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adView.setVisibility(View.GONE);
		request = new AdRequest();
		request.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(request);
		ViewGroup.LayoutParams adviewParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		adView.setLayoutParams(adviewParams);
		adView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		this.contentLayout = new FrameLayout(this);
		this.contentLayout.setLayoutParams(layoutParams);
		// The render view takes mEngine as its renderer, so the engine from onLoadEngine must
		// already exist when this runs.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		this.mRenderSurfaceView.setRenderer(mEngine);
		this.mRenderSurfaceView.setLayoutParams(this.createSurfaceViewLayoutParams());
		this.contentLayout.addView(this.mRenderSurfaceView);
		// Added after the render surface, so the banner is drawn on top of the game inside the
		// FrameLayout.
		this.contentLayout.addView(adView);
		this.setContentView(this.contentLayout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null drops the saved instance state, so a restored hole is rebuilt only from the
		// intent extras read in onLoadResources.
		super.onCreate(null);
	}

	@Override
	public Engine onLoadEngine() {
		// Each hole runs as a new HoleActivity, so buffers left by the previous instance are
		// cleared before this one builds its own.
		BufferObjectManager.getActiveInstance().clear();
		Instance = this;
		shapes=new HashMap<Integer,Shape>();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		CAMERA_WIDTH = dm.widthPixels;
		CAMERA_HEIGHT = dm.heightPixels;
		vobstacles=new ArrayList<VObstacle>();
		hobstacles=new ArrayList<HObstacle>();
		// Starts slow, at 250 px/s and 0.1 zoom change per second. onLoadComplete and win() change
		// these limits for each phase.
		this.mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH,CAMERA_HEIGHT, 250, 250, 0.1f){
		private boolean done=false;
		private boolean initialized=false;

		@Override
		public void onUpdate(float secondsElapsed){
			super.onUpdate(secondsElapsed);
			// Runs once the intro timer's 0.8 zoom target is reached. It speeds up the camera,
			// shows the HUD only if the hole is not already won, and stops chasing so the player
			// can pan. On a restored win it goes straight into win().
			if(Instance.mCamera.getZoomFactor()==0.8f && !initialized){
				initialized=true;
				mCamera.setMaxZoomFactorChange(0.4f);
				mCamera.setMaxVelocity(5000,5000);
				if(!win) mCamera.setHUD(Instance.hud);
				mCamera.setChaseEntity(null);
				if(win) win();
			}

			// Runs once the hole is done and win() has brought the zoom back to 1. It shows the
			// score board, saves with win=true so the stored list is strokes_list as it stands,
			// and makes the next tap end the game or load the next hole.
			if(Instance.done && Instance.mCamera.getZoomFactor()==1f && !done){
				done=true;
				mCamera.setHUD(scoreBoard);
				saveProgress(true);
				mScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
					@Override
					public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
						// True on the last hole: with 9 holes, hole_number 8 gives 8+1>=9.
						if(hole_number+1>=lloader.getNumHoles()){ // WIN

							long total=0;
							// Pattern.split drops trailing empty strings, so "3,4,2," gives
							// ["3","4","2"]. The loop adds only the holes before this one, and the
							// current strokes are added separately. With hole_number 2 and strokes
							// 2 that is 3+4+2 = 9.
							String[] points = Pattern.compile(",").split(strokes_list);
							for(int j=0;j<Instance.hole_number;j++)
								total+=Integer.parseInt(points[j]);
							total+=strokes;


							Map<String, Object> flags = new HashMap<String, Object>();
							flags.put("SettingCloudStorageCompressionStrategy", "CloudStorageCompressionStrategyDefault");
							OpenFeintSettings settings = new OpenFeintSettings("Real Minigolf","YOUR_OPENFEINT_PRODUCT_KEY","YOUR_OPENFEINT_PRODUCT_SECRET", "YOUR_OPENFEINT_APP_ID", flags);
							OpenFeint.initializeWithoutLoggingIn(Instance, settings, null);

							HashMap<Integer, Integer> acs=lloader.getAchievements();
							Set<Integer> keys=acs.keySet();
							// Each achievement id maps to a total threshold, and every achievement
							// whose threshold is at or above the total is unlocked. A total of 9
							// unlocks a key mapped to 10 but not one mapped to 8.
							for(int key:keys){
								int score=acs.get(key);
								if(total<=score){				  
									Achievement achievement = new Achievement(""+key);
									achievement.unlock(null);
								}
							}

							// -1 means the level set has no leaderboard, so no score is submitted.
							if(lloader.getLeaderboard()!=-1){
								Score s = new Score(total, null);
								s.submitTo(new Leaderboard(lloader.getLeaderboard()+""), new Score.SubmitToCB() {
									@Override
									public void onSuccess(boolean newHighScore) {
									}
								});
							}



							Intent i = new Intent(Instance, MainMenuActivity.class);
							String fname=getFileStreamPath(levelset).getPath();
							File f= new File(fname);
							// The level set is finished, so its saved progress file is removed
							// before returning to the menu.
							if(f.exists()) f.delete();
							i.putExtra("nosplash",true);
							startActivity(i);
							finish();


						} else { // LOAD NEXT HOLE
							// The next hole starts a fresh activity that carries only the level
							// set, the hole index as a string and the updated strokes list.
							Intent i = new Intent(HoleActivity.this, HoleActivity.class);
							i.putExtra("levelset",levelset);
							i.putExtra("hole",(hole_number+1)+"");
							i.putExtra("strokes_list",strokes_list);
							startActivity(i);
							finish();
						}
						return true;
					}});
			}
		}
		};
		EngineOptions opts=new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		opts.setNeedsSound(true);
		opts.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		// Turns off vertex buffer object extensions in the render options.
		opts.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(opts);
	}


	@Override
	public void onLoadResources() {
		Bundle bu=this.getIntent().getExtras();
		levelset=bu.getString("levelset");
		// "hole" is a zero-based index carried as a string; the HUD shows it plus one.
		hole_number=Integer.parseInt(bu.getString("hole"));
		strokes_list=bu.getString("strokes_list");

		if(bu.getBoolean("restore")){
			this.restore=true;
			strokes =Integer.parseInt(bu.getString("strokes"));
			ballx=Float.parseFloat(bu.getString("startx"));
			bally=Float.parseFloat(bu.getString("starty"));
			this.win=bu.getBoolean("win");
			// A restored hole that was already won is marked done, so the camera's zoom-1 branch
			// can show the score board again.
			if(this.win) this.done=true;
		}

		lloader = new LevelsetLoader(this, "levelsets/"+levelset);
		par=lloader.getParForHole(hole_number);
		// Writes the state at the start of the hole, with this hole's current strokes appended to
		// strokes_list.
		saveProgress(false);


		this.tt1_t = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 128x64 atlas split into 4 columns and 2 rows gives eight frames of 32x32.
		this.tt1_tr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tt1_t, this, "gfx/tt1.png", 0, 0, 4, 2);
		this.tt2_t = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tt2_tr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tt2_t, this, "gfx/tt2.png", 0, 0, 4, 2);
		this.tt3_t = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tt3_tr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tt3_t, this, "gfx/tt3.png", 0, 0, 4, 2);
		this.tt4_t = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tt4_tr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tt4_t, this, "gfx/tt4.png", 0, 0, 4, 2);

		this.mTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "gfx/golf-ball.png", 0, 0);
		this.starTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.starRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.starTexture, this, "gfx/star.png", 0, 0);
		this.circleTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.circleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.circleTexture, this, "gfx/circle.png", 0, 0);


		this.mZITexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mZITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mZITexture, this, "gfx/zoom.png", 0, 0);
		this.mPTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mPTexture, this, "gfx/pan.png", 0, 0);
		this.mSTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSTexture, this, "gfx/shoot.png", 0, 0);
		this.mSCTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSCTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSCTexture, this, "gfx/score.png", 0, 0);

		this.normalFontTexture=new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mediumFontTexture=new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bigFontTexture=new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// All atlases, including the three empty font atlases, are registered before the fonts
		// below are rendered into them.
		this.mEngine.getTextureManager().loadTextures(this.mTexture, tt1_t, tt2_t, tt3_t, tt4_t,starTexture,circleTexture, mZITexture,mPTexture, mSTexture, mSCTexture, normalFontTexture, mediumFontTexture, bigFontTexture);
		FontFactory.setAssetBasePath("font/");

		// The same typeface at 16, 22 and 32 px fills the normal, medium and big fonts used by the
		// HUD and other game classes.
		this.normalFont = FontFactory.createFromAsset(this.normalFontTexture, this, "ubuntu.ttf", 16, true, Color.WHITE);
		this.mediumFont = FontFactory.createFromAsset(this.mediumFontTexture, this, "ubuntu.ttf", 22, true, Color.WHITE);
		this.bigFont = FontFactory.createFromAsset(this.bigFontTexture, this, "ubuntu.ttf", 32, true, Color.WHITE);
		this.mEngine.getFontManager().loadFonts(this.normalFont, this.mediumFont, this.bigFont);

		SoundFactory.setAssetBasePath("mfx/");
		try{
			this.sand=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sand.wav");
			this.swing=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "swing.wav");
			this.water=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "water.wav");
			this.hole=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "hole.wav");
			this.porter=SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "porter.wav");
		}catch(Exception e){}

	}



	@Override
	public Scene onLoadScene() {
		Scene scene = new Scene();
		this.mScene=scene;
		scene.setBackground(new ColorBackground(lloader.getBgRed(),lloader.getBgGreen(),lloader.getBgBlue()));
		// Zero gravity, as the ball moves on a top-down plane; the world is stepped as a scene
		// update handler.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 0), true);
		scene.registerUpdateHandler(this.mPhysicsWorld);


		final TMXLoader tmxLoader = new TMXLoader(this, this.getEngine().getTextureManager(), TextureOptions.BILINEAR, new TMXLoader.ITMXTilePropertiesListener() {
			public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {
				// The listener runs only for tiles that have properties. On the "Level" and
				// "Obstacles" layers, the first property's value is handed to
				// LevelLoader.loadTile.
				pTMXTile.getTextureRegion().setTextureRegionBufferManaged(true);
				if(pTMXLayer.getName().equals("Level") || pTMXLayer.getName().equals("Obstacles")){
					TMXTileProperty p=pTMXTileProperties.get(0);
					LevelLoader.loadTile(pTMXTile, p.getValue());
				}
			}
		});

		try {
			// The map file name comes from the level set for this hole index.
			this.tmxMap = tmxLoader.loadFromAsset(this, "tmx/"+lloader.getLevelmapForHole(hole_number));
		} catch (final TMXLoadException e) {
			e.printStackTrace();
		}



		// A restored win places the ball at the hole, so the sunk-ball state is shown again.
		if(win){
			ballx=endx;
			bally=endy;
		}

		// Layers 1 to 3 are attached in index order, which sets their draw order. The camera
		// bounds come from layer 1's size.
		final TMXLayer tmxLayer1 = this.tmxMap.getTMXLayers().get(1);
		scene.attachChild(tmxLayer1);

		levelLayer = this.tmxMap.getTMXLayers().get(2);
		scene.attachChild(levelLayer);

		final TMXLayer tmxLayer3 = this.tmxMap.getTMXLayers().get(3);
		scene.attachChild(tmxLayer3);

		this.mCamera.setBounds(0, tmxLayer1.getWidth(), 0, tmxLayer1.getHeight());
		this.mCamera.setBoundsEnabled(true);
		this.mCamera.setCenter(ballx, bally);

		// Each pair of sprites is attached only if map loading left it non-null.
		if(stt1_1!=null){
			scene.attachChild(stt1_1);
			scene.attachChild(stt1_2);
		}
		if(stt2_1!=null){
			scene.attachChild(stt2_1);
			scene.attachChild(stt2_2);
		}
		if(stt3_1!=null){
			scene.attachChild(stt3_1);
			scene.attachChild(stt3_2);
		}
		if(stt4_1!=null){
			scene.attachChild(stt4_1);
			scene.attachChild(stt4_2);
		}


		// Runs after the map load, so the star emitter in initUI is created at the current
		// endx/endy.
		initUI();

		scoreBoard=new ScoreBoard(hole_number);

		for(int i=0;i<vobstacles.size();i++) vobstacles.get(i).start();
		for(int i=0;i<hobstacles.size();i++) hobstacles.get(i).start();

		// A restored, unwon hole uses the saved coordinates as they are. Other cases shift the
		// start point by 16 on each axis.
		if(restore&&!win)
			ball=new Ball(ballx, bally, this.mBallTextureRegion, this.mPhysicsWorld);
		else
			ball=new Ball(ballx-16, bally-16, this.mBallTextureRegion, this.mPhysicsWorld);

		// Drawn at 0.15 scale so a restored won ball looks sunk in the hole.
		if(ballx==endx && win) ball.setScale(0.15f);
		scene.attachChild(ball);

		scene.registerUpdateHandler(new GroundManager(ball));

		return scene;
	}

	@Override
	public void onLoadComplete() {
		if(win) Instance.part.setParticlesSpawnEnabled(true);
		// Zoom that makes the map's base width fill the screen: an 800 px screen and a 1600 px map
		// give 0.5.
		this.mCamera.setZoomFactorDirect((float)CAMERA_WIDTH/tmxMap.getTMXLayers().get(1).getBaseWidth());
		mCamera.setMaxVelocity(1350,1350);	
		mCamera.setMaxZoomFactorChange(0.3f);
		float start=3;
		// The overview shot lasts 3 seconds, or 0.2 seconds when the hole is already won.
		if(win) start=0.2f;
		this.mScene.registerUpdateHandler(new TimerHandler(start, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler timerHandler) {
				Instance.mScene.unregisterUpdateHandler(timerHandler);
				Instance.mCamera.setChaseEntity(ball);
				// Chasing the ball at a 0.8 target sets off the intro-end branch in the camera's
				// onUpdate.
				Instance.mCamera.setZoomFactor(0.8f);
			}
		}));
		// The banner is shown 15 seconds after load and hidden 40 seconds later. Android views may
		// only be changed on the UI thread, hence runOnUiThread.
		this.mScene.registerUpdateHandler(new TimerHandler(15, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler timerHandler) {
				mScene.unregisterUpdateHandler(timerHandler);
				Instance.runOnUiThread(new Runnable() {
					public void run() {
						adView.setVisibility(View.VISIBLE);
					}
				});
				mScene.registerUpdateHandler(new TimerHandler(40, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler timerHandler) {
						mScene.unregisterUpdateHandler(timerHandler);
						Instance.runOnUiThread(new Runnable() {
							public void run() {
								adView.setVisibility(View.GONE);
							}
						});
					}
				}));
			}
		}));
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
	}

	public void incStrokes(){
		strokes++;
		// The text is aligned to the right edge, so its x moves left by the growth in width. A
		// width change from 80 to 88 moves it 8 px left.
		float w=strokesText.getWidthScaled();
		strokesText.setText("Strokes: "+strokes);
		strokesText.setPosition(strokesText.getX()-(strokesText.getWidthScaled()-w), strokesText.getY());
	}

	public void initUI(){
		hud = new HUD();
		// The bars are laid out at a base size and scaled up to the full width. Screens under 480
		// px use scale 1, those from 480 up to 800 use 1.5, and 800 and wider use 2 (an 800 px
		// screen gives size 400 and a 20 px bar drawn 40 px tall).
		float size=CAMERA_WIDTH/1.5f;
		if(CAMERA_WIDTH<480) size=CAMERA_WIDTH;
		if(CAMERA_WIDTH>=800) size=CAMERA_WIDTH/2f;

		final Rectangle rbottom = new Rectangle(0, 0, size, 20);
		rbottom.setColor(0, 0, 0, 0.4f);
		hud.attachChild(rbottom);

		// The last argument sets the most characters the text can hold, here the length of the
		// "xxxxx" pattern.
		ChangeableText parText = new ChangeableText(3, 1, this.normalFont, "Par: "+par, "Par: xxxxx".length());
		rbottom.attachChild(parText);

		strokesText = new ChangeableText(3, 3, this.normalFont, "Strokes: "+strokes, "Strokes: xxxxx".length());
		strokesText.setPosition(size-strokesText.getWidth()-3, 1);

		rbottom.attachChild(strokesText);

		rbottom.setScale(CAMERA_WIDTH/size);

		// Scaling is around the centre, so the position is offset by (scaled size / 2 - scale
		// centre) to put the scaled bar flush left and at the bottom of the screen.
		rbottom.setPosition((rbottom.getWidthScaled()/2f)-rbottom.getScaleCenterX(), (CAMERA_HEIGHT)-rbottom.getHeightScaled()+((rbottom.getHeightScaled()/2f)-rbottom.getScaleCenterY()));


		final Rectangle rtop = new Rectangle(0, 0, size, 32);
		rtop.setColor(0, 0, 0, 0.4f);

		// The buttons sit in 36 px steps from the bar's right edge, with the score button at the
		// left and the hole label just after it.
		shoot= new ShootButton(size-36,0,this.mSTextureRegion);
		rtop.attachChild(shoot);
		pan= new PanButton(size-72,0,this.mPTextureRegion);
		rtop.attachChild(pan);
		zoom= new ZoomButton(size-108,0,this.mZITextureRegion);
		rtop.attachChild(zoom);

		score= new ScoreButton(0,0,this.mSCTextureRegion);
		rtop.attachChild(score);


		ChangeableText holeText = new ChangeableText(35, 4, this.mediumFont, "Hole: "+(hole_number+1), "Hole: xxxxx".length());

		rtop.attachChild(holeText);

		rtop.setScale(CAMERA_WIDTH/size);

		// Uses the same centre-scale offset as the bottom bar, placing this bar at the top-left.
		rtop.setPosition((rtop.getWidthScaled()/2f)-rtop.getScaleCenterX(), (rtop.getHeightScaled()/2f)-rtop.getScaleCenterY());

		hud.attachChild(rtop);

		part=new StarParticles(new PointParticleEmitter(this.endx, this.endy), 5, 7, 20, this.starRegion);
		// Both particle systems start off; onLoadComplete turns the stars on for a restored win.
		part.setParticlesSpawnEnabled(false);

		porterParticles = new PorterParticles(this.circleRegion);
		porterParticles.setParticlesSpawnEnabled(false);

		mScene.attachChild(porterParticles);
		mScene.attachChild(part);

		// Scene touches go to the pan button first, and pan starts in state 1.
		mScene.setOnSceneTouchListener(pan);


		pan.setState(1);


	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The render view is made the only content again after removing the banner, and then the
		// banner is destroyed.
		this.contentLayout.removeAllViews();
		this.setContentView(this.mRenderSurfaceView);
		adView.destroy();
		adView=null;
	}

	public void win(){
		// Blocks further scene input, records the score and zooms back to 1 on the ball. That zoom
		// is what the camera's done branch waits for.
		mScene.setOnSceneTouchListener(null);
		scoreBoard.addScore(hole_number, strokes);
		mCamera.setMaxVelocity(1200,1200);
		mCamera.setMaxZoomFactorChange(0.2f);
		mCamera.setChaseEntity(ball);
		mCamera.setZoomFactor(1f);
		// The strokes are appended here, which is why saveProgress(true) saves strokes_list
		// without adding them again.
		strokes_list=strokes_list+strokes+",";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Menu is consumed. Back plays the swing sound and returns to the menu without the splash,
		// and other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) ret = true;
		else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			swing.play();
			Intent i = new Intent(this, MainMenuActivity.class);
			i.putExtra("nosplash",true);
			startActivity(i);
			finish();
			ret = true;
		} else ret = super.onKeyDown(keyCode, event);
		return ret;
	}	

	public void saveProgress(boolean win){
		// An unfinished hole saves the list with the current strokes appended: "3,4," with 2
		// strokes gives "3,4,2,".
		String data=strokes_list+strokes+",";
		if(win) data=strokes_list;
		JSONObject obj = new JSONObject();
		try{
			obj.put("strokes_list",data);
			obj.put("bx", ballx+"");
			obj.put("by", bally+"");
			obj.put("win", win);
		}catch(Exception e){ }
		// The JSON is written under the level set name, replacing what earlier calls saved for
		// this level set.
		JsonManager jm = new JsonManager(levelset, this);
		jm.write(obj);
	}

}
