/*
 * Drops the properties held for a model object and has them read again from a given URL. runAction
 * requires exactly four arguments, converts them with checkArg and passes the URL on to
 * __invoke_user_code__. That method empties the context entry named properties, then calls the
 * services action named properties with the URL and ignores what that action returns. The method
 * itself always returns null when it completes.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.openapi.Call;
import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.net.URL;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__reload_1_1527035860 extends AbstractCompiledAction implements CompiledAction
{
	/**
	 * Same conversion rule: a Double becomes an Integer by truncating toward zero or a Float by
	 * narrowing, and null passes as null. Any other mismatch throws IllegalArgumentException
	 * naming both classes.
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
							"Bad parameter type in call to %s. Found '%s' when expected '%s'.", "reload",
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
		if (parameters.length != 4)
		{
			throw new IllegalArgumentException("Wrong number of parameters in call to ''reload''");
		}
		EObject currentParameter = checkArg(EObject.class, parameters[0]);
		Context contextParameter = checkArg(Context.class, parameters[1]);
		GenerationServicesManager servicesParameter = checkArg(GenerationServicesManager.class, parameters[2]);
		URL propertiesFileURLParameter = checkArg(URL.class, parameters[3]);
		return __invoke_user_code__(currentParameter, contextParameter, servicesParameter, propertiesFileURLParameter);
	}

	public Void __invoke_user_code__(EObject current, Context context, GenerationServicesManager services, URL propertiesFileURL)
	{
		// The entry is emptied before the properties action is called, not after, so anything that
		// action stores under the same key is not wiped out; a null URL is passed through
		// unchanged.
		context.setValue("properties", null);
		services.action(current, new Call("properties", propertiesFileURL));
		return null;
	}
}
