package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Runs drawing calls with standard output captured and parses the scene they print.
 */
final class Scene {
	/**
	 * Runs the calls, which include start() and finish(), and returns the top-level elements of
	 * the printed scene, nop elements left out
	 */
	static List<JsonNode> draw(Runnable calls) {
		var out = new ByteArrayOutputStream();
		var old = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			calls.run();
		} finally {
			System.setOut(old);
		}
		try {
			return elements(new ObjectMapper().readTree(out.toString(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new AssertionError("scene does not parse: " + out, e);
		}
	}
	/**
	 * Returns the elements of an array, nop elements left out
	 */
	static List<JsonNode> elements(JsonNode array) {
		var list = new ArrayList<JsonNode>();
		for (var e : array) {
			if (!e.get("tag").asText().equals("nop")) {
				list.add(e);
			}
		}
		return list;
	}
	/**
	 * Asserts that a JSON array holds the given numbers, to the three decimals printed
	 */
	static void assertNumbers(JsonNode actual, double... expected) {
		assertEquals(expected.length, actual.size(), () -> "numbers in " + actual);
		for (int i = 0 ; i < expected.length ; i++) {
			assertEquals(expected[i], actual.get(i).asDouble(), 0.001, "number " + i + " of " + actual);
		}
	}
}
