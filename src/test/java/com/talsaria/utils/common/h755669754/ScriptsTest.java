/*
 * Runs the library's scripts through the host's GenerationServicesManager on a small Ecore
 * package, as a generation would. Each test gets a fresh temporary workspace holding a "demo"
 * project and a package "shop" with the classes Product (abstract), Order and Customer. It also
 * gets a manager whose out and err streams write into byte buffers. call() wraps a script name and
 * its arguments in a Call and hands it to the manager with the element the script runs on. The
 * tests then compare the result, or the captured stream text, with the expected value.
 */
package com.talsaria.utils.common.h755669754;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mia.common.io.Files;
import com.mia.openapi.Call;
import com.mia.openapi.gen.Context;
import com.mia.openapi.gen.GenerationServicesManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the scripts the way the host does: through the manager, on elements of a small Ecore model. */
class ScriptsTest {

	/**
	 * JUnit makes a new folder for each test, so a properties file written or saved by one test
	 * never reaches another.
	 */
	@TempDir
	Path workspace;

	/**
	 * Tests compare the whole buffer text, so any other output during a test would break them.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private final ByteArrayOutputStream err = new ByteArrayOutputStream();

	private GenerationServicesManager manager;

	private EPackage shop;

	private EClass product;

	private EClass order;

	@BeforeEach
	void setUp() throws Exception {
		// The properties tests write and save into demo/, which must exist before a file can be
		// created in it.
		java.nio.file.Files.createDirectories(workspace.resolve("demo"));
		// The stub resolves platform:/resource/demo/demo.properties against this folder, which
		// makes it workspace/demo/demo.properties.
		Files.setWorkspace(workspace.toFile());
		// The project name must match the "demo" folder. Autoflush is on so that printed text is
		// already in the buffers when a test reads them.
		manager = new GenerationServicesManager(new Context("demo"), new PrintStream(out, true), new PrintStream(err, true));
		shop = EcoreFactory.eINSTANCE.createEPackage();
		shop.setName("shop");
		product = eClass("Product");
		// Product is the only abstract class, and the tests that use "abstract" as a condition or
		// sort key rely on that.
		product.setAbstract(true);
		order = eClass("Order");
		// The classifier order is Product, Order, Customer, and the unsorted apply and sort
		// expectations depend on it.
		eClass("Customer");
	}

	private EClass eClass(String name) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		shop.getEClassifiers().add(eClass);
		return eClass;
	}

	/**
	 * Arguments reach the script unchanged, so a test passes 3.0 where a script literal would give
	 * a Double.
	 */
	private Object call(EObject element, String name, Object... arguments) {
		return manager.action(element, new Call(name, arguments));
	}

	private Path propertiesFile() {
		return workspace.resolve("demo/demo.properties");
	}

	@Test
	void convertsNameCases() {
		// "orderLine" is split before the capital L and joined with an underscore in upper case,
		// giving ORDER_LINE.
		assertEquals("ORDER_LINE", call(shop, "capitalize", "orderLine"));
		assertEquals("Order", call(shop, "firstLetterToUpper", "order"));
		assertEquals("order", call(shop, "firstLetterToLower", "Order"));
		assertEquals("ORDER", call(shop, "toUpperCase", "order"));
		assertEquals("order", call(shop, "toLowerCase", "ORDER"));
		// The cast makes varargs pass one null argument; a bare null would be taken as the whole
		// argument array.
		assertEquals("", call(shop, "toLowerCase", (Object) null));
	}

	@Test
	void joinsStrings() {
		assertEquals("ab", call(shop, "concat", "a", "b"));
		assertEquals("abcde", call(shop, "concat", "a", "b", "c", "d", "e"));
		// a count written as a script literal comes as a Double
		assertEquals("ababab", call(shop, "duplicate", "ab", 3.0));
		// An Integer count is accepted too; the test at the end shows that a String count is
		// rejected.
		assertEquals("abab", call(shop, "duplicate", "ab", 2));
	}

