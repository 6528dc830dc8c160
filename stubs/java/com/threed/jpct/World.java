// Stand-in for jPCT-AE's com.threed.jpct.World: holds its objects, ambient light and camera;
// rendering draws nothing.
package com.threed.jpct;

import java.util.ArrayList;

public class World {
	private final ArrayList<Object3D> objects = new ArrayList<Object3D>();
	private final Camera camera = new Camera();
	private int red, green, blue;

	public void setAmbientLight(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void addObject(Object3D object) {
		objects.add(object);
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
