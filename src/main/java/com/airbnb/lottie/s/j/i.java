package com.airbnb.lottie.s.j;

import android.graphics.PointF;

public class i implements b_2 {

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
  private final com.airbnb.lottie.s.i.b_2 c;
  private final com.airbnb.lottie.s.i.m<PointF, PointF> d;
  private final com.airbnb.lottie.s.i.b_2 e;
  private final com.airbnb.lottie.s.i.b_2 f;
  private final com.airbnb.lottie.s.i.b_2 g;
  private final com.airbnb.lottie.s.i.b_2 h;
  private final com.airbnb.lottie.s.i.b_2 i;

  /**
   * Stores each argument unchanged. The getters map to them as a()=innerRadius,
   * b()=innerRoundedness, d()=outerRadius, e()=outerRoundedness, f()=points, g()=position,
   * h()=rotation.
   */
  public i(String name, a_2 type, com.airbnb.lottie.s.i.b_2 points,
      com.airbnb.lottie.s.i.m<PointF, PointF> position,
      com.airbnb.lottie.s.i.b_2 rotation, com.airbnb.lottie.s.i.b_2 innerRadius,
      com.airbnb.lottie.s.i.b_2 outerRadius, com.airbnb.lottie.s.i.b_2 innerRoundedness,
      com.airbnb.lottie.s.i.b_2 outerRoundedness) {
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

  public com.airbnb.lottie.s.i.b_2 a() {
    return f;
  }

  public com.airbnb.lottie.s.i.b_2 b() {
    return h;
  }

  public String c() {
    return a;
  }

  public com.airbnb.lottie.s.i.b_2 d() {
    return g;
  }

  public com.airbnb.lottie.s.i.b_2 e() {
    return i;
  }

  public com.airbnb.lottie.s.i.b_2 f() {
    return c;
  }

  public com.airbnb.lottie.s.i.m<PointF, PointF> g() {
    return d;
  }

  public com.airbnb.lottie.s.i.b_2 h() {
    return e;
  }

  public a_2 i() {
    return b;
  }

  /**
   * Each call creates new content bound to the given drawable and layer, with this shape passed as
   * its source.
   */
  @Override public com.airbnb.lottie.q.a.b_2 a(com.airbnb.lottie.f_2 drawable, com.airbnb.lottie.s.k.a_2 layer) {
    return new com.airbnb.lottie.q.a.n(drawable, layer, this);
  }
}
