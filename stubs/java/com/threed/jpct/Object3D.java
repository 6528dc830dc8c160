// Stand-in for jPCT-AE's com.threed.jpct.Object3D: a named mesh known by its vertex count, keeping
// the rotation, visibility and state set on it.
package com.threed.jpct;

public class Object3D {
	final String name;
	int vertices;
	private float rotationX, rotationY;
	private boolean visible = true, stripped, built;

	Object3D(String name) {
		this.name = name;
	}

	/** Merges the objects into one holding all their vertices. */
	public static Object3D mergeAll(Object3D[] objects) {
		Object3D merged = new Object3D("merged");
		for (Object3D object : objects) {
			merged.vertices += object.vertices;
		}
		return merged;
	}

	public void rotateX(float angle) {
		rotationX += angle;
	}

	public void rotateY(float angle) {
		rotationY += angle;
	}

	/** Drops the data only needed to edit the mesh. */
	public void strip() {
		stripped = true;
	}

	/** Readies the object for rendering. */
	public void build() {
		built = true;
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
	}
}
