/*
 * Realm-persisted answer option with an id and text, listed under Pergunta.opcoes; its two fields
 * match the OpcoesResposta class that RealmMigration1 creates.
 */
package com.daltelio.perfectpersonal.realm.anamnese;

import io.realm.RealmObject;

public class OpcoesResposta extends RealmObject {

    private int id;
    private String resposta;

    public OpcoesResposta() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }
}
