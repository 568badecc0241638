// Stand-in for AndEngine's HUD: a scene fixed to the camera, in screen coordinates, that gets each
// touch before the camera's scene.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
