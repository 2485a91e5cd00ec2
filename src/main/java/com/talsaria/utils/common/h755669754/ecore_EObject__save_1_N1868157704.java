/*
 * Writes the current properties of a model object back to the file they came from. runAction
 * requires exactly four arguments and converts them. __invoke_user_code__ then fetches a
 * Properties object through the services action named properties, using the URL, and stores it to
 * the file that URL resolves to. Write failures are reported on the services error stream instead
 * of being thrown. If either the properties or the URL is null, nothing is written and nothing is
 * reported.
 */
package com.talsaria.utils.common.h755669754;

import com.mia.common.io.Files;
import com.mia.openapi.Call;
import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;
import com.mia.studio.generation.compilation.AbstractCompiledAction;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

import org.eclipse.emf.ecore.EObject;

public class ecore_EObject__save_1_N1868157704 extends AbstractCompiledAction implements CompiledAction
{
	/**
	 * Converts a raw argument: a Double becomes an Integer (truncated, so 2.5 gives 2) or a Float,
	 * and null passes as null. Any other type mismatch throws IllegalArgumentException naming both
	 * classes.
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
							"Bad parameter type in call to %s. Found '%s' when expected '%s'.", "save",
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
			throw new IllegalArgumentException("Wrong number of parameters in call to ''save''");
		}
		EObject currentParameter = checkArg(EObject.class, parameters[0]);
		Context contextParameter = checkArg(Context.class, parameters[1]);
		GenerationServicesManager servicesParameter = checkArg(GenerationServicesManager.class, parameters[2]);
		URL propertiesFileURLParameter = checkArg(URL.class, parameters[3]);
		return __invoke_user_code__(currentParameter, contextParameter, servicesParameter, propertiesFileURLParameter);
	}

	public Void __invoke_user_code__(EObject current, Context context, GenerationServicesManager services, URL propertiesFileURL)
	{
		Properties properties = (Properties) services.action(current, new Call("properties", propertiesFileURL));

		if (properties != null && propertiesFileURL != null)
		{
			try
			{
				// A URL into an installed plugin cannot be written, so it is rejected by throwing
				// an IOException. The catch below turns that into the same three-line error report
				// as any other write failure.
				if (propertiesFileURL.toString().startsWith("platform:/plugin/"))
				{
					throw new IOException("protocol doesn't support output");
				}
				File propertiesFile = Files.convertUrlToFile(propertiesFileURL);
				// try-with-resources closes the stream even if store throws; opening the
				// FileOutputStream creates the file or truncates an existing one.
				try (OutputStream os = new FileOutputStream(propertiesFile))
				{
					properties.store(os, "Parameters for the Java Generation");
				}
			}
			catch (IOException e)
			{
				// Only IOException is caught here, so runtime exceptions from the URL conversion
				// or from store reach the caller.
				services.getErr().println("Error : can't save properties file");
				services.getErr().println("at : " + propertiesFileURL.toString());
				services.getErr().println("caused by : " + e.getMessage());
			}
		}

		return null;
	}
}
