package com.melvitix.tools;

/**
 * Holder of Android resource IDs, grouped by resource type in nested classes. The fields are
 * public static but not final, so they are not compile-time constants: they cannot be used as
 * switch case labels or annotation values, and callers read them at run time.
 */
public final class R {

  /**
   * Private constructor; the class only carries static fields and is never instantiated. Each
   * nested class repeats this.
   */
  private R() {
  }

  /**
   * All IDs in one nested class share their upper 16 bits, for example 0x7f02 for every entry here
   * and 0x7f01 in attr (aapt v1 requires attr to be the first type). Only the low 16 bits differ between entries of the same class.
   */
  public static final class anim {

    public static int activity_fade_in = 0x7f02000c;

    public static int activity_fade_out = 0x7f02000d;

    public static int dialog_bottom_down = 0x7f020021;

    public static int dialog_bottom_up = 0x7f020022;

    public static int dialog_center_enlarge = 0x7f020023;

    public static int dialog_center_enlarge_delay_500 = 0x7f020024;

    public static int dialog_center_narrow = 0x7f020025;

    public static int dialog_center_narrow_delay_500 = 0x7f020026;

    public static int dialog_right_dismiss = 0x7f020027;

    public static int dialog_right_show = 0x7f020028;

    public static int dialog_stretch_down = 0x7f020029;

    public static int dialog_stretch_up = 0x7f02002a;

    public static int dialog_top_down = 0x7f02002b;

    public static int dialog_top_up = 0x7f02002c;

    private anim() {
    }
  }

  /**
   * These attribute IDs are the same values listed in the styleable arrays below. Changing one
   * here without changing its copy there would make the styleable lookups read the wrong
   * attribute.
   */
  public static final class attr {

    public static int banner_clipToPadding = 0x7f010070;

    public static int banner_paddingBottom = 0x7f010071;

    public static int banner_paddingEnd = 0x7f010072;

    public static int banner_paddingStart = 0x7f010073;

    public static int banner_paddingTop = 0x7f010074;

    public static int gradient_angle = 0x7f010245;

    public static int gradient_colors = 0x7f010246;

    public static int gradient_distance = 0x7f010247;

    public static int gradient_mode = 0x7f010248;

    public static int gradient_positions = 0x7f010249;

    public static int round_border_color = 0x7f01041e;

    public static int round_border_width = 0x7f01041f;

    public static int round_is_circle = 0x7f010420;

    public static int round_radius = 0x7f010421;

    public static int round_radius_bottom_left = 0x7f010422;

    public static int round_radius_bottom_right = 0x7f010423;

    public static int round_radius_top_left = 0x7f010424;

    public static int round_radius_top_right = 0x7f010425;

    public static int stv_stroke_color = 0x7f010493;

    public static int stv_stroke_width = 0x7f010494;

    public static int swipe_child_background_color = 0x7f0104a7;

    public static int tb_height = 0x7f0104ca;

    public static int vcv_code_input_type = 0x7f010570;

    public static int vcv_code_text_color = 0x7f010571;

    public static int vcv_code_text_size = 0x7f010572;

    public static int vcv_cursor_color = 0x7f010573;

    public static int vcv_cursor_show = 0x7f010574;

    public static int vcv_cursor_width = 0x7f010575;

    public static int vcv_indicator_background_color = 0x7f010576;

    public static int vcv_indicator_border_width = 0x7f010577;

    public static int vcv_indicator_color = 0x7f010578;

    public static int vcv_indicator_color_empty = 0x7f010579;

    public static int vcv_indicator_count = 0x7f01057a;

    public static int vcv_indicator_radius = 0x7f01057b;

    public static int vcv_indicator_space = 0x7f01057c;

    public static int vcv_indicator_type = 0x7f01057d;

    private attr() {
    }
  }

  /**
   * IDs follow the alphabetical order of the names but are not contiguous. For example,
   * antiquewhite is 0x7f060042 and aqua is 0x7f060075, so no ID can be computed from a neighbour
   * by adding one.
   */
  public static final class color {

    public static int aliceblue = 0x7f06003f;

    public static int antiquewhite = 0x7f060042;

