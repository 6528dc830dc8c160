// Stand-in for jPCT-AE's com.threed.jpct.Light: a light of a world, keeping its position and intensity.
package com.threed.jpct;

public class Light {
	private final World world;
	private SimpleVector position;
	private float red, green, blue;

	public Light(World world) {
		this.world = world;
	}

	public void setPosition(SimpleVector position) {
		this.position = position;
	}

	public void setIntensity(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
