/*
 * Polls the asset loader once per frame. When loading finishes it asks the platform interface to
 * start the game. It moves to GameScreen on yes, or when there is no interface at all, and exits
 * the game on no.
 */
package com.elrerel.ultimateuno.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.elrerel.ultimateuno.UltimateUNO;
import com.elrerel.ultimateuno.utils.AssetsManager;

/**
 * Shown while the assets load; then the platform is asked to start the game.
 */
public class LoadingScreen extends ScreenAdapter {

	private final UltimateUNO game;

	public LoadingScreen(UltimateUNO game, String screenName) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.1f, 0.4f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// AssetsManager.loadOnStart must have run first, because update uses the AssetManager it
		// creates.
		if(AssetsManager.update()){
			if(game.getActionInterface() == null || game.getActionInterface().startGame()){
				game.setScreen(new GameScreen(game, UltimateUNO.GAME_SCREEN));
			}
			else{
				game.exit();
			}
		}
	}
}
