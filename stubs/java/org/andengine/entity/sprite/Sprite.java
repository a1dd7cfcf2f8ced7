/* Stand-in for AndEngine (not the engine): no GL, no drawing, only what this project calls. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** x, y is the top-left corner; the picture is its texture region's. */
public class Sprite extends Entity {
	private final float mWidth, mHeight;
	private final ITextureRegion mTextureRegion;
	private int mBlendFunctionSource = -1, mBlendFunctionDestination = -1;

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureRegion = pTextureRegion;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public int getBlendFunctionSource() {
		return mBlendFunctionSource;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	/**
	 * This tests an unrotated, unscaled box at the sprite's own x, y. AndEngine instead tests the
	 * point against the shape as placed in the scene.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= getX() && pX < getX() + mWidth && pY >= getY() && pY < getY() + mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
