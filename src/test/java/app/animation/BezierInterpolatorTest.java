package app.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The easing curve of the setup and guide animations. */
public class BezierInterpolatorTest {

    @Test
    public void anInputSmallerThanTheLastOneGivesTheCurvesValue() {
        BezierInterpolator reused = new BezierInterpolator(0.4f, 0f, 0.2f, 1f);
        // Evaluates 0.5 first, so the asserted call gets an input smaller than the previous one. A
        // delta of 0 requires exactly the fresh instance's value.
        reused.getInterpolation(0.5f);
        // as when the same animation runs again from its start
        assertEquals(new BezierInterpolator(0.4f, 0f, 0.2f, 1f).getInterpolation(0.2f), reused.getInterpolation(0.2f), 0f);
    }
}
