/*
 * Renders a properties entry from a key and a value by forwarding them to the manager's
 * propertiesEntry call with a newline added as the third argument. runAction requires exactly five
 * arguments and converts them by position (element, context, manager, key, value). It hands them
 * to the template body, whose string is returned.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__propertiesEntry_2_1388855369 extends AbstractCompiledAction implements CompiledAction {
public Object evaluate(Object[] _action_parameters){
	return runAction(_action_parameters);
}

public Object runAction(Object[] _action_parameters) {
	if(_action_parameters.length != 5){
 		 throw new IllegalArgumentException("Wrong number of parameters in call to ''propertiesEntry''");
	}
	EObject current = __check_arg__(EObject.class, _action_parameters[0]);
	Context context = __check_arg__(Context.class, _action_parameters[1]);
	GenerationServicesManager manager = __check_arg__(GenerationServicesManager.class, _action_parameters[2]);
	String key = __check_arg__(String.class, _action_parameters[3]);
	String value = __check_arg__(String.class, _action_parameters[4]);
	return __invoke_user_code__(current, context, manager, key, value);
}
 /**
  * No slot here expects Integer or Float, so every argument goes through the plain cast. A null
  * stays null, and a mismatch becomes an IllegalArgumentException that names the found and
  * expected classes.
  */
 private static <T> T __check_arg__(final Class<T> expectedClass, final Object argument) {
	T result = null;
	if (Integer.class.equals(expectedClass) && (argument instanceof Double)) {
		result = expectedClass.cast(((Double) argument).intValue());
	} else if (Float.class.equals(expectedClass) && (argument instanceof Double)) {
		result = expectedClass.cast(((Double) argument).floatValue());
	} else {
		try {
			result = expectedClass.cast(argument);
		} catch (Throwable e) {
 			throw new IllegalArgumentException(String.format("Bad parameter type in call to %s. Found '%s' when expected '%s'.", "propertiesEntry", argument.getClass().getName(), expectedClass.getName()));
		}
	}
	return result;
}
public String __invoke_user_code__(final org.eclipse.emf.ecore.EObject current, final com.mia.openapi.gen.Context context, final com.mia.openapi.gen.GenerationServicesManager manager, final java.lang.String key, final java.lang.String value) {
	StringBuilder _template_buffer = new StringBuilder();
	// The newline fills the separator slot, so key "a" and value "b" are dispatched as
	// propertiesEntry("a", "b", "\n").
	_template_buffer.append(manager.action(current, new com.mia.openapi.CallN("propertiesEntry", new Object[] { key, value, "\n" }) ));
	return _template_buffer.toString();
}
}
