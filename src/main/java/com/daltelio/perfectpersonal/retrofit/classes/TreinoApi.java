/*
 * Workout payload for salvaTreino. It takes the program's int id and dt_update from the Programa,
 * stores the student id as a string, and nests the full Programa for Gson.
 */
package com.daltelio.perfectpersonal.retrofit.classes;

import com.daltelio.perfectpersonal.realm.treinos.Programa;

public class TreinoApi {

    private String id;
    private String dt_update;
    private String aluno;
    private Programa programa;

    public TreinoApi(int idAluno, Programa programa) {

        this.id = Integer.toString(programa.getId());
        this.dt_update = programa.getDt_update();
        this.aluno = Integer.toString(idAluno);
        this.programa = programa;
    }

    public String getAluno() {
        return aluno;
    }

    /**
     * Returns id, which is the program's id, not a separate workout id.
     */
    public String getProgramaId() {
        return id;
    }

    public Programa getPrograma() {
        return programa;
    }

    public String getDt_update() {
        return dt_update;
    }
}
