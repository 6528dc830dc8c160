// Stand-in for jPCT-AE's com.threed.jpct.Config: the settings the AR renderer sets.
package com.threed.jpct;

public class Config {
	public static boolean viewportOffsetAffectsRenderTarget = false;
	public static float viewportOffsetY = 0;
}
