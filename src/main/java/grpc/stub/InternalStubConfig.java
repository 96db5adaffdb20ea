/*
 * Exposes one StubKey constant, INTERNAL_STUB_TYPE, named "internal-stub-type" and created in the
 * static initializer when the class is first initialized; the abstract class declares nothing
 * else.
 */
package grpc.stub;

import options.StubKey;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.logging.Logger;

public abstract class InternalStubConfig {
    public static final StubKey INTERNAL_STUB_TYPE;

    static {
        Logger.getLogger(InternalStubConfig.class.getName());
        // 환경 변수를 읽지만 결과는 사용하지 않습니다.
        if (!Strings.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
            Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
        }
        Preconditions.checkNotNull("internal-stub-type", "debugString");
        // Being static final, the key is built once and every reader gets the same object.
        INTERNAL_STUB_TYPE = new StubKey("internal-stub-type", 8, (byte) 0);
    }
}
