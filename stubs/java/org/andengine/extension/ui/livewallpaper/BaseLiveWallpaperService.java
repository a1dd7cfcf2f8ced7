/*
 * Stand-in for AndEngine's live-wallpaper extension (not the engine): no GL, no drawing. The
 * wallpaper engine creates the game on its first surface and runs frames on the main looper while
 * it is visible.
 */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.concurrent.Callable;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private static final long FRAME_MILLIS = 16;

	protected org.andengine.engine.Engine mEngine;
	private final GLState mGLState = new GLState();

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	public void _onTouch(final MotionEvent pMotionEvent) {
		mEngine.onTouch(pMotionEvent);
	}

	private static void run(final Callable<Void> pStep) {
		try {
			pStep.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private class LiveWallpaperEngine extends Engine implements OnCreateResourcesCallback, OnCreateSceneCallback, OnPopulateSceneCallback {
		/**
		 * Updates run on the main looper here, the same thread that delivers touches, whereas
		 * AndEngine's Engine runs them on its own update thread.
		 */
		private final Handler mFrameHandler = new Handler(Looper.getMainLooper());
		private boolean mGameCreated, mFramesRunning;
		private long mLastFrame;

		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				final long now = SystemClock.uptimeMillis();
				mEngine.onUpdate((now - mLastFrame) / 1000f);
				mLastFrame = now;
				if (mFramesRunning)
					mFrameHandler.postDelayed(this, FRAME_MILLIS);
			}
		};

		@Override
		public void onCreate(final SurfaceHolder pHolder) {
			super.onCreate(pHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pHolder) {
			super.onSurfaceCreated(pHolder);
			if (!mGameCreated) {
				mGameCreated = true;
				run(() -> { onCreateResources(this); return null; });
			}
		}

		@Override
		public void onCreateResourcesFinished() {
			run(() -> { onCreateScene(this); return null; });
		}

		@Override
		public void onCreateSceneFinished(final Scene pScene) {
			mEngine.setScene(pScene);
			run(() -> { onPopulateScene(pScene, this); return null; });
		}

		@Override
		public void onPopulateSceneFinished() {
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}

		@Override
		public void onTouchEvent(final MotionEvent pEvent) {
			_onTouch(pEvent);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			mFramesRunning = pVisible;
			mFrameHandler.removeCallbacks(mFrame);
			if (pVisible) {
				mLastFrame = SystemClock.uptimeMillis();
				mFrameHandler.postDelayed(mFrame, FRAME_MILLIS);
			}
		}
	}
}
