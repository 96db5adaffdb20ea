package app.rest

/**
 * Fields are indexed in the order of the j calls in descriptor, and bit n of seen1 belongs to
 * index n.
 */
object FeaturesSerializer :
    ed.C_2<Features> {
    override fun deserialize(decoder: dd.c_2): Features {
        // Each bit of seen1 records that the matching field was present in the input.
        var seen1 = 0
        // Each field starts as false, so a key absent from the input yields false and leaves that
        // field's seen1 bit clear.
        var enablePaidAsr = false
        var webHost = false
        var translation = false
        var webappUseWebm = false
        var remoteAi = false
        var avaWebapp = false
        var saveTranscript = false
        var devMode = false
        var enableScribe = false
        var forbidConversationSaving = false
        decoder.a(descriptor).let { dec ->
            loop@ while (true) {
                // Index 0 is "enable-paid-asr" and 9 is "forbid-conversation-saving". -1 ends the
                // loop, and any other index throws.
                when (val idx = dec.r(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        enablePaidAsr = dec.g(descriptor, idx)
                        // The bit for index n is 1 shl n. Index 0 sets 0x1 and index 9 sets 0x200,
                        // so an input with all ten keys gives seen1 = 0x3FF.
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        webHost = dec.g(descriptor, idx)
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        translation = dec.g(descriptor, idx)
                        seen1 = seen1 or 0x4
                    }
                    3 -> {
                        webappUseWebm = dec.g(descriptor, idx)
                        seen1 = seen1 or 0x8
                    }
                    4 -> {
                        remoteAi = dec.g(descriptor, idx)
                        seen1 = seen1 or 0x10
                    }
                    5 -> {
                        avaWebapp = dec.g(descriptor, idx)
                        seen1 = seen1 or 0x20
                    }
                    6 -> {
                        saveTranscript = dec.g(descriptor, idx)
                        seen1 = seen1 or 0x40
                    }
                    7 -> {
                        devMode = dec.g(descriptor, idx)
                        seen1 = seen1 or 0x80
                    }
                    8 -> {
                        enableScribe = dec.g(descriptor, idx)
                        seen1 = seen1 or 0x100
                    }
                    9 -> {
                        forbidConversationSaving = dec.g(descriptor, idx)
                        seen1 = seen1 or 0x200
                    }
                    else -> throw ad.m(idx)
                }
            }
            // This is reached only after the loop exits on -1; a thrown index skips it.
            dec.c(descriptor)
        }
        // seen1 is passed along with the values, so an explicit false and an absent key stay
        // distinguishable.
        return Features(
            seen1 = seen1,
            enablePaidAsr = enablePaidAsr,
            webHost = webHost,
            translation = translation,
            webappUseWebm = webappUseWebm,
            remoteAi = remoteAi,
            avaWebapp = avaWebapp,
            saveTranscript = saveTranscript,
            devMode = devMode,
            enableScribe = enableScribe,
            forbidConversationSaving = forbidConversationSaving,
        )
    }

    /**
     * Element names are the wire keys and mix kebab-case with camelCase ("saveTranscript",
     * "enableScribe"). Their order sets the index used by deserialize, serialize and
     * childSerializers.
     */
    override val descriptor = ed.d0_2("me.ava.android.data.rest.Features", this, 10).apply {
        j("enable-paid-asr", true)
        j("web-host", true)
        j("translation", true)
        j("webapp-use-webm", true)
        j("remote-ai", true)
        j("ava-webapp", true)
        j("saveTranscript", true)
        j("dev-mode", true)
        j("enableScribe", true)
        j("forbid-conversation-saving", true)
    }

    override fun serialize(encoder: dd.d_2, value: Features) = encoder.a(descriptor).let {
        // A field is written when it is true or when it.l(descriptor) returns true. A false value
        // is otherwise left out and reads back as false.
        if (it.l(descriptor) || value.enablePaidAsr) it.s(descriptor, 0, value.enablePaidAsr)
        if (it.l(descriptor) || value.webHost) it.s(descriptor, 1, value.webHost)
        if (it.l(descriptor) || value.translation) it.s(descriptor, 2, value.translation)
        if (it.l(descriptor) || value.webappUseWebm) it.s(descriptor, 3, value.webappUseWebm)
        if (it.l(descriptor) || value.remoteAi) it.s(descriptor, 4, value.remoteAi)
        if (it.l(descriptor) || value.avaWebapp) it.s(descriptor, 5, value.avaWebapp)
        if (it.l(descriptor) || value.saveTranscript) it.s(descriptor, 6, value.saveTranscript)
        if (it.l(descriptor) || value.devMode) it.s(descriptor, 7, value.devMode)
        if (it.l(descriptor) || value.enableScribe) it.s(descriptor, 8, value.enableScribe)
        if (it.l(descriptor) || value.forbidConversationSaving) it.s(descriptor, 9, value.forbidConversationSaving)
        it.c(descriptor)
    }

    /**
     * There is one entry per descriptor element, in index order, so the count must stay 10.
     */
    override fun childSerializers(): Array<ad.a_2<*>> = arrayOf(
        ed.g_2.a,
        ed.g_2.a,
        ed.g_2.a,
        ed.g_2.a,
        ed.g_2.a,
        ed.g_2.a,
        ed.g_2.a,
        ed.g_2.a,
        ed.g_2.a,
        ed.g_2.a,
    )

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = ed.b0_2.b
}
