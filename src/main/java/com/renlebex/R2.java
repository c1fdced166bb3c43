/*
 * Maps resource names to fixed int values. The values sit in nested classes named for resource
 * kinds: anim, array, attr, bool, color, dimen, id, layout, menu, plurals, string, style and
 * styleable. Every member is a public static final int set from a literal, so nothing is computed,
 * no state changes and call order does not matter; callers read a value as R2.<kind>.<name> and
 * pass the number on. The nested classes appear out of alphabetical order in the source. Their
 * value ranges still climb in alphabetical order of class name without overlapping, from
 * anim.abc_fade_in = 1 up to styleable.ShimmerFrameLayout_shimmer_highlight_color = 9268.
 */
package com.renlebex;

/**
 * R2 has no members other than its nested classes, so it serves only as a qualifier. A value is
 * named in two steps, as in R2.id.fill, and importing R2 alone does not bring a bare name such as
 * fill into scope. Every nested class is public static, so no R2 instance is needed to read any
 * value.
 */
public final class R2 {
  // Generated resource-ID holder: styleable constants for Material components, menus, motion layouts,
  // navigation views, search and shape appearance, and the shimmer frame layout.
  /**
  * Holds only compile-time int constants. Java copies each value into every class that reads it at
  * compile time. After a value here changes, every class that uses it must be recompiled, or it
  * keeps the old number. Because the values are constant expressions, they can also be used as
  * switch case labels and annotation arguments.
  */
  // Resource identifier constants for strings, plurals, menus and layouts.
  /**
  * This file holds one section of a larger class. It declares the nested
  * resource classes for colors, booleans and attributes, each with its
  * constant identifiers.
  */
  // Nested resource-identifier classes for attributes, arrays and animations, with their integer constants.

  public static final class styleable {

    /**
     * Each constant in this class is a single int, not an int array, so none of them can be
     * indexed or passed where an int[] is expected. The ConstraintOverride_ run starts at 0x20c0,
     * which is 8192 + 192 = 8384. It climbs by exactly one per listed line to 0x20ee (8430),
     * giving 47 values with no repeats.
     */
    public static final int ConstraintOverride_layout_constraintGuide_begin = 0x20c0;

    public static final int ConstraintOverride_layout_constraintGuide_end = 0x20c1;

    public static final int ConstraintOverride_layout_constraintGuide_percent = 0x20c2;

    /**
     * ConstraintOverride_layout_constraintHeight is 0x20c3 (8387). The ConstraintSet_ run lists
     * the _default, _max, _min and _percent forms at 0x213c to 0x213f (8508 to 8511) but no bare
     * layout_constraintHeight. A name therefore cannot be carried from one prefix to another
     * without first checking that the target prefix declares it.
     */
    public static final int ConstraintOverride_layout_constraintHeight = 0x20c3;

    public static final int ConstraintOverride_layout_constraintHeight_default = 0x20c4;

    public static final int ConstraintOverride_layout_constraintHeight_max = 0x20c5;

    public static final int ConstraintOverride_layout_constraintHeight_min = 0x20c6;

    public static final int ConstraintOverride_layout_constraintHeight_percent = 0x20c7;

    /**
     * The horizontal bias, chain style and weight sit at 0x20c8, 0x20c9 and 0x20ca, and the
     * vertical ones at 0x20cf, 0x20d0 and 0x20d1. Each pair is 7 apart only because of where the
     * names fall in the listing, and nothing here links them, so code must not derive a vertical
     * constant by adding 7 to a horizontal one.
     */
    public static final int ConstraintOverride_layout_constraintHorizontal_bias = 0x20c8;

    public static final int ConstraintOverride_layout_constraintHorizontal_chainStyle = 0x20c9;

    public static final int ConstraintOverride_layout_constraintHorizontal_weight = 0x20ca;

    public static final int ConstraintOverride_layout_constraintLeft_creator = 0x20cb;

    public static final int ConstraintOverride_layout_constraintRight_creator = 0x20cc;

    /**
     * layout_constraintTag here is 0x20cd (8397). The same suffix also has three other constants:
     * Constraint_ holds 0x1fe7 (8167), ConstraintSet_ holds 0x214b (8523) and PropertySet_ holds
     * 9196. The prefix alone decides which number a reference yields.
     */
    public static final int ConstraintOverride_layout_constraintTag = 0x20cd;

    public static final int ConstraintOverride_layout_constraintTop_creator = 0x20ce;

    public static final int ConstraintOverride_layout_constraintVertical_bias = 0x20cf;

    public static final int ConstraintOverride_layout_constraintVertical_chainStyle = 0x20d0;

    public static final int ConstraintOverride_layout_constraintVertical_weight = 0x20d1;

    public static final int ConstraintOverride_layout_constraintWidth = 0x20d2;

    public static final int ConstraintOverride_layout_constraintWidth_default = 0x20d3;

    public static final int ConstraintOverride_layout_constraintWidth_max = 0x20d4;

    public static final int ConstraintOverride_layout_constraintWidth_min = 0x20d5;

    public static final int ConstraintOverride_layout_constraintWidth_percent = 0x20d6;

    /**
     * editor_absoluteX and editor_absoluteY are adjacent here at 0x20d7 and 0x20d8 (8407, 8408).
     * They are also adjacent in the Constraint_ group (0x1ff3, 0x1ff4) and the ConstraintSet_
     * group (0x2156, 0x2157). The three pairs share no common offset: 0x20d7 - 0x1ff3 is 228,
     * while 0x2156 - 0x20d7 is 127.
     */
    public static final int ConstraintOverride_layout_editor_absoluteX = 0x20d7;

    public static final int ConstraintOverride_layout_editor_absoluteY = 0x20d8;

    /**
     * The seven goneMargin constants fill 0x20d9 to 0x20df (8409 to 8415) in the name order
     * Baseline, Bottom, End, Left, Right, Start, Top, and marginBaseline follows at 0x20e0 (8416).
     * That order is alphabetical, not the order of a box's sides, so a loop over sides cannot step
     * through these values by position.
     */
    public static final int ConstraintOverride_layout_goneMarginBaseline = 0x20d9;

    public static final int ConstraintOverride_layout_goneMarginBottom = 0x20da;

    public static final int ConstraintOverride_layout_goneMarginEnd = 0x20db;

    public static final int ConstraintOverride_layout_goneMarginLeft = 0x20dc;

    public static final int ConstraintOverride_layout_goneMarginRight = 0x20dd;

    public static final int ConstraintOverride_layout_goneMarginStart = 0x20de;

    public static final int ConstraintOverride_layout_goneMarginTop = 0x20df;

    public static final int ConstraintOverride_layout_marginBaseline = 0x20e0;

    public static final int ConstraintOverride_layout_wrapBehaviorInParent = 0x20e1;

    /**
     * motionProgress has six distinct constants in this file: 0x1ffe (8190) under Constraint_,
     * 0x20e2 (8418) here, 0x2161 (8545) under ConstraintSet_, 9103 under MotionLayout_, 9197 under
     * PropertySet_ and 864 in attr. A switch over attribute constants must name the exact one
     * whose value it expects.
     */
    public static final int ConstraintOverride_motionProgress = 0x20e2;

    public static final int ConstraintOverride_motionStagger = 0x20e3;

    public static final int ConstraintOverride_motionTarget = 0x20e4;

    public static final int ConstraintOverride_pathMotionArc = 0x20e5;

    public static final int ConstraintOverride_pivotAnchor = 0x20e6;

    public static final int ConstraintOverride_polarRelativeTo = 0x20e7;

    public static final int ConstraintOverride_quantizeMotionInterpolator = 0x20e8;

    public static final int ConstraintOverride_quantizeMotionPhase = 0x20e9;

    public static final int ConstraintOverride_quantizeMotionSteps = 0x20ea;

    public static final int ConstraintOverride_transformPivotTarget = 0x20eb;

    /**
     * transitionEasing likewise exists as five separate ints: 0x2007 (8199) under Constraint_,
     * 0x20ec (8428) here, 0x2167 (8551) under ConstraintSet_, 9063 under Motion_ and 1231 in attr.
     * The shared suffix says nothing about the number.
     */
    public static final int ConstraintOverride_transitionEasing = 0x20ec;

    public static final int ConstraintOverride_transitionPathRotate = 0x20ed;

    /**
     * visibilityMode at 0x20ee (8430) is the highest ConstraintOverride_ value. The next number,
     * 0x20ef (8431), belongs to ConstraintSet_android_orientation, so the two runs abut without
     * sharing any value. The same suffix is 0x2009 (8201) under Constraint_, 9198 under
     * PropertySet_ and 1259 in attr.
     */
    public static final int ConstraintOverride_visibilityMode = 0x20ee;

    /**
     * The ConstraintSet_android_ entries are listed by name, but their values follow a different
     * order. android_orientation has the lowest, 0x20ef (8431), followed by id 0x20f0, visibility
     * 0x20f1, layout_width 0x20f2 and layout_height 0x20f3, while android_alpha, listed first, is
     * 0x20fe (8446). The 29 android_ values cover 0x20ef to 0x210b once each.
     */
    public static final int ConstraintSet_android_alpha = 0x20fe;

    /**
     * android_elevation is 0x210b (8459), the highest android_ value in this group even though it
     * is listed second. The non-android names continue from 0x210c, so the android_ block and the
     * rest of the group are contiguous in value.
     */
    public static final int ConstraintSet_android_elevation = 0x210b;

    /**
     * android_id here is 0x20f0 (8432) and Constraint_android_id is 0x1f8f (8079), a difference of
     * 0x161, or 353. That offset holds for matching android_ names only up to android_minHeight.
     * This group also carries android_pivotX and android_pivotY at 0x20fc and 0x20fd, which push
     * every later android_ value two further, so the offset becomes 0x163 (355) from android_alpha
     * onward.
     */
    public static final int ConstraintSet_android_id = 0x20f0;

    public static final int ConstraintSet_android_layout_height = 0x20f3;

    public static final int ConstraintSet_android_layout_marginBottom = 0x20f7;

    public static final int ConstraintSet_android_layout_marginEnd = 0x2109;

    public static final int ConstraintSet_android_layout_marginLeft = 0x20f4;

    public static final int ConstraintSet_android_layout_marginRight = 0x20f6;

    public static final int ConstraintSet_android_layout_marginStart = 0x2108;

    public static final int ConstraintSet_android_layout_marginTop = 0x20f5;

    public static final int ConstraintSet_android_layout_width = 0x20f2;

    public static final int ConstraintSet_android_maxHeight = 0x20f9;

    public static final int ConstraintSet_android_maxWidth = 0x20f8;

    public static final int ConstraintSet_android_minHeight = 0x20fb;

    public static final int ConstraintSet_android_minWidth = 0x20fa;

    public static final int ConstraintSet_android_orientation = 0x20ef;

    /**
     * The Constraint_ group lists 27 android_ names against the 29 listed here; android_pivotX and
     * android_pivotY are the two extra ones. Apart from these two, both groups number their
     * android_ names in the same relative order (orientation, id, visibility, width, height,
     * margins and so on).
     */
    public static final int ConstraintSet_android_pivotX = 0x20fc;

    public static final int ConstraintSet_android_pivotY = 0x20fd;

    public static final int ConstraintSet_android_rotation = 0x2105;

    public static final int ConstraintSet_android_rotationX = 0x2106;

    public static final int ConstraintSet_android_rotationY = 0x2107;

    public static final int ConstraintSet_android_scaleX = 0x2103;

    public static final int ConstraintSet_android_scaleY = 0x2104;

    public static final int ConstraintSet_android_transformPivotX = 0x20ff;

    public static final int ConstraintSet_android_transformPivotY = 0x2100;

    public static final int ConstraintSet_android_translationX = 0x2101;

    public static final int ConstraintSet_android_translationY = 0x2102;

    public static final int ConstraintSet_android_translationZ = 0x210a;

    public static final int ConstraintSet_android_visibility = 0x20f1;

    /**
     * From animateCircleAngleTo at 0x210c (8460) to transitionPathRotate at 0x2168 (8552), the
     * values climb by exactly one per listed line, 93 entries in all, so in this stretch listing
     * order and numeric order agree.
     */
    public static final int ConstraintSet_animateCircleAngleTo = 0x210c;

    public static final int ConstraintSet_animateRelativeTo = 0x210d;

    public static final int ConstraintSet_barrierAllowsGoneWidgets = 0x210e;

    public static final int ConstraintSet_barrierDirection = 0x210f;

    public static final int ConstraintSet_barrierMargin = 0x2110;

    public static final int ConstraintSet_chainUseRtl = 0x2111;

    /**
     * constraintRotate (0x2112) and deriveConstraintsFrom (0x2115) are listed in this group but
     * not among the Constraint_ names. As a result, the offset between matching Constraint_ and
     * ConstraintSet_ names grows from 0x163 at animateCircleAngleTo (0x210c against 0x1fa9) to
     * 0x164 at constraint_referenced_ids (0x2113 against 0x1faf) and 0x165 at drawPath (0x2116
     * against 0x1fb1). attr.constraintRotate is a separate int, 339.
     */
    public static final int ConstraintSet_constraintRotate = 0x2112;

    public static final int ConstraintSet_constraint_referenced_ids = 0x2113;

    public static final int ConstraintSet_constraint_referenced_tags = 0x2114;

    public static final int ConstraintSet_deriveConstraintsFrom = 0x2115;

    public static final int ConstraintSet_drawPath = 0x2116;

    /**
     * The 18 flow_ names run from 0x2117 to 0x2128 (8471 to 8488) in alphabetical order, so the
     * first, plain and last variants of one setting are not adjacent. For example,
     * flow_firstHorizontalBias is 0x2117, flow_horizontalBias is 0x211c and
     * flow_lastHorizontalBias is 0x211f.
     */
    public static final int ConstraintSet_flow_firstHorizontalBias = 0x2117;

    public static final int ConstraintSet_flow_firstHorizontalStyle = 0x2118;

    public static final int ConstraintSet_flow_firstVerticalBias = 0x2119;

    public static final int ConstraintSet_flow_firstVerticalStyle = 0x211a;

    public static final int ConstraintSet_flow_horizontalAlign = 0x211b;

    public static final int ConstraintSet_flow_horizontalBias = 0x211c;

    public static final int ConstraintSet_flow_horizontalGap = 0x211d;

    public static final int ConstraintSet_flow_horizontalStyle = 0x211e;

    public static final int ConstraintSet_flow_lastHorizontalBias = 0x211f;

    public static final int ConstraintSet_flow_lastHorizontalStyle = 0x2120;

    public static final int ConstraintSet_flow_lastVerticalBias = 0x2121;

    public static final int ConstraintSet_flow_lastVerticalStyle = 0x2122;

    public static final int ConstraintSet_flow_maxElementsWrap = 0x2123;

    public static final int ConstraintSet_flow_verticalAlign = 0x2124;

    public static final int ConstraintSet_flow_verticalBias = 0x2125;

    public static final int ConstraintSet_flow_verticalGap = 0x2126;

    public static final int ConstraintSet_flow_verticalStyle = 0x2127;

    public static final int ConstraintSet_flow_wrapMode = 0x2128;

    public static final int ConstraintSet_guidelineUseRtl = 0x2129;

    /**
     * layout_constrainedHeight and layout_constrainedWidth open the layout_ names at 0x212a
     * (8490). The layout_ block runs in name order to layout_wrapBehaviorInParent at 0x2160
     * (8544), which is 0x2160 - 0x212a + 1 = 55 values for the 55 listed lines.
     */
    public static final int ConstraintSet_layout_constrainedHeight = 0x212a;

    public static final int ConstraintSet_layout_constrainedWidth = 0x212b;

    public static final int ConstraintSet_layout_constraintBaseline_creator = 0x212c;

    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 0x212d;

    public static final int ConstraintSet_layout_constraintBaseline_toBottomOf = 0x212e;

    public static final int ConstraintSet_layout_constraintBaseline_toTopOf = 0x212f;

    public static final int ConstraintSet_layout_constraintBottom_creator = 0x2130;

    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 0x2131;

    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 0x2132;

    public static final int ConstraintSet_layout_constraintCircle = 0x2133;

    public static final int ConstraintSet_layout_constraintCircleAngle = 0x2134;

    public static final int ConstraintSet_layout_constraintCircleRadius = 0x2135;

    /**
     * layout_constraintDimensionRatio here is 0x2136 (8502), and
     * Constraint_layout_constraintDimensionRatio is 0x1fd1 (8145). The two differ by 0x165, the
     * same offset reached at drawPath, because no name is added to or dropped from either group
     * between those points.
     */
    public static final int ConstraintSet_layout_constraintDimensionRatio = 0x2136;

    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 0x2137;

    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 0x2138;

    /**
     * Guide_begin, Guide_end and Guide_percent sit at 0x2139 to 0x213b (8505 to 8507). The same
     * three suffixes sit at 0x20c0 to 0x20c2 under ConstraintOverride_ and at 0x1fd4 to 0x1fd6
     * under Constraint_. These are three adjacent triples with unrelated starting points.
     */
    public static final int ConstraintSet_layout_constraintGuide_begin = 0x2139;

    public static final int ConstraintSet_layout_constraintGuide_end = 0x213a;

    public static final int ConstraintSet_layout_constraintGuide_percent = 0x213b;

    public static final int ConstraintSet_layout_constraintHeight_default = 0x213c;

    public static final int ConstraintSet_layout_constraintHeight_max = 0x213d;

    public static final int ConstraintSet_layout_constraintHeight_min = 0x213e;

    public static final int ConstraintSet_layout_constraintHeight_percent = 0x213f;

    public static final int ConstraintSet_layout_constraintHorizontal_bias = 0x2140;

    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 0x2141;

    public static final int ConstraintSet_layout_constraintHorizontal_weight = 0x2142;

    public static final int ConstraintSet_layout_constraintLeft_creator = 0x2143;

    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 0x2144;

    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 0x2145;

    public static final int ConstraintSet_layout_constraintRight_creator = 0x2146;

    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 0x2147;

    public static final int ConstraintSet_layout_constraintRight_toRightOf = 0x2148;

    public static final int ConstraintSet_layout_constraintStart_toEndOf = 0x2149;

    public static final int ConstraintSet_layout_constraintStart_toStartOf = 0x214a;

    /**
     * layout_constraintTag is 0x214b here and 0x1fe7 under Constraint_, now 0x164 apart rather
     * than the 0x165 seen at layout_constraintDimensionRatio. The gap narrowed by one because the
     * Constraint_ group lists layout_constraintHeight (0x1fd7) between those two names and this
     * group does not.
     */
    public static final int ConstraintSet_layout_constraintTag = 0x214b;

    public static final int ConstraintSet_layout_constraintTop_creator = 0x214c;

    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 0x214d;

    public static final int ConstraintSet_layout_constraintTop_toTopOf = 0x214e;

    public static final int ConstraintSet_layout_constraintVertical_bias = 0x214f;

    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 0x2150;

    public static final int ConstraintSet_layout_constraintVertical_weight = 0x2151;

    /**
     * layout_constraintWidth_default is 0x2152 (8530) here and 0x1fef (8175) under Constraint_,
     * which is 0x163 apart. The gap shrank once more because of Constraint_layout_constraintWidth
     * at 0x1fee. Across these two groups the offset takes the values 0x161, 0x163, 0x164 and 0x165
     * in different places, so no fixed number maps one group onto the other.
     */
    public static final int ConstraintSet_layout_constraintWidth_default = 0x2152;

    public static final int ConstraintSet_layout_constraintWidth_max = 0x2153;

    public static final int ConstraintSet_layout_constraintWidth_min = 0x2154;

    public static final int ConstraintSet_layout_constraintWidth_percent = 0x2155;

    public static final int ConstraintSet_layout_editor_absoluteX = 0x2156;

    public static final int ConstraintSet_layout_editor_absoluteY = 0x2157;

    public static final int ConstraintSet_layout_goneMarginBaseline = 0x2158;

    public static final int ConstraintSet_layout_goneMarginBottom = 0x2159;

    public static final int ConstraintSet_layout_goneMarginEnd = 0x215a;

    public static final int ConstraintSet_layout_goneMarginLeft = 0x215b;

    public static final int ConstraintSet_layout_goneMarginRight = 0x215c;

    public static final int ConstraintSet_layout_goneMarginStart = 0x215d;

    public static final int ConstraintSet_layout_goneMarginTop = 0x215e;

    public static final int ConstraintSet_layout_marginBaseline = 0x215f;

    public static final int ConstraintSet_layout_wrapBehaviorInParent = 0x2160;

    /**
     * motionProgress through transitionPathRotate occupy 0x2161 to 0x2168, eight values. In this
     * group quantizeMotionSteps (0x2166) stands alone. The Constraint_ and ConstraintOverride_
     * groups also list quantizeMotionInterpolator and quantizeMotionPhase next to their
     * quantizeMotionSteps.
     */
    public static final int ConstraintSet_motionProgress = 0x2161;

    public static final int ConstraintSet_motionStagger = 0x2162;

    public static final int ConstraintSet_pathMotionArc = 0x2163;

    public static final int ConstraintSet_pivotAnchor = 0x2164;

    public static final int ConstraintSet_polarRelativeTo = 0x2165;

    public static final int ConstraintSet_quantizeMotionSteps = 0x2166;

    public static final int ConstraintSet_transitionEasing = 0x2167;

    /**
     * transitionPathRotate at 0x2168 (8552) closes the ConstraintSet_ group.
     * CoordinatorLayout_keylines takes the next number, 0x2169 (8553), even though several other
     * lines are listed before it.
     */
    public static final int ConstraintSet_transitionPathRotate = 0x2168;

    /**
     * The Constraint_ group is listed after ConstraintOverride_ and ConstraintSet_, but its values
     * are lower: it runs from 0x1f8e (8078) to 0x2009 (8201), below ConstraintOverride_'s start at
     * 0x20c0 (8384). Code that assumes values rise down the listing would place this whole group
     * wrongly.
     */
    public static final int Constraint_android_alpha = 0x1f9b;

    public static final int Constraint_android_elevation = 0x1fa8;

    /**
     * android_id is 0x1f8f (8079), one above android_orientation at 0x1f8e, which is the lowest
     * value among the Constraint_ names. As in the ConstraintSet_ group, android_id is listed
     * between android_elevation and android_layout_height but ranks second by value.
     */
    public static final int Constraint_android_id = 0x1f8f;

    public static final int Constraint_android_layout_height = 0x1f92;

    public static final int Constraint_android_layout_marginBottom = 0x1f96;

    public static final int Constraint_android_layout_marginEnd = 0x1fa6;

    public static final int Constraint_android_layout_marginLeft = 0x1f93;

    public static final int Constraint_android_layout_marginRight = 0x1f95;

    public static final int Constraint_android_layout_marginStart = 0x1fa5;

    public static final int Constraint_android_layout_marginTop = 0x1f94;

    public static final int Constraint_android_layout_width = 0x1f91;

    public static final int Constraint_android_maxHeight = 0x1f98;

    public static final int Constraint_android_maxWidth = 0x1f97;

    public static final int Constraint_android_minHeight = 0x1f9a;

    public static final int Constraint_android_minWidth = 0x1f99;

    public static final int Constraint_android_orientation = 0x1f8e;

    public static final int Constraint_android_rotation = 0x1fa2;

    public static final int Constraint_android_rotationX = 0x1fa3;

    public static final int Constraint_android_rotationY = 0x1fa4;

    public static final int Constraint_android_scaleX = 0x1fa0;

    public static final int Constraint_android_scaleY = 0x1fa1;

    public static final int Constraint_android_transformPivotX = 0x1f9c;

    public static final int Constraint_android_transformPivotY = 0x1f9d;

    public static final int Constraint_android_translationX = 0x1f9e;

    public static final int Constraint_android_translationY = 0x1f9f;

    public static final int Constraint_android_translationZ = 0x1fa7;

    /**
     * android_visibility is 0x1f90 (8080), the third-lowest value, although it is listed last
     * among the android_ names. The 27 android_ values fill 0x1f8e to 0x1fa8 (8078 to 8104) once
     * each.
     */
    public static final int Constraint_android_visibility = 0x1f90;

    /**
     * The non-android Constraint_ names run from 0x1fa9 (8105) to 0x2009 (8201). That is 97
     * values, climbing by one per line in listing order.
     */
    public static final int Constraint_animateCircleAngleTo = 0x1fa9;

    public static final int Constraint_animateRelativeTo = 0x1faa;

    public static final int Constraint_barrierAllowsGoneWidgets = 0x1fab;

    public static final int Constraint_barrierDirection = 0x1fac;

    public static final int Constraint_barrierMargin = 0x1fad;

    public static final int Constraint_chainUseRtl = 0x1fae;

    public static final int Constraint_constraint_referenced_ids = 0x1faf;

    public static final int Constraint_constraint_referenced_tags = 0x1fb0;

    public static final int Constraint_drawPath = 0x1fb1;

    public static final int Constraint_flow_firstHorizontalBias = 0x1fb2;

    public static final int Constraint_flow_firstHorizontalStyle = 0x1fb3;

    public static final int Constraint_flow_firstVerticalBias = 0x1fb4;

    public static final int Constraint_flow_firstVerticalStyle = 0x1fb5;

    public static final int Constraint_flow_horizontalAlign = 0x1fb6;

    public static final int Constraint_flow_horizontalBias = 0x1fb7;

    public static final int Constraint_flow_horizontalGap = 0x1fb8;

    public static final int Constraint_flow_horizontalStyle = 0x1fb9;

    public static final int Constraint_flow_lastHorizontalBias = 0x1fba;

    public static final int Constraint_flow_lastHorizontalStyle = 0x1fbb;

    public static final int Constraint_flow_lastVerticalBias = 0x1fbc;

    public static final int Constraint_flow_lastVerticalStyle = 0x1fbd;

    public static final int Constraint_flow_maxElementsWrap = 0x1fbe;

    public static final int Constraint_flow_verticalAlign = 0x1fbf;

    public static final int Constraint_flow_verticalBias = 0x1fc0;

    public static final int Constraint_flow_verticalGap = 0x1fc1;

    public static final int Constraint_flow_verticalStyle = 0x1fc2;

    public static final int Constraint_flow_wrapMode = 0x1fc3;

    public static final int Constraint_guidelineUseRtl = 0x1fc4;

    public static final int Constraint_layout_constrainedHeight = 0x1fc5;

    public static final int Constraint_layout_constrainedWidth = 0x1fc6;

    public static final int Constraint_layout_constraintBaseline_creator = 0x1fc7;

    public static final int Constraint_layout_constraintBaseline_toBaselineOf = 0x1fc8;

    public static final int Constraint_layout_constraintBaseline_toBottomOf = 0x1fc9;

    public static final int Constraint_layout_constraintBaseline_toTopOf = 0x1fca;

    public static final int Constraint_layout_constraintBottom_creator = 0x1fcb;

    public static final int Constraint_layout_constraintBottom_toBottomOf = 0x1fcc;

    public static final int Constraint_layout_constraintBottom_toTopOf = 0x1fcd;

    /**
     * layout_constraintCircle, layout_constraintCircleAngle and layout_constraintCircleRadius are
     * 0x1fce to 0x1fd0 (8142 to 8144). The matching ConstraintSet_ triple is 0x2133 to 0x2135,
     * exactly 0x165 higher, in step with the offset found at drawPath.
     */
    public static final int Constraint_layout_constraintCircle = 0x1fce;

    public static final int Constraint_layout_constraintCircleAngle = 0x1fcf;

    public static final int Constraint_layout_constraintCircleRadius = 0x1fd0;

