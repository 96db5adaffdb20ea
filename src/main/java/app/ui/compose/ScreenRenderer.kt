/*
 * Emits one of several pieces of composable UI, chosen by the integer `variant` each time `invoke`
 * runs, with `first` and `second` holding that piece's inputs and `receiver` used only by variants
 * 4, 6, 9 and the fallback branch. Every branch casts its arguments to the types it expects,
 * builds modifiers and values from theme lookups made through `composerImpl.k`, and emits text,
 * icons, rows, boxes or delegate calls. Callbacks are cached in composer slots: a slot read
 * through `H()` is rebuilt and written back with `b0` only when it equals `emptyValue` or when `f`
 * reports that a key input changed. Variant 4 returns a modifier and every other branch returns
 * `Unit`. Every `R` call is closed by a later `p(false)` and every `V` by a later `p(true)`, and
 * any edit must keep that nesting balanced.
 */
package app.ui.compose

import U.N2_2
import U.l2_2
import androidx.compose.foundation.layout.FillElement
import c0.z2_2
import me.ava.android.ui.demovideoconversation.DemoVideoConversationActivity

/**
 * Composable content shared by several screens; [variant] selects which content is emitted,
 * [first] and [second] carry that content's captured values.
 */
class ScreenRenderer(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds variant 5 with the click callback as `first` and the state as `second`. This is the
     * reverse of the parameter order, and it matches how branch 5 reads the fields back.
     */
    constructor(state: We.g_2, onClick: kotlin.jvm.functions.Function0) : this(5, onClick, state)

    /**
     * Each branch casts `receiver`, `composerArg` and `changedArg` to the types it needs, so
     * calling a variant with arguments of other types fails with a ClassCastException. Only
     * variant 4 returns something other than `Unit`.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val rectangleShape = y0.U_2.a
        val baseModifier = r0.n_2.a
        // Branches compare this value by identity (`===`) with what `composerImpl.H()` returns to
        // tell an unfilled slot from a cached one.
        val emptyValue = f0.l.a
        val unit = kotlin.Unit.INSTANCE
        // Any `variant` outside 0 to 12 falls through to the `else` branch, which requires
        // `receiver` to be a `Kd.m`.
        when (variant) {
            0 -> {
                val composer = composerArg as f0.m
                val fillElement: FillElement = androidx.compose.foundation.layout.c_2.c
                val colorsLocal = Ld.h_2.a
                val composerImpl = composer as f0.r
                // Fills the area given by `fillElement` with the colour field `p` from the
                // `Ld.h_2.a` local, drawn in `rectangleShape`.
                val background = androidx.compose.foundation.a_2.b(
                    fillElement, (composerImpl.k(colorsLocal) as Ld.a_2).p, rectangleShape
                )
                val onClick = first as kotlin.jvm.functions.Function0?
                val clickable = onClick != null
                composerImpl.R(932347696)
                // The wrapper is rebuilt only when `f(onClick)` is true or the slot is still
                // empty. Otherwise the stored `p_2` instance is reused, so an unchanged `onClick`
                // keeps the same wrapper across passes.
                val changedClick = composerImpl.f(onClick)
                var remembered = composerImpl.H()
                if (changedClick || remembered === emptyValue) {
                    remembered = p_2(onClick, 0)
                    composerImpl.b0(remembered)
                }
                val onClickAction = remembered as kotlin.jvm.functions.Function0
                composerImpl.p(false)
                // Stacks the click handling on the background, passes it through `H.e_2.k`, then
                // applies `a_2.o` with the second float taken from `H.t0_2.c()` of the `Ld.h_2.e`
                // local and the other three at 0.
                val boxModifier = androidx.compose.foundation.layout.a_2.o(
                    H.e_2.k(androidx.compose.foundation.a_2.e(6, null, background, onClickAction, clickable)),
                    0.0F, (composerImpl.k(Ld.h_2.e) as H.t0_2).c(), 0.0F, 0.0F, 13
                )
                // The block from here to the `X` calls follows the same node-emitting sequence
                // used in branches 3, 6, 7 and 11. The steps are: read the key hash `P` and the
                // local map `m()`, materialize the modifier, call `V()`, then call
                // `l(constructor)` when `O` is true or `e0()` otherwise. After that, `X` writes
                // the measure policy, the local map and the modifier.
                val measurePolicy = H.t_2.e(r0.b_2.b, false)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r0.a_2.d(composerImpl, boxModifier)
                val constructor = Q0.j_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                f0.d_2.X(composerImpl, measurePolicy, Q0.j_2.f)
                f0.d_2.X(composerImpl, localMap, Q0.j_2.e)
                val setCompositeKeyHash = Q0.j_2.g
                // The key hash is written only when `O` is true or the slot value differs from
                // `compositeKeyHash`. When neither holds, the write is skipped.
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    s9.a_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                f0.d_2.X(composerImpl, materialized, Q0.j_2.d)
                // `second` must be a `n0.a_2`. It is invoked with the composer and 0 inside its
                // own `R`/`p(false)` pair, and the `p(true)` that follows closes the `V` opened
                // above.
                val content = second as n0.a_2
                composerImpl.R(1652396705)
                content.invoke(composerImpl, 0)
                composerImpl.p(false)
                composerImpl.p(true)
                return unit
            }
            1 -> {
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                // Masks `changed` with 0x11 and tests for 16. For example, 16 gives 16 and enters
                // the check, while 17 gives 17 and skips it. Only when the check is entered and
                // `y()` is true does the branch call `L()` and return without emitting anything.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                // Hands `first` as a `Ge.a_2` and `second` as a one-argument callback to
                // `k7.k_2.g`, which does all of the emitting.
                k7.k_2.g(first as Ge.a_2, second as kotlin.jvm.functions.Function1, composer, 0)
                return unit
            }
            2 -> {
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                // Same skip test as branch 1: a `changed` of 16 allows an early return through
                // `L()` when `y()` is true.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                val onSelect = second as kotlin.jvm.functions.Function1
                // Delegates to `Af.c_2.o` with `first` cast to `Ge.o_2` and the `onSelect`
                // callback.
                Af.c_2.o(first as Ge.o_2, onSelect, composer, 0)
                return unit
            }
            3 -> {
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                // One removable chip per tag.
                for (tag in (first as Nd.e_2).c as List<String>) {
                    val modifier = r0.n_2.a
                    // `O.h_2.a(100)` is built twice: once for clipping here and once as the shape
                    // passed with `borderWidth` and the colour `o` to `g4.f_2.z`.
                    val clipped = com.google.firestore.v1.K_2.t(modifier, O.h_2.a(100))
                    val borderWidth = Y4.h_2.E(composer).d
                    val shape = O.h_2.a(100)
                    val chipModifier = g4.f_2.z(clipped, borderWidth, Y4.h_2.z(composer).o, shape)
                    val verticalAlignment = r0.b_2.o
                    // The row measure policy combines `H.n_2.a` with the vertical alignment
                    // `r0.b_2.o`. The flags value 48 is passed through unchanged.
                    val rowMeasurePolicy = H.y0_2.b(H.n_2.a, verticalAlignment, composer, 48)
                    val composerImpl = composer as f0.r
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = r0.a_2.d(composer, chipModifier)
                    val constructor = Q0.j_2.b
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.e0()
                    }
                    f0.d_2.X(composer, rowMeasurePolicy, Q0.j_2.f)
                    f0.d_2.X(composer, localMap, Q0.j_2.e)
                    val setCompositeKeyHash = Q0.j_2.g
                    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                        s9.a_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    f0.d_2.X(composer, materialized, Q0.j_2.d)
                    // Applies `a_2.o` with only the first float set from `E(composer).i`, then
                    // `a_2.m` with the second float set from `E(composer).g`, to give the tag text
                    // its spacing.
                    val textModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.o(
                            modifier, Y4.h_2.E(composer).i, 0.0F, 0.0F, 0.0F, 14
                        ),
                        0.0F, Y4.h_2.E(composer).g, 1
                    )
                    val textStyle = Y4.h_2.F(composer).v
                    // Draws the tag text with the colour `d` and the text style `v`. The other
                    // parameters are left as zero, null or false.
                    z2_2.b(
                        tag, textModifier, Y4.h_2.z(composer).d, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, textStyle, composer, 0, 0, 65528
                    )
                    // Gives the remove icon a third-position value from `E(composer).e` through
                    // `a_2.o`. The other floats are 0.
                    val iconPadding = androidx.compose.foundation.layout.a_2.o(
                        modifier, 0.0F, 0.0F, Y4.h_2.E(composer).e, 0.0F, 11
                    )
                    composerImpl.R(-2013490851)
                    val onRemove = second as kotlin.jvm.functions.Function1
                    // Uses the non-short-circuit `or`, so both `f(onRemove)` and `f(tag)` are
                    // always called. The cached `Fe.i_2` built from this tag and callback is
                    // replaced when either input changes.
                    val invalid = composerImpl.f(onRemove) or composerImpl.f(tag)
                    var remembered = composerImpl.H()
                    if (invalid || remembered === emptyValue) {
                        remembered = Fe.i_2(1, tag, onRemove)
                        composerImpl.b0(remembered)
                    }
                    val onRemoveClick = remembered as kotlin.jvm.functions.Function0
                    composerImpl.p(false)
                    // Wraps `iconPadding` with the cached remove action, then applies `a_2.k` with
                    // `E.e` and `c_2.k` with `E.i`. Tapping the icon therefore invokes the action
                    // built for this iteration's tag.
                    val iconModifier = androidx.compose.foundation.layout.c_2.k(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.e(7, null, iconPadding, onRemoveClick, false),
                            Y4.h_2.E(composer).e
                        ),
                        Y4.h_2.E(composer).i
                    )
                    // Draws a fixed drawable resource, loaded through `k7.k_2.Q`, with a null
                    // description and the colour `d`.
                    U.O0_2.a(
                        k7.k_2.Q(2131231043, composer, 0), null, iconModifier, Y4.h_2.z(composer).d,
                        composer, 48, 0
                    )
                    // Closes the `V` opened for this tag's row, so each loop iteration emits one
                    // complete node.
                    composerImpl.p(true)
                }
                return unit
            }
            4 -> {
                // `receiver` is the incoming modifier, and this branch returns the value built
                // from it instead of `Unit`.
                val modifier = receiver as r0.q_2
                val composer = composerArg as f0.m
                val composerImpl = composer as f0.r
                composerImpl.R(-1840860808)
                composerImpl.R(-1141716030)
                val showcaseScope = first as Kd.m
                // Combines `h(showcaseScope)` with `d(1)`, then adds `f(target)` with
                // non-short-circuit `or`. The cached `y0_2(8, showcaseScope, target)` is rebuilt
                // if either the scope or the target changed.
                val changedScope = composerImpl.h(showcaseScope) or composerImpl.d(1)
                val target = second as Jd.e_2
                val invalid = changedScope or composerImpl.f(target)
                var remembered = composerImpl.H()
                if (invalid || remembered === emptyValue) {
                    remembered = y0_2(8, showcaseScope, target)
                    composerImpl.b0(remembered)
                }
                val onPositioned = remembered as kotlin.jvm.functions.Function1
                composerImpl.p(false)
                // The result of `a_2.d(modifier, onPositioned)` is returned directly. The two
                // `p(false)` calls around it close the `R` calls at the start of the branch.
                val result = androidx.compose.ui.layout.a_2.d(modifier, onPositioned)
                composerImpl.p(false)
                return result
            }
            5 -> {
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                val state = second as We.g_2
                // Nothing is emitted unless `state` is a `We.c_2` whose `c` collection is
                // non-empty. In every other case the branch returns `Unit` after the skip check.
                if (state is We.c_2) {
                    if (!(state.c as Collection<*>).isEmpty()) {
                        val composerImpl = composer as f0.r
                        composerImpl.R(-952226374)
                        val onClick = first as kotlin.jvm.functions.Function0
                        val changedClick = composerImpl.f(onClick)
                        var remembered = composerImpl.H()
                        if (changedClick || remembered === emptyValue) {
                            // The `Qe.e_2(onClick, 2)` wrapper is reused until `f(onClick)`
                            // reports a new callback.
                            remembered = Qe.e_2(onClick, 2)
                            composerImpl.b0(remembered)
                        }
                        val onClickAction = remembered as kotlin.jvm.functions.Function0
                        composerImpl.p(false)
                        // Makes the label clickable through `a_2.e` with the cached action. It
                        // then applies `a_2.k` with the `j` field of the `Ld.h_2.c` local.
                        val textModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.e(7, null, baseModifier, onClickAction, false),
                            (composerImpl.k(Ld.h_2.c) as Ld.c_2).j
                        )
                        // `state.g` chooses between two string resources. Each choice is read
                        // through `f0.n_2.i` with its own key, so the two cases use separate keys.
                        val label = if (state.g) {
                            f0.n_2.i(composerImpl, -952221610, 2131952855, composerImpl, false)
                        } else {
                            f0.n_2.i(composerImpl, -952218122, 2131952856, composerImpl, false)
                        }
                        val textStyle = (composerImpl.k(Ld.h_2.b) as Ld.i_2).p
                        // The label is drawn in the fixed colour `y0.v_2.e`, with the text style
                        // `p` from the `Ld.h_2.b` local and a flags value of 384.
                        N2_2.b(
                            label, textModifier, y0.v_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, textStyle, composerImpl, 384, 0, 65528
                        )
                    }
                }
                return unit
            }
            6 -> {
                val isActive = receiver as Boolean
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                // When bits 6 of `changed` are 0, ORs in 4 if `g(isActive)` is true and 2
                // otherwise, then masks with 0x13 and tests for 18. For example, `changed` 16 with
                // `g` false gives 18, so the early return is possible. With `g` true it gives 20,
                // which masks to 16, so the branch always emits.
                if (((if ((changed and 6) == 0) changed or (if ((composer as f0.r).g(isActive)) 4 else 2) else changed)
                            and 0x13) == 18
                ) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                // When `isActive` is false, only a button built by `Uf.l.d` is shown, with the
                // string read through `q6.a_2.R`.
                if (!isActive) {
                    val composerImpl = composer as f0.r
                    composerImpl.R(346165437)
                    val label = q6.a_2.R(composerImpl, 2131952839)
                    composerImpl.R(346169758)
                    var remembered = composerImpl.H()
                    // This callback has no change key. `Ee.F_2` is built from whatever `second`
                    // holds on the first pass, and that instance is reused afterwards.
                    if (remembered === emptyValue) {
                        remembered = Ee.F_2(second as f0.a0_2, 8)
                        composerImpl.b0(remembered)
                    }
                    val onClick = remembered as kotlin.jvm.functions.Function0
                    composerImpl.p(false)
                    Uf.l.d(null, label, onClick, false, false, null, 0L, composerImpl, 384, 121)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as f0.r
                    composerImpl.R(2141424783)
                    composerImpl.R(346173150)
                    val onStart = first as kotlin.jvm.functions.Function0
                    val changedStart = composerImpl.f(onStart)
                    var remembered = composerImpl.H()
                    // The `Ve.e_2` built from `onStart` is rebuilt when `onStart` changes. It is
                    // then passed to `f0.d_2.f` with `unit` as its key argument.
                    if (changedStart || remembered === emptyValue) {
                        remembered = Ve.e_2(onStart, null)
                        composerImpl.b0(remembered)
                    }
                    val effect = remembered as kotlin.jvm.functions.Function2
                    composerImpl.p(false)
                    f0.d_2.f(composerImpl, unit, effect)
                    // The row takes a full-width fraction of 1.0 from `c_2.d`, then `c_2.e` with
                    // the `n` field of the dimensions local.
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0F)
                    val dimensLocal = Ld.h_2.c
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(
                        fullWidth, (composerImpl.k(dimensLocal) as Ld.c_2).n
                    )
                    // The row arrangement is built by `H.n_2.h` from the `g` spacing and
                    // `r0.b_2.G`, and it is aligned vertically by `r0.b_2.o`.
                    val rowMeasurePolicy = H.y0_2.b(
                        H.n_2.h((composerImpl.k(dimensLocal) as Ld.c_2).g, r0.b_2.G), r0.b_2.o, composerImpl, 48
                    )
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = r0.a_2.d(composerImpl, rowModifier)
                    val constructor = Q0.j_2.b
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.e0()
                    }
                    f0.d_2.X(composerImpl, rowMeasurePolicy, Q0.j_2.f)
                    f0.d_2.X(composerImpl, localMap, Q0.j_2.e)
                    val setCompositeKeyHash = Q0.j_2.g
                    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                        s9.a_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    f0.d_2.X(composerImpl, materialized, Q0.j_2.d)
                    val label = q6.a_2.R(composerImpl, 2131952840)
                    val textStyle = (composerImpl.k(Ld.h_2.b) as Ld.i_2).l
                    // Draws the active-state string in the colour `r` with the text style `l`. Its
                    // modifier is null, which matches the 65530 mask passed at the end.
                    N2_2.b(
                        label, null, (composerImpl.k(Ld.h_2.a) as Ld.a_2).r, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65530
                    )
                    val imageModifier = androidx.compose.foundation.layout.c_2.k(
                        baseModifier, (composerImpl.k(dimensLocal) as Ld.c_2).k
                    )
                    // Draws a fixed drawable through `t5.a_2.H`, sized by `c_2.k` with the `k`
                    // dimension.
                    t5.a_2.H(
                        k7.k_2.Q(2131231059, composerImpl, 0), null, imageModifier, null, null, 0.0F, null,
                        composerImpl, 48, 120
                    )
                    // `p(true)` closes the row's `V`, and `p(false)` closes the `R(2141424783)`
                    // opened at the start of this case.
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
                return unit
            }
            7 -> {
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                val dimensLocal = Ld.h_2.c
                val composerImpl = composer as f0.r
                // The row arrangement uses `H.n_2.g` with the `e` dimension and vertical alignment
                // `r0.b_2.o`.
                val rowMeasurePolicy = H.y0_2.b(
                    H.n_2.g((composerImpl.k(dimensLocal) as Ld.c_2).e), r0.b_2.o, composer, 48
                )
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r0.a_2.d(composer, baseModifier)
                val constructor = Q0.j_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                f0.d_2.X(composer, rowMeasurePolicy, Q0.j_2.f)
                f0.d_2.X(composer, localMap, Q0.j_2.e)
                val setCompositeKeyHash = Q0.j_2.g
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    s9.a_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                f0.d_2.X(composer, materialized, Q0.j_2.d)
                val rowComposer = composer as f0.r
                val iconModifier = androidx.compose.foundation.layout.c_2.k(
                    baseModifier, (rowComposer.k(dimensLocal) as Ld.c_2).j
                )
                val item = second as cf.a_2
                // `item.a` is the drawable resource id, and `item.name` serves both as the icon's
                // description and as the row's text. The icon is tinted with `y0.v_2.j`.
                U.O0_2.a(k7.k_2.Q(item.a, composer, 0), item.name, iconModifier, y0.v_2.j, composer, 3072, 0)
                val name = item.name
                val typographyLocal = Ld.h_2.b
                val textStyle = (rowComposer.k(typographyLocal) as Ld.i_2).q
                val colorsLocal = Ld.h_2.a
                N2_2.b(
                    name, null, (rowComposer.k(colorsLocal) as Ld.a_2).d, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, textStyle, composer, 0, 0, 65530
                )
                // This closes the row. The optional detail text below is therefore emitted after
                // the row's block rather than inside it.
                composerImpl.p(true)
                // When `first` is null no detail text is emitted. Otherwise the detail uses the
                // same style `q` and colour `d` as the name.
                val detail = first as String?
                if (detail != null) {
                    val detailStyle = (rowComposer.k(typographyLocal) as Ld.i_2).q
                    val detailColor = (rowComposer.k(colorsLocal) as Ld.a_2).d
                    N2_2.b(
                        detail, null, detailColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        detailStyle, composer, 0, 0, 65530
                    )
                }
                return unit
            }
            8 -> {
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                // `first` must be a `yd.g_2`, and its `name` is the only text shown. `second`
                // supplies the modifier, cast to `r0.q_2`.
                val label = (first as yd.g_2).name
                val typographyLocal = Ld.h_2.b
                val composerImpl = composer as f0.r
                val textStyle = (composerImpl.k(typographyLocal) as Ld.i_2).p
                val textColor = (composerImpl.k(Ld.h_2.a) as Ld.a_2).T0
                N2_2.b(
                    label, second as r0.q_2, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composer, 0, 0, 65528
                )
                return unit
            }
            9 -> {
                val columnScope = receiver as H.E_2
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                // Same bit test as branch 6, but the bit added depends on `f(columnScope)`. For
                // example, with `changed` 0 and `f` false the value becomes 2, and 2 masked with
                // 0x13 is 2, not 18, so the branch always emits.
                if (((if ((changed and 6) == 0) changed or (if ((composer as f0.r).f(columnScope)) 4 else 2) else changed)
                            and 0x13) == 18
                ) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                val modifier = r0.n_2.a
                // Emits through `H.e_2.b` using the modifier returned by `H.E_2.a` for this column
                // scope. This happens before the message text.
                H.e_2.b(composer, H.E_2.a(columnScope, modifier))
                val typographyLocal = Ld.h_2.b
                val composerImpl = composer as f0.r
                // The base span copies the `a.a` field of the typography local with the colour
                // `y0.v_2.e`, and it is applied over the whole message in both cases below.
                val baseSpan = Z0.B_2.a((composerImpl.k(typographyLocal) as Ld.i_2).a.a, y0.v_2.e, 65534)
                var settings = first as re.a_2
                val text: Z0.f_2
                // `settings.c` picks which message is shown. Only the first message gets a second,
                // coloured span over the highlighted phrase.
                if (settings.c) {
                    composerImpl.R(-2143944181)
                    val builder = Z0.c_2()
                    val message = q6.a_2.R(composer, 2131952827)
                    builder.d(message)
                    builder.b(baseSpan, 0, message.length)
                    val highlight = q6.a_2.R(composer, 2131952828)
                    // A negative result skips the coloured span. For example, a start of 12 and a
                    // highlight of length 8 colour characters 12 up to 20 with the colour `b`,
                    // layered over the base span.
                    val highlightStart = Ic.p_2.q0(message, highlight, 0, false, 6)
                    composerImpl.R(762138381)
                    // Colour the highlighted part when it occurs in the message.
                    if (highlightStart >= 0) {
                        builder.b(
                            Z0.B_2.a(baseSpan, (composerImpl.k(Ld.h_2.a) as Ld.a_2).b, 65534),
                            highlightStart, highlight.length + highlightStart
                        )
                    }
                    composerImpl.p(false)
                    text = builder.g()
                    composerImpl.p(false)
                } else {
                    composerImpl.R(-2143251982)
                    val builder = Z0.c_2()
                    val message = q6.a_2.R(composer, 2131952829)
                    builder.d(message)
                    builder.b(baseSpan, 0, message.length)
                    text = builder.g()
                    composerImpl.p(false)
                }
                val dimensLocal = Ld.h_2.c
                // Draws the built annotated text with the colour `d` and `k1.i_2(3)`. The padding
                // comes from the `m_2` and `l` dimensions through `a_2.o`, and the `j` dimension
                // through `a_2.m`.
                N2_2.c(
                    text,
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.o(
                            modifier, 0.0F, (composerImpl.k(dimensLocal) as Ld.c_2).m_2, 0.0F,
                            (composerImpl.k(dimensLocal) as Ld.c_2).l, 5
                        ),
                        (composerImpl.k(dimensLocal) as Ld.c_2).j, 0.0F, 2
                    ),
                    (composerImpl.k(Ld.h_2.a) as Ld.a_2).d, 0L, null, null, null, 0L, null, k1.i_2(3), 0L, 0,
                    false, 0, 0, null, null, null, composer, 0, 0, 261624
                )
                // When `settings.c` is true, `settings` is replaced with the result of `re.a_2.a`.
                // That call gets false for the listed flags and a value built from 20 `MINUTES`
                // through `Y4.n_2.O` and `Jc.a_2.d`.
                val limited = settings.c
                if (limited) {
                    settings = re.a_2.a(
                        settings, false, false, false, false, false, false, null, false, false,
                        Jc.a_2.d(Y4.n_2.O(20, Jc.c_2.MINUTES)), 0L, 1535
                    )
                }
                // The limited case passes a one-item collection holding `zd.y_2.Premium` from
                // `X3.y_2.L`. Otherwise `zd.y_2.e` is passed.
                val plans = if (limited) X3.y_2.L(zd.y_2.Premium) else zd.y_2.e
                // The possibly replaced `settings` and the `second` callback go to `Hc.o_2.b` with
                // the fourth argument true and the flags value 3456.
                Hc.o_2.b(settings, second as kotlin.jvm.functions.Function1, null, true, plans, composer, 3456, 0)
                return unit
            }
            10 -> {
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                val composerImpl = composer as f0.r
                composerImpl.R(-1030634229)
                val onAction = second as kotlin.jvm.functions.Function2
                val changedAction = composerImpl.f(onAction)
                val sheetState = first as re.n_2
                // The handler is keyed on both the callback and the sheet state, so the cached
                // `y0_2(21, onAction, sheetState)` is rebuilt if either one changes.
                val invalid = changedAction or composerImpl.f(sheetState)
                var remembered = composerImpl.H()
                if (invalid || remembered === emptyValue) {
                    remembered = y0_2(21, onAction, sheetState)
                    composerImpl.b0(remembered)
                }
                val onEvent = remembered as kotlin.jvm.functions.Function1
                composerImpl.p(false)
                // `Y4.n_2.c` receives the sheet state and the cached handler and does all of the
                // emitting.
                Y4.n_2.c(sheetState, onEvent, composerImpl, 0)
                return unit
            }
            11 -> {
                val composer = composerArg as f0.m
                val modifier = r0.n_2.a
                val background = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c, Y4.h_2.z(composer).p, rectangleShape
                )
                val composerImpl = composer as f0.r
                composerImpl.R(-176078100)
                var remembered = composerImpl.H()
                if (remembered === emptyValue) {
                    // This click handler has no keys. One `Ca.g_2(21)` is stored on the first pass
                    // and reused afterwards.
                    remembered = Ca.g_2(21)
                    composerImpl.b0(remembered)
                }
                val consumeClick = remembered as kotlin.jvm.functions.Function0
                composerImpl.p(false)
                // The backdrop takes clicks so they don't reach the content below.
                val backdrop = androidx.compose.foundation.a_2.e(6, null, background, consumeClick, false)
                val measurePolicy = H.t_2.e(r0.b_2.i, false)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r0.a_2.d(composerImpl, backdrop)
                val constructor = Q0.j_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = Q0.j_2.f
                f0.d_2.X(composerImpl, measurePolicy, setMeasurePolicy)
                val setLocalMap = Q0.j_2.e
                f0.d_2.X(composerImpl, localMap, setLocalMap)
                val setCompositeKeyHash = Q0.j_2.g
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    s9.a_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = Q0.j_2.d
                f0.d_2.X(composerImpl, materialized, setModifier)
                // The card is built by applying `H.e_2.h`, `k` and `j` to the base modifier, then
                // `a_2.k` with `E.k`, full width, and `g4.f_2.j0` with the `g` dimension, the
                // shape `O.h_2.b(E.i)` and the colour `j0`. A background of colour `u` is added
                // last.
                val card = androidx.compose.foundation.a_2.b(
                    g4.f_2.j0(
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.foundation.layout.a_2.k(
                                H.e_2.j(H.e_2.k(H.e_2.h(modifier))), Y4.h_2.E(composerImpl).k
                            ),
                            1.0F
                        ),
                        Y4.h_2.E(composerImpl).g, O.h_2.b(Y4.h_2.E(composerImpl).i), false, 0L,
                        Y4.h_2.z(composerImpl).j0, 12
                    ),
                    Y4.h_2.z(composerImpl).u, rectangleShape
                )
                composerImpl.R(1661763248)
                val rememberedSource = composerImpl.H()
                // Uses the slot's value as the interaction source when it is filled. Otherwise it
                // uses the one produced by `E3.a_2.e`.
                val interactionSource =
                    (if (rememberedSource === emptyValue) E3.a_2.e(composerImpl) else rememberedSource) as G.j_2
                var rememberedClick = f0.n_2.f(composerImpl, false, 1661766987)
                if (rememberedClick === emptyValue) {
                    rememberedClick = Ca.g_2(21)
                    composerImpl.b0(rememberedClick)
                }
                val consumeCardClick = rememberedClick as kotlin.jvm.functions.Function0
                composerImpl.p(false)
                // The card gets its own cached `Ca.g_2(21)` click handler through `a_2.d`, then
                // `a_2.k` with `E.k`. This makes the card the target for clicks inside it rather
                // than the backdrop.
                val cardModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.d(card, interactionSource, null, false, null, consumeCardClick, 28),
                    Y4.h_2.E(composerImpl).k
                )
                val horizontalAlignment = r0.b_2.G
                // The column measure policy is built from the arrangement `H.n_2.c`, the
                // horizontal alignment `r0.b_2.G` and the flags value 54. Its node reuses the same
                // `constructor` and setters as the backdrop.
                val columnMeasurePolicy = H.B_2.a(H.n_2.c, horizontalAlignment, composerImpl, 54)
                val columnKeyHash = composerImpl.P
                val columnLocalMap = composerImpl.m()
                val columnMaterialized = r0.a_2.d(composerImpl, cardModifier)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                f0.d_2.X(composerImpl, columnMeasurePolicy, setMeasurePolicy)
                f0.d_2.X(composerImpl, columnLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.H() != columnKeyHash) {
                    s9.a_2.p(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
                }
                f0.d_2.X(composerImpl, columnMaterialized, setModifier)
                val title = q6.a_2.R(composerImpl, 2131952710)
                val titleStyle = Y4.h_2.F(composerImpl).l
                // The title uses the style `l`, the colour `b` and `k1.i_2(3)`. The message below
                // shares `k1.i_2(3)`, with the style `q` and the colour `d`.
                N2_2.b(
                    title, modifier, Y4.h_2.z(composerImpl).b, 0L, null, null, null, 0L, null, k1.i_2(3), 0L, 0,
                    false, 0, 0, null, titleStyle, composerImpl, 48, 0, 65016
                )
                val messageModifier = androidx.compose.foundation.layout.a_2.o(
                    modifier, 0.0F, Y4.h_2.E(composerImpl).g, 0.0F, 0.0F, 13
                )
                val message = q6.a_2.R(composerImpl, 2131952709)
                val messageStyle = Y4.h_2.F(composerImpl).q
                N2_2.b(
                    message, messageModifier, Y4.h_2.z(composerImpl).d, 0L, null, null, null, 0L, null,
                    k1.i_2(3), 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 0, 0, 65016
                )
                composerImpl.R(299393466)
                var rememberedValue = composerImpl.H()
                // The slider state is created once from `(second as re.b_2).d` with `f0.S_2.f`.
                // Later changes to `second` do not reset a stored state.
                if (rememberedValue === emptyValue) {
                    rememberedValue = f0.d_2.Q((second as re.b_2).d, f0.S_2.f)
                    composerImpl.b0(rememberedValue)
                }
                val sliderState = rememberedValue as f0.a0_2
                composerImpl.p(false)
                val sliderModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.o(
                            modifier, 0.0F, Y4.h_2.E(composerImpl).k, 0.0F, 0.0F, 13
                        ),
                        1.0F
                    ),
                    Y4.h_2.E(composerImpl).j, 0.0F, 2
                )
                // The slider shows the state's `value` read as a Number and converted to Float, so
                // it follows what `onValueChange` writes into `sliderState`.
                val sliderValue = (sliderState.value as Number).toFloat()
                val colors = Y4.h_2.z(composerImpl)
                val sliderColors = colors.b(composerImpl)
                composerImpl.R(299405239)
                var rememberedChange = composerImpl.H()
                if (rememberedChange === emptyValue) {
                    // `C0_2(sliderState, 21)` is cached without keys, which works because the
                    // `sliderState` it captures is itself cached once.
                    rememberedChange = C0_2(sliderState, 21)
                    composerImpl.b0(rememberedChange)
                }
                val onValueChange = rememberedChange as kotlin.jvm.functions.Function1
                composerImpl.p(false)
                l2_2.a(
                    sliderValue, onValueChange, sliderModifier, false, null, 0, null, null, sliderColors,
                    composerImpl, 48
                )
                val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.a_2.o(
                        modifier, 0.0F, Y4.h_2.E(composerImpl).k, 0.0F, 0.0F, 13
                    ),
                    1.0F
                )
                val buttonLabel = q6.a_2.R(composerImpl, 2131952708)
                composerImpl.R(299417218)
                val onConfirm = first as kotlin.jvm.functions.Function1
                val changedConfirm = composerImpl.f(onConfirm)
                var rememberedConfirm = composerImpl.H()
                // Only `onConfirm` is a key here. `sliderState` is the same stored object on every
                // pass, so the cached `Ne.b_2` keeps reading its current value.
                if (changedConfirm || rememberedConfirm === emptyValue) {
                    rememberedConfirm = Ne.b_2(7, sliderState, onConfirm)
                    composerImpl.b0(rememberedConfirm)
                }
                val onConfirmClick = rememberedConfirm as kotlin.jvm.functions.Function0
                composerImpl.p(false)
                Uf.l.d(buttonModifier, buttonLabel, onConfirmClick, false, false, null, 0L, composerImpl, 0, 120)
                // The first `p(true)` closes the card column and the second closes the backdrop
                // box, in the reverse of their `V` calls.
                composerImpl.p(true)
                composerImpl.p(true)
                return unit
            }
            12 -> {
                val composer = composerArg as f0.m
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f0.r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return unit
                    }
                }
                val modifier = r0.n_2.a
                val option = first as Nd.c_2
                val selectedOption = second as Nd.c_2?
                val isSelected = selectedOption != null && selectedOption.a == option.a
                // The result is passed as the selected flag to `Hc.o_2.h`, with the fourth
                // argument true and the flags value 27654.
                Hc.o_2.h(modifier, option, isSelected, true, null, composer, 27654)
                return unit
            }
            else -> {
                // Every `variant` not handled above lands here, so `receiver` must be a `Kd.m` or
                // the cast fails.
                val showcaseScope = receiver as Kd.m
                val composer = composerArg as f0.m
                // Wraps `Ee.c_2`, built from `first`, the scope and the
                // `DemoVideoConversationActivity` in `second`, in `n0.b_2.b` under key 1640593283.
                // That result is passed as the sixth argument to `Y4.n_2.a`, and the other
                // arguments are null or false.
                Y4.n_2.a(
                    null, null, null, false, null,
                    n0.b_2.b(
                        1640593283,
                        Ee.c_2(first as ve.b_2, 13, showcaseScope, second as DemoVideoConversationActivity),
                        composer
                    ),
                    composer, 196608, 31
                )
                return unit
            }
        }
    }
}
