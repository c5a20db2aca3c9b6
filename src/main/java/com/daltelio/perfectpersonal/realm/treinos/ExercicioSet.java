/*
 * Realm model for one exercise's entry inside a Set. It links an Exercicio and a TipoSerie, and
 * holds its list of Serie rows, a position number, and an aerobic flag with a minutes count. Set
 * keeps a list of these, and Set.getSetName picks a label from how many there are.
 */
package com.daltelio.perfectpersonal.realm.treinos;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ExercicioSet extends RealmObject {

	private Exercicio exercicio;
	/**
	 * Position number as stored; nothing here keeps it unique or in step with the list order.
	 */
	private int ordem;
	private boolean aerobico;
	/**
	 * Minutes count, read next to aerobico, though no code here ties the two values together.
	 */
	private int tempoAerobicoMinutos;
	private RealmList<Serie> series;
	private TipoSerie tipoSerie;

	public ExercicioSet() {
	}

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	public boolean isAerobico() {
		return aerobico;
	}

	public void setAerobico(boolean aerobico) {
		this.aerobico = aerobico;
	}

	public int getTempoAerobicoMinutos() {
		return tempoAerobicoMinutos;
	}

	public void setTempoAerobicoMinutos(int tempoAerobicoMinutos) {
		this.tempoAerobicoMinutos = tempoAerobicoMinutos;
	}

	public Exercicio getExercicio() {
		return exercicio;
	}

	public void setExercicio(Exercicio exercicio) {
		this.exercicio = exercicio;
	}

	public RealmList<Serie> getSeries() {
		return series;
	}

	public void setSeries(RealmList<Serie> series) {
		this.series = series;
	}

	public TipoSerie getTipoSerie() {
		return tipoSerie;
	}

	public void setTipoSerie(TipoSerie tipoSerie) {
		this.tipoSerie = tipoSerie;
	}
}
