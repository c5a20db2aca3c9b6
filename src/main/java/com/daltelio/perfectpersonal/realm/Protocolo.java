/*
 * Realm record with an id, a name and two text fields, plus two ordered lists of Medicao, one per
 * sex; each Medicao reaches back to the protocols that list it through inverse links.
 */
package com.daltelio.perfectpersonal.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Protocolo extends RealmObject {

    private int id;
    private String nome;
    private String sobre;
    private String descricaoMedicoes;
    private RealmList<Medicao> medicoesMasculino;
    private RealmList<Medicao> medicoesFeminino;

    public Protocolo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSobre() {
        return sobre;
    }

    public void setSobre(String sobre) {
        this.sobre = sobre;
    }

    public String getDescricaoMedicoes() {
        return descricaoMedicoes;
    }

    public void setDescricaoMedicoes(String descricaoMedicoes) {
        this.descricaoMedicoes = descricaoMedicoes;
    }

    public RealmList<Medicao> getMedicoesMasculino() {
        return medicoesMasculino;
    }

    public void setMedicoesMasculino(RealmList<Medicao> medicoes) {
        this.medicoesMasculino = medicoes;
    }

    public RealmList<Medicao> getMedicoesFeminino() {
        return medicoesFeminino;
    }

    public void setMedicoesFeminino(RealmList<Medicao> medicoesFeminino) {
        this.medicoesFeminino = medicoesFeminino;
    }

}
