/*
 * Loads a java.util.Properties from a URL and caches it in the generation context under the name
 * "properties", so only the first call reads the file. On a miss it creates an empty Properties
 * and loads the file when the URL resolves. Failures are reported on the manager's error or output
 * stream instead of being thrown, and the result is stored even when nothing was read.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.net.URL;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__properties_1_N200427410 extends AbstractCompiledAction implements CompiledAction {
public Object evaluate(Object[] _action_parameters){
	return runAction(_action_parameters);
}

public Object runAction(Object[] _action_parameters) {
	if(_action_parameters.length != 4){
 		 throw new IllegalArgumentException("Wrong number of parameters in call to ''properties''");
	}
	EObject current = __check_arg__(EObject.class, _action_parameters[0]);
	Context context = __check_arg__(Context.class, _action_parameters[1]);
	GenerationServicesManager manager = __check_arg__(GenerationServicesManager.class, _action_parameters[2]);
	URL propertiesFileURL = __check_arg__(URL.class, _action_parameters[3]);
	return __invoke_user_code__(current, context, manager, propertiesFileURL);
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
 			throw new IllegalArgumentException(String.format("Bad parameter type in call to %s. Found '%s' when expected '%s'.", "properties", argument.getClass().getName(), expectedClass.getName()));
		}
	}
	return result;
}
public java.util.Properties __invoke_user_code__(final org.eclipse.emf.ecore.EObject current, final com.mia.openapi.gen.Context context, final com.mia.openapi.gen.GenerationServicesManager manager, final java.net.URL propertiesFileURL) {
	// Initialization of results of the function
	java.util.Properties properties = null;
	// End of results initialization
	
	// Properties are loaded once and cached in the context
	properties = (java.util.Properties) context.getValue("properties");
	// The cache key ignores the URL, so once an object is stored, later calls with a different URL
	// get the same cached properties.
	if(properties == null) {
		properties = new java.util.Properties();
		// The URL's string form is checked through resolveFile first. A null result skips reading
		// and logs a warning instead.
		if(com.mia.common.io.Files.resolveFile(propertiesFileURL.toString()) != null){
			// try-with-resources closes the stream whether load succeeds or throws.
			try(java.io.InputStream file = propertiesFileURL.openStream()){
				properties.load(file);
			}catch(java.io.IOException e){
				manager.getErr().println("Error : can't load properties file");
				manager.getErr().println("at : " + propertiesFileURL.toString());
				manager.getErr().println("caused by : " + e.getMessage());
			}
		}else{
			manager.getOut().println("Warning : Could not retrieve properties file at uri : " + propertiesFileURL.toString());
			if(propertiesFileURL.toString().contains("_")) {
				manager.getOut().println("Uri may contain invalid characters such as _");
			}
		}
		// Caching happens on both the success and the failure paths, so a missing file is reported
		// only on the first call.
		context.setValue("properties", properties);
	}
	return properties;
}
}
