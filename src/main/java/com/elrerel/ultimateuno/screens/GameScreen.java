/*
 * In-game screen: the constructor puts a new World on a ScreenViewport stage, sends all input to
 * that stage and keeps the Back key from the platform. Each frame clears the screen, advances the
 * stage's actions, then draws.
 */
package com.elrerel.ultimateuno.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.elrerel.ultimateuno.UltimateUNO;
import com.elrerel.ultimateuno.world.World;

/**
 * The stage with the World on it. The Back key asks the platform whether to leave.
 */
public class GameScreen extends ScreenAdapter {

	private final Stage stage = new Stage(new ScreenViewport());

	public GameScreen(final UltimateUNO game, String screenName) {
		stage.addActor(new World(game));
		stage.addListener(new InputListener(){
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// The listener sits on the stage, so it sees every key. Returning true marks each
				// key as handled, and Back opens the leave dialog only when a platform interface
				// is set.
				if(keycode == Input.Keys.BACK && game.getActionInterface() != null){
					game.getActionInterface().showAlertDialog();
				}
				return true;
			}
		});
		Gdx.input.setInputProcessor(stage);
		// Without catching Back, the system would handle the key itself instead of the dialog.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.1f, 0.4f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera, so the stage origin stays at the bottom-left corner after a
		// resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
