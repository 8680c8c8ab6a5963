/*
 * Shared player state. getCards returns the live hand, which World and the tests change directly.
 * World.nextTurn sets the shouldPlay flag on both players at once, so at most one of them holds
 * the turn.
 */
package com.elrerel.ultimateuno.models;

import com.badlogic.gdx.utils.Array;
import com.elrerel.ultimateuno.world.World;

/**
 * A player's hand, and whether it is its turn.
 */
public class Player {

	protected final World world;
	private final Array<Card> cards = new Array<Card>();
	private boolean isShouldPlay;

	public Player(World world) {
		this.world = world;
	}

	public Array<Card> getCards() {
		return cards;
	}

	public boolean isShouldPlay() {
		return isShouldPlay;
	}

	public void setShouldPlay(boolean isShouldPlay) {
		this.isShouldPlay = isShouldPlay;
	}
}
