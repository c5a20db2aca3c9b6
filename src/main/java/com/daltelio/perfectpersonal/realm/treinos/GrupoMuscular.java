/*
 * Realm model for a muscle group with only an id and a name; Exercicio links to one of these.
 */
package com.daltelio.perfectpersonal.realm.treinos;

import io.realm.RealmObject;

public class GrupoMuscular extends RealmObject {

	private int id;
	private String nome;

	public GrupoMuscular() {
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
}