    public static int aqua = 0x7f060075;

    public static int aquamarine = 0x7f060076;

    public static int azure = 0x7f060077;

    public static int beige = 0x7f06007c;

    public static int bg = 0x7f06007d;

    public static int bisque = 0x7f06007e;

    public static int black = 0x7f06007f;

    public static int blanchedalmond = 0x7f060080;

    public static int blue = 0x7f060081;

    public static int blueviolet = 0x7f060082;

    public static int brown = 0x7f060089;

    public static int burlywood = 0x7f06008e;

    public static int cadetblue = 0x7f060091;

    public static int chartreuse = 0x7f060098;

    public static int chocolate = 0x7f060099;

    public static int coral = 0x7f0600c9;

    public static int cornflowerblue = 0x7f0600ca;

    public static int cornsilk = 0x7f0600cb;

    public static int crimson = 0x7f0600cc;

    public static int cyan = 0x7f0600cd;

    public static int darkblue = 0x7f0600ce;

    public static int darkcyan = 0x7f0600cf;

    public static int darkgoldenrod = 0x7f0600d0;

    public static int darkgray = 0x7f0600d1;

    public static int darkgreen = 0x7f0600d2;

    public static int darkkhaki = 0x7f0600d3;

    public static int darkmagenta = 0x7f0600d4;

    public static int darkolivegreen = 0x7f0600d5;

    public static int darkorange = 0x7f0600d6;

    public static int darkorchid = 0x7f0600d7;

    public static int darkred = 0x7f0600d8;

    public static int darksalmon = 0x7f0600d9;

    public static int darkseagreen = 0x7f0600da;

    public static int darkslateblue = 0x7f0600db;

    public static int darkslategray = 0x7f0600dc;

    public static int darkturquoise = 0x7f0600dd;

    public static int darkviolet = 0x7f0600de;

    public static int deeppink = 0x7f0600df;

    public static int deepskyblue = 0x7f0600e0;

    public static int dimgray = 0x7f06010b;

    public static int dodgerblue = 0x7f06010c;

    public static int firebrick = 0x7f060116;

    public static int floralwhite = 0x7f060117;

    public static int forestgreen = 0x7f06011a;

    public static int fuchsia = 0x7f06011b;

    public static int gainsboro = 0x7f06011c;

    public static int ghostwhite = 0x7f06011d;

    public static int gold = 0x7f060128;

    public static int goldenrod = 0x7f060129;

    public static int grassgreen = 0x7f06012a;

    public static int gray = 0x7f06012b;

    public static int gray_8f = 0x7f06012c;

    public static int gray_cc = 0x7f06012d;

    public static int green = 0x7f06012e;

    public static int greenyellow = 0x7f06012f;

    public static int honeydew = 0x7f060132;

    public static int hotpink = 0x7f060133;

    public static int indianred = 0x7f060134;

    public static int indigo = 0x7f060135;

    public static int ivory = 0x7f060136;

    public static int khaki = 0x7f060137;

    public static int lavender = 0x7f060138;

    public static int lavenderblush = 0x7f060139;

    public static int lawngreen = 0x7f06013a;

    public static int lemonchiffon = 0x7f06013b;

    public static int lightblue = 0x7f06013c;

    public static int lightcoral = 0x7f06013d;

    public static int lightcyan = 0x7f06013e;

    public static int lightgoldenrodyellow = 0x7f06013f;

    public static int lightgray = 0x7f060140;

    public static int lightgreen = 0x7f060141;

    public static int lightpink = 0x7f060142;

    public static int lightsalmon = 0x7f060143;

    public static int lightseagreen = 0x7f060144;

    public static int lightskyblue = 0x7f060145;

    public static int lightslategray = 0x7f060146;

    public static int lightsteelblue = 0x7f060147;

    public static int lightyellow = 0x7f060148;

    public static int lime = 0x7f060149;

    public static int limegreen = 0x7f06014a;

    public static int linen = 0x7f06014b;

    public static int maroon = 0x7f060302;

    public static int mediumaquamarine = 0x7f0603e1;

    public static int mediumblue = 0x7f0603e2;

    public static int mediumorchid = 0x7f0603e3;

