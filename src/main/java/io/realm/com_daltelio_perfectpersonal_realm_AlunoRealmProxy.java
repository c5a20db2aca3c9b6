/*
 * Keeps an Aluno backed by a row of a Realm table. Each realmGet$/realmSet$ accessor reads or
 * writes one column through proxyState's row, using column indexes held in AlunoColumnInfo. Seven
 * one-to-many link columns are exposed as RealmList wrappers that are cached per proxy. Static
 * helpers move data into the table by several routes: JSONObject and streaming JSON,
 * copyOrUpdate/copy/update for Java objects, raw native writes in insert and insertOrUpdate, and
 * back out again through createDetachedCopy. These routes key rows by the integer primary key id
 * and pass one identity map (cache) through nested calls, so an object reached twice ends up as
 * one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.daltelio.perfectpersonal.realm.Aluno;
import com.daltelio.perfectpersonal.realm.Avaliacao;
import com.daltelio.perfectpersonal.realm.AvaliacaoBioImpedancia;
import com.daltelio.perfectpersonal.realm.AvaliacaoPerimetro;
import com.daltelio.perfectpersonal.realm.Objetivo;
import com.daltelio.perfectpersonal.realm.ObservacaoSaude;
import com.daltelio.perfectpersonal.realm.anamnese.Anamnese;
import com.daltelio.perfectpersonal.realm.treinos.Programa;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses Aluno so a managed object can be used wherever an Aluno is expected, and overrides
 * the realmGet$/realmSet$ methods so they go to storage instead of Java fields. RealmObjectProxy
 * adds realmGet$proxyState, which the link-list code here and in sibling proxies uses to read a
 * linked object's row index. A proxy is only usable after realm$injectObjectContext has bound it
 * to a row; the helpers below create proxies only inside an objectContext.set/clear pair for that
 * reason.
 */
