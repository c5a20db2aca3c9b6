/*
 * Realm record holding one description; Realm computes alunos as every Aluno whose objetivos list
 * links to this object.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;

public class Objetivo extends RealmObject {

    private String descricao;

    @LinkingObjects("objetivos")
    private final RealmResults<Aluno> alunos = null;

    public Objetivo() {
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
