package grpc.stub;

/** 호출 방식 열거형입니다. */
public enum CallType {
    /**
     * 상수 순서를 바꾸면 ordinal() 값이 달라지므로 순서에 의존하는 코드가 영향을 받습니다.
     */
    BLOCKING,
    FUTURE,
    ASYNC,
}
