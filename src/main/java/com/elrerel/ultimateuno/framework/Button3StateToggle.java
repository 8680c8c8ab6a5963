package com.elrerel.ultimateuno.framework;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * This class represents a button with three toggle states. Rendering draws
 * the texture of the current toggle state first, then the text and the
 * external texture if they are active. A locked button only draws its
 * locked texture.
 */
public class Button3StateToggle extends AbstractButton {
	
    /**
     * Valid states are 0, 1 and 2; setToggleSwitch cycles through them.
     */
    private final int 			NUMBER_OF_STATES = 3;
    private int               	state 			= 0;
	private TextureRegion 		textureToggleState1, textureToggleState2, textureToggleState3;
    
    /**
     * Constructor
     * @param up
     * @param down
     * @param state1
     * @param state2
     * @param state3
     * @param state
     */
	public Button3StateToggle 	(Drawable up, Drawable down, TextureRegion state1, TextureRegion state2,TextureRegion state3, int state) {
		super(up, down);
        textureToggleState1 = state1;
        textureToggleState2 = state2;
        textureToggleState3 = state3;
        // No range check, so a state outside 0 to 2 draws no toggle texture.
        this.state = state;
	}

    /**
     * Draw button
     * @param batch
     * @param parentAlpha
     */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A lock texture takes priority, and text and the external texture are then skipped. Touch
		// blocking is governed separately, by isLockActive in hit.
		if(textureLocked != null){
			drawLocked(batch);
		}
		else if(text != "" && bitMapFont!=null && isTextActive){
			drawToggle(batch);
			drawText(batch);
            drawExternalTexture(batch);
		}
		else{
            drawToggle(batch);
            drawExternalTexture(batch);
		}
	}

    /**
     * Test cursor hit on the button
     * @param x
     * @param y
     * @param touchable
     * @return
     */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Returning null lets touches pass through a locked button.
		if(!isLockActive){
			return super.hit(x, y, touchable);
		}
		else{
			return null;
		}
	}
	
    /**
     * Draw button toggle
     * @param batch
     */
	private void drawToggle(Batch batch){
		// Maps each state to its texture; any other value draws nothing.
		switch(state){
			case 0:
				batch.draw(textureToggleState1, getX(), getY(), getWidth(), getHeight());
				break;
			case 1:
				batch.draw(textureToggleState2, getX(), getY(), getWidth(), getHeight());
				break;
			case 2:
				batch.draw(textureToggleState3, getX(), getY(), getWidth(), getHeight());
				break;
			default:
				break;
		}
	}

    /**
     * Draw an external texture
     * @param batch
     */
    private void drawExternalTexture(Batch batch){
        if(isExternalTextureActive && textureExternal != null){
        	// Offsets are relative to the button's bottom-left corner.
        	batch.draw(textureExternal, getX()+externalTexturePosX, getY()+externalTexturePosY, externalTextureSizeW, externalTextureSizeH);
        }
    }

    /**
     * Draw locked texture
     * @param batch
     */
    private void drawLocked(Batch batch){
		batch.draw(textureLocked, getX(), getY(), getWidth(), getHeight());
	}
    
    /**
     * Draw the text on top of the button
     * @param batch
     */
	private void drawText(Batch batch){
		// The text position is relative to the button's bottom-left corner.
		bitMapFont.draw(batch, text, getX() + textPosX, getY() + textPosY);
	}

    public int getToggleState(){
        return state;
    }

    public void setToggleState(int state) {
        this.state = state;
    }

    public void setToggleSwitch(){
        // Wraps around after the last state: 0 to 1, 1 to 2, 2 to 0.
        state++;
        if(state >= NUMBER_OF_STATES){
            state = 0;
        }
    }

    public TextureRegion getTextureToggleState1() {
        return textureToggleState1;
    }

    public void setTextureToggleState1(TextureRegion textureToggleState1) {
        this.textureToggleState1 = textureToggleState1;
    }

    public TextureRegion getTextureToggleState2() {
        return textureToggleState2;
    }

    public void setTextureToggleState2(TextureRegion textureToggleState2) {
        this.textureToggleState2 = textureToggleState2;
    }

    public TextureRegion getTextureToggleState3() {
        return textureToggleState3;
    }

    public void setTextureToggleState3(TextureRegion textureToggleState3) {
        this.textureToggleState3 = textureToggleState3;
    }

}
