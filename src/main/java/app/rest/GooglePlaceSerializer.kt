package app.rest

object GooglePlaceSerializer :
    ed.C_2<GooglePlace> {
    override fun deserialize(decoder: dd.c_2): GooglePlace {
        // Each bit of seen1 records that the matching field was present in the input.
        var seen1 = 0
        // Locals start null, so a key absent from the input leaves its property null.
        var placeId: String? = null
        var placeName: String? = null
        var address: String? = null
        var icon: String? = null
        var image: String? = null
        decoder.a(descriptor).let { dec ->
            loop@ while (true) {
                // Index 0 is "place_id" and 2 is "formatted_address". -1 ends the loop, and an
                // unknown index throws.
                when (val idx = dec.r(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        placeId = dec.w(
                            descriptor,
                            idx,
                            ed.q0_2.a,
                            placeId)
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        placeName = dec.w(
                            descriptor,
                            idx,
                            ed.q0_2.a,
                            placeName)
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        address = dec.w(
                            descriptor,
                            idx,
                            ed.q0_2.a,
                            address)
                        seen1 = seen1 or 0x4
                    }
                    3 -> {
                        icon = dec.w(
                            descriptor,
                            idx,
                            ed.q0_2.a,
                            icon)
                        seen1 = seen1 or 0x8
                    }
                    4 -> {
                        image = dec.w(
                            descriptor,
                            idx,
                            ed.q0_2.a,
                            image)
                        seen1 = seen1 or 0x10
                    }
                    else -> throw ad.m(idx)
                }
            }
            dec.c(descriptor)
        }
        // GooglePlace is built with no arguments and filled afterwards. A field whose seen1 bit is
        // clear gets null, matching its default.
        return GooglePlace().apply {
            this.id = if ((seen1 and 0x1) == 0)
                null
            else
                placeId
            this.name = if ((seen1 and 0x2) == 0)
                null
            else
                placeName
            this.address = if ((seen1 and 0x4) == 0)
                null
            else
                address
            this.icon = if ((seen1 and 0x8) == 0)
                null
            else
                icon
            this.image = if ((seen1 and 0x10) == 0)
                null
            else
                image

        }
    }

    /**
     * Wire keys differ from property names: "place_id" sets id and "formatted_address" sets
     * address. Renaming a property leaves the key unchanged.
     */
    override val descriptor = ed.d0_2("me.ava.android.data.rest.GooglePlace", this, 5).apply {
        j("place_id", true)
        j("name", true)
        j("formatted_address", true)
        j("icon", true)
        j("image", true)
    }

    override fun serialize(encoder: dd.d_2, value: GooglePlace) = encoder.a(descriptor).let {
        // A null property is omitted unless it.l(descriptor) returns true, and it then reads back
        // as null.
        if (it.l(descriptor) || value.id != null)
            it.d(descriptor, 0, ed.q0_2.a, value.id)
        if (it.l(descriptor) || value.name != null)
            it.d(descriptor, 1, ed.q0_2.a, value.name)
        if (it.l(descriptor) || value.address != null)
            it.d(descriptor, 2, ed.q0_2.a, value.address)
        if (it.l(descriptor) || value.icon != null)
            it.d(descriptor, 3, ed.q0_2.a, value.icon)
        if (it.l(descriptor) || value.image != null)
            it.d(descriptor, 4, ed.q0_2.a, value.image)
        it.c(descriptor)
    }

    /**
     * There is one entry per element in index order, and the count must match the 5 in descriptor.
     */
    override fun childSerializers(): Array<ad.a_2<*>> = arrayOf(
        g4.f_2.N(ed.q0_2.a),
        g4.f_2.N(ed.q0_2.a),
        g4.f_2.N(ed.q0_2.a),
        g4.f_2.N(ed.q0_2.a),
        g4.f_2.N(ed.q0_2.a),
    )

    override fun typeParametersSerializers(): Array<ad.a_2<*>> = ed.b0_2.b
}
