// Stand-in for jPCT-AE's com.threed.jpct.FrameBuffer (OpenGL ES 2.0 constructor): nothing is
// drawn into it, so it keeps nothing.
package com.threed.jpct;

public class FrameBuffer {

	public FrameBuffer(int width, int height) {
	}

	/** Shows the drawn frame; the stand-in draws nothing, so there is nothing to show. */
	public void display() {
	}

	public void dispose() {
	}
}
