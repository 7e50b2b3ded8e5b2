/*
 * Maps the ten Config model classes of this Realm schema to their proxy classes, so the Realm
 * runtime can work with them through one RealmProxyMediator. Each operation first resolves a model
 * class, either given directly or taken from a proxy object's superclass. It then walks the same
 * ten-way if/else chain and hands the call to the matching proxy's static method or constructor.
 * MODEL_CLASSES is the only shared state: it is built once in the static block and returned as is.
 * newInstance must fill the shared object context before a proxy is built and clear it afterwards.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers a Realm module whose schema is exactly the ten Config model classes. Every dispatch
 * chain checks them in the same order, ConfigValueSetup first and Config last. Adding a model
 * class therefore means adding a branch to each chain, an entry to the schema map and the static
 * set, and a test in hasPrimaryKeyImpl if the class has a key.
 */
@io.realm.annotations.RealmModule
class ConfigModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the ten model classes this mediator serves; getModelClasses hands out this same
     * instance, so every caller shares it.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 10 matches the ten entries; iteration order of the set follows HashSet hashing,
        // not the order of the add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(10);
        modelClasses.add(com.zenneto.data.realmConfig.ConfigValueSetup.class);
        modelClasses.add(com.zenneto.data.realmConfig.ConfigValue.class);
        modelClasses.add(com.zenneto.data.realmConfig.ConfigRelation.class);
        modelClasses.add(com.zenneto.data.realmConfig.ConfigPage.class);
        modelClasses.add(com.zenneto.data.realmConfig.ConfigGroup.class);
        modelClasses.add(com.zenneto.data.realmConfig.ConfigFormat.class);
        modelClasses.add(com.zenneto.data.realmConfig.ConfigField.class);
        modelClasses.add(com.zenneto.data.realmConfig.ConfigDisplay.class);
        modelClasses.add(com.zenneto.data.realmConfig.ConfigConstant.class);
        modelClasses.add(com.zenneto.data.realmConfig.Config.class);
        // Wrapped read-only so a caller of getModelClasses cannot add or remove a class; an
        // attempt throws UnsupportedOperationException instead of changing the schema.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Holds no per-instance state; everything it dispatches on is static.
     */
    public ConfigModuleMediator() {}

    /**
     * Builds a new HashMap on each call, keyed by the same ten classes as MODEL_CLASSES, with each
     * value taken from the proxy's own expected schema. A caller may change the returned map
     * without affecting any other caller's map.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(10);
        infoMap.put(com.zenneto.data.realmConfig.ConfigValueSetup.class, io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmConfig.ConfigValue.class, io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmConfig.ConfigRelation.class, io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmConfig.ConfigPage.class, io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmConfig.ConfigGroup.class, io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmConfig.ConfigFormat.class, io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmConfig.ConfigField.class, io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmConfig.ConfigDisplay.class, io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmConfig.ConfigConstant.class, io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.zenneto.data.realmConfig.Config.class, io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Validates clazz with checkClass before any comparison, then returns the column info that the
     * matching proxy builds from schemaInfo. For example, ConfigPage.class goes to the ConfigPage
     * proxy's createColumnInfo, while a class outside the ten reaches the final throw.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(com.zenneto.data.realmConfig.ConfigValueSetup.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigValue.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigRelation.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigPage.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigGroup.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigFormat.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigField.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigDisplay.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigConstant.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenneto.data.realmConfig.Config.class)) {
            return io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the schema name for a model class, the inverse of getClazzImpl: ConfigPage.class
     * gives "ConfigPage", and feeding that string back into getClazzImpl yields ConfigPage.class
     * again. The two methods must be changed together, or lookups by name stop round-tripping.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.zenneto.data.realmConfig.ConfigValueSetup.class)) {
            return "ConfigValueSetup";
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigValue.class)) {
            return "ConfigValue";
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigRelation.class)) {
            return "ConfigRelation";
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigPage.class)) {
            return "ConfigPage";
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigGroup.class)) {
            return "ConfigGroup";
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigFormat.class)) {
            return "ConfigFormat";
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigField.class)) {
            return "ConfigField";
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigDisplay.class)) {
            return "ConfigDisplay";
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigConstant.class)) {
            return "ConfigConstant";
        } else if (clazz.equals(com.zenneto.data.realmConfig.Config.class)) {
            return "Config";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Matches className exactly and case-sensitively with String.equals, so "ConfigPage" returns
     * ConfigPage.class while "configpage" or "ConfigPages" falls through to the missing-proxy
     * exception. Because each test is a full equals, "ConfigValue" is not caught by the earlier
     * "ConfigValueSetup" branch.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        if (className.equals("ConfigValueSetup")) {
            return com.zenneto.data.realmConfig.ConfigValueSetup.class;
        } else if (className.equals("ConfigValue")) {
            return com.zenneto.data.realmConfig.ConfigValue.class;
        } else if (className.equals("ConfigRelation")) {
            return com.zenneto.data.realmConfig.ConfigRelation.class;
        } else if (className.equals("ConfigPage")) {
            return com.zenneto.data.realmConfig.ConfigPage.class;
        } else if (className.equals("ConfigGroup")) {
            return com.zenneto.data.realmConfig.ConfigGroup.class;
        } else if (className.equals("ConfigFormat")) {
            return com.zenneto.data.realmConfig.ConfigFormat.class;
        } else if (className.equals("ConfigField")) {
            return com.zenneto.data.realmConfig.ConfigField.class;
        } else if (className.equals("ConfigDisplay")) {
            return com.zenneto.data.realmConfig.ConfigDisplay.class;
        } else if (className.equals("ConfigConstant")) {
            return com.zenneto.data.realmConfig.ConfigConstant.class;
        } else if (className.equals("Config")) {
            return com.zenneto.data.realmConfig.Config.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Returns true for four of the ten classes: ConfigPage, ConfigGroup, ConfigField and Config.
     * It uses isAssignableFrom rather than equals, so a proxy class of one of these four also
     * answers true, since the casts elsewhere in this class treat proxies as subclasses of their
     * model. It skips checkClass, so ConfigDisplay.class or any unrelated class simply yields
     * false instead of throwing.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return com.zenneto.data.realmConfig.ConfigPage.class.isAssignableFrom(clazz) || com.zenneto.data.realmConfig.ConfigGroup.class.isAssignableFrom(clazz) || com.zenneto.data.realmConfig.ConfigField.class.isAssignableFrom(clazz) || com.zenneto.data.realmConfig.Config.class.isAssignableFrom(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The proxies below are built through no-argument constructors, so the realm, row, column
        // info, default-value flag and excluded fields can reach them only through this context
        // object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Must run before any constructor call. The cast of baseRealm to BaseRealm throws
            // ClassCastException here if another type is passed.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs after the context is filled, so a rejected class still passes through the
            // finally block and leaves the context cleared.
            checkClass(clazz);

            if (clazz.equals(com.zenneto.data.realmConfig.ConfigValueSetup.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigValue.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigRelation.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigPage.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigGroup.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigFormat.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigField.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigDisplay.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigConstant.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy());
            } else if (clazz.equals(com.zenneto.data.realmConfig.Config.class)) {
                return clazz.cast(new io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clears the context on every exit path, whether a proxy is returned or an exception
            // is thrown, so values for this row are not left behind for the next object built from
            // the same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set from the static block, not a copy.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into the realm, or with update true updates a matching stored object, by handing
     * it to the matching proxy together with that class's column info from the realm schema. The
     * caller's cache and flags are passed on unchanged. Unlike most dispatch methods here, it does
     * not call checkClass first.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Column info is fetched from realm.getSchema() for the resolved class and downcast to the
        // proxy's nested ColumnInfo type. That cast throws ClassCastException if the schema
        // returns column info of any other type for this class.
        if (clazz.equals(com.zenneto.data.realmConfig.ConfigValueSetup.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.ConfigValueSetupColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.ConfigValueSetup.class), (com.zenneto.data.realmConfig.ConfigValueSetup) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigValue.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.ConfigValueColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.ConfigValue.class), (com.zenneto.data.realmConfig.ConfigValue) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigRelation.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.ConfigRelationColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.ConfigRelation.class), (com.zenneto.data.realmConfig.ConfigRelation) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigPage.class)) {
            // A managed ConfigPage proxy resolves through getSuperclass() to ConfigPage.class, and
            // an unmanaged new ConfigPage() resolves to ConfigPage.class directly. Both therefore
            // reach this branch and the same proxy copyOrUpdate.
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.ConfigPageColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.ConfigPage.class), (com.zenneto.data.realmConfig.ConfigPage) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigGroup.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.ConfigGroupColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.ConfigGroup.class), (com.zenneto.data.realmConfig.ConfigGroup) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigFormat.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.ConfigFormatColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.ConfigFormat.class), (com.zenneto.data.realmConfig.ConfigFormat) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigField.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.ConfigFieldColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.ConfigField.class), (com.zenneto.data.realmConfig.ConfigField) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigDisplay.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.ConfigDisplayColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.ConfigDisplay.class), (com.zenneto.data.realmConfig.ConfigDisplay) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigConstant.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.ConfigConstantColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.ConfigConstant.class), (com.zenneto.data.realmConfig.ConfigConstant) obj, update, cache, flags));
        } else if (clazz.equals(com.zenneto.data.realmConfig.Config.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.copyOrUpdate(realm, (io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.ConfigColumnInfo) realm.getSchema().getColumnInfo(com.zenneto.data.realmConfig.Config.class), (com.zenneto.data.realmConfig.Config) obj, update, cache, flags));
        } else {
            // Also reached by a non-proxy object whose runtime class is a subclass of a model
            // rather than the model itself, since getClass() then names the subclass, which equals
            // none of the ten.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns an unmanaged copy of realmObject by delegating to its class's proxy, passing 0 as
     * the starting depth along with maxDepth and the caller's cache map. realmObject must be a
     * proxy, because its class is taken only from getSuperclass() with no getClass() fallback as
     * in copyOrUpdate.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a RealmProxy
        // whose superclass is the original model type
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.zenneto.data.realmConfig.ConfigValueSetup.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigValueSetupRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.ConfigValueSetup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigValue.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigValueRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.ConfigValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigRelation.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigRelationRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.ConfigRelation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigPage.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigPageRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.ConfigPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigGroup.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigGroupRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.ConfigGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigFormat.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigFormatRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.ConfigFormat) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigField.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigFieldRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.ConfigField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigDisplay.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigDisplayRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.ConfigDisplay) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigConstant.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigConstantRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.ConfigConstant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.zenneto.data.realmConfig.Config.class)) {
            return clazz.cast(io.realm.com_zenneto_data_realmConfig_ConfigRealmProxy.createDetachedCopy((com.zenneto.data.realmConfig.Config) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass is none of the ten, which covers any object that is not
            // a proxy of these models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers false for each of the ten classes, so none of them is treated as embedded. A class
     * outside the ten throws instead of returning false. Because checkClass is not called first, a
     * null clazz fails at the first equals with NullPointerException.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(com.zenneto.data.realmConfig.ConfigValueSetup.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigValue.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigRelation.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigPage.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigGroup.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigFormat.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigField.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigDisplay.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigConstant.class)) {
            return false;
        } else if (clazz.equals(com.zenneto.data.realmConfig.Config.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Every known branch throws the not-embedded exception with the model's fully qualified name,
     * which agrees with isEmbedded returning false for all ten; no branch writes to managedDest.
     * Like createDetachedCopy, it requires managedDest to be a proxy whose superclass is the model
     * type.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrc, E managedDest, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because managedDest is a RealmProxy
        // whose superclass is the original model type
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedDest.getClass().getSuperclass();

        if (clazz.equals(com.zenneto.data.realmConfig.ConfigValueSetup.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigValueSetup");
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigValue.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigValue");
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigRelation.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigRelation");
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigPage.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigPage");
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigGroup.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigGroup");
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigFormat.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigFormat");
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigField.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigField");
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigDisplay.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigDisplay");
        } else if (clazz.equals(com.zenneto.data.realmConfig.ConfigConstant.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.ConfigConstant");
        } else if (clazz.equals(com.zenneto.data.realmConfig.Config.class)) {
            throw getNotEmbeddedClassException("com.zenneto.data.realmConfig.Config");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true unconditionally; it reads no state and takes no input.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
