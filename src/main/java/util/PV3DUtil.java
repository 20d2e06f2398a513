package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Stack;

public class PV3DUtil extends Common {
		/**
		 * Turtle's coordinates
		 */
		protected static double [] __turtle = { 0.0, 0.0, 0.0 };
		/**
		 * Turtle's heading information
		 */
		protected static double [] __direction = { 1.0, 0.0, 0.0 };
		/**
		 * The frame keeps up = direction × right: (1,0,0) × (0,-1,0) = (0,0,-1). turn, bank and
		 * pitch each rotate two vectors about the third, which preserves this.
		 */
		protected static double [] __right = { 0.0, -1.0, 0.0 };
		protected static double [] __up = { 0.0, 0.0, -1.0 };
		/**
		 * Turtle's previous coordinates
		 */
		protected static double [] __prevTurtle = copyArray(__turtle);
		/**
		 * Previous direction (dual turtle)
		 */
		protected static double [] __prevDirection = copyArray(__direction);
		protected static double [] __prevRight = copyArray(__right);
		protected static double [] __prevUp = copyArray(__up);
		/**
		 * Right-turtle's coordinates (triangle mode)
		 */
		protected static double [] __rightTurtle;
		/**
		 * Left-turtle's coordinates (triangle mode)
		 */
		protected static double [] __leftTurtle;
		/**
		 * Right-turtle direction
		 */
		protected static double [] __rightDirection;
		/**
		 * Left-turtle's direction
		 */
		protected static double [] __leftDirection;
		protected static double [] __rightRight;
		protected static double [] __leftRight;
		protected static double [] __rightUp;
		protected static double [] __leftUp;
		/**
		 * Target turtle
		 */
		private static final int RIGHT = 1;
		private static final int LEFT = 2;
		private static int __target = RIGHT;
		/**
		 * Right-side index
		 */
		private static int __rightIdx;
		/**
		 * Left-side index
		 */
		private static int __leftIdx;
		/**
		 * Turtle's pen state: UP, CLEAN, DIRTY
		 */
		private static final int UP = 0;
		private static final int CLEAN = 1;
		private static final int DIRTY = 2;
		/**
		 * UP means not recording. CLEAN means down with no move yet. DIRTY means at least one move
		 * is recorded and will be emitted at penUp.
		 */
		private static int __turtlePen = UP;
		/**
		 * Ribbon width in ribbon mode
		 */
		protected static double __ribbonWidth = 0.0;
		/**
		 * Turtle's mode
		 */
		private static final int LINE = 0;
		private static final int RIBBON = 1;
		private static final int TRIANGLE = 2;
		private static int __turtleMode = LINE;
		/**
		 * Turtle's vertices
		 */
		protected static ArrayList<double []> __vertices;
		/**
		 * Turtle's faces
		 */
		protected static ArrayList<int []> __indices;
		/**
		 * Fills as separator in JSON data
		 */
		private static String __separatorString;
		/**
		 * Applies array copying
		 */
		protected static double [] copyArray(double [] v) {
			// A new array, so the in-place helpers can work on it without touching the source.
			return Arrays.copyOf(v, v.length);
		}
		/**
		 * Applies array assignment
		 */
		protected static double [] assignArray(double [] v1, double [] v2) {
			// Overwrites v1 element by element and keeps its identity, so fields sharing v1 see
			// the new values. v2 must be at least as long as v1.
			for (int i = 0 ; i < v1.length ; i++) {
				v1[i] = v2[i];
			}
			return v1;
		}
		/**
		 * Prints a vertex in JSON format
		 */
		protected static void printVector(double [] v) {
			printf("%.3f, %.3f, %.3f", v[0], v[1], v[2]);
		}
		/**
		 * Applies scalar multiplication to vectors
		 */
		protected static double [] scaleVector(double [] v, double s) {
			// Works in place on the first argument and returns it so calls can nest; pass a copy
			// to keep the original.
			for (int i = 0 ; i < v.length ; i++) {
				v[i] = s * v[i];
			}
			return v;
		}
		/**
		 * Performs vector addition
		 */
		protected static double [] addVector(double [] v1, double [] v2) {
			for (int i = 0 ; i < v1.length ; i++) {
				v1[i] += v2[i];
			}
			return v1;
		}
		/**
		 * Applies cross product
		 */
		protected static double [] crossVector(double [] a, double [] b) {
			// Writes a × b into a and returns a; b is only read. The old components of a are kept
			// in locals because a is overwritten while they are still needed. a and b must be
			// different arrays, since b is read after a changes.
			var x = a[0];
			var y = a[1];
			var z = a[2];
			a[0] = y * b[2] - z * b[1];
			a[1] = z * b[0] - x * b[2];
			a[2] = x * b[1] - y * b[0];
			return a;
		}
		/**
		 * Normalizes a vector
		 */
		protected static double [] normalizeVector(double [] v) {
			// A zero vector gives 0/0, so every component becomes NaN.
			double norm = 0.0;
			for (var d : v) {
				norm += d * d;
			}
			norm = Math.sqrt(norm);
			for (int i = 0 ; i < v.length ; i++) {
				v[i] /= norm;
			}
			return v;
		}
		/**
		 * Applies dot product
		 */
		protected static double dotVector(double [] a, double [] b) {
			// Uses only the first three components.
			return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
		}
		/**
		 * Rotates a vector
		 */
		protected static double [] rotateVector(double [] v, double [] axis, double angle) {
			// Rotates v in place about axis, which must be unit length. The axial part is
			// subtracted and never added back, so this is a true rotation only when v is
			// perpendicular to axis. The turtle's frame vectors always are. Example, taking
			// cos360(90)=0 and sin360(90)=1: turn(90) from the initial frame takes direction
			// (1,0,0) about up (0,0,-1) to (0,-1,0), the initial right vector.
			double inner = dotVector(v, axis);
			addVector(v, scaleVector(copyArray(axis), -inner));
			// Taken after the axial part is removed, so proj90 is v turned a quarter turn about
			// axis.
			double [] proj90 = crossVector(copyArray(axis), v);
			scaleVector(v, cos360(angle));
			scaleVector(proj90, sin360(angle));
			addVector(v, proj90);
			return v;
		}
		/**
		 * Checks if a vector is zero
		 */
		protected static boolean zeroVector(double [] v) {
			for (var d : v) {
				if (d != 0.0) {
					return false;
				}
			}
			return true;
		}
		/**
		 * Check if two vectors are parallel
		 */
		protected static boolean parallelVector(double [] v1, double [] v2) {
			// Nearly parallel vectors give a tiny nonzero cross product and count as not parallel.
			// Opposite vectors count as parallel.
			double [] cross = crossVector(copyArray(v1), v2);
			return zeroVector(cross);
		}
		/**
		 * Returns bisector plane
		 */
		protected static double [] bisectorPlane(double [] prev, double [] next) {
			var mid = normalizeVector(addVector(copyArray(prev), next));
			// mid is the unit bisector of prev and next. (prev × next) × mid is perpendicular to
			// mid within their common plane, so it is the normal of the plane holding mid and the
			// turn axis. crossVector writes into prev here, so callers must pass a copy. The
			// result is not unit length. That is harmless because calcRightVertex uses the same
			// vector on both sides of its plane equation.
			return crossVector(crossVector(prev, next), mid);
		}
		/**
		 * Returns inverse matrix
		 */
		protected static double [][] inverseMatrix(double [][] m) {
			// Inverts a 3x3 matrix in place as the adjugate over the determinant. All nine entries
			// are read into locals first because m is overwritten. A singular matrix gives det 0
			// and infinite or NaN entries; nothing checks for it.
			var a = m[0][0];
			var b = m[0][1];
			var c = m[0][2];
			var d = m[1][0];
			var e = m[1][1];
			var f = m[1][2];
			var g = m[2][0];
			var h = m[2][1];
			var k = m[2][2];
			var det = a * (e * k - f * h) + b * (f * g - k * d) + c * (d * h - e * g);
			m[0][0] = (e * k - f * h) / det;
			m[0][1] = (c * h - b * k) / det;
			m[0][2] = (b * f - c * e) / det;
			m[1][0] = (f * g - d * k) / det;
			m[1][1] = (a * k - c * g) / det;
			m[1][2] = (c * d - a * f) / det;
			m[2][0] = (d * h - e * g) / det;
			m[2][1] = (b * g - a * h) / det;
			m[2][2] = (a * e - b * d) / det;
			return m;
		}
		/**
		 * Applies affine trasformation matrix
		 */
		protected static double [] applyMatrix(double [][] m, double [] v) {
			// Each row's dot product needs the original components, while v is overwritten row by
			// row.
			var copy = copyArray(v);
			v[0] = dotVector(m[0], copy);
			v[1] = dotVector(m[1], copy);
			v[2] = dotVector(m[2], copy);
			return v;
		}
		/**
		 * Choose bisector plane of angle between new edge and previous edge
		 */
		private static double [] cutOrCrease() {
			// Gets crease plane
			var creaseBisector = bisectorPlane(copyArray(__prevDirection), __direction);
			// There are two candidate joint planes. The crease bisects the previous and new
			// headings; the cut bisects the previous heading and the reversed new one. This line
			// is where the candidate plane meets the plane with normal __prevUp, i.e. the fold
			// line on the previous ribbon surface.
			var creaseLine = crossVector(copyArray(creaseBisector), __prevUp);
			// direction × line lies in the new segment's surface. The signed factor (prevDirection
			// × line)·prevUp orients it consistently with __prevUp, and normalizing drops the
			// factor's size. A factor of exactly 0 gives NaN.
			var creaseUp = normalizeVector(scaleVector(crossVector(copyArray(__direction), creaseLine), dotVector(crossVector(
				copyArray(__prevDirection), creaseLine), __prevUp)));
			// Gets cut plane
			var cutBisector = bisectorPlane(scaleVector(copyArray(__direction), -1.0), __prevDirection);
			var cutLine = crossVector(copyArray(cutBisector), __prevUp);
			var cutUp = normalizeVector(scaleVector(crossVector(copyArray(__direction), cutLine), dotVector(crossVector(
				copyArray(__prevDirection), cutLine), __prevUp)));
			// Whichever candidate up is closer to the current __up wins. Ties go to the crease.
			if (dotVector(creaseUp, __up) >= dotVector(cutUp, __up)) {
				return creaseBisector;
			}
			return cutBisector;
		}
		/**
		 * Calculates right-turtle for ribbon-mode
		 */
		protected static double [] calcRightVertex() {
			// Straight-ahead right vertex, half the ribbon width along __prevRight. Example: width
			// 2, prevRight (0,-1,0) and prevTurtle at the origin give (0,-1,0).
			var rBuddy = addVector(scaleVector(copyArray(__prevRight), 0.5 * __ribbonWidth), __prevTurtle);
			// The cross-product test is exact, so it also catches a heading reversed exactly. This
			// early return spares cutOrCrease a zero bisector for a straight heading, which would
			// make the matrix singular. It also spares it a zero sum prev + next for a full
			// reversal, which would normalize to NaN. Nearly parallel headings take the full path.
			if (parallelVector(__prevDirection, __direction)) {
				return rBuddy;
			}
			// Adapts direction change to ribbon
			var usedBisector = cutOrCrease();
			// inverseMatrix overwrites m in place, so the frame vectors go in as copies.
			// usedBisector is freshly computed and needs no copy.
			var m = new double [][] {
				usedBisector, copyArray(__prevUp), copyArray(__prevRight)
			};
			var d = new double [] { 
				dotVector(usedBisector, __prevTurtle),
				dotVector(__prevUp, __prevTurtle), dotVector(__prevRight, rBuddy)
			};
			// The result is the point where three planes meet. The first is the chosen bisector
			// plane through the previous position. The second passes through the previous position
			// with normal __prevUp, which keeps the vertex on the ribbon surface. The third has
			// normal __prevRight and passes through rBuddy, which keeps the vertex half a width to
			// the side.
			return applyMatrix(inverseMatrix(m), d);
		}
		/**
		 * Prints separator as array or objects in JSON data
		 */
		private static void printSeparator() {
			printf(__separatorString);
			__separatorString = ", ";
		}
		/**
		 * Begins recording turtle motion
		 */
		public static void start() {
			// The leading nop element lets every later element be written after ", " without
			// tracking which one comes first.
			printf("[\r\n");
			printf("  { \"tag\" : \"nop\" }\r\n");
			__separatorString = ", ";
			// Recording begins with the pen down.
			penDown();
		}
		/**
		 * Finishes recording of turtle motions.
		 */
		public static void finish() {
			// Any pending turtle shape is emitted, and every transform still open is closed,
			// before the top-level array closes.
			penUp();
			resetMatrix();
			printf("]\r\n");
		}
		/**
		 * Turns the turtle around its up vector by an angle in degrees.
		 * @param angle The angle by which the turtle should be turned in degrees. Floating
		 * point numbers can also be used for more granularity.
		 */
		public static void turn(double angle) {
			rotateVector(__direction, __up, angle);
			// Renormalized after each rotation so rounding cannot let lengths drift.
			normalizeVector(__direction);
			rotateVector(__right, __up, angle);
			normalizeVector(__right);
		}
		/**
		 * Banks the turtle around its heading vector by an angle in degrees.
		 * @param angle The angle by which the turtle should banked in degrees.Floating point
		 * numbers can also be used for more granularity.
		 */
		public static void bank(double angle) {
			rotateVector(__right, __direction, angle);
			normalizeVector(__right);
			rotateVector(__up, __direction, angle);
			normalizeVector(__up);
		}
		/**
		 * Pitches the turtle around its lateral vector by an angle in degrees.
		 * @param angle The angle by which the turtle should be pitched in degrees. Floating
		 * point numbers can also be used for more granularity.
		 */
		public static void pitch(double angle) {
			rotateVector(__direction, __right, angle);
			normalizeVector(__direction);
			rotateVector(__up, __right, angle);
			normalizeVector(__up);
		}
		/**
		 * Forward movement when drawing thin lines
		 */
		protected static void lineModeForward() {
			__vertices.add(copyArray(__prevTurtle));
		}
		/**
		 * Forward movement when rendering full edge ribbons.
		 */
		private static void ribbonModeForward() {
			// Each call appends one pair for the joint at __prevTurtle, right first. Vertices 2k
			// and 2k+1 span the ribbon at joint k.
			var rightVertex = calcRightVertex();
			// The left vertex mirrors the right one through the centre: left = 2*prevTurtle -
			// right. Example: prevTurtle (1,0,0) and right (1,-1,0) give left (1,1,0).
			var leftVertex = addVector(addVector(scaleVector(copyArray(rightVertex), -1.0),
				__prevTurtle), __prevTurtle);
			__vertices.add(rightVertex);
			__vertices.add(leftVertex);
		}
		/**
		 * Forward movement in triangle mode
		 */
		private static void triangleModeForward() {
			// A copy, so later moves do not change the recorded vertex.
			__vertices.add(copyArray(__turtle));
			var nextIdx = __vertices.size() - 1;
			__indices.add(new int [] { __rightIdx, __leftIdx, nextIdx });
			switch (__target) {
				case RIGHT:
				__rightIdx = nextIdx;
				break;
				case LEFT:
				__leftIdx = nextIdx;
				break;
			}
		}
		/**
		 * Moves the turtle forward by a specified number of units along its current heading.
		 * @param len The number of units by which the turtle should move forward.
		 */
		public static void forward(double len) {
			// The position is updated first but the prev* frame only at the end. This lets the
			// mode handlers see the previous joint and its frame together with the new heading.
			// The copy keeps scaleVector from changing __direction.
			addVector(__turtle, scaleVector(Arrays.copyOf(__direction, 3), len));
			// The first move after pen down marks the pen DIRTY. A pen lowered and raised without
			// moving emits nothing.
			if (__turtlePen == CLEAN) {
				__turtlePen = DIRTY;
			}
			if (__turtlePen == DIRTY) {
				switch (__turtleMode) {
					case LINE:
					lineModeForward();
					break;
					case RIBBON:
					ribbonModeForward();
					break;
					case TRIANGLE:
					triangleModeForward();
				}
			}
			// Copied into the existing arrays rather than reassigned, so fields sharing these
			// arrays keep seeing them. In triangle mode the prev* arrays are the other turtle,
			// which stays where it is.
			if (__turtleMode != TRIANGLE) {
				assignArray(__prevTurtle, __turtle);
				assignArray(__prevDirection, __direction);
				assignArray(__prevUp, __up);
				assignArray(__prevRight, __right);
			}
		}
		/**
		 * Moves the turtle backward by a specified number of units along its current heading
		 * @param len The number of units by which the turtle should move backward.
		 */
		public static void backward(double len) {
			// Only __turtle moves. Nothing is recorded and the prev* frame is left as it was, so
			// with the pen down the next forward still uses the last forward's end as its joint.
			// A pen lowered after this starts from the new position.
			addVector(__turtle, scaleVector(Arrays.copyOf(__direction, 3), -len));
		}
		/**
		 * Prints vertices
		 */
		private static void printVertices() {
			// Written as one flat array, three numbers per vertex: [ x0, y0, z0, x1, y1, z1 ].
			char sep = '[';
			for (var v : __vertices) {
				printf("%c ", sep);
				printVector(v);
				sep = ',';
			}
			printf("]");
		}
		/**
		 * Line-mode pen up
		 */
		private static void lineModePenUp() {
			// Each forward added only its segment's start, so this adds the final end point; N
			// moves give N+1 vertices.
			lineModeForward();
			if (__vertices.size() >= 2) {
				printSeparator();
				printf("{ \"tag\": \"polyline\"\r\n");
				printf(", \"vertices\": ");
				printVertices();printf("\r\n");
				printf(", \"stroke\": \"%s\"\r\n", __stroke);
				printf("}\r\n");
			}
		}
		/**
		 * Ribbon-mode pen up
		 */
		private static void ribbonModePenUp() {
			// Emits the closing pair at the last reached joint. If the turtle turned after its
			// last move, that pair is angled toward the new heading.
			ribbonModeForward();
			if (__vertices.size() >= 2) {
				printSeparator();
				printf("{ \"tag\": \"triangleMesh\"\r\n");
				printf(", \"vertices\": ");
				printVertices();printf("\r\n");
				printf(", \"fill\": \"%s\"\r\n", __fill);
				printf("}\r\n");
			}
		}
		/**
		 * Prints faces
		 */
		private static void printFaces() {
			// Written as one flat array, three indices per face.
			char sep = '[';
			for (var v : __indices) {
				printf("%c ", sep);
				printf("%d, %d, %d", v[0], v[1], v[2]);
				sep = ',';
			}
			printf("]");
		}
		/**
		 * Triangle-mode pen up
		 */
		private static void triangleModePenUp() {
			if (__vertices.size() >= 2) {
				printSeparator();
				printf("{ \"tag\": \"triangleMesh\"\r\n");
				printf(", \"vertices\": ");
				printVertices();printf("\r\n");
				printf(", \"faces\": ");
				printFaces();printf("\r\n");
				printf(", \"fill\": \"%s\"\r\n", __fill);
				printf("}\r\n");
			}
		}
		/**
		 * Raises the pen to stop drawing as the turtle moves
		 */
		public static void penUp() {
			// Only a DIRTY pen has recorded data to emit. UP and CLEAN simply end as UP.
			if (__turtlePen == DIRTY) {
				switch (__turtleMode) {
					case LINE:
					lineModePenUp();
					break;
					case RIBBON:
					ribbonModePenUp();
					break;
					case TRIANGLE:
					triangleModePenUp();
				}
			}
			__turtlePen = UP;
		}
		/**
		 * Triangle-mode pen down
		 */
		private static void triangleModePenDown() {
			__vertices.add(copyArray(__rightTurtle));
			__rightIdx = 0;
			__vertices.add(copyArray(__leftTurtle));
			__leftIdx = 1;
		}
		/**
		 * Lowers the pen to begin drawing as the turtle moves
		 */
		public static void penDown() {
			// Acts only when the pen is UP, so a second penDown never discards recorded vertices.
			// The lists are created on first use and cleared for reuse afterwards.
			if (__turtlePen == UP) {
				if (__vertices == null) {
					__vertices = new ArrayList<double []>();
				} else {
					__vertices.clear();
				}
				if (__indices == null) {
					__indices = new ArrayList<int []>();
				} else {
					__indices.clear();
				}
				// Triangle mode needs both turtles as vertices 0 and 1 before the first move. In the
				// other modes the next shape starts where the turtle is, even after go() or
				// backward(); the rest of the prev* frame is kept.
				if (__turtleMode == TRIANGLE) {
					triangleModePenDown();
				} else {
					assignArray(__prevTurtle, __turtle);
				}
				__turtlePen = CLEAN;
			}
		}
		/**
		 * Moves the turtle to the given coordinates without drawing in between
		 * @param x X-coordinate of the position that agent will be placed at
		 * @param y Y-coordinate of the position that agent will be placed at
		 * @param z Z-coordinate of the position that agent will be placed at
		 */
		public static void go(double x, double y, double z) {
			// As with backward, nothing is recorded and the prev* frame and pen state stay as they
			// were, until a raised pen is lowered.
			__turtle[0] = x;
			__turtle[1] = y;
			__turtle[2] = z;
		}
		/**
		 * Uses double width edges
		 * @param w The ribbon width in units. If this value is 0, renders thin lines.
		 */
		public static void ribbonWidth(double w) {
			// Raising the pen first emits the shape drawn so far in the old mode.
			int prevPen = __turtlePen;
			penUp();
			// A negative width leaves mode and width unchanged, but the pen stays up even if it
			// was down.
			if (w < 0.0) {
				return;
			}
			__ribbonWidth = w;
			// Exactly 0 selects thin lines; any positive width selects ribbons.
			if (w == 0.0) {
				__turtleMode = LINE;
			} else {
				__turtleMode = RIBBON;
			}
			// Drawing resumes in the new mode only if the pen was CLEAN or DIRTY before.
			if (prevPen != UP) {
				penDown();
			}
		}
		/**
		 * Rendering in ribbon mode
		 */
		public static void ribbonMode() {
			if (__turtleMode == TRIANGLE) {
				// Collapses the two triangle turtles into one. The midpoint becomes the position,
				// right minus left becomes __right, and their distance becomes the width. up is
				// rebuilt as direction × right.
				var edge = addVector(scaleVector(copyArray(__leftTurtle), -1.0), __rightTurtle);
				// If both turtles coincide, w is 0 and ribbonWidth(0) selects line mode.
				var w = Math.sqrt(dotVector(edge, edge));
				assignArray(__right, normalizeVector(edge));
				assignArray(__turtle, scaleVector(addVector(copyArray(__rightTurtle), __leftTurtle), 0.5));
				assignArray(__up, normalizeVector(crossVector(copyArray(__direction), __right)));
				// prev* is set equal to the current frame so the first ribbon joint is straight.
				assignArray(__prevTurtle, __turtle);
				assignArray(__prevDirection, __direction);
				assignArray(__prevRight, __right);
				assignArray(__prevUp, __up);
				ribbonWidth(w);
			}
		}
		/**
		 * Rendering in line mode
		 */
		public static void lineMode() {
			// From triangle mode, ribbonMode first recovers a single turtle frame before the width
			// drops to 0.
			if (__turtleMode == TRIANGLE) {
				ribbonMode();
			}
			ribbonWidth(0.0);
		}
		/**
		 * Use triangle mode (filled)
		 */
		public static void triangleMode() {
			int prevPen = __turtlePen;
			penUp();
			int prevMode = __turtleMode;
			// The right-turtle fields become the current frame arrays and the left-turtle fields
			// the prev* arrays, as shared references. Writes through either name change both.
			__rightTurtle = __turtle;
			__rightDirection = __direction;
			__rightUp = __up;
			__rightRight = __right;
			__leftTurtle = __prevTurtle;
			__leftDirection = __prevDirection;
			__leftUp = __prevUp;
			__leftRight = __prevRight;
			// Indices stay -1 until penDown seeds the turtles as vertices 0 and 1.
			__leftIdx = -1;
			__rightIdx = -1;
			__target = RIGHT;
			// Both turtles start at the current position and frame.
			assignArray(__leftTurtle, __rightTurtle);
			assignArray(__leftDirection, __rightDirection);
			assignArray(__leftUp, __rightUp);
			assignArray(__leftRight, __rightRight);
			// Coming from a ribbon, the two turtles are moved to its two edges, half the ribbon
			// width to either side along its right vector.
			if (prevMode == RIBBON) {
				addVector(__rightTurtle, scaleVector(copyArray(__rightRight), 0.5 * __ribbonWidth));
				addVector(__leftTurtle, scaleVector(copyArray(__rightRight), -0.5 * __ribbonWidth));
			}
			__turtleMode = TRIANGLE;
			if (prevPen != UP) {
				penDown();
			}
		}
		/**
		 * Sets right turtle as turtle
		 */
		public static void rightTurtle() {
			// Switches only when the other side is active, so repeated calls do not swap back.
			if (__target == LEFT) {
				yourTurn();
			}
		}
		/**
		 * Sets left turtle as turtle
		 */
		public static void leftTurtle() {
			if (__target == RIGHT) {
				yourTurn();
			}
		}
		/**
		 * Switches between right-turtle and left-turtle.
		 */
		public static void yourTurn() {
			// Only in triangle mode: swaps which arrays are current and which are prev*, so later
			// moves act on the other turtle. In other modes nothing changes, the target included.
			if (__turtleMode == TRIANGLE) {
				double [] tmp = __turtle;
				__turtle = __prevTurtle;
				__prevTurtle = tmp;
				tmp = __direction;
				__direction = __prevDirection;
				__prevDirection = tmp;
				tmp = __up;
				__up = __prevUp;
				__prevUp = tmp;
				tmp = __right;
				__right = __prevRight;
				__prevRight = tmp;
				if (__target == LEFT) {
					__target = RIGHT;				
				} else if (__target == RIGHT) {
					__target = LEFT;
				}
			}
		}
		/**
		 * Draws a box with the given dimensions.
		 * @param width The box's size in the X dimension
		 * @param height The box's size in the Y dimension
		 * @param depth The box's size in the Z dimension
		 */
		public static void box(double width, double height, double depth) {
			printSeparator();
			printf("{ \"tag\": \"box\"\r\n");
			printf(", \"box\": [ %.3f, %.3f, %.3f ]\r\n", width, height, depth);
			printf(", \"stroke\": \"%s\"\r\n", __stroke);
			printf(", \"fill\": \"%s\"\r\n", __fill);
			printf(", \"stroke-opacity\": \"%s\"\r\n", __strokeOpacity);
			printf(", \"fill-opacity\": \"%s\"\r\n", __fillOpacity);
			printf("}\r\n");
		}
		/**
		 * Draws a sphere with the given radius
		 * @param radius The radius of the sphere
		 */
		public static void sphere(double radius) {
			printSeparator();
			printf("{ \"tag\": \"sphere\"\r\n");
			printf(", \"sphere\": %.3f", radius);
			printf(", \"stroke\": \"%s\"\r\n", __stroke);
			printf(", \"fill\": \"%s\"\r\n", __fill);
			printf(", \"stroke-opacity\": \"%s\"\r\n", __strokeOpacity);
			printf(", \"fill-opacity\": \"%s\"\r\n", __fillOpacity);
			printf("}\r\n");
		}
		/**
		 * Draws a line (a one-dimensional straight path) between two points, from point
		 * (x1, y1, z1) to (x2, y2, z2).
		 * @param x1 X-coordinate of the starting point
		 * @param y1 Y-coordinate of the starting point
		 * @param z1 Z-coordinate of the starting point
		 * @param x2 X-coordinate of the ending point
		 * @param y2 Y-coordinate of the ending point
		 * @param z2 Z-coordinate of the ending point
		 */
		public static void line(double x1, double y1, double z1, double x2, double y2, double z2) {
			printSeparator();
			printf("{ \"tag\": \"polyline\"\r\n");
			printf(", \"vertices\": ");
			printf("[ %.3f, %.3f, %.3f, %.3f, %.3f, %.3f]", x1, y1, z1, x2, y2, z2);printf("\r\n");
			printf(", \"stroke\": \"%s\"\r\n", __stroke);
			printf(", \"stroke-opacity\": \"%s\"\r\n", __strokeOpacity);
			printf("}\r\n");
		}
		/**
		 * A triangle is a plane created by connecting three points.
		 * @param x1 X-coordinate of the first point
		 * @param y1 Y-coordinate of the first point
		 * @param z1 Z-coordinate of the first point
		 * @param x2 X-coordinate of the second point
		 * @param y2 Y-coordinate of the second point
		 * @param z2 Z-coordinate of the second point
		 * @param x3 X-coordinate of the third point
		 * @param y3 Y-coordinate of the third point
		 * @param z3 Z-coordinate of the third point
		 */
		public static void triangle(double x1, double y1, double z1, double x2, double y2, double z2,
				double x3, double y3, double z3) {
			printSeparator();
			printf("{ \"tag\": \"triangleMesh\"\r\n");
			printf(", \"vertices\": ");
			printf("[ %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f]", x1, y1, z1, x2, y2, z2, x3, y3, z3);printf("\r\n");
			printf(", \"stroke\": \"%s\"\r\n", __stroke);
			printf(", \"fill\": \"%s\"\r\n", __fill);
			printf(", \"stroke-opacity\": \"%s\"\r\n", __strokeOpacity);
			printf(", \"fill-opacity\": \"%s\"\r\n", __fillOpacity);
			printf("}\r\n");
		}
		/**
		 * Draws a point in 3D space (a coordinate in space  at the dimension of one pixel).
		 * @param x X-coordinate of the point
		 * @param y Y-coordinate of the point
		 * @param z Z-coordinate of the point
		 */
		public static void point(double x, double y, double z) {
			printSeparator();
			printf("{ \"tag\": \"pixels\"\r\n");
			printf(", \"vertices\": ");
			printf("[ %.3f, %.3f, %.3f]", x, y, z);printf("\r\n");
			printf(", \"stroke\": \"%s\"\r\n", __stroke);
			printf(", \"stroke-opacity\": \"%s\"\r\n", __strokeOpacity);
			printf("}\r\n");
		}
		private static int __gDepth = 0;
		private static Stack<Integer> __gStack = new Stack<>();
		/**
		 * Applies another arbitrary transformation matrix on top the existing transformation matrix.
		 * @param n00 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n01 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n02 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n03 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n10 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n11 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n12 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n13 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n20 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n21 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n22 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n23 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n30 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n31 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n32 Numbers which define the 4x4 matrix to be multiplied.
		 * @param n33 Numbers which define the 4x4 matrix to be multiplied.
		 */
		public static void applyMatrix(
			double n00, double n01, double n02, double n03,
			double n10, double n11, double n12, double n13,
			double n20, double n21, double n22, double n23,
			double n30, double n31, double n32, double n33) {
			printSeparator();
			printf("{ \"tag\": \"matrix\"\r\n");
			printf(", \"matrix\": [ %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f]\r\n",
				n00, n01, n02, n03, n10, n11, n12, n13, n20, n21, n22, n23, n30, n31, n32, n33);
			// The element stays open. Its children array and object are closed by popMatrix or
			// resetMatrix, so everything printed in between nests under this transform. The nop
			// child lets later children start with ", ".
			printf(", \"children\": [\r\n");
			printf(" { \"tag\" : \"nop\" }\r\n");
			// Counts open transform elements; each needs "]" and "}" to close.
			__gDepth++;
		}
		/**
		 * Pushes the current transformation matrix onto the matrix stack.
		 * The pushMatrix() function saves the current coordinate system to the stack and
		 * popMatrix() restores the prior coordinate system.
		 */
		public static void pushMatrix() {
			// Records how many transforms are open, not a matrix.
			__gStack.push(__gDepth);
		}
		/**
		 * Pops the current transformation matrix off the matrix stack, closing every
		 * transformation opened since the matching pushMatrix().
		 */
		public static void popMatrix() {
			// Closes only the transforms opened since the matching push. An unmatched pop throws
			// EmptyStackException.
			int pushedDepth = __gStack.pop();
			while (__gDepth > pushedDepth) {
				__gDepth--;
				printf("]\r\n");
				printf("}\r\n");
			}
		}
		/**
		 * Resets the transformation and draw matrices to identity.
		 */
		public static void resetMatrix() {
			// Closes every open transform and forgets all pushes. A later popMatrix without a new
			// pushMatrix throws.
			while (__gDepth > 0) {
				__gDepth--;
				printf("]\r\n");
				printf("}\r\n");
			}
			__gStack.clear();
		}
		 /**
		 * Scales a model by a number in all three dimensions.
		 * @param x amount to scale the model in the X dimension
		 * @param y amount to scale the model in the Y dimension
		 * @param z amount to scale the model in the Z dimension
		 */
		public static void scale(double x, double y, double z) {
			printSeparator();
			printf("{ \"tag\": \"scale\"\r\n");
			printf(", \"scale\": [ %.3f, %.3f, %.3f ]\r\n", x, y, z);printf(", \"children\": [\r\n");
			printf(" { \"tag\" : \"nop\" }\r\n");
			__gDepth++;
		}
		/**
		 * Moves the world coordinate system to the x, y and z position.
		 * The x parameter specifies left/right translation, the y parameter specifies up/down
		 * translation, and the z parameter specifies translations toward/away from the screen.
		 * The translation applies to everything drawn afterwards until the matching
		 * popMatrix() or resetMatrix().
		 *
		 * @param x left/right translation
		 * @param y up/down translation
		 * @param z towards/away from the screen
		 */
		public static void translate(double x, double y, double z) {
			printSeparator();
			printf("{ \"tag\": \"translate\"\r\n");
			printf(", \"translate\": [ %.3f, %.3f, %.3f ]\r\n", x, y, z);printf(", \"children\": [\r\n");
			printf(" { \"tag\" : \"nop\" }\r\n");
			__gDepth++;
		}
		 /**
		 * Rotates a shape the amount specified by the angle parameter.
		 * The rotation applies to everything drawn afterwards until the matching
		 * popMatrix() or resetMatrix().
		 * @param angle angle of rotation
		 */
		public static void rotate(double angle) {
			printSeparator();
			printf("{ \"tag\": \"rotate\"\r\n");
			printf(", \"rotate\": %.3f\r\n", angle);printf(", \"children\": [\r\n");
			printf(" { \"tag\" : \"nop\" }\r\n");
			__gDepth++;
		}
		/**
		 * Rotates a shape by the amount specified in the angle parameter around the X-axis.
		 * The rotation applies to everything drawn afterwards until the matching
		 * popMatrix() or resetMatrix().
		 * @param angle angle of rotation
		 */
		public static void rotateX(double angle) {
			printSeparator();
			printf("{ \"tag\": \"rotateX\"\r\n");
			printf(", \"rotateX\": %.3f\r\n", angle);printf(", \"children\": [\r\n");
			printf(" { \"tag\" : \"nop\" }\r\n");
			__gDepth++;
		}
		/**
		 * Rotates a shape by the amount specified in the angle parameter around the Y-axis.
		 * The rotation applies to everything drawn afterwards until the matching
		 * popMatrix() or resetMatrix().
		 * @param angle angle of rotation
		 */
		public static void rotateY(double angle) {
			printSeparator();
			printf("{ \"tag\": \"rotateY\"\r\n");
			printf(", \"rotateY\": %.3f\r\n", angle);printf(", \"children\": [\r\n");
			printf(" { \"tag\" : \"nop\" }\r\n");
			__gDepth++;
		}
		/**
		 * Rotates a shape by the amount specified in the angle parameter around the Z-axis.
		 * The rotation applies to everything drawn afterwards until the matching
		 * popMatrix() or resetMatrix().
		 * @param angle angle of rotation
		 */
		public static void rotateZ(double angle) {
			printSeparator();
			printf("{ \"tag\": \"rotateZ\"\r\n");
			printf(", \"rotateZ\": %.3f\r\n", angle);printf(", \"children\": [\r\n");
			printf(" { \"tag\" : \"nop\" }\r\n");
			__gDepth++;
		}
		/**
		 * Displays an image at the given position. 
		 * @param url URL of the image.
		 * @param x X-coordinate of the image.
		 * @param y Y-coordinate of the image.
		 * @param z Z-coordinate of the image.
		 * @param w Width of the image.
		 * @param h Height of the image.
		 */
		public static void image(String url, double x, double y, double z, double w, double h) {
			printSeparator();
			printf("{ \"tag\": \"image\"\r\n");
			printf(", \"position\": [ %.3f, %.3f, %.3f ]\r\n", x, y, z);
			printf(", \"size\": [ %.3f, %.3f ]\r\n", w, h);
			printf(", \"url\": \"%s\"\r\n", escape(url));
			printf("}\r\n");
		}
		/**
		 * Displays an object at the given position. 
		 * @param url URL of the object to load
		 * @param x X-coordinate of the object.
		 * @param y Y-coordinate of the object.
		 * @param z Z-coordinate of the object.
		 * @param w Width of the object.
		 * @param h Height of the object.
		 * @param d Depth of the object.
		 */
		public static void object(String url, double x, double y, double z, double w, double h, double d) {
			printSeparator();
			printf("{ \"tag\": \"object\"\r\n");
			printf(", \"position\": [ %.3f, %.3f, %.3f ]\r\n", x, y, z);
			printf(", \"bbox\": [ %.3f, %.3f, %.3f ]\r\n", w, h, d);
			printf(", \"url\": \"%s\"\r\n", escape(url));
			printf("}\r\n");
		}
		/**
		 * Draws text to the screen.
		 * @param data The alphanumeric symbols to be displayed
		 * @param x X-coordinate of text
		 * @param y Y-coordinate of text
		 * @param z Z-coordinate of text
		 */
		public static void text(String data, double x, double y, double z) {
			printSeparator();
			printf("{ \"tag\": \"text\"\r\n");
			printf(", \"text\": \"%s\"\r\n", escape(data));
			printf(", \"position\": [ %.3f, %.3f, %.3f ]\r\n", x, y, z);
			printf(", \"font-family\": \"%s\"\r\n", __fontFamily);
			printf(", \"font-size\": \"%f\"\r\n", __fontSize);
			printf(", \"stroke\": \"%s\"\r\n", __stroke);
			printf(", \"fill\": \"%s\"\r\n", __fill);
			printf(", \"stroke-opacity\": \"%s\"\r\n", __strokeOpacity);
			printf(", \"fill-opacity\": \"%s\"\r\n", __fillOpacity);
			printf("}\r\n");
		}
		/**
		 * Draws a curved line on the screen.
		 * Curves are used to connect three or four vertices in 3D-space.
		 * @param x1 The x-coordinate of the first control point
		 * @param y1 The y-coordinate of the first control point
		 * @param z1 The z-coordinate of the first control point
		 * @param x2 The x-coordinate of the first point
		 * @param y2 The y-coordinate of the first point
		 * @param z2 The z-coordinate of the first point
		 * @param x3 The x-coordinate of the second point
		 * @param y3 The y-coordinate of the second point
		 * @param z3 The z-coordinate of the second point
		 * @param x4 The x-coordinate of the second control point
		 * @param y4 The y-coordinate of the second control point
		 * @param z4 The z-coordinate of the second control point
		 */
		public static void curve(double x1, double y1, double z1, double x2, double y2, double z2,
				double x3, double y3, double z3, double x4, double y4, double z4) {
			// One path holding the spline segment between the 2nd and 3rd points.
			beginShape();
			curveVertex(x1, y1, z1);
			curveVertex(x2, y2, z2);
			curveVertex(x3, y3, z3);
			curveVertex(x4, y4, z4);
			endShape();
		}
		/**
		 * Draws a Bezier curve on the screen.
		 * These curves are defined by a series of anchor and control points.
		 * @param x1 Coordinates for the first anchor point
		 * @param y1 Coordinates for the first anchor point
		 * @param z1 Coordinates for the first anchor point
		 * @param cx1 Coordinates for the first control point
		 * @param cy1 Coordinates for the first control point
		 * @param cz1 Coordinates for the first control point
		 * @param cx2 Coordinates for the second control point
		 * @param cy2 Coordinates for the second control point
		 * @param cz2 Coordinates for the second control point
		 * @param x2 Coordinates for the second anchor point
		 * @param y2 Coordinates for the second anchor point
		 * @param z2 Coordinates for the second anchor point
		 */
		public static void bezier(double x1, double y1, double z1, double cx1, double cy1, double cz1,
				double cx2, double cy2, double cz2, double x2, double y2, double z2) {
			// One path: a move to the first anchor and one cubic segment.
			beginShape();
			vertex(x1, y1, z1);
			bezierVertex(cx1, cy1, cz1, cx2, cy2, cz2, x2, y2, z2);
			endShape();
		}
		private static boolean __first_vertex = true;
		private static StringBuilder dBuf;
		/**
		 * Points given by curveVertex() in the current shape
		 */
		private static ArrayList<double []> __curvePoints;
		/**
		 * Begins recording a path of vertices. This method should be used in combination with
		 * endShape() and the vertex command.
		 * After calling the beginShape() function, a series of vertex() commands must follow.
		 * To stop drawing the shape, call endShape().
		 */
		public static void beginShape() {
			// Each shape gets a fresh buffer, so its next vertex() starts with a move.
			dBuf = new StringBuilder();
			__first_vertex = true;
			__curvePoints = new ArrayList<double []>();
		}
		/**
		 * Stops drawing the path initiated in Begin Shape.
		 * Use in combination with beginShape() and vertex()
		 */
		public static void endShape() {
			printSeparator();
			printf("{ \"tag\": \"path\"\r\n");
			printf(", \"d\": [%s]\r\n", dBuf.toString());
			printf("}\r\n");
			dBuf = null;
		}
		/**
		 * All shapes are constructed by connecting a series of vertices.
		 * Specifies a vertex in 3D-space to be used in constructing drawing primitives.
		 * This command is used inside beginShape() and endShape().
		 * @param x X-coordinate of the vertex.
		 * @param y Y-coordinate of the vertex.
		 * @param z Z-coordinate of the vertex.
		 */
		public static void vertex(double x, double y, double z) {
			// Ignored outside beginShape/endShape, since endShape sets dBuf to null. The first
			// vertex is a move, later ones are lines. For example, vertex(0,0,0) then
			// vertex(1,0,0) append ["M",[0.000,0.000,0.000]],["L",[1.000,0.000,0.000]].
			if (dBuf != null) {
				if (__first_vertex) {
					dBuf.append("[\"M\",");
					__first_vertex = false;
				} else {
					dBuf.append(",[\"L\",");
				}
				dBuf.append(String.format(Locale.ROOT, "[%.3f,%.3f,%.3f]", x,y,z));
				dBuf.append("]");
			}
		}
		/**
		 * Specifies vertex coordinates for quadratic Bezier curves.
		 * Each call defines the position of one control point and one anchor point of a
		 * quadratic Bezier curve, adding a new segment to a line or shape. 
		 * The first call must be prefaced with a call to vertex to set the first anchor point.
		 * This function must be used within a pair of beginShape() and endShape() methods.
		 * @param cx X-coordinate of control points
		 * @param cy Y-coordinate of control points
		 * @param cz Z-coordinate of control points
		 * @param x X-coordinate of the anchor point
		 * @param y Y-coordinate of the anchor point
		 * @param z Z-oordinate of the anchor point
		 */
		public static void qbezierVertex(double cx, double cy, double cz, double x, double y, double z) {
			if (dBuf != null) {
				// Always starts with a comma, so a vertex() must open the path first.
				dBuf.append(",[\"Q\",");
				dBuf.append(String.format(Locale.ROOT, "[%.3f,%.3f,%.3f,%.3f,%.3f,%.3f]", cx, cy, cz, x,y,z));
				dBuf.append("]");
			}
		}
		/**
		 * Specifies vertex coordinates for Bezier curves.
		 * Each call to bezierVertex defines the position of two control points and one
		 * anchor point of a Bezier curve, adding a new segment to a line or shape. For
		 * the first bezierVertex() call, a single point must be provided with call to
		 * vertex() call, to set the first anchor point. This must be called from within
		 * a beginShape() called.
		 * @param cx1 X-coordinate of the first control point
		 * @param cy1 Y-coordinate of the first control point
		 * @param cz1 Z-coordinate of the first control point
		 * @param cx2 X-coordinate of the second control point
		 * @param cy2 Y-coordinate of the second control point
		 * @param cz2 Z-coordinate of the second control point
		 * @param x X-coordinate of the anchor point
		 * @param y Y-coordinate of the anchor point
		 * @param z Z-coordinate of the anchor point
		 */
		public static void bezierVertex(double cx1, double cy1, double cz1, double cx2, double cy2, double cz2,
				double x, double y, double z) {
			if (dBuf != null) {
				// Always starts with a comma, so a vertex() must open the path first.
				dBuf.append(",[\"C\",");
				dBuf.append(String.format(Locale.ROOT, "[%.3f,%.3f,%.3f,%.3f,%.3f,%.3f,%.3f,%.3f,%.3f]", cx1, cy1, cz1, cx2, cy2, cz2, x,y,z));
				dBuf.append("]");
			}
		}
		/**
		 * Specifies vertex coordinates for curves.
		 * @param x X-coordinate of the vertex
		 * @param y Y-coordinate of the vertex
		 * @param z Z-coordinate of the vertex
		 */
		public static void curveVertex(double x, double y, double z) {
			// Ignored outside beginShape/endShape, like vertex(). The points make a Catmull-Rom
			// spline from the second point to the second-to-last. From the fourth point on, each
			// call adds the segment between the middle two of the last four points p0..p3 as a
			// cubic Bezier with control points p1 + (p2 - p0)/6 and p2 - (p3 - p1)/6. In an empty
			// shape the first segment opens with a move to p1.
			if (dBuf != null) {
				__curvePoints.add(new double [] { x, y, z });
				int n = __curvePoints.size();
				if (n >= 4) {
					var p0 = __curvePoints.get(n - 4);
					var p1 = __curvePoints.get(n - 3);
					var p2 = __curvePoints.get(n - 2);
					var p3 = __curvePoints.get(n - 1);
					if (__first_vertex) {
						vertex(p1[0], p1[1], p1[2]);
					}
					var c1 = new double [3];
					var c2 = new double [3];
					for (int i = 0 ; i < 3 ; i++) {
						c1[i] = p1[i] + (p2[i] - p0[i]) / 6.0;
						c2[i] = p2[i] - (p3[i] - p1[i]) / 6.0;
					}
					bezierVertex(c1[0], c1[1], c1[2], c2[0], c2[1], c2[2], p2[0], p2[1], p2[2]);
				}
			}
		}
		
