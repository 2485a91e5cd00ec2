/*
 * Stand-in for the generator host (Mia-Studio): the base class of the compiled scripts.
 */
package com.mia.studio.generation.compilation;

public abstract class AbstractCompiledAction {

	/** Checks the parameters, then runs the script's own code. */
	public abstract Object runAction(Object[] parameters);
}
