/*
 * Wraps an Aluno for upload. Its id is copied as a decimal string alongside its dt_update, and
 * Gson nests the whole Aluno under aluno. The constructor needs a non-null Aluno.
 */
package com.daltelio.perfectpersonal.retrofit.classes;

import com.daltelio.perfectpersonal.realm.Aluno;

public class AlunoApi {

    private String id;
    private String dt_update;
    private Aluno aluno;

    public AlunoApi(Aluno aluno) {

        this.id = Integer.toString(aluno.getId());
        this.dt_update = aluno.getDt_update();
        this.aluno = aluno;
    }

    public String getId() {
        return id;
    }

    public Aluno getAluno() {
        return aluno;
    }

    public String getDt_update() {
        return dt_update;
    }
}