		/**
		 * Displays rectangles on the screen. A rectangle is a four-sided shape with every angle at ninety
		 * degrees. The first two parameters set the location of the rectangle, the third
		 * sets the width, and the fourth sets the height.
		 * 
		 * @param x The x-coordinate of the rectangle.
		 * @param y The y-coordinate of the rectangle.
		 * @param w The width of the rectangle.
		 * @param h The height of the rectangle.
		 */
		public static void rect(double x, double y, double w, double h) {
			// The push, translate and pop nest this one element in a translate and close it at
			// once, so the offset does not reach later drawing.
			pushMatrix();
			translate(x, y, 0.0);
			printSeparator();
			printf("{ \"tag\": \"rect\"\r\n");
			printf(", \"rect\": [ %.3f, %.3f ]\r\n", w, h);
			printf(", \"stroke\": \"%s\"\r\n", __stroke);
			printf(", \"fill\": \"%s\"\r\n", __fill);
			printf(", \"stroke-opacity\": \"%s\"\r\n", __strokeOpacity);
			printf(", \"fill-opacity\": \"%s\"\r\n", __fillOpacity);
			printf("}\r\n");
			popMatrix();
		}
		
		/**
		 * Displays a rounded rectangle on the screen. The first two parameters set the location of the
		 * rectangle, the third sets the width, the fourth sets the height, and the last two set the
		 * corner radii.
		 * 
		 * @param x The x-coordinate of the rectangle.
		 * @param y The y-coordinate of the rectangle.
		 * @param w The width of the rectangle.
		 * @param h The height of the rectangle.
		 * @param rw The horizontal corner radius. A radius of zero produces a normal rectangle.
		 * @param rh The vertical corner radius. A radius of zero produces a normal rectangle.
		 */
		public static void roundRect(double x, double y, double w, double h, double rw, double rh) {
			// Same nesting as rect: the offset applies to this element only.
			pushMatrix();
			translate(x, y, 0.0);
			printSeparator();
			printf("{ \"tag\": \"rect\"\r\n");
			printf(", \"rect\": [ %.3f, %.3f ]\r\n", w, h);
			printf(", \"radii\": [ %.3f, %.3f ]\r\n", rw, rh);
			printf(", \"stroke\": \"%s\"\r\n", __stroke);
			printf(", \"fill\": \"%s\"\r\n", __fill);
			printf(", \"stroke-opacity\": \"%s\"\r\n", __strokeOpacity);
			printf(", \"fill-opacity\": \"%s\"\r\n", __fillOpacity);
			printf("}\r\n");
			popMatrix();
		}
		public static void ellipse(double x, double y, double w, double h) {
			// Same nesting as rect: the offset applies to this ellipse only.
			pushMatrix();
			translate(x, y, 0.0);
			printSeparator();
			printf("{ \"tag\": \"ellipse\"\r\n");
			printf(", \"ellipse\": [ %.3f, %.3f ]\r\n", w, h);
			printf(", \"stroke\": \"%s\"\r\n", __stroke);
			printf(", \"fill\": \"%s\"\r\n", __fill);
			printf(", \"stroke-opacity\": \"%s\"\r\n", __strokeOpacity);
			printf(", \"fill-opacity\": \"%s\"\r\n", __fillOpacity);
			printf("}\r\n");
			popMatrix();
		}
}
