/*
 * Stand-in for the generator host (Mia-Studio): the form of Call that the scripts build with arguments.
 */
package com.mia.openapi;

public class CallN extends Call {

	public CallN(String name, Object... arguments) {
		super(name, arguments);
	}
}
