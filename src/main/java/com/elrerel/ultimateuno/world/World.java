/*
 * Runs one game on a scene2d Group. The constructor resets the shared deck, deals seven cards
 * each, lays down a start card and wires up the deck and the colour swatches. throwCard,
 * drawAndPass and a swatch tap all end in nextTurn. nextTurn sets whose turn it is, lays out both
 * hands and marks the playable cards. On the computer's turn it schedules ComputerPlayer.play a
 * second later, which calls back into throwCard or drawAndPass.
 */
package com.elrerel.ultimateuno.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.elrerel.ultimateuno.UltimateUNO;
import com.elrerel.ultimateuno.framework.AbstractActor;
import com.elrerel.ultimateuno.framework.ActionInterface;
import com.elrerel.ultimateuno.framework.GameState;
import com.elrerel.ultimateuno.models.Card;
import com.elrerel.ultimateuno.models.CardDeck;
import com.elrerel.ultimateuno.models.ComputerPlayer;
import com.elrerel.ultimateuno.models.HumanPlayer;
import com.elrerel.ultimateuno.models.Player;
import com.elrerel.ultimateuno.utils.AssetsManager;

/**
 * The table: the human's hand at the bottom, the computer's as card backs at the top, the last
 * thrown card in the middle with the deck beside it. It deals, keeps the turns and applies the
 * rules: STOP and DIRECTION let the thrower play again, PLUS_2 and PLUS_4 make the other draw and
 * lose the turn, black cards set a color. The first empty hand wins.
 */
public class World extends Group {

	/**
	 * Static, so the count carries on across Worlds; the first increaseCardCounter call returns 1.
	 */
	private static int cardCounter = 0;

	private final UltimateUNO game;
	private final HumanPlayer humanPlayer;
	private final ComputerPlayer computerPlayer;
	private final Group computerCards = new Group();
	private final Group colorPicker = new Group();
	private Card tableCard;
	/**
	 * The turn that follows once the human taps a swatch after throwing a black card.
	 */
	private Player nextAfterColorPick;
	private GameState gameState = GameState.GAME_RUNNING;

	public World(UltimateUNO game) {
		this.game = game;
		humanPlayer = new HumanPlayer(this);
		computerPlayer = new ComputerPlayer(this, game.getComputerMode());
		// Resets the static deck before dealing, so every World starts from a full 108.
		CardDeck.newDeck();
		drawCards(humanPlayer, 7);
		drawCards(computerPlayer, 7);
		tableCard = new Card(true);
		Card deck = new Card(false);
		deck.setName("deck");
		deck.setPosition(tableCard.getX() + deck.getWidth() * 1.2f, tableCard.getY());
		onTap(deck, () -> {
			// Taps count only on the human's turn, so the deck does nothing while the computer
			// plays, while the picker is open and after the game ends.
			if(humanPlayer.isShouldPlay()){
				drawAndPass(humanPlayer);
			}
		});
		addActor(tableCard);
		addActor(deck);
		addActor(computerCards);
		addActor(colorPicker);
		// One swatch per color, in the order of Card.CardColor.
		TextureRegion[] swatches = {AssetsManager.unoCardBlue0, AssetsManager.unoCardGreen0, AssetsManager.unoCardYellow0, AssetsManager.unoCardRed0};
		for(int i = 0; i < swatches.length; i++){
			final Card.CardColor color = Card.CardColor.values()[i];
			AbstractActor swatch = new AbstractActor(){};
			swatch.setName(color.name());
			swatch.setTextureRegion(swatches[i], true);
			// Swatches sit in a row starting 1.5 card widths across and a quarter of the way up
			// the screen, each a square the deck card's width wide; i = 2 lands at 3.5 widths.
			swatch.setBounds((1.5f + i) * deck.getWidth(), Gdx.graphics.getHeight() / 4, deck.getWidth(), deck.getWidth());
			onTap(swatch, () -> {
				tableCard.setCardColor(color);
				colorPicker.setVisible(false);
				// Resumes with the turn saved by throwCard: the computer after a COLOR_PICKER, the
				// human again after a PLUS_4.
				nextTurn(nextAfterColorPick);
			});
			colorPicker.addActor(swatch);
		}
		colorPicker.setVisible(false);
		nextTurn(humanPlayer);
	}

	public static int increaseCardCounter(){
		return ++cardCounter;
	}