    public static final int Constraint_layout_constraintDimensionRatio = 0x1fd1;

    public static final int Constraint_layout_constraintEnd_toEndOf = 0x1fd2;

    public static final int Constraint_layout_constraintEnd_toStartOf = 0x1fd3;

    public static final int Constraint_layout_constraintGuide_begin = 0x1fd4;

    public static final int Constraint_layout_constraintGuide_end = 0x1fd5;

    public static final int Constraint_layout_constraintGuide_percent = 0x1fd6;

    /**
     * layout_constraintHeight, 0x1fd7 (8151), and layout_constraintWidth, 0x1fee (8174), are
     * Constraint_ names with no bare ConstraintSet_ twin. Each one narrows by one the gap between
     * matching names of the two groups, which is why that gap differs before and after them.
     */
    public static final int Constraint_layout_constraintHeight = 0x1fd7;

    public static final int Constraint_layout_constraintHeight_default = 0x1fd8;

    public static final int Constraint_layout_constraintHeight_max = 0x1fd9;

    public static final int Constraint_layout_constraintHeight_min = 0x1fda;

    public static final int Constraint_layout_constraintHeight_percent = 0x1fdb;

    public static final int Constraint_layout_constraintHorizontal_bias = 0x1fdc;

    public static final int Constraint_layout_constraintHorizontal_chainStyle = 0x1fdd;

    public static final int Constraint_layout_constraintHorizontal_weight = 0x1fde;

    public static final int Constraint_layout_constraintLeft_creator = 0x1fdf;

    public static final int Constraint_layout_constraintLeft_toLeftOf = 0x1fe0;

    public static final int Constraint_layout_constraintLeft_toRightOf = 0x1fe1;

    public static final int Constraint_layout_constraintRight_creator = 0x1fe2;

    public static final int Constraint_layout_constraintRight_toLeftOf = 0x1fe3;

    public static final int Constraint_layout_constraintRight_toRightOf = 0x1fe4;

    public static final int Constraint_layout_constraintStart_toEndOf = 0x1fe5;

    public static final int Constraint_layout_constraintStart_toStartOf = 0x1fe6;

    public static final int Constraint_layout_constraintTag = 0x1fe7;

    public static final int Constraint_layout_constraintTop_creator = 0x1fe8;

    public static final int Constraint_layout_constraintTop_toBottomOf = 0x1fe9;

    public static final int Constraint_layout_constraintTop_toTopOf = 0x1fea;

    public static final int Constraint_layout_constraintVertical_bias = 0x1feb;

    public static final int Constraint_layout_constraintVertical_chainStyle = 0x1fec;

    public static final int Constraint_layout_constraintVertical_weight = 0x1fed;

    public static final int Constraint_layout_constraintWidth = 0x1fee;

    public static final int Constraint_layout_constraintWidth_default = 0x1fef;

    public static final int Constraint_layout_constraintWidth_max = 0x1ff0;

    public static final int Constraint_layout_constraintWidth_min = 0x1ff1;

    public static final int Constraint_layout_constraintWidth_percent = 0x1ff2;

    public static final int Constraint_layout_editor_absoluteX = 0x1ff3;

    public static final int Constraint_layout_editor_absoluteY = 0x1ff4;

    public static final int Constraint_layout_goneMarginBaseline = 0x1ff5;

    public static final int Constraint_layout_goneMarginBottom = 0x1ff6;

    public static final int Constraint_layout_goneMarginEnd = 0x1ff7;

    public static final int Constraint_layout_goneMarginLeft = 0x1ff8;

    public static final int Constraint_layout_goneMarginRight = 0x1ff9;

    public static final int Constraint_layout_goneMarginStart = 0x1ffa;

    public static final int Constraint_layout_goneMarginTop = 0x1ffb;

    public static final int Constraint_layout_marginBaseline = 0x1ffc;

    public static final int Constraint_layout_wrapBehaviorInParent = 0x1ffd;

    /**
     * motionProgress and motionStagger take 0x1ffe and 0x1fff, and pathMotionArc follows at
     * 0x2000. Since 0x1fff + 1 = 0x2000 (8191 + 1 = 8192), a change in every hex digit here is
     * still a step of one.
     */
    public static final int Constraint_motionProgress = 0x1ffe;

    public static final int Constraint_motionStagger = 0x1fff;

    public static final int Constraint_pathMotionArc = 0x2000;

    public static final int Constraint_pivotAnchor = 0x2001;

    public static final int Constraint_polarRelativeTo = 0x2002;

    public static final int Constraint_quantizeMotionInterpolator = 0x2003;

    public static final int Constraint_quantizeMotionPhase = 0x2004;

    public static final int Constraint_quantizeMotionSteps = 0x2005;

    public static final int Constraint_transformPivotTarget = 0x2006;

    public static final int Constraint_transitionEasing = 0x2007;

    public static final int Constraint_transitionPathRotate = 0x2008;

    /**
     * visibilityMode at 0x2009 (8201) closes the Constraint_ group, and CoordinatorLayout_ values
     * start at 0x2169. The listing therefore jumps back up after the low Constraint_ block instead
     * of continuing from it.
     */
    public static final int Constraint_visibilityMode = 0x2009;

    /**
     * The CoordinatorLayout_Layout_ names hold 0x216b to 0x2171 (8555 to 8561). They are listed
     * before CoordinatorLayout_keylines and CoordinatorLayout_statusBarBackground, which hold the
     * lower values 0x2169 and 0x216a, so listing order and numeric order differ again.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x216b;

    public static final int CoordinatorLayout_Layout_layout_anchor = 0x216c;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x216d;

    public static final int CoordinatorLayout_Layout_layout_behavior = 0x216e;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x216f;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x2170;

    public static final int CoordinatorLayout_Layout_layout_keyline = 0x2171;

    /**
     * CoordinatorLayout_keylines, 0x2169 (8553), is the lowest CoordinatorLayout_ value, one above
     * ConstraintSet_transitionPathRotate at 0x2168. statusBarBackground at 0x216a has its own attr
     * counterpart, attr.statusBarBackground = 1049.
     */
    public static final int CoordinatorLayout_keylines = 0x2169;

    public static final int CoordinatorLayout_statusBarBackground = 0x216a;

    /**
     * The six CropView_ values, 0x2172 to 0x2177 (8562 to 8567), repeat attr names but not attr
     * numbers: attr.cropviewMaxScale is 384 against 0x2172 here. A styleable constant cannot stand
     * in for the attr constant with the same suffix, nor the reverse.
     */
    public static final int CropView_cropviewMaxScale = 0x2172;

    public static final int CropView_cropviewMinScale = 0x2173;

    public static final int CropView_cropviewShape = 0x2174;

    public static final int CropView_cropviewViewportOverlayColor = 0x2175;

    public static final int CropView_cropviewViewportOverlayPadding = 0x2176;

    public static final int CropView_cropviewViewportRatio = 0x2177;

    /**
     * The eleven CustomAttribute_ values run from 0x2178 to 0x2182 (8568 to 8578), one per line.
     * CustomAttribute_attributeName is 0x2178, while attr.attributeName is 102.
     */
    public static final int CustomAttribute_attributeName = 0x2178;

    public static final int CustomAttribute_customBoolean = 0x2179;

    public static final int CustomAttribute_customColorDrawableValue = 0x217a;

    public static final int CustomAttribute_customColorValue = 0x217b;

    public static final int CustomAttribute_customDimension = 0x217c;

    public static final int CustomAttribute_customFloatValue = 0x217d;

    public static final int CustomAttribute_customIntegerValue = 0x217e;

    public static final int CustomAttribute_customPixelDimension = 0x217f;

    public static final int CustomAttribute_customReference = 0x2180;

    public static final int CustomAttribute_customStringValue = 0x2181;

    public static final int CustomAttribute_methodName = 0x2182;

    /**
     * CustomWalletTheme_ holds 0x2183 to 0x2185 (8579 to 8581). 0x2185 is the highest value this
     * class writes in hex. attr.toolbarTextColorStyle (1211) and attr.windowTransitionStyle (1278)
     * are separate ints.
     */
    public static final int CustomWalletTheme_customThemeStyle = 0x2183;

    public static final int CustomWalletTheme_toolbarTextColorStyle = 0x2184;

    public static final int CustomWalletTheme_windowTransitionStyle = 0x2185;

        /**
         * From here the values are written in decimal, which does not change the type or how they
         * compare. 8915 is 0x22d3, and a decimal literal and a hex literal of equal value are the
         * same int. The four backgroundInset names take 8915 to 8918 in the order Bottom, End,
         * Start, Top, while attr.backgroundInsetBottom is 113.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 8915;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 8916;
        public static final int MaterialAlertDialog_backgroundInsetStart = 8917;
        public static final int MaterialAlertDialog_backgroundInsetTop = 8918;
        /**
         * MaterialAutoCompleteTextView_ holds 8925 to 8927. Its android_inputType, 8925, is a
         * different int from SearchView_android_inputType, 9220, even though both name the same
         * platform attribute.
         */
        public static final int MaterialAutoCompleteTextView_android_inputType = 8925;
        public static final int MaterialAutoCompleteTextView_simpleItemLayout = 8926;
        public static final int MaterialAutoCompleteTextView_simpleItems = 8927;
        /**
         * The MaterialButtonToggleGroup_ entries hold 8949 to 8951, above every MaterialButton_
         * value (8928 to 8948), yet they are listed first. The two prefixes share only a leading
         * word and form separate runs.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 8949;
        public static final int MaterialButtonToggleGroup_selectionRequired = 8950;
        public static final int MaterialButtonToggleGroup_singleSelection = 8951;
        /**
         * The six MaterialButton_android_ names are numbered background 8928, insetLeft 8929,
         * insetRight 8930, insetTop 8931, insetBottom 8932 and checkable 8933, an order unrelated
         * to their listing. The remaining MaterialButton_ names climb by one from backgroundTint
         * at 8934 to strokeWidth at 8948, for 21 entries in all.
         */
        public static final int MaterialButton_android_background = 8928;
        public static final int MaterialButton_android_checkable = 8933;
        public static final int MaterialButton_android_insetBottom = 8932;
        public static final int MaterialButton_android_insetLeft = 8929;
        public static final int MaterialButton_android_insetRight = 8930;
        public static final int MaterialButton_android_insetTop = 8931;
        /**
         * MaterialButton_backgroundTint is 8934, NavigationBarView_backgroundTint is 9115 and
         * attr.backgroundTint is 120: three ints behind one suffix.
         */
        public static final int MaterialButton_backgroundTint = 8934;
        public static final int MaterialButton_backgroundTintMode = 8935;
        public static final int MaterialButton_cornerRadius = 8936;
        public static final int MaterialButton_elevation = 8937;
        public static final int MaterialButton_icon = 8938;
        public static final int MaterialButton_iconGravity = 8939;
        public static final int MaterialButton_iconPadding = 8940;
        public static final int MaterialButton_iconSize = 8941;
        public static final int MaterialButton_iconTint = 8942;
        public static final int MaterialButton_iconTintMode = 8943;
        /**
         * MaterialButton_rippleColor is 8944 and MaterialCardView_rippleColor is 8979, while
         * attr.rippleColor is 954.
         */
        public static final int MaterialButton_rippleColor = 8944;
        public static final int MaterialButton_shapeAppearance = 8945;
        public static final int MaterialButton_shapeAppearanceOverlay = 8946;
        public static final int MaterialButton_strokeColor = 8947;
        public static final int MaterialButton_strokeWidth = 8948;
        /**
         * The MaterialCalendarItem_ values, 8962 to 8971, sit above the MaterialCalendar_ values,
         * 8952 to 8961, yet they are listed first. Their four android_inset names are numbered
         * Left, Right, Top, Bottom (8962 to 8965), the same order as MaterialButton_'s insets
         * (8929 to 8932) and 33 above them. That offset holds for those four names only.
         */
        public static final int MaterialCalendarItem_android_insetBottom = 8965;
        public static final int MaterialCalendarItem_android_insetLeft = 8962;
        public static final int MaterialCalendarItem_android_insetRight = 8963;
        public static final int MaterialCalendarItem_android_insetTop = 8964;
        public static final int MaterialCalendarItem_itemFillColor = 8966;
        public static final int MaterialCalendarItem_itemShapeAppearance = 8967;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 8968;
        public static final int MaterialCalendarItem_itemStrokeColor = 8969;
        public static final int MaterialCalendarItem_itemStrokeWidth = 8970;
        public static final int MaterialCalendarItem_itemTextColor = 8971;
        /**
         * The ten MaterialCalendar_ values run from 8952 (android_windowFullscreen) to 8961
         * (yearTodayStyle). Here listing order and value order agree, so android_windowFullscreen
         * is both first and lowest. attr.rangeFillColor, 940, is distinct from
         * MaterialCalendar_rangeFillColor, 8958.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 8952;
        public static final int MaterialCalendar_dayInvalidStyle = 8953;
        public static final int MaterialCalendar_daySelectedStyle = 8954;
        public static final int MaterialCalendar_dayStyle = 8955;
        public static final int MaterialCalendar_dayTodayStyle = 8956;
        public static final int MaterialCalendar_nestedScrollable = 8957;
        public static final int MaterialCalendar_rangeFillColor = 8958;
        public static final int MaterialCalendar_yearSelectedStyle = 8959;
        public static final int MaterialCalendar_yearStyle = 8960;
        public static final int MaterialCalendar_yearTodayStyle = 8961;
        /**
         * MaterialCardView_ covers 8972 to 8984, 13 entries, with android_checkable lowest at
         * 8972. The same platform attribute appears as MaterialButton_android_checkable (8933) and
         * MenuItem_android_checkable (9027).
         */
        public static final int MaterialCardView_android_checkable = 8972;
        public static final int MaterialCardView_cardForegroundColor = 8973;
        public static final int MaterialCardView_checkedIcon = 8974;
        public static final int MaterialCardView_checkedIconGravity = 8975;
        public static final int MaterialCardView_checkedIconMargin = 8976;
        public static final int MaterialCardView_checkedIconSize = 8977;
        public static final int MaterialCardView_checkedIconTint = 8978;
        public static final int MaterialCardView_rippleColor = 8979;
        public static final int MaterialCardView_shapeAppearance = 8980;
        public static final int MaterialCardView_shapeAppearanceOverlay = 8981;
        public static final int MaterialCardView_state_dragged = 8982;
        public static final int MaterialCardView_strokeColor = 8983;
        public static final int MaterialCardView_strokeWidth = 8984;
        /**
         * MaterialCheckBox_buttonTint is 8985 and MaterialRadioButton_buttonTint is 8993, against
         * attr.buttonTint at 177. useMaterialThemeColors is likewise split into 8987, 8994 and
         * attr's 1249.
         */
        public static final int MaterialCheckBox_buttonTint = 8985;
        public static final int MaterialCheckBox_centerIfNoTextEnabled = 8986;
        public static final int MaterialCheckBox_useMaterialThemeColors = 8987;
        /**
         * MaterialDivider_ holds 8988 to 8992. MaterialDivider_dividerInsetEnd (8989) and
         * NavigationView_dividerInsetEnd (9139) are separate ints for the same suffix.
         */
        public static final int MaterialDivider_dividerColor = 8988;
        public static final int MaterialDivider_dividerInsetEnd = 8989;
        public static final int MaterialDivider_dividerInsetStart = 8990;
        public static final int MaterialDivider_dividerThickness = 8991;
        public static final int MaterialDivider_lastItemDecorated = 8992;
        public static final int MaterialRadioButton_buttonTint = 8993;
        public static final int MaterialRadioButton_useMaterialThemeColors = 8994;
        /**
         * shapeAppearance has seven ints in this file: MaterialButton_ 8945, MaterialCardView_
         * 8980, MaterialShape_ 8995, NavigationBarActiveIndicator_ 9114, NavigationView_ 9162,
         * ShapeableImageView_ 9252 and attr 973. Each view's constant must be read from its own
         * prefix.
         */
        public static final int MaterialShape_shapeAppearance = 8995;
        public static final int MaterialShape_shapeAppearanceOverlay = 8996;
        /**
         * MaterialTextAppearance_ holds 8997 to 8999, with android_lineHeight at 8998 and plain
         * lineHeight at 8999. These are two distinct ints for two different attribute names that
         * happen to share a suffix.
         */
        public static final int MaterialTextAppearance_android_letterSpacing = 8997;
        public static final int MaterialTextAppearance_android_lineHeight = 8998;
        public static final int MaterialTextAppearance_lineHeight = 8999;
        /**
         * MaterialTextView_android_lineHeight is 9001 but is listed before
         * MaterialTextView_android_textAppearance at 9000. Code that treats the listing as sorted
         * by value would put these two the wrong way round.
         */
        public static final int MaterialTextView_android_lineHeight = 9001;
        public static final int MaterialTextView_android_textAppearance = 9000;
        public static final int MaterialTextView_lineHeight = 9002;
        /**
         * MaterialTimePicker_clockIcon (9003) and keyboardIcon (9004) are separate from
         * attr.clockIcon, 260.
         */
        public static final int MaterialTimePicker_clockIcon = 9003;
        public static final int MaterialTimePicker_keyboardIcon = 9004;
        /**
         * MaterialToolbar_ holds 9005 to 9009. subtitleCentered (9008) and titleCentered (9009)
         * are separate from attr.subtitleCentered (1061) and attr.titleCentered (1194).
         */
        public static final int MaterialToolbar_logoAdjustViewBounds = 9005;
        public static final int MaterialToolbar_logoScaleType = 9006;
        public static final int MaterialToolbar_navigationIconTint = 9007;
        public static final int MaterialToolbar_subtitleCentered = 9008;
        public static final int MaterialToolbar_titleCentered = 9009;
        /**
         * The six MenuGroup_android_ names are numbered enabled 9010, id 9011, visible 9012,
         * menuCategory 9013, orderInCategory 9014 and checkableBehavior 9015. checkableBehavior is
         * listed first but holds the highest of the six.
         */
        public static final int MenuGroup_android_checkableBehavior = 9015;
        public static final int MenuGroup_android_enabled = 9010;
        public static final int MenuGroup_android_id = 9011;
        public static final int MenuGroup_android_menuCategory = 9013;
        public static final int MenuGroup_android_orderInCategory = 9014;
        public static final int MenuGroup_android_visible = 9012;
        /**
         * MenuItem_ covers 9016 to 9038, 23 entries. The non-android names are listed around the
         * android_ block by spelling: actionLayout (9029) to alphabeticModifiers (9032) come
         * before it, and contentDescription (9033) to tooltipText (9038) after it. The android_
         * names listed in between hold the lower values 9016 to 9028.
         */
        public static final int MenuItem_actionLayout = 9029;
        public static final int MenuItem_actionProviderClass = 9030;
        public static final int MenuItem_actionViewClass = 9031;
        public static final int MenuItem_alphabeticModifiers = 9032;
        /**
         * Among the android_ names the values run icon 9016, enabled 9017, id 9018, checked 9019,
         * visible 9020, menuCategory 9021, orderInCategory 9022, title 9023, titleCondensed 9024,
         * alphabeticShortcut 9025, numericShortcut 9026, checkable 9027, onClick 9028.
         * MenuItem_android_id is 9018, while MenuGroup_android_id is 9011.
         */
        public static final int MenuItem_android_alphabeticShortcut = 9025;
        public static final int MenuItem_android_checkable = 9027;
        public static final int MenuItem_android_checked = 9019;
        public static final int MenuItem_android_enabled = 9017;
        public static final int MenuItem_android_icon = 9016;
        public static final int MenuItem_android_id = 9018;
        public static final int MenuItem_android_menuCategory = 9021;
        public static final int MenuItem_android_numericShortcut = 9026;
        public static final int MenuItem_android_onClick = 9028;
        public static final int MenuItem_android_orderInCategory = 9022;
        public static final int MenuItem_android_title = 9023;
        public static final int MenuItem_android_titleCondensed = 9024;
        public static final int MenuItem_android_visible = 9020;
        /**
         * MenuItem_contentDescription is 9033, whereas attr.contentDescription is 347. Likewise
         * MenuItem_showAsAction (9037) is separate from attr.showAsAction (1003).
         */
        public static final int MenuItem_contentDescription = 9033;
        public static final int MenuItem_iconTint = 9034;
        public static final int MenuItem_iconTintMode = 9035;
        public static final int MenuItem_numericModifiers = 9036;
        public static final int MenuItem_showAsAction = 9037;
        public static final int MenuItem_tooltipText = 9038;
        /**
         * MenuView_ holds 9039 to 9047. The android_ names are numbered windowAnimationStyle 9039,
         * itemTextAppearance 9040, horizontalDivider 9041, verticalDivider 9042, headerBackground
         * 9043, itemBackground 9044 and itemIconDisabledAlpha 9045. preserveIconSpacing (9046) and
         * subMenuArrow (9047) follow.
         */
        public static final int MenuView_android_headerBackground = 9043;
        public static final int MenuView_android_horizontalDivider = 9041;
        public static final int MenuView_android_itemBackground = 9044;
        public static final int MenuView_android_itemIconDisabledAlpha = 9045;
        public static final int MenuView_android_itemTextAppearance = 9040;
        public static final int MenuView_android_verticalDivider = 9042;
        public static final int MenuView_android_windowAnimationStyle = 9039;
        public static final int MenuView_preserveIconSpacing = 9046;
        public static final int MenuView_subMenuArrow = 9047;
        /**
         * MockView_ holds six values, 9048 to 9053, one per line in listing order.
         */
        public static final int MockView_mock_diagonalsColor = 9048;
        public static final int MockView_mock_label = 9049;
        public static final int MockView_mock_labelBackgroundColor = 9050;
        public static final int MockView_mock_labelColor = 9051;
        public static final int MockView_mock_showDiagonals = 9052;
        public static final int MockView_mock_showLabel = 9053;
        /**
         * The Motion-prefixed groups rise group by group in listing order: Motion_ 9054 to 9063,
         * MotionEffect_ 9064 to 9071, MotionHelper_ 9072 to 9073, MotionLabel_ 9074 to 9098,
         * MotionLayout_ 9099 to 9104, MotionScene_ 9105 to 9106 and MotionTelltales_ 9107 to 9109.
         * Inside MotionLabel_, however, value order and listing order differ.
         */
        public static final int Motion_animateCircleAngleTo = 9054;
        public static final int Motion_animateRelativeTo = 9055;
        public static final int Motion_drawPath = 9056;
        public static final int Motion_motionPathRotate = 9057;
        public static final int Motion_motionStagger = 9058;
        public static final int Motion_pathMotionArc = 9059;
        public static final int Motion_quantizeMotionInterpolator = 9060;
        public static final int Motion_quantizeMotionPhase = 9061;
        public static final int Motion_quantizeMotionSteps = 9062;
        public static final int Motion_transitionEasing = 9063;
        /**
         * Each of the eight MotionEffect_ values is its attr counterpart plus 8211. For example,
         * MotionEffect_motionEffect_start is 9067 and attr.motionEffect_start is 856, and
         * motionEffect_viewTransition is 9071 against attr's 860. Nothing here computes that
         * offset, so code must still name each constant.
         */
        public static final int MotionEffect_motionEffect_alpha = 9064;
        public static final int MotionEffect_motionEffect_end = 9065;
        public static final int MotionEffect_motionEffect_move = 9066;
        public static final int MotionEffect_motionEffect_start = 9067;
        public static final int MotionEffect_motionEffect_strict = 9068;
        public static final int MotionEffect_motionEffect_translationX = 9069;
        public static final int MotionEffect_motionEffect_translationY = 9070;
        public static final int MotionEffect_motionEffect_viewTransition = 9071;
        /**
         * MotionHelper_onHide is 9072 and MotionHelper_onShow is 9073. Their attr counterparts are
         * 885 and 888, offsets of 8187 and 8185, so these two do not share the single offset seen
         * in the MotionEffect_ group.
         */
        public static final int MotionHelper_onHide = 9072;
        public static final int MotionHelper_onShow = 9073;
        /**
         * The nine MotionLabel_android_ names are numbered textSize 9074, typeface 9075, textStyle
         * 9076, textColor 9077, gravity 9078, text 9079, shadowRadius 9080, fontFamily 9081 and
         * autoSizeTextType 9082. Their listing order is different.
         */
        public static final int MotionLabel_android_autoSizeTextType = 9082;
        public static final int MotionLabel_android_fontFamily = 9081;
        public static final int MotionLabel_android_gravity = 9078;
        public static final int MotionLabel_android_shadowRadius = 9080;
        public static final int MotionLabel_android_text = 9079;
        public static final int MotionLabel_android_textColor = 9077;
        public static final int MotionLabel_android_textSize = 9074;
        public static final int MotionLabel_android_textStyle = 9076;
        public static final int MotionLabel_android_typeface = 9075;
        /**
         * MotionLabel_borderRound is 9083 and attr.borderRound is 144, an offset of 8939.
         * MotionLabel_scaleFromTextSize is 9085 against attr's 959, an offset of 8126. No single
         * offset converts MotionLabel_ values to attr values.
         */
        public static final int MotionLabel_borderRound = 9083;
        public static final int MotionLabel_borderRoundPercent = 9084;
        public static final int MotionLabel_scaleFromTextSize = 9085;
        public static final int MotionLabel_textBackground = 9086;
        public static final int MotionLabel_textBackgroundPanX = 9087;
        public static final int MotionLabel_textBackgroundPanY = 9088;
        public static final int MotionLabel_textBackgroundRotate = 9089;
        public static final int MotionLabel_textBackgroundZoom = 9090;
        public static final int MotionLabel_textOutlineColor = 9091;
        public static final int MotionLabel_textOutlineThickness = 9092;
        public static final int MotionLabel_textPanX = 9093;
        public static final int MotionLabel_textPanY = 9094;
        public static final int MotionLabel_textureBlurFactor = 9095;
        public static final int MotionLabel_textureEffect = 9096;
        public static final int MotionLabel_textureHeight = 9097;
        public static final int MotionLabel_textureWidth = 9098;
        /**
         * MotionLayout_ holds 9099 to 9104. MotionLayout_motionProgress, 9103, is one of the six
         * motionProgress ints, and attr.showPaths, 1010, is separate from MotionLayout_showPaths,
         * 9104.
         */
        public static final int MotionLayout_applyMotionScene = 9099;
        public static final int MotionLayout_currentState = 9100;
        public static final int MotionLayout_layoutDescription = 9101;
        public static final int MotionLayout_motionDebug = 9102;
        public static final int MotionLayout_motionProgress = 9103;
        public static final int MotionLayout_showPaths = 9104;
        /**
         * MotionScene_defaultDuration (9105) and MotionScene_layoutDuringTransition (9106) form a
         * two-value group between MotionLayout_ and MotionTelltales_.
         */
        public static final int MotionScene_defaultDuration = 9105;
        public static final int MotionScene_layoutDuringTransition = 9106;
        /**
         * The three MotionTelltales_ values are each attr's counterpart plus 8004: 9107 against
         * attr.telltales_tailColor 1103, 9108 against 1104 and 9109 against 1105.
         */
        public static final int MotionTelltales_telltales_tailColor = 9107;
        public static final int MotionTelltales_telltales_tailScale = 9108;
        public static final int MotionTelltales_telltales_velocityMode = 9109;
        /**
         * NavigationBarActiveIndicator_ holds 9110 to 9114, numbered android_height 9110,
         * android_width 9111, android_color 9112, marginHorizontal 9113 and shapeAppearance 9114.
         * android_color is listed first but holds the third value.
         */
        public static final int NavigationBarActiveIndicator_android_color = 9112;
        public static final int NavigationBarActiveIndicator_android_height = 9110;
        public static final int NavigationBarActiveIndicator_android_width = 9111;
        public static final int NavigationBarActiveIndicator_marginHorizontal = 9113;
        public static final int NavigationBarActiveIndicator_shapeAppearance = 9114;
        /**
         * NavigationBarView_ holds 9115 to 9128, 14 entries one per line.
         * NavigationBarView_elevation (9116), NavigationView_elevation (9142) and
         * MaterialButton_elevation (8937) are three separate ints.
         */
        public static final int NavigationBarView_backgroundTint = 9115;
        public static final int NavigationBarView_elevation = 9116;
        public static final int NavigationBarView_itemActiveIndicatorStyle = 9117;
        public static final int NavigationBarView_itemBackground = 9118;
        public static final int NavigationBarView_itemIconSize = 9119;
        public static final int NavigationBarView_itemIconTint = 9120;
        public static final int NavigationBarView_itemPaddingBottom = 9121;
        public static final int NavigationBarView_itemPaddingTop = 9122;
        public static final int NavigationBarView_itemRippleColor = 9123;
        public static final int NavigationBarView_itemTextAppearanceActive = 9124;
        public static final int NavigationBarView_itemTextAppearanceInactive = 9125;
        public static final int NavigationBarView_itemTextColor = 9126;
        public static final int NavigationBarView_labelVisibilityMode = 9127;
        /**
         * NavigationBarView_menu is 9128 and NavigationView_menu is 9161. Both are styleable ints
         * unrelated to the values in the menu class, which run from 5207 to 5222.
         */
        public static final int NavigationBarView_menu = 9128;
        /**
         * NavigationRailView_ holds 9129 to 9133. NavigationRailView_headerLayout (9129) and
         * NavigationView_headerLayout (9143) are separate constants for one suffix.
         */
        public static final int NavigationRailView_headerLayout = 9129;
        public static final int NavigationRailView_itemMinHeight = 9130;
        public static final int NavigationRailView_menuGravity = 9131;
        public static final int NavigationRailView_paddingBottomSystemWindowInsets = 9132;
        public static final int NavigationRailView_paddingTopSystemWindowInsets = 9133;
        /**
         * NavigationView_ covers 9134 to 9168, 35 entries. The four android_ names are numbered
         * layout_gravity 9134, background 9135, fitsSystemWindows 9136 and maxWidth 9137, so
         * android_layout_gravity is lowest even though it is listed third.
         */
        public static final int NavigationView_android_background = 9135;
        public static final int NavigationView_android_fitsSystemWindows = 9136;
        public static final int NavigationView_android_layout_gravity = 9134;
        public static final int NavigationView_android_maxWidth = 9137;
        public static final int NavigationView_bottomInsetScrimEnabled = 9138;
        public static final int NavigationView_dividerInsetEnd = 9139;
        public static final int NavigationView_dividerInsetStart = 9140;
        public static final int NavigationView_drawerLayoutCornerSize = 9141;
        public static final int NavigationView_elevation = 9142;
        public static final int NavigationView_headerLayout = 9143;
        public static final int NavigationView_itemBackground = 9144;
        public static final int NavigationView_itemHorizontalPadding = 9145;
        public static final int NavigationView_itemIconPadding = 9146;
        public static final int NavigationView_itemIconSize = 9147;
        public static final int NavigationView_itemIconTint = 9148;
        public static final int NavigationView_itemMaxLines = 9149;
        public static final int NavigationView_itemRippleColor = 9150;
        public static final int NavigationView_itemShapeAppearance = 9151;
        public static final int NavigationView_itemShapeAppearanceOverlay = 9152;
        public static final int NavigationView_itemShapeFillColor = 9153;
        public static final int NavigationView_itemShapeInsetBottom = 9154;
        public static final int NavigationView_itemShapeInsetEnd = 9155;
        public static final int NavigationView_itemShapeInsetStart = 9156;
        public static final int NavigationView_itemShapeInsetTop = 9157;
        public static final int NavigationView_itemTextAppearance = 9158;
        public static final int NavigationView_itemTextColor = 9159;
        public static final int NavigationView_itemVerticalPadding = 9160;
        /**
         * NavigationView_menu at 9161 sits among the NavigationView_ names in alphabetical order.
         * The neighbouring itemVerticalPadding (9160) and shapeAppearance (9162) are one below and
         * one above it.
         */
        public static final int NavigationView_menu = 9161;
        public static final int NavigationView_shapeAppearance = 9162;
        public static final int NavigationView_shapeAppearanceOverlay = 9163;
        public static final int NavigationView_subheaderColor = 9164;
        public static final int NavigationView_subheaderInsetEnd = 9165;
        public static final int NavigationView_subheaderInsetStart = 9166;
        public static final int NavigationView_subheaderTextAppearance = 9167;
        public static final int NavigationView_topInsetScrimEnabled = 9168;
        /**
         * OnClick_clickAction (9169) and OnClick_targetId (9170) are distinct from
         * attr.clickAction (257) and attr.targetId (1102).
         */
        public static final int OnClick_clickAction = 9169;
        public static final int OnClick_targetId = 9170;
        /**
         * OnSwipe_ covers 9171 to 9189, 19 entries, each one above the previous in listing order.
         * OnSwipe_moveWhenScrollAtTop is 9178 against attr's 869, and OnSwipe_touchAnchorId is
         * 9187 against attr's 1217.
         */
        public static final int OnSwipe_autoCompleteMode = 9171;
        public static final int OnSwipe_dragDirection = 9172;
        public static final int OnSwipe_dragScale = 9173;
        public static final int OnSwipe_dragThreshold = 9174;
        public static final int OnSwipe_limitBoundsTo = 9175;
        public static final int OnSwipe_maxAcceleration = 9176;
        public static final int OnSwipe_maxVelocity = 9177;
        public static final int OnSwipe_moveWhenScrollAtTop = 9178;
        public static final int OnSwipe_nestedScrollFlags = 9179;
        public static final int OnSwipe_onTouchUp = 9180;
        public static final int OnSwipe_rotationCenterId = 9181;
        public static final int OnSwipe_springBoundary = 9182;
        /**
         * The five spring names, springBoundary to springStopThreshold, take 9182 to 9186. Each is
         * its attr counterpart plus 8152 (attr.springBoundary is 1030, attr.springStopThreshold is
         * 1034), but the other OnSwipe_ names do not share that offset, as touchAnchorId's 9187
         * against 1217 shows.
         */
        public static final int OnSwipe_springDamping = 9183;
        public static final int OnSwipe_springMass = 9184;
        public static final int OnSwipe_springStiffness = 9185;
        public static final int OnSwipe_springStopThreshold = 9186;
        public static final int OnSwipe_touchAnchorId = 9187;
        public static final int OnSwipe_touchAnchorSide = 9188;
        public static final int OnSwipe_touchRegionId = 9189;
        /**
         * PopupWindow_android_popupBackground is 9190 and PopupWindow_android_popupAnimationStyle
         * is 9191, listed the other way round. PopupWindow_overlapAnchor is 9192, and
         * PopupWindowBackgroundState_state_above_anchor, listed between them, is 9193. The four
         * lines therefore read 9191, 9190, 9193, 9192.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 9191;
        public static final int PopupWindow_android_popupBackground = 9190;
        public static final int PopupWindowBackgroundState_state_above_anchor = 9193;
        public static final int PopupWindow_overlapAnchor = 9192;
        /**
         * PropertySet_ holds 9194 to 9198: android_visibility 9194, android_alpha 9195,
         * layout_constraintTag 9196, motionProgress 9197 and visibilityMode 9198. Both android_
         * names are listed alphabetically but numbered visibility first.
         */
        public static final int PropertySet_android_alpha = 9195;
        public static final int PropertySet_android_visibility = 9194;
        public static final int PropertySet_layout_constraintTag = 9196;
        public static final int PropertySet_motionProgress = 9197;
        public static final int PropertySet_visibilityMode = 9198;
        /**
         * RadialViewGroup_materialCircleRadius (9199) and RangeSlider_minSeparation and
         * RangeSlider_values (9200, 9201) continue the run. RangeSlider_values is not attr.values,
         * which is 1251.
         */
        public static final int RadialViewGroup_materialCircleRadius = 9199;
        public static final int RangeSlider_minSeparation = 9200;
        public static final int RangeSlider_values = 9201;
        /**
         * RecycleListView_ (9202, 9203) and RecyclerView_ (9204 onward) are separate prefixes that
         * differ by one letter. A reference must spell the prefix exactly.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 9202;
        public static final int RecycleListView_paddingTopNoTitle = 9203;
        /**
         * The RecyclerView_ lines run 9204 to 9215 in value order, one per line, even though
         * android_orientation is listed before android_clipToPadding and
         * android_descendantFocusability, which is not alphabetical. In this class, name order and
         * value order are unrelated in both directions.
         */
        public static final int RecyclerView_android_orientation = 9204;
        public static final int RecyclerView_android_clipToPadding = 9205;
        public static final int RecyclerView_android_descendantFocusability = 9206;
        public static final int RecyclerView_fastScrollEnabled = 9207;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9208;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9209;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9210;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9211;
        /**
         * RecyclerView_layoutManager is 9212. reverseLayout (9213), spanCount (9214) and
         * stackFromEnd (9215) are distinct from attr's 953, 1025 and 1036.
         */
        public static final int RecyclerView_layoutManager = 9212;
        public static final int RecyclerView_reverseLayout = 9213;
        public static final int RecyclerView_spanCount = 9214;
        public static final int RecyclerView_stackFromEnd = 9215;
        /**
         * ScrimInsetsFrameLayout_insetForeground is 9216.
         * ScrollingViewBehavior_Layout_behavior_overlapTop, 9217, is a separate int from
         * attr.behavior_overlapTop, 139.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 9216;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9217;
        /**
         * The SearchView_android_ names are numbered focusable 9218, maxWidth 9219, inputType 9220
         * and imeOptions 9221, but listed focusable, imeOptions, inputType, maxWidth. The other
         * SearchView_ names climb from closeIcon at 9222 to voiceIcon at 9234, for 17 entries in
         * all.
         */
        public static final int SearchView_android_focusable = 9218;
        public static final int SearchView_android_imeOptions = 9221;
        public static final int SearchView_android_inputType = 9220;
        public static final int SearchView_android_maxWidth = 9219;
        public static final int SearchView_closeIcon = 9222;
        public static final int SearchView_commitIcon = 9223;
        public static final int SearchView_defaultQueryHint = 9224;
        public static final int SearchView_goIcon = 9225;
        public static final int SearchView_iconifiedByDefault = 9226;
        /**
         * SearchView_layout, 9227, is a styleable int that merely ends in the word layout. It is
         * unrelated to the layout class, where abc_search_view is 0x12fe (4862).
         */
        public static final int SearchView_layout = 9227;
        public static final int SearchView_queryBackground = 9228;
        public static final int SearchView_queryHint = 9229;
        public static final int SearchView_searchHintIcon = 9230;
        public static final int SearchView_searchIcon = 9231;
        public static final int SearchView_submitBackground = 9232;
        public static final int SearchView_suggestionRowLayout = 9233;
        public static final int SearchView_voiceIcon = 9234;
        /**
         * ShapeAppearance_ holds cornerFamily at 9235 with its BottomLeft, BottomRight, TopLeft
         * and TopRight variants at 9236 to 9239. cornerSize follows at 9240 with the same variants
         * at 9241 to 9244. The offset to attr is 8869 for the cornerFamily names (attr 366 to 370)
         * but 8868 for cornerSize (attr 372 to 376), because attr lists cornerRadius (371) between
         * them.
         */
        public static final int ShapeAppearance_cornerFamily = 9235;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 9236;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 9237;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 9238;
        public static final int ShapeAppearance_cornerFamilyTopRight = 9239;
        public static final int ShapeAppearance_cornerSize = 9240;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 9241;
        public static final int ShapeAppearance_cornerSizeBottomRight = 9242;
        public static final int ShapeAppearance_cornerSizeTopLeft = 9243;
        public static final int ShapeAppearance_cornerSizeTopRight = 9244;
        /**
         * ShapeableImageView_ covers 9245 to 9255, 11 entries: contentPadding, its Bottom, End,
         * Left, Right, Start and Top variants, the two shape appearance names and the stroke pair.
         * Left/Right and Start/End are separate constants, so setting one does not cover the
         * other.
         */
        public static final int ShapeableImageView_contentPadding = 9245;
        public static final int ShapeableImageView_contentPaddingBottom = 9246;
        public static final int ShapeableImageView_contentPaddingEnd = 9247;
        public static final int ShapeableImageView_contentPaddingLeft = 9248;
        public static final int ShapeableImageView_contentPaddingRight = 9249;
        public static final int ShapeableImageView_contentPaddingStart = 9250;
        public static final int ShapeableImageView_contentPaddingTop = 9251;
        public static final int ShapeableImageView_shapeAppearance = 9252;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 9253;
        public static final int ShapeableImageView_strokeColor = 9254;
        public static final int ShapeableImageView_strokeWidth = 9255;
        /**
         * The 13 ShimmerFrameLayout_ values run from 9256 to 9268. Each one equals its attr
         * counterpart plus 8278: shimmer_auto_start is 9256 against 978, and
         * shimmer_highlight_color is 9268 against 990. No code derives one from the other, so each
         * is still referenced by name.
         */
        public static final int ShimmerFrameLayout_shimmer_auto_start = 9256;
        public static final int ShimmerFrameLayout_shimmer_base_alpha = 9257;
        public static final int ShimmerFrameLayout_shimmer_base_color = 9258;
        public static final int ShimmerFrameLayout_shimmer_clip_to_children = 9259;
        public static final int ShimmerFrameLayout_shimmer_colored = 9260;
        public static final int ShimmerFrameLayout_shimmer_direction = 9261;
        public static final int ShimmerFrameLayout_shimmer_dropoff = 9262;
        public static final int ShimmerFrameLayout_shimmer_duration = 9263;
        public static final int ShimmerFrameLayout_shimmer_fixed_height = 9264;
        public static final int ShimmerFrameLayout_shimmer_fixed_width = 9265;
        public static final int ShimmerFrameLayout_shimmer_height_ratio = 9266;
        public static final int ShimmerFrameLayout_shimmer_highlight_alpha = 9267;
        /**
         * ShimmerFrameLayout_shimmer_highlight_color, 9268 (0x2434), is the largest value anywhere
         * in R2. The styleable class closes on the next line.
         */
        public static final int ShimmerFrameLayout_shimmer_highlight_color = 9268;
  }

