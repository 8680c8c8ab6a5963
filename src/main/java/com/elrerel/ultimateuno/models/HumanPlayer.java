/*
 * The human's side of a turn: throwCard passes the card straight to World, which removes it from
 * the hand and applies its effect. No turn or match check happens here.
 */
package com.elrerel.ultimateuno.models;

import com.elrerel.ultimateuno.world.World;

/**
 * The player at the bottom of the screen, who throws a card by tapping it.
 */
public class HumanPlayer extends Player {

	public HumanPlayer(World world) {
		super(world);
	}

	public void throwCard(Card card){
		world.throwCard(this, card);
	}
}
