/*
 * Checks where line and ribbon shapes begin after the turtle moves with its pen raised. It also
 * checks that a go before start sets where the first shape begins.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PenUpMoveTest extends PV3DUtil {
	@Test
	void shapesStartWhereARaisedPenIsLowered() {
		var lines = Scene.draw(() -> {
			start();
			forward(1);
			penUp();
			go(5, 5, 0);
			penDown();
			forward(1);
			penUp();
			backward(4);
			penDown();
			forward(2);
			finish();
		});
		assertEquals(3, lines.size());
		Scene.assertNumbers(lines.get(0).get("vertices"), 0, 0, 0, 1, 0, 0);
		Scene.assertNumbers(lines.get(1).get("vertices"), 5, 5, 0, 6, 5, 0);
		// backward(4) from (6,5,0) with the pen up moves the turtle to (2,5,0), where the third
		// line starts.
		Scene.assertNumbers(lines.get(2).get("vertices"), 2, 5, 0, 4, 5, 0);
		var beforeStart = Scene.draw(() -> {
			go(2, 2, 2);
			start();
			forward(1);
			finish();
		});
		Scene.assertNumbers(beforeStart.get(0).get("vertices"), 2, 2, 2, 3, 2, 2);
		var ribbons = Scene.draw(() -> {
			go(0, 0, 0);
			start();
			ribbonWidth(2);
			forward(1);
			penUp();
			go(5, 5, 0);
			penDown();
			forward(1);
			finish();
		});
		assertEquals(2, ribbons.size());
		Scene.assertNumbers(ribbons.get(0).get("vertices"), 0, -1, 0, 0, 1, 0, 1, -1, 0, 1, 1, 0);
		// Each ribbon corner sits one unit, half the width of 2, to either side of the path, at y
		// 4 and 6 after the jump to (5,5,0).
		Scene.assertNumbers(ribbons.get(1).get("vertices"), 5, 4, 0, 5, 6, 0, 6, 4, 0, 6, 6, 0);
	}
}
