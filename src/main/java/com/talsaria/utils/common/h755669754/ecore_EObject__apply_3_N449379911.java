/*
 * Applies a named action to a target, and the target's kind decides how the services manager is
 * called. runAction checks for six parameters and types them. __invoke_user_code__ then picks one
 * of four manager calls by the runtime type of the target. A null target gives an empty string and
 * unknown types are rejected. Only the String, Collection and array branches pass the separator
 * on.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all")
public class ecore_EObject__apply_3_N449379911 extends AbstractCompiledAction implements CompiledAction {

	/**
	 * Coerces a parameter to its slot type; a Double for an Integer slot is truncated, for example
	 * 7.9 to 7. A mismatch on any other slot raises an IllegalArgumentException mentioning apply.
	 */
	private static <T> T __check_arg__(Class<T> _expected_class_, Object _arg_) {
		T _result_ = null;
		if (Integer.class.equals(_expected_class_) && (_arg_ instanceof Double)) {
			int value = ((Double) _arg_).intValue();
			_result_ = (T) (Integer.valueOf(value));
		} else if (Float.class.equals(_expected_class_) && (_arg_ instanceof Double)) {
			float value = ((Double) _arg_).floatValue();
			_result_ = (T) (Float.valueOf(value));
		} else {
			try {
				_result_ = _expected_class_.cast(_arg_);
			} catch (Throwable _e_) {
				throw new IllegalArgumentException(String.format("Bad parameter type in call to %s. Found '%s' when expected '%s'.", "apply", _arg_.getClass().getName(), _expected_class_.getName()));
			}
		}
		return _result_;
	}

	public Object evaluate(Object[] _action_parameters) {
		return runAction(_action_parameters);
	}

	public Object runAction(Object[] _action_parameters) {
		if (_action_parameters.length != 6) {
			throw new IllegalArgumentException("Wrong number of parameters in call to ''apply''");
		}
		EObject __current__ = __check_arg__(EObject.class, _action_parameters[0]);
		Context __genContext__ = __check_arg__(Context.class, _action_parameters[1]);
		GenerationServicesManager __manager__ = __check_arg__(GenerationServicesManager.class, _action_parameters[2]);
		Object target = __check_arg__(Object.class, _action_parameters[3]);
		String action = __check_arg__(String.class, _action_parameters[4]);
		String separator = __check_arg__(String.class, _action_parameters[5]);
		return __invoke_user_code__(__current__, __genContext__, __manager__, target, action, separator);
	}

	public String __invoke_user_code__(EObject __current__, Context __genContext__, GenerationServicesManager __manager__, final Object target, final String action, final String separator) {
		String result = null;
		// A null target short-circuits to an empty string, so no manager call is made.
		if (target == null) {
			result = "";
		} else {
			// The checks run in this order, so a value that is both a Collection and an EObject
			// takes the Collection branch.
			if (target instanceof String) {
				result = __manager__.apply(__current__, (String) target, action, separator);
			} else {
				if (target instanceof Collection) {
					result = __manager__.apply((Collection<?>) target, action, separator);
				} else {
					// Only reference arrays match Object[]. A String[] is handled here, while a
					// primitive array such as int[] falls through to the
					// UnsupportedOperationException.
					if (target instanceof Object[]) {
						result = __manager__.apply((Object[]) target, action, separator);
					} else {
						if (target instanceof EObject) {
							// For a single EObject the separator is not passed; only the action
							// name goes to getString.
							result = __manager__.getString((EObject) target, action);
						} else {
							throw new UnsupportedOperationException();
						}
					}
				}
			}
		}
		return result;
	}
}
