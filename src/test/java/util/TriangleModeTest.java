/*
 * Checks that in triangle mode two turtles, moved in turn, print one mesh whose faces form a strip
 * across the vertices they lay down.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TriangleModeTest extends PV3DUtil {
	@Test
	void twoTurtlesMakeAStripOfFaces() {
		var scene = Scene.draw(() -> {
			start();
			triangleMode();
			rightTurtle();
			turn(-90);
			forward(1);
			turn(90);
			leftTurtle();
			turn(90);
			forward(1);
			turn(-90);
			rightTurtle();
			forward(2);
			leftTurtle();
			forward(2);
			finish();
		});
		assertEquals(1, scene.size());
		assertEquals("triangleMesh", scene.get(0).get("tag").asText());
		// Both turtles start at the origin, step sideways to y 1 and -1, then move forward to x 2.
		// Even indices come from the right turtle and odd ones from the left.
		Scene.assertNumbers(scene.get(0).get("vertices"), 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, -1, 0, 2, 1, 0, 2, -1, 0);
		// Each new vertex closes a face with the two before it, the order flipping on alternate
		// faces: 0,1,2, then 2,1,3.
		Scene.assertNumbers(scene.get(0).get("faces"), 0, 1, 2, 2, 1, 3, 2, 3, 4, 4, 3, 5);
	}
}
