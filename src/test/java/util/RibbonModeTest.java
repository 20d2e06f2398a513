/*
 * Checks that a two-unit ribbon turning 90 degrees prints one triangle mesh whose corners at the
 * turn are mitred.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RibbonModeTest extends PV3DUtil {
	@Test
	void ribbonIsMitredAtATurn() {
		var scene = Scene.draw(() -> {
			start();
			ribbonWidth(2);
			forward(10);
			turn(90);
			forward(10);
			finish();
		});
		assertEquals(1, scene.size());
		assertEquals("triangleMesh", scene.get(0).get("tag").asText());
		// The inner corner (9,-1,0) and the outer corner (11,1,0) lie where the one-unit offset
		// edges meet.
		Scene.assertNumbers(scene.get(0).get("vertices"), 0, -1, 0, 0, 1, 0, 9, -1, 0, 11, 1, 0, 9, -10, 0, 11, -10, 0);
	}
}
