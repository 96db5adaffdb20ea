/*
 * Forwards sound classifications from the audio classifier to the detection service. For each
 * classification result, it takes the top category of the first classification head and looks up a
 * SoundCategory with the same label. If one matches, it emits a SoundCategoryScore on the
 * service's chunks flow. Labels with no matching SoundCategory are dropped silently.
 */
package app.audio

import com.google.mediapipe.tasks.audio.audioclassifier.AudioClassifierResult
import com.google.mediapipe.tasks.core.OutputHandler
import sound.SoundCategory
import sound.SoundCategoryScore

internal class ClassifierResultListener(private val service: SoundDetectionService) :
    OutputHandler.PureResultListener<AudioClassifierResult> {

    override fun run(result: AudioClassifierResult) {
        if (result.classificationResults().isNotEmpty()) {
            // A result that yields no emitted score is skipped, and processing continues with the
            // remaining results.
            result.classificationResults().forEach { classificationResults ->
                classificationResults.classifications().firstOrNull()?.let { classifications ->
                    classifications.categories()?.firstOrNull()?.let { category ->
                        val name = category.categoryName()
                        SoundCategory.all.firstOrNull { it.label == name }?.let {
                            // The chunks flow has one replay slot and uses DROP_OLDEST, so tryEmit
                            // does not suspend and a newer score replaces one nobody has read yet.
                            service.chunks.tryEmit(
                                SoundCategoryScore(
                                    it,
                                    category.score()
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