  /**
   * Holds style identifiers from 6767 to 7604. Style names share leading words with styleable
   * names but draw on a separate range: style.MaterialAlertDialog_MaterialComponents is 6772,
   * while styleable.MaterialAlertDialog_backgroundInsetBottom is 8915. The class qualifier, not
   * the prefix, fixes the value.
   */
  public static final class style {
    /**
     * MaterialAlertDialog_Material3_Title_Icon_CenterStacked, 6767, is the lowest style value. The
     * lines from here down to TextAppearance_MaterialComponents_Headline3 are 288 lines covering
     * the 288 numbers 6767 to 7054.
     */
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 6767;

    public static final int MaterialAlertDialog_Material3_Title_Panel = 6768;

    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 6769;

    public static final int MaterialAlertDialog_Material3_Title_Text = 6770;

    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 6771;

    /**
     * The MaterialAlertDialog_MaterialComponents names take 6772 to 6781. The CenterStacked
     * variant of each title part sits one above its plain form, as with Title_Panel at 6778 and
     * Title_Panel_CenterStacked at 6779.
     */
    public static final int MaterialAlertDialog_MaterialComponents = 6772;

    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 6773;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 6774;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 6775;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 6776;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 6777;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 6778;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 6779;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 6780;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 6781;

    /**
     * The four names MenuItemImageStyle to MenuSubheaderTextStyle take 6782 to 6785. They share no
     * numbers with the styleable MenuItem_ group, which starts at 9016.
     */
    public static final int MenuItemImageStyle = 6782;

    public static final int MenuItemStyle = 6783;

    public static final int MenuItemTextStyle = 6784;

    public static final int MenuSubheaderTextStyle = 6785;

    /**
     * The seven names at 6786 to 6792 each have a Text counterpart at 6793 to 6799, exactly seven
     * higher (6787 pairs with 6794, 6792 with 6799). No code here relies on or computes that
     * spacing.
     */
    public static final int MessengerButton = 6786;

    public static final int MessengerButton_Blue = 6787;

    public static final int MessengerButton_Blue_Large = 6788;

    public static final int MessengerButton_Blue_Small = 6789;

    public static final int MessengerButton_White = 6790;

    public static final int MessengerButton_White_Large = 6791;

    public static final int MessengerButton_White_Small = 6792;

    public static final int MessengerButtonText = 6793;

    public static final int MessengerButtonText_Blue = 6794;

    public static final int MessengerButtonText_Blue_Large = 6795;

    public static final int MessengerButtonText_Blue_Small = 6796;

    public static final int MessengerButtonText_White = 6797;

    public static final int MessengerButtonText_White_Large = 6798;

    public static final int MessengerButtonText_White_Small = 6799;

    public static final int OverImageTabLayoutTextAppearance = 6800;

    public static final int PlacesAutocompleteBase = 6801;

    public static final int PlacesAutocompleteErrorButtonText = 6802;

    public static final int PlacesAutocompleteErrorMessageText = 6803;

    public static final int PlacesAutocompleteFullscreen = 6804;

    public static final int PlacesAutocompleteOverlay = 6805;

    /**
     * The Platform_ styles take 6806 to 6819, 14 entries, one per line in listing order. They are
     * followed by PreLollipopDatePickerTheme at 6820.
     */
    public static final int Platform_AppCompat = 6806;

    public static final int Platform_AppCompat_Light = 6807;

    public static final int Platform_MaterialComponents = 6808;

    public static final int Platform_MaterialComponents_Dialog = 6809;

    public static final int Platform_MaterialComponents_Light = 6810;

    public static final int Platform_MaterialComponents_Light_Dialog = 6811;

    public static final int Platform_ThemeOverlay_AppCompat = 6812;

    public static final int Platform_ThemeOverlay_AppCompat_Dark = 6813;

    public static final int Platform_ThemeOverlay_AppCompat_Light = 6814;

    public static final int Platform_V21_AppCompat = 6815;

    public static final int Platform_V21_AppCompat_Light = 6816;

    public static final int Platform_V25_AppCompat = 6817;

    public static final int Platform_V25_AppCompat_Light = 6818;

    public static final int Platform_Widget_AppCompat_Spinner = 6819;

    public static final int PreLollipopDatePickerTheme = 6820;

    /**
     * RtlOverlay_ styles run 6821 to 6835 (15 entries) and the two RtlUnderlay_ styles take 6836
     * and 6837. Search_DropDown_Icon1 and Icon2 are 6831 and 6832.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 6821;

    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 6822;

    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 6823;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 6824;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 6825;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 6826;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 6827;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 6828;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 6829;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 6830;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 6831;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 6832;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 6833;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 6834;

    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 6835;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 6836;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 6837;

    public static final int SecondaryButtonStyle = 6838;

    public static final int SelfServiceBorderlessButtonStyle = 6839;

    /**
     * Four shape families follow one another: ShapeAppearance_M3_Sys_Shape_Corner_ (6840 to 6850,
     * 11 names), ShapeAppearance_Material3_ (6851 to 6862, 12), ShapeAppearance_MaterialComponents
     * (6863 to 6868, 6) and ShapeAppearanceOverlay (6869 to 6889, 21).
     */
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 6840;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge_Top = 6841;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 6842;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall_Top = 6843;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 6844;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 6845;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_End = 6846;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_Top = 6847;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 6848;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 6849;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 6850;

    /**
     * ShapeAppearance_Material3_Corner_Full is 6853, while
     * ShapeAppearance_M3_Sys_Shape_Corner_Full is 6844. Two style names ending in Corner_Full are
     * two different ints.
     */
    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 6851;

    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 6852;

    public static final int ShapeAppearance_Material3_Corner_Full = 6853;

    public static final int ShapeAppearance_Material3_Corner_Large = 6854;

    public static final int ShapeAppearance_Material3_Corner_Medium = 6855;

    public static final int ShapeAppearance_Material3_Corner_None = 6856;

    public static final int ShapeAppearance_Material3_Corner_Small = 6857;

    public static final int ShapeAppearance_Material3_LargeComponent = 6858;

    public static final int ShapeAppearance_Material3_MediumComponent = 6859;

    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 6860;

    public static final int ShapeAppearance_Material3_SmallComponent = 6861;

    public static final int ShapeAppearance_Material3_Tooltip = 6862;

    public static final int ShapeAppearance_MaterialComponents = 6863;

    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 6864;

    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 6865;

    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 6866;

    public static final int ShapeAppearance_MaterialComponents_Test = 6867;

    public static final int ShapeAppearance_MaterialComponents_Tooltip = 6868;

    /**
     * ShapeAppearanceOverlay, 6869, is a style, distinct from the styleable ints ending in
     * shapeAppearanceOverlay (such as MaterialButton_'s 8946) and from
     * attr.shapeAppearanceOverlay, 976.
     */
    public static final int ShapeAppearanceOverlay = 6869;

    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 6870;

    public static final int ShapeAppearanceOverlay_BottomRightCut = 6871;

    public static final int ShapeAppearanceOverlay_Cut = 6872;

    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 6873;

    public static final int ShapeAppearanceOverlay_Material3_Button = 6874;

    public static final int ShapeAppearanceOverlay_Material3_Chip = 6875;

    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 6876;

    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 6877;

    public static final int ShapeAppearanceOverlay_Material3_TextField_Filled = 6878;

    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 6879;

    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 6880;

    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 6881;

    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 6882;

    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 6883;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 6884;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 6885;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 6886;

    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 6887;

    public static final int ShapeAppearanceOverlay_TopLeftCut = 6888;

    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 6889;

    /**
     * The lines holding 6900 to 6926 come before the lines holding 6890 to 6899. Reading in order
     * therefore shows 6889 followed by 6900, then 6926 followed by 6890, and 6899 followed by
     * 6927.
     */
    public static final int Stripe3DS2ActionBar = 6900;

    public static final int Stripe3DS2ActionBarButton = 6901;

    public static final int Stripe3DS2Button = 6902;

    public static final int Stripe3DS2Divider = 6903;

    public static final int Stripe3DS2Divider_Vertical = 6904;

    public static final int Stripe3DS2EditText = 6905;

    public static final int Stripe3DS2FooterChevron = 6906;

    public static final int Stripe3DS2FooterHeader = 6907;

    public static final int Stripe3DS2FooterText = 6908;

    public static final int Stripe3DS2FullScreenDialog = 6909;

    public static final int Stripe3DS2HeaderTextViewStyle = 6910;

    public static final int Stripe3DS2TextButton = 6911;

    public static final int Stripe3DS2TextInputLayout = 6912;

    public static final int Stripe3DS2TextViewStyle = 6913;

    public static final int Stripe3DS2Theme = 6914;

    public static final int StripeActionButtonStyle = 6915;

    public static final int StripeBaseTheme = 6916;

    public static final int StripeDefault3DS2Theme = 6917;

    public static final int StripeDefaultTheme = 6918;

    public static final int StripeErrorTextStyle = 6919;

    public static final int StripePaymentSheetBaseTheme = 6920;

    public static final int StripePaymentSheetDefaultTheme = 6921;

    public static final int StripePaymentSheetLabel = 6922;

    public static final int StripePaymentSheetPaymentMethodsIconContainer = 6923;

    public static final int StripePaymentSheetPaymentMethodsLabel = 6924;

    public static final int StripePaymentSheetTitle = 6925;

    public static final int StripeToolBarStyle = 6926;

    /**
     * The values 6890 to 6899 are listed here, after 6926 and before 6927. Together with the
     * preceding run, they cover 6890 to 6926 exactly once each.
     */
    public static final int Stripe_Base_BecsDebitWidget_EditText = 6890;

    public static final int Stripe_Base_BecsDebitWidget_MandateAcceptanceTextView = 6891;

    public static final int Stripe_Base_CardInputWidget_EditText = 6892;

    public static final int Stripe_Base_CardInputWidget_TextInputLayout = 6893;

    public static final int Stripe_Base_CardMultilineWidget_TextInputLayout = 6894;

    public static final int Stripe_BecsDebitWidget_EditText = 6895;

    public static final int Stripe_BecsDebitWidget_MandateAcceptanceTextView = 6896;

    public static final int Stripe_CardInputWidget_EditText = 6897;

    public static final int Stripe_CardInputWidget_TextInputLayout = 6898;

    public static final int Stripe_CardMultilineWidget_TextInputLayout = 6899;

    /**
     * The four Subheader styles take 6927 to 6930, then TabLayoutTextAppearance (6931) and
     * TabLayoutTheme (6932) follow.
     */
    public static final int Subheader = 6927;

    public static final int SubheaderBorderlessButtonStyle = 6928;

    public static final int SubheaderSemibold = 6929;

    public static final int SubheaderSemiboldListing = 6930;

    public static final int TabLayoutTextAppearance = 6931;

    public static final int TabLayoutTheme = 6932;

    /**
     * The Test_ styles take 6933 to 6937 and the six TestStyle and TestTheme names take 6938 to
     * 6943, one per line.
     */
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 6933;

    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 6934;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 6935;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 6936;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 6937;

    public static final int TestStyleWithLineHeight = 6938;

    public static final int TestStyleWithLineHeightAppearance = 6939;

    public static final int TestStyleWithThemeLineHeightAttribute = 6940;

    public static final int TestStyleWithoutLineHeight = 6941;

    public static final int TestThemeWithLineHeight = 6942;

    public static final int TestThemeWithLineHeightDisabled = 6943;

    /**
     * The TextAppearance_AppCompat_ styles cover 6944 to 6991, 48 entries. Each Inverse variant
     * sits one above its plain form, as with Large at 6955 and Large_Inverse at 6956.
     */
    public static final int TextAppearance_AppCompat = 6944;

    public static final int TextAppearance_AppCompat_Body1 = 6945;

    public static final int TextAppearance_AppCompat_Body2 = 6946;

    public static final int TextAppearance_AppCompat_Button = 6947;

    public static final int TextAppearance_AppCompat_Caption = 6948;

    public static final int TextAppearance_AppCompat_Display1 = 6949;

    public static final int TextAppearance_AppCompat_Display2 = 6950;

    public static final int TextAppearance_AppCompat_Display3 = 6951;

    public static final int TextAppearance_AppCompat_Display4 = 6952;

    public static final int TextAppearance_AppCompat_Headline = 6953;

    public static final int TextAppearance_AppCompat_Inverse = 6954;

    public static final int TextAppearance_AppCompat_Large = 6955;

    public static final int TextAppearance_AppCompat_Large_Inverse = 6956;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 6957;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 6958;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 6959;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 6960;

    public static final int TextAppearance_AppCompat_Medium = 6961;

    public static final int TextAppearance_AppCompat_Medium_Inverse = 6962;

    public static final int TextAppearance_AppCompat_Menu = 6963;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 6964;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 6965;

    public static final int TextAppearance_AppCompat_Small = 6966;

    public static final int TextAppearance_AppCompat_Small_Inverse = 6967;

    public static final int TextAppearance_AppCompat_Subhead = 6968;

    public static final int TextAppearance_AppCompat_Subhead_Inverse = 6969;

    public static final int TextAppearance_AppCompat_Title = 6970;

    public static final int TextAppearance_AppCompat_Title_Inverse = 6971;

