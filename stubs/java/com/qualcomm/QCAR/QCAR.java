// Stand-in for the Vuforia (QCAR) SDK's com.qualcomm.QCAR.QCAR: the AR device's side of the
// render surface; it only keeps whether there is a surface and its size.
package com.qualcomm.QCAR;

public class QCAR {
	private static boolean surfaceCreated;
	private static int surfaceWidth, surfaceHeight;

	/** Called on the GL thread when the render surface is created or recreated. */
	public static void onSurfaceCreated() {
		surfaceCreated = true;
	}

	/** Called on the GL thread when the render surface changes size. */
	public static void onSurfaceChanged(int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
	}
}
