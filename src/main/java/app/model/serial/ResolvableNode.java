/*
 * Combines decoder and encoder, and can return a BaseSealedType through resolveBase.
 */
package app.model.serial;

import encoding.Decoder;
import encoding.Encoder;

public interface ResolvableNode extends Decoder, Encoder {
  BaseSealedType resolveBase();
}
