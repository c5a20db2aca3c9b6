/*
 * Realm record of a measurement id and description that can see, through two read-only inverse
 * links, which Protocolo objects list it.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

public class Medicao extends RealmObject {

    private int id;
    private String descricao;

    /**
     * On managed objects Realm fills this with each Protocolo whose medicoesMasculino contains
     * this Medicao; the field must stay final and is never set directly.
     */
    @LinkingObjects("medicoesMasculino")
    private final RealmResults<Protocolo> medicoesProtocolosMasculino = null;

    @LinkingObjects("medicoesFeminino")
    private final RealmResults<Protocolo> medicoesProtocolosFeminino = null;

    public Medicao() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }


}
