/*
 * Declares the calls game code makes into the host: dialogs, toasts, starting a game, and
 * reporting a finished game's result with its difficulty.
 */
package com.elrerel.ultimateuno.framework;

import com.elrerel.ultimateuno.models.ComputerPlayer;

public interface ActionInterface {
	public void showAlertDialog();
	public void showAlertBox(String alertBoxTitle, String alertBoxMsg,
                             String alertBoxButtonText);
	public void showToast(CharSequence toastString);
    public boolean startGame();
    public void closeGame(boolean isResultLose, ComputerPlayer.ComputerPlayerMode mode);
}