	public void throwCard(Player player, Card card){
		Player other = player == humanPlayer ? computerPlayer : humanPlayer;
		// Removed by identity, not equals, so only this exact card leaves the hand.
		player.getCards().removeValue(card, true);
		card.setAvailable(false);
		card.clearActions();
		// Taking the old table card's scale and position makes the thrown card sit exactly in its
		// place.
		card.setScale(tableCard.getScaleX());
		card.setPosition(tableCard.getX(), tableCard.getY());
		// The old table card leaves the group and the new one is added last, so it draws on top.
		tableCard.remove();
		addActor(tableCard = card);
		if(UltimateUNO.isSoundEnabled){
			AssetsManager.cardSound.play();
		}
		// An empty hand wins at once, before any draw penalty or colour choice.
		if(player.getCards().size == 0){
			endGame(player == humanPlayer);
			return;
		}
		Card.CardType type = card.getCardType();
		if(type == Card.CardType.PLUS_2 || type == Card.CardType.PLUS_4){
			drawCards(other, type == Card.CardType.PLUS_2 ? 2 : 4);
		}
		// STOP, DIRECTION, PLUS_2 and PLUS_4 keep the turn with the thrower; with two players,
		// every other card passes it.
		Player next = type == Card.CardType.STOP || type == Card.CardType.DIRECTION || type == Card.CardType.PLUS_2 || type == Card.CardType.PLUS_4 ? player : other;
		if(card.getCardColor() == Card.CardColor.BLACK){
			if(player == humanPlayer){
				nextAfterColorPick = next;
				// While the picker is open nobody holds the turn: every hand card is marked
				// unavailable and the deck ignores taps until a swatch is chosen.
				nextTurn(null);
				colorPicker.setVisible(true);
				return;
			}
			// The computer chooses at once, and the table card takes that colour, so isPlayable
			// matches against it on the next turn.
			card.setCardColor(computerPlayer.pickColor());
			if(game.getActionInterface() != null){
				game.getActionInterface().showToast("Computer picked " + card.getCardColor());
			}
		}
		nextTurn(next);
	}

	public void drawAndPass(Player player){
		drawCards(player, 1);
		nextTurn(player == humanPlayer ? computerPlayer : humanPlayer);
	}

	private void drawCards(Player player, int count){
		for(int i = 0; i < count; i++){
			Card card = new Card(player);
			player.getCards().add(card);
			if(player == humanPlayer){
				// Only the human's cards join the World as actors; the computer's hand is shown as
				// backs that nextTurn rebuilds.
				addActor(card);
			}
		}
	}

	/**
	 * Gives the turn to player (nobody when null), lays out both hands and marks the cards that
	 * match the table as available. The computer plays a second later.
	 */
	private void nextTurn(Player player){
		// Both flags come from the same argument, so at most one player holds the turn, and null
		// clears both.
		humanPlayer.setShouldPlay(player == humanPlayer);
		computerPlayer.setShouldPlay(player == computerPlayer);
		// Integer division: a 480 pixel wide screen gives 68 per card slot.
		float width = Gdx.graphics.getWidth() / 7;
		Array<Card> cards = humanPlayer.getCards();
		for(int i = 0; i < cards.size; i++){
			Card card = cards.get(i);
			card.clearActions();
			card.setX(i * step(width, cards.size));
			// Cards are marked available only on the human's turn and only when they match the
			// table card.
			card.setAvailable(humanPlayer.isShouldPlay() && isPlayable(card));
		}
		// The backs are thrown away and rebuilt every turn, one per computer card, along the top
		// edge.
		computerCards.clearChildren();
		for(Card card : computerPlayer.getCards()){
			card.setAvailable(computerPlayer.isShouldPlay() && isPlayable(card));
			Card back = new Card(false);
			back.setPosition(computerCards.getChildren().size * step(width, computerPlayer.getCards().size), Gdx.graphics.getHeight() - back.getHeight());
			computerCards.addActor(back);
		}
		if(computerPlayer.isShouldPlay()){
			// The delay runs through this Group's act, so the computer moves only while the stage
			// is acting.
			addAction(Actions.delay(1f, Actions.run(computerPlayer::play)));
		}
	}

	private float step(float width, int count){
		// Spreads the hand so the last card ends no more than one slot from the right edge. On a
		// 480 pixel screen, 7 cards step 68, but 12 cards step 412 / 11 ≈ 37.5 and overlap. max(1,
		// ...) covers a hand of one card.
		return Math.min(width, (Gdx.graphics.getWidth() - width) / Math.max(1, count - 1));
	}

	private boolean isPlayable(Card card){
		// Black cards always match. Otherwise the colour or the type must equal the table card's,
		// which for a thrown black card is the colour picked for it.
		return card.getCardColor() == Card.CardColor.BLACK || card.getCardColor() == tableCard.getCardColor() || card.getCardType() == tableCard.getCardType();
	}

	private void endGame(boolean isHumanWinner){
		gameState = isHumanWinner ? GameState.GAME_WIN : GameState.GAME_OVER;
		// Taking the turn from both players stops the deck and any further play.
		nextTurn(null);
		ActionInterface actionInterface = game.getActionInterface();
		if(actionInterface != null){
			actionInterface.showAlertBox(isHumanWinner ? "You won" : "You lost", isHumanWinner ? "You threw your last card first." : "The computer threw its last card first.", "OK");
			// The first argument is true when the human lost.
			actionInterface.closeGame(!isHumanWinner, game.getComputerMode());
		}
	}

	private void onTap(Actor actor, final Runnable action){
		actor.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Accepting touchDown makes scene2d send this pointer's touchUp here, where the
				// action runs, so a tap acts on release.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				action.run();
			}
		});
	}

	public Card getTableCard() {
		return tableCard;
	}

	public HumanPlayer getHumanPlayer() {
		return humanPlayer;
	}

	public ComputerPlayer getComputerPlayer() {
		return computerPlayer;
	}

	public GameState getGameState() {
		return gameState;
	}
}
