package com.airbnb.lottie.s.j;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.PolystarContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.layer.BaseLayer;

public class i extends PolystarShape {

  /** Whether the shape is drawn as a star or as a polygon. */
  public enum a_2 {
    Star(1),
    Polygon(2);

    private final int b;

    a_2(int value) {
      this.b = value;
    }

    /**
     * Maps a stored int code back to its type. Any value other than 1 or 2 returns null, so
     * callers must handle an unknown code.
     */
    public static a_2 a(int value) {
      for (a_2 type : a_2.values()) {
        if (type.b == value) {
          return type;
        }
      }
      return null;
    }
  }

  private final String a;
  private final a_2 b;
  private final AnimatableFloatValue c;
  private final AnimatableValue<PointF, PointF> d;
  private final AnimatableFloatValue e;
  private final AnimatableFloatValue f;
  private final AnimatableFloatValue g;
  private final AnimatableFloatValue h;
  private final AnimatableFloatValue i;

  /**
   * Stores each argument unchanged. The getters map to them as a()=innerRadius,
   * b()=innerRoundedness, d()=outerRadius, e()=outerRoundedness, f()=points, g()=position,
   * h()=rotation.
   */
  public i(String name, a_2 type, AnimatableFloatValue points,
      AnimatableValue<PointF, PointF> position,
      AnimatableFloatValue rotation, AnimatableFloatValue innerRadius,
      AnimatableFloatValue outerRadius, AnimatableFloatValue innerRoundedness,
      AnimatableFloatValue outerRoundedness) {
    super(name, PolystarShape.Type.forValue(type.b), points, position, rotation, innerRadius,
        outerRadius, innerRoundedness, outerRoundedness);
    this.a = name;
    this.b = type;
    this.c = points;
    this.d = position;
    this.e = rotation;
    this.f = innerRadius;
    this.g = outerRadius;
    this.h = innerRoundedness;
    this.i = outerRoundedness;
  }

  public AnimatableFloatValue a() {
    return f;
  }

  public AnimatableFloatValue b() {
    return h;
  }

  public String c() {
    return a;
  }

  public AnimatableFloatValue d() {
    return g;
  }

  public AnimatableFloatValue e() {
    return i;
  }

  public AnimatableFloatValue f() {
    return c;
  }

  public AnimatableValue<PointF, PointF> g() {
    return d;
  }

  public AnimatableFloatValue h() {
    return e;
  }

  public a_2 i() {
    return b;
  }

  /**
   * Each call creates new content bound to the given drawable and layer, with this shape passed as
   * its source.
   */
  @Override public Content toContent(LottieDrawable drawable, BaseLayer layer) {
    return new PolystarContent(drawable, layer, this);
  }
}
