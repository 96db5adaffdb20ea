/*
 * Builds twenty-two public K_2 values once, in the constructor, and exposes them as final fields
 * that cannot be reassigned. The constructor first derives thirteen values from the shared P2_2.a
 * through K_2.a and passes each one to P2_2.a together with q_2.a. None of those thirteen values
 * is stored in a field. Each field is built directly with new K_2 from a whole number passed
 * through e_2.N, and all but one also pass a second number through e_2.N or e_2.M.
 */
package app.sizes;

import U.P2_2;

import Z0.K_2;

import e1.b_2;
import e1.j_2;
import e1.q_2;

import s6.e_2;

public final class Typography {
    public final K_2 displayLarge;
    public final K_2 displayMedium;
    public final K_2 displaySmall;
    public final K_2 headlineLarge;
    public final K_2 headlineMedium;
    public final K_2 headlineSmall;
    public final K_2 titleLarge;
    public final K_2 titleMedium;
    public final K_2 titleSmall;
    public final K_2 bodyLarge;
    public final K_2 bodyMedium;
    public final K_2 bodySmall;
    public final K_2 labelLarge;
    public final K_2 labelMedium;
    public final K_2 labelSmall;
    public final K_2 captionLarge;
    public final K_2 captionMedium;
    public final K_2 captionSmall;
    public final K_2 overline;
    public final K_2 monoText;
    public final K_2 buttonText;
    public final K_2 codeText;