	@Test
	void laysOutLines() {
		assertEquals("// a\n// b", call(shop, "prefixLines", "a\nb", "// "));
		// $ and \ in the prefix come out as written, so the prefix is not read as a regex
		// replacement.
		assertEquals("$1\\ a\n$1\\ b", call(shop, "prefixLines", "a\nb", "$1\\ "));
		assertEquals("\ta\n\tb", call(shop, "addTab", "a\nb"));
		assertEquals("", call(shop, "addTab", ""));
		// Leading and trailing spaces go, the four newlines shrink to one blank line, and the
		// trailing newline is dropped.
		assertEquals("a\n\nb", call(shop, "trimLines", "  a\n\n\n\nb \n"));
	}

	@Test
	void testsEmptiness() {
		assertEquals(false, call(shop, "isNotEmpty", ""));
		assertEquals(false, call(shop, "isNotEmpty", (Object) null));
		assertEquals(true, call(shop, "notEmpty", "x"));
		assertEquals(false, call(shop, "notEmpty", ""));
	}

	@Test
	void choosesTextByCondition() {
		// The condition is a Boolean or a feature name read on the element, and the text argument
		// is also evaluated on the element.
		assertEquals("Order", call(order, "if", true, "name"));
		assertEquals("Product", call(product, "if", "abstract", "name"));
		assertEquals("", call(order, "if", "abstract", "name"));
		// With a third argument, the false branch evaluates "abstract" on Order, which gives
		// false, rendered as "false".
		assertEquals("false", call(order, "if", false, "name", "abstract"));
	}

	@Test
	void appliesAScriptOverElements() {
		// "eClassifiers" is read as a feature of shop. With no separator, the names are joined
		// directly.
		assertEquals("ProductOrderCustomer", call(shop, "apply", "eClassifiers", "name"));
		assertEquals("Product, Order", call(shop, "apply", List.of(product, order), "name", ", "));
		assertEquals("Order;Product", call(shop, "apply", new Object[] { order, product }, "name", ";"));
		// A single element gets the script once; the separator is unused.
		assertEquals("Order", call(shop, "apply", order, "name", ";"));
		assertEquals("", call(shop, "apply", null, "name", ";"));
		assertEquals("Product\nOrder\nCustomer", call(shop, "applyln", "eClassifiers", "name"));
	}

	@Test
	void sortsElements() {
		assertEquals(Arrays.asList("Customer", "Order", "Product"), names(call(shop, "sort", "eClassifiers", "name")));
		// Passing false reverses the order.
		assertEquals(Arrays.asList("Product", "Order", "Customer"), names(call(shop, "sort", "eClassifiers", "name", false)));
		assertEquals(List.of(), call(shop, "sort", null, "name", true));
		assertEquals("CustomerOrderProduct", call(shop, "applyOnSort", "eClassifiers", "name"));
		assertEquals("Customer, Order, Product", call(shop, "applyOnSort", "eClassifiers", "name", ", "));
		// false sorts before true, so the non-abstract Order comes ahead of Product.
		assertEquals("Order-Product", call(shop, "applyOnSort", List.of(product, order), "abstract", "name", "-"));
		assertEquals("Customer\nOrder\nProduct", call(shop, "applylnOnSort", "eClassifiers", "name"));
	}

	/**
	 * Each sorted item must be an EClass, or the cast throws.
	 */
	private List<Object> names(Object elements) {
		return ((List<?>) elements).stream().map(element -> ((EClass) element).getName()).collect(java.util.stream.Collectors.toList());
	}

	@Test
	void tracesToTheHostStreams() {
		// Trace scripts return an empty string and print the text with a newline.
		assertEquals("", call(shop, "outTrace", "to out"));
		assertEquals("", call(shop, "errTrace", "to err"));
		assertEquals("to out\n", out.toString());
		assertEquals("to err\n", err.toString());
	}

	@Test
	void queriesTheMetatype() {
		assertEquals("ecore::EClass", call(order, "metaObjectName"));
		assertEquals(true, call(order, "isOfType", "ecore::EClass"));
		// Supertypes count, and ecore::EObject matches any element.
		assertEquals(true, call(order, "isOfType", "ecore::EClassifier"));
		assertEquals(true, call(order, "isOfType", "ecore::EObject"));
		assertEquals(false, call(order, "isOfType", "ecore::EPackage"));
	}

