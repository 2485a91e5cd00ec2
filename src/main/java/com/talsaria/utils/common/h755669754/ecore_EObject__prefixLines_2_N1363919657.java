/*
 * Puts a prefix in front of every line of a text, for example to turn a block into line comments.
 * runAction requires five slots and casts them through __check_arg__ in order: object, context,
 * manager, comment, prefix. __invoke_user_code__ returns the rewritten text; the object, context
 * and manager are not read.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__prefixLines_2_N1363919657 extends AbstractCompiledAction implements CompiledAction {
	
	// Casts the argument to the expected type; Double values are narrowed when Integer or Float is expected.
	private static<T> T __check_arg__(Class<T> clasz, Object obj) {
		T res = null;
		if (((Integer.class).equals(clasz)) && ((obj instanceof Double))) {
			// Integer targets get a truncated Double, e.g. 4.2 becomes 4.
			int __int_res = ((Double)obj).intValue();
			res = (T)Integer.valueOf(__int_res);
		}
		else if (((Float.class).equals(clasz)) && ((obj instanceof Double))) {
			float __float_res = ((Double)obj).floatValue();
			res = (T)Float.valueOf(__float_res);
		}
		else {
			try {
				res = clasz.cast(obj);
			}
			catch (Throwable _e_) {
				throw new IllegalArgumentException(String.format("Bad parameter type in call to %s. Found '%s' when expected '%s'.", "prefixLines", obj.getClass().getName(), clasz.getName()));
			}
		}
		return res;
	}
	
	public Object evaluate(Object[] parameters) {
		return runAction(parameters);
	}
	
	public Object runAction(Object[] _action_parameters) {
		if (_action_parameters.length != 5) {
			throw new IllegalArgumentException("Wrong number of parameters in call to ''prefixLines''");
		}
		EObject current = __check_arg__(EObject.class, _action_parameters[0]);
		Context context = __check_arg__(Context.class, _action_parameters[1]);
		GenerationServicesManager manager = __check_arg__(GenerationServicesManager.class, _action_parameters[2]);
		String comment = __check_arg__(String.class, _action_parameters[3]);
		String prefix = __check_arg__(String.class, _action_parameters[4]);
		return __invoke_user_code__(current, context, manager, comment, prefix);
	}
	
	
	public String __invoke_user_code__(EObject current, Context context, GenerationServicesManager manager, String comment, String prefix) {
		String result = comment;
		// The prefix is added once at the start and after each "\n": "a\nb" with "// " gives "//
		// a\n// b". A trailing newline leaves a bare prefix at the end, and "\r\n" endings keep
		// the \r before the inserted prefix. A null comment throws NullPointerException at
		// replace.
		result = prefix + result.replace("\n", "\n" + prefix);
		return result;
	}
}