    public static int mediumpurple = 0x7f0603e4;

    public static int mediumseagreen = 0x7f0603e5;

    public static int mediumslateblue = 0x7f0603e6;

    public static int mediumspringgreen = 0x7f0603e7;

    public static int mediumturquoise = 0x7f0603e8;

    public static int mediumvioletred = 0x7f0603e9;

    public static int midnightblue = 0x7f0603ea;

    public static int mintcream = 0x7f0603eb;

    public static int mistyrose = 0x7f0603ec;

    public static int moccasin = 0x7f0603ed;

    public static int navajowhite = 0x7f060425;

    public static int navy = 0x7f060426;

    public static int oldlace = 0x7f06042a;

    public static int olive = 0x7f06042b;

    public static int olivedrab = 0x7f06042c;

    public static int orange = 0x7f06042d;

    public static int orangered = 0x7f06042e;

    public static int orchid = 0x7f06042f;

    public static int palegoldenrod = 0x7f060430;

    public static int palegreen = 0x7f060431;

    public static int paleturquoise = 0x7f060432;

    public static int palevioletred = 0x7f060433;

    public static int papayawhip = 0x7f060434;

    public static int peachpuff = 0x7f060435;

    public static int peru = 0x7f060436;

    public static int pink = 0x7f060437;

    public static int plum = 0x7f060438;

    public static int powderblue = 0x7f060439;

    public static int purple = 0x7f060442;

    public static int purple_200 = 0x7f060443;

    public static int purple_500 = 0x7f060444;

    public static int purple_700 = 0x7f060445;

    public static int red = 0x7f060446;

    public static int rosybrown = 0x7f060449;

    public static int royalblue = 0x7f06044a;

    public static int saddlebrown = 0x7f06044b;

    public static int salmon = 0x7f06044c;

    public static int sandybrown = 0x7f06044d;

    public static int seagreen = 0x7f06044e;

    public static int seashell = 0x7f06044f;

    public static int sienna = 0x7f060454;

    public static int silver = 0x7f060455;

    public static int skyblue = 0x7f060456;

    public static int slateblue = 0x7f060457;

    public static int slategray = 0x7f060458;

    public static int snow = 0x7f060459;

    public static int springgreen = 0x7f06045a;

    public static int steelblue = 0x7f06045b;

    public static int tan = 0x7f060462;

    public static int teal = 0x7f060463;

    public static int teal_200 = 0x7f060464;

    public static int teal_700 = 0x7f060465;

    public static int text_3 = 0x7f060466;

    public static int text_6 = 0x7f060467;

    public static int text_9 = 0x7f060468;

    public static int thistle = 0x7f060469;

    public static int tomato = 0x7f06046a;

    public static int transparent = 0x7f06046d;

    /**
     * The numeric suffixes sort as text, not as numbers. _10 is 0x7f06046e, _100 is 0x7f06046f and
     * _15 is 0x7f060470, so a higher ID does not mean a higher suffix. Address each entry by name.
     */
    public static int transparent_black_10 = 0x7f06046e;

    public static int transparent_black_100 = 0x7f06046f;

    public static int transparent_black_15 = 0x7f060470;

    public static int transparent_black_20 = 0x7f060471;

    public static int transparent_black_25 = 0x7f060472;

    public static int transparent_black_30 = 0x7f060473;

    public static int transparent_black_35 = 0x7f060474;

    public static int transparent_black_40 = 0x7f060475;

    public static int transparent_black_45 = 0x7f060476;

    public static int transparent_black_5 = 0x7f060477;

    public static int transparent_black_50 = 0x7f060478;

    public static int transparent_black_55 = 0x7f060479;

    public static int transparent_black_60 = 0x7f06047a;

    public static int transparent_black_65 = 0x7f06047b;

    public static int transparent_black_70 = 0x7f06047c;

    public static int transparent_black_75 = 0x7f06047d;

    public static int transparent_black_80 = 0x7f06047e;

    public static int transparent_black_85 = 0x7f06047f;

    public static int transparent_black_90 = 0x7f060480;

    public static int transparent_black_95 = 0x7f060481;

