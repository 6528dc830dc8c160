// Stand-in for the Vuforia (QCAR) SDK's com.qualcomm.QCAR.QCAR: the AR device's side of the
// render surface; with no device there is nothing to tell it.
package com.qualcomm.QCAR;

public class QCAR {

	/** Called on the GL thread when the render surface is created or recreated. */
	public static void onSurfaceCreated() {
	}

	/** Called on the GL thread when the render surface changes size. */
	public static void onSurfaceChanged(int width, int height) {
	}
}
