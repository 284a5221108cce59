/*
 * Exercises the class i only through calls made here: the codes passed to ShapeType.forValue, and
 * the content that toContent builds for a star, whose path is sampled and measured. Native
 * graphics mode is needed because the test measures a real Path with approximate().
 */
package com.airbnb.lottie.s.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.PolystarContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.value.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolystarShapeTest {

    /**
     * Wraps a number as an animatable value with a single keyframe, so it stays constant over
     * time.
     */
    private static AnimatableFloatValue value(float v) {
        return new AnimatableFloatValue(Collections.singletonList(new Keyframe<>(v)));
    }

    @Test
    public void typeCodes() {
        assertEquals(i.ShapeType.Star, i.ShapeType.forValue(1));
        assertEquals(i.ShapeType.Polygon, i.ShapeType.forValue(2));
        // A code outside the two known ones is expected to give null rather than throw.
        assertNull(i.ShapeType.forValue(3));
    }

    @Test
    public void starContentHasTenCornersOnBothRadii() throws Exception {
        LottieComposition composition = LottieCompositionFactory
                .fromAssetSync(RuntimeEnvironment.getApplication(), "loading.json").getValue();
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition);
        // forModel is not public, so reflection builds a BaseLayer from the first layer of the
        // loading.json asset to pass to toContent.
        Method forModel = BaseLayer.class.getDeclaredMethod("forModel", Layer.class, LottieDrawable.class, LottieComposition.class);
        forModel.setAccessible(true);
        BaseLayer layer = (BaseLayer) forModel.invoke(null, composition.getLayers().get(0), drawable, composition);

        // The assertions below expect the star's corners to lie at distance 10 or 40 from (50,
        // 50).
        i star = new i("star", i.ShapeType.Star, value(5), new AnimatablePointValue(Collections.singletonList(new Keyframe<>(new PointF(50, 50)))),
                value(0), value(10), value(40), value(0), value(0));
        Content content = star.toContent(drawable, layer);

        assertTrue(content instanceof PolystarContent);
        assertEquals("star", content.getName());
        Path path = ((PolystarContent) content).getPath();
        // approximate returns flat triples of path fraction, x and y, so k steps by 3 and reads x
        // at k + 1 and y at k + 2.
        float[] points = path.approximate(0.1f);
        Set<String> corners = new HashSet<>();
        for (int k = 0; k < points.length; k += 3) {
            double radius = Math.hypot(points[k + 1] - 50, points[k + 2] - 50);
            assertTrue("corner at radius " + radius, Math.abs(radius - 10) < 0.01 || Math.abs(radius - 40) < 0.01);
            // Rounding to whole pixels merges samples that fall on the same corner, such as the
            // start point and the closing point, so the set counts distinct corners.
            corners.add(Math.round(points[k + 1]) + "," + Math.round(points[k + 2]));
        }
        assertEquals(10, corners.size());
    }
}
