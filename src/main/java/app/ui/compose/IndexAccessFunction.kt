/*
 * Reads the list element at the index given as a Number, then returns null.
 */
package app.ui.compose

class IndexAccessFunction(
  val list: kotlin.collections.List<*>,
  val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
  public override fun invoke(p: Any?): Any? {
    // toInt truncates, so 2.9 reads index 2; an index out of range throws.
    list[(p as Number).toInt()]
    return null
  }
}
