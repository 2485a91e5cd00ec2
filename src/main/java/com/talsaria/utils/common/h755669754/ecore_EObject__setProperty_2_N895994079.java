/*
 * Sets one key to a value in the Properties object held for a model object. runAction requires
 * exactly five arguments and converts them. __invoke_user_code__ gets the Properties from the
 * services action named properties and updates it in memory. Nothing here writes to a file; the
 * save action in this package is the one that stores properties to disk.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.util.Properties;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__setProperty_2_N895994079 extends AbstractCompiledAction implements CompiledAction
{
	/**
	 * Converts a raw argument: a Double becomes an Integer by truncation or a Float by narrowing,
	 * and null passes as null. Other mismatches throw IllegalArgumentException with both class
	 * names.
	 */
	private static <T> T checkArg(Class<T> expectedType, Object value)
	{
		T result = null;
		if (Integer.class.equals(expectedType) && value instanceof Double)
		{
			int intValue = ((Double) value).intValue();
			result = (T) Integer.valueOf(intValue);
		}
		else
		{
			if (Float.class.equals(expectedType) && value instanceof Double)
			{
				float floatValue = ((Double) value).floatValue();
				result = (T) Float.valueOf(floatValue);
			}
			else
			{
				try
				{
					result = expectedType.cast(value);
				}
				catch (Throwable cce)
				{
					throw new IllegalArgumentException(String.format(
							"Bad parameter type in call to %s. Found '%s' when expected '%s'.", "setProperty",
							value.getClass().getName(), expectedType.getName()));
				}
			}
		}
		return result;
	}

	@Override
	public Object evaluate(Object[] parameters)
	{
		return runAction(parameters);
	}

	@Override
	public Object runAction(Object[] parameters)
	{
		if (parameters.length != 5)
		{
			throw new IllegalArgumentException("Wrong number of parameters in call to ''setProperty''");
		}
		EObject currentParameter = checkArg(EObject.class, parameters[0]);
		Context contextParameter = checkArg(Context.class, parameters[1]);
		GenerationServicesManager servicesParameter = checkArg(GenerationServicesManager.class, parameters[2]);
		String keyParameter = checkArg(String.class, parameters[3]);
		String valueParameter = checkArg(String.class, parameters[4]);
		return __invoke_user_code__(currentParameter, contextParameter, servicesParameter, keyParameter, valueParameter);
	}

	public Void __invoke_user_code__(EObject current, Context context, GenerationServicesManager services, String key,
			String value)
	{
		// The action is called with its bare name and no URL. The result is cast to Properties, so
		// a result of another type throws ClassCastException, and a null result makes the next
		// line throw NullPointerException.
		Properties properties = (Properties) services.action(current, "properties");
		// Properties rejects a null key or value with NullPointerException. An existing key is
		// overwritten: setting "a" to "2" replaces an earlier "a" = "1".
		properties.setProperty(key, value);
		return null;
	}
}
