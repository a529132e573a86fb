/*
 * Switches on the in-app purchase flag that AISActivity.setupPlayInApp checks.
 */
package com.ais.constants;

import org.cocos2dx.lib.AISCommon;

public class Config {
	public static void init() {
		AISCommon.enableInApp = true;
	}
}
