/*
 * Holds the version string as a public, mutable static field.
 */
package com.dalrodex.servermod.api;

public class SD1Info {

	public static String version = "2.0.6";

}