    public static final int TextAppearance_AppCompat_Tooltip = 6972;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 6973;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 6974;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 6975;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 6976;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 6977;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 6978;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 6979;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 6980;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 6981;

    public static final int TextAppearance_AppCompat_Widget_Button = 6982;

    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 6983;

    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 6984;

    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 6985;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 6986;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 6987;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 6988;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 6989;

    public static final int TextAppearance_AppCompat_Widget_Switch = 6990;

    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 6991;

    /**
     * The ten TextAppearance_Compat_Notification_ styles take 6992 to 7001. Each _Media variant is
     * one above its base, as with Info at 6993 and Info_Media at 6994.
     */
    public static final int TextAppearance_Compat_Notification = 6992;

    public static final int TextAppearance_Compat_Notification_Info = 6993;

    public static final int TextAppearance_Compat_Notification_Info_Media = 6994;

    public static final int TextAppearance_Compat_Notification_Line2 = 6995;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 6996;

    public static final int TextAppearance_Compat_Notification_Media = 6997;

    public static final int TextAppearance_Compat_Notification_Time = 6998;

    public static final int TextAppearance_Compat_Notification_Time_Media = 6999;

    public static final int TextAppearance_Compat_Notification_Title = 7000;

    public static final int TextAppearance_Compat_Notification_Title_Media = 7001;

    /**
     * The eleven TextAppearance_Design_ styles run from 7002 to 7012, one per line.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 7002;

    public static final int TextAppearance_Design_Counter = 7003;

    public static final int TextAppearance_Design_Counter_Overflow = 7004;

    public static final int TextAppearance_Design_Error = 7005;

    public static final int TextAppearance_Design_HelperText = 7006;

    public static final int TextAppearance_Design_Hint = 7007;

    public static final int TextAppearance_Design_Placeholder = 7008;

    public static final int TextAppearance_Design_Prefix = 7009;

    public static final int TextAppearance_Design_Snackbar_Message = 7010;

    public static final int TextAppearance_Design_Suffix = 7011;

    public static final int TextAppearance_Design_Tab = 7012;

    /**
     * TextAppearance_M3_Sys_Typescale_ takes 7013 to 7027 and TextAppearance_Material3_ takes 7028
     * to 7045. Matching size names are 17 apart for Body, Display, Headline and Label, as with
     * BodyLarge at 7013 and 7030. For the Title names they are 18 apart (TitleLarge 7025 and
     * 7043), because Material3 also lists MaterialTimePicker_Title at 7042.
     */
    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 7013;

    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 7014;

    public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 7015;

    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 7016;

    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 7017;

    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 7018;

    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 7019;

    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 7020;

    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 7021;

    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 7022;

    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 7023;

    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 7024;

    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 7025;

    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 7026;

    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 7027;

    public static final int TextAppearance_Material3_ActionBar_Subtitle = 7028;

    public static final int TextAppearance_Material3_ActionBar_Title = 7029;

    public static final int TextAppearance_Material3_BodyLarge = 7030;

    public static final int TextAppearance_Material3_BodyMedium = 7031;

    public static final int TextAppearance_Material3_BodySmall = 7032;

    public static final int TextAppearance_Material3_DisplayLarge = 7033;

    public static final int TextAppearance_Material3_DisplayMedium = 7034;

    public static final int TextAppearance_Material3_DisplaySmall = 7035;

    public static final int TextAppearance_Material3_HeadlineLarge = 7036;

    public static final int TextAppearance_Material3_HeadlineMedium = 7037;

    public static final int TextAppearance_Material3_HeadlineSmall = 7038;

    public static final int TextAppearance_Material3_LabelLarge = 7039;

    public static final int TextAppearance_Material3_LabelMedium = 7040;

    public static final int TextAppearance_Material3_LabelSmall = 7041;

    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 7042;

    public static final int TextAppearance_Material3_TitleLarge = 7043;

    public static final int TextAppearance_Material3_TitleMedium = 7044;

    public static final int TextAppearance_Material3_TitleSmall = 7045;

