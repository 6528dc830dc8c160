// Stand-in for jPCT-AE's com.threed.jpct.util.MemoryHelper.
package com.threed.jpct.util;

public class MemoryHelper {
	/** Asks the VM to free unused memory. */
	public static void compact() {
		System.gc();
		System.runFinalization();
		System.gc();
	}
}