    public static int transparent_white_10 = 0x7f060482;

    public static int transparent_white_100 = 0x7f060483;

    public static int transparent_white_15 = 0x7f060484;

    public static int transparent_white_20 = 0x7f060485;

    public static int transparent_white_25 = 0x7f060486;

    public static int transparent_white_30 = 0x7f060487;

    public static int transparent_white_35 = 0x7f060488;

    public static int transparent_white_40 = 0x7f060489;

    public static int transparent_white_45 = 0x7f06048a;

    public static int transparent_white_5 = 0x7f06048b;

    public static int transparent_white_50 = 0x7f06048c;

    public static int transparent_white_55 = 0x7f06048d;

    public static int transparent_white_60 = 0x7f06048e;

    public static int transparent_white_65 = 0x7f06048f;

    public static int transparent_white_70 = 0x7f060490;

    public static int transparent_white_75 = 0x7f060491;

    public static int transparent_white_80 = 0x7f060492;

    public static int transparent_white_85 = 0x7f060493;

    public static int transparent_white_90 = 0x7f060494;

    public static int transparent_white_95 = 0x7f060495;

    public static int turquoise = 0x7f0604a5;

    public static int violet = 0x7f0604a6;

    public static int wheat = 0x7f0604a7;

    public static int white = 0x7f0604a8;

    public static int whitesmoke = 0x7f0604a9;

    public static int yellow = 0x7f0604aa;

    private color() {
    }
  }

  public static final class drawable {

    public static int bg_dialog_default = 0x7f080188;

    public static int bg_dialog_f3f5f6 = 0x7f080189;

    public static int ic_launcher_background = 0x7f0802c5;

    public static int ic_launcher_foreground = 0x7f0802c6;

    private drawable() {
    }
  }

  /**
   * Several names here are one or two letters long; they are used exactly as spelled in layouts
   * and code.
   */
  public static final class id {

    public static int cl = 0x7f0a0253;

    public static int iv = 0x7f0a03fc;

    public static int number = 0x7f0a057a;

    public static int password = 0x7f0a05a2;

    public static int rect = 0x7f0a05c5;

    public static int rectHollow = 0x7f0a05c6;

    public static int rectSolid = 0x7f0a05c7;

    public static int round = 0x7f0a05d6;

    public static int rv = 0x7f0a05da;

    public static int underscore = 0x7f0a06cd;

    public static int v = 0x7f0a06d5;

    public static int vp = 0x7f0a06e7;

    private id() {
    }
  }

  public static final class layout {

    public static int activity_photo = 0x7f0d0028;

    public static int item_photo = 0x7f0d01ba;

    public static int layout_test = 0x7f0d01d8;

    private layout() {
    }
  }

  public static final class mipmap {

    public static int ic_launcher = 0x7f10001d;

    public static int ic_launcher_round = 0x7f10001e;

    private mipmap() {
    }
  }

  public static final class string {

    /**
     * This entry has the lowest ID in the class, 0x7f130000, because upper-case names sort before
     * lower-case ones. It comes ahead of app_name for that reason alone.
     */
    public static int ERR_INTERNET_DISCONNECTED = 0x7f130000;

    public static int app_name = 0x7f1300d3;

    public static int channel = 0x7f130134;

    private string() {
    }
  }

  public static final class style {

    public static int BaseApplicationTheme = 0x7f140122;

    public static int BaseDialogStyle = 0x7f140123;

    public static int BaseLauncherTheme = 0x7f140124;

    public static int MyTransparent = 0x7f14016f;

    public static int Theme_JKBM = 0x7f140268;

    public static int TranslucentTheme = 0x7f140328;

    public static int bottom_sheet_dialog_indicator = 0x7f1404b7;

    public static int dialog_anim_bottom_up = 0x7f1404c0;

    public static int dialog_anim_center_scale = 0x7f1404c1;

    public static int dialog_anim_center_scale_delay_500 = 0x7f1404c2;

    public static int dialog_anim_fade = 0x7f1404c3;

    public static int dialog_anim_right = 0x7f1404c4;

    public static int dialog_anim_stretch_dowm = 0x7f1404c5;

    public static int dialog_anim_top_dowm = 0x7f1404c6;

