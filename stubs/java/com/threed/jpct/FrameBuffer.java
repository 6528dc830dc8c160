// Stand-in for jPCT-AE's com.threed.jpct.FrameBuffer (OpenGL ES 2.0 constructor): a buffer of the
// given size; nothing is drawn into it.
package com.threed.jpct;

public class FrameBuffer {
	private final int width, height;
	private boolean disposed;

	public FrameBuffer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Shows the drawn frame; the stand-in draws nothing, so there is nothing to show. */
	public void display() {
	}

	public void dispose() {
		disposed = true;
	}
}