    /**
     * TextAppearance_MaterialComponents_ starts at 7046 with Badge. The run here ends at
     * Headline3, 7054.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 7046;

    public static final int TextAppearance_MaterialComponents_Body1 = 7047;

    public static final int TextAppearance_MaterialComponents_Body2 = 7048;

    public static final int TextAppearance_MaterialComponents_Button = 7049;

    public static final int TextAppearance_MaterialComponents_Caption = 7050;

    public static final int TextAppearance_MaterialComponents_Chip = 7051;

    public static final int TextAppearance_MaterialComponents_Headline1 = 7052;

    public static final int TextAppearance_MaterialComponents_Headline2 = 7053;

    public static final int TextAppearance_MaterialComponents_Headline3 = 7054;


    /**
     * From Widget_AppCompat_ListMenuView at 7328 to the end of the class, 277 lines cover the 277
     * numbers 7328 to 7604. These lines write '=' without spaces, which has no effect on the
     * value.
     */
    public static final int Widget_AppCompat_ListMenuView=7328;
    public static final int Widget_AppCompat_ListPopupWindow=7329;
    public static final int Widget_AppCompat_ListView=7330;
    public static final int Widget_AppCompat_ListView_DropDown=7331;
    public static final int Widget_AppCompat_ListView_Menu=7332;
    public static final int Widget_AppCompat_PopupMenu=7333;
    public static final int Widget_AppCompat_PopupMenu_Overflow=7334;
    public static final int Widget_AppCompat_PopupWindow=7335;
    public static final int Widget_AppCompat_ProgressBar=7336;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=7337;
    public static final int Widget_AppCompat_RatingBar=7338;
    public static final int Widget_AppCompat_RatingBar_Indicator=7339;
    public static final int Widget_AppCompat_RatingBar_Small=7340;
    public static final int Widget_AppCompat_SearchView=7341;
    public static final int Widget_AppCompat_SearchView_ActionBar=7342;
    public static final int Widget_AppCompat_SeekBar=7343;
    public static final int Widget_AppCompat_SeekBar_Discrete=7344;
    public static final int Widget_AppCompat_Spinner=7345;
    public static final int Widget_AppCompat_Spinner_DropDown=7346;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=7347;
    public static final int Widget_AppCompat_Spinner_Underlined=7348;
    public static final int Widget_AppCompat_TextView=7349;
    public static final int Widget_AppCompat_TextView_SpinnerItem=7350;
    public static final int Widget_AppCompat_Toolbar=7351;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=7352;
    /**
     * Widget_Compat_ takes 7353 and 7354, and the eleven Widget_Design_ styles take 7355 to 7365.
     */
    public static final int Widget_Compat_NotificationActionContainer=7353;
    public static final int Widget_Compat_NotificationActionText=7354;
    public static final int Widget_Design_AppBarLayout=7355;
    public static final int Widget_Design_BottomNavigationView=7356;
    public static final int Widget_Design_BottomSheet_Modal=7357;
    public static final int Widget_Design_CollapsingToolbar=7358;
    public static final int Widget_Design_FloatingActionButton=7359;
    public static final int Widget_Design_NavigationView=7360;
    public static final int Widget_Design_ScrimInsetsFrameLayout=7361;
    public static final int Widget_Design_Snackbar=7362;
    public static final int Widget_Design_TabLayout=7363;
    public static final int Widget_Design_TextInputEditText=7364;
    public static final int Widget_Design_TextInputLayout=7365;
    /**
     * Widget_Material3_ covers 7366 to 7501, 136 entries. Its calendar names are in value order
     * (Day 7440, Day_Invalid 7441, Day_Selected 7442, Day_Today 7443, DayOfWeekLabel 7444,
     * DayTextView 7445).
     */
    public static final int Widget_Material3_ActionBar_Solid=7366;
    public static final int Widget_Material3_ActionMode=7367;
    public static final int Widget_Material3_AppBarLayout=7368;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox=7369;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense=7370;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox=7371;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense=7372;
    public static final int Widget_Material3_Badge=7373;
    public static final int Widget_Material3_BottomAppBar=7374;
    public static final int Widget_Material3_BottomNavigationView=7375;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator=7376;
    public static final int Widget_Material3_BottomSheet=7377;
    public static final int Widget_Material3_BottomSheet_Modal=7378;
    /**
     * The sixteen Widget_Material3_Button variants run from 7379 to 7394, one per line.
     */
    public static final int Widget_Material3_Button=7379;
    public static final int Widget_Material3_Button_ElevatedButton=7380;
    public static final int Widget_Material3_Button_ElevatedButton_Icon=7381;
    public static final int Widget_Material3_Button_Icon=7382;
    public static final int Widget_Material3_Button_IconButton=7383;
    public static final int Widget_Material3_Button_OutlinedButton=7384;
    public static final int Widget_Material3_Button_OutlinedButton_Icon=7385;
    public static final int Widget_Material3_Button_TextButton=7386;
    public static final int Widget_Material3_Button_TextButton_Dialog=7387;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush=7388;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon=7389;
    public static final int Widget_Material3_Button_TextButton_Icon=7390;
    public static final int Widget_Material3_Button_TextButton_Snackbar=7391;
    public static final int Widget_Material3_Button_TonalButton=7392;
    public static final int Widget_Material3_Button_TonalButton_Icon=7393;
    public static final int Widget_Material3_Button_UnelevatedButton=7394;
    public static final int Widget_Material3_CardView_Elevated=7395;
    public static final int Widget_Material3_CardView_Filled=7396;
    public static final int Widget_Material3_CardView_Outlined=7397;
    public static final int Widget_Material3_CheckedTextView=7398;
    public static final int Widget_Material3_Chip_Assist=7399;
    public static final int Widget_Material3_Chip_Assist_Elevated=7400;
    public static final int Widget_Material3_Chip_Filter=7401;
    public static final int Widget_Material3_Chip_Filter_Elevated=7402;
    public static final int Widget_Material3_Chip_Input=7403;
    public static final int Widget_Material3_Chip_Input_Elevated=7404;
    public static final int Widget_Material3_Chip_Input_Icon=7405;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated=7406;
    public static final int Widget_Material3_Chip_Suggestion=7407;
    public static final int Widget_Material3_Chip_Suggestion_Elevated=7408;
    public static final int Widget_Material3_ChipGroup=7409;
    public static final int Widget_Material3_CircularProgressIndicator=7410;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall=7411;
    public static final int Widget_Material3_CircularProgressIndicator_Medium=7412;
    public static final int Widget_Material3_CircularProgressIndicator_Small=7413;
    public static final int Widget_Material3_CollapsingToolbar=7414;
    public static final int Widget_Material3_CollapsingToolbar_Large=7415;
    public static final int Widget_Material3_CollapsingToolbar_Medium=7416;
    public static final int Widget_Material3_CompoundButton_CheckBox=7417;
    public static final int Widget_Material3_CompoundButton_RadioButton=7418;
    public static final int Widget_Material3_CompoundButton_Switch=7419;
    public static final int Widget_Material3_DrawerLayout=7420;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary=7421;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary=7422;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface=7423;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary=7424;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary=7425;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary=7426;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface=7427;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary=7428;
    public static final int Widget_Material3_FloatingActionButton_Large_Primary=7429;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary=7430;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface=7431;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary=7432;
    public static final int Widget_Material3_FloatingActionButton_Primary=7433;
    public static final int Widget_Material3_FloatingActionButton_Secondary=7434;
    public static final int Widget_Material3_FloatingActionButton_Surface=7435;
    public static final int Widget_Material3_FloatingActionButton_Tertiary=7436;
    public static final int Widget_Material3_Light_ActionBar_Solid=7437;
    public static final int Widget_Material3_LinearProgressIndicator=7438;
    public static final int Widget_Material3_MaterialCalendar=7439;
    public static final int Widget_Material3_MaterialCalendar_Day=7440;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid=7441;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected=7442;
    public static final int Widget_Material3_MaterialCalendar_Day_Today=7443;
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel=7444;
    public static final int Widget_Material3_MaterialCalendar_DayTextView=7445;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen=7446;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton=7447;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider=7448;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout=7449;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection=7450;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen=7451;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle=7452;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton=7453;
    public static final int Widget_Material3_MaterialCalendar_Item=7454;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton=7455;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView=7456;
    public static final int Widget_Material3_MaterialCalendar_Year=7457;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected=7458;
    public static final int Widget_Material3_MaterialCalendar_Year_Today=7459;
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton=7460;
    public static final int Widget_Material3_MaterialDivider=7461;
    public static final int Widget_Material3_MaterialDivider_Heavy=7462;
    public static final int Widget_Material3_MaterialTimePicker=7463;
    public static final int Widget_Material3_MaterialTimePicker_Button=7464;
    public static final int Widget_Material3_MaterialTimePicker_Clock=7465;
    public static final int Widget_Material3_MaterialTimePicker_Display=7466;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider=7467;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText=7468;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText=7469;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout=7470;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton=7471;
    public static final int Widget_Material3_NavigationRailView=7472;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator=7473;
    public static final int Widget_Material3_NavigationView=7474;
    public static final int Widget_Material3_PopupMenu=7475;
    public static final int Widget_Material3_PopupMenu_ContextMenu=7476;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow=7477;
    public static final int Widget_Material3_PopupMenu_Overflow=7478;
    public static final int Widget_Material3_Slider=7479;
    public static final int Widget_Material3_Snackbar=7480;
    public static final int Widget_Material3_Snackbar_FullWidth=7481;
    public static final int Widget_Material3_Snackbar_TextView=7482;
    public static final int Widget_Material3_TabLayout=7483;
    public static final int Widget_Material3_TabLayout_OnSurface=7484;
    public static final int Widget_Material3_TabLayout_Secondary=7485;
    public static final int Widget_Material3_TextInputEditText_FilledBox=7486;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense=7487;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox=7488;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense=7489;
    public static final int Widget_Material3_TextInputLayout_FilledBox=7490;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense=7491;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=7492;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu=7493;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox=7494;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense=7495;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=7496;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu=7497;
    public static final int Widget_Material3_Toolbar=7498;
    public static final int Widget_Material3_Toolbar_OnSurface=7499;
    public static final int Widget_Material3_Toolbar_Surface=7500;
    public static final int Widget_Material3_Tooltip=7501;
    /**
     * Widget_MaterialComponents_ covers 7502 to 7604, 103 entries. Here a few lines are out of
     * value order, unlike the matching Material3 names.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary=7502;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=7503;
    public static final int Widget_MaterialComponents_ActionBar_Solid=7504;
    public static final int Widget_MaterialComponents_ActionBar_Surface=7505;
    public static final int Widget_MaterialComponents_ActionMode=7506;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary=7507;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=7508;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface=7509;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=7510;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=7511;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=7512;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=7513;
    public static final int Widget_MaterialComponents_Badge=7514;
    public static final int Widget_MaterialComponents_BottomAppBar=7515;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored=7516;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=7517;
    public static final int Widget_MaterialComponents_BottomNavigationView=7518;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored=7519;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=7520;
    public static final int Widget_MaterialComponents_BottomSheet=7521;
    public static final int Widget_MaterialComponents_BottomSheet_Modal=7522;
    public static final int Widget_MaterialComponents_Button=7523;
    public static final int Widget_MaterialComponents_Button_Icon=7524;
    public static final int Widget_MaterialComponents_Button_OutlinedButton=7525;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=7526;
    public static final int Widget_MaterialComponents_Button_TextButton=7527;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog=7528;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=7529;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=7530;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon=7531;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=7532;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton=7533;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=7534;
    public static final int Widget_MaterialComponents_CardView=7535;
    public static final int Widget_MaterialComponents_CheckedTextView=7536;
    /**
     * Widget_MaterialComponents_ChipGroup is 7541 but is listed before the four Chip_ styles at
     * 7537 to 7540. CircularProgressIndicator resumes at 7542.
     */
    public static final int Widget_MaterialComponents_ChipGroup=7541;
    public static final int Widget_MaterialComponents_Chip_Action=7537;
    public static final int Widget_MaterialComponents_Chip_Choice=7538;
    public static final int Widget_MaterialComponents_Chip_Entry=7539;
    public static final int Widget_MaterialComponents_Chip_Filter=7540;
    public static final int Widget_MaterialComponents_CircularProgressIndicator=7542;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall=7543;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=7544;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=7545;
    public static final int Widget_MaterialComponents_CollapsingToolbar=7546;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox=7547;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton=7548;
    public static final int Widget_MaterialComponents_CompoundButton_Switch=7549;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=7550;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=7551;
    public static final int Widget_MaterialComponents_FloatingActionButton=7552;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid=7553;
    public static final int Widget_MaterialComponents_LinearProgressIndicator=7554;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=7555;
    public static final int Widget_MaterialComponents_MaterialCalendar=7556;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day=7557;
    /**
     * DayOfWeekLabel (7561) and DayTextView (7562) are listed before Day_Invalid, Day_Selected and
     * Day_Today (7558 to 7560). The Material3 family lists the same suffixes in value order.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel=7561;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=7562;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=7558;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=7559;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=7560;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=7563;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=7564;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=7565;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=7566;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=7567;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=7568;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=7569;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=7570;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=7571;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item=7572;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=7573;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=7574;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year=7575;
    /**
     * YearNavigationButton is 7578 but is listed before Year_Selected (7576) and Year_Today
     * (7577). In the Material3 family, YearNavigationButton (7460) comes after Year_Today (7459)
     * both in listing and in value.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=7578;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=7576;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=7577;
    public static final int Widget_MaterialComponents_MaterialDivider=7579;
    public static final int Widget_MaterialComponents_NavigationRailView=7580;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored=7581;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact=7582;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact=7583;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface=7584;
    public static final int Widget_MaterialComponents_NavigationView=7585;
    public static final int Widget_MaterialComponents_PopupMenu=7586;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=7587;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=7588;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow=7589;
    public static final int Widget_MaterialComponents_ProgressIndicator=7590;
    public static final int Widget_MaterialComponents_ShapeableImageView=7591;
    public static final int Widget_MaterialComponents_Slider=7592;
    public static final int Widget_MaterialComponents_Snackbar=7593;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth=7594;
    public static final int Widget_MaterialComponents_Snackbar_TextView=7595;
    public static final int Widget_MaterialComponents_TabLayout=7596;
    public static final int Widget_MaterialComponents_TabLayout_Colored=7597;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=7598;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=7599;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=7600;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=7601;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=7602;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=7603;
    /**
     * Widget_MaterialComponents_TextInputLayout_FilledBox_Dense, 7604, is the highest style value.
     */
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=7604;
  }
    /**
     * The string class holds 13 values, 0x1934 (6452) to 0x1940 (6464), one per line. Each field
     * is only an int; the words in a name are part of the identifier and are not contained in the
     * number.
     */
    public static final class string {
        public static final int you_ll_have_to_log_in_first = 0x00001934;
        public static final int you_ll_have_to_log_in_to_redeem = 0x00001935;
        public static final int you_ll_need_at_least_one_kid_for_a_membership = 0x00001936;
        public static final int you_ll_need_at_least_one_kid_for_a_reservation = 0x00001937;
        public static final int you_ll_need_at_least_one_payment_method_to_continue = 0x00001938;
        public static final int you_ll_need_to_create_an_account_in_order_to_spend_your_gift_card = 0x00001939;
        public static final int you_now_got = 0x0000193a;
        public static final int you_reserved_parent_series = 0x0000193b;
        public static final int your_information_is_always_sent_over_a_secure_encrypted_connection = 0x0000193c;
        public static final int your_photos = 0x0000193d;
        public static final int your_purchases = 0x0000193e;
        public static final int your_x_just_got_better = 0x0000193f;
        /**
         * zip_helper at 0x1940 (6464) is the last and highest string value. The eight-digit hex
         * form with leading zeros has the same value as 0x1940.
         */
        public static final int zip_helper = 0x00001940;
  }
    /**
     * The plurals class holds a single constant, mtrl_badge_content_description.
     */
    public static final class plurals {
        /**
         * 0x1467 is 5223, one above menu.user_photo at 0x1466. The menu and plurals ranges
         * therefore abut.
         */
        public static final int mtrl_badge_content_description = 0x00001467;
  }
    /**
     * The menu class holds 16 values, 0x1457 (5207) to 0x1466 (5222), one per line. 0x1457 follows
     * layout's last value, 0x1456.
     */
    public static final class menu {
        public static final int about = 0x00001457;
        public static final int add_a_kid = 0x00001458;
        public static final int add_friend = 0x00001459;
        public static final int add_payment_method = 0x0000145a;
        public static final int edit_remove = 0x0000145b;
        public static final int email = 0x0000145c;
        public static final int example_menu = 0x0000145d;
        public static final int example_menu2 = 0x0000145e;
        public static final int listing = 0x0000145f;
        public static final int map = 0x00001460;
        public static final int payment_auth_web_view_menu = 0x00001461;
        public static final int profile = 0x00001462;
        public static final int profile_photo = 0x00001463;
        /**
         * menu.search is 0x1464 (5220). It shares only a word with layout.abc_search_view (0x12fe)
         * and with the id constants beginning search_ (0x119f and up).
         */
        public static final int search = 0x00001464;
        public static final int tune = 0x00001465;
        public static final int user_photo = 0x00001466;
  }
    /**
     * The layout class holds 370 values, 0x12e5 (4837) to 0x1456 (5206), each line one above the
     * previous: 0x1456 - 0x12e5 + 1 = 0x172 = 370.
     */
    public static final class layout {
        /**
         * The 28 abc_ layouts run from 0x12e5 (4837) to abc_tooltip at 0x1300 (4864).
         * activity_add_kid then takes 0x1301.
         */
        public static final int abc_action_bar_title_item = 0x000012e5;
        public static final int abc_action_bar_up_container = 0x000012e6;
        public static final int abc_action_menu_item_layout = 0x000012e7;
        public static final int abc_action_menu_layout = 0x000012e8;
        public static final int abc_action_mode_bar = 0x000012e9;
        public static final int abc_action_mode_close_item_material = 0x000012ea;
        public static final int abc_activity_chooser_view = 0x000012eb;
        public static final int abc_activity_chooser_view_list_item = 0x000012ec;
        public static final int abc_alert_dialog_button_bar_material = 0x000012ed;
        public static final int abc_alert_dialog_material = 0x000012ee;
        public static final int abc_alert_dialog_title_material = 0x000012ef;
        public static final int abc_cascading_menu_item_layout = 0x000012f0;
        public static final int abc_dialog_title_material = 0x000012f1;
        public static final int abc_expanded_menu_layout = 0x000012f2;
        public static final int abc_list_menu_item_checkbox = 0x000012f3;
        public static final int abc_list_menu_item_icon = 0x000012f4;
        public static final int abc_list_menu_item_layout = 0x000012f5;
        public static final int abc_list_menu_item_radio = 0x000012f6;
        public static final int abc_popup_menu_header_item_layout = 0x000012f7;
        public static final int abc_popup_menu_item_layout = 0x000012f8;
        public static final int abc_screen_content_include = 0x000012f9;
        public static final int abc_screen_simple = 0x000012fa;
        public static final int abc_screen_simple_overlay_action_mode = 0x000012fb;
        public static final int abc_screen_toolbar = 0x000012fc;
        public static final int abc_search_dropdown_item_icons_2line = 0x000012fd;
        public static final int abc_search_view = 0x000012fe;
        public static final int abc_select_dialog_material = 0x000012ff;
        public static final int abc_tooltip = 0x00001300;
        /**
         * The 43 activity_ layouts take 0x1301 (4865) to 0x132b (4907), in name order.
         */
        public static final int activity_add_kid = 0x00001301;
        public static final int activity_add_payment_method = 0x00001302;
        public static final int activity_bookmarks = 0x00001303;
        public static final int activity_confirmation_code = 0x00001304;
        public static final int activity_credits = 0x00001305;
        public static final int activity_discover_category = 0x00001306;
        public static final int activity_discover_date = 0x00001307;
        public static final int activity_discover_online = 0x00001308;
        public static final int activity_event_listing = 0x00001309;
        public static final int activity_event_package_listing = 0x0000130a;
        public static final int activity_extras = 0x0000130b;
        public static final int activity_feed = 0x0000130c;
        public static final int activity_form = 0x0000130d;
        public static final int activity_instructor_full = 0x0000130e;
        public static final int activity_instructor_simple = 0x0000130f;
        public static final int activity_location = 0x00001310;
        public static final int activity_map = 0x00001311;
        public static final int activity_membership = 0x00001312;
        public static final int activity_organization_listing = 0x00001313;
        public static final int activity_payment_methods = 0x00001314;
        public static final int activity_payment_sheet = 0x00001315;
        public static final int activity_person_data = 0x00001316;
        public static final int activity_phone_number = 0x00001317;
        public static final int activity_photos = 0x00001318;
        public static final int activity_product_listing = 0x00001319;
        public static final int activity_profile = 0x0000131a;
        public static final int activity_profile_photo = 0x0000131b;
        public static final int activity_purchase = 0x0000131c;
        public static final int activity_purchases = 0x0000131d;
        public static final int activity_reservation = 0x0000131e;
        public static final int activity_reservations = 0x0000131f;
        public static final int activity_reset_password = 0x00001320;
        public static final int activity_review = 0x00001321;
        public static final int activity_reviews = 0x00001322;
        public static final int activity_share = 0x00001323;
        public static final int activity_sign_in = 0x00001324;
        public static final int activity_store = 0x00001325;
        public static final int activity_user_photos = 0x00001326;
        public static final int activity_venue_no_map = 0x00001327;
        public static final int activity_venue_with_map = 0x00001328;
        public static final int activity_waitlist = 0x00001329;
        public static final int activity_webview = 0x0000132a;
        public static final int activity_welcome = 0x0000132b;
        public static final int add_payment_method_activity = 0x0000132c;
        public static final int add_payment_method_card_view = 0x0000132d;
        public static final int add_payment_method_row = 0x0000132e;
        public static final int address_widget = 0x0000132f;
        public static final int becs_debit_widget = 0x00001330;
        public static final int browser_actions_context_menu_page = 0x00001331;
        public static final int browser_actions_context_menu_row = 0x00001332;
        public static final int card_brand_spinner_dropdown = 0x00001333;
        public static final int card_brand_spinner_main = 0x00001334;
        public static final int card_brand_view = 0x00001335;
        public static final int card_event = 0x00001336;
        public static final int card_input_widget = 0x00001337;
        public static final int card_instructor = 0x00001338;
        public static final int card_multiline_widget = 0x00001339;
        public static final int card_organization = 0x0000133a;
        public static final int card_purchase = 0x0000133b;
        public static final int card_reservation = 0x0000133c;
        public static final int card_store_item = 0x0000133d;
        public static final int card_venue_with_map = 0x0000133e;
        public static final int card_widget_progress_view = 0x0000133f;
        public static final int com_facebook_activity_layout = 0x00001340;
        public static final int com_facebook_device_auth_dialog_fragment = 0x00001341;
        public static final int com_facebook_login_fragment = 0x00001342;
        public static final int com_facebook_smart_device_dialog_fragment = 0x00001343;
        public static final int com_facebook_tooltip_bubble = 0x00001344;
        public static final int country_autocomplete_view = 0x00001345;
        public static final int country_text_view = 0x00001346;
        public static final int custom_dialog = 0x00001347;
        public static final int design_bottom_navigation_item = 0x00001348;
        public static final int design_bottom_sheet_dialog = 0x00001349;
        public static final int design_layout_snackbar = 0x0000134a;
        public static final int design_layout_snackbar_include = 0x0000134b;
        public static final int design_layout_tab_icon = 0x0000134c;
        public static final int design_layout_tab_text = 0x0000134d;
        public static final int design_menu_item_action_area = 0x0000134e;
        public static final int design_navigation_item = 0x0000134f;
        public static final int design_navigation_item_header = 0x00001350;
        public static final int design_navigation_item_separator = 0x00001351;
        public static final int design_navigation_item_subheader = 0x00001352;
        public static final int design_navigation_menu = 0x00001353;
        public static final int design_navigation_menu_item = 0x00001354;
        public static final int design_text_input_end_icon = 0x00001355;
        public static final int design_text_input_start_icon = 0x00001356;
        public static final int fpx_bank_item = 0x00001357;
        public static final int fpx_payment_method = 0x00001358;
        public static final int fragment_filter = 0x00001359;
        public static final int fragment_menu = 0x0000135a;
        public static final int fragment_payment_sheet_loading = 0x0000135b;
        public static final int fragment_paymentsheet_add_card = 0x0000135c;
        public static final int fragment_paymentsheet_payment_methods_list = 0x0000135d;
        public static final int fragment_reservations = 0x0000135e;
        public static final int google_pay_row = 0x0000135f;
        public static final int item_extras_disclaimer = 0x00001360;
        public static final int item_extras_extra = 0x00001361;
        public static final int item_extras_kid = 0x00001362;
        public static final int item_form_boolean_form_field = 0x00001363;
        public static final int item_form_confirmation_form_field = 0x00001364;
        public static final int item_form_initial_form_field = 0x00001365;
        public static final int item_form_multi_select_option = 0x00001366;
        public static final int item_form_number_form_field = 0x00001367;
        public static final int item_form_select_form_field = 0x00001368;
        public static final int item_form_single_select_option = 0x00001369;
        public static final int item_form_text_form_field = 0x0000136a;
        public static final int item_gallery_double_landscape = 0x0000136b;
        public static final int item_gallery_double_portrait = 0x0000136c;
        public static final int item_gallery_landscape_portrait = 0x0000136d;
        public static final int item_gallery_portrait_landscape = 0x0000136e;
        public static final int item_google_attribution = 0x0000136f;
        public static final int item_instructor_about = 0x00001370;
        public static final int item_instructor_organization = 0x00001371;
        public static final int item_listing_about = 0x00001372;
        public static final int item_listing_organization = 0x00001373;
        public static final int item_listing_reusable_simple_section = 0x00001374;
        public static final int item_listing_series = 0x00001375;
        public static final int item_listing_session = 0x00001376;
        public static final int item_listing_subheader = 0x00001377;
        public static final int item_listing_trial = 0x00001378;
        public static final int item_listing_venue = 0x00001379;
        public static final int item_location = 0x0000137a;
        public static final int item_map_organization = 0x0000137b;
        public static final int item_organization_about = 0x0000137c;
        public static final int item_payment_methods_payment_method = 0x0000137d;
        public static final int item_pos_payment_methods = 0x0000137e;
        public static final int item_profile_caregiver = 0x0000137f;
        public static final int item_profile_communication_preference = 0x00001380;
        public static final int item_profile_header = 0x00001381;
        public static final int item_profile_kid = 0x00001382;
        public static final int item_purchase_event_package_header = 0x00001383;
        public static final int item_purchase_membership_header = 0x00001384;
        public static final int item_purchase_product_header = 0x00001385;
        public static final int item_purchase_reusable_simple_section = 0x00001386;
        public static final int item_purchase_subtotal = 0x00001387;
        public static final int item_reservation_caregiver = 0x00001388;
        public static final int item_reservation_extras = 0x00001389;
        public static final int item_reservation_header = 0x0000138a;
        public static final int item_reservation_kid = 0x0000138b;
        public static final int item_reservation_payment_method = 0x0000138c;
        public static final int item_reservation_tickets = 0x0000138d;
        public static final int item_reusable_event = 0x0000138e;
        public static final int item_reusable_feed_loading = 0x0000138f;
        public static final int item_reusable_feed_message = 0x00001390;
        public static final int item_reusable_footer = 0x00001391;
        public static final int item_reusable_header = 0x00001392;
        public static final int item_reusable_instructor = 0x00001393;
        public static final int item_reusable_review = 0x00001394;
        public static final int item_reusable_set_filters = 0x00001395;
        public static final int item_reusable_subheader = 0x00001396;
        public static final int item_reviews_review = 0x00001397;
        public static final int item_school = 0x00001398;
        public static final int item_state_layout_empty_content = 0x00001399;
        public static final int item_user_credit = 0x0000139a;
        public static final int item_user_profile_review = 0x0000139b;
        public static final int item_venue_about = 0x0000139c;
        public static final int item_view_pager_event = 0x0000139d;
        public static final int item_view_pager_photo = 0x0000139e;
        public static final int item_waitlist_kid = 0x0000139f;
        public static final int item_waitlist_tickets = 0x000013a0;
        public static final int layout_paymentsheet_add_card_item = 0x000013a1;
        public static final int layout_paymentsheet_payment_method_item = 0x000013a2;
        /**
         * m3_alert_dialog, m3_alert_dialog_actions and m3_alert_dialog_title (0x13a3 to 0x13a5)
         * and the mtrl_alert_dialog trio (0x13cd to 0x13cf) are separate layouts with parallel
         * names. The same is true of m3_auto_complete_simple_item (0x13a6) and
         * mtrl_auto_complete_simple_item (0x13d3).
         */
        public static final int m3_alert_dialog = 0x000013a3;
        public static final int m3_alert_dialog_actions = 0x000013a4;
        public static final int m3_alert_dialog_title = 0x000013a5;
        public static final int m3_auto_complete_simple_item = 0x000013a6;
        public static final int masked_card_row = 0x000013a7;
        public static final int masked_card_view = 0x000013a8;
        public static final int material_chip_input_combo = 0x000013a9;
        public static final int material_clock_display = 0x000013aa;
        public static final int material_clock_display_divider = 0x000013ab;
        public static final int material_clock_period_toggle = 0x000013ac;
        public static final int material_clock_period_toggle_land = 0x000013ad;
        public static final int material_clockface_textview = 0x000013ae;
        public static final int material_clockface_view = 0x000013af;
        public static final int material_radial_view_group = 0x000013b0;
        public static final int material_textinput_timepicker = 0x000013b1;
        public static final int material_time_chip = 0x000013b2;
        public static final int material_time_input = 0x000013b3;
        public static final int material_timepicker = 0x000013b4;
        public static final int material_timepicker_dialog = 0x000013b5;
        public static final int material_timepicker_textinput_display = 0x000013b6;
        public static final int mdtp_date_picker_dialog = 0x000013b7;
        public static final int mdtp_date_picker_dialog_v2 = 0x000013b8;
        public static final int mdtp_date_picker_header_view = 0x000013b9;
        public static final int mdtp_date_picker_header_view_v2 = 0x000013ba;
        public static final int mdtp_date_picker_selected_date = 0x000013bb;
        public static final int mdtp_date_picker_selected_date_v2 = 0x000013bc;
        public static final int mdtp_date_picker_view_animator = 0x000013bd;
        public static final int mdtp_date_picker_view_animator_v2 = 0x000013be;
        public static final int mdtp_daypicker_group = 0x000013bf;
        public static final int mdtp_done_button = 0x000013c0;
        public static final int mdtp_time_header_label = 0x000013c1;
        public static final int mdtp_time_picker_dialog = 0x000013c2;
        public static final int mdtp_time_picker_dialog_v2 = 0x000013c3;
        public static final int mdtp_time_title_view = 0x000013c4;
        public static final int mdtp_time_title_view_v2 = 0x000013c5;
        public static final int mdtp_year_label_text_view = 0x000013c6;
        public static final int messenger_button_send_blue_large = 0x000013c7;
        public static final int messenger_button_send_blue_round = 0x000013c8;
        public static final int messenger_button_send_blue_small = 0x000013c9;
        public static final int messenger_button_send_white_large = 0x000013ca;
        public static final int messenger_button_send_white_round = 0x000013cb;
        public static final int messenger_button_send_white_small = 0x000013cc;
        public static final int mtrl_alert_dialog = 0x000013cd;
        public static final int mtrl_alert_dialog_actions = 0x000013ce;
        public static final int mtrl_alert_dialog_title = 0x000013cf;
        public static final int mtrl_alert_select_dialog_item = 0x000013d0;
        public static final int mtrl_alert_select_dialog_multichoice = 0x000013d1;
        public static final int mtrl_alert_select_dialog_singlechoice = 0x000013d2;
        public static final int mtrl_auto_complete_simple_item = 0x000013d3;
        public static final int mtrl_calendar_day = 0x000013d4;
        public static final int mtrl_calendar_day_of_week = 0x000013d5;
        public static final int mtrl_calendar_days_of_week = 0x000013d6;
        public static final int mtrl_calendar_horizontal = 0x000013d7;
        public static final int mtrl_calendar_month = 0x000013d8;
        public static final int mtrl_calendar_month_labeled = 0x000013d9;
        public static final int mtrl_calendar_month_navigation = 0x000013da;
        public static final int mtrl_calendar_months = 0x000013db;
        public static final int mtrl_calendar_vertical = 0x000013dc;
        public static final int mtrl_calendar_year = 0x000013dd;
        public static final int mtrl_layout_snackbar = 0x000013de;
        public static final int mtrl_layout_snackbar_include = 0x000013df;
        public static final int mtrl_navigation_rail_item = 0x000013e0;
        public static final int mtrl_picker_actions = 0x000013e1;
        public static final int mtrl_picker_dialog = 0x000013e2;
        public static final int mtrl_picker_fullscreen = 0x000013e3;
        public static final int mtrl_picker_header_dialog = 0x000013e4;
        public static final int mtrl_picker_header_fullscreen = 0x000013e5;
        public static final int mtrl_picker_header_selection_text = 0x000013e6;
        public static final int mtrl_picker_header_title_text = 0x000013e7;
        public static final int mtrl_picker_header_toggle = 0x000013e8;
        public static final int mtrl_picker_text_input_date = 0x000013e9;
        public static final int mtrl_picker_text_input_date_range = 0x000013ea;
        public static final int notification_action = 0x000013eb;
        public static final int notification_action_tombstone = 0x000013ec;
        public static final int notification_media_action = 0x000013ed;
        public static final int notification_media_cancel_action = 0x000013ee;
        public static final int notification_template_big_media = 0x000013ef;
        public static final int notification_template_big_media_custom = 0x000013f0;
        public static final int notification_template_big_media_narrow = 0x000013f1;
        public static final int notification_template_big_media_narrow_custom = 0x000013f2;
        public static final int notification_template_custom_big = 0x000013f3;
        public static final int notification_template_icon_group = 0x000013f4;
        public static final int notification_template_lines_media = 0x000013f5;
        public static final int notification_template_media = 0x000013f6;
        public static final int notification_template_media_custom = 0x000013f7;
        public static final int notification_template_part_chronometer = 0x000013f8;
        public static final int notification_template_part_time = 0x000013f9;
        public static final int payment_auth_web_view_activity = 0x000013fa;
        public static final int payment_flow_activity = 0x000013fb;
        public static final int payment_methods_activity = 0x000013fc;
        public static final int payment_sheet_buy_button = 0x000013fd;
        public static final int place_autocomplete_fragment = 0x000013fe;
        public static final int place_autocomplete_item_powered_by_google = 0x000013ff;
        public static final int place_autocomplete_item_prediction = 0x00001400;
        public static final int place_autocomplete_progress = 0x00001401;
        public static final int places_autocomplete_activity = 0x00001402;
        public static final int places_autocomplete_fragment = 0x00001403;
        public static final int places_autocomplete_impl_error = 0x00001404;
        public static final int places_autocomplete_impl_fragment_fullscreen = 0x00001405;
        public static final int places_autocomplete_impl_fragment_overlay = 0x00001406;
        public static final int places_autocomplete_impl_powered_by_google = 0x00001407;
        public static final int places_autocomplete_impl_search_bar = 0x00001408;
        public static final int places_autocomplete_prediction = 0x00001409;
        public static final int select_dialog_item_material = 0x0000140a;
        public static final int select_dialog_multichoice_material = 0x0000140b;
        public static final int select_dialog_singlechoice_material = 0x0000140c;
        public static final int shipping_info_page = 0x0000140d;
        public static final int shipping_method_page = 0x0000140e;
        public static final int shipping_method_view = 0x0000140f;
        public static final int shipping_method_widget = 0x00001410;
        public static final int stripe_activity = 0x00001411;
        public static final int stripe_brand_zone_view = 0x00001412;
        public static final int stripe_challenge_activity = 0x00001413;
        public static final int stripe_challenge_submit_dialog = 0x00001414;
        public static final int stripe_challenge_zone_multi_select_view = 0x00001415;
        public static final int stripe_challenge_zone_single_select_view = 0x00001416;
        public static final int stripe_challenge_zone_text_view = 0x00001417;
        public static final int stripe_challenge_zone_view = 0x00001418;
        public static final int stripe_challenge_zone_web_view = 0x00001419;
        public static final int stripe_information_zone_view = 0x0000141a;
        public static final int stripe_progress_view_layout = 0x0000141b;
        public static final int support_simple_spinner_dropdown_item = 0x0000141c;
        public static final int test_action_chip = 0x0000141d;
        public static final int test_chip_zero_corner_radius = 0x0000141e;
        public static final int test_design_checkbox = 0x0000141f;
        public static final int test_design_radiobutton = 0x00001420;
        public static final int test_exposed_dropdown_menu = 0x00001421;
        public static final int test_navigation_bar_item_layout = 0x00001422;
        public static final int test_reflow_chipgroup = 0x00001423;
        public static final int test_toolbar = 0x00001424;
        public static final int test_toolbar_custom_background = 0x00001425;
        public static final int test_toolbar_elevation = 0x00001426;
        public static final int test_toolbar_surface = 0x00001427;
        public static final int text_view_with_line_height_from_appearance = 0x00001428;
        public static final int text_view_with_line_height_from_layout = 0x00001429;
        public static final int text_view_with_line_height_from_style = 0x0000142a;
        public static final int text_view_with_theme_line_height = 0x0000142b;
        public static final int text_view_without_line_height = 0x0000142c;
        public static final int view_about = 0x0000142d;
        public static final int view_activity_extras = 0x0000142e;
        public static final int view_add_kid = 0x0000142f;
        public static final int view_add_payment_method = 0x00001430;
        public static final int view_ages = 0x00001431;
        public static final int view_alert_dialog_add_caregiver = 0x00001432;
        public static final int view_alert_dialog_progress = 0x00001433;
        public static final int view_avatar = 0x00001434;
        public static final int view_calendar = 0x00001435;
        public static final int view_credits = 0x00001436;
        public static final int view_day_of_week = 0x00001437;
        public static final int view_edit_text_alert_dialog = 0x00001438;
        public static final int view_edit_text_alert_dialog_email = 0x00001439;
        public static final int view_empty = 0x0000143a;
        public static final int view_event_pager = 0x0000143b;
        public static final int view_fab_action_frame = 0x0000143c;
        public static final int view_feed_search_suggestion_item = 0x0000143d;
        public static final int view_filter = 0x0000143e;
        public static final int view_filter_types_no_categories = 0x0000143f;
        public static final int view_filter_types_with_categories = 0x00001440;
        public static final int view_location = 0x00001441;
        public static final int view_menu_progress_bar = 0x00001442;
        public static final int view_month = 0x00001443;
        public static final int view_organization_listing_filter = 0x00001444;
        public static final int view_pager = 0x00001445;
        public static final int view_pager_organization_listing = 0x00001446;
        public static final int view_payment_methods = 0x00001447;
        public static final int view_person_form = 0x00001448;
        public static final int view_profile_photo = 0x00001449;
        public static final int view_purchase_panel = 0x0000144a;
        public static final int view_recycler = 0x0000144b;
        public static final int view_socials_image = 0x0000144c;
        public static final int view_state_loading = 0x0000144d;
        public static final int view_state_message = 0x0000144e;
        public static final int view_state_recycler = 0x0000144f;
        public static final int view_state_recycler_with_swipe_to_refresh = 0x00001450;
        public static final int view_toast = 0x00001451;
        public static final int view_toolbar = 0x00001452;
        public static final int view_toolbar_shadow = 0x00001453;
        public static final int view_webview = 0x00001454;
        public static final int view_yelp = 0x00001455;
        /**
         * wallet_test_layout at 0x1456 (5206) is the highest layout value. menu.about takes 0x1457
         * directly after it.
         */
        public static final int wallet_test_layout = 0x00001456;
  }
  /**
   * The id class holds 499 values, 0x0fc8 (4040) to 0x11ba (4538), each line one above the
   * previous. Several names here, such as fill, gone, left, none and parent, repeat words used
   * elsewhere, but these are id constants with their own numbers.
   */
  public static final class id {
      /**
       * facebookReassuranceTextView is 0x0fc8, the lowest id value. The four-digit hex form is a
       * plain int literal, just as the eight-digit forms in the layout class are.
       */
      public static final int facebookReassuranceTextView = 0x0fc8;
      public static final int facebookShimmerFrameLayout = 0x0fc9;
      public static final int fade = 0x0fca;
      public static final int fill = 0x0fcb;
      public static final int fill_horizontal = 0x0fcc;
      public static final int fill_vertical = 0x0fcd;
      public static final int filled = 0x0fce;
      public static final int filterFragment = 0x0fcf;
      public static final int filterViewsContainer = 0x0fd0;
      public static final int firstAndLastNameViewGroup = 0x0fd1;
      public static final int firstNameTextInputEditText = 0x0fd2;
      public static final int firstNameTextInputLayout = 0x0fd3;
      public static final int fitCenter = 0x0fd4;
      public static final int fitEnd = 0x0fd5;
      public static final int fitStart = 0x0fd6;
      public static final int fitToContents = 0x0fd7;
      public static final int fitXY = 0x0fd8;
      public static final int fixed = 0x0fd9;
      public static final int flex_end = 0x0fda;
      public static final int flex_start = 0x0fdb;
      public static final int flip = 0x0fdc;
      public static final int floating = 0x0fdd;
      public static final int floatingActionButton = 0x0fde;
      public static final int footer_container = 0x0fdf;
      public static final int forGrownUpsItem = 0x0fe0;
      public static final int forGrownUpsItemImageView = 0x0fe1;
      public static final int forGrownUpsItemTextView = 0x0fe2;
      public static final int forGrownUpsSwitch = 0x0fe3;
      public static final int for_grown_ups = 0x0fe4;
      public static final int forever = 0x0fe5;
      public static final int forgotPasswordTextView = 0x0fe6;
      public static final int formEditTextsViewGroup = 0x0fe7;
      public static final int fpx_list = 0x0fe8;
      public static final int fragment_container = 0x0fe9;
      public static final int fragment_container_view_tag = 0x0fea;
      public static final int free = 0x0feb;
      public static final int fri = 0x0fec;
      public static final int frost = 0x0fed;
      public static final int fullscreen_header = 0x0fee;
      public static final int genderSwitch = 0x0fef;
      public static final int ghost_view = 0x0ff0;
      public static final int ghost_view_holder = 0x0ff1;
      public static final int giftImageView = 0x0ff2;
      public static final int girlTextView = 0x0ff3;
      public static final int gone = 0x0ff4;
      public static final int googleMapButtonFrameLayout = 0x0ff5;
      public static final int googleMaterial2 = 0x0ff6;
      public static final int google_wallet_classic = 0x0ff7;
      public static final int google_wallet_grayscale = 0x0ff8;
      public static final int google_wallet_monochrome = 0x0ff9;
      public static final int graph = 0x0ffa;
      public static final int graph_wrap = 0x0ffb;
      public static final int grayscale = 0x0ffc;
      public static final int group_divider = 0x0ffd;
      public static final int grouping = 0x0ffe;
      public static final int groups = 0x0fff;
      /**
       * guideline is 0x1000 (4096), directly after groups at 0x0fff (4095). The leading zero
       * written below 0x1000 has no effect on the value.
       */
      public static final int guideline = 0x1000;
      public static final int guideline16 = 0x1001;
      public static final int guideline33 = 0x1002;
      public static final int guideline50 = 0x1003;
      public static final int guideline66 = 0x1004;
      public static final int guideline83 = 0x1005;
      public static final int guidelineLeft = 0x1006;
      public static final int guidelineRight = 0x1007;
      public static final int header_title = 0x1008;
      public static final int hearthImageView = 0x1009;
      public static final int heroImageView = 0x100a;
      public static final int hideable = 0x100b;
      public static final int hintTextView = 0x100c;
      public static final int holo_dark = 0x100d;
      public static final int holo_light = 0x100e;
      public static final int home = 0x100f;
      public static final int homeAsUp = 0x1010;
      public static final int honorRequest = 0x1011;
      public static final int horizontalGuide25 = 0x1012;
      public static final int horizontalGuide50 = 0x1013;
      public static final int horizontalGuide75 = 0x1014;
      public static final int horizontal_only = 0x1015;
      public static final int hybrid = 0x1016;
      public static final int icon = 0x1017;
      public static final int icon_group = 0x1018;
      public static final int icon_only = 0x1019;
      public static final int ifRoom = 0x101a;
      public static final int ignore = 0x101b;
      public static final int ignoreRequest = 0x101c;
      public static final int image = 0x101d;
      public static final int image1 = 0x101e;
      public static final int image2 = 0x101f;
      public static final int imageFrame = 0x1020;
      public static final int imageView = 0x1021;
      public static final int immediateStop = 0x1022;
      public static final int inBusinessSinceTextView = 0x1023;
      public static final int included = 0x1024;
      public static final int indoor = 0x1025;
      public static final int indoorItem = 0x1026;
      public static final int indoorItemImageView = 0x1027;
      public static final int indoorItemTextView = 0x1028;
      public static final int indoorOutdoorTextView = 0x1029;
      public static final int indoorSwitch = 0x102a;
      public static final int info = 0x102b;
      public static final int infoTextView = 0x102c;
      public static final int informationViewGroup = 0x102d;
      public static final int initialsTextView = 0x102e;
      public static final int inline = 0x102f;
      public static final int instructorAvatarImageView = 0x1030;
      public static final int instructorAvatarView = 0x1031;
      public static final int instructorImageView = 0x1032;
      public static final int instructorNameTextView = 0x1033;
      public static final int invisible = 0x1034;
      public static final int inward = 0x1035;
      public static final int issuer_image = 0x1036;
      public static final int italic = 0x1037;
      public static final int item1 = 0x1038;
      public static final int item2 = 0x1039;
      public static final int item3 = 0x103a;
      public static final int item4 = 0x103b;
      public static final int item_touch_helper_previous_elevation = 0x103c;
      public static final int jumpToEnd = 0x103d;
      public static final int jumpToStart = 0x103e;
      public static final int kidNameTextView = 0x103f;
      public static final int kidSwitch = 0x1040;
      public static final int kidsOrSpotsTextView = 0x1041;
      public static final int label = 0x1042;
      public static final int labelTextView = 0x1043;
      public static final int labeled = 0x1044;
      public static final int large = 0x1045;
      public static final int lastNameTextInputEditText = 0x1046;
      public static final int lastNameTextInputLayout = 0x1047;
      /**
       * id.layout is 0x1048 (4168). It is a field of class id and has nothing to do with the
       * nested class layout, so R2.id.layout and R2.layout name different things.
       */
      public static final int layout = 0x1048;
      public static final int left = 0x1049;
      public static final int leftRotateButton = 0x104a;
      public static final int leftToRight = 0x104b;
      public static final int left_to_right = 0x104c;
      public static final int legacy = 0x104d;
      public static final int light = 0x104e;
      public static final int line1 = 0x104f;
      public static final int line1TextView = 0x1050;
      public static final int line2TextView = 0x1051;
      public static final int line3 = 0x1052;
      public static final int linear = 0x1053;
      public static final int linkTextView = 0x1054;
      public static final int listMode = 0x1055;
      public static final int list_item = 0x1056;
      public static final int loading_spinner = 0x1057;
      public static final int locationAutoCompleteTextView = 0x1058;
      public static final int locationMessageTextView = 0x1059;
      public static final int locationTextView = 0x105a;
      public static final int lock_icon = 0x105b;
      public static final int loginMenuItem = 0x105c;
      public static final int loginMenuItemImageView = 0x105d;
      public static final int loginMenuItemTextView = 0x105e;
      public static final int logo_only = 0x105f;
      public static final int loveMessageViewGroup = 0x1060;
      public static final int lovePart1TextView = 0x1061;
      public static final int lovePart2TextView = 0x1062;
      public static final int m0_6 = 0x1063;
      public static final int m13_18 = 0x1064;
      public static final int m19_23 = 0x1065;
      public static final int m7_12 = 0x1066;
      public static final int mandate_acceptance_text_view = 0x1067;
      public static final int mapFrame = 0x1068;
      public static final int mapView = 0x1069;
      public static final int mapViewGroup = 0x106a;
      public static final int masked = 0x106b;
      public static final int masked_card_item = 0x106c;
      public static final int match_constraint = 0x106d;
      public static final int match_parent = 0x106e;
      public static final int material = 0x106f;
      public static final int material_clock_display = 0x1070;
      public static final int material_clock_face = 0x1071;
      public static final int material_clock_hand = 0x1072;
      public static final int material_clock_period_am_button = 0x1073;
      public static final int material_clock_period_pm_button = 0x1074;
      public static final int material_clock_period_toggle = 0x1075;
      public static final int material_hour_text_input = 0x1076;
      public static final int material_hour_tv = 0x1077;
      public static final int material_label = 0x1078;
      public static final int material_minute_text_input = 0x1079;
      public static final int material_minute_tv = 0x107a;
      public static final int material_textinput_timepicker = 0x107b;
      public static final int material_timepicker_cancel_button = 0x107c;
      public static final int material_timepicker_container = 0x107d;
      public static final int material_timepicker_edit_text = 0x107e;
      public static final int material_timepicker_mode_button = 0x107f;
      public static final int material_timepicker_ok_button = 0x1080;
      public static final int material_timepicker_view = 0x1081;
      public static final int material_value_index = 0x1082;
      public static final int matrix = 0x1083;
      public static final int mdtp_am_label = 0x1084;
      public static final int mdtp_ampm_layout = 0x1085;
      public static final int mdtp_animator = 0x1086;
      public static final int mdtp_cancel = 0x1087;
      public static final int mdtp_center_view = 0x1088;
      public static final int mdtp_date_picker_day = 0x1089;
      public static final int mdtp_date_picker_header = 0x108a;
      public static final int mdtp_date_picker_month = 0x108b;
      public static final int mdtp_date_picker_month_and_day = 0x108c;
      public static final int mdtp_date_picker_year = 0x108d;
      public static final int mdtp_day_picker_selected_date_layout = 0x108e;
      public static final int mdtp_done_background = 0x108f;
      public static final int mdtp_hour_space = 0x1090;
      public static final int mdtp_hours = 0x1091;
      public static final int mdtp_minutes = 0x1092;
      public static final int mdtp_minutes_space = 0x1093;
      public static final int mdtp_month_text_view = 0x1094;
      public static final int mdtp_next_month_arrow = 0x1095;
      public static final int mdtp_ok = 0x1096;
      public static final int mdtp_pm_label = 0x1097;
      public static final int mdtp_previous_month_arrow = 0x1098;
      public static final int mdtp_seconds = 0x1099;
      public static final int mdtp_seconds_space = 0x109a;
      public static final int mdtp_separator = 0x109b;
      public static final int mdtp_separator_seconds = 0x109c;
      public static final int mdtp_time_display = 0x109d;
      public static final int mdtp_time_display_background = 0x109e;
      public static final int mdtp_time_picker = 0x109f;
      public static final int mdtp_time_picker_dialog = 0x10a0;
      public static final int mdtp_time_picker_header = 0x10a1;
      public static final int media_actions = 0x10a2;
      public static final int menuButtonImageView = 0x10a3;
      public static final int menuButtonProgressBar = 0x10a4;
      public static final int menuFragment = 0x10a5;
      public static final int menuProgressBar = 0x10a6;
      public static final int message = 0x10a7;
      public static final int messagePanelTextView = 0x10a8;
      public static final int messageTextView = 0x10a9;
      public static final int messenger_send_button = 0x10aa;
      public static final int middle = 0x10ab;
      public static final int mini = 0x10ac;
      public static final int minusButton = 0x10ad;
      public static final int mon = 0x10ae;
      public static final int monochrome = 0x10af;
      public static final int monthView = 0x10b0;
      public static final int monthViewPager = 0x10b1;
      public static final int month_grid = 0x10b2;
      public static final int month_navigation_bar = 0x10b3;
      public static final int month_navigation_fragment_toggle = 0x10b4;
      public static final int month_navigation_next = 0x10b5;
      public static final int month_navigation_previous = 0x10b6;
      public static final int month_title = 0x10b7;
      public static final int motion_base = 0x10b8;
      public static final int mtrl_anchor_parent = 0x10b9;
      public static final int mtrl_calendar_day_selector_frame = 0x10ba;
      public static final int mtrl_calendar_days_of_week = 0x10bb;
      public static final int mtrl_calendar_frame = 0x10bc;
      public static final int mtrl_calendar_main_pane = 0x10bd;
      public static final int mtrl_calendar_months = 0x10be;
      public static final int mtrl_calendar_selection_frame = 0x10bf;
      public static final int mtrl_calendar_text_input_frame = 0x10c0;
      public static final int mtrl_calendar_year_selector_frame = 0x10c1;
      public static final int mtrl_card_checked_layer_id = 0x10c2;
      public static final int mtrl_child_content_container = 0x10c3;
      public static final int mtrl_internal_children_alpha_tag = 0x10c4;
      public static final int mtrl_motion_snapshot_view = 0x10c5;
      public static final int mtrl_picker_fullscreen = 0x10c6;
      public static final int mtrl_picker_header = 0x10c7;
      public static final int mtrl_picker_header_selection_text = 0x10c8;
      public static final int mtrl_picker_header_title_and_selection = 0x10c9;
      public static final int mtrl_picker_header_toggle = 0x10ca;
      public static final int mtrl_picker_text_input_date = 0x10cb;
      public static final int mtrl_picker_text_input_range_end = 0x10cc;
      public static final int mtrl_picker_text_input_range_start = 0x10cd;
      public static final int mtrl_picker_title_text = 0x10ce;
      public static final int mtrl_view_tag_bottom_padding = 0x10cf;
      public static final int multiply = 0x10d0;
      public static final int name = 0x10d1;
      public static final int nameTextView = 0x10d2;
      public static final int name_edit_text = 0x10d3;
      public static final int name_text_input_layout = 0x10d4;
      public static final int navigation_bar_item_active_indicator_view = 0x10d5;
      public static final int navigation_bar_item_icon_container = 0x10d6;
      public static final int navigation_bar_item_icon_view = 0x10d7;
      public static final int navigation_bar_item_labels_group = 0x10d8;
      public static final int navigation_bar_item_large_label_view = 0x10d9;
      public static final int navigation_bar_item_small_label_view = 0x10da;
      public static final int navigation_header_container = 0x10db;
      public static final int never = 0x10dc;
      public static final int neverCompleteToEnd = 0x10dd;
      public static final int neverCompleteToStart = 0x10de;
      public static final int never_display = 0x10df;
      public static final int nextImageButton = 0x10e0;
      public static final int noRadioButton = 0x10e1;
      public static final int noScroll = 0x10e2;
      public static final int noState = 0x10e3;
      public static final int none = 0x10e4;
      public static final int normal = 0x10e5;
      public static final int north = 0x10e6;
      public static final int notesTextInputEditText = 0x10e7;
      public static final int notesTextInputLayout = 0x10e8;
      public static final int notesTextView = 0x10e9;
      public static final int notification_background = 0x10ea;
      public static final int notification_main_column = 0x10eb;
      public static final int notification_main_column_container = 0x10ec;
      public static final int notificationsMenuItem = 0x10ed;
      public static final int nowrap = 0x10ee;
      public static final int off = 0x10ef;
      public static final int on = 0x10f0;
      public static final int onInterceptTouchReturnSwipe = 0x10f1;
      public static final int onlineFrameLayout = 0x10f2;
      public static final int onlineSubtitle = 0x10f3;
      public static final int onlineTitle = 0x10f4;
      public static final int open_graph = 0x10f5;
      public static final int organizationTextView = 0x10f6;
      public static final int outdoor = 0x10f7;
      public static final int outdoorItem = 0x10f8;
      public static final int outdoorItemImageView = 0x10f9;
      public static final int outdoorItemTextView = 0x10fa;
      public static final int outdoorSwitch = 0x10fb;
      public static final int outline = 0x10fc;
      public static final int outward = 0x10fd;
      public static final int oval = 0x10fe;
      public static final int overalRatingTextView = 0x10ff;
      public static final int overshoot = 0x1100;
      public static final int packed = 0x1101;
      public static final int page = 0x1102;
      public static final int paid = 0x1103;
      public static final int paidForExtrasDivider = 0x1104;
      public static final int paidForExtrasSubHeaderTextView = 0x1105;
      public static final int paidForExtrasTextView = 0x1106;
      public static final int paidWithCashSwitch = 0x1107;
      public static final int paidWithCheckSwitch = 0x1108;
      public static final int panel = 0x1109;
      public static final int panelButton = 0x110a;
      public static final int panelProgressBar = 0x110b;
      public static final int panelSubtitleTextView = 0x110c;
      public static final int panelTitleTextView = 0x110d;
      public static final int paragraph1TextView = 0x110e;
      public static final int paragraph2TextView = 0x110f;
      public static final int parallax = 0x1110;
      public static final int parent = 0x1111;
      public static final int parentPanel = 0x1112;
      public static final int parentRelative = 0x1113;
      public static final int parent_matrix = 0x1114;
      public static final int passwordTextInputEditText = 0x1115;
      public static final int passwordTextInputLayout = 0x1116;
      public static final int password_toggle = 0x1117;
      public static final int path = 0x1118;
      public static final int pathRelative = 0x1119;
      public static final int paymentInfoMenuItem = 0x111a;
      public static final int paymentNoTextView = 0x111b;
      public static final int paymentSubtitleTextView = 0x111c;
      public static final int paymentSwitch = 0x111d;
      public static final int paymentTypeImageView = 0x111e;
      public static final int payment_system_image = 0x111f;
      public static final int peekHeight = 0x1120;
      public static final int percent = 0x1121;
      public static final int phoneNoTextInputEditText = 0x1122;
      public static final int phoneNoTextInputLayout = 0x1123;
      public static final int phoneTextView = 0x1124;
      public static final int photoView = 0x1125;
      public static final int photosMenuItem = 0x1126;
      public static final int pickDatesFrameLayout = 0x1127;
      public static final int pickDatesSubtitle = 0x1128;
      public static final int pickDatesTitle = 0x1129;
      public static final int pin = 0x112a;
      public static final int place_autocomplete_clear_button = 0x112b;
      public static final int place_autocomplete_powered_by_google = 0x112c;
      public static final int place_autocomplete_prediction_primary_text = 0x112d;
      public static final int place_autocomplete_prediction_secondary_text = 0x112e;
      public static final int place_autocomplete_progress = 0x112f;
      public static final int place_autocomplete_search_button = 0x1130;
      public static final int place_autocomplete_search_input = 0x1131;
      public static final int place_autocomplete_separator = 0x1132;
      public static final int places_autocomplete_back_button = 0x1133;
      public static final int places_autocomplete_clear_button = 0x1134;
      public static final int places_autocomplete_content = 0x1135;
      public static final int places_autocomplete_error_message = 0x1136;
      public static final int places_autocomplete_list = 0x1137;
      public static final int places_autocomplete_powered_by_google = 0x1138;
      public static final int places_autocomplete_powered_by_google_separator = 0x1139;
      public static final int places_autocomplete_prediction_primary_text = 0x113a;
      public static final int places_autocomplete_prediction_secondary_text = 0x113b;
      public static final int places_autocomplete_progress = 0x113c;
      public static final int places_autocomplete_sad_cloud = 0x113d;
      public static final int places_autocomplete_search_bar = 0x113e;
      public static final int places_autocomplete_search_bar_container = 0x113f;
      public static final int places_autocomplete_search_bar_separator = 0x1140;
      public static final int places_autocomplete_search_button = 0x1141;
      public static final int places_autocomplete_search_input = 0x1142;
      public static final int places_autocomplete_try_again = 0x1143;
      public static final int places_autocomplete_try_again_progress = 0x1144;
      public static final int plusButton = 0x1145;
      public static final int popupAnchorView = 0x1146;
      public static final int position = 0x1147;
      public static final int postLayout = 0x1148;
      public static final int postal_code_edit_text = 0x1149;
      public static final int postal_code_text_input_layout = 0x114a;
      public static final int previousImageButton = 0x114b;
      public static final int price = 0x114c;
      public static final int priceTextView = 0x114d;
      public static final int primaryTextView = 0x114e;
      public static final int production = 0x114f;
      public static final int profileAvatarImageView = 0x1150;
      public static final int profileEmailTextView = 0x1151;
      public static final int profileImageView = 0x1152;
      public static final int profileNameTextView = 0x1153;
      public static final int profileViewGroup = 0x1154;
      public static final int progress = 0x1155;
      public static final int progressBar = 0x1156;
      public static final int progress_bar = 0x1157;
      public static final int progress_circular = 0x1158;
      public static final int progress_horizontal = 0x1159;
      public static final int promoCodeTextInputEditText = 0x115a;
      public static final int promoCodeTextInputLayout = 0x115b;
      public static final int promosAndCreditMenuItem = 0x115c;
      public static final int providerTextView = 0x115d;
      public static final int purchasesMenuItem = 0x115e;
      public static final int quantityTextView = 0x115f;
      public static final int quoteTextView = 0x1160;
      public static final int radial = 0x1161;
      public static final int radio = 0x1162;
      public static final int radioButton = 0x1163;
      public static final int ratingImageView = 0x1164;
      public static final int ratio = 0x1165;
      public static final int reassuranceMessageTextView = 0x1166;
      public static final int rectangle = 0x1167;
      public static final int rectangles = 0x1168;
      public static final int recycler = 0x1169;
      public static final int recyclerView = 0x116a;
      public static final int recyclerViewGroup = 0x116b;
      public static final int redoSearchButton = 0x116c;
      public static final int repeatPasswordTextInputEditText = 0x116d;
      public static final int repeatPasswordTextInputLayout = 0x116e;
      public static final int reservationsMenuItem = 0x116f;
      public static final int restart = 0x1170;
      public static final int reverse = 0x1171;
      public static final int reverseSawtooth = 0x1172;
      public static final int review1ViewGroup = 0x1173;
      public static final int review2ViewGroup = 0x1174;
      public static final int reviewDateTextView = 0x1175;
      public static final int reviewSubtitleTextView = 0x1176;
      public static final int revieweeCoverImageView = 0x1177;
      public static final int revieweeNameTextView = 0x1178;
      public static final int reviewerAvatarView = 0x1179;
      public static final int reviewsCountTextView = 0x117a;
      public static final int right = 0x117b;
      public static final int rightRotateButton = 0x117c;
      public static final int rightToLeft = 0x117d;
      public static final int right_icon = 0x117e;
      public static final int right_side = 0x117f;
      public static final int right_to_left = 0x1180;
      public static final int root = 0x1181;
      public static final int rounded = 0x1182;
      public static final int row = 0x1183;
      public static final int row_index_key = 0x1184;
      public static final int row_reverse = 0x1185;
      public static final int sandbox = 0x1186;
      public static final int sat = 0x1187;
      public static final int satellite = 0x1188;
      public static final int save_card_checkbox = 0x1189;
      public static final int save_non_transition_alpha = 0x118a;
      public static final int save_overlay_view = 0x118b;
      public static final int savedMenuItem = 0x118c;
      public static final int sawtooth = 0x118d;
      public static final int scale = 0x118e;
      public static final int schoolAddressTextView = 0x118f;
      public static final int schoolAutoCompleteTextView = 0x1190;
      public static final int schoolHelpImageButton = 0x1191;
      public static final int schoolNameTextView = 0x1192;
      public static final int schoolSearchProgressBar = 0x1193;
      public static final int schoolTextInputLayout = 0x1194;
      public static final int schoolTextView = 0x1195;
      public static final int schoolViewGroup = 0x1196;
      public static final int screen = 0x1197;
      public static final int scroll = 0x1198;
      public static final int scrollIndicatorDown = 0x1199;
      public static final int scrollIndicatorUp = 0x119a;
      public static final int scrollView = 0x119b;
      public static final int scrollViewChild = 0x119c;
      public static final int scrollViewChildFrameLayout = 0x119d;
      public static final int scrollable = 0x119e;
      public static final int search_badge = 0x119f;
      public static final int search_bar = 0x11a0;
      public static final int search_button = 0x11a1;
      public static final int search_close_btn = 0x11a2;
      public static final int search_edit_frame = 0x11a3;
      public static final int search_go_btn = 0x11a4;
      public static final int search_mag_icon = 0x11a5;
      public static final int search_plate = 0x11a6;
      public static final int search_src_text = 0x11a7;
      public static final int search_voice_btn = 0x11a8;
      public static final int second_row_layout = 0x11a9;
      public static final int secondaryTextView = 0x11aa;
      public static final int select_dialog_listview = 0x11ab;
      public static final int select_group = 0x11ac;
      public static final int select_shipping_method_widget = 0x11ad;
      public static final int selected = 0x11ae;
      public static final int selectedExtrasSubHeaderTextView = 0x11af;
      public static final int selectedExtrasTextView = 0x11b0;
      public static final int selected_icon = 0x11b1;
      public static final int selectionDetails = 0x11b2;
      public static final int selection_type = 0x11b3;
      public static final int series = 0x11b4;
      public static final int seriesFrameLayout = 0x11b5;
      public static final int seriesSubtitle = 0x11b6;
      public static final int seriesTitle = 0x11b7;
      public static final int setFiltersTextView = 0x11b8;
      public static final int setPhotoButton = 0x11b9;
      /**
       * shareImageView at 0x11ba (4538) is the highest id value. The layout range starts above it
       * at 0x12e5.
       */
      public static final int shareImageView = 0x11ba;
  }

