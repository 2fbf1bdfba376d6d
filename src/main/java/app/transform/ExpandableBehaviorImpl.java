package app.transform;

import d.d.b.b.g.a.a_2;

/**
 * Subclass of a_2 with no members of its own.
 */
public class ExpandableBehaviorImpl extends a_2 {
}
