/*
 * Runs an AndEngine live wallpaper that draws a chosen sky image behind a chosen foreground image,
 * adds a touch effect and optional falling leaves, and scrolls horizontally when the user swipes.
 * The engine calls onCreateEngineOptions, then onCreateResources, then onCreateScene. Those calls
 * size the camera from the display, load textures picked by stored preferences, and build the
 * sprites through LoadResources. Preference changes arrive on onSharedPreferenceChanged. Texture
 * swaps happen there at once, while touch-effect and leaf changes only set flags that a per-frame
 * update handler in onCreateScene applies. onSurfaceChanged tears down and rebuilds the sprites
 * whenever the surface size differs from the stored screen size.
 */
package com.evnovik.marijuana.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService implements OnSharedPreferenceChangeListener {

	private static int			CAMERA_WIDTH			= 480;
	private static int			CAMERA_HEIGHT			= 720;
	/**
	 * Static, so these two flags are shared by every instance of the service. m_pref_petals is the
	 * pending-rebuild signal for the leaf layer, and petalsOnOff says whether leaves are shown at
	 * all.
	 */
	public static boolean		petalsOnOff				= true, m_pref_petals = false;

	private SmoothCamera		mCamera;
	private Scene				mScene;

	/**
	 * Current surface size in pixels. It is first read from the display and later overwritten by
	 * onSurfaceChanged. Sprite sizes, camera bounds and the drag threshold are all derived from
	 * it.
	 */
	int							screenWidth, screenHeight;

	public final String			SHARED_PREFS_NAME		= "Weed Marijuana Live Wallpaper";
	private static SharedPreferences mPrefs				= null;
	HUD							mhud					= new HUD();

	/**
	 * Last finger position, set on ACTION_DOWN and on every ACTION_MOVE, so each move measures
	 * only the step since the previous event.
	 */
	float						mTouchX					= 0, mTouchY = 0;
	/**
	 * mback, mfore and mtouch hold the integer indices parsed from the backPref, forePref and
	 * touchPref strings. They pick asset files and the touch-effect mode.
	 */
	int							i						= 1, mback = 0, mfore = 0, mtouch = 0;
	int							petals_quantity			= 1;
	/**
	 * Set by onSharedPreferenceChanged and consumed, then cleared, by the update handler, which
	 * rebuilds the touch effect on the engine's update pass.
	 */
	boolean						mtouchChanged				= false;
	boolean 					res						= false;

	// ===========ATLAS LOAD-------------BACKGROUND
	private BitmapTextureAtlas	atlas1, atlas2, atlas5, atlas6, atlas7, atlas9, atlas10, atlas11, atlas15, atlas16, atlas17, atlas14,
			atlas_sett, atlas_leaf;

	// ====================BACKGROUND
	ITextureRegion				regionSunRay, regionStar, regionSplash, regionFore, regionTouchFlow, regionSky, regionWater, region_sett,
			region_leaf, regionfire, regionTree, regionMoon, regionTouchShine;
	Sprite						spriteFore, spriteSky, sprite_sett;
	ParticlePetals				particlepetals;
	Touch						touchEffect;

	@Override
	public EngineOptions onCreateEngineOptions() {
		getScreenWidthHeight();
		// Camera viewport equals the display size. The 70f values are the maximum scroll speeds
		// toward a target centre, which makes setCenter glide instead of jumping.
		mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight, 70f, 70f, 5.0f);
		mCamera.setCenterDirect(screenWidth / 2, screenHeight / 2);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		// The HUD stays fixed to the screen rather than scrolling with the scene, which is why the
		// settings icon is attached to it.
		mCamera.setHUD(mhud);

		mhud.setPosition(0, 0);
		
		final EngineOptions engineOptions = new EngineOptions(
				true,
				ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(),
				mCamera);
		engineOptions.getRenderOptions().setDithering(true);		
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
					throws Exception {

		// Registering this service as the listener means any later edit in the preference screen
		// calls onSharedPreferenceChanged.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// Preferences are stored as strings; a value that is not an integer makes parseInt throw,
		// and the exception leaves onCreateResources.
		mback = Integer.parseInt(mPrefs.getString("backPref", "0"));
		mfore = Integer.parseInt(mPrefs.getString("forePref", "0"));
		mtouch = Integer.parseInt(mPrefs.getString("touchPref", "0"));
		petalsOnOff = mPrefs.getBoolean("weedpref", true);
		petals_quantity = Integer.parseInt(mPrefs.getString("weedquantity", "1"));


		// The fields were just filled from the same preferences, so every comparison inside
		// matches and no branch runs. The call therefore finishes before any atlas exists without
		// touching one.
		onSharedPreferenceChanged(mPrefs, "");
		// Textures must be created here, before onCreateScene, because LoadResources builds
		// sprites from the regions set by AtlasesLoad.
		AtlasesLoad(false);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}


	

	@Override
	public void _onTouch(MotionEvent me) {
		if (me != null) {
			// Converts screen x into scene x once the camera has scrolled. For example, width 480
			// with centre 360 gives offset 120, so a tap at x 100 lands at scene x 220. y needs no
			// offset because the camera bounds pin it.
			float offsetX = mCamera.getCenterX() - screenWidth / 2;

			// Read once: the engine thread may null the fields while they are rebuilt.
			Touch effect = touchEffect;
			if (effect != null)
				effect.touch(me.getX() + offsetX, me.getY());

			ParticlePetals petals = particlepetals;
			if (petals != null)
				petals.touch(me.getX() + offsetX, me.getY());

			if (me.getAction() == MotionEvent.ACTION_DOWN) {
				// Remember the starting position.
				mTouchX = me.getX();
				mTouchY = me.getY();
			}

			if (me.getAction() == MotionEvent.ACTION_MOVE) {
				// Compute the distance moved in X
				float x = me.getX();
				float y = me.getY();

				// Signed horizontal step since the last event. A finger moving left gives a
				// negative px, which scrolls the view right.
				float px = x - mTouchX;

				mTouchX = x;
				mTouchY = y;

				if (px < 0)
					smoothMoveCamera(true, (-1 * (px / screenWidth)) * 5);
				else
					smoothMoveCamera(false, (px / screenWidth) * 5);
			}
			// Passed on to the base service after the local handling so the engine still receives
			// the event.
			super._onTouch(me);
		}// if(me!=null)
	}// public void _onTouch(MotionEvent me)

	/**
	 * drag only gates the move. Every accepted call shifts the target centre by exactly a quarter
	 * of the screen width, e.g. 120 pixels on a 480-wide screen. SmoothCamera then glides there,
	 * and the bounds set in LoadResources clamp the result.
	 */
	void smoothMoveCamera(boolean right, float drag) {
		if (drag < 0.1f)
			return;

		float x = mCamera.getCenterX();
		float y = mCamera.getCenterY();

		if (right) {
			x = mCamera.getCenterX()
					+ screenWidth / 4;
		} else {
			x = mCamera.getCenterX()
					- screenWidth / 4;
		}
		// setCenter on a SmoothCamera sets a target approached over later frames. Rapid moves can
		// therefore stack several quarter-screen steps before the camera arrives.
		mCamera.setCenter(x, y);
	}

	void getScreenWidthHeight() {
		// Reads the full display metrics. The camera is created from these before any surface size
		// is known.
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
		.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * With dispose true this detaches the sprites and unloads the listed atlases. With false it
	 * creates every atlas and region that LoadResources and the preference handler depend on.
	 */
	void AtlasesLoad(boolean dispose) {
		// Asset names below are resolved relative to gfx/ in the app's assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		if (dispose) {

			if (spriteFore != null) {
				spriteFore.detachSelf();
				spriteFore = null;
			}

			if (spriteSky != null) {
				spriteSky.detachSelf();
				spriteSky = null;
			}

			if (touchEffect != null) {
				touchEffect.detachSelf();
				touchEffect = null;
			}

			if (sprite_sett != null) {
				mhud.unregisterTouchArea(sprite_sett);
				sprite_sett.detachSelf();
				sprite_sett = null;
			}
			
			if (particlepetals != null) {
				particlepetals.detachSelf();
				particlepetals = null;
			}
			

			// Each atlas is unloaded from the GPU, cleared of its sources and nulled, so a later
			// AtlasesLoad(false) creates fresh ones.
			if (atlas5 != null) {
				atlas5.unload();
				atlas5.clearTextureAtlasSources();
				atlas5 = null;
			}


			if (atlas5 != null) {
				atlas5.unload();
				atlas5.clearTextureAtlasSources();
				atlas5 = null;
			}

			if (atlas9 != null) {
				atlas9.unload();
				atlas9.clearTextureAtlasSources();
				atlas9 = null;
			}

			if (atlas10 != null) {
				atlas10.unload();
				atlas10.clearTextureAtlasSources();
				atlas10 = null;
			}

			if (atlas6 != null) {
				atlas6.unload();
				atlas6.clearTextureAtlasSources();
				atlas6 = null;
			}
			

			if (atlas7 != null) {
				atlas7.unload();
				atlas7.clearTextureAtlasSources();
				atlas7 = null;
			}
			

			if (atlas11 != null) {
				atlas11.unload();
				atlas11.clearTextureAtlasSources();
				atlas11 = null;
			}
			
			if (atlas2 != null) {
				atlas2.unload();
				atlas2.clearTextureAtlasSources();
				atlas2 = null;
			}
			

			if (atlas1 != null) {
				atlas1.unload();
				atlas1.clearTextureAtlasSources();
				atlas1 = null;
			}
			

			if (atlas15 != null) {
				atlas15.unload();
				atlas15.clearTextureAtlasSources();
				atlas15 = null;
			}
			

			if (atlas16 != null) {
				atlas16.unload();
				atlas16.clearTextureAtlasSources();
				atlas16 = null;
			}
			

			if (atlas17 != null) {
				atlas17.unload();
				atlas17.clearTextureAtlasSources();
				atlas17 = null;
			}
			

			if (atlas14 != null) {
				atlas14.unload();
				atlas14.clearTextureAtlasSources();
				atlas14 = null;
			}
			

		} else {

			////////////////////////////////BACKGROUND/////////////////
			atlas9 = new BitmapTextureAtlas(getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Foreground index maps 0 to front11.png, 1 through 9 to the matching frontN.png, and
			// any other value to front10.png. For example, 12 picks front10.png.
			if(mfore ==0)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front11.png", 0, 0);
			else if(mfore ==1)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front1.png", 0, 0);
			else if(mfore ==2)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front2.png", 0, 0);
			else if(mfore ==3)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front3.png", 0, 0);
			else if(mfore ==4)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front4.png", 0, 0);
			else if(mfore ==5)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front5.png", 0, 0);
			else if(mfore ==6)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front6.png", 0, 0);
			else if(mfore ==7)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front7.png", 0, 0);
			else if(mfore ==8)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front8.png", 0, 0);
			else if(mfore ==9)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front9.png", 0, 0);
			else
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front10.png", 0, 0);
			// Each atlas is loaded right after its region is added so its texture is on the GPU
			// before any sprite uses the region.
			atlas9.load();

			atlas5 = new BitmapTextureAtlas(getTextureManager(), 480, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Sky index maps n from 0 to 9 onto back(n+1).jpg and anything else to back11.jpg. For
			// example, 3 picks back4.jpg.
			if(mback ==0)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back1.jpg", 0, 0);
			else if(mback ==1)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back2.jpg", 0, 0);
			else if(mback ==2)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back3.jpg", 0, 0);
			else if(mback ==3)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back4.jpg", 0, 0);
			else if(mback ==4)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back5.jpg", 0, 0);
			else if(mback ==5)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back6.jpg", 0, 0);
			else if(mback ==6)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back7.jpg", 0, 0);
			else if(mback ==7)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back8.jpg", 0, 0);
			else if(mback ==8)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back9.jpg", 0, 0);
			else if(mback ==9)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back10.jpg", 0, 0);
			else
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back11.jpg", 0, 0);
			atlas5.load();

			atlas2 = new BitmapTextureAtlas(getTextureManager(), 41, 41, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionTouchFlow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas2, this, "heart.png", 0, 0);
			atlas2.load();

			atlas1 = new BitmapTextureAtlas(getTextureManager(), 64, 48, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "particle.png", 0, 0);
			atlas1.load();

			atlas_sett = new BitmapTextureAtlas(getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_sett = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_sett, this, "widget_icon_settings.png", 0, 0);
			atlas_sett.load();

			atlas_leaf = new BitmapTextureAtlas(getTextureManager(), 129, 125, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			region_leaf = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas_leaf, this, "weed.png", 0, 0);
			atlas_leaf.load();

		}// else

	}// void AtlasesLoad(boolean dispose)

	/**
	 * dispose true only detaches and drops the sprites, touch effect, settings icon and leaves,
	 * keeping textures loaded. dispose false rebuilds them from the current regions, screen size
	 * and preference fields. mScene must already exist.
	 */
	void LoadResources(boolean dispose){


		if (dispose) {
			if (spriteFore != null) {
				spriteFore.detachSelf();
				spriteFore = null;
			}
			if (spriteSky != null) {
				spriteSky.detachSelf();
				spriteSky = null;
			}
			if (touchEffect != null) {
				touchEffect.detachSelf();
				touchEffect = null;
			}
			if (sprite_sett != null) {
				mhud.unregisterTouchArea(sprite_sett);
				sprite_sett.detachSelf();
				sprite_sett = null;
			}
			
			if (particlepetals != null) {
				particlepetals.detachSelf();
				particlepetals = null;
			}
			
		} else {


			//===========================BACKGROUND
			// foreground
			spriteFore= new Sprite(0, 0, screenWidth,screenHeight,
					regionFore,	getVertexBufferObjectManager());
			// Z indices give the draw order from back to front: sky at 0, foreground at 50, touch
			// effect at 55, leaves at 70.
			spriteFore.setZIndex(50);

			// sky
			spriteSky = new Sprite(0,0, spriteFore.getWidth(), screenHeight, regionSky, getVertexBufferObjectManager());
			spriteSky.setZIndex(0);
			mScene.attachChild(spriteSky);

			mCamera.setBoundsEnabled(true);
			// Limits camera x to between 0 and the foreground width and gives y the same minimum
			// and maximum, so vertical scrolling is pinned at half the screen height.
			mCamera.setBounds(0,screenHeight/2,spriteFore.getWidth(), screenHeight/2);
			mScene.attachChild(spriteFore);

			if(mtouch == 0){
				// The touch preference index does not equal the mode passed to TouchShine: 0 maps
				// to 2, 1 maps to 0, and any other value maps to 1.
				touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager(),2);
				touchEffect.setZIndex(55);
				mScene.attachChild(touchEffect);
			}
			else if(mtouch == 1){
				touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager(),0);
				touchEffect.setZIndex(55);
				mScene.attachChild(touchEffect);
			}
			else {
				touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager(),1);
				touchEffect.setZIndex(55);
				mScene.attachChild(touchEffect);
			}



			// Placed relative to screen height, e.g. at (10, 32) on an 800-pixel-tall surface, and
			// drawn at the icon's own texture size.
			sprite_sett = new Sprite(screenHeight/80, screenHeight/25, region_sett.getWidth(), region_sett.getHeight(), region_sett, getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent sceneTouchEvent,
						float pTouchAreaLocalX,
						float pTouchAreaLocalY)
				{
					if(sceneTouchEvent.isActionDown())
					{	
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.setClass(getApplicationContext(), WallpaperPreference.class);
						// NEW_TASK is needed because the activity is started from the application
						// context rather than from an activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(intent);

					}
					// Returning true consumes every touch inside the icon, not only the press that
					// opens the settings.
					return true;
				};
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
					float rot = this.getRotation();
					// Turns one degree per frame, wrapping at 360, so the spin speed follows the
					// frame rate rather than elapsed time.
					rot = (rot+1)%360;
					this.setRotation(rot);
				}
			};

			mhud.attachChild(sprite_sett);
			// Registered as a touch area so onAreaTouched fires. The dispose path unregisters it
			// before detaching to match.
			mhud.registerTouchArea(sprite_sett);
			mCamera.setHUD(mhud);


			if(petalsOnOff){
				// Spans the foreground width so leaves fall across the whole scrollable scene,
				// with petals_quantity passed straight from the preference.
				particlepetals = new ParticlePetals(screenWidth, screenHeight, spriteFore.getWidth(),-10,region_leaf, getVertexBufferObjectManager(),petals_quantity);
				particlepetals.setZIndex(70);
				mScene.attachChild(particlepetals);
			}
		}
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

		// onUpdate is overridden without calling super, so FPSLogger's own per-frame work is
		// skipped. The handler only serves as a per-frame hook that applies pending preference
		// changes on the engine's update pass.
		mEngine.registerUpdateHandler(new FPSLogger() {
			public void onUpdate(float pSecondsElapsed) {

				//touch flow
				if (mtouchChanged) {
					if (touchEffect != null) {
						touchEffect.detachSelf();
						touchEffect = null;
					}
					if(mtouch == 0){
						touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager(),2);
						touchEffect.setZIndex(55);
						mScene.attachChild(touchEffect);
					}
					else if(mtouch == 1){
						touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager(),0);
						touchEffect.setZIndex(55);
						mScene.attachChild(touchEffect);
					}
					else {
						touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager(),1);
						touchEffect.setZIndex(55);
						mScene.attachChild(touchEffect);
					}

					mtouchChanged = false;
				}//if(mtouchChanged)

				//Particle 
				if(m_pref_petals){

					if (particlepetals != null) {
						particlepetals.detachSelf();
						particlepetals = null;
					}

					if(petalsOnOff){
						// Reads spriteFore, so this rebuild relies on LoadResources having created
						// the foreground.
						particlepetals = new ParticlePetals(screenWidth, screenHeight, spriteFore.getWidth(),-10,region_leaf, getVertexBufferObjectManager(),petals_quantity);
						particlepetals.setZIndex(70);
						mScene.attachChild(particlepetals);

						m_pref_petals = false;
					}//if(petalsOnOff)

				}//if(m_pref_petals)

			}//public void onUpdate

			// Empty override, so the engine resetting its update handlers leaves this handler
			// unchanged.
			public void reset() {

			}

		});

		// The handler was registered before the scene existed. It dereferences mScene only when a
		// flag is set, which comes from a later preference change.
		mScene = new Scene();

		// Builds all sprites from the regions loaded in onCreateResources before handing the scene
		// to the engine.
		LoadResources(false);
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);


	}

	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {

		
		// Sprites are sized from screenWidth and screenHeight, so a real size change tears them
		// down and rebuilds them. Textures are kept, because LoadResources does not touch atlases.
		if(screenWidth != pWidth || screenHeight != pHeight){
			screenWidth = pWidth;
			screenHeight = pHeight;

			LoadResources(true);
			LoadResources(false);
		}
		
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);

		// Re-centres on the new surface and drops any horizontal scroll from before the change.
		mCamera.setCenter(screenWidth / 2, screenHeight / 2);
		mhud.setPosition(0, 0);
		super.onSurfaceChanged(pGLState, pWidth, pHeight);	
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		// Every call re-reads all five preferences regardless of key, so the empty key passed from
		// onCreateResources works like any real one.
		int back = Integer.parseInt(sharedPreferences.getString("backPref", "0"));
		int fore = Integer.parseInt(sharedPreferences.getString("forePref", "0"));
		int touch = Integer.parseInt(sharedPreferences.getString("touchPref", "0"));
		boolean petals = sharedPreferences.getBoolean("weedpref", true);
		int pquantity = Integer.parseInt(sharedPreferences.getString("weedquantity", "1"));

		if(mback != back){
			// A new sky index swaps the texture in place: the atlas sources are cleared, the new
			// image is added at the same origin, and the atlas is reloaded. The sky sprite is not
			// rebuilt.
			mback = back;
			if(atlas5 != null)
				atlas5.clearTextureAtlasSources();
			
			if(mback ==0)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back1.jpg", 0, 0);
			else if(mback ==1)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back2.jpg", 0, 0);
			else if(mback ==2)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back3.jpg", 0, 0);
			else if(mback ==3)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back4.jpg", 0, 0);
			else if(mback ==4)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back5.jpg", 0, 0);
			else if(mback ==5)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back6.jpg", 0, 0);
			else if(mback ==6)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back7.jpg", 0, 0);
			else if(mback ==7)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back8.jpg", 0, 0);
			else if(mback ==8)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back9.jpg", 0, 0);
			else if(mback ==9)
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back10.jpg", 0, 0);
			else
				regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back11.jpg", 0, 0);
			atlas5.load();
			
		}//background


		if(mfore != fore){
			// Same in-place swap as the sky, using the foreground mapping where 0 is front11.png
			// and unknown values give front10.png.
			mfore = fore;
			if(atlas9 != null)
				atlas9.clearTextureAtlasSources();

			if(mfore ==0)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front11.png", 0, 0);
			else if(mfore ==1)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front1.png", 0, 0);
			else if(mfore ==2)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front2.png", 0, 0);
			else if(mfore ==3)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front3.png", 0, 0);
			else if(mfore ==4)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front4.png", 0, 0);
			else if(mfore ==5)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front5.png", 0, 0);
			else if(mfore ==6)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front6.png", 0, 0);
			else if(mfore ==7)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front7.png", 0, 0);
			else if(mfore ==8)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front8.png", 0, 0);
			else if(mfore ==9)
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front9.png", 0, 0);
			else
				regionFore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front10.png", 0, 0);
			atlas9.load();
		}//fore


		if(mtouch != touch){
			mtouch = touch;
			// Touch-effect changes are only flagged here; the update handler rebuilds the effect
			// on its next frame instead of this listener touching the scene.
			mtouchChanged = true;
			Log.e("touch shine:::::::::::::", String.valueOf(mtouch));
		}//touch


		if (petalsOnOff != petals) {//petals
			petalsOnOff = petals;
			// A change to either the on/off switch or the quantity raises the same flag, so the
			// update handler rebuilds the leaf layer once with both current values.
			m_pref_petals = true;
		}
		
		if (petals_quantity != pquantity) {//petals
			petals_quantity = pquantity;
			m_pref_petals = true;
		}
		

	}// onSharedPreferenceChanged

}// class