    /**
     * The color class holds two runs, 1287 to 1559 (273 entries) and 2340 to 2440 (101 entries),
     * each one per line. Every value is an int identifier, not a packed color.
     */
    public static final class color {

      /**
       * abc_background_cache_hint_selector_material_dark, 1287, is the lowest color value, one
       * above bool's last value, 1286.
       */
      public static final int abc_background_cache_hint_selector_material_dark = 1287;

      public static final int abc_background_cache_hint_selector_material_light = 1288;

      public static final int abc_btn_colored_borderless_text_material = 1289;

      public static final int abc_btn_colored_text_material = 1290;

      public static final int abc_color_highlight_material = 1291;

      public static final int abc_decor_view_status_guard = 1292;

      public static final int abc_decor_view_status_guard_light = 1293;

      public static final int abc_hint_foreground_material_dark = 1294;

      public static final int abc_hint_foreground_material_light = 1295;

      public static final int abc_primary_text_disable_only_material_dark = 1296;

      public static final int abc_primary_text_disable_only_material_light = 1297;

      public static final int abc_primary_text_material_dark = 1298;

      public static final int abc_primary_text_material_light = 1299;

      public static final int abc_search_url_text = 1300;

      public static final int abc_search_url_text_normal = 1301;

      public static final int abc_search_url_text_pressed = 1302;

      public static final int abc_search_url_text_selected = 1303;

      public static final int abc_secondary_text_material_dark = 1304;

      public static final int abc_secondary_text_material_light = 1305;

      public static final int abc_tint_btn_checkable = 1306;

      public static final int abc_tint_default = 1307;

      public static final int abc_tint_edittext = 1308;

      public static final int abc_tint_seek_thumb = 1309;

      public static final int abc_tint_spinner = 1310;

      public static final int abc_tint_switch_track = 1311;

      public static final int accent_material_dark = 1312;

      public static final int accent_material_light = 1313;

      public static final int androidx_core_ripple_material_light = 1314;

      public static final int androidx_core_secondary_text_default_material_light = 1315;

      public static final int avatar_hard_gray = 1316;

      public static final int avatar_hard_green = 1317;

      public static final int avatar_hard_yellow = 1318;

      public static final int avatar_soft_gray = 1319;

      public static final int avatar_soft_green = 1320;

      public static final int avatar_soft_yellow = 1321;

      /**
       * color.background is 1322, while attr.background is 111. Both are fields named background,
       * told apart only by their class.
       */
      public static final int background = 1322;

      public static final int background_floating_material_dark = 1323;

      public static final int background_floating_material_light = 1324;

      public static final int background_material_dark = 1325;

      public static final int background_material_light = 1326;

      public static final int background_panel = 1327;

      /**
       * black is 1328 and white is 2439. The values rise by one per name, so they order names and
       * carry no shade.
       */
      public static final int black = 1328;

      public static final int bright_foreground_disabled_material_dark = 1329;

      public static final int bright_foreground_disabled_material_light = 1330;

      public static final int bright_foreground_inverse_material_dark = 1331;

      public static final int bright_foreground_inverse_material_light = 1332;

      public static final int bright_foreground_material_dark = 1333;

      public static final int bright_foreground_material_light = 1334;

      public static final int browser_actions_bg_grey = 1335;

      public static final int browser_actions_divider_color = 1336;

      public static final int browser_actions_text_color = 1337;

      public static final int browser_actions_title_color = 1338;

      public static final int button_email_background_color_selector = 1339;

      public static final int button_facebook_background_color_selector = 1340;

      public static final int button_google_map_background_color_selector = 1341;

      public static final int button_material_dark = 1342;

      public static final int button_material_light = 1343;

      public static final int button_share_background_color_selector = 1344;

      public static final int button_sms_background_color_selector = 1345;

      public static final int cardview_dark_background = 1346;

      public static final int cardview_light_background = 1347;

      public static final int cardview_shadow_end_color = 1348;

      public static final int cardview_shadow_start_color = 1349;

      public static final int care_label = 1350;

      public static final int care_pink_red_primary_cta = 1351;

      public static final int care_pink_red_primary_cta_50_percent_opaque = 1352;

      public static final int care_secondary_cta = 1353;

      public static final int care_teal_tap_hover = 1354;

      public static final int care_teal_text_link = 1355;

      public static final int care_teal_ui = 1356;

      public static final int checkbox_themeable_attribute_color = 1357;

      public static final int com_facebook_blue = 1358;

      public static final int com_facebook_button_background_color = 1359;

      public static final int com_facebook_button_background_color_disabled = 1360;

      public static final int com_facebook_button_background_color_pressed = 1361;

      public static final int com_facebook_button_send_background_color = 1362;

      public static final int com_facebook_button_send_background_color_pressed = 1363;

      public static final int com_facebook_button_text_color = 1364;

      public static final int com_facebook_device_auth_text = 1365;

      public static final int com_facebook_likeboxcountview_border_color = 1366;

      public static final int com_facebook_likeboxcountview_text_color = 1367;

      public static final int com_facebook_likeview_text_color = 1368;

      public static final int com_facebook_messenger_blue = 1369;

      public static final int com_facebook_primary_button_disabled_text_color = 1370;

      public static final int com_facebook_primary_button_pressed_text_color = 1371;

      public static final int com_facebook_primary_button_text_color = 1372;

      public static final int com_facebook_send_button_text_color = 1373;

      public static final int com_smart_login_code = 1374;

      public static final int common_google_signin_btn_text_dark = 1375;

      public static final int common_google_signin_btn_text_dark_default = 1376;

      public static final int common_google_signin_btn_text_dark_disabled = 1377;

      public static final int common_google_signin_btn_text_dark_focused = 1378;

      public static final int common_google_signin_btn_text_dark_pressed = 1379;

      public static final int common_google_signin_btn_text_light = 1380;

      public static final int common_google_signin_btn_text_light_default = 1381;

      public static final int common_google_signin_btn_text_light_disabled = 1382;

      public static final int common_google_signin_btn_text_light_focused = 1383;

      public static final int common_google_signin_btn_text_light_pressed = 1384;

      public static final int common_google_signin_btn_tint = 1385;

      public static final int dark_divider_color = 1386;

      public static final int dark_icon_color_active = 1387;

      public static final int dark_icon_color_inactive = 1388;

      public static final int dark_scrim_10_percent = 1389;

      public static final int dark_scrim_20_percent = 1390;

      public static final int dark_scrim_50_percent = 1391;

      public static final int dark_text_color_disabled_hint = 1392;

      public static final int dark_text_color_primary = 1393;

      public static final int dark_text_color_secondary = 1394;

      public static final int design_bottom_navigation_shadow_color = 1395;

      public static final int design_box_stroke_color = 1396;

      public static final int design_dark_default_color_background = 1397;

      public static final int design_dark_default_color_error = 1398;

      public static final int design_dark_default_color_on_background = 1399;

      public static final int design_dark_default_color_on_error = 1400;

      public static final int design_dark_default_color_on_primary = 1401;

      public static final int design_dark_default_color_on_secondary = 1402;

      public static final int design_dark_default_color_on_surface = 1403;

      public static final int design_dark_default_color_primary = 1404;

      public static final int design_dark_default_color_primary_dark = 1405;

      public static final int design_dark_default_color_primary_variant = 1406;

      public static final int design_dark_default_color_secondary = 1407;

      public static final int design_dark_default_color_secondary_variant = 1408;

      public static final int design_dark_default_color_surface = 1409;

      public static final int design_default_color_background = 1410;

      public static final int design_default_color_error = 1411;

      public static final int design_default_color_on_background = 1412;

      public static final int design_default_color_on_error = 1413;

      public static final int design_default_color_on_primary = 1414;

      public static final int design_default_color_on_secondary = 1415;

      public static final int design_default_color_on_surface = 1416;

      public static final int design_default_color_primary = 1417;

      public static final int design_default_color_primary_dark = 1418;

      public static final int design_default_color_primary_variant = 1419;

      public static final int design_default_color_secondary = 1420;

      public static final int design_default_color_secondary_variant = 1421;

      public static final int design_default_color_surface = 1422;

      public static final int design_error = 1423;

      public static final int design_fab_shadow_end_color = 1424;

      public static final int design_fab_shadow_mid_color = 1425;

      public static final int design_fab_shadow_start_color = 1426;

      public static final int design_fab_stroke_end_inner_color = 1427;

      public static final int design_fab_stroke_end_outer_color = 1428;

      public static final int design_fab_stroke_top_inner_color = 1429;

      public static final int design_fab_stroke_top_outer_color = 1430;

      public static final int design_icon_tint = 1431;

      public static final int design_snackbar_background_color = 1432;

      public static final int dim_foreground_disabled_material_dark = 1433;

      public static final int dim_foreground_disabled_material_light = 1434;

      public static final int dim_foreground_material_dark = 1435;

      public static final int dim_foreground_material_light = 1436;

      public static final int error_color_material_dark = 1437;

      public static final int error_color_material_light = 1438;

      public static final int fab_color = 1439;

      public static final int foreground_material_dark = 1440;

      public static final int foreground_material_light = 1441;

      public static final int gallery_image_background = 1442;

      public static final int gray_scrim_20_percent = 1443;

      public static final int highlighted_text_material_dark = 1444;

      public static final int highlighted_text_material_light = 1445;

      public static final int info_zone_header_text = 1446;

      public static final int instagram_pink = 1447;

      public static final int light_icon_color_active = 1448;

      public static final int light_icon_color_inactive = 1449;

      public static final int light_text_color_disabled_hint = 1450;

      public static final int light_text_color_primary = 1451;

      public static final int light_text_color_secondary = 1452;

      public static final int linkedin_blue = 1453;

      public static final int m3_appbar_overlay_color = 1454;

      public static final int m3_assist_chip_icon_tint_color = 1455;

      public static final int m3_assist_chip_stroke_color = 1456;

      public static final int m3_button_background_color_selector = 1457;

      public static final int m3_button_foreground_color_selector = 1458;

      public static final int m3_button_outline_color_selector = 1459;

      public static final int m3_button_ripple_color = 1460;

      public static final int m3_button_ripple_color_selector = 1461;

      public static final int m3_calendar_item_disabled_text = 1462;

      public static final int m3_calendar_item_stroke_color = 1463;

      public static final int m3_card_foreground_color = 1464;

      public static final int m3_card_ripple_color = 1465;

      public static final int m3_card_stroke_color = 1466;

      public static final int m3_chip_assist_text_color = 1467;

      public static final int m3_chip_background_color = 1468;

      public static final int m3_chip_ripple_color = 1469;

      public static final int m3_chip_stroke_color = 1470;

      public static final int m3_chip_text_color = 1471;

      public static final int m3_dark_default_color_primary_text = 1472;

      public static final int m3_dark_default_color_secondary_text = 1473;

      public static final int m3_dark_highlighted_text = 1474;

      public static final int m3_dark_hint_foreground = 1475;

      public static final int m3_dark_primary_text_disable_only = 1476;

      public static final int m3_default_color_primary_text = 1477;

      public static final int m3_default_color_secondary_text = 1478;

      public static final int m3_dynamic_dark_default_color_primary_text = 1479;

      public static final int m3_dynamic_dark_default_color_secondary_text = 1480;

      public static final int m3_dynamic_dark_highlighted_text = 1481;

      public static final int m3_dynamic_dark_hint_foreground = 1482;

      public static final int m3_dynamic_dark_primary_text_disable_only = 1483;

      public static final int m3_dynamic_default_color_primary_text = 1484;

      public static final int m3_dynamic_default_color_secondary_text = 1485;

      public static final int m3_dynamic_highlighted_text = 1486;

      public static final int m3_dynamic_hint_foreground = 1487;

      public static final int m3_dynamic_primary_text_disable_only = 1488;

      public static final int m3_elevated_chip_background_color = 1489;

      public static final int m3_highlighted_text = 1490;

      public static final int m3_hint_foreground = 1491;

      public static final int m3_navigation_bar_item_with_indicator_icon_tint = 1492;

      public static final int m3_navigation_bar_item_with_indicator_label_tint = 1493;

      public static final int m3_navigation_bar_ripple_color_selector = 1494;

      public static final int m3_navigation_item_background_color = 1495;

      public static final int m3_navigation_item_icon_tint = 1496;

      public static final int m3_navigation_item_ripple_color = 1497;

      public static final int m3_navigation_item_text_color = 1498;

      public static final int m3_popupmenu_overlay_color = 1499;

      public static final int m3_primary_text_disable_only = 1500;

      public static final int m3_radiobutton_ripple_tint = 1501;

      public static final int m3_ref_palette_black = 1502;

      public static final int m3_ref_palette_dynamic_neutral0 = 1503;

      public static final int m3_ref_palette_dynamic_neutral10 = 1504;

      public static final int m3_ref_palette_dynamic_neutral100 = 1505;

