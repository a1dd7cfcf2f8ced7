/* Stand-in for AndEngine (not the engine): no GL, no drawing, only what this project calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Keeps the asset paths drawn into it; what a region on it shows is what they are now. */
public class BitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final List<String> mSources = new ArrayList<String>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public List<String> getSources() {
		return mSources;
	}

	void addSource(final String pAssetPath) {
		mSources.add(pAssetPath);
	}

	public void clearTextureAtlasSources() {
		mSources.clear();
	}

	/** Nothing goes to a GPU. */
	public void load() {
	}

	public void unload() {
	}
}
