/*
 * Keeps one static deck shared by every game: newDeck fills it with 108 type and colour
 * descriptors and shuffles them, and getNewCard takes from the end of the array, building a fresh
 * full deck whenever it is empty. Descriptors are created only here, through the private
 * constructor.
 */
package com.elrerel.ultimateuno.models;

import com.badlogic.gdx.utils.Array;

/**
 * The shuffled 108-card deck: per color one ZERO and two each of ONE to NINE, STOP, DIRECTION and
 * PLUS_2, and four BLACK PLUS_4 and COLOR_PICKER. A new deck is shuffled when it runs out.
 */
public class CardDeck {

	public static class CardDescriptor {
		private final Card.CardType cardType;
		private final Card.CardColor cardColor;

		private CardDescriptor(Card.CardType cardType, Card.CardColor cardColor) {
			this.cardType = cardType;
			this.cardColor = cardColor;
		}

		public Card.CardType getCardType() {
			return cardType;
		}

		public Card.CardColor getCardColor() {
			return cardColor;
		}
	}

	/**
	 * Static, so every World draws from the same pile; the end of the array is the top.
	 */
	private static final Array<CardDescriptor> cards = new Array<CardDescriptor>();

	public static void newDeck(){
		cards.clear();
		for(int i = 0; i < 4; i++){
			Card.CardColor color = Card.CardColor.values()[i];
			for(int type = 0; type <= Card.CardType.PLUS_2.ordinal(); type++){
				// Type 0 starts its copy loop at 1, so each colour gets one ZERO and two of every
				// other type: 1 + 12 × 2 = 25 cards per colour, 100 in all.
				for(int copy = type == 0 ? 1 : 0; copy < 2; copy++){
					cards.add(new CardDescriptor(Card.CardType.values()[type], color));
				}
			}
			// Added once per colour pass, so the four passes give four PLUS_4 and four
			// COLOR_PICKER, bringing the deck to 108.
			cards.add(new CardDescriptor(Card.CardType.PLUS_4, Card.CardColor.BLACK));
			cards.add(new CardDescriptor(Card.CardType.COLOR_PICKER, Card.CardColor.BLACK));
		}
		cards.shuffle();
	}

	/**
	 * Takes the top card; the card on the start is the topmost colored number.
	 */
	public static CardDescriptor getNewCard(boolean isCardOnTheStart){
		if(cards.size == 0){
			newDeck();
		}
		// Only for the start card: walks down from the top to the first non-black number card.
		// Otherwise, or when no such card is left, the top card is popped.
		for(int i = cards.size - 1; isCardOnTheStart && i >= 0; i--){
			if(cards.get(i).cardColor != Card.CardColor.BLACK && cards.get(i).cardType.ordinal() <= Card.CardType.NINE.ordinal()){
				return cards.removeIndex(i);
			}
		}
		return cards.pop();
	}
}
