/*
 * Realm model for one numbered series inside an ExercicioSet. It holds a rest time in seconds and
 * two integer lists, one for repetitions and one for load.
 */
package com.daltelio.perfectpersonal.realm.treinos;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Serie extends RealmObject {

	private int numero;
	private int tempoDescansoSegundos;
	/**
	 * The two lists are separate, and nothing here checks that repeticoes and carga have the same
	 * length or match by index.
	 */
	private RealmList<Integer> repeticoes;
	private RealmList<Integer> carga;

	public Serie() {
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public int getTempoDescansoSegundos() {
		return tempoDescansoSegundos;
	}

	public void setTempoDescansoSegundos(int tempoDescansoSegundos) {
		this.tempoDescansoSegundos = tempoDescansoSegundos;
	}

	public RealmList<Integer> getRepeticoes() {
		return repeticoes;
	}

	public void setRepeticoes(RealmList<Integer> repeticoes) {
		this.repeticoes = repeticoes;
	}


	public RealmList<Integer> getCarga() {
		return carga;
	}

	public void setCarga(RealmList<Integer> carga) {
		this.carga = carga;
	}
}
