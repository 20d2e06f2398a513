/*
 * Draws shapes made from path calls and checks the d array of the one path element printed. Each
 * segment in d is a two-item array: a command letter, then an array of the segment's numbers. The
 * cases cover explicit vertices, bezier, curve and curveVertex.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

class PathTest extends PV3DUtil {
	/**
	 * Draws one scene and returns the d of the one path it holds
	 */
	private static JsonNode onePath(Runnable calls) {
		var s = Scene.draw(() -> {
			start();
			calls.run();
			finish();
		});
		// Any other non-nop element, such as a stray polyline, fails this check.
		assertEquals(1, s.size());
		assertEquals("path", s.get(0).get("tag").asText());
		return s.get(0).get("d");
	}
	/**
	 * Asserts a path segment's command and numbers
	 */
	private static void assertSegment(JsonNode segment, String command, double... numbers) {
		assertEquals(command, segment.get(0).asText());
		Scene.assertNumbers(segment.get(1), numbers);
	}
	@Test
	void pathHoldsItsSegmentsAsAnArray() {
		// Numbers keep a decimal point where the locale writes a comma.
		Locale.setDefault(Locale.GERMANY);
		var d = onePath(() -> {
			beginShape();
			vertex(0, 0, 0);
			vertex(1, 0, 0);
			qbezierVertex(1, 1, 0, 2, 1, 0);
			bezierVertex(2, 2, 0, 3, 2, 0, 3, 3, 0);
			endShape();
			vertex(9, 9, 9);
		});
		// Four segments: the first vertex becomes M and the second L, while the vertex after
		// endShape adds nothing to this path.
		assertEquals(4, d.size());
		assertSegment(d.get(0), "M", 0, 0, 0);
		assertSegment(d.get(1), "L", 1, 0, 0);
		assertSegment(d.get(2), "Q", 1, 1, 0, 2, 1, 0);
		assertSegment(d.get(3), "C", 2, 2, 0, 3, 2, 0, 3, 3, 0);
	}
	@Test
	void bezierIsOnePathOfAMoveAndACubic() {
		var d = onePath(() -> bezier(0, 0, 0, 1, 1, 0, 2, 1, 0, 3, 0, 0));
		assertEquals(2, d.size());
		assertSegment(d.get(0), "M", 0, 0, 0);
		assertSegment(d.get(1), "C", 1, 1, 0, 2, 1, 0, 3, 0, 0);
	}
	@Test
	void curveIsTheSegmentBetweenItsMiddlePoints() {
		var d = onePath(() -> curve(0, 0, 0, 1, 0, 0, 2, 1, 0, 3, 1, 0));
		assertEquals(2, d.size());
		assertSegment(d.get(0), "M", 1, 0, 0);
		// These controls equal p1 + (p2 − p0)/6 = (1.333, 0.167) and p2 − (p3 − p1)/6 = (1.667,
		// 0.833), and the segment runs from p1 to p2.
		assertSegment(d.get(1), "C", 1.333, 0.167, 0, 1.667, 0.833, 0, 2, 1, 0);
	}
	@Test
	void curveVertexAddsASegmentFromTheFourthPointOn() {
		var d = onePath(() -> {
			beginShape();
			curveVertex(0, 0, 0);
			curveVertex(1, 0, 0);
			curveVertex(2, 1, 0);
			curveVertex(3, 1, 0);
			curveVertex(4, 0, 0);
			endShape();
		});
		assertEquals(3, d.size());
		assertSegment(d.get(0), "M", 1, 0, 0);
		assertSegment(d.get(1), "C", 1.333, 0.167, 0, 1.667, 0.833, 0, 2, 1, 0);
		// The fifth point adds a segment over points two to five: (2,1) + ((3,1) − (1,0))/6 =
		// (2.333, 1.167) and (3,1) − ((4,0) − (2,1))/6 = (2.667, 1.167).
		assertSegment(d.get(2), "C", 2.333, 1.167, 0, 2.667, 1.167, 0, 3, 1, 0);
		var few = onePath(() -> {
			beginShape();
			curveVertex(0, 0, 0);
			curveVertex(1, 0, 0);
			endShape();
		});
		// Two curve vertices fall short of the four a segment needs, so the path is empty, without
		// even an M.
		assertEquals(0, few.size());
	}
}
