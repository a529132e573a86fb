/*
 * Holds the store code and the promotion base URL; STORE stays writable so tests can switch
 * stores.
 */
package com.ais.constants;

public class Constants {
	public static String STORE = "1";
	// The promotion stand-in (stubs/promotion) on this machine.
	public static final String PROMOTION_URL = "http://localhost:8765/";
}
