/*
 * Fills, at class load, a lookup table that gives each QuestionKind ordinal a dense int label from
 * 1 to 12, so a switch can branch on plain ints. Each assignment sits in its own try block, so a
 * NoSuchFieldError raised for one entry leaves that slot at 0 while the others are still filled.
 * The finished array is published once through the static field.
 */
package app.rest;

public abstract class QuestionKindMapping {
  // Maps QuestionKind ordinals to switch labels.
  public static final int[] $SwitchMap$rest$QuestionKind;

  static {
    // Sized by the enum's value count; any ordinal not assigned below keeps 0, which matches no
    // label.
    int[] mapping = new int[QuestionKind.values().length];
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      // Example: ordinal 4 gets label 1, and ordinal 0, set last, gets label 12.
      mapping[4] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[8] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[1] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[2] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[6] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[7] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[11] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[9] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[10] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[3] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[5] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      QuestionKindCompanion companion = QuestionKind.Companion;
      mapping[0] = 12;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$rest$QuestionKind = mapping;
  }

  public QuestionKindMapping() {
  }
}
