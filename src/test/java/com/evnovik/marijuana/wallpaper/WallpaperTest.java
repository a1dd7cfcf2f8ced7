/*
 * Each test builds a fresh Host, so the wallpaper service goes through create, surface and
 * visibility as on a device. The test then drives it with preference commits, touches and
 * main-looper frames, and reads the service's fields, reaching private ones through Host.field.
 * Preferences go to the file the settings screen uses. A commit before new Host() sets the start
 * state; a commit after it tests the live reaction.
 */
package com.evnovik.marijuana.wallpaper;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static com.evnovik.marijuana.wallpaper.Host.frames;
import static com.evnovik.marijuana.wallpaper.Host.newest;
import static com.evnovik.marijuana.wallpaper.Host.prefs;
import static com.evnovik.marijuana.wallpaper.Host.shows;
import static com.evnovik.marijuana.wallpaper.Host.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallpaper, run as the system runs it on a 320x470 display. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void showsSkyForegroundTouchLayerLeavesAndSettingsIcon() {
		Host host = new Host();
		LiveWallpaperService s = host.service;
		assertEquals("gfx/back1.jpg", shows(s.spriteSky));
		assertEquals("gfx/front11.png", shows(s.spriteFore));
		// The layer order is sky, foreground, touch sparkles, leaves; the settings icon sits on
		// the camera's HUD, not in the scene.
		assertEquals(Arrays.asList(s.spriteSky, s.spriteFore, s.touchEffect, s.particlepetals), ((Scene) host.field("mScene")).getChildren());
		assertEquals(320, s.spriteFore.getWidth(), 0);
		assertEquals(470, s.spriteSky.getHeight(), 0);
		SmoothCamera camera = host.field("mCamera");
		assertEquals(320, camera.getWidth(), 0);
		// 160 is half of the 320 width, so the view starts centred.
		assertEquals(160, camera.getCenterX(), 0);
		assertTrue(camera.getHUD().getChildren().contains(s.sprite_sett));
	}

	@Test
	public void picksSkyAndForegroundForEveryValueAtStartAndOnChange() {
		// Each value is tested at start and as a live change to the next value, with 11 wrapping
		// to 0.
		for (int n = 0; n <= 11; n++) {
			setImages(n);
			LiveWallpaperService s = new Host().service;
			assertImages(s, n);
			setImages((n + 1) % 12);
			assertImages(s, (n + 1) % 12);
		}
	}

	private static void setImages(int n) {
		prefs().edit().putString("backPref", "" + n).putString("forePref", "" + n).commit();
	}

	private static void assertImages(LiveWallpaperService s, int n) {
		// Example: n 3 gives back4 and front3; n 10 and 11 both give back11 and front10; n 0 gives
		// front11.
		assertEquals("gfx/back" + (n <= 9 ? n + 1 : 11) + ".jpg", shows(s.spriteSky));
		assertEquals("gfx/front" + (n == 0 ? 11 : n <= 9 ? n : 10) + ".png", shows(s.spriteFore));
	}

	@Test
	public void touchStartsSparklesAtThePointFor300ms() throws Exception {
		Host host = new Host();
		host.touch(ACTION_DOWN, 100, 200);
		frames(50);
		// Within 50 ms of the touch, the newest sparkle starts at the touch point.
		assertArrayEquals(new float[] { 100, 200 }, start(newest(host.service.touchEffect)), 0.01f);
		Thread.sleep(310);
		frames(200);
		// Past the 300 ms window, new sparkles start at -1000,-1000, off the 320x470 screen.
		assertArrayEquals(new float[] { -1000, -1000 }, start(newest(host.service.touchEffect)), 0.01f);
	}

	@Test
	public void touchPrefPicksTheTintModeAtStartAndOnChange() {
		prefs().edit().putString("touchPref", "1").commit();
		LiveWallpaperService s = new Host().service;
		frames(100);
		// touchPref 1, 2 and 0 give the fixed channels that PartsTest expects of
		// RandomColorFireflies modes 0, 1 and 2: red 0, then red and blue 1, then green 1.
		assertEquals(0, newest(s.touchEffect).getEntity().getRed(), 0);
		prefs().edit().putString("touchPref", "2").commit();
		frames(100);
		UncoloredSprite sparkle = newest(s.touchEffect).getEntity();
		assertEquals(1, sparkle.getRed(), 0);
		assertEquals(1, sparkle.getBlue(), 0);
		prefs().edit().putString("touchPref", "0").commit();
		frames(100);
		assertEquals(1, newest(s.touchEffect).getEntity().getGreen(), 0);
	}

	@Test
	public void leavesFallFromTheTopMoreForAHigherQuantityAndStartAtATouch() {
		Host host = new Host();
		LiveWallpaperService s = host.service;
		frames(5000);
		int few = s.particlepetals.getParticles().size();
		// ParticlePetals emits quantity to twice quantity leaves a second, and the slowest leaf
		// lives (470+10)/(470/12) ≈ 12.3 s. So 5 s give 5×quantity to 10×quantity leaves, none yet
		// expired; the test allows 1 to 10.
		assertTrue(few > 0 && few <= 10);
		for (Particle<UncoloredSprite> leaf : s.particlepetals.getParticles()) {
			float[] start = start(leaf);
			assertTrue(start[0] >= 0 && start[0] < 320);
			// Leaves start at a random x within the width, on the line y = -10.
			assertEquals(-10, start[1], 0.01f);
			assertTrue(leaf.getPhysicsHandler().getVelocityY() > 0);
		}
		prefs().edit().putString("weedquantity", "3").commit();
		frames(5000);
		assertTrue(s.particlepetals.getParticles().size() > 10);
		host.touch(ACTION_DOWN, 50, 300);
		frames(1000);
		// A touch makes new leaves start at its point for the next second.
		assertArrayEquals(new float[] { 50, 300 }, start(newest(s.particlepetals)), 0.01f);
	}

	@Test
	public void noLeavesWhileWeedprefIsOff() {
		prefs().edit().putBoolean("weedpref", false).commit();
		Host host = new Host();
		frames(100);
		assertNull(host.service.particlepetals);
		// Without leaves the scene has three layers.
		assertEquals(3, ((Scene) host.field("mScene")).getChildren().size());
	}

	@Test
	public void dragOfTwoPercentOfTheWidthAsksAQuarterScreenWithinTheForegroundsBounds() {
		Host host = new Host();
		SmoothCamera camera = host.field("mCamera");
		host.touch(ACTION_DOWN, 200, 100);
		host.touch(ACTION_MOVE, 194, 100);
		// 2% of 320 is 6.4 px. A 6 px move changes nothing, a 13 px move left asks for centre 240,
		// and a 13 px move right asks for 80: a quarter width either side of 160.
		assertEquals(160, camera.getTargetCenterX(), 0);
		host.touch(ACTION_MOVE, 187, 100);
		assertEquals(240, camera.getTargetCenterX(), 0);
		host.touch(ACTION_MOVE, 200, 100);
		assertEquals(80, camera.getTargetCenterX(), 0);
		frames(1000);
		// The foreground is as wide as the screen, so the camera ends at 160 whatever was asked.
		assertEquals(160, camera.getCenterX(), 0);
	}

	@Test
	public void settingsIconTurnsADegreeAFrameAndATapOpensTheSettings() {
		Host host = new Host();
		Sprite icon = host.service.sprite_sett;
		float rotation = icon.getRotation();
		frames(16);
		// frames(16) is one frame and turns the icon one degree, wrapping at 360.
		assertEquals((rotation + 1) % 360, icon.getRotation(), 0);
		host.touch(ACTION_DOWN, icon.getX() + 1, icon.getY() + 1);
		Intent intent = shadowOf(host.service.getApplication()).getNextStartedActivity();
		assertEquals(WallpaperPreference.class.getName(), intent.getComponent().getClassName());
		// A service has no activity task, so Android needs FLAG_ACTIVITY_NEW_TASK to start the
		// settings from it.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void savedSettingsReachTheRunningWallpaper() {
		Host host = new Host();
		LiveWallpaperService s = host.service;
		Sprite sky = s.spriteSky;
		Touch touchEffect = s.touchEffect, leaves = s.particlepetals;
		prefs().edit().putString("backPref", "3").putString("forePref", "3").putString("touchPref", "1").commit();
		// Sky and foreground change at the commit, on the same sprite. A touchPref change replaces
		// the sparkle system on the next frame, leaves are rebuilt only for weedquantity, and
		// weedpref off removes them from the scene.
		assertSame(sky, s.spriteSky);
		assertEquals("gfx/back4.jpg", shows(s.spriteSky));
		assertEquals("gfx/front3.png", shows(s.spriteFore));
		frames(16);
		assertNotSame(touchEffect, s.touchEffect);
		assertSame(leaves, s.particlepetals);
		prefs().edit().putString("weedquantity", "2").commit();
		frames(16);
		assertNotSame(leaves, s.particlepetals);
		prefs().edit().putBoolean("weedpref", false).commit();
		frames(16);
		assertNull(s.particlepetals);
		assertFalse(((Scene) host.field("mScene")).getChildren().contains(leaves));
	}

	@Test
	public void aNewSurfaceSizeRebuildsTheLayersAndRecentres() {
		Host host = new Host();
		LiveWallpaperService s = host.service;
		Sprite foreground = s.spriteFore;
		host.engine.onSurfaceChanged(null, 0, 320, 470);
		// An unchanged size keeps the sprites. 480x800 rebuilds them to the new width, keeps four
		// layers and, after a frame, recentres the camera at half of each side.
		assertSame(foreground, s.spriteFore);
		host.engine.onSurfaceChanged(null, 0, 480, 800);
		assertEquals(480, s.spriteFore.getWidth(), 0);
		assertEquals(4, ((Scene) host.field("mScene")).getChildren().size());
		frames(16);
		SmoothCamera camera = host.field("mCamera");
		assertEquals(240, camera.getCenterX(), 0);
		assertEquals(400, camera.getCenterY(), 0);
	}
}
