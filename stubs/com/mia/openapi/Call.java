/*
 * Stand-in for the generator host (Mia-Studio): a call of a script by name, with its arguments.
 */
package com.mia.openapi;

public class Call {

	private final String name;

	private final Object[] arguments;

	public Call(String name, Object... arguments) {
		this.name = name;
		this.arguments = arguments;
	}

	public String getName() {
		return name;
	}

	public Object[] getArguments() {
		return arguments;
	}
}
