package onboarding.config

import kotlinx.serialization.Serializable

/** The onboarding video of each app language (by language code), and the one for any other language. */
@Serializable(with = OnboardingVideoDataConfigSerializer::class)
data class OnboardingVideoDataConfig(
    val enVideo: LocaleConfig? = null,
    val frVideo: LocaleConfig? = null,
    val ukVideo: LocaleConfig? = null,
    val svVideo: LocaleConfig? = null,
    val trVideo: LocaleConfig? = null,
    val nlVideo: LocaleConfig? = null,
    val esVideo: LocaleConfig? = null,
    val ptVideo: LocaleConfig? = null,
    val ruVideo: LocaleConfig? = null,
    val deVideo: LocaleConfig? = null,
    val itVideo: LocaleConfig? = null,
    val noVideo: LocaleConfig? = null,
    val jaVideo: LocaleConfig? = null,
    val koVideo: LocaleConfig? = null,
    val swVideo: LocaleConfig? = null,
    val urVideo: LocaleConfig? = null,
    val hiVideo: LocaleConfig? = null,
    val zhVideo: LocaleConfig? = null,
    val yueVideo: LocaleConfig? = null,
    val fallbackVideo: LocaleConfig? = null,
) {
    /** The serializer's form: seen0 marks the elements read, and an element not read is null, its default. */
    constructor(
        seen0: Int,
        enVideo: LocaleConfig?,
        frVideo: LocaleConfig?,
        ukVideo: LocaleConfig?,
        svVideo: LocaleConfig?,
        trVideo: LocaleConfig?,
        nlVideo: LocaleConfig?,
        esVideo: LocaleConfig?,
        ptVideo: LocaleConfig?,
        ruVideo: LocaleConfig?,
        deVideo: LocaleConfig?,
        itVideo: LocaleConfig?,
        noVideo: LocaleConfig?,
        jaVideo: LocaleConfig?,
        koVideo: LocaleConfig?,
        swVideo: LocaleConfig?,
        urVideo: LocaleConfig?,
        hiVideo: LocaleConfig?,
        zhVideo: LocaleConfig?,
        yueVideo: LocaleConfig?,
        fallbackVideo: LocaleConfig?,
    ) : this(enVideo, frVideo, ukVideo, svVideo, trVideo, nlVideo, esVideo, ptVideo, ruVideo, deVideo, itVideo, noVideo, jaVideo, koVideo, swVideo, urVideo, hiVideo, zhVideo, yueVideo, fallbackVideo)
}
