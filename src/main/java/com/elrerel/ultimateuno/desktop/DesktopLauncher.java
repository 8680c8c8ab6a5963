/*
 * Starts the desktop build: a 480 by 800 window titled with the game's tag and version, running
 * UltimateUNO with the computer difficulty read from the first command-line argument.
 */
package com.elrerel.ultimateuno.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elrerel.ultimateuno.UltimateUNO;
import com.elrerel.ultimateuno.models.ComputerPlayer;

/**
 * Desktop start: the difficulty comes from the first argument (NORMAL, MEDIUM or HARD).
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(UltimateUNO.TAG + " " + UltimateUNO.VERSION);
		config.setWindowedMode(480, 800);
		// valueOf needs the exact enum name, so an argument such as hard throws
		// IllegalArgumentException; with no argument the mode is NORMAL.
		ComputerPlayer.ComputerPlayerMode mode = args.length > 0 ? ComputerPlayer.ComputerPlayerMode.valueOf(args[0]) : ComputerPlayer.ComputerPlayerMode.NORMAL;
		new Lwjgl3Application(new UltimateUNO(mode, true), config);
	}
}