      public static final int m3_ref_palette_dynamic_neutral20 = 1506;

      public static final int m3_ref_palette_dynamic_neutral30 = 1507;

      public static final int m3_ref_palette_dynamic_neutral40 = 1508;

      public static final int m3_ref_palette_dynamic_neutral50 = 1509;

      public static final int m3_ref_palette_dynamic_neutral60 = 1510;

      public static final int m3_ref_palette_dynamic_neutral70 = 1511;

      public static final int m3_ref_palette_dynamic_neutral80 = 1512;

      public static final int m3_ref_palette_dynamic_neutral90 = 1513;

      public static final int m3_ref_palette_dynamic_neutral95 = 1514;

      public static final int m3_ref_palette_dynamic_neutral99 = 1515;

      public static final int m3_ref_palette_dynamic_neutral_variant0 = 1516;

      public static final int m3_ref_palette_dynamic_neutral_variant10 = 1517;

      public static final int m3_ref_palette_dynamic_neutral_variant100 = 1518;

      public static final int m3_ref_palette_dynamic_neutral_variant20 = 1519;

      public static final int m3_ref_palette_dynamic_neutral_variant30 = 1520;

      public static final int m3_ref_palette_dynamic_neutral_variant40 = 1521;

      public static final int m3_ref_palette_dynamic_neutral_variant50 = 1522;

      public static final int m3_ref_palette_dynamic_neutral_variant60 = 1523;

      public static final int m3_ref_palette_dynamic_neutral_variant70 = 1524;

      public static final int m3_ref_palette_dynamic_neutral_variant80 = 1525;

      public static final int m3_ref_palette_dynamic_neutral_variant90 = 1526;

      public static final int m3_ref_palette_dynamic_neutral_variant95 = 1527;

      public static final int m3_ref_palette_dynamic_neutral_variant99 = 1528;

      public static final int m3_ref_palette_dynamic_primary0 = 1529;

      public static final int m3_ref_palette_dynamic_primary10 = 1530;

      public static final int m3_ref_palette_dynamic_primary100 = 1531;

      public static final int m3_ref_palette_dynamic_primary20 = 1532;

      public static final int m3_ref_palette_dynamic_primary30 = 1533;

      public static final int m3_ref_palette_dynamic_primary40 = 1534;

      public static final int m3_ref_palette_dynamic_primary50 = 1535;

      public static final int m3_ref_palette_dynamic_primary60 = 1536;

      public static final int m3_ref_palette_dynamic_primary70 = 1537;

      public static final int m3_ref_palette_dynamic_primary80 = 1538;

      public static final int m3_ref_palette_dynamic_primary90 = 1539;

      public static final int m3_ref_palette_dynamic_primary95 = 1540;

      public static final int m3_ref_palette_dynamic_primary99 = 1541;

      public static final int m3_ref_palette_dynamic_secondary0 = 1542;

      public static final int m3_ref_palette_dynamic_secondary10 = 1543;

      public static final int m3_ref_palette_dynamic_secondary100 = 1544;

      public static final int m3_ref_palette_dynamic_secondary20 = 1545;

      public static final int m3_ref_palette_dynamic_secondary30 = 1546;

      public static final int m3_ref_palette_dynamic_secondary40 = 1547;

      public static final int m3_ref_palette_dynamic_secondary50 = 1548;

      public static final int m3_ref_palette_dynamic_secondary60 = 1549;

      public static final int m3_ref_palette_dynamic_secondary70 = 1550;

      public static final int m3_ref_palette_dynamic_secondary80 = 1551;

      public static final int m3_ref_palette_dynamic_secondary90 = 1552;

      public static final int m3_ref_palette_dynamic_secondary95 = 1553;

      public static final int m3_ref_palette_dynamic_secondary99 = 1554;

      public static final int m3_ref_palette_dynamic_tertiary0 = 1555;

      public static final int m3_ref_palette_dynamic_tertiary10 = 1556;

      public static final int m3_ref_palette_dynamic_tertiary100 = 1557;

      public static final int m3_ref_palette_dynamic_tertiary20 = 1558;

      /**
       * m3_ref_palette_dynamic_tertiary30, 1559, ends the first run of color values.
       */
      public static final int m3_ref_palette_dynamic_tertiary30 = 1559;


    /**
     * Although the indentation changes here, these lines still belong to the color class, which
     * closes only after white_70_percent_opaque. The second run climbs by one per line from 2340
     * to 2440.
     */
    public static final int quantum_yellow300 = 2340;
    public static final int quantum_yellow400 = 2341;
    public static final int quantum_yellow50 = 2342;
    public static final int quantum_yellow500 = 2343;
    public static final int quantum_yellow600 = 2344;
    public static final int quantum_yellow700 = 2345;
    public static final int quantum_yellow800 = 2346;
    public static final int quantum_yellow900 = 2347;
    public static final int quantum_yellowA100 = 2348;
    public static final int quantum_yellowA200 = 2349;
    public static final int quantum_yellowA400 = 2350;
    public static final int quantum_yellowA700 = 2351;
    public static final int radiobutton_themeable_attribute_color = 2352;
    public static final int ripple_material_dark = 2353;
    public static final int ripple_material_light = 2354;
    public static final int secondary_text_default_material_dark = 2355;
    public static final int secondary_text_default_material_light = 2356;
    public static final int secondary_text_disabled_material_dark = 2357;
    public static final int secondary_text_disabled_material_light = 2358;
    public static final int shimmer_care_pink_red_primary_cta = 2359;
    public static final int stripe_3ds2_accent = 2360;
    public static final int stripe_3ds2_background = 2361;
    public static final int stripe_3ds2_chevron = 2362;
    public static final int stripe_3ds2_control_activated = 2363;
    public static final int stripe_3ds2_divider = 2364;
    public static final int stripe_3ds2_primary = 2365;
    public static final int stripe_3ds2_primary_dark = 2366;
    public static final int stripe_3ds2_text_color = 2367;
    public static final int stripe_3ds2_text_color_primary = 2368;
    public static final int stripe_3ds2_text_edit = 2369;
    public static final int stripe_3ds2_text_info_toggled = 2370;
    public static final int stripe_3ds2_text_input_fill = 2371;
    public static final int stripe_3ds2_text_input_hint = 2372;
    public static final int stripe_accent_color_default = 2373;
    public static final int stripe_add_payment_method_pressed = 2374;
    public static final int stripe_card_widget_progress_background = 2375;
    public static final int stripe_card_widget_progress_foreground = 2376;
    public static final int stripe_color_text_secondary_default = 2377;
    public static final int stripe_color_text_unselected_primary_default = 2378;
    public static final int stripe_color_text_unselected_secondary_default = 2379;
    public static final int stripe_control_normal_color_default = 2380;
    public static final int stripe_error_text_dark_theme = 2381;
    public static final int stripe_error_text_light_theme = 2382;
    public static final int stripe_paymentsheet_add_card_background = 2383;
    public static final int stripe_paymentsheet_add_card_tint = 2384;
    public static final int stripe_paymentsheet_buybutton_confirming_progress = 2385;
    public static final int stripe_paymentsheet_buybutton_default_background = 2386;
    public static final int stripe_paymentsheet_buybutton_success_background = 2387;
    public static final int stripe_paymentsheet_buybutton_text = 2388;
    public static final int stripe_paymentsheet_payment_method_label_text = 2389;
    public static final int stripe_paymentsheet_selected_payment_method = 2390;
    public static final int stripe_paymentsheet_title_text = 2391;
    public static final int stripe_swipe_start_payment_method = 2392;
    public static final int stripe_swipe_threshold_payment_method = 2393;
    public static final int stripe_text_color_secondary = 2394;
    public static final int stripe_title_text_color = 2395;
    public static final int stripe_toolbar_color_default = 2396;
    public static final int stripe_toolbar_color_default_dark = 2397;
    public static final int styleguide_attendance = 2398;
    public static final int styleguide_background = 2399;
    public static final int styleguide_background_90_percent_opaque = 2400;
    public static final int styleguide_blue = 2401;
    public static final int styleguide_camp = 2402;
    public static final int styleguide_class = 2403;
    public static final int styleguide_green_shiso = 2404;
    public static final int styleguide_header_dark_text_color = 2405;
    public static final int styleguide_header_light_text_color = 2406;
    public static final int styleguide_red = 2407;
    public static final int styleguide_waitlist = 2408;
    public static final int styleguide_yellow = 2409;
    public static final int switch_thumb_disabled_material_dark = 2410;
    public static final int switch_thumb_disabled_material_light = 2411;
    public static final int switch_thumb_material_dark = 2412;
    public static final int switch_thumb_material_light = 2413;
    public static final int switch_thumb_normal_material_dark = 2414;
    public static final int switch_thumb_normal_material_light = 2415;
    public static final int tab_title_color_active = 2416;
    public static final int tab_title_color_inactive = 2417;
    public static final int test_color = 2418;
    public static final int test_mtrl_calendar_day = 2419;
    public static final int test_mtrl_calendar_day_selected = 2420;
    public static final int toast_background_color = 2421;
    public static final int tooltip_background_dark = 2422;
    public static final int tooltip_background_light = 2423;
    public static final int transparent = 2424;
    public static final int twitter_blue = 2425;
    public static final int wallet_bright_foreground_disabled_holo_light = 2426;
    public static final int wallet_bright_foreground_holo_dark = 2427;
    public static final int wallet_bright_foreground_holo_light = 2428;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2429;
    public static final int wallet_dim_foreground_holo_dark = 2430;
    public static final int wallet_highlighted_text_holo_dark = 2431;
    public static final int wallet_highlighted_text_holo_light = 2432;
    public static final int wallet_hint_foreground_holo_dark = 2433;
    public static final int wallet_hint_foreground_holo_light = 2434;
    public static final int wallet_holo_blue_light = 2435;
    public static final int wallet_link_text_light = 2436;
    public static final int wallet_primary_text_holo_light = 2437;
    public static final int wallet_secondary_text_holo_dark = 2438;
    public static final int white = 2439;
    /**
     * white_70_percent_opaque, 2440, is the highest color value.
     */
    public static final int white_70_percent_opaque = 2440;
  }

    /**
     * The dimen class holds 91 values, 3139 to 3229, one per line. Because they climb by one per
     * name, they work as identifiers and are not sizes.
     */
    public static final class dimen {

      /**
       * places_autocomplete_search_input_text, 3139, is the lowest dimen value.
       */
      public static final int places_autocomplete_search_input_text = 3139;

      public static final int places_autocomplete_vertical_dropdown = 3140;

      public static final int purchase_panel_height = 3141;

      public static final int seekBarMinHeight = 3142;

      public static final int shadow_height = 3143;

      public static final int stripe_3ds2_brand_zone_horizontal_margin = 3144;

      public static final int stripe_3ds2_brand_zone_max_height = 3145;

      public static final int stripe_3ds2_challenge_activity_padding = 3146;

      public static final int stripe_3ds2_challenge_zone_select_button_label_padding = 3147;

      public static final int stripe_3ds2_challenge_zone_select_button_min_height = 3148;

      public static final int stripe_3ds2_challenge_zone_select_button_offset_margin = 3149;

      public static final int stripe_3ds2_challenge_zone_select_button_vertical_margin = 3150;

      public static final int stripe_3ds2_challenge_zone_text_indicator_padding = 3151;

      public static final int stripe_3ds2_challenge_zone_vertical_padding = 3152;

      public static final int stripe_3ds2_divider = 3153;

      public static final int stripe_3ds2_information_zone_label_padding = 3154;

      public static final int stripe_3ds2_information_zone_vertical_padding = 3155;

      public static final int stripe_activity_total_margin = 3156;

      public static final int stripe_add_address_vertical_margin = 3157;

      public static final int stripe_add_card_element_vertical_margin = 3158;

      public static final int stripe_add_card_expiry_middle_margin = 3159;

      public static final int stripe_add_card_total_margin = 3160;

      public static final int stripe_add_payment_method_vertical_padding = 3161;

      public static final int stripe_android_pay_button_layout_margin = 3162;

      public static final int stripe_android_pay_button_separation = 3163;

      public static final int stripe_android_pay_confirmation_margin = 3164;

      public static final int stripe_becs_debit_widget_edit_text_size = 3165;

      public static final int stripe_becs_debit_widget_mandate_acceptance_padding_top = 3166;

      public static final int stripe_card_cvc_initial_margin = 3167;

      public static final int stripe_card_expiry_initial_margin = 3168;

      public static final int stripe_card_icon_multiline_padding = 3169;

      public static final int stripe_card_icon_multiline_padding_bottom = 3170;

      public static final int stripe_card_icon_multiline_width = 3171;

      public static final int stripe_card_icon_padding = 3172;

      public static final int stripe_card_number_text_input_layout_progress_start_margin = 3173;

      public static final int stripe_card_number_text_input_layout_progress_top_margin = 3174;

      public static final int stripe_card_widget_min_width = 3175;

      public static final int stripe_card_widget_progress_size = 3176;

      public static final int stripe_list_row_end_padding = 3177;

      public static final int stripe_list_row_height = 3178;

      public static final int stripe_list_row_start_padding = 3179;

      public static final int stripe_list_top_margin = 3180;

      public static final int stripe_masked_card_icon_height = 3181;

      public static final int stripe_masked_card_icon_width = 3182;

      public static final int stripe_masked_card_vertical_padding = 3183;

      public static final int stripe_notification_text_size = 3184;

      public static final int stripe_paymentsheet_buybutton_check_padding = 3185;

      public static final int stripe_paymentsheet_buybutton_corner_radius = 3186;

      public static final int stripe_paymentsheet_buybutton_icon_padding = 3187;

      public static final int stripe_paymentsheet_buybutton_icon_size = 3188;

      public static final int stripe_paymentsheet_outer_spacing = 3189;

      public static final int stripe_paymentsheet_padding_top = 3190;

      public static final int stripe_paymentsheet_paymentmethod_icon_height = 3191;

      public static final int stripe_paymentsheet_paymentmethod_icon_radius = 3192;

      public static final int stripe_paymentsheet_paymentmethod_icon_width = 3193;

      public static final int stripe_shipping_check_icon_width = 3194;

      public static final int stripe_shipping_widget_horizontal_margin = 3195;

      public static final int stripe_shipping_widget_outer_margin = 3196;

      public static final int stripe_shipping_widget_vertical_margin = 3197;

      public static final int stripe_toolbar_elevation = 3198;

      public static final int subtitle_corner_radius = 3199;

      public static final int subtitle_outline_width = 3200;

      public static final int subtitle_shadow_offset = 3201;

      public static final int subtitle_shadow_radius = 3202;

      public static final int test_dimen = 3203;

      public static final int test_mtrl_calendar_day_cornerSize = 3204;

      public static final int test_navigation_bar_active_item_max_width = 3205;

      public static final int test_navigation_bar_active_item_min_width = 3206;

      public static final int test_navigation_bar_active_text_size = 3207;

      public static final int test_navigation_bar_elevation = 3208;

      public static final int test_navigation_bar_height = 3209;

      public static final int test_navigation_bar_icon_size = 3210;

      public static final int test_navigation_bar_item_max_width = 3211;

      public static final int test_navigation_bar_item_min_width = 3212;

      public static final int test_navigation_bar_label_padding = 3213;

      public static final int test_navigation_bar_shadow_height = 3214;

      public static final int test_navigation_bar_text_size = 3215;

      /**
       * The six textSize names run from textSizeBody1 at 3216 to textSizeTitle at 3221.
       * textSizeBody1's 3216 is an identifier, not a text size.
       */
      public static final int textSizeBody1 = 3216;

      public static final int textSizeBody2 = 3217;

      public static final int textSizeDisplay1 = 3218;

      public static final int textSizeDisplay2 = 3219;

      public static final int textSizeHeadline = 3220;

      public static final int textSizeTitle = 3221;

      public static final int tooltip_corner_radius = 3222;

      public static final int tooltip_horizontal_padding = 3223;

      public static final int tooltip_margin = 3224;

      public static final int tooltip_precise_anchor_extra_offset = 3225;

      public static final int tooltip_precise_anchor_threshold = 3226;

      public static final int tooltip_vertical_padding = 3227;

      public static final int tooltip_y_offset_non_touch = 3228;

      /**
       * tooltip_y_offset_touch, 3229, is the highest dimen value. The id range starts above it at
       * 4040.
       */
      public static final int tooltip_y_offset_touch = 3229;
  }

  /**
   * The attr class holds values from 40 to 1282, climbing by one per line within each of its two
   * runs. attr names often match the tail of styleable names, but the numbers differ.
   */
  public static final class attr {
    /**
     * SharedValue, 40, is the lowest attr value, one above array.ordinals at 39. The first run
     * climbs one per line to curveFit at 392, which is 353 entries.
     */
    public static final int SharedValue = 40;
    public static final int SharedValueId = 41;
    public static final int actionBarDivider = 42;
    public static final int actionBarItemBackground = 43;
    public static final int actionBarPopupTheme = 44;
    public static final int actionBarSize = 45;
    public static final int actionBarSplitStyle = 46;
    public static final int actionBarStyle = 47;
    public static final int actionBarTabBarStyle = 48;
    public static final int actionBarTabStyle = 49;
    public static final int actionBarTabTextStyle = 50;
    public static final int actionBarTheme = 51;
    public static final int actionBarWidgetTheme = 52;
    public static final int actionButtonStyle = 53;
    public static final int actionButtonText = 54;
    public static final int actionDropDownStyle = 55;
    public static final int actionLayout = 56;
    public static final int actionMenuTextAppearance = 57;
    public static final int actionMenuTextColor = 58;
    public static final int actionModeBackground = 59;
    public static final int actionModeCloseButtonStyle = 60;
    public static final int actionModeCloseContentDescription = 61;
    public static final int actionModeCloseDrawable = 62;
    public static final int actionModeCopyDrawable = 63;
    public static final int actionModeCutDrawable = 64;
    public static final int actionModeFindDrawable = 65;
    public static final int actionModePasteDrawable = 66;
    public static final int actionModePopupWindowStyle = 67;
    public static final int actionModeSelectAllDrawable = 68;
    public static final int actionModeShareDrawable = 69;
    public static final int actionModeSplitBackground = 70;
    public static final int actionModeStyle = 71;
    public static final int actionModeTheme = 72;
    public static final int actionModeWebSearchDrawable = 73;
    public static final int actionOverflowButtonStyle = 74;
    public static final int actionOverflowMenuStyle = 75;
    public static final int actionProviderClass = 76;
    public static final int actionTextColorAlpha = 77;
    public static final int actionViewClass = 78;
    public static final int activeColor = 79;
    public static final int activityChooserViewStyle = 80;
    public static final int alertDialogButtonGroupStyle = 81;
    public static final int alertDialogCenterButtons = 82;
    public static final int alertDialogStyle = 83;
    public static final int alertDialogTheme = 84;
    public static final int alignContent = 85;
    public static final int alignItems = 86;
    public static final int allowStacking = 87;
    public static final int allowsPastDatesSelection = 88;
    public static final int alpha = 89;
    public static final int alphabeticModifiers = 90;
    public static final int altSrc = 91;
    public static final int ambientEnabled = 92;
    public static final int animateCircleAngleTo = 93;
    public static final int animateRelativeTo = 94;
    public static final int animationMode = 95;
    public static final int appBarLayoutStyle = 96;
    public static final int appTheme = 97;
    public static final int applyMotionScene = 98;
    public static final int arcMode = 99;
    public static final int arrowHeadLength = 100;
    public static final int arrowShaftLength = 101;
    public static final int attributeName = 102;
    public static final int autoCompleteMode = 103;
    public static final int autoCompleteTextViewStyle = 104;
    public static final int autoSizeMaxTextSize = 105;
    public static final int autoSizeMinTextSize = 106;
    public static final int autoSizePresetSizes = 107;
    public static final int autoSizeStepGranularity = 108;
    public static final int autoSizeTextType = 109;
    public static final int autoTransition = 110;
    /**
     * attr.background is 111 and color.background is 1322. Class membership alone separates the
     * two.
     */
    public static final int background = 111;
    public static final int backgroundColor = 112;
    public static final int backgroundInsetBottom = 113;
    public static final int backgroundInsetEnd = 114;
    public static final int backgroundInsetStart = 115;
    public static final int backgroundInsetTop = 116;
    public static final int backgroundOverlayColorAlpha = 117;
    public static final int backgroundSplit = 118;
    public static final int backgroundStacked = 119;
    public static final int backgroundTint = 120;
    public static final int backgroundTintMode = 121;
    public static final int badgeGravity = 122;
    public static final int badgeRadius = 123;
    public static final int badgeStyle = 124;
    public static final int badgeTextColor = 125;
    public static final int badgeWidePadding = 126;
    public static final int badgeWithTextRadius = 127;
    public static final int barLength = 128;
    public static final int barrierAllowsGoneWidgets = 129;
    public static final int barrierDirection = 130;
    public static final int barrierMargin = 131;
    public static final int behavior_autoHide = 132;
    public static final int behavior_autoShrink = 133;
    public static final int behavior_draggable = 134;
    public static final int behavior_expandedOffset = 135;
    public static final int behavior_fitToContents = 136;
    public static final int behavior_halfExpandedRatio = 137;
    public static final int behavior_hideable = 138;
    public static final int behavior_overlapTop = 139;
    public static final int behavior_peekHeight = 140;
    public static final int behavior_saveFlags = 141;
    public static final int behavior_skipCollapsed = 142;
    public static final int blendSrc = 143;
    public static final int borderRound = 144;
    public static final int borderRoundPercent = 145;
    public static final int borderWidth = 146;
    public static final int borderlessButtonStyle = 147;
    public static final int bottomAppBarStyle = 148;
    public static final int bottomInsetScrimEnabled = 149;
    public static final int bottomNavigationStyle = 150;
    public static final int bottomSheetDialogTheme = 151;
    public static final int bottomSheetStyle = 152;
    public static final int boxBackgroundColor = 153;
    public static final int boxBackgroundMode = 154;
    public static final int boxCollapsedPaddingTop = 155;
    public static final int boxCornerRadiusBottomEnd = 156;
    public static final int boxCornerRadiusBottomStart = 157;
    public static final int boxCornerRadiusTopEnd = 158;
    public static final int boxCornerRadiusTopStart = 159;
    public static final int boxStrokeColor = 160;
    public static final int boxStrokeErrorColor = 161;
    public static final int boxStrokeWidth = 162;
    public static final int boxStrokeWidthFocused = 163;
    public static final int brightness = 164;
    public static final int buttonBarButtonStyle = 165;
    public static final int buttonBarNegativeButtonStyle = 166;
    public static final int buttonBarNeutralButtonStyle = 167;
    public static final int buttonBarPositiveButtonStyle = 168;
    public static final int buttonBarStyle = 169;
    public static final int buttonCompat = 170;
    public static final int buttonGravity = 171;
    public static final int buttonIconDimen = 172;
    public static final int buttonPanelSideLayout = 173;
    public static final int buttonSize = 174;
    public static final int buttonStyle = 175;
    public static final int buttonStyleSmall = 176;
    public static final int buttonTint = 177;
    public static final int buttonTintMode = 178;
    public static final int buyButtonAppearance = 179;
    public static final int buyButtonHeight = 180;
    public static final int buyButtonText = 181;
    public static final int buyButtonWidth = 182;
    public static final int cameraBearing = 183;
    public static final int cameraMaxZoomPreference = 184;
    public static final int cameraMinZoomPreference = 185;
    public static final int cameraTargetLat = 186;
    public static final int cameraTargetLng = 187;
    public static final int cameraTilt = 188;
    public static final int cameraZoom = 189;
    public static final int cardBackgroundColor = 190;
    public static final int cardCornerRadius = 191;
    public static final int cardElevation = 192;
    public static final int cardForegroundColor = 193;
    public static final int cardHintText = 194;
    public static final int cardMaxElevation = 195;
    public static final int cardPreventCornerOverlap = 196;
    public static final int cardTextErrorColor = 197;
    public static final int cardTint = 198;
    public static final int cardUseCompatPadding = 199;
    public static final int cardViewStyle = 200;
    public static final int carousel_backwardTransition = 201;
    public static final int carousel_emptyViewsBehavior = 202;
    public static final int carousel_firstView = 203;
    public static final int carousel_forwardTransition = 204;
    public static final int carousel_infinite = 205;
    public static final int carousel_nextState = 206;
    public static final int carousel_previousState = 207;
    public static final int carousel_touchUpMode = 208;
    public static final int carousel_touchUp_dampeningFactor = 209;
    public static final int carousel_touchUp_velocityThreshold = 210;
    public static final int centerIfNoTextEnabled = 211;
    public static final int chainUseRtl = 212;
    public static final int checkMarkCompat = 213;
    public static final int checkMarkTint = 214;
    public static final int checkMarkTintMode = 215;
    public static final int checkboxStyle = 216;
    public static final int checkedButton = 217;
    public static final int checkedChip = 218;
    public static final int checkedIcon = 219;
    public static final int checkedIconEnabled = 220;
    public static final int checkedIconGravity = 221;
    public static final int checkedIconMargin = 222;
    public static final int checkedIconSize = 223;
    public static final int checkedIconTint = 224;
    public static final int checkedIconVisible = 225;
    public static final int checkedTextViewStyle = 226;
    public static final int chipBackgroundColor = 227;
    public static final int chipCornerRadius = 228;
    public static final int chipEndPadding = 229;
    public static final int chipGroupStyle = 230;
    public static final int chipIcon = 231;
    public static final int chipIconEnabled = 232;
    public static final int chipIconSize = 233;
    public static final int chipIconTint = 234;
    public static final int chipIconVisible = 235;
    public static final int chipMinHeight = 236;
    public static final int chipMinTouchTargetSize = 237;
    public static final int chipSpacing = 238;
    public static final int chipSpacingHorizontal = 239;
    public static final int chipSpacingVertical = 240;
    public static final int chipStandaloneStyle = 241;
    public static final int chipStartPadding = 242;
    public static final int chipStrokeColor = 243;
    public static final int chipStrokeWidth = 244;
    public static final int chipStyle = 245;
    public static final int chipSurfaceColor = 246;
    public static final int circleCrop = 247;
    public static final int circleRadius = 248;
    public static final int circleSpacingAsMultiplierOfCircleRadius = 249;
    public static final int circularProgressIndicatorStyle = 250;
    public static final int circularflow_angles = 251;
    public static final int circularflow_defaultAngle = 252;
    public static final int circularflow_defaultRadius = 253;
    public static final int circularflow_radiusInDP = 254;
    public static final int circularflow_viewCenter = 255;
    public static final int clearsTag = 256;
    public static final int clickAction = 257;
    public static final int clockFaceBackgroundColor = 258;
    public static final int clockHandColor = 259;
    public static final int clockIcon = 260;
    public static final int clockNumberTextColor = 261;
    public static final int closeIcon = 262;
    public static final int closeIconEnabled = 263;
    public static final int closeIconEndPadding = 264;
    public static final int closeIconSize = 265;
    public static final int closeIconStartPadding = 266;
    public static final int closeIconTint = 267;
    public static final int closeIconVisible = 268;
    public static final int closeItemLayout = 269;
    public static final int collapseContentDescription = 270;
    public static final int collapseIcon = 271;
    public static final int collapsedSize = 272;
    public static final int collapsedTitleGravity = 273;
    public static final int collapsedTitleTextAppearance = 274;
    public static final int collapsedTitleTextColor = 275;
    public static final int collapsingToolbarLayoutLargeSize = 276;
    public static final int collapsingToolbarLayoutLargeStyle = 277;
    public static final int collapsingToolbarLayoutMediumSize = 278;
    public static final int collapsingToolbarLayoutMediumStyle = 279;
    public static final int collapsingToolbarLayoutStyle = 280;
    /**
     * attr.color is a field named color, 281, inside attr. It is not the nested class color, so
     * R2.attr.color is an int while R2.color names a class.
     */
    public static final int color = 281;
    public static final int colorAccent = 282;
    public static final int colorBackgroundFloating = 283;
    public static final int colorButtonNormal = 284;
    public static final int colorContainer = 285;
    public static final int colorControlActivated = 286;
    public static final int colorControlHighlight = 287;
    public static final int colorControlNormal = 288;
    public static final int colorError = 289;
    public static final int colorErrorContainer = 290;
    public static final int colorOnBackground = 291;
    public static final int colorOnContainer = 292;
    public static final int colorOnError = 293;
    public static final int colorOnErrorContainer = 294;
    public static final int colorOnPrimary = 295;
    public static final int colorOnPrimaryContainer = 296;
    public static final int colorOnPrimarySurface = 297;
    public static final int colorOnSecondary = 298;
    public static final int colorOnSecondaryContainer = 299;
    public static final int colorOnSurface = 300;
    public static final int colorOnSurfaceInverse = 301;
    public static final int colorOnSurfaceVariant = 302;
    public static final int colorOnTertiary = 303;
    public static final int colorOnTertiaryContainer = 304;
    public static final int colorOutline = 305;
    public static final int colorPrimary = 306;
    public static final int colorPrimaryContainer = 307;
    public static final int colorPrimaryDark = 308;
    public static final int colorPrimaryInverse = 309;
    public static final int colorPrimarySurface = 310;
    public static final int colorPrimaryVariant = 311;
    public static final int colorScheme = 312;
    public static final int colorSecondary = 313;
    public static final int colorSecondaryContainer = 314;
    public static final int colorSecondaryVariant = 315;
    public static final int colorSurface = 316;
    public static final int colorSurfaceInverse = 317;
    public static final int colorSurfaceVariant = 318;
    public static final int colorSwitchThumbNormal = 319;
    public static final int colorTertiary = 320;
    public static final int colorTertiaryContainer = 321;
    public static final int com_facebook_auxiliary_view_position = 322;
    public static final int com_facebook_confirm_logout = 323;
    public static final int com_facebook_foreground_color = 324;
    public static final int com_facebook_horizontal_alignment = 325;
    public static final int com_facebook_is_cropped = 326;
    public static final int com_facebook_login_button_radius = 327;
    public static final int com_facebook_login_button_transparency = 328;
    public static final int com_facebook_login_text = 329;
    public static final int com_facebook_logout_text = 330;
    public static final int com_facebook_object_id = 331;
    public static final int com_facebook_object_type = 332;
    public static final int com_facebook_preset_size = 333;
    public static final int com_facebook_style = 334;
    public static final int com_facebook_tooltip_mode = 335;
    public static final int commitIcon = 336;
    public static final int companyName = 337;
    public static final int configurationView = 338;
    public static final int constraintRotate = 339;
    public static final int constraintSet = 340;
    public static final int constraintSetEnd = 341;
    public static final int constraintSetStart = 342;
    public static final int constraint_referenced_ids = 343;
    public static final int constraint_referenced_tags = 344;
    public static final int constraints = 345;
    public static final int content = 346;
    public static final int contentDescription = 347;
    public static final int contentInsetEnd = 348;
    public static final int contentInsetEndWithActions = 349;
    public static final int contentInsetLeft = 350;
    public static final int contentInsetRight = 351;
    public static final int contentInsetStart = 352;
    public static final int contentInsetStartWithNavigation = 353;
    public static final int contentLayout = 354;
    public static final int contentPadding = 355;
    public static final int contentPaddingBottom = 356;
    public static final int contentPaddingEnd = 357;
    public static final int contentPaddingLeft = 358;
    public static final int contentPaddingRight = 359;
    public static final int contentPaddingStart = 360;
    public static final int contentPaddingTop = 361;
    public static final int contentScrim = 362;
    public static final int contrast = 363;
    public static final int controlBackground = 364;
    public static final int coordinatorLayoutStyle = 365;
    public static final int cornerFamily = 366;
    public static final int cornerFamilyBottomLeft = 367;
    public static final int cornerFamilyBottomRight = 368;
    public static final int cornerFamilyTopLeft = 369;
    public static final int cornerFamilyTopRight = 370;
    public static final int cornerRadius = 371;
    public static final int cornerSize = 372;
    public static final int cornerSizeBottomLeft = 373;
    public static final int cornerSizeBottomRight = 374;
    public static final int cornerSizeTopLeft = 375;
    public static final int cornerSizeTopRight = 376;
    public static final int correctivePadding = 377;
    public static final int counterEnabled = 378;
    public static final int counterMaxLength = 379;
    public static final int counterOverflowTextAppearance = 380;
    public static final int counterOverflowTextColor = 381;
    public static final int counterTextAppearance = 382;
    public static final int counterTextColor = 383;
    /**
     * The six cropview attrs take 384 to 389. The CropView_ styleable constants with the same
     * suffixes hold 8562 to 8567.
     */
    public static final int cropviewMaxScale = 384;
    public static final int cropviewMinScale = 385;
    public static final int cropviewShape = 386;
    public static final int cropviewViewportOverlayColor = 387;
    public static final int cropviewViewportOverlayPadding = 388;
    public static final int cropviewViewportRatio = 389;
    public static final int crossfade = 390;
    public static final int currentState = 391;
    /**
     * curveFit, 392, ends the first attr run.
     */
    public static final int curveFit = 392;



