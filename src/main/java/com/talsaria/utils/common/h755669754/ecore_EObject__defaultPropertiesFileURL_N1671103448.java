/*
 * Builds the URL of a properties file named after the context's project. The workspace resource
 * location is preferred, with a fallback to the plugin location. evaluate forwards to runAction,
 * which requires exactly three arguments, casts them through __check_arg__ and calls
 * __invoke_user_code__. Only the context is read.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.common.io.Files;
import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__defaultPropertiesFileURL_N1671103448 extends AbstractCompiledAction implements CompiledAction {

  private static <T> T __check_arg__(final Class<T> pClass, final Object pArg) {
    T arg = null;
    if (Integer.class.equals(pClass) && (pArg instanceof Double)) {
      final int val = ((Double)pArg).intValue();
      arg = pClass.cast(val);
    } else if (Float.class.equals(pClass) && (pArg instanceof Double)) {
      final float val = ((Double)pArg).floatValue();
      arg = pClass.cast(val);
    } else {
      try {
        arg = pClass.cast(pArg);
      } catch (Throwable pTh) {
        // Class.cast passes null, so only a non-null value of the wrong type gets here.
        throw new IllegalArgumentException(String.format("Bad parameter type in call to %s. Found '%s' when expected '%s'.", "defaultPropertiesFileURL", pArg.getClass().getName(), pClass.getName()));
      }
    }
    return arg;
  }
  
  @Override
  public Object evaluate(final Object[] _action_parameters) {
    return runAction(_action_parameters);
  }
  
  @Override
  public Object runAction(final Object[] _action_parameters) {
    // No user arguments are taken; the three slots are the element, context and manager.
    if (_action_parameters.length != 3) {
      throw new IllegalArgumentException("Wrong number of parameters in call to ''defaultPropertiesFileURL''");
    }
    final EObject current = __check_arg__(EObject.class, _action_parameters[0]);
    final Context context = __check_arg__(Context.class, _action_parameters[1]);
    final GenerationServicesManager manager = __check_arg__(GenerationServicesManager.class, _action_parameters[2]);
    return __invoke_user_code__(current, context, manager);
  }
  
  /**
   * declaration:
   * 	defaultPropertiesFileURL() : URL
   */
  public URL __invoke_user_code__(final EObject current, final Context context, final GenerationServicesManager manager) {
    	// Stays null only when a URL cannot be built, because the catch below swallows
    	// MalformedURLException.
    	URL result = null;
    	try {
    		// first search for the file as an eclipse project element
    		result = new URL("platform:/resource/" + context.getProjectName() + '/' + context.getProjectName() + ".properties");
    		// The resource URL is kept only when resolveFile returns a non-null file that exists.
    		// For a project named "demo", "platform:/resource/demo/demo.properties" is tried
    		// first, then "platform:/plugin/demo/demo.properties". resolveFile is called twice for
    		// the same URL.
    		if (Files.resolveFile(result.toString()) == null || !Files.resolveFile(result.toString()).exists()) {
    			// not found there, so fall back to the file as an eclipse plugin element
    			result = new URL("platform:/plugin/" + context.getProjectName() + '/' + context.getProjectName() + ".properties");
    		}
    	} catch (MalformedURLException e) {
    		// on error, result is null
    	}
    	// The plugin URL is returned without checking that it exists.
    	return result;  
  }  
}
