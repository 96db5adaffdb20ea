package account;

import app.serialization.Serializable;
import ed.SerializationHelper;

@Serializable
public final class Token {
   public static final TokenSerializerCompanion Companion = new TokenSerializerCompanion();
   public final String token;

   public Token(String token) {
      this.token = token;
   }

   /**
    * Decoding constructor. Only bit 0 is tested, so seen=3 passes and seen=2 fails.
    */
   public Token(int seen, String token) {
      // Bit 0 marks the required token field as present in the decoded input.
      if ((seen & 1) != 1) {
         SerializationHelper.throwMissingField(seen, 1, ActivateTrialBodySerializer.INSTANCE.getDescriptor());
         // Reached only if the helper returns; throwing null then raises NullPointerException.
         throw null;
      } else {
         this.token = token;
      }
   }
}
