/*
 * Shared state for image buttons: the Button parent handles the up and down drawables and the
 * press state, while these protected fields hold the text, lock and extra-image settings that
 * subclasses read when they draw.
 */
package com.elrerel.ultimateuno.framework;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A button with optional text, an external texture drawn at an offset, and a lock texture.
 * Subclasses decide how these are drawn.
 */
public abstract class AbstractButton extends Button {

	/**
	 * Defaults to the empty string rather than null.
	 */
	protected String 			text = "";
	protected BitmapFont 		bitMapFont;
	protected boolean 			isTextActive;
	protected float 			textPosX, textPosY;
	protected TextureRegion 	textureLocked;
	protected boolean 			isLockActive;
	protected TextureRegion 	textureExternal;
	protected boolean 			isExternalTextureActive;
	protected float 			externalTexturePosX, externalTexturePosY, externalTextureSizeW, externalTextureSizeH;

	public AbstractButton(Drawable up, Drawable down) {
		super(up, down);
	}
}
