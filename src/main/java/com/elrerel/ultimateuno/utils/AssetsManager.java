/*
 * Static asset holder: loadOnStart queues the card sheet and the sound on a libGDX AssetManager,
 * and update is then polled until loading is done. It then cuts the sheet into public
 * TextureRegions and fetches the Sound. Every public field stays null until update first returns
 * true, so loadOnStart must come first and nothing may read the fields earlier.
 */
package com.elrerel.ultimateuno.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Loads the game's assets: the card sound and one sheet of card faces, 13 columns (ZERO to NINE,
 * STOP, DIRECTION, PLUS_2) in a row per color (red, yellow, blue, green), and a last row with the
 * back, PLUS_4 and COLOR_PICKER.
 */
public class AssetsManager {

	private static final String CARDS = "data/cards.png", CARD_SOUND = "data/card.wav";
	/**
	 * Each face is a 20 by 24 pixel cell, so the five rows make a sheet 120 pixels high, which the
	 * test checks.
	 */
	private static final int CARD_WIDTH = 20, CARD_HEIGHT = 24;
	private static AssetManager assetManager;
	private static Texture cards;

	public static TextureRegion unoCard, unoCard4Plus, unoCardColorPicker,
								unoCardRed0, unoCardRed1, unoCardRed2, unoCardRed3, unoCardRed4, unoCardRed5, unoCardRed6, unoCardRed7, unoCardRed8, unoCardRed9, unoCardRedStop, unoCardRedReverse, unoCardRed2Plus,
								unoCardYellow0, unoCardYellow1, unoCardYellow2, unoCardYellow3, unoCardYellow4, unoCardYellow5, unoCardYellow6, unoCardYellow7, unoCardYellow8, unoCardYellow9, unoCardYellowStop, unoCardYellowReverse, unoCardYellow2Plus,
								unoCardBlue0, unoCardBlue1, unoCardBlue2, unoCardBlue3, unoCardBlue4, unoCardBlue5, unoCardBlue6, unoCardBlue7, unoCardBlue8, unoCardBlue9, unoCardBlueStop, unoCardBlueReverse, unoCardBlue2Plus,
								unoCardGreen0, unoCardGreen1, unoCardGreen2, unoCardGreen3, unoCardGreen4, unoCardGreen5, unoCardGreen6, unoCardGreen7, unoCardGreen8, unoCardGreen9, unoCardGreenStop, unoCardGreenReverse, unoCardGreen2Plus;
	public static Sound cardSound;

	public static void loadOnStart(){
		assetManager = new AssetManager();
		assetManager.load(CARDS, Texture.class);
		assetManager.load(CARD_SOUND, Sound.class);
	}

	/**
	 * Loads a step; true once all is loaded and the card regions are cut.
	 */
	public static boolean update(){
		// AssetManager.update does a slice of loading per call and returns true only once every
		// queued asset is ready. Until then the fields are left untouched.
		if(!assetManager.update()){
			return false;
		}
		// Every call after loading has finished builds all the regions again, so later calls
		// replace the objects with new ones.
		cards = assetManager.get(CARDS, Texture.class);
		unoCardRed0 = cut(0, 0); unoCardRed1 = cut(1, 0); unoCardRed2 = cut(2, 0); unoCardRed3 = cut(3, 0); unoCardRed4 = cut(4, 0); unoCardRed5 = cut(5, 0); unoCardRed6 = cut(6, 0); unoCardRed7 = cut(7, 0); unoCardRed8 = cut(8, 0); unoCardRed9 = cut(9, 0); unoCardRedStop = cut(10, 0); unoCardRedReverse = cut(11, 0); unoCardRed2Plus = cut(12, 0);
		unoCardYellow0 = cut(0, 1); unoCardYellow1 = cut(1, 1); unoCardYellow2 = cut(2, 1); unoCardYellow3 = cut(3, 1); unoCardYellow4 = cut(4, 1); unoCardYellow5 = cut(5, 1); unoCardYellow6 = cut(6, 1); unoCardYellow7 = cut(7, 1); unoCardYellow8 = cut(8, 1); unoCardYellow9 = cut(9, 1); unoCardYellowStop = cut(10, 1); unoCardYellowReverse = cut(11, 1); unoCardYellow2Plus = cut(12, 1);
		unoCardBlue0 = cut(0, 2); unoCardBlue1 = cut(1, 2); unoCardBlue2 = cut(2, 2); unoCardBlue3 = cut(3, 2); unoCardBlue4 = cut(4, 2); unoCardBlue5 = cut(5, 2); unoCardBlue6 = cut(6, 2); unoCardBlue7 = cut(7, 2); unoCardBlue8 = cut(8, 2); unoCardBlue9 = cut(9, 2); unoCardBlueStop = cut(10, 2); unoCardBlueReverse = cut(11, 2); unoCardBlue2Plus = cut(12, 2);
		unoCardGreen0 = cut(0, 3); unoCardGreen1 = cut(1, 3); unoCardGreen2 = cut(2, 3); unoCardGreen3 = cut(3, 3); unoCardGreen4 = cut(4, 3); unoCardGreen5 = cut(5, 3); unoCardGreen6 = cut(6, 3); unoCardGreen7 = cut(7, 3); unoCardGreen8 = cut(8, 3); unoCardGreen9 = cut(9, 3); unoCardGreenStop = cut(10, 3); unoCardGreenReverse = cut(11, 3); unoCardGreen2Plus = cut(12, 3);
		unoCard = cut(0, 4); unoCard4Plus = cut(1, 4); unoCardColorPicker = cut(2, 4);
		cardSound = assetManager.get(CARD_SOUND, Sound.class);
		return true;
	}

	private static TextureRegion cut(int column, int row){
		// Turns a grid cell into pixels. Column 10, row 3 (green STOP) starts at x 200, y 72, and
		// the region covers one 20 by 24 cell.
		return new TextureRegion(cards, column * CARD_WIDTH, row * CARD_HEIGHT, CARD_WIDTH, CARD_HEIGHT);
	}
}
