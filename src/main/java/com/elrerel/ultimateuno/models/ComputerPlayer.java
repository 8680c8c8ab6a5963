/*
 * Decides the computer's move: chooseCard keeps the cards in hand that are marked available.
 * NORMAL then takes a random one, while MEDIUM and HARD take the first card with the highest rank.
 * play hands that choice to World, or draws and passes when there is none.
 */
package com.elrerel.ultimateuno.models;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.elrerel.ultimateuno.world.World;

/**
 * The opponent. NORMAL plays a random available card and color; MEDIUM prefers the table's color
 * and keeps black cards for last; HARD plays the card that hurts most first. MEDIUM and HARD pick
 * the color they hold most.
 */
public class ComputerPlayer extends Player {

	public enum ComputerPlayerMode {
		NORMAL, MEDIUM, HARD
	}

	private final ComputerPlayerMode mode;

	public ComputerPlayer(World world, ComputerPlayerMode mode) {
		super(world);
		this.mode = mode;
	}

	/**
	 * Throws the chosen card, or draws one and passes when none is available.
	 */
	public void play(){
		Card card = chooseCard();
		if(card == null){
			world.drawAndPass(this);
		}
		else{
			world.throwCard(this, card);
		}
	}

	public Card chooseCard(){
		Array<Card> available = new Array<Card>();
		for(Card card : getCards()){
			if(card.isAvailable()){
				available.add(card);
			}
		}
		// With no available card, random on the empty Array returns null, which play turns into a
		// draw.
		if(mode == ComputerPlayerMode.NORMAL || available.size == 0){
			return available.random();
		}
		// Only a strictly higher rank replaces best, so on a tie the card earlier in the hand
		// wins.
		Card best = available.first();
		for(Card card : available){
			if(rank(card) > rank(best)){
				best = card;
			}
		}
		return best;
	}

	private int rank(Card card){
		if(mode == ComputerPlayerMode.HARD){
			switch(card.getCardType()){
				case PLUS_4: return 3;
				case PLUS_2: return 2;
				case STOP: case DIRECTION: return 1;
				default: return 0;
			}
		}
		// MEDIUM ranks the table colour 2, other colours 1 and black 0. With a black PLUS_4, an
		// off-colour PLUS_2 and a ONE in the table colour, the ONE wins.
		return card.getCardColor() == Card.CardColor.BLACK ? 0 : card.getCardColor() == world.getTableCard().getCardColor() ? 2 : 1;
	}

	public Card.CardColor pickColor(){
		if(mode == ComputerPlayerMode.NORMAL){
			// random(3) includes 3, so this picks one of the first four colours.
			return Card.CardColor.values()[MathUtils.random(3)];
		}
		// Sized for every colour including BLACK, but only the first four indices are compared, so
		// black cards never decide the colour. On a tie the lower ordinal is kept.
		int[] counts = new int[Card.CardColor.values().length];
		for(Card card : getCards()){
			counts[card.getCardColor().ordinal()]++;
		}
		int best = 0;
		for(int i = 1; i < 4; i++){
			if(counts[i] > counts[best]){
				best = i;
			}
		}
		return Card.CardColor.values()[best];
	}
}
