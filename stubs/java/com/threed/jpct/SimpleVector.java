// Stand-in for jPCT-AE's com.threed.jpct.SimpleVector: a plain 3D vector.
package com.threed.jpct;

public class SimpleVector {
	/**
	 * Final and package-private here, while jPCT's x, y and z are public and mutable.
	 */
	final float x, y, z;

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
