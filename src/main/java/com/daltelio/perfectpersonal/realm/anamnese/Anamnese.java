/*
 * Realm-persisted anamnesis record holding a title, description, creation time and a list of
 * Pergunta entries that carry answers. Its field names and types match the Anamnese class that
 * RealmMigration1 adds, so changing a field also needs a migration step.
 */
package com.daltelio.perfectpersonal.realm.anamnese;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Anamnese extends RealmObject {

    private int id;
    private String titulo;
    private String descricao;
    private long dtCriacao;

    private RealmList<Pergunta> perguntas;

    /**
     * Realm requires a public no-argument constructor to instantiate managed objects.
     */
    public Anamnese() {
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

    public RealmList<Pergunta> getPerguntas() {
        return perguntas;
    }

    public void setPerguntas(RealmList<Pergunta> perguntas) {
        this.perguntas = perguntas;
    }
}
