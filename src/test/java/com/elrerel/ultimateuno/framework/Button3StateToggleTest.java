/*
 * Drives a three-state toggle button through its cycle, its lock and its hit test, checking which
 * texture regions it hands to a mocked batch on each draw.
 */
package com.elrerel.ultimateuno.framework;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elrerel.ultimateuno.GameTest;

import java.util.List;

import org.junit.Test;

public class Button3StateToggleTest {

    @Test
    public void cyclesDrawsItsStateAndLocks() {
        Gdx.files = new HeadlessFiles();
        TextureRegion[] states = {new TextureRegion(), new TextureRegion(), new TextureRegion()};
        // The last argument is the starting state: from 0, two toggles reach 2, and a third wraps
        // back to 0.
        Button3StateToggle button = new Button3StateToggle(null, null, states[0], states[1], states[2], 0);
        button.setSize(10, 10);
        button.textureExternal = new TextureRegion();
        button.isExternalTextureActive = true;
        Batch batch = GameTest.mock(Batch.class);
        List<String> calls = GameTest.calls;
        // The list is a static field shared through GameTest, so it is cleared here to count only
        // the draws below.
        calls.clear();
        button.setToggleSwitch();
        button.setToggleSwitch();
        button.draw(batch, 1);
        button.setToggleSwitch();
        assertEquals(0, button.getToggleState());
        button.textureLocked = new TextureRegion();
        button.isLockActive = true;
        button.draw(batch, 1);
        // There are three calls in all, in order: the state-2 region, the external region, then
        // the locked region, told apart by their toString values.
        assertEquals(3, calls.size());
        assertTrue(calls.get(0).contains(states[2].toString()));
        assertTrue(calls.get(1).contains(button.textureExternal.toString()));
        assertTrue(calls.get(2).contains(button.textureLocked.toString()));
        // The point (5,5) lies inside the 10 by 10 size, so a null here comes from the lock alone.
        assertNull(button.hit(5, 5, true));
        button.isLockActive = false;
        assertSame(button, button.hit(5, 5, true));
    }
}
