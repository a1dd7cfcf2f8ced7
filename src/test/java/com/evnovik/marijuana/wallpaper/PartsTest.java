/*
 * Unit checks under Robolectric of TouchFlow and RandomColorFireflies, built directly, and of
 * ServiceHandler fetching from a local CatalogServer. Each test builds its own objects, so no test
 * depends on another's order.
 */
package com.evnovik.marijuana.wallpaper;

import static com.evnovik.marijuana.wallpaper.Host.newest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.opengl.GLES20;

import java.io.File;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appcatalog.CatalogServer;

/** The library parts that the wallpaper does not use, and ServiceHandler. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
	/**
	 * A 41x41 region with no texture; it serves only to give sprites a size.
	 */
	private static final TextureRegion REGION = new TextureRegion(null, 0, 0, 41, 41);

	private static void assertNewest(TouchFlow flow, float x, float y, float speedX, float speedY) {
		flow.onUpdate(0.1f);
		Particle<UncoloredSprite> p = newest(flow);
		assertEquals(x, p.getEntity().getX(), 0);
		assertEquals(y, p.getEntity().getY(), 0);
		// A y of -200 is where the first call expects the newest particle before any touch, and
		// its speed is not checked then.
		if (y != -200) {
			assertEquals(speedX, p.getPhysicsHandler().getVelocityX(), 0);
			assertEquals(speedY, p.getPhysicsHandler().getVelocityY(), 0);
		}
	}

	@Test
	public void touchFlowStartsParticlesAtTheTouchWithTheMovesDirection() {
		TouchFlow flow = new TouchFlow(REGION, null);
		assertNewest(flow, 0, -200, 0, 0);
		flow.touch(10, 10);
		flow.touch(20, 5);
		// After moves from 10,10 to 20,5 the particle starts at the last point with speed 50,-50;
		// a later move left to 15,5 is expected to give -50,-50.
		assertNewest(flow, 20, 5, 50, -50);
		Particle<UncoloredSprite> p = newest(flow);
		assertEquals(GLES20.GL_SRC_ALPHA, p.getEntity().getBlendFunctionSource());
		for (int i = 0; i < 45; i++)
			flow.onUpdate(0.1f);
		// 45 updates of 0.1 s age the earlier particle 4.5 s, by which point its alpha is expected
		// near 0.5.
		assertEquals(0.5f, p.getEntity().getAlpha(), 0.01f);
		flow.touch(15, 5);
		assertNewest(flow, 15, 5, -50, -50);
	}

	@Test
	public void randomColorFirefliesTintsByMode() {
		// Per mode, the fixed red, green and blue; -1 marks a random channel, checked only to lie
		// in 0 to 1.
		float[][] fixed = { { 0, -1, -1 }, { 1, -1, 1 }, { -1, 1, -1 } };
		for (int mode = 0; mode < 3; mode++) {
			Particle<UncoloredSprite> p = new Particle<UncoloredSprite>(new UncoloredSprite(0, 0, REGION, null));
			new RandomColorFireflies(mode).onInitializeParticle(p);
			float[] rgb = { p.getEntity().getRed(), p.getEntity().getGreen(), p.getEntity().getBlue() };
			for (int c = 0; c < 3; c++)
				if (fixed[mode][c] >= 0)
					assertEquals(fixed[mode][c], rgb[c], 0);
				else
					assertEquals(0.5f, rgb[c], 0.5f);
		}
	}

	@Test
	public void serviceHandlerReturnsTheBodyOrNull() throws Exception {
		CatalogServer server = new CatalogServer(new File("stubs/appcatalog"));
		String body = new ServiceHandler().makeServiceCall(server.url("/assets/liveapplist_fr.txt"), 1);
		assertEquals(new String(java.nio.file.Files.readAllBytes(new File("stubs/appcatalog/assets/liveapplist_fr.txt").toPath()), "UTF-8"), body);
		// The server answers a missing file with 404 and a stopped server refuses the connection;
		// both raise IOException in makeServiceCall, which then returns null.
		assertNull(new ServiceHandler().makeServiceCall(server.url("/assets/missing.txt"), 1));
		server.stop();
		assertNull(new ServiceHandler().makeServiceCall(server.url("/assets/liveapplist.txt"), 1));
	}
}
