/*
 * Formats the current time with a caller-supplied pattern, as an action taking four positional
 * arguments. evaluate forwards to runAction, which checks the count and casts each slot through
 * __check_arg__. It then passes the pattern to __invoke_user_code__, which ignores the element,
 * context and manager.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__currentDate_1_1350048656 extends AbstractCompiledAction implements CompiledAction {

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
        // Class.cast lets null through, so this path covers only a non-null value of the wrong
        // class.
        throw new IllegalArgumentException(String.format("Bad parameter type in call to %s. Found '%s' when expected '%s'.", "currentDate", pArg.getClass().getName(), pClass.getName()));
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
    if (_action_parameters.length != 4) {
      throw new IllegalArgumentException("Wrong number of parameters in call to ''currentDate''");
    }
    final EObject current = __check_arg__(EObject.class, _action_parameters[0]);
    final Context context = __check_arg__(Context.class, _action_parameters[1]);
    final GenerationServicesManager manager = __check_arg__(GenerationServicesManager.class, _action_parameters[2]);
    final String format = __check_arg__(String.class, _action_parameters[3]);
    return __invoke_user_code__(current, context, manager, format);
  }
  
  /**
   * documentation:
   *  returns the current date
   * 
   * declaration:
   * 	currentDate(format : String) : String
   */
  public String __invoke_user_code__(final EObject current, final Context context, final GenerationServicesManager manager, final String format) {
    	// The pattern follows SimpleDateFormat rules, so "yyyy-MM-dd" gives year, month and day
    	// joined by hyphens. A malformed pattern throws IllegalArgumentException, and a null
    	// pattern throws NullPointerException. A new formatter is built on every call.
    	SimpleDateFormat formatter = new SimpleDateFormat(format);
    	// Calendar.getInstance reads the default time zone and locale, so the same pattern can
    	// give different text on different machines.
    	return formatter.format(Calendar.getInstance().getTime());  
  }  
}
