/*
 * Boots the libGDX game. The constructor records the computer difficulty and the sound flag.
 * create() loads assets through AssetsManager and then shows the LoadingScreen, and the lifecycle
 * callbacks hand straight to Game, which forwards them to the current screen. Other code reads the
 * mode through getComputerMode and reaches dialogs, game start and game close through the
 * ActionInterface held here.
 */
package com.elrerel.ultimateuno;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.elrerel.ultimateuno.framework.ActionInterface;
import com.elrerel.ultimateuno.models.ComputerPlayer;
import com.elrerel.ultimateuno.screens.LoadingScreen;
import com.elrerel.ultimateuno.utils.AssetsManager;

public class UltimateUNO extends Game {

    public static final String TAG                  = "Ultimate UNO";
    public static final String VERSION              = "0.1";
    public static final String LOADING_SCREEN       = "LoadingScreen";
    public static final String GAME_SCREEN          = "GameScreen";
    public static final boolean DEBUG               = false;
    public static final boolean DEBUG_FPS           = false;
    /**
     * Static, so the value passed to the most recently constructed instance is the one every
     * reader sees.
     */
    public static boolean isSoundEnabled 			= true;

    private ComputerPlayer.ComputerPlayerMode computerMode = ComputerPlayer.ComputerPlayerMode.NORMAL;
	private FPSLogger fpsLog;
    /**
     * Stays null until setActionInterface is called, so getActionInterface returns null before
     * then.
     */
    private ActionInterface actionInterface;

    public UltimateUNO(ComputerPlayer.ComputerPlayerMode computerMode, boolean isSoundEnabled){
    	this.computerMode = computerMode;
    	UltimateUNO.isSoundEnabled = isSoundEnabled;
    }

	/**
	 * Assets are requested first, so they are already queued when the LoadingScreen is built.
	 */
	@Override
	public void create() {
        //Create the assets manager and load all game assets
        AssetsManager.loadOnStart();

		//Create the loading screen
		setScreen(new LoadingScreen(this, LOADING_SCREEN));
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	public void exit() {		
		Gdx.app.exit();
	}

    public ActionInterface getActionInterface() {
        return actionInterface;
    }

    public void setActionInterface(ActionInterface actionInterface) {
        this.actionInterface = actionInterface;
    }

	public ComputerPlayer.ComputerPlayerMode getComputerMode() {
		return computerMode;
	}
}
