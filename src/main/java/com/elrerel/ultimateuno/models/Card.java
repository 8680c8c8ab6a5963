/*
 * A card actor on the table that draws its face from AssetsManager by color and type, takes that
 * color and type from CardDeck, and throws itself through HumanPlayer.throwCard when tapped while
 * available. It can be built three ways: as a dealt card for a player, as the first card placed
 * face up at screen center, or as a face-down placeholder with no color or type. setAvailable both
 * gates the tap and, for human hands, slides the card up or down so playable cards stand out.
 */
package com.elrerel.ultimateuno.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elrerel.ultimateuno.framework.AbstractActor;
import com.elrerel.ultimateuno.utils.AssetsManager;
import com.elrerel.ultimateuno.world.World;

public class Card extends AbstractActor {

	public enum CardColor {
		BLUE, GREEN, YELLOW, RED, BLACK
	}

	public enum CardType {
		ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, STOP, DIRECTION, PLUS_2, PLUS_4, COLOR_PICKER
	}

	private CardColor color;
	private CardType type;
	private boolean isThrown;
	private boolean isAvailable;
	private boolean isHandled;
	/**
	 * Set from World.increaseCardCounter in initCard, so placeholder cards, which skip initCard,
	 * keep the default 0.
	 */
	private int id;
    private Player player;

	/**
	 * Dealt-card path: the card belongs to player, whose isShouldPlay is checked on every tap.
	 */
	public Card(Player player) {
		this.player = player;
		initCard(false);
	}

	/**
	 * With false, builds a face-down card from the plain card back with no color, type, id or
	 * listener. With true, builds the centered start card. Both end up thrown and unavailable, so
	 * taps never throw them.
	 */
	public Card(boolean isRealCard){
		if(!isRealCard){
			isAvailable = false;
			isThrown = true;
			// Integer division: a 720-pixel-wide screen gives a width of 102 and a height of 102 *
			// 1.2 = 122.4.
			setWidth(Gdx.graphics.getWidth()/7);
			setHeight(getWidth()*1.2f);
			// A centre origin makes rotation and scale act around the middle of the card.
			setOrigin(getWidth()/2, getHeight()/2);
			setTextureRegion(AssetsManager.unoCard, true);
		}
		else{
			initCard(true);
			isAvailable = false;
			isThrown = true;
		}
	}

