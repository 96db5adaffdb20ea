/*
 * Immutable audio embedder options with a nested Builder. The Builder collects base options,
 * running mode, two boolean flags and two optional listeners, and autoBuild throws
 * IllegalStateException if any of the four required values was never set. The listeners default to
 * Optional.empty, so leaving them unset is allowed. equals and hashCode cover all six fields, and
 * the listeners are compared through Optional equality.
 */
package com.google.mediapipe.tasks.audio.audioembedder;

import com.google.mediapipe.tasks.audio.core.RunningMode;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;

import java.util.Optional;

final class AutoValue_AudioEmbedder_AudioEmbedderOptions extends AudioEmbedder.AudioEmbedderOptions {

  private final BaseOptions baseOptions;

  private final RunningMode runningMode;

  private final boolean l2Normalize;

  private final boolean quantize;

  private final Optional<OutputHandler.PureResultListener<AudioEmbedderResult>> resultListener;

  private final Optional<ErrorListener> errorListener;

  /**
   * Reached only from Builder.autoBuild, which relies on the setter null checks and its own
   * missing-property check instead of checking arguments here.
   */
  private AutoValue_AudioEmbedder_AudioEmbedderOptions(
      BaseOptions baseOptions,
      RunningMode runningMode,
      boolean l2Normalize,
      boolean quantize,
      Optional<OutputHandler.PureResultListener<AudioEmbedderResult>> resultListener,
      Optional<ErrorListener> errorListener) {
    this.baseOptions = baseOptions;
    this.runningMode = runningMode;
    this.l2Normalize = l2Normalize;
    this.quantize = quantize;
    this.resultListener = resultListener;
    this.errorListener = errorListener;
  }

  @Override
  public BaseOptions baseOptions() {
    return baseOptions;
  }

  @Override
  public RunningMode runningMode() {
    return runningMode;
  }

  @Override
  public boolean l2Normalize() {
    return l2Normalize;
  }

  @Override
  public boolean quantize() {
    return quantize;
  }

  @Override
  public Optional<OutputHandler.PureResultListener<AudioEmbedderResult>> resultListener() {
    return resultListener;
  }

  @Override
  public Optional<ErrorListener> errorListener() {
    return errorListener;
  }

  @Override
  public String toString() {
    return "AudioEmbedderOptions{"
        + "baseOptions=" + baseOptions + ", "
        + "runningMode=" + runningMode + ", "
        + "l2Normalize=" + l2Normalize + ", "
        + "quantize=" + quantize + ", "
        + "resultListener=" + resultListener + ", "
        + "errorListener=" + errorListener
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AudioEmbedderOptions implementation and compares field by field through its
    // accessors.
    if (o instanceof AudioEmbedder.AudioEmbedderOptions) {
      AudioEmbedder.AudioEmbedderOptions that = (AudioEmbedder.AudioEmbedderOptions) o;
      return (this.baseOptions.equals(that.baseOptions()))
           && (this.runningMode.equals(that.runningMode()))
           && (this.l2Normalize == that.l2Normalize())
           && (this.quantize == that.quantize())
           && (this.resultListener.equals(that.resultListener()))
           && (this.errorListener.equals(that.errorListener()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is XORed in after multiplying by 1000003, so the result depends on field order as
    // well as values.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.baseOptions.hashCode();
    h$ *= 1000003;
    h$ ^= this.runningMode.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the same constants Boolean.hashCode uses for true and false.
    h$ ^= this.l2Normalize ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.quantize ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.resultListener.hashCode();
    h$ *= 1000003;
    h$ ^= this.errorListener.hashCode();
    return h$;
  }

  public static final class Builder extends AudioEmbedder.AudioEmbedderOptions.Builder {
    private BaseOptions baseOptions;
    private RunningMode runningMode;
    /**
     * Boxed Boolean so that null can mean never set, distinguishing it from an explicit false;
     * autoBuild reports null flags as missing.
     */
    private Boolean l2Normalize;
    private Boolean quantize;
    /**
     * Listeners start empty, so autoBuild never reports them as missing.
     */
    private Optional<OutputHandler.PureResultListener<AudioEmbedderResult>> resultListener =
        Optional.empty();
    private Optional<ErrorListener> errorListener = Optional.empty();
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setBaseOptions(BaseOptions baseOptions) {
      if (baseOptions == null) {
        throw new NullPointerException("Null baseOptions");
      }
      this.baseOptions = baseOptions;
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setRunningMode(RunningMode runningMode) {
      if (runningMode == null) {
        throw new NullPointerException("Null runningMode");
      }
      this.runningMode = runningMode;
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setL2Normalize(boolean l2Normalize) {
      this.l2Normalize = l2Normalize;
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setQuantize(boolean quantize) {
      this.quantize = quantize;
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setResultListener(
        OutputHandler.PureResultListener<AudioEmbedderResult> resultListener) {
      // Optional.of throws NullPointerException on null, so passing a null listener fails here,
      // not at build time.
      this.resultListener = Optional.of(resultListener);
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setErrorListener(ErrorListener errorListener) {
      this.errorListener = Optional.of(errorListener);
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions autoBuild() {
      // Collects the names of unset properties, each with a leading space; e.g. if runningMode and
      // quantize are unset, the message becomes "Missing required properties: runningMode
      // quantize".
      String missing = "";
      if (this.baseOptions == null) {
        missing += " baseOptions";
      }
      if (this.runningMode == null) {
        missing += " runningMode";
      }
      if (this.l2Normalize == null) {
        missing += " l2Normalize";
      }
      if (this.quantize == null) {
        missing += " quantize";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing l2Normalize and quantize cannot throw here because the checks above have already
      // rejected nulls.
      return new AutoValue_AudioEmbedder_AudioEmbedderOptions(
          this.baseOptions,
          this.runningMode,
          this.l2Normalize,
          this.quantize,
          this.resultListener,
          this.errorListener);
    }
  }

}
