/*
 * Combines the project's function and action interfaces of many arities with ReflectCallable and
 * FunctionBase into one type. One object can then be passed wherever any of those is expected. It
 * declares nothing of its own, and implementers supply whatever the inherited interfaces require.
 */
package reflection;

import app.common.ReflectCallable;
import app.coroutine.lazy.FunctionBase;
import functions.Action1;
import functions.Action3;
import functions.Action4;
import functions.Function0;
import functions.Function1;
import functions.Function10;
import functions.Function11;
import functions.Function12;
import functions.Function13;
import functions.Function14;
import functions.Function15;
import functions.Function16;
import functions.Function17;
import functions.Function18;
import functions.Function19;
import functions.Function2;
import functions.Function3;
import functions.Function5;
import functions.Function6;
import functions.Function7;
import functions.Function8;

public interface ReflectDeclaration extends Function0, Action1, Function1, Function10, Function11, Function12, Function13, Function14, Function15, Function16, Function17, Function2, Function18, Function19, Action3, Action4, Function3, Function5, Function6, Function7, Function8, ReflectCallable, FunctionBase {
}
