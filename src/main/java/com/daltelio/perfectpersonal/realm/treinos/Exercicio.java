/*
 * Realm model for one exercise, with an id, name, description, language string, a list of photo
 * strings and a link to one GrupoMuscular. Its getters and setters store and return values with no
 * checks.
 */
package com.daltelio.perfectpersonal.realm.treinos;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Exercicio extends RealmObject {

	private int id;
	private String nome;
	/**
	 * Realm list of plain strings that holds the exercise's photos.
	 */
	private RealmList<String> fotos;
	private String descricao;
	private String linguagem;
	/**
	 * Link to a GrupoMuscular object, which is null until setGrupoMuscular is called.
	 */
	private GrupoMuscular grupoMuscular;

	public Exercicio() {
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

	public RealmList<String> getFotos() {
		return fotos;
	}

	public void setFotos(RealmList<String> fotos) {
		this.fotos = fotos;
	}

	public String getLinguagem() {
		return linguagem;
	}

	public void setLinguagem(String linguagem) {
		this.linguagem = linguagem;
	}

	public GrupoMuscular getGrupoMuscular() {
		return grupoMuscular;
	}

	public void setGrupoMuscular(GrupoMuscular grupoMuscular) {
		this.grupoMuscular = grupoMuscular;
	}
}
