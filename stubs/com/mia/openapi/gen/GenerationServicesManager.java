/*
 * Stand-in for the generator host (Mia-Studio): the services that the scripts call back.
 * A script called `name` with n arguments is the compiled class of the library named after
 * "ecore_EObject__<name>[_<n>]" and its hash code; with no such script and no arguments,
 * the name is the element's EMF feature of that name.
 */
package com.mia.openapi.gen;

import com.mia.common.io.Files;
import com.mia.openapi.Call;
import com.mia.studio.kernel.compiler.CompiledAction;

import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class GenerationServicesManager {

	private static final String LIBRARY = "com.talsaria.utils.common.h755669754.";

	static {
		// the platform: protocol, which the host's framework provides
		URL.setURLStreamHandlerFactory(protocol -> "platform".equals(protocol) ? new Files.PlatformHandler() : null);
	}

	private final Context context;

	private final PrintStream out;

	private final PrintStream err;

	public GenerationServicesManager(Context context, PrintStream out, PrintStream err) {
		this.context = context;
		this.out = out;
		this.err = err;
	}

	public Object action(EObject element, String name) {
		return action(element, new Call(name));
	}

	public Object action(EObject element, Call call) {
		Object[] arguments = call.getArguments();
		String base = "ecore_EObject__" + call.getName().replace('$', '_') + (arguments.length > 0 ? "_" + arguments.length : "");
		int hash = base.hashCode();
		Class<?> script;
		try {
			script = Class.forName(LIBRARY + base + '_' + (hash < 0 ? "N" + Math.abs(hash) : hash));
		} catch (ClassNotFoundException e) {
			EStructuralFeature feature = element.eClass().getEStructuralFeature(call.getName());
			if (feature == null || arguments.length > 0) {
				throw new IllegalArgumentException("No script " + call.getName() + " with " + arguments.length + " argument(s)");
			}
			return element.eGet(feature);
		}
		Object[] parameters = new Object[arguments.length + 3];
		parameters[0] = element;
		parameters[1] = context;
		parameters[2] = this;
		System.arraycopy(arguments, 0, parameters, 3, arguments.length);
		try {
			return ((CompiledAction) script.getDeclaredConstructor().newInstance()).evaluate(parameters);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getString(EObject element, String name) {
		return getString(element, new Call(name));
	}

	public String getString(EObject element, Call call) {
		Object result = action(element, call);
		return result == null ? "" : result.toString();
	}

	public boolean getBoolean(EObject element, String name) {
		return Boolean.TRUE.equals(action(element, name));
	}

	public List<?> getList(EObject element, Call call) {
		return (List<?>) action(element, call);
	}

	/** Applies the action on what the target gives on the element. */
	public String apply(EObject element, String target, String action, String separator) {
		Object value = action(element, target);
		if (value instanceof EObject) {
			return getString((EObject) value, action);
		}
		return value == null ? "" : apply(asCollection(value), action, separator);
	}

	public String apply(Collection<?> elements, String action, String separator) {
		return elements.stream().map(element -> getString((EObject) element, action)).collect(Collectors.joining(separator));
	}

	public String apply(Object[] elements, String action, String separator) {
		return apply(Arrays.asList(elements), action, separator);
	}

	public List<Object> sort(EObject element, String target, String criterion, boolean ascending) {
		return sort(element, asCollection(action(element, target)), criterion, ascending);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<Object> sort(EObject element, Collection<?> elements, String criterion, boolean ascending) {
		Comparator<Object> order = Comparator.comparing(item -> (Comparable) action((EObject) item, criterion),
				Comparator.nullsFirst(Comparator.naturalOrder()));
		List<Object> sorted = new ArrayList<>(elements);
		sorted.sort(ascending ? order : order.reversed());
		return sorted;
	}

	public List<Object> sort(EObject element, Object[] elements, String criterion, boolean ascending) {
		return sort(element, Arrays.asList(elements), criterion, ascending);
	}

	/** The element's metatype, as <package>::<class>. */
	public String getMetaObjectName(EObject element) {
		return metaName(element.eClass());
	}

	public boolean isOfType(EObject element, String type) {
		List<EClass> types = new ArrayList<>(element.eClass().getEAllSuperTypes());
		types.add(element.eClass());
		return "ecore::EObject".equals(type) || types.stream().anyMatch(eClass -> type.equals(metaName(eClass)));
	}

	public PrintStream getOut() {
		return out;
	}

	public PrintStream getErr() {
		return err;
	}

	private static String metaName(EClass eClass) {
		return eClass.getEPackage().getName() + "::" + eClass.getName();
	}

	private static Collection<?> asCollection(Object value) {
		return value instanceof Object[] ? Arrays.asList((Object[]) value) : (Collection<?>) value;
	}
}
