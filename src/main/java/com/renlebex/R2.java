package com.renlebex;

/**
 * Every field below is a public static final int with a literal initializer, so it is a
 * compile-time constant. javac copies the value into each class that reads it. Changing a number
 * here reaches a caller only once that caller is recompiled as well. The class holds no state and
 * is final, so nothing can subclass it.
 */
public final class R2 {

  /**
   * No two fields in this class share a value, so any of them can appear together as case labels
   * in one switch. A new field that repeats an existing value would make such a switch fail to
   * compile. Fields are listed by name, not by value, so the next name down does not always hold
   * the next number.
   */
  public static final class styleable {

    /**
     * The ConstraintOverride block runs from 0x20c0 to 0x20ee: 0x20ee - 0x20c0 + 1 = 47 fields.
     * Here name order and numeric order agree, one step per field.
     */
    public static final int ConstraintOverride_layout_constraintGuide_begin = 0x20c0;

    public static final int ConstraintOverride_layout_constraintGuide_end = 0x20c1;

    public static final int ConstraintOverride_layout_constraintGuide_percent = 0x20c2;

    public static final int ConstraintOverride_layout_constraintHeight = 0x20c3;

    public static final int ConstraintOverride_layout_constraintHeight_default = 0x20c4;

    public static final int ConstraintOverride_layout_constraintHeight_max = 0x20c5;

    public static final int ConstraintOverride_layout_constraintHeight_min = 0x20c6;

    public static final int ConstraintOverride_layout_constraintHeight_percent = 0x20c7;

    public static final int ConstraintOverride_layout_constraintHorizontal_bias = 0x20c8;

    public static final int ConstraintOverride_layout_constraintHorizontal_chainStyle = 0x20c9;

    public static final int ConstraintOverride_layout_constraintHorizontal_weight = 0x20ca;

    public static final int ConstraintOverride_layout_constraintLeft_creator = 0x20cb;

    public static final int ConstraintOverride_layout_constraintRight_creator = 0x20cc;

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

    public static final int ConstraintOverride_layout_editor_absoluteX = 0x20d7;

    public static final int ConstraintOverride_layout_editor_absoluteY = 0x20d8;

    public static final int ConstraintOverride_layout_goneMarginBaseline = 0x20d9;

    public static final int ConstraintOverride_layout_goneMarginBottom = 0x20da;

    public static final int ConstraintOverride_layout_goneMarginEnd = 0x20db;

    public static final int ConstraintOverride_layout_goneMarginLeft = 0x20dc;

    public static final int ConstraintOverride_layout_goneMarginRight = 0x20dd;

    public static final int ConstraintOverride_layout_goneMarginStart = 0x20de;

    public static final int ConstraintOverride_layout_goneMarginTop = 0x20df;

    public static final int ConstraintOverride_layout_marginBaseline = 0x20e0;

    public static final int ConstraintOverride_layout_wrapBehaviorInParent = 0x20e1;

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

    public static final int ConstraintOverride_transitionEasing = 0x20ec;

    public static final int ConstraintOverride_transitionPathRotate = 0x20ed;

    public static final int ConstraintOverride_visibilityMode = 0x20ee;

    /**
     * The ConstraintSet block runs from 0x20ef to 0x2168: 0x2168 - 0x20ef + 1 = 122 fields. It
     * starts directly after ConstraintOverride's last value, 0x20ee. Its android_ fields are not
     * in numeric order, so read each value rather than inferring it from its neighbour.
     */
    public static final int ConstraintSet_android_alpha = 0x20fe;

    /**
     * elevation, at 0x210b, is the highest android_ value in this block, one above translationZ at
     * 0x210a. The 29 android_ fields therefore fill 0x20ef through 0x210b: 0x210b - 0x20ef + 1 =
     * 29.
     */
    public static final int ConstraintSet_android_elevation = 0x210b;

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

    /**
     * orientation takes the block's first value, 0x20ef, although it is listed near the end of the
     * android_ group. id follows at 0x20f0 and visibility at 0x20f1.
     */
    public static final int ConstraintSet_android_orientation = 0x20ef;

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
     * animateCircleAngleTo, at 0x210c, is the first non-android field of ConstraintSet. From here
     * to transitionPathRotate, each field is one above the field before it, 93 values ending at
     * 0x2168.
     */
    public static final int ConstraintSet_animateCircleAngleTo = 0x210c;

    public static final int ConstraintSet_animateRelativeTo = 0x210d;

    public static final int ConstraintSet_barrierAllowsGoneWidgets = 0x210e;

    public static final int ConstraintSet_barrierDirection = 0x210f;

    public static final int ConstraintSet_barrierMargin = 0x2110;

    public static final int ConstraintSet_chainUseRtl = 0x2111;

    public static final int ConstraintSet_constraintRotate = 0x2112;

    public static final int ConstraintSet_constraint_referenced_ids = 0x2113;

    public static final int ConstraintSet_constraint_referenced_tags = 0x2114;

