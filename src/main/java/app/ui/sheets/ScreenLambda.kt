/*
 * Builds one of several pieces of composable UI, choosing the body by id: cases 0 to 5 each have
 * their own body, and every other id runs the last branch. Each call casts p2 to m and p3 to an
 * Int of flag bits, and the four constructor values are cast differently per case, so a value of
 * the wrong kind for an id fails with ClassCastException only when invoke runs. Each branch starts
 * with a flag-bit test that can end the call early through L(). Ids 0, 1 and 3 then build nested
 * V()…p(true) brackets themselves, while the others hand their values to other functions. Lambdas
 * read back through H() are rebuilt and stored with b0 only when their inputs report a change or
 * the slot holds the sentinel l.a.
 */
package app.ui.sheets

import Dd.l0_2
import Dd.u0_2
import H.B_2
import H.C0_2
import H.E_2
import H.X
import H.t_2
import H.y0_2
import P.f0_2
import P.g0_2
import Q0.j_2
import U.N2_2
import U.r1_2
import X3.y_2
import Y4.h_2
import c0.z2_2
import f0.a0_2
import f0.l
import f0.m
import f0.r
import f1.z_2
import r0.n_2
import y0.U_2

/** Composable content lambdas, the body being selected by [id]. */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val id: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Stores its third argument in fourth and its fourth argument in third. When a call's types
     * fit both constructors, Kotlin picks this more specific one, so an a0_2 passed in third
     * position ends up in the fourth field.
     */
    constructor(first: Any?, second: (Any?) -> Unit, fourth: a0_2, third: Any?, id: Int) :
        this(first, second, third, fourth, id)

    /**
     * Returns Unit on every path. p1 is read only by id 0, and p3 must be a Number because every
     * branch converts it with toInt().
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // All three values are read before the switch, even for ids that never use them. rowScope
        // is used only by ids 1 and 3, and empty is compared by identity (===) as the marker for a
        // slot with nothing cached yet.
        val rowScope = C0_2.a
        val modifier = n_2.a
        val empty = l.a
        when (id) {
            0 -> {
                // Only id 0 casts p1, so only this case can be handed a receiver scope.
                val columnScope = p1 as E_2
                val composer = p2 as m
                val changedFlags = (p3 as Number).toInt()
                // The receiver's changed bits are only known once it has been compared
                val flags = if ((changedFlags and 6) == 0) {
                    // Bits 1 and 2 (mask 6) clear means the receiver's state is still unknown.
                    // f(columnScope) then adds 4 when it returns true, or 2 otherwise. For
                    // example, 16 with f false becomes 18, and 16 with f true becomes 20.
                    changedFlags or (if ((composer as r).f(columnScope)) 4 else 2)
                } else {
                    changedFlags
                }
                // Mask 0x13 (19) keeps bits 1, 2 and 16, and the result must equal 18, which is
                // bits 2 and 16 set with bit 1 clear. Flags 18 reach the y() test; flags 20 give
                // 20 and 19 = 16, so the full body runs.
                if ((flags and 0x13) == 18) {
                    val composerImpl = composer as r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The column modifier is built inside out: c_2.d with 1.0f, scoped by E_2.a to the
                // receiver, then a_2.b with the J0 and e0 values from h_2, then a_2.m with
                // h_2.E(composer).l.
                val columnModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.b(
                        E_2.a(columnScope, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)),
                        h_2.z(composer).J0, h_2.E(composer).e0
                    ),
                    0.0f, h_2.E(composer).l, 1
                )
                val alignment = r0.b_2.F
                // The column's policy combines the arrangement H.n_2.c with the alignment held in
                // alignment.
                val columnPolicy = B_2.a(H.n_2.c, alignment, composer, 54)
                val composerImpl = composer as r
                // The key is read from P before V() opens the bracket, and it is compared against
                // H() afterwards.
                val columnKey = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnNodeModifier = r0.a_2.d(composer, columnModifier)
                // One factory value serves both brackets in this case, the column and the box
                // nested inside it.
                val nodeFactory = j_2.b
                // Emits the layout node, then applies measure policy, locals, key hash and modifier
                composerImpl.V()
                // O selects between l(nodeFactory), the only call that receives the factory, and
                // e0(). The same two-way choice recurs for every bracket in this class.
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = j_2.f
                f0.d_2.X(composer, columnPolicy, setMeasurePolicy)
                val setLocals = j_2.e
                f0.d_2.X(composer, columnLocals, setLocals)
                val setKeyHash = j_2.g
                // s9.a_2.p runs only when O is true or H() no longer equals the key captured
                // earlier. Otherwise the stored value is left as it is.
                if (composerImpl.O || composerImpl.H() != columnKey) {
                    s9.a_2.p(columnKey, composerImpl, columnKey, setKeyHash)
                }
                val setModifier = j_2.d
                f0.d_2.X(composer, columnNodeModifier, setModifier)
                val titleModifier = androidx.compose.foundation.layout.a_2.m(modifier, h_2.E(composer).j, 0.0f, 2)
                // The title text comes from q6.a_2.R for a fixed id, and the section title further
                // down uses the same call with a different id.
                val title = q6.a_2.R(composer, 2131951746)
                val titleStyle = h_2.F(composer).g
                z2_2.b(
                    title, titleModifier, h_2.z(composer).d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composer, 0, 0, 65528
                )
                // The box background wraps the width-filled modifier in a_2.o, which supplies a
                // single value from h_2.E(composer).i. It then adds colour q and shape U_2.a.
                val fieldBackground = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, h_2.E(composer).i, 0.0f, 0.0f, 13),
                        1.0f
                    ),
                    h_2.z(composer).q, U_2.a
                )
                val verticalPadding = h_2.E(composer).f
                val boxModifier = androidx.compose.foundation.layout.a_2.l(fieldBackground, h_2.E(composer).g, verticalPadding)
                // The box opened below sits inside the still-open column bracket, so its p(true)
                // must come before the column's.
                val boxPolicy = t_2.e(r0.b_2.a, false)
                val boxKey = composerImpl.P
                val boxLocals = composerImpl.m()
                val boxNodeModifier = r0.a_2.d(composer, boxModifier)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                f0.d_2.X(composer, boxPolicy, setMeasurePolicy)
                f0.d_2.X(composer, boxLocals, setLocals)
                if (composerImpl.O || composerImpl.H() != boxKey) {
                    s9.a_2.p(boxKey, composerImpl, boxKey, setKeyHash)
                }
                f0.d_2.X(composer, boxNodeModifier, setModifier)
                val fieldModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.a_2.m(modifier, h_2.E(composer).g, 0.0f, 2), 1.0f
                )
                // The same a0_2 instance is captured by both the done callback and the
                // value-change callback, and the text field reads its value as a z_2.
                val textState = fourth as a0_2
                val textValue = textState.value as z_2
                val placeholder = q6.a_2.R(composer, 2131951745)
                val keyboardOptions = g0_2(0, 1, 121)
                composerImpl.R(-1420350141)
                val onSubmit = second as (Any?) -> Unit
                val submitChanged = composerImpl.f(onSubmit)
                var doneAction = composerImpl.H()
                // The done lambda is reused unless f(onSubmit) returns true or the slot holds the
                // sentinel. In either of those cases a fresh Ee.I_2 lambda is stored through b0.
                if (submitChanged || doneAction === empty) {
                    doneAction = Ee.I_2(2, textState, onSubmit)
                    composerImpl.b0(doneAction)
                }
                val onDone = doneAction as (Any?) -> Unit
                composerImpl.p(false)
                val keyboardActions = f0_2(onDone, null, null, null, 62)
                // Each R(key) in this method is closed by a matching p(false), as here at the end
                // of this cache block.
                composerImpl.R(-1420360652)
                var valueChange = composerImpl.H()
                // Unlike onDone, this lambda is built only when H() returns the sentinel. No
                // change check is made, so later calls reuse the first lambda created.
                if (valueChange === empty) {
                    valueChange = Dd.C0_2(textState, 4)
                    composerImpl.b0(valueChange)
                }
                val onValueChange = valueChange as (Any?) -> Unit
                composerImpl.p(false)
                Y3.q_2.g(
                    fieldModifier, textValue, placeholder, onValueChange, null, null, 0L, 0L, 0, null, false, false,
                    true, 0, 0, null, null, keyboardOptions, keyboardActions, null, composer, 3072, 12583296, 651248
                )
                // Closes the box bracket opened by the second V() in this case.
                composerImpl.p(true)
                // The bracket around the optional section is opened and later closed whether or
                // not the list is empty, so the group structure is the same either way.
                composerImpl.R(1253830620)
                val state = first as Nd.e_2
                // The section title and the X.a list are emitted only when state.c has entries.
                // With an empty c, nothing appears between this R and its p(false).
                if (state.c.isNotEmpty()) {
                    val sectionModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, h_2.E(composer).l, 0.0f, 0.0f, 13),
                        h_2.E(composer).j, 0.0f, 2
                    )
                    val sectionTitle = q6.a_2.R(composer, 2131951747)
                    val sectionStyle = h_2.F(composer).g
                    z2_2.b(
                        sectionTitle, sectionModifier, h_2.z(composer).d, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, sectionStyle, composer, 0, 0, 65528
                    )
                    // X.a receives a modifier chain, H.n_2.g spacing taken from dimension f, the
                    // arrangement H.n_2.e, and keyed content from n0.b_2.b. That content captures
                    // the state and the third value, cast to a one-argument callback.
                    X.a(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.d(
                                androidx.compose.animation.b_2.a(
                                    androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, h_2.E(composer).g, 0.0f, 0.0f, 13),
                                    null, 3
                                ),
                                1.0f
                            ),
                            h_2.E(composer).j, 0.0f, 2
                        ),
                        H.n_2.g(h_2.E(composer).f), H.n_2.e, 0, 0, null,
                        n0.b_2.b(452232904, Dd.q_2(3, state, third as (Any?) -> Unit), composer), composer, 1573248
                    )
                }
                composerImpl.p(false)
                // Closes the outer column bracket, which leaves p(true) calls balanced against the
                // two V() calls in this case.
                composerImpl.p(true)
            }
            1 -> {
                val composer = p2 as m
                val changedFlags = (p3 as Number).toInt()
                // Mask 0x11 (17) keeps bits 1 and 16, and only the exact value 16 reaches y().
                // Flags 16 may return early, while 17 or 0 always runs the body. This case does
                // not check a receiver.
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composer as r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The outer modifier applies c_2.d and then c_2.e with 160, a background of S0 and
                // e0, padding values from dimension g, and finally H.e_2.j.
                val sheetModifier = H.e_2.j(
                    androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.a(
                                androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 160),
                                h_2.z(composer).S0, h_2.E(composer).e0, 4
                            ),
                            0.0f, h_2.E(composer).g, 1
                        ),
                        0.0f, h_2.E(composer).g, 0.0f, 0.0f, 13
                    )
                )
                val rowPolicy = y0_2.b(H.n_2.a, r0.b_2.n, composer, 0)
                val composerImpl = composer as r
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowNodeModifier = r0.a_2.d(composer, sheetModifier)
                val nodeFactory = j_2.b
                // Emits the layout node, then applies measure policy, locals, key hash and modifier
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = j_2.f
                f0.d_2.X(composer, rowPolicy, setMeasurePolicy)
                val setLocals = j_2.e
                f0.d_2.X(composer, rowLocals, setLocals)
                val setKeyHash = j_2.g
                if (composerImpl.O || composerImpl.H() != rowKey) {
                    s9.a_2.p(rowKey, composerImpl, rowKey, setKeyHash)
                }
                val setModifier = j_2.d
                f0.d_2.X(composer, rowNodeModifier, setModifier)
                // The scroll state is created after the row bracket opens, and the inner column's
                // modifier uses it.
                val scrollState = u0_2.a(composer)
                // rowScope.a gives the column weight 1.0f with true as its third argument, so the
                // column takes part in the row's sizing.
                val scrollModifier = u0_2.b(
                    androidx.compose.foundation.layout.c_2.c(rowScope.a(modifier, 1.0f, true), 1.0f), scrollState
                )
                val columnPolicy = B_2.a(H.n_2.c, r0.b_2.F, composer, 0)
                val columnKey = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnNodeModifier = r0.a_2.d(composer, scrollModifier)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                f0.d_2.X(composer, columnPolicy, setMeasurePolicy)
                f0.d_2.X(composer, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.H() != columnKey) {
                    s9.a_2.p(columnKey, composerImpl, columnKey, setKeyHash)
                }
                f0.d_2.X(composer, columnNodeModifier, setModifier)
                val firstItemModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                composerImpl.R(-425701157)
                val firstAction = first as () -> Unit
                // Kotlin's infix or does not short-circuit, so f and both h calls always run, even
                // after an earlier check returns true.
                val firstChanged = composerImpl.f(firstAction)
                val scope = second as Qc.c_2
                val scopeChanged = firstChanged or composerImpl.h(scope)
                val sheetState = third as r1_2
                val firstAnyChanged = scopeChanged or composerImpl.h(sheetState)
                var firstClick = composerImpl.H()
                if (firstAnyChanged || firstClick === empty) {
                    // Both menu items use the same Je.e_2 factory, capturing the action, scope and
                    // sheet state. Only the last argument differs: 0 here and 1 for the second
                    // item.
                    firstClick = Je.e_2(firstAction, scope, sheetState, 0)
                    composerImpl.b0(firstClick)
                }
                val onFirstClick = firstClick as () -> Unit
                composerImpl.p(false)
                // The click modifier comes from a_2.e with onFirstClick. It is then wrapped by
                // a_2.k with dimension j before being handed to the text call.
                val firstClickable = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.e(7, null, firstItemModifier, onFirstClick, false), h_2.E(composer).j
                )
                val firstLabel = q6.a_2.R(composer, 2131952658)
                val firstStyle = h_2.F(composer).m
                N2_2.b(
                    firstLabel, firstClickable, h_2.z(composer).T0, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, firstStyle, composer, 0, 0, 65528
                )
                val secondItemModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                composerImpl.R(-425680165)
                val secondAction = fourth as () -> Unit
                // Same rule as the first item: the lambda is rebuilt when fourth, the scope or the
                // sheet state reports a change, or when the slot is empty.
                val secondAnyChanged = composerImpl.f(secondAction) or composerImpl.h(scope) or composerImpl.h(sheetState)
                var secondClick = composerImpl.H()
                if (secondAnyChanged || secondClick === empty) {
                    secondClick = Je.e_2(secondAction, scope, sheetState, 1)
                    composerImpl.b0(secondClick)
                }
                val onSecondClick = secondClick as () -> Unit
                composerImpl.p(false)
                val secondClickable = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.e(7, null, secondItemModifier, onSecondClick, false), h_2.E(composer).j
                )
                val secondLabel = q6.a_2.R(composer, 2131952650)
                val secondStyle = h_2.F(composer).m
                N2_2.b(
                    secondLabel, secondClickable, h_2.z(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, secondStyle, composer, 0, 0, 65528
                )
                // The first p(true) closes the scrolling column and the second closes the row, in
                // reverse order of opening.
                composerImpl.p(true)
                composerImpl.p(true)
            }
            2 -> {
                val composer = p2 as m
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composer as r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val colorsLocal = Ld.h_2.a
                // No bracket is opened here. The call reads the colours object through
                // k(colorsLocal), passes its M0 to s6.e_2.d, and then hands all four captured
                // values to y_2.n.
                s6.e_2.d(null, 0.0f, ((composer as r).k(colorsLocal) as Ld.a_2).M0, composer, 0, 3)
                // fourth is read only for its g field, which is passed to y_2.n as a separate
                // argument.
                val flag = (fourth as We.c_2).g
                y_2.n(first as We.a_2, second as (Any?) -> Unit, third as (Any?) -> Unit, flag, composer, 0)
            }
            3 -> {
                val composer = p2 as m
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composer as r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The sheet's size starts from c_2.d with 1.0f and then c_2.g with 400.
                val sheetSize = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 400, 0.0f, 2
                )
                val colorsLocal = Ld.h_2.a
                val composerImpl = composer as r
                // Colours and dimensions are read through k with the locals from Ld.h_2, not
                // through h_2 as in ids 0 and 1.
                val sheetBackground = (composerImpl.k(colorsLocal) as Ld.a_2).S0
                val dimensLocal = Ld.h_2.c
                val sheetModifier = H.e_2.j(
                    androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.a(
                                sheetSize, sheetBackground, (composerImpl.k(dimensLocal) as Ld.c_2).e0, 4
                            ),
                            (composerImpl.k(dimensLocal) as Ld.c_2).i, (composerImpl.k(dimensLocal) as Ld.c_2).g
                        ),
                        0.0f, (composerImpl.k(dimensLocal) as Ld.c_2).g, 0.0f, 0.0f, 13
                    )
                )
                val rowPolicy = y0_2.b(H.n_2.a, r0.b_2.n, composer, 0)
                val rowKey = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowNodeModifier = r0.a_2.d(composer, sheetModifier)
                val nodeFactory = j_2.b
                // Emits the layout node, then applies measure policy, locals, key hash and modifier
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = j_2.f
                f0.d_2.X(composer, rowPolicy, setMeasurePolicy)
                val setLocals = j_2.e
                f0.d_2.X(composer, rowLocals, setLocals)
                val setKeyHash = j_2.g
                if (composerImpl.O || composerImpl.H() != rowKey) {
                    s9.a_2.p(rowKey, composerImpl, rowKey, setKeyHash)
                }
                val setModifier = j_2.d
                f0.d_2.X(composer, rowNodeModifier, setModifier)
                val scrollState = u0_2.a(composer)
                val scrollModifier = u0_2.b(
                    androidx.compose.foundation.layout.c_2.c(rowScope.a(modifier, 1.0f, true), 1.0f), scrollState
                )
                val arrangement = H.n_2.c
                val alignment = r0.b_2.F
                val columnPolicy = B_2.a(arrangement, alignment, composer, 0)
                val columnKey = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnNodeModifier = r0.a_2.d(composer, scrollModifier)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                f0.d_2.X(composer, columnPolicy, setMeasurePolicy)
                f0.d_2.X(composer, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.H() != columnKey) {
                    s9.a_2.p(columnKey, composerImpl, columnKey, setKeyHash)
                }
                f0.d_2.X(composer, columnNodeModifier, setModifier)
                // This R is closed by the p(false) after the loop, so every message's groups sit
                // inside one outer group.
                composerImpl.R(1159513078)
                (first as List<*>).forEachIndexed { index, element ->
                    val message = element as cf.c_2
                    composerImpl.R(1159513231)
                    // Dividers only go between entries
                    if (index > 0) {
                        s6.e_2.d(null, 0.0f, 0L, composer, 0, 7)
                    }
                    composerImpl.p(false)
                    val itemModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composerImpl.R(1697509004)
                    // Each message's click is rebuilt when the message, scope or sheet state
                    // reports a change. The a0_2 in fourth is captured without a change check.
                    val messageChanged = composerImpl.f(message)
                    val scope = second as Qc.c_2
                    val scopeChanged = messageChanged or composerImpl.h(scope)
                    val sheetState = third as r1_2
                    val anyChanged = scopeChanged or composerImpl.h(sheetState)
                    var click = composerImpl.H()
                    if (anyChanged || click === empty) {
                        click = Gd.i_2(message, scope, fourth as a0_2, sheetState)
                        composerImpl.b0(click)
                    }
                    val onClick = click as () -> Unit
                    composerImpl.p(false)
                    val clickableModifier = androidx.compose.foundation.a_2.e(7, null, itemModifier, onClick, false)
                    // Each row spaces its children by dimension i with the column's alignment, and
                    // aligns them vertically with r0.b_2.o.
                    val itemPolicy = y0_2.b(
                        H.n_2.h((composerImpl.k(dimensLocal) as Ld.c_2).i, alignment), r0.b_2.o, composer, 48
                    )
                    val itemKey = composerImpl.P
                    val itemLocals = composerImpl.m()
                    val itemNodeModifier = r0.a_2.d(composer, clickableModifier)
                    val itemNodeFactory = j_2.b
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(itemNodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    f0.d_2.X(composer, itemPolicy, j_2.f)
                    f0.d_2.X(composer, itemLocals, j_2.e)
                    val setItemKeyHash = j_2.g
                    if (composerImpl.O || composerImpl.H() != itemKey) {
                        s9.a_2.p(itemKey, composerImpl, itemKey, setItemKeyHash)
                    }
                    f0.d_2.X(composer, itemNodeModifier, j_2.d)
                    val dotColor: Long
                    // Messages of kind Error get colour s and all others get colour g. Each branch
                    // has its own R key, so the two paths are stored as distinct groups.
                    if (message.a == cf.b_2.Error) {
                        composerImpl.R(1999076468)
                        dotColor = (composerImpl.k(Ld.h_2.a) as Ld.a_2).s
                        composerImpl.p(false)
                    } else {
                        composerImpl.R(1999077333)
                        dotColor = (composerImpl.k(Ld.h_2.a) as Ld.a_2).g
                        composerImpl.p(false)
                    }
                    // The marker is a box sized by c_2.k with 28, filled with dotColor and shaped
                    // by O.h_2.a.
                    t_2.a(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.k(modifier, 28), dotColor, O.h_2.a
                        ),
                        composer, 0
                    )
                    val textModifier = androidx.compose.foundation.layout.a_2.l(
                        modifier, (composerImpl.k(dimensLocal) as Ld.c_2).i, (composerImpl.k(dimensLocal) as Ld.c_2).i
                    )
                    // The label joins b and d with a colon and a space, so b "Sync" and d "failed"
                    // produce "Sync: failed".
                    val text = "${message.b}: ${message.d}"
                    val textStyle = (composerImpl.k(Ld.h_2.b) as Ld.i_2).p
                    N2_2.b(
                        text, textModifier, (composerImpl.k(Ld.h_2.a) as Ld.a_2).T0, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528
                    )
                    // Closes this message's row bracket, which was opened by the third V() of the
                    // loop body.
                    composerImpl.p(true)
                }
                composerImpl.p(false)
                // Closes the column, so the scrollbar below is a sibling of the column inside the
                // row, not one of its children.
                composerImpl.p(true)
                val scrollbarModifier = com.google.firestore.v1.K_2.t(
                    androidx.compose.foundation.layout.c_2.o(modifier, (composerImpl.k(dimensLocal) as Ld.c_2).e),
                    O.h_2.a(100)
                ).h(androidx.compose.foundation.layout.c_2.c)
                val colors = composerImpl.k(Ld.h_2.a) as Ld.a_2
                // Receives the same scrollState that drives the column's scroll modifier, so both
                // follow one scroll position.
                l0_2.a(scrollState, scrollbarModifier, 0.0f, 0.0f, colors.a(composer), composer, 0)
                // Closes the outer row bracket opened at the start of this case.
                composerImpl.p(true)
            }
            4 -> {
                val composer = p2 as m
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composer as r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // This case only casts and forwards: null, then first as re.q_2, then three
                // two-argument callbacks, with no caching or brackets.
                val thirdCallback = third as (Any?, Any?) -> Unit
                val fourthCallback = fourth as (Any?, Any?) -> Unit
                a.a_2.d(null, first as re.q_2, second as (Any?, Any?) -> Unit, thirdCallback, fourthCallback, composer, 0)
            }
            5 -> {
                val composer = p2 as m
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composer as r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The e flag of first chooses between the two dialogs. Each branch uses its own
                // pair of R keys, so switching between them swaps groups instead of reusing one.
                val showFirstDialog = (first as re.a_2).e
                val onDismiss = third as () -> Unit
                val onAction = second as (Any?) -> Unit
                if (showFirstDialog) {
                    val composerImpl = composer as r
                    composerImpl.R(-1661405407)
                    composerImpl.R(-192138385)
                    val actionChanged = composerImpl.f(onAction)
                    var confirm = composerImpl.H()
                    if (actionChanged || confirm === empty) {
                        // The confirm lambda is Dd.r over onAction with 19 here and 20 in the
                        // other branch, and it is rebuilt only when onAction changes or the slot
                        // is empty.
                        confirm = Dd.r(onAction, 19)
                        composerImpl.b0(confirm)
                    }
                    val onConfirm = confirm as () -> Unit
                    composerImpl.p(false)
                    b5.i_2.h(onConfirm, onDismiss, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as r
                    composerImpl.R(-1661079380)
                    composerImpl.R(-192125808)
                    val actionChanged = composerImpl.f(onAction)
                    var confirm = composerImpl.H()
                    if (actionChanged || confirm === empty) {
                        confirm = Dd.r(onAction, 20)
                        composerImpl.b0(confirm)
                    }
                    val onConfirm = confirm as () -> Unit
                    composerImpl.p(false)
                    // Only this branch uses fourth, passing it as the first argument of b5.i_2.j
                    // ahead of the confirm and dismiss callbacks.
                    b5.i_2.j(fourth as () -> Unit, onConfirm, onDismiss, composerImpl, 0)
                    composerImpl.p(false)
                }
            }
            else -> {
                // Runs for any id outside 0 through 5, negative values included.
                val composer = p2 as m
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composer as r
                    if (composerImpl.y()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Emits one group per option, and an empty list emits nothing. Each option's click
                // is cached separately within its own R/p(false) pair.
                for (option in first as List<Nd.c_2>) {
                    val composerImpl = composer as r
                    composerImpl.R(-259763769)
                    val onSelect = second as (Any?) -> Unit
                    // The click is rebuilt when either the callback or this option reports a
                    // change. Both f calls run because or does not short-circuit.
                    val changed = composerImpl.f(onSelect) or composerImpl.f(option)
                    var click = composerImpl.H()
                    if (changed || click === empty) {
                        click = Ee.d_2(onSelect, option, fourth as a0_2, 6)
                        composerImpl.b0(click)
                    }
                    val onClick = click as () -> Unit
                    composerImpl.p(false)
                    // The option's content is built from Dd.q_2 with the option and the third
                    // value, cast to Nd.c_2, and it is wrapped under a fixed key by n0.b_2.b.
                    Af.c_2.d(
                        onClick, null, false, null, null,
                        n0.b_2.b(1392818468, Dd.q_2(12, option, third as Nd.c_2), composerImpl),
                        composerImpl, 196608
                    )
                }
            }
        }
        return Unit
    }
}
