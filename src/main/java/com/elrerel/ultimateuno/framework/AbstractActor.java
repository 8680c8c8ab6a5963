/*
 * Base for scene2d actors that show one image: draw paints the stored region across the actor's
 * bounds with its origin, scale and rotation, and setTextureRegion swaps the region and its
 * visibility flag together.
 */
package com.elrerel.ultimateuno.framework;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that draws one texture region over its bounds, with its origin, scale and rotation,
 * while the region is active.
 */
public abstract class AbstractActor extends Actor {

	private TextureRegion textureRegion;
	private boolean isTextureRegionActive;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws nothing while inactive or before a region is set, so a null region never reaches
		// the batch.
		if(isTextureRegionActive && textureRegion != null){
			batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}

	public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
		this.textureRegion = textureRegion;
		this.isTextureRegionActive = isTextureRegionActive;
	}
}
