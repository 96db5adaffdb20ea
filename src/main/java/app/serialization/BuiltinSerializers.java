/*
 * Creates four serializer caches once, when the class loads: two plain and two parametrized. Each
 * cache picks its implementation from CacheFlags.preferPrimary. When the flag is true, the plain
 * caches are PrimarySerializerCache and the parametrized ones ServiceAdapter; otherwise the
 * Fallback classes are used. The argument given to each cache is the same in either branch, so
 * only the wrapping class differs.
 */
package app.serialization;

import app.core.FallbackParametrizedCache;
import app.core.FallbackSerializerCache;
import app.core.ServiceAdapter;
import app.di2.AppModules;
import app.di4.DefinitionFactory;

import cacheimpl.PrimarySerializerCache;

import caching.CacheFlags;
import caching.ParametrizedSerializerCache;
import caching.SerializerCache;

public abstract class BuiltinSerializers {
    public static final SerializerCache firstSerializer;
    public static final SerializerCache secondSerializer;
    public static final ParametrizedSerializerCache firstParametrizedSerializer;
    public static final ParametrizedSerializerCache secondParametrizedSerializer;

    static {
        // The flag is read separately for each field. Every field gets its own fresh AppModules or
        // DefinitionFactory, so no two caches share one.
        if (CacheFlags.preferPrimary) {
            AppModules appModules = new AppModules(12);
            // AppModules(12) backs firstSerializer and AppModules(13) backs secondSerializer; each
            // number is passed through unchanged.
            firstSerializer = new PrimarySerializerCache(appModules);
        } else {
            AppModules appModules2 = new AppModules(12);
            firstSerializer = new FallbackSerializerCache(appModules2);
        }
        if (CacheFlags.preferPrimary) {
            AppModules appModules3 = new AppModules(13);
            secondSerializer = new PrimarySerializerCache(appModules3);
        } else {
            AppModules appModules4 = new AppModules(13);
            secondSerializer = new FallbackSerializerCache(appModules4);
        }
        // Built before the branch because both implementations take it. DefinitionFactory(9) feeds
        // firstParametrizedSerializer, and DefinitionFactory(10) feeds the second.
        DefinitionFactory definitionFactory = new DefinitionFactory(9);
        if (CacheFlags.preferPrimary) {
            firstParametrizedSerializer = new ServiceAdapter(definitionFactory);
        } else {
            firstParametrizedSerializer = new FallbackParametrizedCache(definitionFactory);
        }
        DefinitionFactory definitionFactory2 = new DefinitionFactory(10);
        if (CacheFlags.preferPrimary) {
            secondParametrizedSerializer = new ServiceAdapter(definitionFactory2);
        } else {
            secondParametrizedSerializer = new FallbackParametrizedCache(definitionFactory2);
        }
    }
}
