/*
 * Realm model for a workout, with an id, a title, a modelo flag, lists of Objetivo and Set, and a
 * local update time. Unlike Programa, atualizadoNaApi does not use its own field for the
 * comparison. It uses the dt_update of the object returned by PersonalManager.getPersonal.
 */
package com.daltelio.perfectpersonal.realm.treinos;

import com.daltelio.perfectpersonal.managers.PersonalManager;
import com.daltelio.perfectpersonal.realm.Objetivo;
import com.daltelio.perfectpersonal.utils.Utils;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Treino extends RealmObject {

	private int id;
	private String titulo;
	private boolean modelo;
	private RealmList<Objetivo> objetivos;
	private RealmList<Set> sets;

	private long dtUltimaAtualizacao;

	public Treino() {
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

	public boolean isModelo() {
		return modelo;
	}

	public void setModelo(boolean modelo) {
		this.modelo = modelo;
	}

	public RealmList<Objetivo> getObjetivos() {
		return objetivos;
	}

	public void setObjetivos(RealmList<Objetivo> objetivos) {
		this.objetivos = objetivos;
	}

	public RealmList<Set> getSets() {
		return sets;
	}

	public void setSets(RealmList<Set> sets) {
		this.sets = sets;
	}

	public long getDtUltimaAtualizacao() {
		return dtUltimaAtualizacao;
	}

	public void setDtUltimaAtualizacao(long dtUltimaAtualizacao) {
		this.dtUltimaAtualizacao = dtUltimaAtualizacao;
	}
	public boolean atualizadoNaApi(){
		// When no personal is loaded, the comparison is skipped and true is returned.
		if(PersonalManager.getPersonal() != null) {
			long dtUpdateApi = Utils.dateBase36toLong(PersonalManager.getPersonal().getDt_update());
			// Only a strictly newer local time gives false. For example, 200 against a converted
			// 150 is false, and 150 against 150 is true.
			if (this.getDtUltimaAtualizacao() > dtUpdateApi)
				return false;
		}
		return true;
	}
}
