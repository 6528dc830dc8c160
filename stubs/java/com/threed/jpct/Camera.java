// Stand-in for jPCT-AE's com.threed.jpct.Camera: keeps the pose and fields of view set on it.
package com.threed.jpct;

public class Camera {
	private SimpleVector direction, up, position;
	private float fov, yFov;

	public void setOrientation(SimpleVector direction, SimpleVector up) {
		this.direction = direction;
		this.up = up;
	}

	public void setPosition(SimpleVector position) {
		this.position = position;
	}

	public void setFOV(float fov) {
		this.fov = fov;
	}

	public void setYFOV(float yFov) {
		this.yFov = yFov;
	}
}