    public Typography() {
        // fontStyle is the single q_2.a value that every P2_2.a call below receives next to a
        // derived value.
        b_2 fontStyle = q_2.a;
        j_2 fontWeight = j_2.i;
        long a = e_2.N(16);
        K_2 h = new K_2(0L, a, fontWeight, fontStyle, 0L, 0, 0L, 16777177);

        K_2 baseStyle = P2_2.a;
        // Each K_2.a call in this block starts from baseStyle and ends with 16646009. Only four
        // arguments change from line to line: the first number, the weight, the number in sixth
        // position and the one in ninth, for example 96, j_2.g, -1.5 and 112 here.
        K_2 copy = K_2.a(baseStyle, 0L, e_2.N(96), j_2.g, null, e_2.M(-1.5), null, 0, e_2.N(112), null, null, 16646009);
        K_2 copy2 = K_2.a(baseStyle, 0L, e_2.N(60), j_2.g, null, e_2.M(-0.5), null, 0, e_2.N(72), null, null, 16646009);
        // fontWeight3 reads j_2.i again, the same weight held in fontWeight, and is used by copy3
        // through copy5, copy7, h, copy10, copy12 and copy13.
        j_2 fontWeight3 = j_2.i;
        K_2 copy3 = K_2.a(baseStyle, 0L, e_2.N(48), fontWeight3, null, e_2.N(0), null, 0, e_2.N(56), null, null, 16646009);
        K_2 copy4 = K_2.a(baseStyle, 0L, e_2.N(34), fontWeight3, null, e_2.M(0.25), null, 0, e_2.N(36), null, null, 16646009);
        K_2 copy5 = K_2.a(baseStyle, 0L, e_2.N(24), fontWeight3, null, e_2.N(0), null, 0, e_2.N(24), null, null, 16646009);
        // fontWeight4 reads j_2.j and is used only by copy6, copy8 and copy11.
        j_2 fontWeight4 = j_2.j;
        K_2 copy6 = K_2.a(baseStyle, 0L, e_2.N(20), fontWeight4, null, e_2.M(0.15), null, 0, e_2.N(24), null, null, 16646009);
        K_2 copy7 = K_2.a(baseStyle, 0L, e_2.N(16), fontWeight3, null, e_2.M(0.15), null, 0, e_2.N(24), null, null, 16646009);
        K_2 copy8 = K_2.a(baseStyle, 0L, e_2.N(14), fontWeight4, null, e_2.M(0.1), null, 0, e_2.N(24), null, null, 16646009);
        // Always true: the plain 16sp style is replaced by a copy of the base style
        if ((0x3dff & 0x200) != 0) {
            // h ends with 16, fontWeight3, 0.5 and 24, the same as copy7 except that copy7 passes
            // 0.15 instead of 0.5.
            h = K_2.a(baseStyle, 0L, e_2.N(16), fontWeight3, null, e_2.M(0.5), null, 0, e_2.N(24), null, null, 16646009);
        }
        K_2 copy10 = K_2.a(baseStyle, 0L, e_2.N(14), fontWeight3, null, e_2.M(0.25), null, 0, e_2.N(20), null, null, 16646009);
        K_2 copy11 = K_2.a(baseStyle, 0L, e_2.N(14), fontWeight4, null, e_2.M(1.25), null, 0, e_2.N(16), null, null, 16646009);
        K_2 copy12 = K_2.a(baseStyle, 0L, e_2.N(12), fontWeight3, null, e_2.M(0.4), null, 0, e_2.N(16), null, null, 16646009);
        K_2 copy13 = K_2.a(baseStyle, 0L, e_2.N(10), fontWeight3, null, e_2.M(1.5), null, 0, e_2.N(16), null, null, 16646009);
        // The values go to P2_2.a in the order they were built, with h placed between copy8 and
        // copy10.
        P2_2.a(copy, fontStyle);
        P2_2.a(copy2, fontStyle);
        P2_2.a(copy3, fontStyle);
        P2_2.a(copy4, fontStyle);
        P2_2.a(copy5, fontStyle);
        P2_2.a(copy6, fontStyle);
        P2_2.a(copy7, fontStyle);
        P2_2.a(copy8, fontStyle);
        P2_2.a(h, fontStyle);
        P2_2.a(copy10, fontStyle);
        P2_2.a(copy11, fontStyle);
        P2_2.a(copy12, fontStyle);
        P2_2.a(copy13, fontStyle);


        // fontWeight6 reads j_2.d and is shared by every field from titleMedium through
        // labelMedium.
        j_2 fontWeight6 = j_2.d;

        // Built but not kept
        new K_2(0L, e_2.N(40), fontWeight6, null, 0L, 0, e_2.N(48), 16646137);

        // Each field from here on passes 0L first, null fourth, 0L and 0 fifth and sixth, and
        // 16646137 last, except labelMedium. Only the second argument, the weight and the seventh
        // argument vary.
        this.displayLarge = new K_2(0L, e_2.N(34), j_2.e, null, 0L, 0, e_2.M(40.12d), 16646137);


        new K_2(0L, e_2.N(32), j_2.c, null, 0L, 0, e_2.M(36.48d), 16646137);

        // displayMedium and displaySmall use j_2.c, as labelSmall, the caption fields and overline
        // do, while displayLarge uses j_2.e.
        this.displayMedium = new K_2(0L, e_2.N(28), j_2.c, null, 0L, 0, e_2.M(31.64d), 16646137);
        this.displaySmall = new K_2(0L, e_2.N(24), j_2.c, null, 0L, 0, e_2.M(31.68d), 16646137);

        // The headline fields repeat 32, 28 and 24 with j_2.e. headlineLarge and headlineMedium
        // reuse 36.48 and 31.64, but headlineSmall passes 27.6 where displaySmall passes 31.68.
        this.headlineLarge = new K_2(0L, e_2.N(32), j_2.e, null, 0L, 0, e_2.M(36.48d), 16646137);
        this.headlineMedium = new K_2(0L, e_2.N(28), j_2.e, null, 0L, 0, e_2.M(31.64d), 16646137);
        this.headlineSmall = new K_2(0L, e_2.N(24), j_2.e, null, 0L, 0, e_2.M(27.6d), 16646137);

        this.titleLarge = new K_2(0L, e_2.N(20), j_2.e, null, 0L, 0, e_2.N(24), 16646137);

        // titleMedium passes the same 40, fontWeight6 and 48 as the object built just after
        // fontWeight6.
        this.titleMedium = new K_2(0L, e_2.N(40), fontWeight6, null, 0L, 0, e_2.N(48), 16646137);

        this.titleSmall = new K_2(0L, e_2.N(30), fontWeight6, null, 0L, 0, e_2.N(36), 16646137);

        this.bodyLarge = new K_2(0L, e_2.N(24), fontWeight6, null, 0L, 0, e_2.M(28.32d), 16646137);

        this.bodyMedium = new K_2(0L, e_2.N(20), fontWeight6, null, 0L, 0, e_2.N(24), 16646137);

        this.bodySmall = new K_2(0L, e_2.N(18), fontWeight6, null, 0L, 0, e_2.M(20.34d), 16646137);

        this.labelLarge = new K_2(0L, e_2.N(16), fontWeight6, null, 0L, 0, e_2.M(19.52d), 16646137);

        // labelMedium is the only field with 0L as its seventh argument and 16777209 as its last,
        // so it has no e_2.N or e_2.M value in that position.
        this.labelMedium = new K_2(0L, e_2.N(14), fontWeight6, null, 0L, 0, 0L, 16777209);

        // labelSmall repeats titleLarge's 20 and 24 but uses j_2.c in place of j_2.e.
        this.labelSmall = new K_2(0L, e_2.N(20), j_2.c, null, 0L, 0, e_2.N(24), 16646137);

        this.captionLarge = new K_2(0L, e_2.N(18), j_2.c, null, 0L, 0, e_2.M(19.8d), 16646137);
        this.captionMedium = new K_2(0L, e_2.N(16), j_2.c, null, 0L, 0, e_2.M(19.84d), 16646137);
        this.captionSmall = new K_2(0L, e_2.N(14), j_2.c, null, 0L, 0, e_2.M(16.1d), 16646137);

        this.overline = new K_2(0L, e_2.N(12), j_2.c, null, 0L, 0, e_2.N(12), 16646137);
        new K_2(0L, e_2.N(18), j_2.e, null, 0L, 0, e_2.M(19.8d), 16646137);
        new K_2(0L, e_2.N(16), j_2.e, null, 0L, 0, e_2.N(17), 16646137);
        // monoText and the two objects built just above it all use j_2.e; the first value steps
        // down 18, 16, 14 while the seventh goes 19.8, 17, 15.
        this.monoText = new K_2(0L, e_2.N(14), j_2.e, null, 0L, 0, e_2.N(15), 16646137);

        j_2 fontWeight7 = j_2.b;
        new K_2(0L, e_2.N(20), fontWeight7, null, 0L, 0, e_2.N(20), 16646137);
        new K_2(0L, e_2.N(18), fontWeight7, null, 0L, 0, e_2.N(18), 16646137);
        // buttonText passes the same number twice, 16 and 16, as the two fontWeight7 objects
        // before it do with 20 and 18.
        this.buttonText = new K_2(0L, e_2.N(16), fontWeight7, null, 0L, 0, e_2.N(16), 16646137);

        // codeText shares 14 and 16.1 with captionSmall and differs from it only in weight, j_2.b
        // against j_2.c.
        this.codeText = new K_2(0L, e_2.N(14), fontWeight7, null, 0L, 0, e_2.M(16.1d), 16646137);
    }
}
