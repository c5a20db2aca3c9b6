/*
 * Backs an ExercicioSet model object with a Realm table row. Getters and setters read and write
 * that row through a ProxyState, whose realm and row come from the thread-local
 * BaseRealm.objectContext in realm$injectObjectContext before the constructor marks construction
 * finished. Static helpers describe the expected schema, build objects from JSON (as a JSONObject
 * or a stream), copy unmanaged object graphs into a realm, write rows directly with insert and
 * insertOrUpdate, and make unmanaged detached copies. Links to Exercicio, Serie and TipoSerie go
 * to the matching static methods of those proxies, which share the caller's cache map. Column
 * positions come from ExercicioSetColumnInfo, resolved by property name against the schema.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltelio.perfectpersonal.realm.treinos.Exercicio;
import com.daltelio.perfectpersonal.realm.treinos.ExercicioSet;
import com.daltelio.perfectpersonal.realm.treinos.Serie;
import com.daltelio.perfectpersonal.realm.treinos.TipoSerie;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxy extends ExercicioSet
        implements RealmObjectProxy, com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface {

    /**
     * Holds the column index of each of the six persisted ExercicioSet properties. Every getter,
     * setter and static writer in this class addresses columns through these indices, never by
     * name, so they must match the table the row belongs to.
     */
    static final class ExercicioSetColumnInfo extends ColumnInfo {
        long ordemIndex;
        long aerobicoIndex;
        long tempoAerobicoMinutosIndex;
        long exercicioIndex;
        long seriesIndex;
        long tipoSerieIndex;

        /**
         * super(6) sizes the base info for six columns. Each addColumnDetails call looks up the
         * property in the "ExercicioSet" object schema and returns its column index. Java field
         * name and internal column name are identical for every property here.
         */
        ExercicioSetColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ExercicioSet");
            this.ordemIndex = addColumnDetails("ordem", "ordem", objectSchemaInfo);
            this.aerobicoIndex = addColumnDetails("aerobico", "aerobico", objectSchemaInfo);
            this.tempoAerobicoMinutosIndex = addColumnDetails("tempoAerobicoMinutos", "tempoAerobicoMinutos", objectSchemaInfo);
            this.exercicioIndex = addColumnDetails("exercicio", "exercicio", objectSchemaInfo);
            this.seriesIndex = addColumnDetails("series", "series", objectSchemaInfo);
            this.tipoSerieIndex = addColumnDetails("tipoSerie", "tipoSerie", objectSchemaInfo);
        }

        /**
         * The base constructor takes over the shared state and the mutability flag, then copy(src,
         * this) transfers the six index fields, which the base class does not know about.
         */
        ExercicioSetColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Makes a new instance through the copying constructor, so the result carries the same six
         * indices with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ExercicioSetColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast, so passing the ColumnInfo of another model throws
         * ClassCastException. When a property is added, its index field must be copied here as
         * well, or copies would keep a stale default of zero.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ExercicioSetColumnInfo src = (ExercicioSetColumnInfo) rawSrc;
            final ExercicioSetColumnInfo dst = (ExercicioSetColumnInfo) rawDst;
            dst.ordemIndex = src.ordemIndex;
            dst.aerobicoIndex = src.aerobicoIndex;
            dst.tempoAerobicoMinutosIndex = src.tempoAerobicoMinutosIndex;
            dst.exercicioIndex = src.exercicioIndex;
            dst.seriesIndex = src.seriesIndex;
            dst.tipoSerieIndex = src.tipoSerieIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs. Every accessor
     * dereferences them without a check.
     */
    private ExercicioSetColumnInfo columnInfo;
    private ProxyState<ExercicioSet> proxyState;
    /**
     * Lazily created wrapper around the series list column, reused by later realmGet$series calls
     * on this proxy.
     */
    private RealmList<Serie> seriesRealmList;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have set it when
     * this body runs, or a NullPointerException follows. Until this call, the setters take their
     * under-construction branches.
     */
    com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once: a non-null proxyState makes later calls return at once. The realm, row,
     * column info, default-value flag and excluded field names are all read from the same
     * thread-local context, so that context must be filled on this thread before the object is
     * created.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ExercicioSetColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ExercicioSet>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the realm before reading, then narrows the stored long to int. A stored value
     * outside the int range would wrap, for example 2147483648 reads back as -2147483648.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$ordem() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ordemIndex);
    }

    @Override
    public void realmSet$ordem(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ordemIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ordemIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$aerobico() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.aerobicoIndex);
    }

    @Override
    public void realmSet$aerobico(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.aerobicoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.aerobicoIndex, value);
    }

    /**
     * Stored as a long and narrowed to int, like ordem.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$tempoAerobicoMinutos() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.tempoAerobicoMinutosIndex);
    }

    @Override
    public void realmSet$tempoAerobicoMinutos(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.tempoAerobicoMinutosIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.tempoAerobicoMinutosIndex, value);
    }

    /**
     * An empty link gives null. Otherwise the linked row index is resolved to an Exercicio object
     * of the same realm, with no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public Exercicio realmGet$exercicio() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.exercicioIndex)) {
            return null;
        }
        // The false argument and the empty list are the same values passed for every link lookup
        // in this class.
        return proxyState.getRealm$realm().get(Exercicio.class, proxyState.getRow$realm().getLink(columnInfo.exercicioIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$exercicio(Exercicio value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exercicio")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                Exercicio $realmObject = realm.copyToRealm(value);
                value = $realmObject;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.exercicioIndex);
            } else {
                proxyState.checkValidObject(value);
                // Links the row to the target's row index, with the same trailing true flag as the
                // other under-construction writes.
                row.getTable().setLink(columnInfo.exercicioIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.exercicioIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.exercicioIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public RealmList<Serie> realmGet$series() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (seriesRealmList != null) {
            return seriesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.seriesIndex);
            seriesRealmList = new RealmList<Serie>(Serie.class, osList, proxyState.getRealm$realm());
            return seriesRealmList;
        }
    }

    @Override
    public void realmSet$series(RealmList<Serie> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("series")) {
                return;
            }
            // An unmanaged list is rebuilt element by element, keeping order. Null and already
            // managed items are kept as they are, and unmanaged items are replaced by their
            // copyToRealm result. For example, [managed A, unmanaged B] becomes [A, copy of B].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Serie> original = value;
                value = new RealmList<Serie>();
                for (Serie item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        Serie $realmObject = realm.copyToRealm(item);
                        value.add($realmObject);
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The list column of this row. Its size decides between the in-place overwrite and the
        // clear-and-append paths below.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.seriesIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Equal sizes overwrite slot by slot with setRow. With a target of 3 rows and 3 new
            // elements, slots 0 to 2 are replaced and the list is never empty in between. This
            // keeps value intact when it is the same list as the target.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Serie linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different sizes, or null, clear the column first. A null value leaves the list empty
            // and stops. Otherwise each element is appended in order, so 2 new elements over 3 old
            // rows gives exactly those 2.
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Each element passes checkValidObject before its row index is added.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Serie linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same null-link handling and lookup as realmGet$exercicio, for the TipoSerie link.
     */
    @Override
    @SuppressWarnings("cast")
    public TipoSerie realmGet$tipoSerie() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.tipoSerieIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(TipoSerie.class, proxyState.getRow$realm().getLink(columnInfo.tipoSerieIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$tipoSerie(TipoSerie value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tipoSerie")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                TipoSerie $realmObject = realm.copyToRealm(value);
                value = $realmObject;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.tipoSerieIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.tipoSerieIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.tipoSerieIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.tipoSerieIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The counts 6 and 0 match the six persisted properties added below and no computed ones. The
     * three flags on each primitive leave it as neither primary key nor indexed and mark it
     * required. This agrees with the JSON readers, which reject null for these fields. Link
     * properties name their target class, and series is a LIST of Serie.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ExercicioSet", 6, 0);
        builder.addPersistedProperty("ordem", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("aerobico", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("tempoAerobicoMinutos", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("exercicio", RealmFieldType.OBJECT, "Exercicio");
        builder.addPersistedLinkProperty("series", RealmFieldType.LIST, "Serie");
        builder.addPersistedLinkProperty("tipoSerie", RealmFieldType.OBJECT, "TipoSerie");
        return builder.build();
    }

    /**
     * Returns the instance built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the real column indices against the schema actually opened, which may differ from
     * the expected description.
     */
    public static ExercicioSetColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExercicioSetColumnInfo(schemaInfo);
    }

    /**
     * Creates a new managed ExercicioSet and fills it from json. Link keys present in json are
     * excluded from default values at creation and then set from json. A primitive key holding
     * JSON null throws IllegalArgumentException, while an absent key leaves the created value.
     * Nested objects are built by the linked proxies with the same update flag, which this method
     * only passes on. Example: {"ordem":2,"series":[{},{}]} excludes only "series", sets ordem to
     * 2 and links two new Serie rows.
     */
    public static ExercicioSet createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(3);
        // Capacity 3 covers the three link properties, the only ones ever excluded.
        if (json.has("exercicio")) {
            excludeFields.add("exercicio");
        }
        if (json.has("series")) {
            excludeFields.add("series");
        }
        if (json.has("tipoSerie")) {
            excludeFields.add("tipoSerie");
        }
        ExercicioSet obj = realm.createObjectInternal(ExercicioSet.class, true, excludeFields);

        final com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface objProxy = (com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) obj;
        if (json.has("ordem")) {
            if (json.isNull("ordem")) {
                // Checked before reading so an explicit null fails with a clear message instead of
                // a JSONException from getInt.
                throw new IllegalArgumentException("Trying to set non-nullable field 'ordem' to null.");
            } else {
                objProxy.realmSet$ordem((int) json.getInt("ordem"));
            }
        }
        if (json.has("aerobico")) {
            if (json.isNull("aerobico")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'aerobico' to null.");
            } else {
                objProxy.realmSet$aerobico((boolean) json.getBoolean("aerobico"));
            }
        }
        if (json.has("tempoAerobicoMinutos")) {
            if (json.isNull("tempoAerobicoMinutos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tempoAerobicoMinutos' to null.");
            } else {
                objProxy.realmSet$tempoAerobicoMinutos((int) json.getInt("tempoAerobicoMinutos"));
            }
        }
        if (json.has("exercicio")) {
            if (json.isNull("exercicio")) {
                // An explicit JSON null clears the link.
                objProxy.realmSet$exercicio(null);
            } else {
                Exercicio exercicioObj = com_daltelio_perfectpersonal_realm_treinos_ExercicioRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("exercicio"), update);
                objProxy.realmSet$exercicio(exercicioObj);
            }
        }
        if (json.has("series")) {
            if (json.isNull("series")) {
                objProxy.realmSet$series(null);
            } else {
                // The list is cleared first, so the JSON array replaces any existing entries
                // instead of adding to them. An empty array therefore leaves an empty list.
                objProxy.realmGet$series().clear();
                JSONArray array = json.getJSONArray("series");
                for (int i = 0; i < array.length(); i++) {
                    Serie item = com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // realmGet$series returns the cached wrapper, so every append goes to the same
                    // list.
                    objProxy.realmGet$series().add(item);
                }
            }
        }
        if (json.has("tipoSerie")) {
            if (json.isNull("tipoSerie")) {
                objProxy.realmSet$tipoSerie(null);
            } else {
                TipoSerie tipoSerieObj = com_daltelio_perfectpersonal_realm_treinos_TipoSerieRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("tipoSerie"), update);
                objProxy.realmSet$tipoSerie(tipoSerieObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a new unmanaged ExercicioSet, then copies it into the realm once
     * at the end. Nested links are built by the linked proxies' stream readers while reading.
     * Unknown keys are skipped, and the reader must be positioned at the start of an object.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ExercicioSet createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final ExercicioSet obj = new ExercicioSet();
        final com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface objProxy = (com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ordem")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is past the value
                    // if the caller catches the exception.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ordem' to null.");
                } else {
                    objProxy.realmSet$ordem((int) reader.nextInt());
                }
            } else if (name.equals("aerobico")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'aerobico' to null.");
                } else {
                    objProxy.realmSet$aerobico((boolean) reader.nextBoolean());
                }
            } else if (name.equals("tempoAerobicoMinutos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tempoAerobicoMinutos' to null.");
                } else {
                    objProxy.realmSet$tempoAerobicoMinutos((int) reader.nextInt());
                }
            } else if (name.equals("exercicio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$exercicio(null);
                } else {
                    Exercicio exercicioObj = com_daltelio_perfectpersonal_realm_treinos_ExercicioRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$exercicio(exercicioObj);
                }
            } else if (name.equals("series")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$series(null);
                } else {
                    // A fresh unmanaged list is set each time the key is met, so if "series"
                    // appears twice only the last array's items remain.
                    objProxy.realmSet$series(new RealmList<Serie>());
                    // The array is read item by item until hasNext is false, and endArray then
                    // consumes the closing bracket.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Serie item = com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$series().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("tipoSerie")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tipoSerie(null);
                } else {
                    TipoSerie tipoSerieObj = com_daltelio_perfectpersonal_realm_treinos_TipoSerieRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$tipoSerie(tipoSerieObj);
                }
            } else {
                // Skipping the value of an unknown key lets extra fields in the JSON pass without
                // error.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only at this point does the object become managed; the returned value is the copy, not
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object unchanged when it is already managed by a realm at the same path. A managed
     * object from a realm on another thread throws before the path is compared, even when the
     * paths match. Otherwise a copy already made in this traversal is reused, or copy creates one.
     */
    public static ExercicioSet copyOrUpdate(Realm realm, ExercicioSet object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache carries copies made earlier in the same traversal, so an object reached twice
        // maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ExercicioSet) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Makes a new row without excluded fields and registers it in cache before any field is
     * copied. Primitive fields are copied directly. Each link reuses a cached copy or is copied
     * through the linked proxy's copyOrUpdate. Series items are appended in source order after the
     * target list is cleared, and update is only passed on.
     */
    public static ExercicioSet copy(Realm realm, ExercicioSet newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ExercicioSet) cachedRealmObject;
        }
        final com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface realmObjectSource = (com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) newObject;
        ExercicioSet realmObject = realm.createObjectInternal(ExercicioSet.class, false, Collections.<String>emptyList());
        // Registering the copy before following links means a link cycle that leads back to
        // newObject resolves to this row instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        final com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface realmObjectCopy = (com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$ordem(realmObjectSource.realmGet$ordem());
        realmObjectCopy.realmSet$aerobico(realmObjectSource.realmGet$aerobico());
        realmObjectCopy.realmSet$tempoAerobicoMinutos(realmObjectSource.realmGet$tempoAerobicoMinutos());

        Exercicio exercicioObj = realmObjectSource.realmGet$exercicio();
        if (exercicioObj == null) {
            realmObjectCopy.realmSet$exercicio(null);
        } else {
            Exercicio cacheexercicio = (Exercicio) cache.get(exercicioObj);
            if (cacheexercicio != null) {
                realmObjectCopy.realmSet$exercicio(cacheexercicio);
            } else {
                realmObjectCopy.realmSet$exercicio(com_daltelio_perfectpersonal_realm_treinos_ExercicioRealmProxy.copyOrUpdate(realm, exercicioObj, update, cache));
            }
        }

        RealmList<Serie> seriesList = realmObjectSource.realmGet$series();
        // A null source list leaves the new row's list untouched.
        if (seriesList != null) {
            RealmList<Serie> seriesRealmList = realmObjectCopy.realmGet$series();
            // Cleared first so the copy holds exactly the source items, in order.
            seriesRealmList.clear();
            for (int i = 0; i < seriesList.size(); i++) {
                Serie seriesItem = seriesList.get(i);
                Serie cacheseries = (Serie) cache.get(seriesItem);
                if (cacheseries != null) {
                    seriesRealmList.add(cacheseries);
                } else {
                    seriesRealmList.add(com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.copyOrUpdate(realm, seriesItem, update, cache));
                }
            }
        }

        TipoSerie tipoSerieObj = realmObjectSource.realmGet$tipoSerie();
        if (tipoSerieObj == null) {
            realmObjectCopy.realmSet$tipoSerie(null);
        } else {
            TipoSerie cachetipoSerie = (TipoSerie) cache.get(tipoSerieObj);
            if (cachetipoSerie != null) {
                realmObjectCopy.realmSet$tipoSerie(cachetipoSerie);
            } else {
                realmObjectCopy.realmSet$tipoSerie(com_daltelio_perfectpersonal_realm_treinos_TipoSerieRealmProxy.copyOrUpdate(realm, tipoSerieObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Writes object as a new row and returns its row index. An object already managed by a realm
     * at the same path is not written again; its existing index is returned. The row index is
     * cached before links are followed, so linked objects that refer back to this one reuse it.
     * Null links and a null series list leave the new row's columns as createRow made them.
     */
    public static long insert(Realm realm, ExercicioSet object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ExercicioSet.class);
        long tableNativePtr = table.getNativePtr();
        ExercicioSetColumnInfo columnInfo = (ExercicioSetColumnInfo) realm.getSchema().getColumnInfo(ExercicioSet.class);
        // Creates the row before any value is known. Values are then written through the native
        // table pointer, each with the false flag.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.ordemIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$ordem(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.aerobicoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$aerobico(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tempoAerobicoMinutosIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$tempoAerobicoMinutos(), false);

        Exercicio exercicioObj = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$exercicio();
        // A linked object already in cache reuses its row. Otherwise it is inserted first, and its
        // new index is linked.
        if (exercicioObj != null) {
            Long cacheexercicio = cache.get(exercicioObj);
            if (cacheexercicio == null) {
                cacheexercicio = com_daltelio_perfectpersonal_realm_treinos_ExercicioRealmProxy.insert(realm, exercicioObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exercicioIndex, rowIndex, cacheexercicio, false);
        }

        RealmList<Serie> seriesList = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$series();
        if (seriesList != null) {
            // Items are appended in iteration order. An item inserted earlier in this call, or
            // listed twice, is linked twice to the same row.
            OsList seriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.seriesIndex);
            for (Serie serieItem : seriesList) {
                Long cacheItemIndexexercicioSeries = cache.get(serieItem);
                if (cacheItemIndexexercicioSeries == null) {
                    cacheItemIndexexercicioSeries = com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.insert(realm, serieItem, cache);
                }
                seriesOsList.addRow(cacheItemIndexexercicioSeries);
            }
        }

        TipoSerie tipoSerieObj = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$tipoSerie();
        if (tipoSerieObj != null) {
            Long cachetipoSerie = cache.get(tipoSerieObj);
            if (cachetipoSerie == null) {
                cachetipoSerie = com_daltelio_perfectpersonal_realm_treinos_TipoSerieRealmProxy.insert(realm, tipoSerieObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tipoSerieIndex, rowIndex, cachetipoSerie, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert with the same field handling. It returns nothing, and callers read each
     * object's row index from cache. Objects already in cache are skipped, and objects managed by
     * a realm at the same path are recorded under their existing index without writing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ExercicioSet.class);
        long tableNativePtr = table.getNativePtr();
        ExercicioSetColumnInfo columnInfo = (ExercicioSetColumnInfo) realm.getSchema().getColumnInfo(ExercicioSet.class);
        ExercicioSet object = null;
        while (objects.hasNext()) {
            object = (ExercicioSet) objects.next();
            // Skips objects handled earlier in this batch or by a linked insert, so each object
            // gets at most one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.ordemIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$ordem(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.aerobicoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$aerobico(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.tempoAerobicoMinutosIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$tempoAerobicoMinutos(), false);

            Exercicio exercicioObj = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$exercicio();
            if (exercicioObj != null) {
                Long cacheexercicio = cache.get(exercicioObj);
                if (cacheexercicio == null) {
                    cacheexercicio = com_daltelio_perfectpersonal_realm_treinos_ExercicioRealmProxy.insert(realm, exercicioObj, cache);
                }
                // Links here go through table.setLink instead of the native static setter, with
                // the same false flag.
                table.setLink(columnInfo.exercicioIndex, rowIndex, cacheexercicio, false);
            }

            RealmList<Serie> seriesList = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$series();
            if (seriesList != null) {
                OsList seriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.seriesIndex);
                for (Serie serieItem : seriesList) {
                    Long cacheItemIndexexercicioSeries = cache.get(serieItem);
                    if (cacheItemIndexexercicioSeries == null) {
                        cacheItemIndexexercicioSeries = com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.insert(realm, serieItem, cache);
                    }
                    seriesOsList.addRow(cacheItemIndexexercicioSeries);
                }
            }

            TipoSerie tipoSerieObj = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$tipoSerie();
            if (tipoSerieObj != null) {
                Long cachetipoSerie = cache.get(tipoSerieObj);
                if (cachetipoSerie == null) {
                    cachetipoSerie = com_daltelio_perfectpersonal_realm_treinos_TipoSerieRealmProxy.insert(realm, tipoSerieObj, cache);
                }
                table.setLink(columnInfo.tipoSerieIndex, rowIndex, cachetipoSerie, false);
            }
        }
    }

    /**
     * Like insert, except that a null link is explicitly nullified, linked objects go through
     * insertOrUpdate, and the series column is reconciled rather than only appended. An object not
     * managed by this realm still gets a newly created row.
     */
    public static long insertOrUpdate(Realm realm, ExercicioSet object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ExercicioSet.class);
        long tableNativePtr = table.getNativePtr();
        ExercicioSetColumnInfo columnInfo = (ExercicioSetColumnInfo) realm.getSchema().getColumnInfo(ExercicioSet.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.ordemIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$ordem(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.aerobicoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$aerobico(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tempoAerobicoMinutosIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$tempoAerobicoMinutos(), false);

        Exercicio exercicioObj = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$exercicio();
        if (exercicioObj != null) {
            Long cacheexercicio = cache.get(exercicioObj);
            if (cacheexercicio == null) {
                cacheexercicio = com_daltelio_perfectpersonal_realm_treinos_ExercicioRealmProxy.insertOrUpdate(realm, exercicioObj, cache);
            }
            // The false flag matches the other direct writes in these insert methods.
            Table.nativeSetLink(tableNativePtr, columnInfo.exercicioIndex, rowIndex, cacheexercicio, false);
        } else {
            // Clears the link column when the object has no Exercicio, rather than leaving it as
            // created.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.exercicioIndex, rowIndex);
        }

        // The wrapper is made before the source list is read, so its current size can decide
        // between overwrite and rebuild.
        OsList seriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.seriesIndex);
        RealmList<Serie> seriesList = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$series();
        // Same rule as realmSet$series: equal sizes overwrite slot by slot with setRow. Otherwise
        // the list is cleared and refilled, and a null source leaves it empty.
        if (seriesList != null && seriesList.size() == seriesOsList.size()) {
            int objects = seriesList.size();
            for (int i = 0; i < objects; i++) {
                Serie serieItem = seriesList.get(i);
                Long cacheItemIndexexercicioSeries = cache.get(serieItem);
                if (cacheItemIndexexercicioSeries == null) {
                    cacheItemIndexexercicioSeries = com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.insertOrUpdate(realm, serieItem, cache);
                }
                seriesOsList.setRow(i, cacheItemIndexexercicioSeries);
            }
        } else {
            // Clearing happens even when the source list is null, so the column ends empty in that
            // case.
            seriesOsList.removeAll();
            if (seriesList != null) {
                for (Serie serieItem : seriesList) {
                    Long cacheItemIndexexercicioSeries = cache.get(serieItem);
                    if (cacheItemIndexexercicioSeries == null) {
                        cacheItemIndexexercicioSeries = com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.insertOrUpdate(realm, serieItem, cache);
                    }
                    seriesOsList.addRow(cacheItemIndexexercicioSeries);
                }
            }
        }

        TipoSerie tipoSerieObj = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$tipoSerie();
        if (tipoSerieObj != null) {
            Long cachetipoSerie = cache.get(tipoSerieObj);
            if (cachetipoSerie == null) {
                cachetipoSerie = com_daltelio_perfectpersonal_realm_treinos_TipoSerieRealmProxy.insertOrUpdate(realm, tipoSerieObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tipoSerieIndex, rowIndex, cachetipoSerie, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tipoSerieIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules as the single form. Objects
     * already in cache are skipped, and objects managed by a realm at the same path are only
     * recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ExercicioSet.class);
        long tableNativePtr = table.getNativePtr();
        ExercicioSetColumnInfo columnInfo = (ExercicioSetColumnInfo) realm.getSchema().getColumnInfo(ExercicioSet.class);
        ExercicioSet object = null;
        while (objects.hasNext()) {
            object = (ExercicioSet) objects.next();
            // Prevents a second row for an object met earlier in the batch or reached through a
            // link.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.ordemIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$ordem(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.aerobicoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$aerobico(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.tempoAerobicoMinutosIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface)object).realmGet$tempoAerobicoMinutos(), false);
            Exercicio exercicioObj = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$exercicio();
            if (exercicioObj != null) {
                Long cacheexercicio = cache.get(exercicioObj);
                if (cacheexercicio == null) {
                    cacheexercicio = com_daltelio_perfectpersonal_realm_treinos_ExercicioRealmProxy.insertOrUpdate(realm, exercicioObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.exercicioIndex, rowIndex, cacheexercicio, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.exercicioIndex, rowIndex);
            }

            OsList seriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.seriesIndex);
            RealmList<Serie> seriesList = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$series();
            // Same equal-size overwrite or clear-and-refill rule as the single-object form.
            if (seriesList != null && seriesList.size() == seriesOsList.size()) {
                int objectsCount = seriesList.size();
                for (int i = 0; i < objectsCount; i++) {
                    Serie serieItem = seriesList.get(i);
                    Long cacheItemIndexexercicioSeries = cache.get(serieItem);
                    if (cacheItemIndexexercicioSeries == null) {
                        cacheItemIndexexercicioSeries = com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.insertOrUpdate(realm, serieItem, cache);
                    }
                    seriesOsList.setRow(i, cacheItemIndexexercicioSeries);
                }
            } else {
                seriesOsList.removeAll();
                if (seriesList != null) {
                    for (Serie serieItem : seriesList) {
                        Long cacheItemIndexexercicioSeries = cache.get(serieItem);
                        if (cacheItemIndexexercicioSeries == null) {
                            cacheItemIndexexercicioSeries = com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.insertOrUpdate(realm, serieItem, cache);
                        }
                        seriesOsList.addRow(cacheItemIndexexercicioSeries);
                    }
                }
            }

            TipoSerie tipoSerieObj = ((com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) object).realmGet$tipoSerie();
            if (tipoSerieObj != null) {
                Long cachetipoSerie = cache.get(tipoSerieObj);
                if (cachetipoSerie == null) {
                    cachetipoSerie = com_daltelio_perfectpersonal_realm_treinos_TipoSerieRealmProxy.insertOrUpdate(realm, tipoSerieObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.tipoSerieIndex, rowIndex, cachetipoSerie, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.tipoSerieIndex, rowIndex);
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed ExercicioSet, following links to at most maxDepth.
     * Beyond maxDepth, or for null input, it returns null. The cache maps each managed object to
     * its copy and the smallest depth at which it was filled. Example with maxDepth 2: an object
     * first met at depth 2 gets a null series list and null links. If it is met again at depth 0,
     * the same copy is refilled to the deeper limit.
     */
    public static ExercicioSet createDetachedCopy(ExercicioSet realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        ExercicioSet unmanagedObject;
        // A first visit creates the copy and caches it before the fields are filled, so a link
        // cycle back to this object returns the unfinished copy instead of recursing.
        if (cachedObject == null) {
            unmanagedObject = new ExercicioSet();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met again at the same or a greater depth, the cached copy is already filled at
                // least this deep and is returned as it is.
                return (ExercicioSet)cachedObject.object;
            }
            // Met at a smaller depth than before: the same instance is kept so earlier references
            // stay valid, and its fields are rewritten below with more depth left.
            unmanagedObject = (ExercicioSet)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface unmanagedCopy = (com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) unmanagedObject;
        com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface realmSource = (com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$ordem(realmSource.realmGet$ordem());
        unmanagedCopy.realmSet$aerobico(realmSource.realmGet$aerobico());
        unmanagedCopy.realmSet$tempoAerobicoMinutos(realmSource.realmGet$tempoAerobicoMinutos());

        // Deep copy of exercicio
        unmanagedCopy.realmSet$exercicio(com_daltelio_perfectpersonal_realm_treinos_ExercicioRealmProxy.createDetachedCopy(realmSource.realmGet$exercicio(), currentDepth + 1, maxDepth, cache));

        // Deep copy of series
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list.
            unmanagedCopy.realmSet$series(null);
        } else {
            RealmList<Serie> managedseriesList = realmSource.realmGet$series();
            RealmList<Serie> unmanagedseriesList = new RealmList<Serie>();
            // The new list is attached before it is filled, and items added afterwards appear in
            // the copy.
            unmanagedCopy.realmSet$series(unmanagedseriesList);
            int nextDepth = currentDepth + 1;
            int size = managedseriesList.size();
            for (int i = 0; i < size; i++) {
                Serie item = com_daltelio_perfectpersonal_realm_treinos_SerieRealmProxy.createDetachedCopy(managedseriesList.get(i), nextDepth, maxDepth, cache);
                unmanagedseriesList.add(item);
            }
        }

        // Deep copy of tipoSerie
        unmanagedCopy.realmSet$tipoSerie(com_daltelio_perfectpersonal_realm_treinos_TipoSerieRealmProxy.createDetachedCopy(realmSource.realmGet$tipoSerie(), currentDepth + 1, maxDepth, cache));

        // Links at depth currentDepth + 1 beyond maxDepth come back null from the linked proxies,
        // so the copy stops there.
        return unmanagedObject;
    }

    /**
     * An invalid object gives a fixed placeholder, so no column read is attempted. Otherwise a
     * summary such as ExercicioSet =
     * proxy[{ordem:1},{aerobico:false},{tempoAerobicoMinutos:30},{exercicio:Exercicio},{series:RealmList<Serie>[3]},{tipoSerie:null}]
     * is built.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ExercicioSet = proxy[");
        stringBuilder.append("{ordem:");
        stringBuilder.append(realmGet$ordem());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aerobico:");
        stringBuilder.append(realmGet$aerobico());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoAerobicoMinutos:");
        stringBuilder.append(realmGet$tempoAerobicoMinutos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exercicio:");
        // Links show only the target type name or null, so printing never walks into linked
        // objects.
        stringBuilder.append(realmGet$exercicio() != null ? "Exercicio" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series:");
        // The list shows only its size.
        stringBuilder.append("RealmList<Serie>[").append(realmGet$series().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipoSerie:");
        stringBuilder.append(realmGet$tipoSerie() != null ? "TipoSerie" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares (realm path, table name and row index), so
     * proxies equal under equals get equal hash codes. A null path or table name adds 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high and low 32 bits of the row index together before narrowing to int.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality means the same row. Two distinct proxy instances are equal when realm path, table
     * name and row index all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check makes a proxy equal only to an instance of this exact proxy class,
        // never to an unmanaged ExercicioSet.
        if (o == null || getClass() != o.getClass()) return false;

        com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxy aExercicioSet = (com_daltelio_perfectpersonal_realm_treinos_ExercicioSetRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aExercicioSet.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aExercicioSet.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after both path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aExercicioSet.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same name the schema uses for this class's table.
     */
    public static String getSimpleClassName() {
        return "ExercicioSet";
    }

    /**
     * Exposes the internal class name, "ExercicioSet", as a constant, the same value
     * getSimpleClassName returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ExercicioSet";
    }

}
