/*
 * Immutable set of ten boolean feature flags, serialized through FeaturesSerializer and reachable
 * through the Companion's serializer(). The constructor takes a seen bitmask along with the
 * values. Each flag keeps its argument only when its bit is set and is false otherwise, which lets
 * a deserializer pass real values only for the fields it found. equals, hashCode and toString
 * cover all ten flags and ignore the mask, so instances built from different masks but with the
 * same resulting flags are equal.
 */
package app.rest;

import kotlinx.serialization.Serializable;

@Serializable(with = FeaturesSerializer.class)
public final class Features {

  public static final ModelInfoSerializer Companion = new ModelInfoSerializer();

  public final boolean enablePaidAsr;
  public final boolean webHost;
  public final boolean translation;
  public final boolean webappUseWebm;
  public final boolean remoteAi;
  public final boolean avaWebapp;
  public final boolean saveTranscript;
  public final boolean devMode;
  public final boolean enableScribe;
  public final boolean forbidConversationSaving;

  public Features(
      int seen,
      boolean enablePaidAsr,
      boolean webHost,
      boolean translation,
      boolean webappUseWebm,
      boolean remoteAi,
      boolean avaWebapp,
      boolean saveTranscript,
      boolean devMode,
      boolean enableScribe,
      boolean forbidConversationSaving
  ) {
    // Bit i of seen, counting from 0, gates the i-th flag in declaration order. Example: seen =
    // 0b101 keeps enablePaidAsr and translation from the arguments and forces the other eight to
    // false, even if true was passed for them.
    if ((seen & 0b1) == 0) {
      this.enablePaidAsr = false;
    } else {
      this.enablePaidAsr = enablePaidAsr;
    }
    if ((seen & 0b10) == 0) {
      this.webHost = false;
    } else {
      this.webHost = webHost;
    }
    if ((seen & 0b100) == 0) {
      this.translation = false;
    } else {
      this.translation = translation;
    }
    if ((seen & 0b1000) == 0) {
      this.webappUseWebm = false;
    } else {
      this.webappUseWebm = webappUseWebm;
    }
    if ((seen & 0b10000) == 0) {
      this.remoteAi = false;
    } else {
      this.remoteAi = remoteAi;
    }
    if ((seen & 0b100000) == 0) {
      this.avaWebapp = false;
    } else {
      this.avaWebapp = avaWebapp;
    }
    if ((seen & 0b1000000) == 0) {
      this.saveTranscript = false;
    } else {
      this.saveTranscript = saveTranscript;
    }
    if ((seen & 0b10000000) == 0) {
      this.devMode = false;
    } else {
      this.devMode = devMode;
    }
    if ((seen & 0b100000000) == 0) {
      this.enableScribe = false;
    } else {
      this.enableScribe = enableScribe;
    }
    // Bit 9 gates the last flag; bits above 9 are never read, so extra high bits in seen have no
    // effect.
    if ((seen & 0b1000000000) == 0) {
      this.forbidConversationSaving = false;
    } else {
      this.forbidConversationSaving = forbidConversationSaving;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    // Identity short-cut first; the instanceof test also rejects null before any field is
    // compared.
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Features)) {
      return false;
    }

    Features other = (Features) obj;

    if (enablePaidAsr != other.enablePaidAsr) return false;
    if (webHost != other.webHost) return false;
    if (translation != other.translation) return false;
    if (webappUseWebm != other.webappUseWebm) return false;
    if (remoteAi != other.remoteAi) return false;
    if (avaWebapp != other.avaWebapp) return false;
    if (saveTranscript != other.saveTranscript) return false;
    if (devMode != other.devMode) return false;
    if (enableScribe != other.enableScribe) return false;
    return forbidConversationSaving == other.forbidConversationSaving;
  }

  @Override
  public final int hashCode() {
    // Folds the flags in declaration order with multiplier 31, using Boolean.hashCode (1231 for
    // true, 1237 for false), so swapping two flag values usually changes the hash. The last flag
    // is added without a final multiply.
    int result = Boolean.hashCode(enablePaidAsr) * 31;
    result = (result + Boolean.hashCode(webHost)) * 31;
    result = (result + Boolean.hashCode(translation)) * 31;
    result = (result + Boolean.hashCode(webappUseWebm)) * 31;
    result = (result + Boolean.hashCode(remoteAi)) * 31;
    result = (result + Boolean.hashCode(avaWebapp)) * 31;
    result = (result + Boolean.hashCode(saveTranscript)) * 31;
    result = (result + Boolean.hashCode(devMode)) * 31;
    result = (result + Boolean.hashCode(enableScribe)) * 31;
    return Boolean.hashCode(forbidConversationSaving) + result;
  }

  @Override
  public final String toString() {
    // Prints every flag by name and value; the seen mask is not stored, so it cannot appear.
    return "Features(" +
        "enablePaidAsr=" + enablePaidAsr + ", " +
        "webHost=" + webHost + ", " +
        "translation=" + translation + ", " +
        "webappUseWebm=" + webappUseWebm + ", " +
        "remoteAi=" + remoteAi + ", " +
        "avaWebapp=" + avaWebapp + ", " +
        "saveTranscript=" + saveTranscript + ", " +
        "devMode=" + devMode + ", " +
        "enableScribe=" + enableScribe + ", " +
        "forbidConversationSaving=" + forbidConversationSaving +
        ")";
  }

}
