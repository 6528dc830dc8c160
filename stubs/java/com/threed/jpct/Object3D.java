// Stand-in for jPCT-AE's com.threed.jpct.Object3D: a named mesh known by its vertex count; what is
// set on it for drawing is not kept, since nothing is drawn.
package com.threed.jpct;

public class Object3D {
	final String name;
	int vertices;

	/**
	 * Package-private here, while jPCT's Object3D has public constructors.
	 */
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
	}

	public void rotateY(float angle) {
	}

	/** Drops the data only needed to edit the mesh. */
	public void strip() {
	}

	/** Readies the object for rendering. */
	public void build() {
	}

	public void setVisibility(boolean visible) {
	}
}
