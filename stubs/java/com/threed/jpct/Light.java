// Stand-in for jPCT-AE's com.threed.jpct.Light: nothing is lit, so its position and intensity are
// not kept.
package com.threed.jpct;

public class Light {

	public Light(World world) {
	}

	public void setPosition(SimpleVector position) {
	}

	public void setIntensity(float red, float green, float blue) {
	}
}