    private style() {
    }
  }

  /**
   * Each int[] lists attribute IDs in ascending order. Each <Array>_<attr> constant is the
   * zero-based position of that attribute in its array, used as the index into the values returned
   * for the array. The order of an array and its index constants must change together.
   */
  public static final class styleable {

    /**
     * Worked example: Banner[0] is 0x7f010070, which is attr.banner_clipToPadding, so
     * Banner_banner_clipToPadding is 0. Banner[4] is 0x7f010074, which is banner_paddingTop, so
     * its index is 4.
     */
    public static int[] Banner = new int[]{0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073, 0x7f010074};

    public static int Banner_banner_clipToPadding = 0x00000000;

    public static int Banner_banner_paddingBottom = 0x00000001;

    public static int Banner_banner_paddingEnd = 0x00000002;

    public static int Banner_banner_paddingStart = 0x00000003;

    public static int Banner_banner_paddingTop = 0x00000004;

    /**
     * LinearGradientView[3] is 0x7f010248, which is attr.gradient_mode, matching
     * LinearGradientView_gradient_mode = 3.
     */
    public static int[] LinearGradientView = new int[]{0x7f010245, 0x7f010246, 0x7f010247, 0x7f010248, 0x7f010249};

    public static int LinearGradientView_gradient_angle = 0x00000000;

    public static int LinearGradientView_gradient_colors = 0x00000001;

    public static int LinearGradientView_gradient_distance = 0x00000002;

    public static int LinearGradientView_gradient_mode = 0x00000003;

    public static int LinearGradientView_gradient_positions = 0x00000004;

    /**
     * RoundConstraintLayout, RoundImageView, RoundTextView and SpringLayout hold the same eight
     * attribute IDs in the same order. Their index constants therefore have equal values, for
     * example round_radius is 3 in all four. Changing one array without the others breaks that
     * equality.
     */
    public static int[] RoundConstraintLayout = new int[]{0x7f01041e, 0x7f01041f, 0x7f010420, 0x7f010421, 0x7f010422, 0x7f010423, 0x7f010424, 0x7f010425};

    public static int RoundConstraintLayout_round_border_color = 0x00000000;

    public static int RoundConstraintLayout_round_border_width = 0x00000001;

    public static int RoundConstraintLayout_round_is_circle = 0x00000002;

    public static int RoundConstraintLayout_round_radius = 0x00000003;

    public static int RoundConstraintLayout_round_radius_bottom_left = 0x00000004;

    public static int RoundConstraintLayout_round_radius_bottom_right = 0x00000005;

    public static int RoundConstraintLayout_round_radius_top_left = 0x00000006;

    public static int RoundConstraintLayout_round_radius_top_right = 0x00000007;

    /**
     * Same eight IDs and order as RoundConstraintLayout, so the indices 0 to 7 line up one for
     * one.
     */
    public static int[] RoundImageView = new int[]{0x7f01041e, 0x7f01041f, 0x7f010420, 0x7f010421, 0x7f010422, 0x7f010423, 0x7f010424, 0x7f010425};

    public static int RoundImageView_round_border_color = 0x00000000;

    public static int RoundImageView_round_border_width = 0x00000001;

    public static int RoundImageView_round_is_circle = 0x00000002;

    public static int RoundImageView_round_radius = 0x00000003;

    public static int RoundImageView_round_radius_bottom_left = 0x00000004;

    public static int RoundImageView_round_radius_bottom_right = 0x00000005;

    public static int RoundImageView_round_radius_top_left = 0x00000006;

    public static int RoundImageView_round_radius_top_right = 0x00000007;

    public static int[] RoundTextView = new int[]{0x7f01041e, 0x7f01041f, 0x7f010420, 0x7f010421, 0x7f010422, 0x7f010423, 0x7f010424, 0x7f010425};

    public static int RoundTextView_round_border_color = 0x00000000;

    public static int RoundTextView_round_border_width = 0x00000001;

    public static int RoundTextView_round_is_circle = 0x00000002;

    public static int RoundTextView_round_radius = 0x00000003;

    public static int RoundTextView_round_radius_bottom_left = 0x00000004;

