/*
 * Sorts a value by a criterion in a chosen direction, picking the service overload from the
 * runtime type of what. runAction requires exactly six arguments, converts them and hands them to
 * __invoke_user_code__. That method calls the matching services.sort overload for a String, a
 * Collection or an Object array. A null what yields a new empty list, and any other type throws
 * UnsupportedOperationException.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__sort_3_N1855333157 extends AbstractCompiledAction implements CompiledAction
{
	/**
	 * Converts a raw argument: a Double becomes an Integer by truncation or a Float by narrowing,
	 * and null passes as null. Other mismatches, such as a String for asc, throw
	 * IllegalArgumentException.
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
							"Bad parameter type in call to %s. Found '%s' when expected '%s'.", "sort",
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
		if (parameters.length != 6)
		{
			throw new IllegalArgumentException("Wrong number of parameters in call to ''sort''");
		}
		EObject currentParameter = checkArg(EObject.class, parameters[0]);
		Context contextParameter = checkArg(Context.class, parameters[1]);
		GenerationServicesManager servicesParameter = checkArg(GenerationServicesManager.class, parameters[2]);
		Object whatParameter = checkArg(Object.class, parameters[3]);
		String criteriaParameter = checkArg(String.class, parameters[4]);
		Boolean ascParameter = checkArg(Boolean.class, parameters[5]);
		return __invoke_user_code__(currentParameter, contextParameter, servicesParameter, whatParameter, criteriaParameter,
				ascParameter);
	}

	@SuppressWarnings(
		{ "rawtypes", "unchecked" })
	public List __invoke_user_code__(EObject current, Context context, GenerationServicesManager services, Object what,
			String criteria, Boolean asc)
	{
		if (what == null)
		{
			// A new list is created on every call, so a caller that adds to it affects nothing
			// else.
			return new ArrayList();
		}

		if (what instanceof String)
		{
			// asc is unboxed in each of the three sort branches, so a null asc throws
			// NullPointerException as soon as what is non-null.
			return services.sort(current, (String) what, criteria, asc.booleanValue());
		}

		if (what instanceof Collection)
		{
			return services.sort(current, (Collection) what, criteria, asc.booleanValue());
		}

		// Only arrays of references match this check: a String[] is sorted here, but an int[] is
		// not an Object[] and falls through to the exception.
		if (what instanceof Object[])
		{
			return services.sort(current, (Object[]) what, criteria, asc.booleanValue());
		}

		throw new UnsupportedOperationException();
	}
}
