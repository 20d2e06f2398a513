/*
 * Checks that switching from ribbon to triangle mode, back to ribbon and then to line mode ends
 * each shape. Each next shape starts where the turtle stands.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TriangleModeExitTest extends PV3DUtil {
	@Test
	void ribbonAndLineModeTakeUpBetweenTheTwoTurtles() {
		var s = Scene.draw(() -> {
			start();
			ribbonWidth(2);
			forward(1);
			triangleMode();
			forward(2);
			yourTurn();
			forward(2);
			ribbonMode();
			forward(1);
			lineMode();
			forward(1);
			finish();
		});
		assertEquals(4, s.size());
		Scene.assertNumbers(s.get(0).get("vertices"), 0, -1, 0, 0, 1, 0, 1, -1, 0, 1, 1, 0);
		// In triangle mode, one turtle moves, then the second after yourTurn, giving one quad from
		// x 1 to 3.
		Scene.assertNumbers(s.get(1).get("vertices"), 1, -1, 0, 1, 1, 0, 3, -1, 0, 3, 1, 0);
		Scene.assertNumbers(s.get(1).get("faces"), 0, 1, 2, 2, 1, 3);
		Scene.assertNumbers(s.get(2).get("vertices"), 3, -1, 0, 3, 1, 0, 4, -1, 0, 4, 1, 0);
		assertEquals("polyline", s.get(3).get("tag").asText());
		// Line mode starts on the centre line at (4,0,0), not on a ribbon edge.
		Scene.assertNumbers(s.get(3).get("vertices"), 4, 0, 0, 5, 0, 0);
	}
}
