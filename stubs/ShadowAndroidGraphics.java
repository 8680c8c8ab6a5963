// Stand-in for the device's OpenGL ES: a Robolectric shadow whose checkGL20() answers true, since
// Robolectric has no EGL. Tests only; the GL surface never draws under Robolectric.
package com.quavetia.unogame;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // The real AndroidGraphics probes EGL configurations; this skips that probe.
        return true;
    }
}
