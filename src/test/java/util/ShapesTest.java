/*
 * Checks the JSON that each drawing primitive prints: its tag, its values, and the current style
 * from the Common fields. The BeforeEach method sets those fields to values other than their
 * defaults, so a printed default would fail. The tests also check how transforms nest later
 * elements as children. rect and ellipse wrap themselves in their own translate, transform calls
 * open nested elements until popMatrix or resetMatrix, and finish closes a transform left open.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

class ShapesTest extends PV3DUtil {
	@BeforeEach
	void style() {
		__stroke = "red";
		__fill = "blue";
		__strokeOpacity = 0.5;
		__fillOpacity = 0.25;
		__fontFamily = "serif";
		__fontSize = 20.0;
	}
	/**
	 * Asserts an element's tag and the style it prints, fill too where fill is set
	 */
	private static void assertStyled(JsonNode e, String tag, boolean fill) {
		assertEquals(tag, e.get("tag").asText());
		assertEquals("red", e.get("stroke").asText());
		assertEquals(0.5, e.get("stroke-opacity").asDouble());
		// Polylines and pixels are checked with fill false, so only their stroke is compared.
		if (fill) {
			assertEquals("blue", e.get("fill").asText());
			assertEquals(0.25, e.get("fill-opacity").asDouble());
		}
	}
	/**
	 * Asserts an element's tag and returns its children, nop left out
	 */
	private static List<JsonNode> children(JsonNode e, String tag) {
		assertEquals(tag, e.get("tag").asText());
		return Scene.elements(e.get("children"));
	}
	@Test
	void primitivesPrintTheirValuesAndTheStyle() {
		var s = Scene.draw(() -> {
			start();
			box(1, 2, 3);
			sphere(4);
			line(1, 2, 3, 4, 5, 6);
			triangle(1, 2, 3, 4, 5, 6, 7, 8, 9);
			point(1, 2, 3);
			text("say \"hello\"", 1, 2, 3);
			image("c:\\a.png", 1, 2, 3, 4, 5);
			object("b.obj", 1, 2, 3, 4, 5, 6);
			finish();
		});
		// There are eight elements, in call order: each primitive prints one top-level element
		// with no transform around it.
		assertEquals(8, s.size());
		assertStyled(s.get(0), "box", true);
		Scene.assertNumbers(s.get(0).get("box"), 1, 2, 3);
		assertStyled(s.get(1), "sphere", true);
		assertEquals(4.0, s.get(1).get("sphere").asDouble());
		assertStyled(s.get(2), "polyline", false);
		Scene.assertNumbers(s.get(2).get("vertices"), 1, 2, 3, 4, 5, 6);
		assertStyled(s.get(3), "triangleMesh", true);
		Scene.assertNumbers(s.get(3).get("vertices"), 1, 2, 3, 4, 5, 6, 7, 8, 9);
		assertStyled(s.get(4), "pixels", false);
		Scene.assertNumbers(s.get(4).get("vertices"), 1, 2, 3);
		assertStyled(s.get(5), "text", true);
		// The quotes in the text come back intact after the JSON round trip.
		assertEquals("say \"hello\"", s.get(5).get("text").asText());
		Scene.assertNumbers(s.get(5).get("position"), 1, 2, 3);
		assertEquals("serif", s.get(5).get("font-family").asText());
		assertEquals(20.0, s.get(5).get("font-size").asDouble());
		assertEquals("image", s.get(6).get("tag").asText());
		// The backslash in the file name parses back to a single backslash.
		assertEquals("c:\\a.png", s.get(6).get("url").asText());
		Scene.assertNumbers(s.get(6).get("position"), 1, 2, 3);
		Scene.assertNumbers(s.get(6).get("size"), 4, 5);
		assertEquals("object", s.get(7).get("tag").asText());
		assertEquals("b.obj", s.get(7).get("url").asText());
		Scene.assertNumbers(s.get(7).get("position"), 1, 2, 3);
		Scene.assertNumbers(s.get(7).get("bbox"), 4, 5, 6);
	}
	@Test
	void rectanglesAndEllipsesNestInTheirOwnTranslate() {
		var s = Scene.draw(() -> {
			start();
			rect(1, 2, 3, 4);
			roundRect(5, 6, 7, 8, 1, 2);
			ellipse(9, 10, 11, 12);
			finish();
		});
		assertEquals(3, s.size());
		// rect, roundRect and ellipse print their x and y as a translate (x, y, 0) around the
		// shape, whose own element holds only its sizes.
		double [][] offsets = { { 1, 2 }, { 5, 6 }, { 9, 10 } };
		String [] tags = { "rect", "rect", "ellipse" };
		for (int i = 0 ; i < 3 ; i++) {
			Scene.assertNumbers(s.get(i).get("translate"), offsets[i][0], offsets[i][1], 0);
			var inner = children(s.get(i), "translate");
			assertEquals(1, inner.size());
			assertStyled(inner.get(0), tags[i], true);
		}
		var rect = children(s.get(0), "translate").get(0);
		Scene.assertNumbers(rect.get("rect"), 3, 4);
		var round = children(s.get(1), "translate").get(0);
		Scene.assertNumbers(round.get("rect"), 7, 8);
		// The last two roundRect arguments print as radii.
		Scene.assertNumbers(round.get("radii"), 1, 2);
		var ellipse = children(s.get(2), "translate").get(0);
		Scene.assertNumbers(ellipse.get("ellipse"), 11, 12);
	}
	@Test
	void transformsNestWhatIsDrawnUntilPopOrReset() {
		var s = Scene.draw(() -> {
			start();
			translate(1, 2, 3);
			box(1, 1, 1);
			pushMatrix();
			rotateX(10);
			rotateY(20);
			rotateZ(30);
			rotate(40);
			scale(1, 2, 3);
			applyMatrix(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
			sphere(1);
			popMatrix();
			point(0, 0, 0);
			resetMatrix();
			line(0, 0, 0, 1, 1, 1);
			finish();
		});
		// There are two top-level elements: the translate, which holds the box, the pushed subtree
		// and the point, and then the line, drawn after resetMatrix outside any transform.
		assertEquals(2, s.size());
		Scene.assertNumbers(s.get(0).get("translate"), 1, 2, 3);
		var translated = children(s.get(0), "translate");
		assertEquals(3, translated.size());
		assertEquals("box", translated.get(0).get("tag").asText());
		// popMatrix closed the pushed transforms, so the point lands back inside the translate,
		// after the nested subtree.
		assertEquals("pixels", translated.get(2).get("tag").asText());
		var e = translated.get(1);
		String [] tags = { "rotateX", "rotateY", "rotateZ", "rotate" };
		// Each rotation nests inside the previous one, with the angles 10, 20, 30 and 40 following
		// the call order.
		for (int i = 0 ; i < tags.length ; i++) {
			assertEquals(10.0 * (i + 1), e.get(tags[i]).asDouble());
			var inner = children(e, tags[i]);
			assertEquals(1, inner.size());
			e = inner.get(0);
		}
		// scale and applyMatrix nest further in, and the sphere sits innermost, inside the matrix
		// element.
		Scene.assertNumbers(e.get("scale"), 1, 2, 3);
		e = children(e, "scale").get(0);
		Scene.assertNumbers(e.get("matrix"), 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
		var matrixed = children(e, "matrix");
		assertEquals(1, matrixed.size());
		assertEquals("sphere", matrixed.get(0).get("tag").asText());
		assertEquals("polyline", s.get(1).get("tag").asText());
	}
	@Test
	void finishClosesATransformLeftOpen() {
		var s = Scene.draw(() -> {
			start();
			translate(1, 2, 3);
			box(1, 1, 1);
			finish();
		});
		// The box stays inside the translate without a popMatrix, and the output still parses as
		// one scene.
		assertEquals(1, s.size());
		var translated = children(s.get(0), "translate");
		assertEquals(1, translated.size());
		assertEquals("box", translated.get(0).get("tag").asText());
	}
}
