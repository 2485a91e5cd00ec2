/*
 * Stand-in for the generator host's launcher (Mia-Studio): loads a model, runs one script
 * on its root element and prints the result.
 *   Launcher <model file> <script> [arguments...]
 * The generation project is the folder of the model file, the workspace the folder above it.
 * Arguments reach the script as literals do: a number as a Double, true/false as a Boolean,
 * a platform:/ or file: string as a URL, anything else as a String.
 */
package com.mia.studio;

import com.mia.common.io.Files;
import com.mia.openapi.Call;
import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;

import java.io.File;
import java.net.URL;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

public class Launcher {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: <model file> <script> [arguments...]");
			System.exit(2);
		}
		File model = new File(args[0]).getAbsoluteFile();
		File project = model.getParentFile();
		Files.setWorkspace(project.getParentFile());
		ResourceSet resources = new ResourceSetImpl();
		resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new EcoreResourceFactoryImpl());
		EObject root = resources.getResource(URI.createFileURI(model.getPath()), true).getContents().get(0);
		GenerationServicesManager manager = new GenerationServicesManager(new Context(project.getName()), System.out, System.err);
		Object[] arguments = new Object[args.length - 2];
		for (int i = 0; i < arguments.length; i++) {
			arguments[i] = literal(args[i + 2]);
		}
		try {
			System.out.println(manager.action(root, new Call(args[1], arguments)));
		} catch (RuntimeException e) {
			System.err.println(e);
			System.exit(1);
		}
	}

	private static Object literal(String text) throws Exception {
		if (text.matches("-?\\d+(\\.\\d+)?")) {
			return Double.valueOf(text);
		}
		if (text.equals("true") || text.equals("false")) {
			return Boolean.valueOf(text);
		}
		if (text.startsWith("platform:/") || text.startsWith("file:")) {
			return new URL(text);
		}
		return text;
	}
}
