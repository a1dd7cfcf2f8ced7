/*
 * Runs the whole wallpaper once through Host and prints each step instead of asserting. The steps
 * are startup frames, a tap, a drag, a tap on the settings icon, the settings screen opened from
 * that intent, and a background change seen back on the wallpaper. The CatalogServer started first
 * feeds the screen's app list and is stopped at the end.
 */
package com.evnovik.marijuana.wallpaper;

import static com.evnovik.marijuana.wallpaper.Host.frames;
import static com.evnovik.marijuana.wallpaper.Host.shows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;

import java.io.File;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appcatalog.CatalogServer;

/**
 * The start: plays the Android system's part. It creates the wallpaper service, gives its engine a
 * surface, frames and touches, opens the settings screen from the intent that the wallpaper sends,
 * changes the background there and prints what a user would see. Run it with
 * mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() throws Exception {
		CatalogServer catalog = Host.catalog(new File("stubs/appcatalog"));
		Host host = new Host();
		LiveWallpaperService service = host.service;
		// Two seconds of frames let leaves and sparkles build up before anything is printed.
		frames(2000);

		Camera camera = host.field("mCamera");
		// The camera's size is the surface size that Host took from the display metrics.
		int w = (int) camera.getWidth(), h = (int) camera.getHeight();
		host.touch(MotionEvent.ACTION_DOWN, w / 2, h / 2);
		host.touch(MotionEvent.ACTION_UP, w / 2, h / 2);
		frames(500);
		System.out.println("Wallpaper " + w + "x" + h + ", sky " + shows(service.spriteSky) + ", foreground " + shows(service.spriteFore));
		Scene scene = host.field("mScene");
		StringBuilder layers = new StringBuilder("Layers:");
		for (Entity layer : scene.getChildren())
			layers.append(' ').append(layer.getClass().getSimpleName()).append("(z ").append(layer.getZIndex()).append(')');
		System.out.println(layers);
		System.out.println("Touch sparkles alive after a tap at " + w / 2 + "," + h / 2 + ": " + service.touchEffect.getParticles().size());
		Particle<UncoloredSprite> leaf = Host.newest(service.particlepetals);
		// Host.start works back from position and velocity to where the leaf began, since it has
		// been moving for its whole lifetime.
		float[] start = Host.start(leaf);
		System.out.println("Leaves alive: " + service.particlepetals.getParticles().size() + ", the newest started at "
				+ Math.round(start[0]) + "," + Math.round(start[1]));

		// A drag from 80% to 50% of the width moves left by 30% of it, well past the 2% that
		// WallpaperTest shows a drag needs.
		host.touch(MotionEvent.ACTION_DOWN, w * 0.8f, h / 2);
		host.touch(MotionEvent.ACTION_MOVE, w * 0.5f, h / 2);
		host.touch(MotionEvent.ACTION_UP, w * 0.5f, h / 2);
		frames(1000);
		System.out.println("After a drag to the left the camera centre is " + camera.getCenterX() + "," + camera.getCenterY()
				+ " (a screen-wide foreground stays centred)");
		System.out.println("Settings icon on the HUD turned to " + service.sprite_sett.getRotation() + " degrees");

		// A point 5 px in from the icon's top-left corner lands on it and starts the settings
		// activity.
		host.touch(MotionEvent.ACTION_DOWN, service.sprite_sett.getX() + 5, service.sprite_sett.getY() + 5);
		Intent intent = shadowOf(service.getApplication()).getNextStartedActivity();
		System.out.println("A tap on the icon starts " + intent.getComponent().getShortClassName());
		WallpaperPreference settings = Robolectric.buildActivity(WallpaperPreference.class, intent).setup().get();
		// The catalog arrives from a background task, so this waits up to 250 rounds of 20 ms, 5 s
		// in all, idling the main looper each round until entries appear.
		for (int i = 0; i < 250 && ((PreferenceCategory) settings.findPreference("allapps")).getPreferenceCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		PreferenceScreen screen = settings.getPreferenceScreen();
		System.out.println("Settings screen:");
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference pref = screen.getPreference(i);
			System.out.println("  " + pref.getTitle());
			if (pref instanceof PreferenceCategory)
				for (int j = 0; j < ((PreferenceCategory) pref).getPreferenceCount(); j++) {
					Preference app = ((PreferenceCategory) pref).getPreference(j);
					System.out.println("    " + app.getTitle() + " - " + app.getSummary());
				}
		}

		((ListPreference) settings.findPreference("backPref")).setValue("3");
		// Value 3 picks gfx/back4.jpg, per WallpaperTest's mapping of n to back(n+1).
		frames(100);
		System.out.println("After choosing Sky 4 the wallpaper's sky is " + shows(service.spriteSky));
		catalog.stop();
	}
}
