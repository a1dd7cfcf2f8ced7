package com.evnovik.marijuana.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.io.File;
import java.time.Duration;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import appcatalog.CatalogServer;

/** Plays the Android system's part for the wallpaper: it creates the service and gives its engine a surface, frames and touches. */
class Host {
	final LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
	final WallpaperService.Engine engine = service.onCreateEngine();

	/** A visible surface of the display's size. */
	Host() {
		DisplayMetrics dm = service.getResources().getDisplayMetrics();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, dm.widthPixels, dm.heightPixels);
		engine.onVisibilityChanged(true);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		engine.onTouchEvent(event);
		event.recycle();
	}

	<T> T field(String name) {
		return ReflectionHelpers.getField(service, name);
	}

	/** The preferences file that the settings screen writes and the wallpaper reads. */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Weed Marijuana Live Wallpaper", 0);
	}

	static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The images in the atlas that a sprite's region lies on. */
	static String shows(Sprite sprite) {
		return String.join("+", sprite.getTextureRegion().getTexture().getSources());
	}

	static Particle<UncoloredSprite> newest(Touch system) {
		return system.getParticles().get(system.getParticles().size() - 1);
	}

	/** Where a particle without acceleration started: its position less the way its velocity took it. */
	static float[] start(Particle<UncoloredSprite> p) {
		return new float[] { p.getEntity().getX() - p.getPhysicsHandler().getVelocityX() * p.getLifeTime(),
				p.getEntity().getY() - p.getPhysicsHandler().getVelocityY() * p.getLifeTime() };
	}

	/** The catalog stand-in serving a folder, with the settings screen's catalog addresses pointed at it. */
	static CatalogServer catalog(File root) throws Exception {
		CatalogServer catalog = new CatalogServer(root);
		for (String lang : new String[] { "en", "fr", "pt", "es" })
			ReflectionHelpers.setStaticField(WallpaperPreference.class, "url_" + lang,
					catalog.url("/assets/liveapplist" + (lang.equals("en") ? "" : "_" + lang) + ".txt"));
		return catalog;
	}
}