    /**
     * Draws a color and type from CardDeck, sizes the card, picks its texture, clears isThrown and
     * attaches the tap handler. The start card is also shrunk and centered.
     */
    private void initCard(boolean isCardOnTheStart){
		if(isCardOnTheStart){
			CardDeck.CardDescriptor cardDescriptor = CardDeck.getNewCard(isCardOnTheStart);
			this.type = cardDescriptor.getCardType();
			this.color = cardDescriptor.getCardColor();
			setWidth(Gdx.graphics.getWidth()/7);
			setHeight(getWidth()*1.2f);
			setOrigin(getWidth()/2, getHeight()/2);
			// scaleBy adds to the current scale, so 1 becomes 0.7.
			scaleBy(-0.3f);
			// Centering uses the unscaled size. Because the origin is the center, the 0.7 scale
			// shrinks the card in place and it stays centered.
			setPosition(Gdx.graphics.getWidth()/2 - getWidth()/2, Gdx.graphics.getHeight()/2 - getHeight()/2);
		}
		else{
		    CardDeck.CardDescriptor cardDescriptor = CardDeck.getNewCard(isCardOnTheStart);
		    this.type = cardDescriptor.getCardType();
		    this.color = cardDescriptor.getCardColor();
		    setWidth(Gdx.graphics.getWidth()/7);
			setHeight(getWidth()*1.2f);
			setOrigin(getWidth()/2, getHeight()/2);
		}
		setTextureRegion(getCardTexture(type, color), true);
		isThrown = false;
		// Each initCard call advances World's counter and keeps the value it returns.
		id = World.increaseCardCounter();
		//Add self listener
		addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            	// Returning true claims the touch, so touchUp is delivered to this listener.
            	return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	// For the start card, isThrown is already true and player is null, so this first
            	// check ends the handler.
            	if(!isThrown && isAvailable){
            		if(player.isShouldPlay()){
            			// isThrown is set before the call, so a later tap fails the check above
            			// and cannot throw the same card twice.
            			isThrown = true;
                    	((HumanPlayer) player).throwCard(Card.this);
            		}
            	}
            }
       }); 
	}

    /**
     * Maps color and type to an AssetsManager region through a chain of comparisons for each
     * color. A colored card with an unmatched type gets that color's zero. A black card other than
     * PLUS_4 or COLOR_PICKER, or a null color, leaves null and falls back to blue zero. Example:
     * RED with STOP gives unoCardRedStop.
     */
    private TextureRegion getCardTexture(CardType cardType, CardColor cardColor){
		TextureRegion textureRegion = null;
		if(cardColor == CardColor.RED) {
			textureRegion =   cardType == CardType.ZERO ? AssetsManager.unoCardRed0 :
						      cardType == CardType.ONE ? AssetsManager.unoCardRed1 : 
						   	  cardType == CardType.TWO ? AssetsManager.unoCardRed2 : 
						   	  cardType == CardType.THREE ? AssetsManager.unoCardRed3 : 
						      cardType == CardType.FOUR ? AssetsManager.unoCardRed4 : 
						  	  cardType == CardType.FIVE ? AssetsManager.unoCardRed5 : 
						  	  cardType == CardType.SIX ? AssetsManager.unoCardRed6 :
						  	  cardType == CardType.SEVEN ? AssetsManager.unoCardRed7 : 
						      cardType == CardType.EIGHT ? AssetsManager.unoCardRed8 : 
						  	  cardType == CardType.NINE ? AssetsManager.unoCardRed9 : 
						  	  cardType == CardType.STOP ? AssetsManager.unoCardRedStop :
						  	  cardType == CardType.DIRECTION ? AssetsManager.unoCardRedReverse : 
						   	  cardType == CardType.PLUS_2 ? AssetsManager.unoCardRed2Plus : AssetsManager.unoCardRed0;
		}
		else if(cardColor == CardColor.YELLOW){
			textureRegion =   cardType == CardType.ZERO ? AssetsManager.unoCardYellow0 :
							  cardType == CardType.ONE ? AssetsManager.unoCardYellow1 : 
							  cardType == CardType.TWO ? AssetsManager.unoCardYellow2 : 
							  cardType == CardType.THREE ? AssetsManager.unoCardYellow3 : 
							  cardType == CardType.FOUR ? AssetsManager.unoCardYellow4 : 
							  cardType == CardType.FIVE ? AssetsManager.unoCardYellow5 : 
							  cardType == CardType.SIX ? AssetsManager.unoCardYellow6 :
							  cardType == CardType.SEVEN ? AssetsManager.unoCardYellow7 : 
							  cardType == CardType.EIGHT ? AssetsManager.unoCardYellow8 : 
							  cardType == CardType.NINE ? AssetsManager.unoCardYellow9 : 
							  cardType == CardType.STOP ? AssetsManager.unoCardYellowStop :
							  cardType == CardType.DIRECTION ? AssetsManager.unoCardYellowReverse : 
							  cardType == CardType.PLUS_2 ? AssetsManager.unoCardYellow2Plus : AssetsManager.unoCardYellow0;
		}
		else if(cardColor == CardColor.BLUE){
			textureRegion =   cardType == CardType.ZERO ? AssetsManager.unoCardBlue0 :
							  cardType == CardType.ONE ? AssetsManager.unoCardBlue1 : 
							  cardType == CardType.TWO ? AssetsManager.unoCardBlue2 : 
							  cardType == CardType.THREE ? AssetsManager.unoCardBlue3 : 
							  cardType == CardType.FOUR ? AssetsManager.unoCardBlue4 : 
							  cardType == CardType.FIVE ? AssetsManager.unoCardBlue5 : 
							  cardType == CardType.SIX ? AssetsManager.unoCardBlue6 :
							  cardType == CardType.SEVEN ? AssetsManager.unoCardBlue7 : 
							  cardType == CardType.EIGHT ? AssetsManager.unoCardBlue8 : 
							  cardType == CardType.NINE ? AssetsManager.unoCardBlue9 : 
							  cardType == CardType.STOP ? AssetsManager.unoCardBlueStop :
							  cardType == CardType.DIRECTION ? AssetsManager.unoCardBlueReverse : 
							  cardType == CardType.PLUS_2 ? AssetsManager.unoCardBlue2Plus : AssetsManager.unoCardBlue0;
		}
		else if(cardColor == CardColor.GREEN){
			textureRegion =   cardType == CardType.ZERO ? AssetsManager.unoCardGreen0 :
							  cardType == CardType.ONE ? AssetsManager.unoCardGreen1 : 
							  cardType == CardType.TWO ? AssetsManager.unoCardGreen2 : 
							  cardType == CardType.THREE ? AssetsManager.unoCardGreen3 : 
							  cardType == CardType.FOUR ? AssetsManager.unoCardGreen4 : 
							  cardType == CardType.FIVE ? AssetsManager.unoCardGreen5 : 
							  cardType == CardType.SIX ? AssetsManager.unoCardGreen6 :
							  cardType == CardType.SEVEN ? AssetsManager.unoCardGreen7 : 
							  cardType == CardType.EIGHT ? AssetsManager.unoCardGreen8 : 
							  cardType == CardType.NINE ? AssetsManager.unoCardGreen9 : 
							  cardType == CardType.STOP ? AssetsManager.unoCardGreenStop :
							  cardType == CardType.DIRECTION ? AssetsManager.unoCardGreenReverse : 
							  cardType == CardType.PLUS_2 ? AssetsManager.unoCardGreen2Plus : AssetsManager.unoCardGreen0;
		}
		else if(cardColor == CardColor.BLACK){
			if(cardType == CardType.PLUS_4){
				textureRegion = AssetsManager.unoCard4Plus;
			}
			else if(cardType == CardType.COLOR_PICKER){
				textureRegion = AssetsManager.unoCardColorPicker;
			}
		}
		if(textureRegion == null){
			textureRegion = AssetsManager.unoCardBlue0;
		}
		return textureRegion;
	}

	public CardColor getCardColor() {
		return color;
	}

	public void setCardColor(CardColor color){
		this.color = color;
	}

	public CardType getCardType() {
		return type;
	}

	public boolean isThrown() {
		return isThrown;
	}
    
    public int getId() {
		return id;
	}

	public boolean isAvailable() {
		return isAvailable;
	}

	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
		// Only human hands move; other players' cards keep their position.
		if(player instanceof HumanPlayer){
			if(isAvailable){
				// Playable cards rise to y = height/15 and others sink to y = height/40, over half
				// a second. With a height of 122.4 that is about 8.2 versus 3.1 pixels.
				addAction(Actions.moveTo(getX(), getHeight()/15f, 0.5f));
			}
			else{
				addAction(Actions.moveTo(getX(), getHeight()/40f, 0.5f));
			}
		}
	}

	@Override
	public String toString() {
		return "Card [color=" + color + ", type=" + type + ", isThrown=" + isThrown + ", isAvailable=" + isAvailable + ", isHandled=" + isHandled
				+ ", id=" + id + ", player=" + player
				+ "]";
	}

	public boolean isHandled() {
		return isHandled;
	}

	public void setHandled(boolean isHandled) {
		this.isHandled = isHandled;
	}

}
