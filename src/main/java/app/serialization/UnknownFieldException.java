/*
 * Serialization error for a field that is not recognised, created either from a message or from a
 * field index.
 */
package app.serialization;

import runtime.StringFormatter;

public class UnknownFieldException extends SerializationException {
    public UnknownFieldException(String str) {
        super(str);
    }

    public UnknownFieldException(int i) {
        super(StringFormatter.concat(i, "An unknown field for index "));
    }
}
