package app.speech

data class Caption(
    val timestamp: Long,
    val text: String,
    val step: StepKind,
    val line: Int,
    val samples: FloatArray?,
)
