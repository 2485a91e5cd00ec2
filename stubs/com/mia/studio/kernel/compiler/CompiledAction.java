/*
 * Stand-in for the generator host (Mia-Studio): what the host calls on a compiled script.
 */
package com.mia.studio.kernel.compiler;

public interface CompiledAction {

	/** Runs the script with [current element, context, manager, arguments...]. */
	Object evaluate(Object[] parameters);
}
