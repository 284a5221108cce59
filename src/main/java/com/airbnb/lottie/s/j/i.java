/*
 * Wraps the library's PolystarShape so that this subclass keeps its own copies of the name, shape
 * kind and animatable values, hands the same values to the superclass constructor and returns them
 * from overriding getters. The nested ShapeType enum stands in for the library's Type: the
 * constructor converts it through their shared integer code, 1 for star and 2 for polygon. Calling
 * toContent turns the shape into a PolystarContent for a given drawable and layer, passing this
 * object as the shape to draw.
 */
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
  public enum ShapeType {
    Star(1),
    Polygon(2);

    /**
     * Integer code that links each constant to the library's PolystarShape.Type, through forValue
     * here and Type.forValue in the outer constructor.
     */
    private final int value;

    ShapeType(int value) {
      this.value = value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code matches, so 1
     * gives Star, 2 gives Polygon, and any other code, such as 0 or 3, gives null.
     */
    public static ShapeType forValue(int value) {
      for (ShapeType type : ShapeType.values()) {
        if (type.value == value) {
          return type;
        }
      }
      return null;
    }
  }

  private final String name;
  private final ShapeType type;
  private final AnimatableFloatValue points;
  private final AnimatableValue<PointF, PointF> position;
  private final AnimatableFloatValue rotation;
  private final AnimatableFloatValue innerRadius;
  private final AnimatableFloatValue outerRadius;
  private final AnimatableFloatValue innerRoundedness;
  private final AnimatableFloatValue outerRoundedness;

  /**
   * Stores each argument unchanged. The getters other than getShapeType override the library's
   * PolystarShape getters and return the same values.
   */
  public i(String name, ShapeType type, AnimatableFloatValue points,
      AnimatableValue<PointF, PointF> position,
      AnimatableFloatValue rotation, AnimatableFloatValue innerRadius,
      AnimatableFloatValue outerRadius, AnimatableFloatValue innerRoundedness,
      AnimatableFloatValue outerRoundedness) {
    // The library Type is looked up from type.value, so a null type throws a NullPointerException
    // here, before any field is set.
    super(name, PolystarShape.Type.forValue(type.value), points, position, rotation, innerRadius,
        outerRadius, innerRoundedness, outerRoundedness);
    this.name = name;
    this.type = type;
    this.points = points;
    this.position = position;
    this.rotation = rotation;
    this.innerRadius = innerRadius;
    this.outerRadius = outerRadius;
    this.innerRoundedness = innerRoundedness;
    this.outerRoundedness = outerRoundedness;
  }

  @Override public AnimatableFloatValue getInnerRadius() {
    return innerRadius;
  }

  @Override public AnimatableFloatValue getInnerRoundedness() {
    return innerRoundedness;
  }

  @Override public String getName() {
    return name;
  }

  @Override public AnimatableFloatValue getOuterRadius() {
    return outerRadius;
  }

  @Override public AnimatableFloatValue getOuterRoundedness() {
    return outerRoundedness;
  }

  @Override public AnimatableFloatValue getPoints() {
    return points;
  }

  @Override public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  @Override public AnimatableFloatValue getRotation() {
    return rotation;
  }

  /**
   * Returns the nested enum rather than the library Type, so it is a separate method and not an
   * override.
   */
  public ShapeType getShapeType() {
    return type;
  }

  /**
   * Each call builds a new PolystarContent that receives this object, whose getters return the
   * values stored by the constructor.
   */
  @Override public Content toContent(LottieDrawable drawable, BaseLayer layer) {
    return new PolystarContent(drawable, layer, this);
  }
}
