// Stand-in for jPCT-AE's com.threed.jpct.World: hands out its camera; rendering draws nothing, so
// the objects and lights are not kept.
package com.threed.jpct;

public class World {
	private final Camera camera = new Camera();

	public void setAmbientLight(int red, int green, int blue) {
	}

	public void addObject(Object3D object) {
	}

	public Camera getCamera() {
		return camera;
	}

	/** Transforms and lights the scene for the buffer; the stand-in draws nothing. */
	public void renderScene(FrameBuffer buffer) {
	}

	/** Draws the scene into the buffer; the stand-in draws nothing. */
	public void draw(FrameBuffer buffer) {
	}
}
