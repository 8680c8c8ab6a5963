/*
 * Android host. onCreate reads the difficulty from the launching Intent, builds UltimateUNO with
 * it and the music setting, registers itself as the ActionInterface and starts libGDX. It also
 * keeps per-difficulty counts of games played and won in shared preferences: startGame adds a
 * played game and closeGame a won one.
 */
package com.quavetia.unogame;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elrerel.ultimateuno.UltimateUNO;
import com.elrerel.ultimateuno.framework.ActionInterface;
import com.elrerel.ultimateuno.models.ComputerPlayer;
import com.quavetia.unogame.utils.Utils;

/**
 * Hosts the game and is its ActionInterface. The game calls from its render thread, so the
 * dialogs and toasts are shown on the UI thread.
 */
public class AndroidLauncher extends AndroidApplication implements ActionInterface {

    //Intent extra: the name of a ComputerPlayerMode
    public static final String COMPUTER_MODE = "computer mode";

    /**
     * NORMAL unless the Intent names another mode.
     */
    private ComputerPlayer.ComputerPlayerMode computerMode = ComputerPlayer.ComputerPlayerMode.NORMAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.init(this);
        String mode = getIntent().getStringExtra(COMPUTER_MODE);
        if (mode != null) {
            // valueOf needs an exact enum name; anything else throws IllegalArgumentException and
            // onCreate fails.
            computerMode = ComputerPlayer.ComputerPlayerMode.valueOf(mode);
        }
        UltimateUNO game = new UltimateUNO(computerMode, Utils.isMusicOn(this));
        game.setActionInterface(this);
        initialize(game, new AndroidApplicationConfiguration());
    }

    @Override
    public void showAlertDialog() {
        // Yes closes the activity; No has no listener and only dismisses the dialog.
        runOnUiThread(() -> new AlertDialog.Builder(this).setMessage("Do you want to leave the game?")
                .setPositiveButton("Yes", (dialog, which) -> finish())
                .setNegativeButton("No", null).show());
    }

    @Override
    public void showAlertBox(String alertBoxTitle, String alertBoxMsg, String alertBoxButtonText) {
        runOnUiThread(() -> {
            AlertDialog alertBox = new AlertDialog.Builder(this).setTitle(alertBoxTitle).setMessage(alertBoxMsg)
                    .setPositiveButton(alertBoxButtonText, null).show();
            // Applies the font change to the dialog's views once it has been shown.
            Utils.overrideFonts(this, alertBox.getWindow().getDecorView());
        });
    }

    @Override
    public void showToast(CharSequence toastString) {
        runOnUiThread(() -> Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show());
    }

    @Override
    public boolean startGame() {
        // Counts a played game for the current difficulty. The game starts only if the commit
        // succeeds, because LoadingScreen exits otherwise.
        return increase(computerMode == ComputerPlayer.ComputerPlayerMode.HARD ? Utils.HARD_GAMES_COUNT
                : computerMode == ComputerPlayer.ComputerPlayerMode.MEDIUM ? Utils.MEDIUM_GAMES_COUNT : Utils.NORMAL_GAMES_COUNT);
    }

    @Override
    public void closeGame(boolean isResultLose, ComputerPlayer.ComputerPlayerMode mode) {
        // Only wins are counted; a loss changes nothing.
        if (!isResultLose) {
            increase(mode == ComputerPlayer.ComputerPlayerMode.HARD ? Utils.HARD_GAMES_WON
                    : mode == ComputerPlayer.ComputerPlayerMode.MEDIUM ? Utils.MEDIUM_GAMES_WON : Utils.NORMAL_GAMES_WON);
        }
    }

    private boolean increase(String key) {
        // Reads the count, defaulting to 0, and writes it back plus one. commit writes
        // synchronously and reports success, so a count of 4 becomes 5 and returns true.
        return Utils.sharedPrefs.edit().putInt(key, Utils.sharedPrefs.getInt(key, 0) + 1).commit();
    }
}
