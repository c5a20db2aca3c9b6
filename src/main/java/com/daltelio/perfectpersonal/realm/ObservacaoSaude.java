/*
 * Stores a creation Date, a category string and a text string in Realm, each with a plain getter
 * and setter.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmObject;

import java.util.Date;

public class ObservacaoSaude extends RealmObject {

    /**
     * The constructor does not fill this in, so it stays null until setDataCriacao is called and
     * readers must handle a missing date.
     */
    private Date dataCriacao;
    private String categoria;
    private String texto;

    public ObservacaoSaude() {

    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public Date getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(Date dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }


}
