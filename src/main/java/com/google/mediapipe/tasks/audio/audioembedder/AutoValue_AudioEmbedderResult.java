/*
 * Immutable value pairing a list of embedding results with a timestamp in milliseconds. The
 * constructor rejects a null list. equals accepts any AudioEmbedderResult and compares through its
 * accessors, and hashCode mixes the same two fields, so equal values hash alike.
 */
package com.google.mediapipe.tasks.audio.audioembedder;

import com.google.mediapipe.tasks.components.containers.EmbeddingResult;

import java.util.List;

final class AutoValue_AudioEmbedderResult extends AudioEmbedderResult {

  private final List<EmbeddingResult> embeddingResults;

  private final long timestampMs;

  public AutoValue_AudioEmbedderResult(
      List<EmbeddingResult> embeddingResults,
      long timestampMs) {
    // Only the list is checked; the timestamp is a primitive and cannot be null, so no value is
    // rejected for it.
    if (embeddingResults == null) {
      throw new NullPointerException("Null embeddingResults");
    }
    this.embeddingResults = embeddingResults;
    this.timestampMs = timestampMs;
  }

  @Override
  public List<EmbeddingResult> embeddingResults() {
    return embeddingResults;
  }

  @Override
  public long timestampMs() {
    return timestampMs;
  }

  @Override
  public String toString() {
    return "AudioEmbedderResult{"
        + "embeddingResults=" + embeddingResults + ", "
        + "timestampMs=" + timestampMs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AudioEmbedderResult) {
      AudioEmbedderResult that = (AudioEmbedderResult) o;
      return (this.embeddingResults.equals(that.embeddingResults()))
           && (this.timestampMs == that.timestampMs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.embeddingResults.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit timestamp into an int by XORing its high and low halves; e.g. 2^32+5 gives
    // 1 ^ (2^32+5), cast to 4.
    h$ ^= (int) ((this.timestampMs >>> 32) ^ this.timestampMs);
    return h$;
  }

}
