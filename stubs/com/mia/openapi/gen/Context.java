/*
 * Stand-in for the generator host (Mia-Studio): the context of one generation, for one project.
 */
package com.mia.openapi.gen;

import java.util.HashMap;
import java.util.Map;

public class Context {

	private final String projectName;

	private final Map<String, Object> values = new HashMap<>();

	public Context(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectName() {
		return projectName;
	}

	public Object getValue(String key) {
		return values.get(key);
	}

	public void setValue(String key, Object value) {
		values.put(key, value);
	}
}
