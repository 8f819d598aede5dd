/* Stand-in for the PlayHaven SDK (com.playhaven.src): the credentials that a request needs. */
package com.playhaven.src.common;

public class PHConfig {
	public static String token;
	public static String secret;
}
