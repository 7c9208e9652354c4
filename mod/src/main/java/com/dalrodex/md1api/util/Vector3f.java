package com.dalrodex.md1api.util;

/**
 * Three floats, x, y and z: an entity's position or motion.
 */
public class Vector3f {
	public float x;
	public float y;
	public float z;

	public Vector3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