public class com_daltelio_perfectpersonal_realm_AlunoRealmProxy extends Aluno
    implements RealmObjectProxy, com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface {

    /**
     * Caches the table column index of each of the 19 persisted properties, so accessors never
     * look a column up by name. The proxy gets its instance from the object context, and the
     * static helpers get theirs from realm.getSchema().getColumnInfo(Aluno.class). Adding a
     * persisted field means touching four places together: a field here, an addColumnDetails call,
     * a line in copy(ColumnInfo, ColumnInfo), and the count passed to super.
     */
    static final class AlunoColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column. Besides realmGet$id, the JSON, copyOrUpdate, insert and
         * insertOrUpdate helpers use it to search for an existing row with a given id.
         */
        long idIndex;
        long nomeIndex;
        long generoIndex;
        long dataNascimentoIndex;
        long dataCriacaoIndex;
        long alturaEmCentimetrosIndex;
        long fotoPathIndex;
        long dt_updateFotoPathIndex;
        long tokenIndex;
        /**
         * Index of a required boolean column; it never holds null, and the JSON readers throw
         * rather than write one.
         */
        long ativoIndex;
        long dt_updateIndex;
        /**
         * Index of a required 64-bit integer column, read with getLong and written with setLong or
         * nativeSetLong without narrowing.
         */
        long dtUltimaAtualizacaoIndex;
        /**
         * This index and the six after it refer to LIST link columns rather than scalars. They are
         * only ever read through getModelList or wrapped in a new OsList, never through getLong or
         * getString.
         */
        long avaliacoesIndex;
        long bioimpedanciasIndex;
        long avaliacoesPerimetroIndex;
        long objetivosIndex;
        long observacoesSaudeIndex;
        long programasIndex;
        long anamnesesIndex;

        /**
         * Resolves every index against the object schema named Aluno in schemaInfo. The 19 passed
         * to super matches the number of addColumnDetails calls below, so the two must change
         * together.
         */
        AlunoColumnInfo(OsSchemaInfo schemaInfo) {
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Aluno");
            // Takes the Java field name and the internal column name, identical for every property
            // here, and returns that column's index within the resolved schema.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nomeIndex = addColumnDetails("nome", "nome", objectSchemaInfo);
            this.generoIndex = addColumnDetails("genero", "genero", objectSchemaInfo);
            this.dataNascimentoIndex = addColumnDetails("dataNascimento", "dataNascimento", objectSchemaInfo);
            this.dataCriacaoIndex = addColumnDetails("dataCriacao", "dataCriacao", objectSchemaInfo);
            this.alturaEmCentimetrosIndex = addColumnDetails("alturaEmCentimetros", "alturaEmCentimetros", objectSchemaInfo);
            this.fotoPathIndex = addColumnDetails("fotoPath", "fotoPath", objectSchemaInfo);
            this.dt_updateFotoPathIndex = addColumnDetails("dt_updateFotoPath", "dt_updateFotoPath", objectSchemaInfo);
            this.tokenIndex = addColumnDetails("token", "token", objectSchemaInfo);
            this.ativoIndex = addColumnDetails("ativo", "ativo", objectSchemaInfo);
            this.dt_updateIndex = addColumnDetails("dt_update", "dt_update", objectSchemaInfo);
            this.dtUltimaAtualizacaoIndex = addColumnDetails("dtUltimaAtualizacao", "dtUltimaAtualizacao", objectSchemaInfo);
            this.avaliacoesIndex = addColumnDetails("avaliacoes", "avaliacoes", objectSchemaInfo);
            this.bioimpedanciasIndex = addColumnDetails("bioimpedancias", "bioimpedancias", objectSchemaInfo);
            this.avaliacoesPerimetroIndex = addColumnDetails("avaliacoesPerimetro", "avaliacoesPerimetro", objectSchemaInfo);
            this.objetivosIndex = addColumnDetails("objetivos", "objetivos", objectSchemaInfo);
            this.observacoesSaudeIndex = addColumnDetails("observacoesSaude", "observacoesSaude", objectSchemaInfo);
            this.programasIndex = addColumnDetails("programas", "programas", objectSchemaInfo);
            this.anamnesesIndex = addColumnDetails("anamneses", "anamneses", objectSchemaInfo);
        }

        /**
         * Duplicates src with the requested mutability. The index fields exist only in this
         * subclass, so copy(src, this) has to transfer them; without it the new instance would
         * hold zero for every index.
         */
        AlunoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets shared library code ask for a mutable or frozen duplicate without knowing this
         * concrete subclass.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AlunoColumnInfo(this, mutable);
        }

        /**
         * Copies each of the 19 index fields from rawSrc into rawDst. Both must really be
         * AlunoColumnInfo, or the casts throw ClassCastException. A field left out of this list
         * would keep dst's earlier value and point accessors at the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AlunoColumnInfo src = (AlunoColumnInfo) rawSrc;
            final AlunoColumnInfo dst = (AlunoColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nomeIndex = src.nomeIndex;
            dst.generoIndex = src.generoIndex;
            dst.dataNascimentoIndex = src.dataNascimentoIndex;
            dst.dataCriacaoIndex = src.dataCriacaoIndex;
            dst.alturaEmCentimetrosIndex = src.alturaEmCentimetrosIndex;
            dst.fotoPathIndex = src.fotoPathIndex;
            dst.dt_updateFotoPathIndex = src.dt_updateFotoPathIndex;
            dst.tokenIndex = src.tokenIndex;
            dst.ativoIndex = src.ativoIndex;
            dst.dt_updateIndex = src.dt_updateIndex;
            dst.dtUltimaAtualizacaoIndex = src.dtUltimaAtualizacaoIndex;
            dst.avaliacoesIndex = src.avaliacoesIndex;
            dst.bioimpedanciasIndex = src.bioimpedanciasIndex;
            dst.avaliacoesPerimetroIndex = src.avaliacoesPerimetroIndex;
            dst.objetivosIndex = src.objetivosIndex;
            dst.observacoesSaudeIndex = src.observacoesSaudeIndex;
            dst.programasIndex = src.programasIndex;
            dst.anamnesesIndex = src.anamnesesIndex;
        }
    }

    /**
     * Computed once when the class is initialised. getExpectedObjectSchemaInfo returns this same
     * instance to every caller instead of rebuilding the description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the thread's object context; each accessor
     * reads its column index from here.
     */
    private AlunoColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, row, default-value policy and excluded fields. It stays null
     * until realm$injectObjectContext runs, and that null check also keeps injection from
     * happening twice.
     */
    private ProxyState<Aluno> proxyState;
    /**
     * Created lazily by realmGet$avaliacoes and reused afterwards, so repeated calls return the
     * same live RealmList. The six fields below do the same for the other link lists.
     */
    private RealmList<Avaliacao> avaliacoesRealmList;
    private RealmList<AvaliacaoBioImpedancia> bioimpedanciasRealmList;
    private RealmList<AvaliacaoPerimetro> avaliacoesPerimetroRealmList;
    private RealmList<Objetivo> objetivosRealmList;
    private RealmList<ObservacaoSaude> observacoesSaudeRealmList;
    private RealmList<Programa> programasRealmList;
    private RealmList<Anamnese> anamnesesRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run when it
     * executes, or a NullPointerException follows. Calling setConstructionFinished switches every
     * setter from the construction-time branch to the validated write branch, so any later
     * realmSet$id throws.
     */
    com_daltelio_perfectpersonal_realm_AlunoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills a fresh ProxyState from the thread-local object context: the realm, the row, column
     * info, the acceptDefaultValue flag and the excluded field names. It returns at once if
     * proxyState already exists, so a second call cannot rebind the proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread. That is why callers fill it right before constructing a proxy
        // and clear it in a finally block right after; a proxy built without a filled context
        // would get null realm and row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AlunoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Aluno>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        // Each getter and non-construction setter starts with this check. It stops the call before
        // the row is touched when the Realm is closed or used from a thread it does not belong to.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$nome() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomeIndex);
    }

    @Override
    public void realmSet$nome(String value) {
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false whenever a caller passed false to objectContext.set or
            // createObjectInternal, as copyOrUpdate and copy do. Values set while the proxy is
            // being built then cannot overwrite the row's stored data or the fields copied in
            // explicitly afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Table-level setters take the row index explicitly and a trailing true, which
            // sets these construction-time writes apart from the Row writes used once construction
            // has finished.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nomeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nomeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nomeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nomeIndex, value);
        }
    }

    @Override
    public String realmGet$genero() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.generoIndex);
    }

    @Override
    public void realmSet$genero(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.generoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.generoIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.generoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.generoIndex, value);
        }
    }

    @Override
    public Date realmGet$dataNascimento() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dataNascimentoIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.dataNascimentoIndex);
    }

    @Override
    public void realmSet$dataNascimento(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataNascimentoIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dataNascimentoIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataNascimentoIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dataNascimentoIndex, value);
        }
    }

    @Override
    public Date realmGet$dataCriacao() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dataCriacaoIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.dataCriacaoIndex);
    }

    @Override
    public void realmSet$dataCriacao(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataCriacaoIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dataCriacaoIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataCriacaoIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dataCriacaoIndex, value);
        }
    }

    @Override
    public double realmGet$alturaEmCentimetros() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.alturaEmCentimetrosIndex);
    }

    @Override
    public void realmSet$alturaEmCentimetros(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.alturaEmCentimetrosIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.alturaEmCentimetrosIndex, value);
    }

    @Override
    public String realmGet$fotoPath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fotoPathIndex);
    }

    @Override
    public void realmSet$fotoPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fotoPathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fotoPathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fotoPathIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fotoPathIndex, value);
        }
    }

    @Override
    public String realmGet$dt_updateFotoPath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dt_updateFotoPathIndex);
    }

    @Override
    public void realmSet$dt_updateFotoPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dt_updateFotoPathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dt_updateFotoPathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dt_updateFotoPathIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dt_updateFotoPathIndex, value);
        }
    }

    @Override
    public String realmGet$token() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tokenIndex);
    }

    @Override
    public void realmSet$token(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tokenIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tokenIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tokenIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tokenIndex, value);
        }
    }

    @Override
    public boolean realmGet$ativo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.ativoIndex);
    }

    @Override
    public void realmSet$ativo(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.ativoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.ativoIndex, value);
    }

    @Override
    public String realmGet$dt_update() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dt_updateIndex);
    }

    @Override
    public void realmSet$dt_update(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dt_updateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dt_updateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dt_updateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dt_updateIndex, value);
        }
    }

    @Override
    public long realmGet$dtUltimaAtualizacao() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dtUltimaAtualizacaoIndex);
    }

    @Override
    public void realmSet$dtUltimaAtualizacao(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dtUltimaAtualizacaoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dtUltimaAtualizacaoIndex, value);
    }

    @Override
    public RealmList<Avaliacao> realmGet$avaliacoes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (avaliacoesRealmList != null) {
            return avaliacoesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.avaliacoesIndex);
            avaliacoesRealmList = new RealmList<Avaliacao>(Avaliacao.class, osList, proxyState.getRealm$realm());
            return avaliacoesRealmList;
        }
    }

    @Override
    public void realmSet$avaliacoes(RealmList<Avaliacao> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("avaliacoes")) {
                return;
            }
            // Rebuilds an unmanaged list so every non-null element is managed. Elements already
            // managed are reused, and unmanaged ones become new rows through copyToRealm. Nulls
            // are kept as they are. A list that is already managed skips this step.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Avaliacao> original = value;
                value = new RealmList<Avaliacao>();
                for (Avaliacao item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.avaliacoesIndex);
        // Equal sizes let the stored list be rewritten slot by slot with setRow; otherwise it is
        // emptied and rebuilt with addRow. For example, with stored [A,B,C], value [D,E,F] gives
        // three setRow calls, value [D,E] gives removeAll and two addRow calls, and null just
        // empties the list.
        if (value != null && value.size() == osList.size()) {
            // Update all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Avaliacao linkedObject = value.get(i);
                // Makes sure the element is a valid managed object that may be linked from this
                // proxy's Realm; the cast on the next line then reads its row index.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Emptying first means elements beyond the new size cannot survive, and the null check
            // right after turns a null value into an empty stored list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Avaliacao linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<AvaliacaoBioImpedancia> realmGet$bioimpedancias() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (bioimpedanciasRealmList != null) {
            return bioimpedanciasRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bioimpedanciasIndex);
            bioimpedanciasRealmList = new RealmList<AvaliacaoBioImpedancia>(AvaliacaoBioImpedancia.class, osList, proxyState.getRealm$realm());
            return bioimpedanciasRealmList;
        }
    }

    @Override
    public void realmSet$bioimpedancias(RealmList<AvaliacaoBioImpedancia> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("bioimpedancias")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AvaliacaoBioImpedancia> original = value;
                value = new RealmList<AvaliacaoBioImpedancia>();
                for (AvaliacaoBioImpedancia item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bioimpedanciasIndex);
        // A stored list of 2 and a value of 2 elements gives two setRow calls; a value of 3
        // elements clears the list and appends all 3.
        if (value != null && value.size() == osList.size()) {
            // Update all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AvaliacaoBioImpedancia linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AvaliacaoBioImpedancia linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<AvaliacaoPerimetro> realmGet$avaliacoesPerimetro() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (avaliacoesPerimetroRealmList != null) {
            return avaliacoesPerimetroRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.avaliacoesPerimetroIndex);
            avaliacoesPerimetroRealmList = new RealmList<AvaliacaoPerimetro>(AvaliacaoPerimetro.class, osList, proxyState.getRealm$realm());
            return avaliacoesPerimetroRealmList;
        }
    }

    @Override
    public void realmSet$avaliacoesPerimetro(RealmList<AvaliacaoPerimetro> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("avaliacoesPerimetro")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AvaliacaoPerimetro> original = value;
                value = new RealmList<AvaliacaoPerimetro>();
                for (AvaliacaoPerimetro item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.avaliacoesPerimetroIndex);
        // Same-size values overwrite slots; any other size, or null, starts by removing every
        // link.
        if (value != null && value.size() == osList.size()) {
            // Update all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AvaliacaoPerimetro linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AvaliacaoPerimetro linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<Objetivo> realmGet$objetivos() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (objetivosRealmList != null) {
            return objetivosRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.objetivosIndex);
            objetivosRealmList = new RealmList<Objetivo>(Objetivo.class, osList, proxyState.getRealm$realm());
            return objetivosRealmList;
        }
    }

    @Override
    public void realmSet$objetivos(RealmList<Objetivo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("objetivos")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Objetivo> original = value;
                value = new RealmList<Objetivo>();
                for (Objetivo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.objetivosIndex);
        // For example, stored [X] and value [Y] gives one setRow(0, Y's row), leaving a
        // one-element list that links to Y.
        if (value != null && value.size() == osList.size()) {
            // Update all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Objetivo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Objetivo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<ObservacaoSaude> realmGet$observacoesSaude() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (observacoesSaudeRealmList != null) {
            return observacoesSaudeRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.observacoesSaudeIndex);
            observacoesSaudeRealmList = new RealmList<ObservacaoSaude>(ObservacaoSaude.class, osList, proxyState.getRealm$realm());
            return observacoesSaudeRealmList;
        }
    }

    @Override
    public void realmSet$observacoesSaude(RealmList<ObservacaoSaude> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("observacoesSaude")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ObservacaoSaude> original = value;
                value = new RealmList<ObservacaoSaude>();
                for (ObservacaoSaude item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.observacoesSaudeIndex);
        // Each element goes through checkValidObject before its row index is used, in both the
        // update-in-place branch and the rebuild branch.
        if (value != null && value.size() == osList.size()) {
            // Update all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ObservacaoSaude linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ObservacaoSaude linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<Programa> realmGet$programas() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (programasRealmList != null) {
            return programasRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.programasIndex);
            programasRealmList = new RealmList<Programa>(Programa.class, osList, proxyState.getRealm$realm());
            return programasRealmList;
        }
    }

    @Override
    public void realmSet$programas(RealmList<Programa> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("programas")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Programa> original = value;
                value = new RealmList<Programa>();
                for (Programa item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.programasIndex);
        // Rewrites in place when sizes match, otherwise clears and appends in the order of value.
        if (value != null && value.size() == osList.size()) {
            // Update all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Programa linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Programa linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<Anamnese> realmGet$anamneses() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (anamnesesRealmList != null) {
            return anamnesesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.anamnesesIndex);
            anamnesesRealmList = new RealmList<Anamnese>(Anamnese.class, osList, proxyState.getRealm$realm());
            return anamnesesRealmList;
        }
    }

    @Override
    public void realmSet$anamneses(RealmList<Anamnese> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("anamneses")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Anamnese> original = value;
                value = new RealmList<Anamnese>();
                for (Anamnese item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.anamnesesIndex);
        // A value of size 0 against a stored list of size 0 takes the in-place branch and loops
        // zero times; a stored list of size 2 instead goes through removeAll.
        if (value != null && value.size() == osList.size()) {
            // Update all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Anamnese linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add all elements.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Anamnese linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the table Aluno must match: 19 persisted properties and no computed ones.
        // After the type, the flags are primary key, indexed and required. The id column is all
        // three; strings and dates are nullable; the double, boolean and long columns are
        // required, which is why the JSON helpers throw on null for them. Each list property links
        // to the class named in its last argument.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Aluno", 19, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("nome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("genero", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dataNascimento", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("dataCriacao", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("alturaEmCentimetros", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("fotoPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dt_updateFotoPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ativo", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("dt_update", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dtUltimaAtualizacao", RealmFieldType.INTEGER, false, false, true);
        // Link lists take no nullability flags. A null assigned through the setters or
        // insertOrUpdate is stored as an empty list.
        builder.addPersistedLinkProperty("avaliacoes", RealmFieldType.LIST, "Avaliacao");
        builder.addPersistedLinkProperty("bioimpedancias", RealmFieldType.LIST, "AvaliacaoBioImpedancia");
        builder.addPersistedLinkProperty("avaliacoesPerimetro", RealmFieldType.LIST, "AvaliacaoPerimetro");
        builder.addPersistedLinkProperty("objetivos", RealmFieldType.LIST, "Objetivo");
        builder.addPersistedLinkProperty("observacoesSaude", RealmFieldType.LIST, "ObservacaoSaude");
        builder.addPersistedLinkProperty("programas", RealmFieldType.LIST, "Programa");
        builder.addPersistedLinkProperty("anamneses", RealmFieldType.LIST, "Anamnese");
        return builder.build();
    }

    /**
     * Returns the single instance built when the class was initialised, not a fresh builder
     * result.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indexes against a real schema. The instance returned here is the kind
     * the accessors later receive through the object context.
     */
    public static AlunoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AlunoColumnInfo(schemaInfo);
    }

    /**
     * The same name used as the table name in createExpectedObjectSchemaInfo and in
     * AlunoColumnInfo's schema lookup.
     */
    public static String getSimpleClassName() {
        return "Aluno";
    }

    /**
     * Exposes the internal class name as a compile-time constant, equal to the name returned by
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Aluno";
    }

    /**
     * Turns one JSONObject into a managed Aluno. With update true, a row whose id matches is
     * reused; otherwise a new row is created. Only keys present in the JSON are applied, so on
     * update the other columns keep their stored values. Lists present in the JSON are replaced
     * element by element through the child types' own JSON methods, using the same update flag.
     */
    public static Aluno createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 7 matches the seven list fields that may be excluded below.
        final List<String> excludeFields = new ArrayList<String>(7);
        com_daltelio_perfectpersonal_realm_AlunoRealmProxy obj = null;
        // Looks for an existing row only in update mode. The proxy for a found row is built with
        // acceptDefaultValue false, so values set during its construction leave the stored columns
        // alone.
        if (update) {
            Table table = realm.getTable(Aluno.class);
            long pkColumnIndex = ((AlunoColumnInfo) realm.getSchema().getColumnInfo(Aluno.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is also true for an absent key, so a missing or null id skips the search. The
            // later branch then throws for a missing id and creates a row with a null key for a
            // null id.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is thread-local. The finally block clears it even if
                    // construction throws, so the next proxy built on this thread cannot pick up
                    // this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Aluno.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_daltelio_perfectpersonal_realm_AlunoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched, so a new row is created. List keys
        // present in the JSON are excluded from construction-time defaults because the code below
        // clears and refills those lists anyway.
        if (obj == null) {
            if (json.has("avaliacoes")) {
                excludeFields.add("avaliacoes");
            }
            if (json.has("bioimpedancias")) {
                excludeFields.add("bioimpedancias");
            }
            if (json.has("avaliacoesPerimetro")) {
                excludeFields.add("avaliacoesPerimetro");
            }
            if (json.has("objetivos")) {
                excludeFields.add("objetivos");
            }
            if (json.has("observacoesSaude")) {
                excludeFields.add("observacoesSaude");
            }
            if (json.has("programas")) {
                excludeFields.add("programas");
            }
            if (json.has("anamneses")) {
                excludeFields.add("anamneses");
            }
            // The id is read with getInt here, while the update search read it with getLong, so a
            // present id must fit in an int to create a row.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_daltelio_perfectpersonal_realm_AlunoRealmProxy) realm.createObjectInternal(Aluno.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_daltelio_perfectpersonal_realm_AlunoRealmProxy) realm.createObjectInternal(Aluno.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // The primary key is mandatory for creation. Without it nothing is created, and
                // the exception reaches the caller.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // An absent key leaves the column untouched; a present null writes null, because nome is
        // nullable.
        if (json.has("nome")) {
            if (json.isNull("nome")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$nome(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$nome((String) json.getString("nome"));
            }
        }
        if (json.has("genero")) {
            if (json.isNull("genero")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$genero(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$genero((String) json.getString("genero"));
            }
        }
        // Dates accept a string, parsed by JsonUtils.stringToDate, or a number taken as
        // milliseconds since the epoch. For example, 86400000 becomes one day after the epoch.
        if (json.has("dataNascimento")) {
            if (json.isNull("dataNascimento")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dataNascimento(null);
            } else {
                Object timestamp = json.get("dataNascimento");
                if (timestamp instanceof String) {
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dataNascimento(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dataNascimento(new Date(json.getLong("dataNascimento")));
                }
            }
        }
        if (json.has("dataCriacao")) {
            if (json.isNull("dataCriacao")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dataCriacao(null);
            } else {
                Object timestamp = json.get("dataCriacao");
                if (timestamp instanceof String) {
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dataCriacao(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dataCriacao(new Date(json.getLong("dataCriacao")));
                }
            }
        }
        // Required numeric columns reject an explicit JSON null with IllegalArgumentException
        // instead of storing zero; an absent key is simply left alone.
        if (json.has("alturaEmCentimetros")) {
            if (json.isNull("alturaEmCentimetros")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'alturaEmCentimetros' to null.");
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$alturaEmCentimetros((double) json.getDouble("alturaEmCentimetros"));
            }
        }
        if (json.has("fotoPath")) {
            if (json.isNull("fotoPath")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$fotoPath(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$fotoPath((String) json.getString("fotoPath"));
            }
        }
        if (json.has("dt_updateFotoPath")) {
            if (json.isNull("dt_updateFotoPath")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dt_updateFotoPath(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dt_updateFotoPath((String) json.getString("dt_updateFotoPath"));
            }
        }
        if (json.has("token")) {
            if (json.isNull("token")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$token(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$token((String) json.getString("token"));
            }
        }
        // A present null is refused because the boolean column is required. getBoolean also throws
        // JSONException if the value cannot be read as a boolean.
        if (json.has("ativo")) {
            if (json.isNull("ativo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ativo' to null.");
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$ativo((boolean) json.getBoolean("ativo"));
            }
        }
        if (json.has("dt_update")) {
            if (json.isNull("dt_update")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dt_update(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dt_update((String) json.getString("dt_update"));
            }
        }
        // Required long column: null throws, and a number is stored as read by getLong.
        if (json.has("dtUltimaAtualizacao")) {
            if (json.isNull("dtUltimaAtualizacao")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dtUltimaAtualizacao' to null.");
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$dtUltimaAtualizacao((long) json.getLong("dtUltimaAtualizacao"));
            }
        }
        // A JSON array replaces the list: it is cleared first, then each element is created or
        // updated by the child's own JSON method and appended in array order. A JSON null empties
        // the list through the setter. getJSONObject throws if an array element is not an object.
        if (json.has("avaliacoes")) {
            if (json.isNull("avaliacoes")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$avaliacoes(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$avaliacoes().clear();
                JSONArray array = json.getJSONArray("avaliacoes");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Avaliacao realmListObj = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$avaliacoes().add(realmListObj);
                }
            }
        }
        // Same replace-by-clear-then-append handling for bioimpedancias, passing the update flag
        // through to each child.
        if (json.has("bioimpedancias")) {
            if (json.isNull("bioimpedancias")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$bioimpedancias(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$bioimpedancias().clear();
                JSONArray array = json.getJSONArray("bioimpedancias");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    AvaliacaoBioImpedancia realmListObj = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$bioimpedancias().add(realmListObj);
                }
            }
        }
        // Children are resolved with the same update flag, so on update an element whose key
        // matches is reused rather than added as a duplicate.
        if (json.has("avaliacoesPerimetro")) {
            if (json.isNull("avaliacoesPerimetro")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$avaliacoesPerimetro(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$avaliacoesPerimetro().clear();
                JSONArray array = json.getJSONArray("avaliacoesPerimetro");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    AvaliacaoPerimetro realmListObj = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$avaliacoesPerimetro().add(realmListObj);
                }
            }
        }
        // An empty JSON array clears the stored objetivos list and adds nothing.
        if (json.has("objetivos")) {
            if (json.isNull("objetivos")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$objetivos(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$objetivos().clear();
                JSONArray array = json.getJSONArray("objetivos");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Objetivo realmListObj = io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$objetivos().add(realmListObj);
                }
            }
        }
        // Each array element is handled in order, so the stored list follows the JSON array's
        // order.
        if (json.has("observacoesSaude")) {
            if (json.isNull("observacoesSaude")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$observacoesSaude(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$observacoesSaude().clear();
                JSONArray array = json.getJSONArray("observacoesSaude");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ObservacaoSaude realmListObj = io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$observacoesSaude().add(realmListObj);
                }
            }
        }
        // Programa elements are handled by the proxy of the treinos package with the same
        // clear-then-append rule.
        if (json.has("programas")) {
            if (json.isNull("programas")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$programas(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$programas().clear();
                JSONArray array = json.getJSONArray("programas");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Programa realmListObj = io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$programas().add(realmListObj);
                }
            }
        }
        // Last list; once it is done, every key present in the JSON has been applied.
        if (json.has("anamneses")) {
            if (json.isNull("anamneses")) {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmSet$anamneses(null);
            } else {
                ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$anamneses().clear();
                JSONArray array = json.getJSONArray("anamneses");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Anamnese realmListObj = io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj).realmGet$anamneses().add(realmListObj);
                }
            }
        }
        // The managed proxy: the existing row when update found a match, otherwise the newly
        // created one.
        return obj;
    }

    /**
     * Parses one JSON object from a streaming reader into an unmanaged Aluno, then hands it to
     * copyToRealm. Keys may appear in any order, and unknown keys are skipped. There is no update
     * mode, so the final copy always creates rows. The reader must be positioned at the start of
     * an object, because beginObject is called first.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Aluno createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set only when an id key is read. It is checked after endObject, so a stream without id
        // is refused instead of creating a row.
        boolean jsonHasPrimaryKey = false;
        // Built unmanaged, so the setters below store into plain Java fields and nothing touches
        // the Realm until copyToRealm.
        Aluno obj = new Aluno();
        final com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface objProxy = (com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null is consumed before throwing, so the reader has moved past the value
                // when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("nome")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nome(null);
                } else {
                    objProxy.realmSet$nome((String) reader.nextString());
                }
            } else if (name.equals("genero")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$genero(null);
                } else {
                    objProxy.realmSet$genero((String) reader.nextString());
                }
            } else if (name.equals("dataNascimento")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dataNascimento(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$dataNascimento(new Date(timestamp));
                    }
                } else {
                    // Any token other than null or a number is read as a string and parsed by
                    // JsonUtils.stringToDate.
                    objProxy.realmSet$dataNascimento(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("dataCriacao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dataCriacao(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$dataCriacao(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$dataCriacao(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("alturaEmCentimetros")) {
                // A null for this required double throws after the value is consumed; a number is
                // read with nextDouble.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'alturaEmCentimetros' to null.");
                } else {
                    objProxy.realmSet$alturaEmCentimetros((double) reader.nextDouble());
                }
            } else if (name.equals("fotoPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fotoPath(null);
                } else {
                    objProxy.realmSet$fotoPath((String) reader.nextString());
                }
            } else if (name.equals("dt_updateFotoPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dt_updateFotoPath(null);
                } else {
                    objProxy.realmSet$dt_updateFotoPath((String) reader.nextString());
                }
            } else if (name.equals("token")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$token(null);
                } else {
                    objProxy.realmSet$token((String) reader.nextString());
                }
            } else if (name.equals("ativo")) {
                // Required boolean: null throws, otherwise nextBoolean is stored.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ativo' to null.");
                } else {
                    objProxy.realmSet$ativo((boolean) reader.nextBoolean());
                }
            } else if (name.equals("dt_update")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dt_update(null);
                } else {
                    objProxy.realmSet$dt_update((String) reader.nextString());
                }
            } else if (name.equals("dtUltimaAtualizacao")) {
                // Required long: null throws, otherwise nextLong is stored unchanged.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dtUltimaAtualizacao' to null.");
                } else {
                    objProxy.realmSet$dtUltimaAtualizacao((long) reader.nextLong());
                }
            } else if (name.equals("avaliacoes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$avaliacoes(null);
                } else {
                    // A fresh unmanaged RealmList is installed first, so the loop can append
                    // through the getter. Each nested object is parsed from the same reader by the
                    // child type's stream method.
                    objProxy.realmSet$avaliacoes(new RealmList<Avaliacao>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Avaliacao item = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$avaliacoes().add(item);
                    }
                    // Closing the array here leaves the reader at the next key of this object.
                    reader.endArray();
                }
            } else if (name.equals("bioimpedancias")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bioimpedancias(null);
                } else {
                    // Same install-then-append pattern for bioimpedancias; a JSON null stores null
                    // in the unmanaged object.
                    objProxy.realmSet$bioimpedancias(new RealmList<AvaliacaoBioImpedancia>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AvaliacaoBioImpedancia item = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$bioimpedancias().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("avaliacoesPerimetro")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$avaliacoesPerimetro(null);
                } else {
                    objProxy.realmSet$avaliacoesPerimetro(new RealmList<AvaliacaoPerimetro>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AvaliacaoPerimetro item = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$avaliacoesPerimetro().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("objetivos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$objetivos(null);
                } else {
                    objProxy.realmSet$objetivos(new RealmList<Objetivo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Objetivo item = io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$objetivos().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("observacoesSaude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$observacoesSaude(null);
                } else {
                    objProxy.realmSet$observacoesSaude(new RealmList<ObservacaoSaude>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ObservacaoSaude item = io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$observacoesSaude().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("programas")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$programas(null);
                } else {
                    objProxy.realmSet$programas(new RealmList<Programa>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Programa item = io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$programas().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("anamneses")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$anamneses(null);
                } else {
                    objProxy.realmSet$anamneses(new RealmList<Anamnese>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Anamnese item = io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$anamneses().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON data does not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Turns the unmanaged graph into managed rows and returns the managed copy rather than the
        // parsed object.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for bringing an Aluno into realm. Objects already in this Realm are returned as
     * they are. Objects seen earlier in the same operation come back from cache. In update mode an
     * existing row with the same id is overwritten through update; in every other case copy
     * creates a new row.
     */
    public static Aluno copyOrUpdate(Realm realm, Aluno object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy =  (RealmObjectProxy) object;
            // A managed object from another thread is refused, and one from a Realm at the same
            // path is returned unchanged. Managed objects of a different file fall through and are
            // copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to the proxy already made for it in this operation. A hit
        // means the object was reached before through another list, so its proxy is returned
        // instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Aluno) cachedRealmObject;
        } else {
            Aluno realmObject = null;
            boolean canUpdate = update;
            // Update only applies when a row with the same id exists; otherwise canUpdate falls
            // back to false. For example, with id 7 absent the object is copied as new, and with
            // id 7 present that row is overwritten.
            if (canUpdate) {
                Table table = realm.getTable(Aluno.class);
                long pkColumnIndex = ((AlunoColumnInfo) realm.getSchema().getColumnInfo(Aluno.class)).idIndex;
                long rowIndex = table.findFirstLong(pkColumnIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Aluno.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_daltelio_perfectpersonal_realm_AlunoRealmProxy();
                        // Caching before update runs lets a cycle that leads back to this source
                        // object resolve to this proxy instead of recursing again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by newObject's id and copies every field into it, recursing into
     * linked objects through their own copyOrUpdate. Returns the cached proxy if newObject was
     * already copied in this operation.
     */
    public static Aluno copy(Realm realm, Aluno newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Aluno) cachedRealmObject;
        } else {
            // acceptDefaultValue is false, so values set while the proxy is built are not written;
            // every field is set explicitly below instead.
            Aluno realmObject = realm.createObjectInternal(Aluno.class, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Cached before any list is copied, so children that link back to this Aluno reuse
            // this proxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface realmObjectSource = (com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) newObject;
            com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface realmObjectCopy = (com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) realmObject;

            // id is not copied here because it was fixed when the row was created.
            realmObjectCopy.realmSet$nome(realmObjectSource.realmGet$nome());
            realmObjectCopy.realmSet$genero(realmObjectSource.realmGet$genero());
            realmObjectCopy.realmSet$dataNascimento(realmObjectSource.realmGet$dataNascimento());
            realmObjectCopy.realmSet$dataCriacao(realmObjectSource.realmGet$dataCriacao());
            realmObjectCopy.realmSet$alturaEmCentimetros(realmObjectSource.realmGet$alturaEmCentimetros());
            realmObjectCopy.realmSet$fotoPath(realmObjectSource.realmGet$fotoPath());
            realmObjectCopy.realmSet$dt_updateFotoPath(realmObjectSource.realmGet$dt_updateFotoPath());
            realmObjectCopy.realmSet$token(realmObjectSource.realmGet$token());
            realmObjectCopy.realmSet$ativo(realmObjectSource.realmGet$ativo());
            realmObjectCopy.realmSet$dt_update(realmObjectSource.realmGet$dt_update());
            realmObjectCopy.realmSet$dtUltimaAtualizacao(realmObjectSource.realmGet$dtUltimaAtualizacao());

            // A null source list leaves the new row's list as created. Otherwise the target is
            // cleared and refilled in source order, reusing cached copies and otherwise calling
            // the child's copyOrUpdate with the same update flag.
            RealmList<Avaliacao> avaliacoesList = realmObjectSource.realmGet$avaliacoes();
            if (avaliacoesList != null) {
                RealmList<Avaliacao> avaliacoesRealmList = realmObjectCopy.realmGet$avaliacoes();
                avaliacoesRealmList.clear();
                for (int i = 0; i < avaliacoesList.size(); i++) {
                    Avaliacao _avaliacoesItem = avaliacoesList.get(i);
                    Avaliacao cache_avaliacoes = (Avaliacao) cache.get(_avaliacoesItem);
                    if (cache_avaliacoes != null) {
                        avaliacoesRealmList.add(cache_avaliacoes);
                    } else {
                        avaliacoesRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.copyOrUpdate(realm, _avaliacoesItem, update, cache));
                    }
                }
            }

            // Same per-list copy for bioimpedancias; an element reachable from two lists maps to
            // one managed row through cache.
            RealmList<AvaliacaoBioImpedancia> bioimpedanciasList = realmObjectSource.realmGet$bioimpedancias();
            if (bioimpedanciasList != null) {
                RealmList<AvaliacaoBioImpedancia> bioimpedanciasRealmList = realmObjectCopy.realmGet$bioimpedancias();
                bioimpedanciasRealmList.clear();
                for (int i = 0; i < bioimpedanciasList.size(); i++) {
                    AvaliacaoBioImpedancia _bioimpedanciasItem = bioimpedanciasList.get(i);
                    AvaliacaoBioImpedancia cache_bioimpedancias = (AvaliacaoBioImpedancia) cache.get(_bioimpedanciasItem);
                    if (cache_bioimpedancias != null) {
                        bioimpedanciasRealmList.add(cache_bioimpedancias);
                    } else {
                        bioimpedanciasRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.copyOrUpdate(realm, _bioimpedanciasItem, update, cache));
                    }
                }
            }

            RealmList<AvaliacaoPerimetro> avaliacoesPerimetroList = realmObjectSource.realmGet$avaliacoesPerimetro();
            if (avaliacoesPerimetroList != null) {
                RealmList<AvaliacaoPerimetro> avaliacoesPerimetroRealmList = realmObjectCopy.realmGet$avaliacoesPerimetro();
                avaliacoesPerimetroRealmList.clear();
                for (int i = 0; i < avaliacoesPerimetroList.size(); i++) {
                    AvaliacaoPerimetro _avaliacoesPerimetroItem = avaliacoesPerimetroList.get(i);
                    AvaliacaoPerimetro cache_avaliacoesPerimetro = (AvaliacaoPerimetro) cache.get(_avaliacoesPerimetroItem);
                    if (cache_avaliacoesPerimetro != null) {
                        avaliacoesPerimetroRealmList.add(cache_avaliacoesPerimetro);
                    } else {
                        avaliacoesPerimetroRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.copyOrUpdate(realm, _avaliacoesPerimetroItem, update, cache));
                    }
                }
            }

            RealmList<Objetivo> objetivosList = realmObjectSource.realmGet$objetivos();
            if (objetivosList != null) {
                RealmList<Objetivo> objetivosRealmList = realmObjectCopy.realmGet$objetivos();
                objetivosRealmList.clear();
                for (int i = 0; i < objetivosList.size(); i++) {
                    Objetivo _objetivosItem = objetivosList.get(i);
                    Objetivo cache_objetivos = (Objetivo) cache.get(_objetivosItem);
                    if (cache_objetivos != null) {
                        objetivosRealmList.add(cache_objetivos);
                    } else {
                        objetivosRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.copyOrUpdate(realm, _objetivosItem, update, cache));
                    }
                }
            }

            RealmList<ObservacaoSaude> observacoesSaudeList = realmObjectSource.realmGet$observacoesSaude();
            if (observacoesSaudeList != null) {
                RealmList<ObservacaoSaude> observacoesSaudeRealmList = realmObjectCopy.realmGet$observacoesSaude();
                observacoesSaudeRealmList.clear();
                for (int i = 0; i < observacoesSaudeList.size(); i++) {
                    ObservacaoSaude _observacoesSaudeItem = observacoesSaudeList.get(i);
                    ObservacaoSaude cache_observacoesSaude = (ObservacaoSaude) cache.get(_observacoesSaudeItem);
                    if (cache_observacoesSaude != null) {
                        observacoesSaudeRealmList.add(cache_observacoesSaude);
                    } else {
                        observacoesSaudeRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.copyOrUpdate(realm, _observacoesSaudeItem, update, cache));
                    }
                }
            }

            RealmList<Programa> programasList = realmObjectSource.realmGet$programas();
            if (programasList != null) {
                RealmList<Programa> programasRealmList = realmObjectCopy.realmGet$programas();
                programasRealmList.clear();
                for (int i = 0; i < programasList.size(); i++) {
                    Programa _programasItem = programasList.get(i);
                    Programa cache_programas = (Programa) cache.get(_programasItem);
                    if (cache_programas != null) {
                        programasRealmList.add(cache_programas);
                    } else {
                        programasRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.copyOrUpdate(realm, _programasItem, update, cache));
                    }
                }
            }

            // Last list. After it, every link of the new row points to managed objects in realm.
            RealmList<Anamnese> anamnesesList = realmObjectSource.realmGet$anamneses();
            if (anamnesesList != null) {
                RealmList<Anamnese> anamnesesRealmList = realmObjectCopy.realmGet$anamneses();
                anamnesesRealmList.clear();
                for (int i = 0; i < anamnesesList.size(); i++) {
                    Anamnese _anamnesesItem = anamnesesList.get(i);
                    Anamnese cache_anamneses = (Anamnese) cache.get(_anamnesesItem);
                    if (cache_anamneses != null) {
                        anamnesesRealmList.add(cache_anamneses);
                    } else {
                        anamnesesRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.copyOrUpdate(realm, _anamnesesItem, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes an Aluno straight into the table with native setters, without building a proxy, and
     * returns its row index. It refuses an id that already exists, skips null values, and inserts
     * linked objects recursively through their own insert, sharing cache.
     */
    public static long insert(Realm realm, Aluno object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm at the same path is not inserted again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Aluno.class);
        long tableNativePtr = table.getNativePtr();
        AlunoColumnInfo columnInfo = (AlunoColumnInfo) realm.getSchema().getColumnInfo(Aluno.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // Boxed so it can be passed to throwDuplicatePrimaryKeyException below.
        Integer primaryKeyValue = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id());
        }
        // A missing id gets a new row; an existing id raises the duplicate-primary-key exception,
        // so insert never overwrites. For example, inserting id 3 twice fails on the second call.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are written, so a child that refers back to this object
        // resolves to rowIndex instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$nome = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$nome();
        // Nulls are skipped, leaving the new row's column untouched; insertOrUpdate instead writes
        // explicit nulls.
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        }
        String realmGet$genero = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$genero();
        if (realmGet$genero != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.generoIndex, rowIndex, realmGet$genero, false);
        }
        java.util.Date realmGet$dataNascimento = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dataNascimento();
        if (realmGet$dataNascimento != null) {
            // Dates are stored as the millisecond value from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataNascimentoIndex, rowIndex, realmGet$dataNascimento.getTime(), false);
        }
        java.util.Date realmGet$dataCriacao = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dataCriacao();
        if (realmGet$dataCriacao != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataCriacaoIndex, rowIndex, realmGet$dataCriacao.getTime(), false);
        }
        // Required double written unconditionally, since a primitive has no null.
        Table.nativeSetDouble(tableNativePtr, columnInfo.alturaEmCentimetrosIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$alturaEmCentimetros(), false);
        String realmGet$fotoPath = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$fotoPath();
        if (realmGet$fotoPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fotoPathIndex, rowIndex, realmGet$fotoPath, false);
        }
        String realmGet$dt_updateFotoPath = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dt_updateFotoPath();
        if (realmGet$dt_updateFotoPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dt_updateFotoPathIndex, rowIndex, realmGet$dt_updateFotoPath, false);
        }
        String realmGet$token = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ativoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$ativo(), false);
        String realmGet$dt_update = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dt_update();
        if (realmGet$dt_update != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dt_updateIndex, rowIndex, realmGet$dt_update, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dtUltimaAtualizacaoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dtUltimaAtualizacao(), false);

        // A null list is skipped. Otherwise each item is appended to the new row's link list,
        // using the row index from cache when the item was already inserted in this call or batch,
        // and inserting it first when not.
        RealmList<Avaliacao> avaliacoesList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$avaliacoes();
        if (avaliacoesList != null) {
            OsList avaliacoesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.avaliacoesIndex);
            for (Avaliacao avaliacoesItem : avaliacoesList) {
                Long cacheItemIndexavaliacoes = cache.get(avaliacoesItem);
                if (cacheItemIndexavaliacoes == null) {
                    cacheItemIndexavaliacoes = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.insert(realm, avaliacoesItem, cache);
                }
                avaliacoesOsList.addRow(cacheItemIndexavaliacoes);
            }
        }

        RealmList<AvaliacaoBioImpedancia> bioimpedanciasList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$bioimpedancias();
        if (bioimpedanciasList != null) {
            OsList bioimpedanciasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bioimpedanciasIndex);
            for (AvaliacaoBioImpedancia bioimpedanciasItem : bioimpedanciasList) {
                Long cacheItemIndexbioimpedancias = cache.get(bioimpedanciasItem);
                if (cacheItemIndexbioimpedancias == null) {
                    cacheItemIndexbioimpedancias = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.insert(realm, bioimpedanciasItem, cache);
                }
                bioimpedanciasOsList.addRow(cacheItemIndexbioimpedancias);
            }
        }

        RealmList<AvaliacaoPerimetro> avaliacoesPerimetroList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$avaliacoesPerimetro();
        if (avaliacoesPerimetroList != null) {
            OsList avaliacoesPerimetroOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.avaliacoesPerimetroIndex);
            for (AvaliacaoPerimetro avaliacoesPerimetroItem : avaliacoesPerimetroList) {
                Long cacheItemIndexavaliacoesPerimetro = cache.get(avaliacoesPerimetroItem);
                if (cacheItemIndexavaliacoesPerimetro == null) {
                    cacheItemIndexavaliacoesPerimetro = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.insert(realm, avaliacoesPerimetroItem, cache);
                }
                avaliacoesPerimetroOsList.addRow(cacheItemIndexavaliacoesPerimetro);
            }
        }

        RealmList<Objetivo> objetivosList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$objetivos();
        if (objetivosList != null) {
            OsList objetivosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.objetivosIndex);
            for (Objetivo objetivosItem : objetivosList) {
                Long cacheItemIndexobjetivos = cache.get(objetivosItem);
                if (cacheItemIndexobjetivos == null) {
                    cacheItemIndexobjetivos = io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.insert(realm, objetivosItem, cache);
                }
                objetivosOsList.addRow(cacheItemIndexobjetivos);
            }
        }

        RealmList<ObservacaoSaude> observacoesSaudeList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$observacoesSaude();
        if (observacoesSaudeList != null) {
            OsList observacoesSaudeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.observacoesSaudeIndex);
            for (ObservacaoSaude observacoesSaudeItem : observacoesSaudeList) {
                Long cacheItemIndexobservacoesSaude = cache.get(observacoesSaudeItem);
                if (cacheItemIndexobservacoesSaude == null) {
                    cacheItemIndexobservacoesSaude = io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.insert(realm, observacoesSaudeItem, cache);
                }
                observacoesSaudeOsList.addRow(cacheItemIndexobservacoesSaude);
            }
        }

        RealmList<Programa> programasList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$programas();
        if (programasList != null) {
            OsList programasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.programasIndex);
            for (Programa programasItem : programasList) {
                Long cacheItemIndexprogramas = cache.get(programasItem);
                if (cacheItemIndexprogramas == null) {
                    cacheItemIndexprogramas = io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.insert(realm, programasItem, cache);
                }
                programasOsList.addRow(cacheItemIndexprogramas);
            }
        }

        RealmList<Anamnese> anamnesesList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$anamneses();
        if (anamnesesList != null) {
            OsList anamnesesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.anamnesesIndex);
            for (Anamnese anamnesesItem : anamnesesList) {
                Long cacheItemIndexanamneses = cache.get(anamnesesItem);
                if (cacheItemIndexanamneses == null) {
                    cacheItemIndexanamneses = io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.insert(realm, anamnesesItem, cache);
                }
                anamnesesOsList.addRow(cacheItemIndexanamneses);
            }
        }

        // The index of the row just created, which a parent's insert appends to its own link list.
        return rowIndex;
    }

    /**
     * Batch form of insert. It fetches the table, column info and key index once, then runs the
     * single-object steps for each element not yet in cache. A duplicate id throws partway
     * through, so elements processed before it have already been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Aluno.class);
        long tableNativePtr = table.getNativePtr();
        AlunoColumnInfo columnInfo = (AlunoColumnInfo) realm.getSchema().getColumnInfo(Aluno.class);
        long pkColumnIndex = columnInfo.idIndex;
        Aluno object = null;
        while (objects.hasNext()) {
            object = (Aluno) objects.next();
            // Objects already cached, for example inserted as a child of an earlier element, are
            // skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed same-path object is recorded with its row index so later links to
                    // it resolve, and is then skipped.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id());
                } else {
                    // Same duplicate rule as the single insert: an existing id is an error, never
                    // an overwrite.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nome = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$nome();
                if (realmGet$nome != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
                }
                String realmGet$genero = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$genero();
                if (realmGet$genero != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.generoIndex, rowIndex, realmGet$genero, false);
                }
                java.util.Date realmGet$dataNascimento = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dataNascimento();
                if (realmGet$dataNascimento != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataNascimentoIndex, rowIndex, realmGet$dataNascimento.getTime(), false);
                }
                java.util.Date realmGet$dataCriacao = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dataCriacao();
                if (realmGet$dataCriacao != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataCriacaoIndex, rowIndex, realmGet$dataCriacao.getTime(), false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.alturaEmCentimetrosIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$alturaEmCentimetros(), false);
                String realmGet$fotoPath = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$fotoPath();
                if (realmGet$fotoPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fotoPathIndex, rowIndex, realmGet$fotoPath, false);
                }
                String realmGet$dt_updateFotoPath = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dt_updateFotoPath();
                if (realmGet$dt_updateFotoPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dt_updateFotoPathIndex, rowIndex, realmGet$dt_updateFotoPath, false);
                }
                String realmGet$token = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.ativoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$ativo(), false);
                String realmGet$dt_update = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dt_update();
                if (realmGet$dt_update != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dt_updateIndex, rowIndex, realmGet$dt_update, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dtUltimaAtualizacaoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dtUltimaAtualizacao(), false);

                // Links are appended for each element in turn, inserting children not yet in cache
                // through their own insert.
                RealmList<Avaliacao> avaliacoesList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$avaliacoes();
                if (avaliacoesList != null) {
                    OsList avaliacoesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.avaliacoesIndex);
                    for (Avaliacao avaliacoesItem : avaliacoesList) {
                        Long cacheItemIndexavaliacoes = cache.get(avaliacoesItem);
                        if (cacheItemIndexavaliacoes == null) {
                            cacheItemIndexavaliacoes = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.insert(realm, avaliacoesItem, cache);
                        }
                        avaliacoesOsList.addRow(cacheItemIndexavaliacoes);
                    }
                }

                RealmList<AvaliacaoBioImpedancia> bioimpedanciasList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$bioimpedancias();
                if (bioimpedanciasList != null) {
                    OsList bioimpedanciasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bioimpedanciasIndex);
                    for (AvaliacaoBioImpedancia bioimpedanciasItem : bioimpedanciasList) {
                        Long cacheItemIndexbioimpedancias = cache.get(bioimpedanciasItem);
                        if (cacheItemIndexbioimpedancias == null) {
                            cacheItemIndexbioimpedancias = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.insert(realm, bioimpedanciasItem, cache);
                        }
                        bioimpedanciasOsList.addRow(cacheItemIndexbioimpedancias);
                    }
                }

                RealmList<AvaliacaoPerimetro> avaliacoesPerimetroList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$avaliacoesPerimetro();
                if (avaliacoesPerimetroList != null) {
                    OsList avaliacoesPerimetroOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.avaliacoesPerimetroIndex);
                    for (AvaliacaoPerimetro avaliacoesPerimetroItem : avaliacoesPerimetroList) {
                        Long cacheItemIndexavaliacoesPerimetro = cache.get(avaliacoesPerimetroItem);
                        if (cacheItemIndexavaliacoesPerimetro == null) {
                            cacheItemIndexavaliacoesPerimetro = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.insert(realm, avaliacoesPerimetroItem, cache);
                        }
                        avaliacoesPerimetroOsList.addRow(cacheItemIndexavaliacoesPerimetro);
                    }
                }

                RealmList<Objetivo> objetivosList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$objetivos();
                if (objetivosList != null) {
                    OsList objetivosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.objetivosIndex);
                    for (Objetivo objetivosItem : objetivosList) {
                        Long cacheItemIndexobjetivos = cache.get(objetivosItem);
                        if (cacheItemIndexobjetivos == null) {
                            cacheItemIndexobjetivos = io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.insert(realm, objetivosItem, cache);
                        }
                        objetivosOsList.addRow(cacheItemIndexobjetivos);
                    }
                }

                RealmList<ObservacaoSaude> observacoesSaudeList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$observacoesSaude();
                if (observacoesSaudeList != null) {
                    OsList observacoesSaudeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.observacoesSaudeIndex);
                    for (ObservacaoSaude observacoesSaudeItem : observacoesSaudeList) {
                        Long cacheItemIndexobservacoesSaude = cache.get(observacoesSaudeItem);
                        if (cacheItemIndexobservacoesSaude == null) {
                            cacheItemIndexobservacoesSaude = io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.insert(realm, observacoesSaudeItem, cache);
                        }
                        observacoesSaudeOsList.addRow(cacheItemIndexobservacoesSaude);
                    }
                }

                RealmList<Programa> programasList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$programas();
                if (programasList != null) {
                    OsList programasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.programasIndex);
                    for (Programa programasItem : programasList) {
                        Long cacheItemIndexprogramas = cache.get(programasItem);
                        if (cacheItemIndexprogramas == null) {
                            cacheItemIndexprogramas = io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.insert(realm, programasItem, cache);
                        }
                        programasOsList.addRow(cacheItemIndexprogramas);
                    }
                }

                RealmList<Anamnese> anamnesesList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$anamneses();
                if (anamnesesList != null) {
                    OsList anamnesesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.anamnesesIndex);
                    for (Anamnese anamnesesItem : anamnesesList) {
                        Long cacheItemIndexanamneses = cache.get(anamnesesItem);
                        if (cacheItemIndexanamneses == null) {
                            cacheItemIndexanamneses = io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.insert(realm, anamnesesItem, cache);
                        }
                        anamnesesOsList.addRow(cacheItemIndexanamneses);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused and fully overwritten instead of raising
     * an error. Nulls are written explicitly, and each link list is reconciled to the source list.
     * Children go through their own insertOrUpdate, sharing cache.
     */
    public static long insertOrUpdate(Realm realm, Aluno object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Aluno.class);
        long tableNativePtr = table.getNativePtr();
        AlunoColumnInfo columnInfo = (AlunoColumnInfo) realm.getSchema().getColumnInfo(Aluno.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id());
        }
        // No duplicate check: a matching row is reused, and every column below is overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$nome = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$nome();
        // Nulls are written explicitly, so a value stored earlier is cleared rather than kept,
        // unlike insert.
        if (realmGet$nome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomeIndex, rowIndex, false);
        }
        String realmGet$genero = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$genero();
        if (realmGet$genero != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.generoIndex, rowIndex, realmGet$genero, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.generoIndex, rowIndex, false);
        }
        java.util.Date realmGet$dataNascimento = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dataNascimento();
        if (realmGet$dataNascimento != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataNascimentoIndex, rowIndex, realmGet$dataNascimento.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataNascimentoIndex, rowIndex, false);
        }
        java.util.Date realmGet$dataCriacao = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dataCriacao();
        if (realmGet$dataCriacao != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataCriacaoIndex, rowIndex, realmGet$dataCriacao.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataCriacaoIndex, rowIndex, false);
        }
        // Required double written on every call.
        Table.nativeSetDouble(tableNativePtr, columnInfo.alturaEmCentimetrosIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$alturaEmCentimetros(), false);
        String realmGet$fotoPath = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$fotoPath();
        if (realmGet$fotoPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fotoPathIndex, rowIndex, realmGet$fotoPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fotoPathIndex, rowIndex, false);
        }
        String realmGet$dt_updateFotoPath = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dt_updateFotoPath();
        if (realmGet$dt_updateFotoPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dt_updateFotoPathIndex, rowIndex, realmGet$dt_updateFotoPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dt_updateFotoPathIndex, rowIndex, false);
        }
        String realmGet$token = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ativoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$ativo(), false);
        String realmGet$dt_update = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dt_update();
        if (realmGet$dt_update != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dt_updateIndex, rowIndex, realmGet$dt_update, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dt_updateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dtUltimaAtualizacaoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dtUltimaAtualizacao(), false);

        // Opened on the row whether or not the source list is null, because a null source must
        // empty the stored list.
        OsList avaliacoesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.avaliacoesIndex);
        RealmList<Avaliacao> avaliacoesList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$avaliacoes();
        // Same size means rewriting each slot with setRow; otherwise removeAll, then addRow per
        // element. A null source list ends empty. For example, stored [A,B] with source [C]
        // becomes [C] after removeAll and one addRow.
        if (avaliacoesList != null && avaliacoesList.size() == avaliacoesOsList.size()) {
            int objectCount = avaliacoesList.size();
            for (int i = 0; i < objectCount; i++) {
                Avaliacao avaliacoesItem = avaliacoesList.get(i);
                Long cacheItemIndexavaliacoes = cache.get(avaliacoesItem);
                if (cacheItemIndexavaliacoes == null) {
                    cacheItemIndexavaliacoes = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.insertOrUpdate(realm, avaliacoesItem, cache);
                }
                avaliacoesOsList.setRow(i, cacheItemIndexavaliacoes);
            }
        } else {
            avaliacoesOsList.removeAll();
            if (avaliacoesList != null) {
                for (Avaliacao avaliacoesItem : avaliacoesList) {
                    Long cacheItemIndexavaliacoes = cache.get(avaliacoesItem);
                    if (cacheItemIndexavaliacoes == null) {
                        cacheItemIndexavaliacoes = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.insertOrUpdate(realm, avaliacoesItem, cache);
                    }
                    avaliacoesOsList.addRow(cacheItemIndexavaliacoes);
                }
            }
        }

        // Same reconciliation for bioimpedancias; uncached children are inserted or updated
        // recursively.
        OsList bioimpedanciasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bioimpedanciasIndex);
        RealmList<AvaliacaoBioImpedancia> bioimpedanciasList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$bioimpedancias();
        if (bioimpedanciasList != null && bioimpedanciasList.size() == bioimpedanciasOsList.size()) {
            int objectCount = bioimpedanciasList.size();
            for (int i = 0; i < objectCount; i++) {
                AvaliacaoBioImpedancia bioimpedanciasItem = bioimpedanciasList.get(i);
                Long cacheItemIndexbioimpedancias = cache.get(bioimpedanciasItem);
                if (cacheItemIndexbioimpedancias == null) {
                    cacheItemIndexbioimpedancias = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.insertOrUpdate(realm, bioimpedanciasItem, cache);
                }
                bioimpedanciasOsList.setRow(i, cacheItemIndexbioimpedancias);
            }
        } else {
            bioimpedanciasOsList.removeAll();
            if (bioimpedanciasList != null) {
                for (AvaliacaoBioImpedancia bioimpedanciasItem : bioimpedanciasList) {
                    Long cacheItemIndexbioimpedancias = cache.get(bioimpedanciasItem);
                    if (cacheItemIndexbioimpedancias == null) {
                        cacheItemIndexbioimpedancias = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.insertOrUpdate(realm, bioimpedanciasItem, cache);
                    }
                    bioimpedanciasOsList.addRow(cacheItemIndexbioimpedancias);
                }
            }
        }

        OsList avaliacoesPerimetroOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.avaliacoesPerimetroIndex);
        RealmList<AvaliacaoPerimetro> avaliacoesPerimetroList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$avaliacoesPerimetro();
        if (avaliacoesPerimetroList != null && avaliacoesPerimetroList.size() == avaliacoesPerimetroOsList.size()) {
            int objectCount = avaliacoesPerimetroList.size();
            for (int i = 0; i < objectCount; i++) {
                AvaliacaoPerimetro avaliacoesPerimetroItem = avaliacoesPerimetroList.get(i);
                Long cacheItemIndexavaliacoesPerimetro = cache.get(avaliacoesPerimetroItem);
                if (cacheItemIndexavaliacoesPerimetro == null) {
                    cacheItemIndexavaliacoesPerimetro = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.insertOrUpdate(realm, avaliacoesPerimetroItem, cache);
                }
                avaliacoesPerimetroOsList.setRow(i, cacheItemIndexavaliacoesPerimetro);
            }
        } else {
            avaliacoesPerimetroOsList.removeAll();
            if (avaliacoesPerimetroList != null) {
                for (AvaliacaoPerimetro avaliacoesPerimetroItem : avaliacoesPerimetroList) {
                    Long cacheItemIndexavaliacoesPerimetro = cache.get(avaliacoesPerimetroItem);
                    if (cacheItemIndexavaliacoesPerimetro == null) {
                        cacheItemIndexavaliacoesPerimetro = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.insertOrUpdate(realm, avaliacoesPerimetroItem, cache);
                    }
                    avaliacoesPerimetroOsList.addRow(cacheItemIndexavaliacoesPerimetro);
                }
            }
        }

        OsList objetivosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.objetivosIndex);
        RealmList<Objetivo> objetivosList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$objetivos();
        if (objetivosList != null && objetivosList.size() == objetivosOsList.size()) {
            int objectCount = objetivosList.size();
            for (int i = 0; i < objectCount; i++) {
                Objetivo objetivosItem = objetivosList.get(i);
                Long cacheItemIndexobjetivos = cache.get(objetivosItem);
                if (cacheItemIndexobjetivos == null) {
                    cacheItemIndexobjetivos = io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.insertOrUpdate(realm, objetivosItem, cache);
                }
                objetivosOsList.setRow(i, cacheItemIndexobjetivos);
            }
        } else {
            objetivosOsList.removeAll();
            if (objetivosList != null) {
                for (Objetivo objetivosItem : objetivosList) {
                    Long cacheItemIndexobjetivos = cache.get(objetivosItem);
                    if (cacheItemIndexobjetivos == null) {
                        cacheItemIndexobjetivos = io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.insertOrUpdate(realm, objetivosItem, cache);
                    }
                    objetivosOsList.addRow(cacheItemIndexobjetivos);
                }
            }
        }

        OsList observacoesSaudeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.observacoesSaudeIndex);
        RealmList<ObservacaoSaude> observacoesSaudeList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$observacoesSaude();
        if (observacoesSaudeList != null && observacoesSaudeList.size() == observacoesSaudeOsList.size()) {
            int objectCount = observacoesSaudeList.size();
            for (int i = 0; i < objectCount; i++) {
                ObservacaoSaude observacoesSaudeItem = observacoesSaudeList.get(i);
                Long cacheItemIndexobservacoesSaude = cache.get(observacoesSaudeItem);
                if (cacheItemIndexobservacoesSaude == null) {
                    cacheItemIndexobservacoesSaude = io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.insertOrUpdate(realm, observacoesSaudeItem, cache);
                }
                observacoesSaudeOsList.setRow(i, cacheItemIndexobservacoesSaude);
            }
        } else {
            observacoesSaudeOsList.removeAll();
            if (observacoesSaudeList != null) {
                for (ObservacaoSaude observacoesSaudeItem : observacoesSaudeList) {
                    Long cacheItemIndexobservacoesSaude = cache.get(observacoesSaudeItem);
                    if (cacheItemIndexobservacoesSaude == null) {
                        cacheItemIndexobservacoesSaude = io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.insertOrUpdate(realm, observacoesSaudeItem, cache);
                    }
                    observacoesSaudeOsList.addRow(cacheItemIndexobservacoesSaude);
                }
            }
        }

        OsList programasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.programasIndex);
        RealmList<Programa> programasList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$programas();
        if (programasList != null && programasList.size() == programasOsList.size()) {
            int objectCount = programasList.size();
            for (int i = 0; i < objectCount; i++) {
                Programa programasItem = programasList.get(i);
                Long cacheItemIndexprogramas = cache.get(programasItem);
                if (cacheItemIndexprogramas == null) {
                    cacheItemIndexprogramas = io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.insertOrUpdate(realm, programasItem, cache);
                }
                programasOsList.setRow(i, cacheItemIndexprogramas);
            }
        } else {
            programasOsList.removeAll();
            if (programasList != null) {
                for (Programa programasItem : programasList) {
                    Long cacheItemIndexprogramas = cache.get(programasItem);
                    if (cacheItemIndexprogramas == null) {
                        cacheItemIndexprogramas = io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.insertOrUpdate(realm, programasItem, cache);
                    }
                    programasOsList.addRow(cacheItemIndexprogramas);
                }
            }
        }

        // Last list; after it the row's links match the source lists exactly.
        OsList anamnesesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.anamnesesIndex);
        RealmList<Anamnese> anamnesesList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$anamneses();
        if (anamnesesList != null && anamnesesList.size() == anamnesesOsList.size()) {
            int objectCount = anamnesesList.size();
            for (int i = 0; i < objectCount; i++) {
                Anamnese anamnesesItem = anamnesesList.get(i);
                Long cacheItemIndexanamneses = cache.get(anamnesesItem);
                if (cacheItemIndexanamneses == null) {
                    cacheItemIndexanamneses = io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.insertOrUpdate(realm, anamnesesItem, cache);
                }
                anamnesesOsList.setRow(i, cacheItemIndexanamneses);
            }
        } else {
            anamnesesOsList.removeAll();
            if (anamnesesList != null) {
                for (Anamnese anamnesesItem : anamnesesList) {
                    Long cacheItemIndexanamneses = cache.get(anamnesesItem);
                    if (cacheItemIndexanamneses == null) {
                        cacheItemIndexanamneses = io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.insertOrUpdate(realm, anamnesesItem, cache);
                    }
                    anamnesesOsList.addRow(cacheItemIndexanamneses);
                }
            }
        }

        // The index of the reused or created row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: one table and column-info lookup for all elements. Elements
     * already in cache are skipped, and each remaining one is upserted with explicit nulls and
     * list reconciliation.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Aluno.class);
        long tableNativePtr = table.getNativePtr();
        AlunoColumnInfo columnInfo = (AlunoColumnInfo) realm.getSchema().getColumnInfo(Aluno.class);
        long pkColumnIndex = columnInfo.idIndex;
        Aluno object = null;
        while (objects.hasNext()) {
            object = (Aluno) objects.next();
            if(!cache.containsKey(object)) {
                // A managed same-path object only records its existing row index in cache.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id());
                }
                // An existing id reuses that row; only a missing id creates one.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$nome = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$nome();
                if (realmGet$nome != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomeIndex, rowIndex, realmGet$nome, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomeIndex, rowIndex, false);
                }
                String realmGet$genero = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$genero();
                if (realmGet$genero != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.generoIndex, rowIndex, realmGet$genero, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.generoIndex, rowIndex, false);
                }
                java.util.Date realmGet$dataNascimento = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dataNascimento();
                if (realmGet$dataNascimento != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataNascimentoIndex, rowIndex, realmGet$dataNascimento.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dataNascimentoIndex, rowIndex, false);
                }
                java.util.Date realmGet$dataCriacao = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dataCriacao();
                if (realmGet$dataCriacao != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dataCriacaoIndex, rowIndex, realmGet$dataCriacao.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dataCriacaoIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.alturaEmCentimetrosIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$alturaEmCentimetros(), false);
                String realmGet$fotoPath = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$fotoPath();
                if (realmGet$fotoPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fotoPathIndex, rowIndex, realmGet$fotoPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fotoPathIndex, rowIndex, false);
                }
                String realmGet$dt_updateFotoPath = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dt_updateFotoPath();
                if (realmGet$dt_updateFotoPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dt_updateFotoPathIndex, rowIndex, realmGet$dt_updateFotoPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dt_updateFotoPathIndex, rowIndex, false);
                }
                String realmGet$token = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenIndex, rowIndex, realmGet$token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tokenIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.ativoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$ativo(), false);
                String realmGet$dt_update = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dt_update();
                if (realmGet$dt_update != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dt_updateIndex, rowIndex, realmGet$dt_update, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dt_updateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dtUltimaAtualizacaoIndex, rowIndex, ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface)object).realmGet$dtUltimaAtualizacao(), false);

                // Link lists are reconciled per element exactly as in the single-object
                // insertOrUpdate.
                OsList avaliacoesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.avaliacoesIndex);
                RealmList<Avaliacao> avaliacoesList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$avaliacoes();
                if (avaliacoesList != null && avaliacoesList.size() == avaliacoesOsList.size()) {
                    int objectCount = avaliacoesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Avaliacao avaliacoesItem = avaliacoesList.get(i);
                        Long cacheItemIndexavaliacoes = cache.get(avaliacoesItem);
                        if (cacheItemIndexavaliacoes == null) {
                            cacheItemIndexavaliacoes = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.insertOrUpdate(realm, avaliacoesItem, cache);
                        }
                        avaliacoesOsList.setRow(i, cacheItemIndexavaliacoes);
                    }
                } else {
                    avaliacoesOsList.removeAll();
                    if (avaliacoesList != null) {
                        for (Avaliacao avaliacoesItem : avaliacoesList) {
                            Long cacheItemIndexavaliacoes = cache.get(avaliacoesItem);
                            if (cacheItemIndexavaliacoes == null) {
                                cacheItemIndexavaliacoes = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.insertOrUpdate(realm, avaliacoesItem, cache);
                            }
                            avaliacoesOsList.addRow(cacheItemIndexavaliacoes);
                        }
                    }
                }

                OsList bioimpedanciasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bioimpedanciasIndex);
                RealmList<AvaliacaoBioImpedancia> bioimpedanciasList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$bioimpedancias();
                if (bioimpedanciasList != null && bioimpedanciasList.size() == bioimpedanciasOsList.size()) {
                    int objectCount = bioimpedanciasList.size();
                    for (int i = 0; i < objectCount; i++) {
                        AvaliacaoBioImpedancia bioimpedanciasItem = bioimpedanciasList.get(i);
                        Long cacheItemIndexbioimpedancias = cache.get(bioimpedanciasItem);
                        if (cacheItemIndexbioimpedancias == null) {
                            cacheItemIndexbioimpedancias = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.insertOrUpdate(realm, bioimpedanciasItem, cache);
                        }
                        bioimpedanciasOsList.setRow(i, cacheItemIndexbioimpedancias);
                    }
                } else {
                    bioimpedanciasOsList.removeAll();
                    if (bioimpedanciasList != null) {
                        for (AvaliacaoBioImpedancia bioimpedanciasItem : bioimpedanciasList) {
                            Long cacheItemIndexbioimpedancias = cache.get(bioimpedanciasItem);
                            if (cacheItemIndexbioimpedancias == null) {
                                cacheItemIndexbioimpedancias = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.insertOrUpdate(realm, bioimpedanciasItem, cache);
                            }
                            bioimpedanciasOsList.addRow(cacheItemIndexbioimpedancias);
                        }
                    }
                }

                OsList avaliacoesPerimetroOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.avaliacoesPerimetroIndex);
                RealmList<AvaliacaoPerimetro> avaliacoesPerimetroList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$avaliacoesPerimetro();
                if (avaliacoesPerimetroList != null && avaliacoesPerimetroList.size() == avaliacoesPerimetroOsList.size()) {
                    int objectCount = avaliacoesPerimetroList.size();
                    for (int i = 0; i < objectCount; i++) {
                        AvaliacaoPerimetro avaliacoesPerimetroItem = avaliacoesPerimetroList.get(i);
                        Long cacheItemIndexavaliacoesPerimetro = cache.get(avaliacoesPerimetroItem);
                        if (cacheItemIndexavaliacoesPerimetro == null) {
                            cacheItemIndexavaliacoesPerimetro = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.insertOrUpdate(realm, avaliacoesPerimetroItem, cache);
                        }
                        avaliacoesPerimetroOsList.setRow(i, cacheItemIndexavaliacoesPerimetro);
                    }
                } else {
                    avaliacoesPerimetroOsList.removeAll();
                    if (avaliacoesPerimetroList != null) {
                        for (AvaliacaoPerimetro avaliacoesPerimetroItem : avaliacoesPerimetroList) {
                            Long cacheItemIndexavaliacoesPerimetro = cache.get(avaliacoesPerimetroItem);
                            if (cacheItemIndexavaliacoesPerimetro == null) {
                                cacheItemIndexavaliacoesPerimetro = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.insertOrUpdate(realm, avaliacoesPerimetroItem, cache);
                            }
                            avaliacoesPerimetroOsList.addRow(cacheItemIndexavaliacoesPerimetro);
                        }
                    }
                }

                OsList objetivosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.objetivosIndex);
                RealmList<Objetivo> objetivosList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$objetivos();
                if (objetivosList != null && objetivosList.size() == objetivosOsList.size()) {
                    int objectCount = objetivosList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Objetivo objetivosItem = objetivosList.get(i);
                        Long cacheItemIndexobjetivos = cache.get(objetivosItem);
                        if (cacheItemIndexobjetivos == null) {
                            cacheItemIndexobjetivos = io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.insertOrUpdate(realm, objetivosItem, cache);
                        }
                        objetivosOsList.setRow(i, cacheItemIndexobjetivos);
                    }
                } else {
                    objetivosOsList.removeAll();
                    if (objetivosList != null) {
                        for (Objetivo objetivosItem : objetivosList) {
                            Long cacheItemIndexobjetivos = cache.get(objetivosItem);
                            if (cacheItemIndexobjetivos == null) {
                                cacheItemIndexobjetivos = io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.insertOrUpdate(realm, objetivosItem, cache);
                            }
                            objetivosOsList.addRow(cacheItemIndexobjetivos);
                        }
                    }
                }

                OsList observacoesSaudeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.observacoesSaudeIndex);
                RealmList<ObservacaoSaude> observacoesSaudeList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$observacoesSaude();
                if (observacoesSaudeList != null && observacoesSaudeList.size() == observacoesSaudeOsList.size()) {
                    int objectCount = observacoesSaudeList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ObservacaoSaude observacoesSaudeItem = observacoesSaudeList.get(i);
                        Long cacheItemIndexobservacoesSaude = cache.get(observacoesSaudeItem);
                        if (cacheItemIndexobservacoesSaude == null) {
                            cacheItemIndexobservacoesSaude = io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.insertOrUpdate(realm, observacoesSaudeItem, cache);
                        }
                        observacoesSaudeOsList.setRow(i, cacheItemIndexobservacoesSaude);
                    }
                } else {
                    observacoesSaudeOsList.removeAll();
                    if (observacoesSaudeList != null) {
                        for (ObservacaoSaude observacoesSaudeItem : observacoesSaudeList) {
                            Long cacheItemIndexobservacoesSaude = cache.get(observacoesSaudeItem);
                            if (cacheItemIndexobservacoesSaude == null) {
                                cacheItemIndexobservacoesSaude = io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.insertOrUpdate(realm, observacoesSaudeItem, cache);
                            }
                            observacoesSaudeOsList.addRow(cacheItemIndexobservacoesSaude);
                        }
                    }
                }

                OsList programasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.programasIndex);
                RealmList<Programa> programasList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$programas();
                if (programasList != null && programasList.size() == programasOsList.size()) {
                    int objectCount = programasList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Programa programasItem = programasList.get(i);
                        Long cacheItemIndexprogramas = cache.get(programasItem);
                        if (cacheItemIndexprogramas == null) {
                            cacheItemIndexprogramas = io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.insertOrUpdate(realm, programasItem, cache);
                        }
                        programasOsList.setRow(i, cacheItemIndexprogramas);
                    }
                } else {
                    programasOsList.removeAll();
                    if (programasList != null) {
                        for (Programa programasItem : programasList) {
                            Long cacheItemIndexprogramas = cache.get(programasItem);
                            if (cacheItemIndexprogramas == null) {
                                cacheItemIndexprogramas = io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.insertOrUpdate(realm, programasItem, cache);
                            }
                            programasOsList.addRow(cacheItemIndexprogramas);
                        }
                    }
                }

                OsList anamnesesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.anamnesesIndex);
                RealmList<Anamnese> anamnesesList = ((com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) object).realmGet$anamneses();
                if (anamnesesList != null && anamnesesList.size() == anamnesesOsList.size()) {
                    int objectCount = anamnesesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Anamnese anamnesesItem = anamnesesList.get(i);
                        Long cacheItemIndexanamneses = cache.get(anamnesesItem);
                        if (cacheItemIndexanamneses == null) {
                            cacheItemIndexanamneses = io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.insertOrUpdate(realm, anamnesesItem, cache);
                        }
                        anamnesesOsList.setRow(i, cacheItemIndexanamneses);
                    }
                } else {
                    anamnesesOsList.removeAll();
                    if (anamnesesList != null) {
                        for (Anamnese anamnesesItem : anamnesesList) {
                            Long cacheItemIndexanamneses = cache.get(anamnesesItem);
                            if (cacheItemIndexanamneses == null) {
                                cacheItemIndexanamneses = io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.insertOrUpdate(realm, anamnesesItem, cache);
                            }
                            anamnesesOsList.addRow(cacheItemIndexanamneses);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged Aluno holding the values of realmObject and follows links at most
     * maxDepth levels down. cache keeps one unmanaged instance per source object across the whole
     * traversal, so shared and cyclic references keep their shape in the copy.
     */
    public static Aluno createDetachedCopy(Aluno realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null when called past maxDepth or with a null object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Aluno unmanagedObject;
        // The first time an object is met, a new instance is created and recorded with the current
        // depth as its shallowest depth.
        if (cachedObject == null) {
            unmanagedObject = new Aluno();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Aluno)cachedObject.object;
            }
            // Reached when the object is now met at a shallower depth than before. The same
            // instance is refilled so its lists reach deeper, and minDepth is lowered. For
            // example, an object first copied at depth 2 with maxDepth 2 has null lists; met again
            // at depth 1, its lists get depth-2 children.
            unmanagedObject = (Aluno)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface unmanagedCopy = (com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) unmanagedObject;
        com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface realmSource = (com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) realmObject;
        // id is copied here because the target is unmanaged, unlike copy and update, which never
        // set the key.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$nome(realmSource.realmGet$nome());
        unmanagedCopy.realmSet$genero(realmSource.realmGet$genero());
        unmanagedCopy.realmSet$dataNascimento(realmSource.realmGet$dataNascimento());
        unmanagedCopy.realmSet$dataCriacao(realmSource.realmGet$dataCriacao());
        unmanagedCopy.realmSet$alturaEmCentimetros(realmSource.realmGet$alturaEmCentimetros());
        unmanagedCopy.realmSet$fotoPath(realmSource.realmGet$fotoPath());
        unmanagedCopy.realmSet$dt_updateFotoPath(realmSource.realmGet$dt_updateFotoPath());
        unmanagedCopy.realmSet$token(realmSource.realmGet$token());
        unmanagedCopy.realmSet$ativo(realmSource.realmGet$ativo());
        unmanagedCopy.realmSet$dt_update(realmSource.realmGet$dt_update());
        unmanagedCopy.realmSet$dtUltimaAtualizacao(realmSource.realmGet$dtUltimaAtualizacao());

        // Deep copy of avaliacoes
        if (currentDepth == maxDepth) {
            // At the depth limit each list is set to null rather than empty, so objects at
            // maxDepth carry no link data. For example, maxDepth 0 gives only the scalar fields.
            unmanagedCopy.realmSet$avaliacoes(null);
        } else {
            RealmList<Avaliacao> managedavaliacoesList = realmSource.realmGet$avaliacoes();
            RealmList<Avaliacao> unmanagedavaliacoesList = new RealmList<Avaliacao>();
            unmanagedCopy.realmSet$avaliacoes(unmanagedavaliacoesList);
            // Children are copied one level deeper with the shared cache, so an element listed
            // twice becomes a single unmanaged instance.
            int nextDepth = currentDepth + 1;
            int size = managedavaliacoesList.size();
            for (int i = 0; i < size; i++) {
                Avaliacao item = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.createDetachedCopy(managedavaliacoesList.get(i), nextDepth, maxDepth, cache);
                unmanagedavaliacoesList.add(item);
            }
        }

        // Deep copy of bioimpedancias
        if (currentDepth == maxDepth) {
            // Same depth cut-off for bioimpedancias: null at maxDepth, otherwise a new list of
            // detached children.
            unmanagedCopy.realmSet$bioimpedancias(null);
        } else {
            RealmList<AvaliacaoBioImpedancia> managedbioimpedanciasList = realmSource.realmGet$bioimpedancias();
            RealmList<AvaliacaoBioImpedancia> unmanagedbioimpedanciasList = new RealmList<AvaliacaoBioImpedancia>();
            unmanagedCopy.realmSet$bioimpedancias(unmanagedbioimpedanciasList);
            int nextDepth = currentDepth + 1;
            int size = managedbioimpedanciasList.size();
            for (int i = 0; i < size; i++) {
                AvaliacaoBioImpedancia item = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.createDetachedCopy(managedbioimpedanciasList.get(i), nextDepth, maxDepth, cache);
                unmanagedbioimpedanciasList.add(item);
            }
        }

        // Deep copy of avaliacoesPerimetro
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$avaliacoesPerimetro(null);
        } else {
            RealmList<AvaliacaoPerimetro> managedavaliacoesPerimetroList = realmSource.realmGet$avaliacoesPerimetro();
            RealmList<AvaliacaoPerimetro> unmanagedavaliacoesPerimetroList = new RealmList<AvaliacaoPerimetro>();
            unmanagedCopy.realmSet$avaliacoesPerimetro(unmanagedavaliacoesPerimetroList);
            int nextDepth = currentDepth + 1;
            int size = managedavaliacoesPerimetroList.size();
            for (int i = 0; i < size; i++) {
                AvaliacaoPerimetro item = io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.createDetachedCopy(managedavaliacoesPerimetroList.get(i), nextDepth, maxDepth, cache);
                unmanagedavaliacoesPerimetroList.add(item);
            }
        }

        // Deep copy of objetivos
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$objetivos(null);
        } else {
            RealmList<Objetivo> managedobjetivosList = realmSource.realmGet$objetivos();
            RealmList<Objetivo> unmanagedobjetivosList = new RealmList<Objetivo>();
            unmanagedCopy.realmSet$objetivos(unmanagedobjetivosList);
            int nextDepth = currentDepth + 1;
            int size = managedobjetivosList.size();
            for (int i = 0; i < size; i++) {
                Objetivo item = io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.createDetachedCopy(managedobjetivosList.get(i), nextDepth, maxDepth, cache);
                unmanagedobjetivosList.add(item);
            }
        }

        // Deep copy of observacoesSaude
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$observacoesSaude(null);
        } else {
            RealmList<ObservacaoSaude> managedobservacoesSaudeList = realmSource.realmGet$observacoesSaude();
            RealmList<ObservacaoSaude> unmanagedobservacoesSaudeList = new RealmList<ObservacaoSaude>();
            unmanagedCopy.realmSet$observacoesSaude(unmanagedobservacoesSaudeList);
            int nextDepth = currentDepth + 1;
            int size = managedobservacoesSaudeList.size();
            for (int i = 0; i < size; i++) {
                ObservacaoSaude item = io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.createDetachedCopy(managedobservacoesSaudeList.get(i), nextDepth, maxDepth, cache);
                unmanagedobservacoesSaudeList.add(item);
            }
        }

        // Deep copy of programas
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$programas(null);
        } else {
            RealmList<Programa> managedprogramasList = realmSource.realmGet$programas();
            RealmList<Programa> unmanagedprogramasList = new RealmList<Programa>();
            unmanagedCopy.realmSet$programas(unmanagedprogramasList);
            int nextDepth = currentDepth + 1;
            int size = managedprogramasList.size();
            for (int i = 0; i < size; i++) {
                Programa item = io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.createDetachedCopy(managedprogramasList.get(i), nextDepth, maxDepth, cache);
                unmanagedprogramasList.add(item);
            }
        }

        // Deep copy of anamneses
        if (currentDepth == maxDepth) {
            // Last list, handled like the others; the method then returns the filled instance.
            unmanagedCopy.realmSet$anamneses(null);
        } else {
            RealmList<Anamnese> managedanamnesesList = realmSource.realmGet$anamneses();
            RealmList<Anamnese> unmanagedanamnesesList = new RealmList<Anamnese>();
            unmanagedCopy.realmSet$anamneses(unmanagedanamnesesList);
            int nextDepth = currentDepth + 1;
            int size = managedanamnesesList.size();
            for (int i = 0; i < size; i++) {
                Anamnese item = io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.createDetachedCopy(managedanamnesesList.get(i), nextDepth, maxDepth, cache);
                unmanagedanamnesesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values and
     * reconciles all seven lists. copyOrUpdate calls it after finding the row by id; realmObject
     * must be managed and newObject may be either kind.
     */
    static Aluno update(Realm realm, Aluno realmObject, Aluno newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface realmObjectTarget = (com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) realmObject;
        com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface realmObjectSource = (com_daltelio_perfectpersonal_realm_AlunoRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$nome(realmObjectSource.realmGet$nome());
        realmObjectTarget.realmSet$genero(realmObjectSource.realmGet$genero());
        realmObjectTarget.realmSet$dataNascimento(realmObjectSource.realmGet$dataNascimento());
        realmObjectTarget.realmSet$dataCriacao(realmObjectSource.realmGet$dataCriacao());
        realmObjectTarget.realmSet$alturaEmCentimetros(realmObjectSource.realmGet$alturaEmCentimetros());
        realmObjectTarget.realmSet$fotoPath(realmObjectSource.realmGet$fotoPath());
        realmObjectTarget.realmSet$dt_updateFotoPath(realmObjectSource.realmGet$dt_updateFotoPath());
        realmObjectTarget.realmSet$token(realmObjectSource.realmGet$token());
        realmObjectTarget.realmSet$ativo(realmObjectSource.realmGet$ativo());
        realmObjectTarget.realmSet$dt_update(realmObjectSource.realmGet$dt_update());
        realmObjectTarget.realmSet$dtUltimaAtualizacao(realmObjectSource.realmGet$dtUltimaAtualizacao());
        // Equal sizes mean set by index; otherwise clear and add. Unlike copy, a null source list
        // empties the target here. Children always go through copyOrUpdate with update true, so
        // one with an existing id is overwritten rather than duplicated.
        RealmList<Avaliacao> avaliacoesList = realmObjectSource.realmGet$avaliacoes();
        RealmList<Avaliacao> avaliacoesRealmList = realmObjectTarget.realmGet$avaliacoes();
        if (avaliacoesList != null && avaliacoesList.size() == avaliacoesRealmList.size()) {
            int objectCount = avaliacoesList.size();
            for (int i = 0; i < objectCount; i++) {
                Avaliacao avaliacoesItem = avaliacoesList.get(i);
                Avaliacao cacheavaliacoes = (Avaliacao) cache.get(avaliacoesItem);
                if (cacheavaliacoes != null) {
                    avaliacoesRealmList.set(i, cacheavaliacoes);
                } else {
                    avaliacoesRealmList.set(i, io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.copyOrUpdate(realm, avaliacoesList.get(i), true, cache));
                }
            }
        } else {
            avaliacoesRealmList.clear();
            if (avaliacoesList != null) {
                for (int i = 0; i < avaliacoesList.size(); i++) {
                    Avaliacao avaliacoesItem = avaliacoesList.get(i);
                    Avaliacao cacheavaliacoes = (Avaliacao) cache.get(avaliacoesItem);
                    if (cacheavaliacoes != null) {
                        avaliacoesRealmList.add(cacheavaliacoes);
                    } else {
                        avaliacoesRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoRealmProxy.copyOrUpdate(realm, avaliacoesList.get(i), true, cache));
                    }
                }
            }
        }
        // Same reconciliation for bioimpedancias; a child already in cache is linked directly
        // without another copy.
        RealmList<AvaliacaoBioImpedancia> bioimpedanciasList = realmObjectSource.realmGet$bioimpedancias();
        RealmList<AvaliacaoBioImpedancia> bioimpedanciasRealmList = realmObjectTarget.realmGet$bioimpedancias();
        if (bioimpedanciasList != null && bioimpedanciasList.size() == bioimpedanciasRealmList.size()) {
            int objectCount = bioimpedanciasList.size();
            for (int i = 0; i < objectCount; i++) {
                AvaliacaoBioImpedancia bioimpedanciasItem = bioimpedanciasList.get(i);
                AvaliacaoBioImpedancia cachebioimpedancias = (AvaliacaoBioImpedancia) cache.get(bioimpedanciasItem);
                if (cachebioimpedancias != null) {
                    bioimpedanciasRealmList.set(i, cachebioimpedancias);
                } else {
                    bioimpedanciasRealmList.set(i, io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.copyOrUpdate(realm, bioimpedanciasList.get(i), true, cache));
                }
            }
        } else {
            bioimpedanciasRealmList.clear();
            if (bioimpedanciasList != null) {
                for (int i = 0; i < bioimpedanciasList.size(); i++) {
                    AvaliacaoBioImpedancia bioimpedanciasItem = bioimpedanciasList.get(i);
                    AvaliacaoBioImpedancia cachebioimpedancias = (AvaliacaoBioImpedancia) cache.get(bioimpedanciasItem);
                    if (cachebioimpedancias != null) {
                        bioimpedanciasRealmList.add(cachebioimpedancias);
                    } else {
                        bioimpedanciasRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoBioImpedanciaRealmProxy.copyOrUpdate(realm, bioimpedanciasList.get(i), true, cache));
                    }
                }
            }
        }
        RealmList<AvaliacaoPerimetro> avaliacoesPerimetroList = realmObjectSource.realmGet$avaliacoesPerimetro();
        RealmList<AvaliacaoPerimetro> avaliacoesPerimetroRealmList = realmObjectTarget.realmGet$avaliacoesPerimetro();
        if (avaliacoesPerimetroList != null && avaliacoesPerimetroList.size() == avaliacoesPerimetroRealmList.size()) {
            int objectCount = avaliacoesPerimetroList.size();
            for (int i = 0; i < objectCount; i++) {
                AvaliacaoPerimetro avaliacoesPerimetroItem = avaliacoesPerimetroList.get(i);
                AvaliacaoPerimetro cacheavaliacoesPerimetro = (AvaliacaoPerimetro) cache.get(avaliacoesPerimetroItem);
                if (cacheavaliacoesPerimetro != null) {
                    avaliacoesPerimetroRealmList.set(i, cacheavaliacoesPerimetro);
                } else {
                    avaliacoesPerimetroRealmList.set(i, io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.copyOrUpdate(realm, avaliacoesPerimetroList.get(i), true, cache));
                }
            }
        } else {
            avaliacoesPerimetroRealmList.clear();
            if (avaliacoesPerimetroList != null) {
                for (int i = 0; i < avaliacoesPerimetroList.size(); i++) {
                    AvaliacaoPerimetro avaliacoesPerimetroItem = avaliacoesPerimetroList.get(i);
                    AvaliacaoPerimetro cacheavaliacoesPerimetro = (AvaliacaoPerimetro) cache.get(avaliacoesPerimetroItem);
                    if (cacheavaliacoesPerimetro != null) {
                        avaliacoesPerimetroRealmList.add(cacheavaliacoesPerimetro);
                    } else {
                        avaliacoesPerimetroRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_AvaliacaoPerimetroRealmProxy.copyOrUpdate(realm, avaliacoesPerimetroList.get(i), true, cache));
                    }
                }
            }
        }
        RealmList<Objetivo> objetivosList = realmObjectSource.realmGet$objetivos();
        RealmList<Objetivo> objetivosRealmList = realmObjectTarget.realmGet$objetivos();
        if (objetivosList != null && objetivosList.size() == objetivosRealmList.size()) {
            int objectCount = objetivosList.size();
            for (int i = 0; i < objectCount; i++) {
                Objetivo objetivosItem = objetivosList.get(i);
                Objetivo cacheobjetivos = (Objetivo) cache.get(objetivosItem);
                if (cacheobjetivos != null) {
                    objetivosRealmList.set(i, cacheobjetivos);
                } else {
                    objetivosRealmList.set(i, io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.copyOrUpdate(realm, objetivosList.get(i), true, cache));
                }
            }
        } else {
            objetivosRealmList.clear();
            if (objetivosList != null) {
                for (int i = 0; i < objetivosList.size(); i++) {
                    Objetivo objetivosItem = objetivosList.get(i);
                    Objetivo cacheobjetivos = (Objetivo) cache.get(objetivosItem);
                    if (cacheobjetivos != null) {
                        objetivosRealmList.add(cacheobjetivos);
                    } else {
                        objetivosRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_ObjetivoRealmProxy.copyOrUpdate(realm, objetivosList.get(i), true, cache));
                    }
                }
            }
        }
        RealmList<ObservacaoSaude> observacoesSaudeList = realmObjectSource.realmGet$observacoesSaude();
        RealmList<ObservacaoSaude> observacoesSaudeRealmList = realmObjectTarget.realmGet$observacoesSaude();
        if (observacoesSaudeList != null && observacoesSaudeList.size() == observacoesSaudeRealmList.size()) {
            int objectCount = observacoesSaudeList.size();
            for (int i = 0; i < objectCount; i++) {
                ObservacaoSaude observacoesSaudeItem = observacoesSaudeList.get(i);
                ObservacaoSaude cacheobservacoesSaude = (ObservacaoSaude) cache.get(observacoesSaudeItem);
                if (cacheobservacoesSaude != null) {
                    observacoesSaudeRealmList.set(i, cacheobservacoesSaude);
                } else {
                    observacoesSaudeRealmList.set(i, io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.copyOrUpdate(realm, observacoesSaudeList.get(i), true, cache));
                }
            }
        } else {
            observacoesSaudeRealmList.clear();
            if (observacoesSaudeList != null) {
                for (int i = 0; i < observacoesSaudeList.size(); i++) {
                    ObservacaoSaude observacoesSaudeItem = observacoesSaudeList.get(i);
                    ObservacaoSaude cacheobservacoesSaude = (ObservacaoSaude) cache.get(observacoesSaudeItem);
                    if (cacheobservacoesSaude != null) {
                        observacoesSaudeRealmList.add(cacheobservacoesSaude);
                    } else {
                        observacoesSaudeRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_ObservacaoSaudeRealmProxy.copyOrUpdate(realm, observacoesSaudeList.get(i), true, cache));
                    }
                }
            }
        }
        RealmList<Programa> programasList = realmObjectSource.realmGet$programas();
        RealmList<Programa> programasRealmList = realmObjectTarget.realmGet$programas();
        if (programasList != null && programasList.size() == programasRealmList.size()) {
            int objectCount = programasList.size();
            for (int i = 0; i < objectCount; i++) {
                Programa programasItem = programasList.get(i);
                Programa cacheprogramas = (Programa) cache.get(programasItem);
                if (cacheprogramas != null) {
                    programasRealmList.set(i, cacheprogramas);
                } else {
                    programasRealmList.set(i, io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.copyOrUpdate(realm, programasList.get(i), true, cache));
                }
            }
        } else {
            programasRealmList.clear();
            if (programasList != null) {
                for (int i = 0; i < programasList.size(); i++) {
                    Programa programasItem = programasList.get(i);
                    Programa cacheprogramas = (Programa) cache.get(programasItem);
                    if (cacheprogramas != null) {
                        programasRealmList.add(cacheprogramas);
                    } else {
                        programasRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_treinos_ProgramaRealmProxy.copyOrUpdate(realm, programasList.get(i), true, cache));
                    }
                }
            }
        }
        // Last list. After it the target's links mirror the source's in order.
        RealmList<Anamnese> anamnesesList = realmObjectSource.realmGet$anamneses();
        RealmList<Anamnese> anamnesesRealmList = realmObjectTarget.realmGet$anamneses();
        if (anamnesesList != null && anamnesesList.size() == anamnesesRealmList.size()) {
            int objectCount = anamnesesList.size();
            for (int i = 0; i < objectCount; i++) {
                Anamnese anamnesesItem = anamnesesList.get(i);
                Anamnese cacheanamneses = (Anamnese) cache.get(anamnesesItem);
                if (cacheanamneses != null) {
                    anamnesesRealmList.set(i, cacheanamneses);
                } else {
                    anamnesesRealmList.set(i, io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.copyOrUpdate(realm, anamnesesList.get(i), true, cache));
                }
            }
        } else {
            anamnesesRealmList.clear();
            if (anamnesesList != null) {
                for (int i = 0; i < anamnesesList.size(); i++) {
                    Anamnese anamnesesItem = anamnesesList.get(i);
                    Anamnese cacheanamneses = (Anamnese) cache.get(anamnesesItem);
                    if (cacheanamneses != null) {
                        anamnesesRealmList.add(cacheanamneses);
                    } else {
                        anamnesesRealmList.add(io.realm.com_daltelio_perfectpersonal_realm_anamnese_AnamneseRealmProxy.copyOrUpdate(realm, anamnesesList.get(i), true, cache));
                    }
                }
            }
        }
        // Returns the managed target that was passed in, now holding newObject's data.
        return realmObject;
    }

    /**
     * Builds one line with each scalar as {name:value} and each list as its element type and size,
     * for example Aluno = proxy[{id:5},{nome:null},...,{avaliacoes:RealmList<Avaliacao>[2]},...].
     * An object that is no longer valid yields the text Invalid object instead of throwing from
     * the getters.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Aluno = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nome:");
        stringBuilder.append(realmGet$nome() != null ? realmGet$nome() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{genero:");
        stringBuilder.append(realmGet$genero() != null ? realmGet$genero() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataNascimento:");
        stringBuilder.append(realmGet$dataNascimento() != null ? realmGet$dataNascimento() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataCriacao:");
        stringBuilder.append(realmGet$dataCriacao() != null ? realmGet$dataCriacao() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alturaEmCentimetros:");
        stringBuilder.append(realmGet$alturaEmCentimetros());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fotoPath:");
        stringBuilder.append(realmGet$fotoPath() != null ? realmGet$fotoPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dt_updateFotoPath:");
        stringBuilder.append(realmGet$dt_updateFotoPath() != null ? realmGet$dt_updateFotoPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{token:");
        stringBuilder.append(realmGet$token() != null ? realmGet$token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ativo:");
        stringBuilder.append(realmGet$ativo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dt_update:");
        stringBuilder.append(realmGet$dt_update() != null ? realmGet$dt_update() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dtUltimaAtualizacao:");
        stringBuilder.append(realmGet$dtUltimaAtualizacao());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avaliacoes:");
        // Only sizes are printed, so linked objects are never visited and cycles between them
        // cannot recurse.
        stringBuilder.append("RealmList<Avaliacao>[").append(realmGet$avaliacoes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bioimpedancias:");
        stringBuilder.append("RealmList<AvaliacaoBioImpedancia>[").append(realmGet$bioimpedancias().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avaliacoesPerimetro:");
        stringBuilder.append("RealmList<AvaliacaoPerimetro>[").append(realmGet$avaliacoesPerimetro().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{objetivos:");
        stringBuilder.append("RealmList<Objetivo>[").append(realmGet$objetivos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{observacoesSaude:");
        stringBuilder.append("RealmList<ObservacaoSaude>[").append(realmGet$observacoesSaude().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{programas:");
        stringBuilder.append("RealmList<Programa>[").append(realmGet$programas().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{anamneses:");
        stringBuilder.append("RealmList<Anamnese>[").append(realmGet$anamneses().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets the list setters here and the sibling proxies reach this object's Realm and row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from where the object is stored, not from its field values: Realm path, table name
     * and row index. Two proxies on the same row hash equally, and changing a field leaves the
     * hash unchanged.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 for each part; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its halves. For example, row 5
        // contributes 5, and row 4294967296 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Agrees with hashCode: two proxies are equal when they share the proxy class, Realm path,
     * table name and row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain unmanaged Aluno never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_daltelio_perfectpersonal_realm_AlunoRealmProxy aAluno = (com_daltelio_perfectpersonal_realm_AlunoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAluno.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAluno.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the cheaper null-safe string checks on path and
        // table name.
        if (proxyState.getRow$realm().getIndex() != aAluno.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
