/*
 * Launches the libGDX Android activity under Robolectric with a chosen computer difficulty and
 * checks its score keeping, its toast and dialog helpers, its leave dialog, and how the music flag
 * and display size reach the game. Each test builds its activity through start, which runs the
 * full create-start-resume lifecycle.
 */
package com.quavetia.unogame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.widget.TextView;
import com.elrerel.ultimateuno.UltimateUNO;
import com.elrerel.ultimateuno.models.ComputerPlayer.ComputerPlayerMode;
import com.quavetia.unogame.utils.Utils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private AndroidLauncher start(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AndroidLauncher.class).putExtra(AndroidLauncher.COMPUTER_MODE, mode);
        return Robolectric.buildActivity(AndroidLauncher.class, intent).setup().get();
    }

    @Test
    public void countsPlayedAndWonGamesOfItsDifficulty() {
        AndroidLauncher launcher = start("HARD");
        assertTrue(launcher.startGame());
        launcher.closeGame(true, ComputerPlayerMode.HARD);
        // A won game raises the second entry, taking HARD from {0,0} to {0,1}; the lost game then
        // raises the first entry, giving {1,1}.
        assertArrayEquals(new int[]{0, 1}, Utils.getHardGamesScore(launcher));
        launcher.closeGame(false, ComputerPlayerMode.HARD);
        assertArrayEquals(new int[]{1, 1}, Utils.getHardGamesScore(launcher));
        assertArrayEquals(new int[]{0, 0}, Utils.getNormalGamesScore(launcher));
        // The normal score stays {0,0}, and one startGame with two closeGame calls leaves the
        // played count at 1.
        assertEquals(1, Utils.getPlayedGamesCount(launcher));
    }

    @Test
    public void showsToastAndAlertBoxInTheCustomFont() {
        AndroidLauncher launcher = start(null);
        launcher.showToast("Computer picked RED");
        assertEquals("Computer picked RED", ShadowToast.getTextOfLatestToast());
        launcher.showAlertBox("You won", "Well done", "OK");
        AlertDialog box = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView message = box.findViewById(android.R.id.message);
        assertEquals("You won", shadowOf(box).getTitle());
        assertEquals("Well done", message.getText().toString());
        assertEquals("OK", box.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertSame(Utils.CUSTOM_FONT, message.getTypeface());
        // This is checked after assertSame, so that match cannot pass with both fonts null.
        assertNotNull(Utils.CUSTOM_FONT);
    }

    @Test
    public void leaveDialogYesFinishesTheActivity() {
        AndroidLauncher launcher = start(null);
        launcher.showAlertDialog();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks reach their listener through a posted message, so the main looper
        // must run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void musicFlagReachesTheNextGameAndDisplaySizeIsFilled() {
        Point size = new Point();
        Utils.overrideGetSize(start(null).getWindowManager().getDefaultDisplay(), size);
        assertTrue(size.x > 0 && size.y > 0);
        // The flag is written before a second launch, and the static sound switch then shows that
        // this launch read it.
        Utils.updateMusicFlag(false);
        start(null);
        assertFalse(UltimateUNO.isSoundEnabled);
    }
}
