/*
 * Checks that line-mode turtle moves, with a redundant penDown between them, print a single
 * polyline.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LineModeTest extends PV3DUtil {
	@Test
	void movesMakeOnePolylineThatASecondPenDownKeeps() {
		var scene = Scene.draw(() -> {
			start();
			forward(10);
			turn(90);
			penDown();
			forward(10);
			pitch(90);
			forward(5);
			finish();
		});
		assertEquals(1, scene.size());
		assertEquals("polyline", scene.get(0).get("tag").asText());
		// Per these vertices, turn(90) heads the turtle toward negative y and pitch(90) heads it
		// toward positive z.
		Scene.assertNumbers(scene.get(0).get("vertices"), 0, 0, 0, 10, 0, 0, 10, -10, 0, 10, -10, 5);
	}
}
