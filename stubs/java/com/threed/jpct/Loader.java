// Stand-in for jPCT-AE's com.threed.jpct.Loader: reads the chunk structure of a 3DS file and gives
// one Object3D per named object, holding its vertex count.
package com.threed.jpct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class Loader {
	private static final int MAIN = 0x4D4D, EDITOR = 0x3D3D, OBJECT = 0x4000, MESH = 0x4100,
			VERTICES = 0x4110;

	/**
	 * Reads a 3DS file from the stream. The stand-in keeps vertex counts only, so scale is not
	 * applied. A stream that cannot be read or is not a 3DS file throws a RuntimeException.
	 */
	public static Object3D[] load3DS(InputStream in, float scale) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read 3DS file", e);
		}
		ByteBuffer data = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		if (data.limit() < 6 || (data.getShort(0) & 0xFFFF) != MAIN) {
			throw new RuntimeException("Not a 3DS file");
		}
		ArrayList<Object3D> objects = new ArrayList<Object3D>();
		readChunks(data, 0, data.limit(), null, objects);
		return objects.toArray(new Object3D[objects.size()]);
	}

	/** Walks the chunks from start to end, descending into the chunks that hold objects. */
	private static void readChunks(ByteBuffer data, int start, int end, Object3D object,
			ArrayList<Object3D> objects) {
		int pos = start;
		while (pos + 6 <= end) {
			int id = data.getShort(pos) & 0xFFFF;
			int next = pos + data.getInt(pos + 2);
			pos += 6;
			if (next < pos || next > end) {
				throw new RuntimeException("Broken 3DS chunk " + Integer.toHexString(id));
			}
			if (id == MAIN || id == EDITOR || id == MESH) {
				readChunks(data, pos, next, object, objects);
			} else if (id == OBJECT) {
				StringBuilder name = new StringBuilder();
				while (data.get(pos) != 0) {
					name.append((char) (data.get(pos++) & 0xFF));
				}
				Object3D named = new Object3D(name.toString());
				objects.add(named);
				readChunks(data, pos + 1, next, named, objects);
			} else if (id == VERTICES && object != null) {
				object.vertices += data.getShort(pos) & 0xFFFF;
			}
			pos = next;
		}
	}
}
