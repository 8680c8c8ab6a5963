/*
 * Names the phases a game session can be in, from running to over.
 */
package com.elrerel.ultimateuno.framework;

public enum GameState {
    GAME_RUNNING, GAME_PAUSED, GAME_UPDATESKILLS, GAME_NEXTLEVEL,
    GAME_OVER, GAME_WIN, GAME_IDLE,  GAME_SLOWMOTION
}
