/*
 * Realm-persisted anamnesis template with the same shape as Anamnese, except that its questions
 * are PerguntaModelo entries, which have no answer field. RealmMigration1 creates this class and
 * links a list of it from Personal as anamnesesModelo, so fields here must match that schema step.
 */
package com.daltelio.perfectpersonal.realm.anamnese;

import io.realm.RealmList;
import io.realm.RealmObject;

public class AnamneseModelo extends RealmObject {

    private int id;
    private String titulo;
    private String descricao;
    private long dtCriacao;

    /**
     * Ordered question templates; unlike the list in Anamnese, these hold no answers.
     */
    private RealmList<PerguntaModelo> perguntas;

    public AnamneseModelo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public long getDtCriacao() {
        return dtCriacao;
    }

    public void setDtCriacao(long dtCriacao) {
        this.dtCriacao = dtCriacao;
    }

    public RealmList<PerguntaModelo> getPerguntas() {
        return perguntas;
    }

    public void setPerguntas(RealmList<PerguntaModelo> perguntas) {
        this.perguntas = perguntas;
    }
}
