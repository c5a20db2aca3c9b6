/*
 * Realm-persisted question template used by AnamneseModelo: text, an integer answer type and a
 * list of OpcoesRespostaModelo choices, with no stored answer. Its fields mirror the
 * PerguntaModelo class that RealmMigration1 creates.
 */
package com.daltelio.perfectpersonal.realm.anamnese;

import io.realm.RealmList;
import io.realm.RealmObject;

public class PerguntaModelo extends RealmObject {

    private int id;
    private String texto;
    /**
     * Integer code for the answer type; Pergunta has the same int field.
     */
    private int tipoResposta;

    private RealmList<OpcoesRespostaModelo> opcoes;

    public PerguntaModelo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public int getTipoResposta() {
        return tipoResposta;
    }

    public void setTipoResposta(int tipoResposta) {
        this.tipoResposta = tipoResposta;
    }

    public RealmList<OpcoesRespostaModelo> getOpcoes() {
        return opcoes;
    }

    public void setOpcoes(RealmList<OpcoesRespostaModelo> opcoes) {
        this.opcoes = opcoes;
    }
}
