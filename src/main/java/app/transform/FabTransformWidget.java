package app.transform;

import d.d.b.b.g.b_2;

/**
 * Subclass of b_2 with no members of its own.
 */
public class FabTransformWidget extends b_2 {
}
