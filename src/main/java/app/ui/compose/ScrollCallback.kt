/*
 * Returns an untyped two-argument callback whose action is picked by variant. Variant 0 launches a
 * scroll by b in target's scope and returns true at once. Variant 1 writes b into target's array
 * at parameter's index, then advances that index. Any other variant stores b into a Dp state and
 * sets a Boolean flag.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.ui3.barHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal fun ScrollCallback(variant: Int,target:Any?,parameter:Any?) : (Any?, Any?)->Any? {
    return {a,b->
        when(variant){
            0-> {(target as CoroutineScope).launch {animateScrollCoroutine(parameter as ScrollMeasureState,b as Float,a as Float)}
                true}
            1-> {parameter as Ref.IntRef
                target as Array<Any?>
                target[parameter.element++]=b
                Unit}
            else-> {target as MutableState<Dp>
                parameter as MutableState<Boolean>
                target.value=b as Dp
                // The flag is true when a exceeds b by less than 1.3 × barHeight, comparing raw dp
                // values.
                parameter.value = (a as Dp).value-b.value < (barHeight*1.3).toFloat()
                Unit}
        }
    }
}