    public static final int ConstraintSet_deriveConstraintsFrom = 0x2115;

    public static final int ConstraintSet_drawPath = 0x2116;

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

    public static final int ConstraintSet_layout_constraintDimensionRatio = 0x2136;

    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 0x2137;

    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 0x2138;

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

    public static final int ConstraintSet_layout_constraintTag = 0x214b;

    public static final int ConstraintSet_layout_constraintTop_creator = 0x214c;

    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 0x214d;

    public static final int ConstraintSet_layout_constraintTop_toTopOf = 0x214e;

    public static final int ConstraintSet_layout_constraintVertical_bias = 0x214f;

    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 0x2150;

    public static final int ConstraintSet_layout_constraintVertical_weight = 0x2151;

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

    public static final int ConstraintSet_motionProgress = 0x2161;

    public static final int ConstraintSet_motionStagger = 0x2162;

    public static final int ConstraintSet_pathMotionArc = 0x2163;

    public static final int ConstraintSet_pivotAnchor = 0x2164;

    public static final int ConstraintSet_polarRelativeTo = 0x2165;

    public static final int ConstraintSet_quantizeMotionSteps = 0x2166;

    public static final int ConstraintSet_transitionEasing = 0x2167;

    public static final int ConstraintSet_transitionPathRotate = 0x2168;

    /**
     * The Constraint block holds the lowest values in the class, 0x1f8e to 0x2009: 0x2009 - 0x1f8e
     * + 1 = 124 fields. It is listed after ConstraintOverride and ConstraintSet only because '_'
     * sorts after 'O' and 'S' in name order.
     */
    public static final int Constraint_android_alpha = 0x1f9b;

    public static final int Constraint_android_elevation = 0x1fa8;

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

    /**
     * orientation, at 0x1f8e, is the lowest value in the class. id follows at 0x1f8f and
     * visibility at 0x1f90, the same relative order as in ConstraintSet.
     */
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

    public static final int Constraint_android_visibility = 0x1f90;

    /**
     * animateCircleAngleTo, at 0x1fa9, follows the 27 android_ fields at 0x1f8e through 0x1fa8.
     * From here each field rises by one in listing order, 97 values ending at 0x2009.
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

    public static final int Constraint_layout_constraintCircle = 0x1fce;

    public static final int Constraint_layout_constraintCircleAngle = 0x1fcf;

    public static final int Constraint_layout_constraintCircleRadius = 0x1fd0;

    public static final int Constraint_layout_constraintDimensionRatio = 0x1fd1;

    public static final int Constraint_layout_constraintEnd_toEndOf = 0x1fd2;

    public static final int Constraint_layout_constraintEnd_toStartOf = 0x1fd3;

    public static final int Constraint_layout_constraintGuide_begin = 0x1fd4;

    public static final int Constraint_layout_constraintGuide_end = 0x1fd5;

    public static final int Constraint_layout_constraintGuide_percent = 0x1fd6;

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

    public static final int Constraint_visibilityMode = 0x2009;

    /**
     * The CoordinatorLayout block runs from 0x2169 to 0x2171, nine fields, continuing directly
     * after ConstraintSet's 0x2168. The seven Layout_ fields take 0x216b through 0x2171, even
     * though they are listed first.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x216b;

    public static final int CoordinatorLayout_Layout_layout_anchor = 0x216c;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x216d;

    public static final int CoordinatorLayout_Layout_layout_behavior = 0x216e;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x216f;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x2170;

    public static final int CoordinatorLayout_Layout_layout_keyline = 0x2171;

    /**
     * keylines and statusBarBackground hold the block's two lowest values, 0x2169 and 0x216a. They
     * are listed last because 'L' sorts before 'k' in name order.
     */
    public static final int CoordinatorLayout_keylines = 0x2169;

    public static final int CoordinatorLayout_statusBarBackground = 0x216a;

    /**
     * The six CropView fields take 0x2172 through 0x2177, continuing directly after
     * CoordinatorLayout's 0x2171.
     */
    public static final int CropView_cropviewMaxScale = 0x2172;

    public static final int CropView_cropviewMinScale = 0x2173;

    public static final int CropView_cropviewShape = 0x2174;

    public static final int CropView_cropviewViewportOverlayColor = 0x2175;

    public static final int CropView_cropviewViewportOverlayPadding = 0x2176;

    public static final int CropView_cropviewViewportRatio = 0x2177;

    /**
     * The eleven CustomAttribute fields take 0x2178 through 0x2182, in name order, one step per
     * field.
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
     * The three CustomWalletTheme fields take 0x2183 through 0x2185, continuing directly after
     * CustomAttribute's 0x2182.
     */
    public static final int CustomWalletTheme_customThemeStyle = 0x2183;

    public static final int CustomWalletTheme_toolbarTextColorStyle = 0x2184;

    /**
     * 0x2185 is the highest value in the class. From 0x20c0 up to here every value is used exactly
     * once.
     */
    public static final int CustomWalletTheme_windowTransitionStyle = 0x2185;
  }
}