        /**
         * From motionEffect_start at 856, the values climb by one per line to zOrderOnTop at 1282,
         * which is 427 entries.
         */
        public static final int motionEffect_start = 856;
        public static final int motionEffect_strict = 857;
        public static final int motionEffect_translationX = 858;
        public static final int motionEffect_translationY = 859;
        public static final int motionEffect_viewTransition = 860;
        public static final int motionInterpolator = 861;
        public static final int motionPath = 862;
        public static final int motionPathRotate = 863;
        /**
         * attr.motionProgress, 864, is the lowest of the six motionProgress ints in this file.
         */
        public static final int motionProgress = 864;
        public static final int motionStagger = 865;
        public static final int motionTarget = 866;
        public static final int motion_postLayoutCollision = 867;
        public static final int motion_triggerOnCollision = 868;
        public static final int moveWhenScrollAtTop = 869;
        public static final int multiChoiceItemLayout = 870;
        public static final int navigationContentDescription = 871;
        public static final int navigationIcon = 872;
        public static final int navigationIconTint = 873;
        public static final int navigationMode = 874;
        public static final int navigationRailStyle = 875;
        public static final int navigationViewStyle = 876;
        public static final int nestedScrollFlags = 877;
        public static final int nestedScrollViewStyle = 878;
        public static final int nestedScrollable = 879;
        public static final int numOfMonthsInFuture = 880;
        public static final int numOfMonthsInPast = 881;
        public static final int number = 882;
        public static final int numericModifiers = 883;
        public static final int onCross = 884;
        public static final int onHide = 885;
        public static final int onNegativeCross = 886;
        public static final int onPositiveCross = 887;
        public static final int onShow = 888;
        public static final int onStateTransition = 889;
        public static final int onTouchUp = 890;
        public static final int overlapAnchor = 891;
        public static final int overlay = 892;
        public static final int paddingBottomNoButtons = 893;
        public static final int paddingBottomSystemWindowInsets = 894;
        public static final int paddingEnd = 895;
        public static final int paddingLeftSystemWindowInsets = 896;
        public static final int paddingRightSystemWindowInsets = 897;
        public static final int paddingStart = 898;
        public static final int paddingTopNoTitle = 899;
        public static final int paddingTopSystemWindowInsets = 900;
        public static final int panelBackground = 901;
        public static final int panelMenuListTheme = 902;
        public static final int panelMenuListWidth = 903;
        public static final int passwordToggleContentDescription = 904;
        public static final int passwordToggleDrawable = 905;
        public static final int passwordToggleEnabled = 906;
        public static final int passwordToggleTint = 907;
        public static final int passwordToggleTintMode = 908;
        public static final int pathMotionArc = 909;
        public static final int path_percent = 910;
        public static final int percentHeight = 911;
        public static final int percentWidth = 912;
        public static final int percentX = 913;
        public static final int percentY = 914;
        public static final int perpendicularPath_percent = 915;
        public static final int pivotAnchor = 916;
        public static final int placeholderText = 917;
        public static final int placeholderTextAppearance = 918;
        public static final int placeholderTextColor = 919;
        public static final int placeholder_emptyVisibility = 920;
        public static final int polarRelativeTo = 921;
        public static final int popupMenuBackground = 922;
        public static final int popupMenuStyle = 923;
        public static final int popupTheme = 924;
        public static final int popupWindowStyle = 925;
        public static final int prefixText = 926;
        public static final int prefixTextAppearance = 927;
        public static final int prefixTextColor = 928;
        public static final int preserveIconSpacing = 929;
        public static final int pressedTranslationZ = 930;
        public static final int progressBarPadding = 931;
        public static final int progressBarStyle = 932;
        public static final int quantizeMotionInterpolator = 933;
        public static final int quantizeMotionPhase = 934;
        public static final int quantizeMotionSteps = 935;
        public static final int queryBackground = 936;
        public static final int queryHint = 937;
        public static final int queryPatterns = 938;
        public static final int radioButtonStyle = 939;
        public static final int rangeFillColor = 940;
        public static final int ratingBarStyle = 941;
        public static final int ratingBarStyleIndicator = 942;
        public static final int ratingBarStyleSmall = 943;
        public static final int reactiveGuide_animateChange = 944;
        public static final int reactiveGuide_applyToAllConstraintSets = 945;
        public static final int reactiveGuide_applyToConstraintSet = 946;
        public static final int reactiveGuide_valueId = 947;
        public static final int recyclerViewStyle = 948;
        public static final int region_heightLessThan = 949;
        public static final int region_heightMoreThan = 950;
        public static final int region_widthLessThan = 951;
        public static final int region_widthMoreThan = 952;
        public static final int reverseLayout = 953;
        public static final int rippleColor = 954;
        public static final int rotationCenterId = 955;
        public static final int round = 956;
        public static final int roundPercent = 957;
        public static final int saturation = 958;
        public static final int scaleFromTextSize = 959;
        public static final int scopeUris = 960;
        public static final int scrimAnimationDuration = 961;
        public static final int scrimBackground = 962;
        public static final int scrimVisibleHeightTrigger = 963;
        public static final int searchHintIcon = 964;
        public static final int searchIcon = 965;
        public static final int searchViewStyle = 966;
        public static final int seekBarStyle = 967;
        public static final int selectableItemBackground = 968;
        public static final int selectableItemBackgroundBorderless = 969;
        public static final int selectionRequired = 970;
        public static final int selectorSize = 971;
        public static final int setsTag = 972;
        public static final int shapeAppearance = 973;
        public static final int shapeAppearanceLargeComponent = 974;
        public static final int shapeAppearanceMediumComponent = 975;
        public static final int shapeAppearanceOverlay = 976;
        public static final int shapeAppearanceSmallComponent = 977;
        /**
         * The 20 shimmer attrs take 978 to 997. The first 13, through shimmer_highlight_color at
         * 990, each sit 8278 below the ShimmerFrameLayout_ styleable constant with the same
         * suffix.
         */
        public static final int shimmer_auto_start = 978;
        public static final int shimmer_base_alpha = 979;
        public static final int shimmer_base_color = 980;
        public static final int shimmer_clip_to_children = 981;
        public static final int shimmer_colored = 982;
        public static final int shimmer_direction = 983;
        public static final int shimmer_dropoff = 984;
        public static final int shimmer_duration = 985;
        public static final int shimmer_fixed_height = 986;
        public static final int shimmer_fixed_width = 987;
        public static final int shimmer_height_ratio = 988;
        public static final int shimmer_highlight_alpha = 989;
        public static final int shimmer_highlight_color = 990;
        public static final int shimmer_intensity = 991;
        public static final int shimmer_repeat_count = 992;
        public static final int shimmer_repeat_delay = 993;
        public static final int shimmer_repeat_mode = 994;
        public static final int shimmer_shape = 995;
        public static final int shimmer_tilt = 996;
        public static final int shimmer_width_ratio = 997;
        public static final int shortcutMatchRequired = 998;
        public static final int shouldRequirePostalCode = 999;
        public static final int shouldRequireUsZipCode = 1000;
        public static final int shouldShowPostalCode = 1001;
        public static final int showAnimationBehavior = 1002;
        public static final int showAsAction = 1003;
        public static final int showDelay = 1004;
        public static final int showDivider = 1005;
        public static final int showDividerHorizontal = 1006;
        public static final int showDividerVertical = 1007;
        public static final int showDividers = 1008;
        public static final int showMotionSpec = 1009;
        public static final int showPaths = 1010;
        public static final int showText = 1011;
        public static final int showTitle = 1012;
        public static final int showToolbarShadow = 1013;
        public static final int shrinkMotionSpec = 1014;
        public static final int simpleItemLayout = 1015;
        public static final int simpleItems = 1016;
        public static final int singleChoiceItemLayout = 1017;
        public static final int singleLine = 1018;
        public static final int singleSelection = 1019;
        public static final int sizePercent = 1020;
        public static final int sliderStyle = 1021;
        public static final int snackbarButtonStyle = 1022;
        public static final int snackbarStyle = 1023;
        public static final int snackbarTextViewStyle = 1024;
        public static final int spanCount = 1025;
        public static final int spinBars = 1026;
        public static final int spinnerDropDownItemStyle = 1027;
        public static final int spinnerStyle = 1028;
        public static final int splitTrack = 1029;
        public static final int springBoundary = 1030;
        public static final int springDamping = 1031;
        public static final int springMass = 1032;
        public static final int springStiffness = 1033;
        public static final int springStopThreshold = 1034;
        public static final int srcCompat = 1035;
        public static final int stackFromEnd = 1036;
        public static final int staggered = 1037;
        public static final int startIconCheckable = 1038;
        public static final int startIconContentDescription = 1039;
        public static final int startIconDrawable = 1040;
        public static final int startIconTint = 1041;
        public static final int startIconTintMode = 1042;
        public static final int state_above_anchor = 1043;
        public static final int state_collapsed = 1044;
        public static final int state_collapsible = 1045;
        public static final int state_dragged = 1046;
        public static final int state_liftable = 1047;
        public static final int state_lifted = 1048;
        public static final int statusBarBackground = 1049;
        public static final int statusBarForeground = 1050;
        public static final int statusBarScrim = 1051;
        public static final int strokeColor = 1052;
        public static final int strokeWidth = 1053;
        public static final int subMenuArrow = 1054;
        public static final int subheaderColor = 1055;
        public static final int subheaderInsetEnd = 1056;
        public static final int subheaderInsetStart = 1057;
        public static final int subheaderTextAppearance = 1058;
        public static final int submitBackground = 1059;
        public static final int subtitle = 1060;
        public static final int subtitleCentered = 1061;
        public static final int subtitleTextAppearance = 1062;
        public static final int subtitleTextColor = 1063;
        public static final int subtitleTextStyle = 1064;
        public static final int suffixText = 1065;
        public static final int suffixTextAppearance = 1066;
        public static final int suffixTextColor = 1067;
        public static final int suggestionRowLayout = 1068;
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 1069;
        public static final int switchMinWidth = 1070;
        public static final int switchPadding = 1071;
        public static final int switchStyle = 1072;
        public static final int switchTextAppearance = 1073;
        public static final int tabBackground = 1074;
        public static final int tabContentStart = 1075;
        public static final int tabGravity = 1076;
        public static final int tabIconTint = 1077;
        public static final int tabIconTintMode = 1078;
        public static final int tabIndicator = 1079;
        public static final int tabIndicatorAnimationDuration = 1080;
        public static final int tabIndicatorAnimationMode = 1081;
        public static final int tabIndicatorColor = 1082;
        public static final int tabIndicatorFullWidth = 1083;
        public static final int tabIndicatorGravity = 1084;
        public static final int tabIndicatorHeight = 1085;
        public static final int tabInlineLabel = 1086;
        public static final int tabMaxWidth = 1087;
        public static final int tabMinWidth = 1088;
        public static final int tabMode = 1089;
        public static final int tabPadding = 1090;
        public static final int tabPaddingBottom = 1091;
        public static final int tabPaddingEnd = 1092;
        public static final int tabPaddingStart = 1093;
        public static final int tabPaddingTop = 1094;
        public static final int tabRippleColor = 1095;
        public static final int tabSecondaryStyle = 1096;
        public static final int tabSelectedTextColor = 1097;
        public static final int tabStyle = 1098;
        public static final int tabTextAppearance = 1099;
        public static final int tabTextColor = 1100;
        public static final int tabUnboundedRipple = 1101;
        public static final int targetId = 1102;
        public static final int telltales_tailColor = 1103;
        public static final int telltales_tailScale = 1104;
        public static final int telltales_velocityMode = 1105;
        public static final int textAllCaps = 1106;
        public static final int textAppearanceBody1 = 1107;
        public static final int textAppearanceBody2 = 1108;
        public static final int textAppearanceBodyLarge = 1109;
        public static final int textAppearanceBodyMedium = 1110;
        public static final int textAppearanceBodySmall = 1111;
        public static final int textAppearanceButton = 1112;
        public static final int textAppearanceCaption = 1113;
        public static final int textAppearanceDisplayLarge = 1114;
        public static final int textAppearanceDisplayMedium = 1115;
        public static final int textAppearanceDisplaySmall = 1116;
        public static final int textAppearanceHeadline1 = 1117;
        public static final int textAppearanceHeadline2 = 1118;
        public static final int textAppearanceHeadline3 = 1119;
        public static final int textAppearanceHeadline4 = 1120;
        public static final int textAppearanceHeadline5 = 1121;
        public static final int textAppearanceHeadline6 = 1122;
        public static final int textAppearanceHeadlineLarge = 1123;
        public static final int textAppearanceHeadlineMedium = 1124;
        public static final int textAppearanceHeadlineSmall = 1125;
        public static final int textAppearanceLabelLarge = 1126;
        public static final int textAppearanceLabelMedium = 1127;
        public static final int textAppearanceLabelSmall = 1128;
        public static final int textAppearanceLargePopupMenu = 1129;
        public static final int textAppearanceLineHeightEnabled = 1130;
        public static final int textAppearanceListItem = 1131;
        public static final int textAppearanceListItemSecondary = 1132;
        public static final int textAppearanceListItemSmall = 1133;
        public static final int textAppearanceOverline = 1134;
        public static final int textAppearancePopupMenuHeader = 1135;
        public static final int textAppearanceSearchResultSubtitle = 1136;
        public static final int textAppearanceSearchResultTitle = 1137;
        public static final int textAppearanceSmallPopupMenu = 1138;
        public static final int textAppearanceSubtitle1 = 1139;
        public static final int textAppearanceSubtitle2 = 1140;
        public static final int textAppearanceTitleLarge = 1141;
        public static final int textAppearanceTitleMedium = 1142;
        public static final int textAppearanceTitleSmall = 1143;
        public static final int textBackground = 1144;
        public static final int textBackgroundPanX = 1145;
        public static final int textBackgroundPanY = 1146;
        public static final int textBackgroundRotate = 1147;
        public static final int textBackgroundZoom = 1148;
        public static final int textColor = 1149;
        public static final int textColorAlertDialogListItem = 1150;
        public static final int textColorSearchUrl = 1151;
        public static final int textEndPadding = 1152;
        public static final int textFillColor = 1153;
        public static final int textInputFilledDenseStyle = 1154;
        public static final int textInputFilledExposedDropdownMenuStyle = 1155;
        public static final int textInputFilledStyle = 1156;
        public static final int textInputLayoutFocusedRectEnabled = 1157;
        public static final int textInputOutlinedDenseStyle = 1158;
        public static final int textInputOutlinedExposedDropdownMenuStyle = 1159;
        public static final int textInputOutlinedStyle = 1160;
        public static final int textInputStyle = 1161;
        public static final int textLocale = 1162;
        public static final int textOutlineColor = 1163;
        public static final int textOutlineThickness = 1164;
        public static final int textPanX = 1165;
        public static final int textPanY = 1166;
        public static final int textSize = 1167;
        public static final int textStartPadding = 1168;
        public static final int textureBlurFactor = 1169;
        public static final int textureEffect = 1170;
        public static final int textureHeight = 1171;
        public static final int textureWidth = 1172;
        public static final int theme = 1173;
        public static final int themeLineHeight = 1174;
        public static final int thickness = 1175;
        public static final int thumbColor = 1176;
        public static final int thumbElevation = 1177;
        public static final int thumbRadius = 1178;
        public static final int thumbStrokeColor = 1179;
        public static final int thumbStrokeWidth = 1180;
        public static final int thumbTextPadding = 1181;
        public static final int thumbTint = 1182;
        public static final int thumbTintMode = 1183;
        public static final int tickColor = 1184;
        public static final int tickColorActive = 1185;
        public static final int tickColorInactive = 1186;
        public static final int tickMark = 1187;
        public static final int tickMarkTint = 1188;
        public static final int tickMarkTintMode = 1189;
        public static final int tickVisible = 1190;
        public static final int tint = 1191;
        public static final int tintMode = 1192;
        public static final int title = 1193;
        public static final int titleCentered = 1194;
        public static final int titleCollapseMode = 1195;
        public static final int titleEnabled = 1196;
        public static final int titleMargin = 1197;
        public static final int titleMarginBottom = 1198;
        public static final int titleMarginEnd = 1199;
        public static final int titleMarginStart = 1200;
        public static final int titleMarginTop = 1201;
        public static final int titleMargins = 1202;
        public static final int titlePositionInterpolator = 1203;
        public static final int titleTextAppearance = 1204;
        public static final int titleTextColor = 1205;
        public static final int titleTextStyle = 1206;
        public static final int toolbarId = 1207;
        public static final int toolbarNavigationButtonStyle = 1208;
        public static final int toolbarStyle = 1209;
        public static final int toolbarSurfaceStyle = 1210;
        public static final int toolbarTextColorStyle = 1211;
        public static final int tooltipForegroundColor = 1212;
        public static final int tooltipFrameBackground = 1213;
        public static final int tooltipStyle = 1214;
        public static final int tooltipText = 1215;
        public static final int topInsetScrimEnabled = 1216;
        public static final int touchAnchorId = 1217;
        public static final int touchAnchorSide = 1218;
        public static final int touchRegionId = 1219;
        public static final int track = 1220;
        public static final int trackColor = 1221;
        public static final int trackColorActive = 1222;
        public static final int trackColorInactive = 1223;
        public static final int trackCornerRadius = 1224;
        public static final int trackHeight = 1225;
        public static final int trackThickness = 1226;
        public static final int trackTint = 1227;
        public static final int trackTintMode = 1228;
        public static final int transformPivotTarget = 1229;
        public static final int transitionDisable = 1230;
        public static final int transitionEasing = 1231;
        public static final int transitionFlags = 1232;
        public static final int transitionPathRotate = 1233;
        public static final int transitionShapeAppearance = 1234;
        public static final int triggerId = 1235;
        public static final int triggerReceiver = 1236;
        public static final int triggerSlack = 1237;
        public static final int ttcIndex = 1238;
        public static final int uiCompass = 1239;
        public static final int uiMapToolbar = 1240;
        public static final int uiRotateGestures = 1241;
        public static final int uiScrollGestures = 1242;
        public static final int uiScrollGesturesDuringRotateOrZoom = 1243;
        public static final int uiTiltGestures = 1244;
        public static final int uiZoomControls = 1245;
        public static final int uiZoomGestures = 1246;
        public static final int upDuration = 1247;
        public static final int useCompatPadding = 1248;
        public static final int useMaterialThemeColors = 1249;
        public static final int useViewLifecycle = 1250;
        /**
         * attr.values is 1251, while RangeSlider_values in styleable is 9201.
         */
        public static final int values = 1251;
        public static final int verticalOffset = 1252;
        public static final int verticalOffsetWithText = 1253;
        public static final int viewInflaterClass = 1254;
        public static final int viewTransitionMode = 1255;
        public static final int viewTransitionOnCross = 1256;
        public static final int viewTransitionOnNegativeCross = 1257;
        public static final int viewTransitionOnPositiveCross = 1258;
        public static final int visibilityMode = 1259;
        public static final int voiceIcon = 1260;
        public static final int warmth = 1261;
        public static final int waveDecay = 1262;
        public static final int waveOffset = 1263;
        public static final int wavePeriod = 1264;
        public static final int wavePhase = 1265;
        public static final int waveShape = 1266;
        public static final int waveVariesBy = 1267;
        public static final int windowActionBar = 1268;
        public static final int windowActionBarOverlay = 1269;
        public static final int windowActionModeOverlay = 1270;
        public static final int windowFixedHeightMajor = 1271;
        public static final int windowFixedHeightMinor = 1272;
        public static final int windowFixedWidthMajor = 1273;
        public static final int windowFixedWidthMinor = 1274;
        public static final int windowMinWidthMajor = 1275;
        public static final int windowMinWidthMinor = 1276;
        public static final int windowNoTitle = 1277;
        public static final int windowTransitionStyle = 1278;
        public static final int yearSelectedStyle = 1279;
        public static final int yearStyle = 1280;
        public static final int yearTodayStyle = 1281;
        /**
         * zOrderOnTop, 1282, is the highest attr value. bool starts at 1283.
         */
        public static final int zOrderOnTop = 1282;
  }

  /**
   * The bool class holds four ints, 1283 to 1286, between attr's last value and color's first.
   * These are int identifiers, so a test such as if (R2.bool.abc_action_bar_embed_tabs) does not
   * compile.
   */
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 1283;
    public static final int abc_config_actionMenuItemAllCaps = 1284;
    public static final int mdtp_title_all_caps = 1285;
    public static final int mtrl_btn_textappearance_all_caps = 1286;
  }

    /**
     * The anim class holds 38 values, 1 to 38, one per line. It holds the lowest values in R2, and
     * no constant in R2 is 0 or negative.
     */
    public static final class anim {

        /**
         * abc_fade_in, 1, is the smallest value in R2.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
        public static final int btn_checkbox_to_checked_icon_null_animation = 15;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
        public static final int design_bottom_sheet_slide_in = 25;
        public static final int design_bottom_sheet_slide_out = 26;
        public static final int design_snackbar_in = 27;
        public static final int design_snackbar_out = 28;
        public static final int fragment_fast_out_extra_slow_in = 29;
        public static final int mtrl_bottom_sheet_slide_in = 30;
        public static final int mtrl_bottom_sheet_slide_out = 31;
        public static final int mtrl_card_lowers_interpolator = 32;
        public static final int slide_up = 33;
        public static final int stay = 34;
        public static final int stripe_card_widget_progress_fade_in = 35;
        public static final int stripe_card_widget_progress_fade_out = 36;
        public static final int stripe_paymentsheet_transition_fade_in = 37;
        /**
         * stripe_paymentsheet_transition_fade_out, 38, is the highest anim value. array.ordinals
         * takes 39 next.
         */
        public static final int stripe_paymentsheet_transition_fade_out = 38;
  }

    /**
     * The array class holds a single int, not an array, so it cannot be indexed.
     */
    public static final class array {

        /**
         * ordinals, 39, sits between anim's last value, 38, and attr's first value, 40.
         */
        public static final int ordinals = 39;
  }
}
