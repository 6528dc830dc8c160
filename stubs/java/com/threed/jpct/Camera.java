// Stand-in for jPCT-AE's com.threed.jpct.Camera: nothing is drawn, so the pose and fields of view
// set on it are not kept.
package com.threed.jpct;

public class Camera {

	public void setOrientation(SimpleVector direction, SimpleVector up) {
	}

	public void setPosition(SimpleVector position) {
	}

	public void setFOV(float fov) {
	}

	public void setYFOV(float yFov) {
	}
}