    public static int RoundTextView_round_radius_bottom_right = 0x00000005;

    public static int RoundTextView_round_radius_top_left = 0x00000006;

    public static int RoundTextView_round_radius_top_right = 0x00000007;

    /**
     * Uses the round_* attributes rather than attributes of its own. The indices 0 to 7 match the
     * other three round arrays.
     */
    public static int[] SpringLayout = new int[]{0x7f01041e, 0x7f01041f, 0x7f010420, 0x7f010421, 0x7f010422, 0x7f010423, 0x7f010424, 0x7f010425};

    public static int SpringLayout_round_border_color = 0x00000000;

    public static int SpringLayout_round_border_width = 0x00000001;

    public static int SpringLayout_round_is_circle = 0x00000002;

    public static int SpringLayout_round_radius = 0x00000003;

    public static int SpringLayout_round_radius_bottom_left = 0x00000004;

    public static int SpringLayout_round_radius_bottom_right = 0x00000005;

    public static int SpringLayout_round_radius_top_left = 0x00000006;

    public static int SpringLayout_round_radius_top_right = 0x00000007;

    /**
     * Two entries: stroke color at index 0 and stroke width at index 1. This follows the ascending
     * IDs 0x7f010493 and 0x7f010494.
     */
    public static int[] StrokeTextView = new int[]{0x7f010493, 0x7f010494};

    public static int StrokeTextView_stv_stroke_color = 0x00000000;

    public static int StrokeTextView_stv_stroke_width = 0x00000001;

    /**
     * Single-entry array, so its only valid index is 0.
     */
    public static int[] SwipeChild = new int[]{0x7f0104a7};

    public static int SwipeChild_swipe_child_background_color = 0x00000000;

    /**
     * Single-entry array, so TitleBar_tb_height must stay 0.
     */
    public static int[] TitleBar = new int[]{0x7f0104ca};

    public static int TitleBar_tb_height = 0x00000000;

    /**
     * Fourteen IDs from 0x7f010570 to 0x7f01057d with no gaps, so the valid indices run from 0 to
     * 13. Each index equals that attribute's ID minus 0x7f010570; for example, vcv_indicator_count
     * is 0x7f01057a minus 0x7f010570, which is 10.
     */
    public static int[] VerifyCodeView = new int[]{0x7f010570, 0x7f010571, 0x7f010572, 0x7f010573, 0x7f010574, 0x7f010575, 0x7f010576, 0x7f010577, 0x7f010578, 0x7f010579, 0x7f01057a, 0x7f01057b, 0x7f01057c, 0x7f01057d};

    public static int VerifyCodeView_vcv_code_input_type = 0x00000000;

    public static int VerifyCodeView_vcv_code_text_color = 0x00000001;

    public static int VerifyCodeView_vcv_code_text_size = 0x00000002;

    public static int VerifyCodeView_vcv_cursor_color = 0x00000003;

    public static int VerifyCodeView_vcv_cursor_show = 0x00000004;

    public static int VerifyCodeView_vcv_cursor_width = 0x00000005;

    public static int VerifyCodeView_vcv_indicator_background_color = 0x00000006;

    public static int VerifyCodeView_vcv_indicator_border_width = 0x00000007;

    public static int VerifyCodeView_vcv_indicator_color = 0x00000008;

    public static int VerifyCodeView_vcv_indicator_color_empty = 0x00000009;

    public static int VerifyCodeView_vcv_indicator_count = 0x0000000a;

    public static int VerifyCodeView_vcv_indicator_radius = 0x0000000b;

    public static int VerifyCodeView_vcv_indicator_space = 0x0000000c;

    /**
     * The upper-case 0X prefix is still a hexadecimal literal in Java. The value is 13, the last
     * index of the fourteen-entry VerifyCodeView array.
     */
    public static int VerifyCodeView_vcv_indicator_type = 0X0000000D;

    private styleable() {
    }
  }

  /**
   * The only entry here has the low half 0x0002, so this type's IDs do not start at zero in this
   * class.
   */
  public static final class xml {

    public static int file_paths = 0x7f160002;

    private xml() {
    }
  }
}
