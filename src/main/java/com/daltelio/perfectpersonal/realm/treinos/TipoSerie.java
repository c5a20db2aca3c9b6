/*
 * Realm model for a series type with an id, a name and a description; ExercicioSet links to one of
 * these, and it has only getters and setters.
 */
package com.daltelio.perfectpersonal.realm.treinos;

import io.realm.RealmObject;

public class TipoSerie extends RealmObject {

	private int id;
	private String nome;
	private String descricao;

	public TipoSerie() {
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

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
