/*
 * Realm-persisted question in a filled-in Anamnese: text, an integer answer type, the recorded
 * answer and a list of OpcoesResposta choices, mirroring the Pergunta class that RealmMigration1
 * creates.
 */
package com.daltelio.perfectpersonal.realm.anamnese;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Pergunta extends RealmObject {

    private int id;
    private String texto;
    private int tipoResposta;
    /**
     * The answer stored as a string; PerguntaModelo lacks this field, which is what separates an
     * answered question from its template.
     */
    private String resposta;

    private RealmList<OpcoesResposta> opcoes;

    public Pergunta() {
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

    public String getResposta() {
        return resposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }

    public RealmList<OpcoesResposta> getOpcoes() {
        return opcoes;
    }

    public void setOpcoes(RealmList<OpcoesResposta> opcoes) {
        this.opcoes = opcoes;
    }
}
