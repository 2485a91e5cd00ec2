/*
 * Builds the text of a properties file from a map. For each key it asks the manager for the string
 * of a property call with that key and its value, then joins the results with no separator.
 * runAction requires four arguments, the last converted to a raw Map, before the template body
 * walks the entries.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__propertiesFileContent_1_N474476173 extends AbstractCompiledAction implements CompiledAction {
public Object evaluate(Object[] _action_parameters){
	return runAction(_action_parameters);
}

public Object runAction(Object[] _action_parameters) {
	if(_action_parameters.length != 4){
 		 throw new IllegalArgumentException("Wrong number of parameters in call to ''propertiesFileContent''");
	}
	EObject current = __check_arg__(EObject.class, _action_parameters[0]);
	Context context = __check_arg__(Context.class, _action_parameters[1]);
	GenerationServicesManager manager = __check_arg__(GenerationServicesManager.class, _action_parameters[2]);
	Map map = __check_arg__(Map.class, _action_parameters[3]);
	return __invoke_user_code__(current, context, manager, map);
}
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
 			throw new IllegalArgumentException(String.format("Bad parameter type in call to %s. Found '%s' when expected '%s'.", "propertiesFileContent", argument.getClass().getName(), expectedClass.getName()));
		}
	}
	return result;
}
public String __invoke_user_code__(final org.eclipse.emf.ecore.EObject current, final com.mia.openapi.gen.Context context, final com.mia.openapi.gen.GenerationServicesManager manager, final java.util.Map map) {
	String __duml_result_content = "";
	// Entries are emitted in the map's own key iteration order, and an empty map gives the empty
	// string.
	java.util.Iterator it = map.keySet().iterator();
	while(it.hasNext()){
		// Each key must be a String, and any other key type makes this cast throw a
		// ClassCastException. Values are passed as they are, so a key mapped to null sends null to
		// the property call.
		String key = (String)it.next();
		__duml_result_content = __duml_result_content + manager.getString(current, new com.mia.openapi.Call("property", new Object[] { key, map.get(key)}) );
	}
	return __duml_result_content;
}
}