	@Test
	void readsTheProjectPropertiesFile() throws Exception {
		java.nio.file.Files.writeString(propertiesFile(), "author = Ann\ndebug = false\n");
		URL url = (URL) call(shop, "defaultPropertiesFileURL");
		assertEquals("platform:/resource/demo/demo.properties", url.toString());
		assertEquals("Ann", ((Properties) call(shop, "properties")).getProperty("author"));
		assertEquals("Ann", call(shop, "propertyValue", "author"));
		assertEquals("", call(shop, "propertyValue", "missing"));
		assertEquals("none", call(shop, "propertyValue", "missing", "none"));
		assertEquals(false, call(shop, "booleanPropertyValue", "debug"));
		// a missing property counts as true, unless a default is given
		assertEquals(true, call(shop, "booleanPropertyValue", "missing"));
		assertEquals(false, call(shop, "booleanPropertyValue", "missing", "false"));
		// An existing file gives no error output.
		assertEquals("", err.toString());
	}

	@Test
	void writesPropertiesText() {
		assertEquals("k = v\n", call(shop, "property", "k", "v"));
		Map<String, String> map = new LinkedHashMap<>();
		map.put("a", "1");
		map.put("b", "2");
		assertEquals("a = 1\nb = 2\n", call(shop, "propertiesFileContent", map));
		assertEquals("k = v;", call(shop, "propertiesEntry", "k", "v", ";"));
		assertEquals("k = v\n", call(shop, "propertiesEntry", "k", "v"));
		// With only a key, the key is used as the value too.
		assertEquals("k = k\n", call(shop, "propertiesEntry", "k"));
		assertEquals("a = a\nb = b\n", call(shop, "propertiesEntries", "a,b"));
		// The manager turns $ into _ when looking up the script class.
		assertEquals("k =", call(shop, "propertiesEntry$BeginTag", "k", "v", ";"));
		assertEquals(";", call(shop, "propertiesEntry$EndTag", "k", "v", ";"));
	}

	@Test
	void readsTheEnvironment() {
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), call(shop, "currentDate", "yyyy-MM-dd"));
		assertEquals(System.getProperty("java.version"), call(shop, "systemProperty", "java.version"));
	}

	@Test
	void rejectsABadArgumentType() {
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> call(shop, "duplicate", "ab", "3"));
		assertEquals("Bad parameter type in call to duplicate. Found 'java.lang.String' when expected 'java.lang.Integer'.", e.getMessage());
	}

	@Test
	void rejectsAnUnsupportedApplyTarget() {
		// 42 is neither an element, a collection, an array nor null.
		assertThrows(UnsupportedOperationException.class, () -> call(shop, "apply", 42, "name", ""));
	}

	@Test
	void warnsOfAMissingPropertiesFile() {
		assertTrue(((Properties) call(shop, "properties")).isEmpty());
		// With no file in the project, the lookup goes on to a platform:/plugin URL. That URL
		// resolves to nothing, and the warning goes to out, not err.
		assertEquals("Warning : Could not retrieve properties file at uri : platform:/plugin/demo/demo.properties\n", out.toString());
	}

	@Test
	void cannotSaveIntoAPlugin() throws Exception {
		call(shop, "save", new URL("platform:/plugin/demo/demo.properties"));
		// Only the start of the err text is checked; the full text is shown if the assertion
		// fails.
		assertTrue(err.toString().startsWith("Error : can't save properties file\nat : platform:/plugin/demo/demo.properties\n"
				+ "caused by : protocol doesn't support output"), err.toString());
	}

	@Test
	void savesAndReloadsASetProperty() throws Exception {
		URL url = new URL("platform:/resource/demo/demo.properties");
		call(shop, "setProperty", "author", "Bob");
		call(shop, "save", url);
		call(shop, "save", url);
		// a second save replaces the file
		assertEquals(1, java.nio.file.Files.readString(propertiesFile()).split("author=Bob", -1).length - 1);
		call(shop, "setProperty", "author", "unsaved");
		// Reloading replaces the unsaved in-memory value with the value in the file.
		call(shop, "reload", url);
		assertEquals("Bob", call(shop, "propertyValue", "author"));
		assertFalse(err.toString().contains("Error"), err.toString());
	}
}
