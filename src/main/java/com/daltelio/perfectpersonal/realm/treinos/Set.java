/*
 * Realm model that groups ExercicioSet entries and names the group by how many entries it holds.
 */
package com.daltelio.perfectpersonal.realm.treinos;

import com.daltelio.perfectpersonal.R;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Set extends RealmObject {

	private RealmList<ExercicioSet> exercicios;

	public Set() {
	}

	public RealmList<ExercicioSet> getExercicios() {
		return exercicios;
	}

	public void setExercicios(RealmList<ExercicioSet> exercicios) {
		this.exercicios = exercicios;
	}

	/**
	 * Returns an Android string resource id. A count of 1 gives simple_set, 2 gives super_set, 3
	 * gives tri_set, and any other count, including zero, gives giant_set.
	 */
	public int getSetName(){
		if(exercicios.size() == 1)
			return R.string.simple_set;
		else if(exercicios.size() == 2)
			return R.string.super_set;
		else if(exercicios.size() == 3)
			return R.string.tri_set;
		else
			return R.string.giant_set;
	}
}
